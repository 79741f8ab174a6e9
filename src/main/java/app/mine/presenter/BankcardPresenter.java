/*
 * Drives a bank-card binding form through three server calls: sendCode requests a verification
 * code for a phone number, verifyCode looks up the bank for a card number, and submit sends name,
 * ID number, card number, phone and code to bind the card. A successful bind tells the view and
 * posts the refresh_mine_bankcard tag through EventPoster. Only the card lookup keeps its
 * subscription, so a newer lookup cancels an older one.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import mine.contract.PasswordEdit;
import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class BankcardPresenter extends PasswordEdit.PasswordEditPresenter {

    /**
     * Subscription of the latest bank lookup; verifyCode disposes it before starting another.
     */
    public Disposable disposable;

    @Override
    public void submit(String name,String identityNo,String bankCardNo,String mobile ,String checkCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);
        map.put("name", name);
        map.put("identityNo", identityNo);
        map.put("bankCardNo", bankCardNo);

        ApiManager.getVideoService().bindBankCard(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {

                    // Errors are shown with the throwable's own message, and the loading state is
                    // cleared here as well as in onFinish.
                    @Override
                    public void onError(Throwable e) {
                        view.showToast(e.getMessage());
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        view.onVerified();
                        EventPoster.postTag("refresh_mine_bankcard");
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void sendCode(String mobile) {
        view.showLoading(null);

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("type", 5);

        ApiManager.getVideoService().sendMessageCode(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {

                    @Override
                    public void onSuccess(Object data, String message) {
                        view.showToast("发送成功，请注意查收");
                        view.onSuccess();
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void verifyCode(String bankCardNo) {
        // Cancelling a lookup that is still running means that, as a card number is typed, only
        // the bank name for the latest number reaches the view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("bankCardNo", bankCardNo);

        ApiManager.getVideoService().getBankInfo(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineBankcardBean>(view) {

                    // Storing the subscription here is what lets the next verifyCode call cancel
                    // this one.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MineBankcardBean data, String message) {
                        view.showMessage(data.getBankName());
                    }

                    // Nothing is dismissed here because verifyCode never calls showLoading.
                    @Override
                    public void onFinish() {

                    }
                });
    }

}
