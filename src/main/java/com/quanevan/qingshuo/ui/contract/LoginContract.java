/*
 * Links the password login screen and its presenter; the view adds nothing to the base view. The
 * presenter logs in by area code, mobile number and password, or through a social platform with
 * its info map.
 */
package com.quanevan.qingshuo.ui.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface LoginContract {

    interface View extends Contract.IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void login(int areaCode, String mobile, String password);

        public abstract void openLogin(SHARE_MEDIA platform, Map<String, String> info);

    }
}
