/*
 * Links the phone binding screen and its presenter. The presenter requests a code and binds an
 * area code, mobile number and verification code; the view starts a countdown or reacts to
 * success.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface BindPhoneContract {

    interface View extends Contract.IView {

        void startCountCode();

        void onBindSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCode(int areaCode, String mobile);

        public abstract void bind(int areaCode, String mobile, String verifyCode);

    }
}
