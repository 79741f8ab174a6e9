/*
 * Declares the contract between a mentor details View and its Presenter. The Presenter is typed on
 * this View through BasePresenter, and its operations take the mentor id as a String. Most
 * operations return void, so anything they produce has to reach the screen through the View
 * callbacks declared here. callMentorOrder and sendPourOutOrderValid differ: each also takes a
 * Callback typed for its own result.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.List;

public interface MentorDetailsContact {
    interface View extends Contract.IView {

        void setMentorInfo(MentorDetailsInfoBean bean);

        void setMentorMenu(List<MentorsProgrammeV2Bean> bean);

        void loadDynamicList(List<DynamicItemBean> list);

        void loadQaList(List<DynamicItemBean> list);

        void loadJournalList(List<GrowthJournalV2Bean> list);

        /**
         * The recharge amount arrives here as a String, while onPaySuccess reports the balance as
         * a double, so callers must not assume one numeric type for money across this contract.
         */
        void loadAccountRecharge(String money);

        void onPaySuccess(double balance);

        void onLoadMentorService(MentorServiceBean mentorServiceBean);
    }

    /**
     * Every operation is abstract and returns void. callMentorOrder and sendPourOutOrderValid take
     * a service id next to the mentor id plus a Callback for PublishPourDetailsBean or
     * ValidPourBean. recharge takes the amount as an int, so fractional amounts cannot be passed.
     * getMentorInfo also carries a needRemindRefresh flag that is passed through unchanged.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 获取导师详情头图
         */
        public abstract void getMentorInfo(String mentorId, boolean needRemindRefresh);

        /**
         * 获取导师左侧菜单
         *
         * @param mentorId mentorId
         */
        public abstract void getMentorMenu(String mentorId);

        /**
         * 获取导师动态等
         *
         * @param mentorId mentorId
         */
        public abstract void getMentorDynamic(String mentorId);

        /**
         * 获取导师问答等
         *
         * @param mentorId mentorId
         */
        public abstract void getMentorQa(String mentorId);

        /**
         * 获取导师成长等
         *
         * @param mentorId mentorId
         */
        public abstract void getMentorJournal(String mentorId);

        /**
         * 导师订购
         *
         * @param mentorId  导师ID
         * @param serviceId 服务ID
         * @param callback  回调
         */
        public abstract void callMentorOrder(String mentorId, String serviceId, Callback<PublishPourDetailsBean> callback);

        /**
         * 导师顶
         *
         * @param mentorId 导师ID
         */
        public abstract void dingMentor(String mentorId);

        /**
         * 导师倾诉使用前效验
         *
         * @param mentorId 导师ID
         * @param callback 回调
         */
        public abstract void sendPourOutOrderValid(String mentorId, String serviceId, Callback<ValidPourBean> callback);

        /**
         * 充值
         *
         * @param buyType   充值类型
         * @param rechAmout 充值金额
         */
        public abstract void recharge(String buyType, int rechAmout);

        /**
         * 加载导师服务信息
         *
         * @param mentorId 导师Id
         */
        public abstract void loadMentorService(String mentorId);

    }
}
