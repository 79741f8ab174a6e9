/*
 * Resets a forgotten login password through SMS verification. getCode requests a code with type 2.
 * confirm sends the phone, code, nation code and new password, and on success toasts and hands the
 * country code, phone and password back to the view through onConfirm. In both methods the loading
 * dialog opened at the start is closed in onFinish.
 */
package com.quanevan.qingshuo.ui.presenter;

import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.contract.ForgetLoginPsdContract;

import java.util.HashMap;
import java.util.Map;

public class ForgetLoginPsdPresenterImpl extends ForgetLoginPsdContract.Presenter {
    @Override
    public void getCode(int countryCode, String phone) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", 2);
        map.put("nationCode", countryCode);
        HttpUtils.compat().getMessageCode(map)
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
    public void confirm(int countryCode, final String phone, String code, final String password) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // This endpoint takes the code under "checkCode", not "code" as in the bind and code-login
        // requests.
        map.put("checkCode", code);
        map.put("nationCode", countryCode);
        map.put("newPassword", password);
        HttpUtils.compat().forgetLoginPsd(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String session) {
                        mView.showToast("重置成功！");
                        // The view receives the password exactly as passed to confirm, together
                        // with the country code and phone.
                        mView.onConfirm(countryCode, phone, password);
                    }
                });
    }
}
