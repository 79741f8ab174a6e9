/*
 * Pairs an H5 column page's view with a presenter offering WeChat payment from a prepared PayReq,
 * Alipay payment from a parameter string, and following or unfollowing a column by id;
 * onPaySuccess is the one view callback declared here.
 */
package com.quanevan.qingshuo.module.index.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.tencent.mm.opensdk.modelpay.PayReq;

public interface WeikeColumnH5Contract {
    interface View extends Contract.IView{

        void onPaySuccess();

    }
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 微信支付
         * @param req
         */
        public abstract void payForWechat(PayReq req);

        /**
         * 支付宝支付
         * @param params
         */
        public abstract void payForAlipay(final String params);

        /**
         * 关注和取消关注专栏
         * @param columnId 专栏id
         * @param stat true为关注，false为取消关注
         */
        public abstract void switchFollow(long columnId, boolean stat);

    }
}
