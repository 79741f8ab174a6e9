/*
 * Declares the view and presenter behind publishing a pour order. The four no-argument getters
 * fetch mentors, coupon info, directions and pour coupons, and the View has a matching loader
 * method for each kind of list. The order is validated through sendPourOutOrderValid and published
 * through sendPourOutOrder. PublishPourSuccess receives a PublishPourDetailsBean.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.index.bean.AreasExpertiseStrategyBean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.List;

public interface PublicPourContract {

    interface View extends Contract.IView {
        void loadMentorList(List<PourMentorBannerBean> item);

        void loadCouponInfo(List<CouponItem> item);

        void setDirectionList(List<AreasExpertiseStrategyBean> item);

        void loadPourCoupon(List<CouponItem> item);

        void PublishPourSuccess(PublishPourDetailsBean item);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMentorInfo();

        public abstract void getCouponInfo();

        public abstract void getDirectionList();

        public abstract void getPourCoupon();

        /**
         * The validation result goes to the callback rather than to the View, so the caller gets
         * the ValidPourBean directly.
         */
        public abstract void sendPourOutOrderValid(String mentorId, String targetId,Callback<ValidPourBean> callback);

        public abstract void sendPourOutOrder(int expertId, String userTag, String userContradiction,String isOpenRecord);
    }

}
