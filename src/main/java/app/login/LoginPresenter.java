/*
 * Drives phone login: it asks whether a captcha is needed, sends SMS codes, logs in with a code,
 * and finishes the session once the server accepts the login. updateAvatar queries the captcha
 * switch and either hands control to the view or falls through to updateBio, which sends the code.
 * updateNickname logs in with that code, and its error path can open a dialog whose confirm button
 * calls continueLogin. continueLogin stores the user, logs into IM, registers push and reports
 * device details through uploadDeviceInfo. Each request is composed with bindLifecycle, and
 * outcomes reach mView and EventPoster tags.
 */
package app.login;

import android.os.Build;
import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract2.UserInfoContract;
import app.heart.presenter.DatabaseManager;
import app.message.LoginResponseTransformer;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.AppUtil;
import app.util.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class LoginPresenter extends UserInfoContract.UserInfoPresenter {

    @Override
    public void updateNickname(int nationCode, String phone, String captcha) {
        mView.showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", captcha);
        map.put("deviceId", App.deviceId);
        map.put("nationCode", nationCode);
        // LoginResponseTransformer(1) turns the login response into the Integer status that onNext
        // branches on; App.headToken is sent alongside the field map.
        ApiManager.getAlbumService().loginByCode(map, App.headToken)
                .compose(new LoginResponseTransformer(1))
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer status) {
                        mView.dismissLoading();
                        // Status 1 posts login_in with no toast, 2 posts close_login with the
                        // login-succeeded toast, and any other value shows that toast and posts
                        // login_in.
                        switch (status) {
                            case 1:
                                EventPoster.postTag("login_in");
                                break;
                            case 2:
                                EventPoster.postTag("close_login");
                                mView.showToast("登录成功");
                                break;
                            default:
                                mView.showToast("登录成功");
                                EventPoster.postTag("login_in");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        // Connection failures are recognised only by the text "Failed to connect
                        // to" and shown as a network-error toast; a null message skips both text
                        // checks and falls through to showTip.
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            mView.showToast("网络异常，请检查网络是否连接");
                        } else if (e.getMessage() != null && e.getMessage().contains("此账号正在注销中")) {
                            // When the message says the account is being deactivated, the dialog
                            // explains that continuing to log in cancels the deactivation request;
                            // cancel just closes it, while confirm closes it and calls
                            // continueLogin.
                            ConfirmDialog confirmDialog = new ConfirmDialog(mView.getContext(), "当前账号已申请注销，\n继续登录将取消注销申请", "继续注销", "继续登录");
                            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                    continueLogin();
                                }
                            });
                            confirmDialog.show();
                        } else {
                            mView.showTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void updateAvatar(int nationCode, String phone) {
        mView.showLoading(null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", 1);
        map.put("type", 3);
        ApiManager.getRadioService().getCaptchaSwitch(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Integer>(mView) {
                    // onFinish is left empty so the spinner stays up while updateBio runs;
                    // updateBio shows it again and dismisses it in its own onFinish.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Integer result, String finalMessage) {
                        // Only a result of exactly 1 goes to onProfileError; 0 or any other value
                        // sends the code at once through updateBio(nationCode, phone, "").
                        boolean countLimit = result == 1;
                        if (countLimit) {
                            mView.onProfileError();
                        } else {
                            updateBio(nationCode, phone, "");
                        }
                    }

                    // Errors dismiss the spinner here, since onFinish above does not.
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showTip(e.getMessage());
                    }
                });
    }

    @Override
    public void updateBio(int nationCode, String phone, String captcha) {
        mView.showLoading(null);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("mobile", phone);
        codeMap.put("version", 1);
        codeMap.put("type", 3);
        codeMap.put("nationCode", nationCode);
        // captchaVerification is added only for a non-empty captcha, so the empty string passed
        // from updateAvatar sends the request without that key.
        if (!TextUtils.isEmpty(captcha)) {
            codeMap.put("captchaVerification", captcha);
        }

        ApiManager.getRadioService().sendMessageCodeByCaptcha(codeMap)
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
                        mView.onProfileLoaded();
                    }
                });
    }

    /**
     * Repeats login for App.user with continueLogin set to 1; App.user must be non-null here
     * because its id is read to build the request.
     */
    public void continueLogin() {
        if (mView != null) {
            mView.showLoading(null);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", App.user.getUserId());
        map.put("continueLogin", 1);
        ApiManager.getAlbumService().loginLegacy(map, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        LogUtil.error(e.getMessage());
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            mView.showToast("网络异常，请检查网络是否连接");
                        } else {
                            mView.showTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // deleteAll before insertOrReplace leaves the user table holding just the
                        // current App.user.
                        DatabaseManager.getInstance().getUserDao().deleteAll();
                        DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
                        App.refreshToken();
                        // IM登录
                        V2TIMManager.getInstance().login(App.user.getImUserId(), App.user.getImUserSig(), null);
                        App.registerUserPush();
                        // 上报用户设备和版本信息
                        uploadDeviceInfo();
                        mView.dismissLoading();
                        mView.showToast("登录成功");
                        EventPoster.postTag("login_in");
                        EventPoster.postTag("user_data_change");
                        EventPoster.postTag("pour_update_coupon");
                        // dynamic_follow is posted as a sticky tag, unlike the three plain tags
                        // above.
                        EventPoster.postStickyTag("dynamic_follow");
                    }
                });
    }

    /**
     * Reports app version name, OS release and device brand with model to uploadBasicInfo;
     * HttpCallbackCompat.createVoid() subscribes without using the response.
     */
    public void uploadDeviceInfo() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("clientVersion", AppUtil.getVersionName());

        requestMap.put("systemType", Build.VERSION.RELEASE);
        // Brand and model are joined by two spaces, so brand "A" and model "B1" give "A  B1".
        requestMap.put("clientType", Build.BRAND + "  " + Build.MODEL);

        // The version field is the fixed number 110, separate from clientVersion, which carries
        // the app's version name.
        requestMap.put("version", 110);
        requestMap.put("os", "android");
        LogUtil.error("Login上报用户的设备和版本信息--->" + requestMap.toString());

        ApiManager.getVideoService().uploadBasicInfo(requestMap, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }
}
