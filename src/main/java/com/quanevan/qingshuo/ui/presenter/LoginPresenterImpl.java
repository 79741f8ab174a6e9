/*
 * Handles password login and third-party login (QQ, WeChat, Sina), then reports device and app
 * version details. login appends a string resource to the password and base64-encodes the result
 * before sending. openLogin maps the SDK platform and its user-info map to a numeric platform and
 * a province field. Both requests go through LoginTransformer(1), whose Integer result picks the
 * event tags to post, and each result first triggers uploadBasicInfo. uploadBasicInfo sends a
 * separate request and attaches no view callback.
 */
package com.quanevan.qingshuo.ui.presenter;

import android.os.Build;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.LoginTransformer;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.contract.LoginContract;
import com.quanevan.qingshuo.utils.AppUtils;
import com.quanevan.qingshuo.utils.EncodeUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends LoginContract.Presenter {

    @Override
    public void login(int countryCode, String phone, String password) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("nationCode", countryCode);
        // The password is followed directly by the login_key resource string, with no separator,
        // and only that joined string is base64-encoded.
        map.put("password", EncodeUtils.base64Encode(password + mView.getContext().getResources().getString(R.string.login_key)));
        map.put("deviceId", App.deviceId);
        HttpUtils.loginCreate().login(map, App.headToken)
                .compose(new LoginTransformer(1))
                .compose(bindOnDestroy())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Runs for every result value before the dialog closes; its request is
                        // independent of this stream.
                        uploadBasicInfo();

                        mView.dismissLoadingDialog();
                        // 2 posts "login_in" then "close_login"; 1 posts only "login_in"; any
                        // other value toasts and posts four tags, the last through the sticky
                        // variant.
                        switch (integer) {
                            case 2:
                                EventHelper.postByTag("login_in");
                                EventHelper.postByTag("close_login");
                                break;
                            case 1:
                                EventHelper.postByTag("login_in");
                                break;
                            default:
                                mView.showToast("登录成功");
                                EventHelper.postByTag("login_in");
                                EventHelper.postByTag("user_data_change");
                                EventHelper.postByTag("pour_update_coupon");
                                EventHelper.postStickyByTag("dynamic_follow");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void openLogin(SHARE_MEDIA media, Map<String, String> map) {
        // platform stays 0 for any SHARE_MEDIA value not listed, and the return at 364 then sends
        // no request.
        int platform = 0;
        String province = "";
        switch (media) {
            case QQ:
                platform = 2;
                province = map.get("province");
                break;
            case WEIXIN:
                platform = 1;
                province = map.get("province");
                break;
            case SINA:
                platform = 3;
                // Sina supplies the region under "location" rather than "province".
                province = map.get("location");
                break;
        }
        if (platform == 0) return;
        Map<String, Object> params = new HashMap<>();
        params.put("platform", platform);
        params.put("uid", map.get("uid"));
        params.put("deviceId", App.deviceId);
        params.put("nickname", map.get("name"));
        params.put("photoUrl", map.get("iconurl"));
        // "男" maps to 1; every other gender value maps to 2.
        params.put("gender", map.get("gender").equals("男") ? 1 : 2);
        params.put("province", province);

        // No loading dialog is opened in this method, yet onNext and onError still call
        // dismissLoadingDialog.
        HttpUtils.compat().openLogin(params, App.headToken)
                .compose(new LoginTransformer(1))
                .compose(bindOnDestroy())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        uploadBasicInfo();
                        mView.dismissLoadingDialog();
                        // Differs from login: 2 posts only "close_login", 1 only "login_in", and
                        // other values toast and post "login_in".
                        switch (integer) {
                            case 2:
                                EventHelper.postByTag("close_login");
                                break;
                            case 1:
                                EventHelper.postByTag("login_in");
                                break;
                            default:
                                mView.showToast("登录成功");
                                EventHelper.postByTag("login_in");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void uploadBasicInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientVersion", AppUtils.getVerName());
        map.put("systemType", Build.VERSION.RELEASE);
        // Brand and model are joined with two spaces.
        map.put("clientType", Build.BRAND + "  " + Build.MODEL);
        map.put("version", 108);
        map.put("os", "android");
        // The whole map is logged, at error level.
        Logger.e("Login上报用户的设备和版本信息--->" + map.toString());

        HttpUtils.compat().uploadBasicInfo(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(HttpCallbackCompat.createVoid());
    }
}
