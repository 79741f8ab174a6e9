/*
 * Links the forgotten-password screen and its presenter. The presenter requests a code and
 * confirms with a new password. The view's onConfirm receives the area code, mobile number and
 * code, but not the password.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface ForgetLoginPsdContract {

    interface View extends Contract.IView {

        void startCountCode();

        void onConfirm(int areaCode, String mobile, String verifyCode);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCode(int areaCode, String mobile);

        public abstract void confirm(int areaCode, String mobile, String verifyCode, String password);

    }

}
