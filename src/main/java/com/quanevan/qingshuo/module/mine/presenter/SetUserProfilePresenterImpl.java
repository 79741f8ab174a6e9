/*
 * Backs the profile setup screen. confirm saves the chosen nickname and an optional photo URL,
 * randomInfo fetches generated profile data into the view, and getTencentSign fetches cloud
 * credentials that the view receives through setTencentSign. The three requests are independent.
 * Only confirm checks the login state first, and on success it also starts the IM login chain
 * before reporting completion.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;
import com.quanevan.qingshuo.module.mine.contract.SetUserProfileContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class SetUserProfilePresenterImpl extends SetUserProfileContract.Presenter {

    @Override
    public void confirm(String photoUrl, String nickName) {
        mView.showLoadingDialog(null);
        // The early return must close the dialog itself, because no request is made and so no
        // onFinish follows.
        if (!App.isLoggedIn()) {
            mView.showToast("登录状态已过期，请重新登录");
            mView.dismissLoadingDialog();
            return;
        }
        Map<String, Object> users = new HashMap<>();
        // The photo key is omitted when no URL is given. The nickname is always sent, even if null
        // or empty.
        if (!EmptyUtils.isEmpty(photoUrl)) {
            users.put("photoUrl", photoUrl);
        }

        users.put("nickname", nickName);
        HttpUtils.compat().modifyUserData(users, App.token, App.headToken)
                .compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onSuccess(Object result, String s) {
                        // Starts the IM login check fire-and-forget. An error clears the token and
                        // login state, while a value refreshes the token and registers push. Both
                        // subscribe handlers are empty, so errors in this chain stop here.
                        // CheckResult is suppressed because the returned Disposable is dropped.
                        App.checkTimLogin(new Object(), App.user.getImAccount(), App.user.getImSig())
                                .doOnError(throwable -> {
                                    App.token = null;
                                    App.clearLoginState();
                                })
                                .doOnNext(o -> {
                                    App.refreshToken();
                                    App.registerUserPush();
                                })
                                .subscribe(o -> {
                                }, throwable -> {
                                });
                        // These steps run right after subscribing to the chain above, not in its
                        // callbacks. The success toast and onComplete therefore do not wait on the
                        // IM login result.
                        EventHelper.postByTag("register");
                        mView.showToast("修改成功");
                        mView.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        // The server's message is shown and the view is not completed, so the user
                        // can retry.
                        mView.showErrorToast(s);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened at the start of confirm.
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void randomInfo() {
        Map<String, Object> map = new HashMap<>();
        // The token is sent both in the body map and as a call argument.
        map.put("token", App.token);
        HttpUtils.compat().randomInfo(map, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<RandomUserInfoBean>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RandomUserInfoBean result, String msg) {
                        // The view receives the generated data as is. Nothing is saved until
                        // confirm is called.
                        mView.setUserInfo(result);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void getTencentSign() {
        HttpUtils.compat().getTencentSign("").compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean result, String msg) {
                        mView.setTencentSign(result);
                    }

                    // Failures are ignored here: the view gets neither credentials nor a toast.
                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
