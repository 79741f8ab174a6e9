/*
 * Links the verification-code login screen and its presenter. The presenter requests a code for an
 * area code and mobile number and confirms with it; the view starts a countdown.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;

public interface CodeLoginContract {

    interface View extends Contract.IView {

        void startCountCode();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCode(int areaCode, String mobile);

        public abstract void confirm(int areaCode, String mobile, String verifyCode);

    }

}
