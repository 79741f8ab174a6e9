/*
 * Declares a View that receives a MentorServiceBean and a Presenter bound to it that loads service
 * data and switches follow state; both Presenter methods take the mentor id as a numeric long
 * rather than a String.
 */
package com.quanevan.qingshuo.module.discover.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;

public interface MentorDetailH5Contract {

    interface View extends Contract.IView {
        void onLoadMentorService(MentorServiceBean bean);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取导师服务信息
         *
         * @param mentorId 导师Id
         */
        public abstract void loadMentorService(long mentorId);

        /**
         * 关注/取消关注
         *
         * @param mentorId     导师Id
         * @param isAttentated 是否是关注
         */
        public abstract void switchFollow(long mentorId, boolean isAttentated);

    }

}
