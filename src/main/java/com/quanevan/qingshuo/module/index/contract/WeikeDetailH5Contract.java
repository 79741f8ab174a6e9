/*
 * Mirrors the column contract for a detail page: presenter methods for Alipay with a parameter
 * string, WeChat with a PayReq, and follow toggling keyed by the detail item's id, with
 * onPaySuccess as the one view callback declared.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface WeikeDetailH5Contract {
    interface View extends Contract.IView{

        void onPaySuccess();

    }
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 支付宝支付
         *
         * @param params
         */
        public abstract void payForAlipay(final String params);

        /**
         * 微信支付
         *
         * @param req
         */
        public abstract void payForWechat(PayReq req);

        /**
         * 关注和取消关注专栏
         * @param wenKeId 微课Id
         * @param stat true为关注，false为取消关注
         */
        public abstract void switchFollow(long wenKeId, boolean stat);

    }
}
