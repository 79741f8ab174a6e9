/*
 * Declares the coupon list pairing: the presenter's getCouponList takes a refresh flag and an
 * expert id, and the view receives the coupons as a list of CouponItem through loadCouponList.
 */
package com.quanevan.qingshuo.module.pour.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;

import java.util.List;

public interface CouponContract {

    interface View extends Contract.IView {
        void loadCouponList(List<CouponItem> item);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCouponList(boolean isRefresh,int expertId);
    }

    /**
     * Declares no members of its own; it only reuses the coupon list view type from
     * app.heart.contract under this contract.
     */
    interface PourView extends app.heart.contract.CouponListContract.CouponListView {
    }
}
