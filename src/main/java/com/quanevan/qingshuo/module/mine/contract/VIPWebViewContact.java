/*
 * Declares a view and presenter for the VIP web view: the presenter loads asset and VIP data,
 * stores a coupon id and opens VIP with a pay mode index and a pay info string.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;

public interface VIPWebViewContact {
    interface View extends Contract.IView {
        void loadVipInfo(VIPInfoBean vipInfoBean);

        void onPaySuccess(double gold);

        void showAsset(MineAssetBean mineAssetBean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void initAsset();

        public abstract void initData();

        /**
         * The pay mode is chosen by an int index, and payInfo is passed as a plain String.
         */
        public abstract void openVip(VIPInfoBean vipInfoBean, int payModeIndex, String payInfo);

        /**
         * Has no matching view callback.
         */
        public abstract void setCouponId(String couponId);
    }
}
