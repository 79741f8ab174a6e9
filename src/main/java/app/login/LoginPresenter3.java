/*
 * Drives the registration screen: loadMedia asks the server whether the type 1 code needs a
 * captcha and, if not, continues into saveMedia, which sends the SMS code. uploadMedia registers
 * with that code, and shareMedia logs in with a third-party account; both go through login. Each
 * step shows the view's loading indicator, and the next step or the final result hides it.
 */
package app.login;

import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract2.MediaContract;
import app.message.LoginResponseTransformer;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.Base64Utils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Registration: sends the type 1 SMS code (onMediaReady once sent, onMediaError when the send
 * limit asks for a captcha first), registers and logs in, or logs in through a platform account.
 */
public class LoginPresenter3 extends MediaContract.MediaPresenter {

    @Override
    public void loadMedia(int nationCode, String phone) {
        view.showLoading(null);
        HashMap<String, Object> map = new HashMap<>();
        // Same version and type as saveMedia sends.
        map.put("version", 1);
        map.put("type", 1);
        ApiManager.getRadioService().getCaptchaSwitch(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Integer>(view) {
                    // Loading is not dismissed here; on the captcha-free path, saveMedia takes it
                    // over and hides it when its own request finishes.
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Integer result, String finalMessage) {
                        // A switch value of 1 hands over to the view's captcha step through
                        // onMediaError; any other value, null included, sends the code at once
                        // with no captcha.
                        if (result != null && result == 1) {
                            view.onMediaError();
                        } else {
                            saveMedia(nationCode, phone, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.showTip(e.getMessage());
                    }
                });
    }

    @Override
    public void saveMedia(int nationCode, String phone, String captcha) {
        view.showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("version", 1);
        map.put("type", 1);
        map.put("nationCode", nationCode);
        // An empty or null captcha is left out of the request, as on the captcha-free path.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captchaVerification", captcha);
        }
        ApiManager.getRadioService().sendMessageCodeByCaptcha(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        // Hides the indicator that this method showed.
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String finalMessage) {
                        view.showToast("发送成功，请注意查收");
                        view.onMediaReady();
                    }
                });
    }

    @Override
    public void shareMedia(SHARE_MEDIA media, Map<String, String> params) {
        // WEIXIN maps to 1, QQ to 2 and SINA to 3; any other platform gives 0 and returns before
        // showing loading or sending anything.
        int platform = media == SHARE_MEDIA.WEIXIN ? 1 : media == SHARE_MEDIA.QQ ? 2 : media == SHARE_MEDIA.SINA ? 3 : 0;
        if (platform == 0) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("platform", platform);
        data.put("uid", params.get("uid"));
        data.put("deviceId", App.deviceId);
        data.put("nickname", params.get("name"));
        data.put("photoUrl", params.get("iconurl"));
        // Only "男" gives 1; any other value, or none, gives 2.
        data.put("gender", "男".equals(params.get("gender")) ? 1 : 2);
        // Sina supplies its area as location, the other two platforms as province.
        data.put("province", platform == 3 ? params.get("location") : params.get("province"));
        view.showLoading(null);
        login(ApiManager.getVideoService().doUmengLogin(data, App.headToken), "登录成功");
    }

    @Override
    public void uploadMedia(int nationCode, String phone, String code, String password) {
        view.showLoading(null);
        Map<String, Object> data = new HashMap<>();
        data.put("mobile", phone);
        data.put("code", code);
        data.put("nationCode", nationCode);
        // The login_key string resource is appended to the password, and the result is
        // Base64-encoded before sending.
        data.put("password", Base64Utils.encode(password + view.getContext().getResources().getString(R.string.login_key)));
        data.put("deviceId", App.deviceId);
        login(ApiManager.getVideoService().register(data, App.headToken), "注册成功");
    }

    /**
     * Shared by register and platform login: LoginResponseTransformer(1) turns the response into
     * status items. Each item hides loading, shows successTip and posts login_in, and an error
     * hides loading and shows its message.
     */
    private void login(Observable<ResponseCompat<BaseUserBean>> request, String successTip) {
        request.compose(new LoginResponseTransformer(1))
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer status) {
                        view.dismissLoading();
                        view.showToast(successTip);
                        EventPoster.postTag("login_in");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.showTip(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
