/*
 * Links the registration screen and its presenter. The presenter requests a code, then registers
 * with area code, mobile number, code and password, or signs in through a social platform with its
 * info map. The view starts a countdown.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface RegisterContract {

    interface View extends Contract.IView {

        void startCountCode();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getCode(int areaCode, String mobile);

        public abstract void register(int areaCode, String mobile, String verifyCode, String password);

        public abstract void openLogin(SHARE_MEDIA platform, Map<String, String> info);

    }

}
