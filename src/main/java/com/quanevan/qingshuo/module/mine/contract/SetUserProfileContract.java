/*
 * Declares a view and presenter for setting a nickname and avatar, with view setters for a
 * QCloudCredentialBean and a RandomUserInfoBean.
 */
package com.quanevan.qingshuo.module.mine.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;

public interface SetUserProfileContract {
    interface View extends Contract.IView {
        void onComplete();

        void setTencentSign(QCloudCredentialBean bean);

        void setUserInfo(RandomUserInfoBean bean);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * The avatar is passed as a String, and the view's onComplete takes no arguments.
         */
        public abstract void confirm(String nickname, String avatar);

        public abstract void getTencentSign();

        /**
         * Takes no arguments.
         */
        public abstract void randomInfo();
    }
}
