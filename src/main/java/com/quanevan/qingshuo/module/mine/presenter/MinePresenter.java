/*
 * Loads the data shown on the user's own screen: VIP information, fan count, dynamic count, a
 * course status string, and whether the user is online. Each method sends its own request, tied to
 * the view's lifetime through bindOnDestroy. getFansInfo, getDynamicNumber and getUserInfo send
 * nothing unless App.isLoggedIn() is true. Every onFailure override here is empty, so a failed
 * request leaves the view as it was and never calls the caller's Callback. courseStatus and
 * getUserInfo report through a Callback passed in by the caller rather than through the view. Each
 * onFinish dismisses the loading dialog, although none of these methods shows it.
 */
package com.quanevan.qingshuo.module.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.module.mine.contract.MineContact;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.utils.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的界面Presenter
 */

public class MinePresenter extends MineContact.Presenter {

    /**
     * 加载vip相关信息
     */
    @Override
    public void getVIPInfo() {
        // The map stays empty. Authentication travels only in the token and headToken arguments.
        Map<String, Object> params = new HashMap<>();
        HttpUtils.compat().getVIPInfo(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<VIPInfoBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(VIPInfoBean vipInfoBean, String desc) {
                        mView.loadVip(vipInfoBean);
                    }

                    // This empty override replaces the base failure handling, so nothing is shown
                    // when the request fails.
                    @Override
                    public void onFailure(Throwable e, String desc) {

                    }
                });
    }

    @Override
    public void getFansInfo() {
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            HttpUtils.compat().getFansInfo(params, App.token, App.headToken)
                    .compose(new AsyncCall<>())
                    .compose(bindOnDestroy())
                    .subscribe(new HttpCallbackCompat<Object>(mView) {
                        @Override
                        public void onFinish() {
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(Object obj, String desc) {
                            // The response body is cast to Double, so the server must return a
                            // number. FormatUtils.formatKeepNull turns it into a string, and
                            // parseInt then needs that string to be an integer literal before
                            // loadFans gets the value.
                            mView.loadFans(Integer.parseInt(FormatUtils.formatKeepNull(((Double) obj).doubleValue())));
                        }

                        @Override
                        public void onFailure(Throwable e, String desc) {

                        }
                    });
        }
    }

    /**
     * 加载动态
     */
    @Override
    public void getDynamicNumber() {
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            // Here token and headToken are sent both as map entries and as call arguments.
            params.put("token", App.token);
            params.put("headToken", App.headToken);
            HttpUtils.compat().getDynamicInfo(params, App.token, App.headToken)
                    .compose(new AsyncCall<>())
                    .compose(bindOnDestroy())
                    .subscribe(new HttpCallbackCompat<Object>(mView) {
                        @Override
                        public void onSuccess(Object obj, String desc) {
                            // This uses the same Double-to-string-to-int conversion as
                            // getFansInfo, so the response has the same numeric requirement.
                            int number = Integer.parseInt(FormatUtils.formatKeepNull(((Double) obj).doubleValue()));
                            mView.loadDynamic(number);
                        }

                        @Override
                        public void onFinish() {
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onFailure(Throwable e, String desc) {

                        }
                    });
        }
    }

    /**
     * 加载课程状态
     */
    public void courseStatus(Callback<String> call) {
        Map<String, Object> params = new HashMap<>();
        // The constant source value 1 is the only request parameter.
        params.put("source", 1);
        HttpUtils.compat().getCourseToken(params, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object course, String desc) {
                        // The callback receives toString() of whatever object the response body
                        // holds.
                        call.call(course.toString());
                    }

                    @Override
                    public void onFailure(Throwable e, String desc) {

                    }
                });
    }

    /**
     * 查询用户信息，回调online是否为2
     */
    public void getUserInfo(Callback<Boolean> call) {
        if (App.isLoggedIn()) {
            Map<String, Object> params = new HashMap<>();
            // Assumes App.user is set whenever App.isLoggedIn() is true.
            params.put("userId", App.user.getId());
            HttpUtils.compat().getUserInfoBase(params, App.token, App.headToken)
                    .compose(new AsyncCall<>())
                    .compose(bindOnDestroy())
                    .subscribe(new HttpCallbackCompat<UserInfoBean>() {
                        @Override
                        public void onFinish() {
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(UserInfoBean userInfoBean, String desc) {
                            // The callback gets true only when online equals 2 and false for any
                            // other value. It is not called at all when the user is logged out or
                            // the request fails.
                            call.call(userInfoBean.getOnline() == 2);
                        }

                        @Override
                        public void onFailure(Throwable e, String desc) {

                        }
                    });
        }
    }
}
