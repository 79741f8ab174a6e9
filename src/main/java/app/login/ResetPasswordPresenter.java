/*
 * Resets a password by SMS code in up to three steps. cancelOrder asks the captcha switch, with
 * version 1 and type 2, whether a captcha step is needed. It then either hands off to the view
 * through onOrderCancelled or calls payOrder directly with an empty captcha. payOrder sends the
 * code, and createOrder submits phone, code and new password to resetPassword. Each request is
 * composed with IoMainTransformer and bindLifecycle.
 */
package app.login;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.contract2.OrderContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class ResetPasswordPresenter extends OrderContract.OrderPresenter {

    @Override
    public void createOrder(int nationCode, String phone, String captcha, String password) {
        mView.showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("checkCode", captcha);
        map.put("nationCode", nationCode);
        map.put("newPassword", password);
        ApiManager.getVideoService().resetPassword(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String finalMessage) {
                        mView.showToast("重置成功！");
                        mView.onOrderCreated(nationCode, phone, password);
                    }
                });
    }

    @Override
    public void cancelOrder(int nationCode, String phone) {
        mView.showLoading(null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", 1);
        map.put("type", 2);
        ApiManager.getRadioService().getCaptchaSwitch(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Integer>(mView) {
                    // onFinish stays empty so the spinner shown here is still up when payOrder
                    // runs; onError dismisses it instead.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Integer result, String finalMessage) {
                        // Only a result of exactly 1 goes to onOrderCancelled; 0 or any other
                        // value calls payOrder(nationCode, phone, "").
                        boolean countLimit = result == 1;
                        if (countLimit) {
                            mView.onOrderCancelled();
                        } else {
                            payOrder(nationCode, phone, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showTip(e.getMessage());
                    }
                });
    }

    @Override
    public void payOrder(int nationCode, String phone, String captcha) {
        mView.showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("version", 1);
        map.put("type", 2);
        map.put("nationCode", nationCode);
        // An empty captcha, as passed from cancelOrder, leaves captchaVerification out of the
        // request.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captchaVerification", captcha);
        }
        ApiManager.getRadioService().sendMessageCodeByCaptcha(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String finalMessage) {
                        mView.showToast("发送成功，请注意查收");
                        // onOrderPaid reports that the code was sent, after the toast asking the
                        // user to check for it.
                        mView.onOrderPaid();
                    }
                });
    }
}
