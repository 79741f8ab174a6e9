/*
 * Logs in with an SMS code. getCode asks the login service for a code with a fixed type. confirm
 * sends the phone, code, device id and nation code and passes the reply through
 * LoginTransformer(1), which emits an Integer. onNext branches on that Integer to decide which
 * event tags to post and whether to toast; errors close the dialog and show the message. Both
 * requests carry App.headToken but no App.token, and both are bound to the presenter's lifetime.
 */
package com.quanevan.qingshuo.ui.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.LoginTransformer;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.contract.CodeLoginContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CodeLoginPresenterImpl extends CodeLoginContract.Presenter {

    @Override
    public void getCode(int countryCode, String phone) {
        // Closed again in onFinish, whatever the outcome.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", 3);
        map.put("nationCode", countryCode);
        // Uses the loginCreate() client rather than compat(), and passes headToken separately from
        // the body map.
        HttpUtils.loginCreate().getMessageCode(map, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String session) {
                        mView.showToast("发送成功，请注意查收");
                        mView.startCountCode();
                    }
                });
    }

    @Override
    public void confirm(int countryCode, String phone, String code) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("deviceId", App.deviceId);
        map.put("nationCode", countryCode);
        HttpUtils.loginCreate().codeLogin(map, App.headToken)
                .compose(new LoginTransformer(1))
                .compose(bindOnDestroy())
                .subscribe(new Observer<Integer>() {
                    // The Disposable is not kept; bindOnDestroy handles disposal.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mView.dismissLoadingDialog();
                        // A result of 2 posts "close_login" and toasts, 1 posts only "login_in"
                        // with no toast, and any other value toasts and posts "login_in".
                        switch (integer) {
                            case 2:
                                EventHelper.postByTag("close_login");
                                mView.showToast("登录成功");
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
}
