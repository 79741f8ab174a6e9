/*
 * Logs a user in by three routes: a username, nation code and password in shareToPlatform, a
 * one-key login token in loginWithToken, and third-party profile data from WEIXIN, QQ or SINA in
 * shareWithPlatform. Each route sends a request through ApiManager, and
 * LoginResponseTransformer(1) turns the response into an Integer status; every request is bound to
 * the presenter lifecycle. On success the code reports device details, then posts event tags
 * chosen by the status. On failure it shows a network toast, handles a pending account deletion,
 * or shows the server message. For a pending deletion, relogin resends the login for App.user with
 * continueLogin set, then stores the user and starts the IM and push sessions; every route reads
 * shared static state on App.
 */
package app.login;

import android.os.Build;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.dialog.ConfirmDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract2.ShareDialogContract;
import app.heart.presenter.DatabaseManager;
import app.message.LoginResponseTransformer;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.AppUtil;
import app.util.Base64Utils;
import app.util.LogUtil;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

/**
 * Handles password, one-key (token) and third-party login.
 */
public class LoginPresenter2 extends ShareDialogContract.ShareDialogPresenter {

    // Logs in again with the current user, cancelling a pending account deletion.
    public void relogin() {
        // The loading indicator is shown only when a view is attached.
        if (view != null) {
            view.showLoading(null);
        }
        Map<String, Object> data = new HashMap<>();
        // Reads the id from App.user, so App.user must already be set, or this line throws.
        data.put("userId", App.user.getUserId());
        data.put("continueLogin", 1);
        // This chain uses IoMainTransformer rather than LoginResponseTransformer, so onNext gets
        // the raw response object and ignores it.
        ApiManager.getAlbumService().loginLegacy(data, App.headToken)//登录
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object userVO) {
                        // Clearing the table before inserting leaves App.user as the only stored
                        // user row.
                        DatabaseManager.getInstance().getUserDao().deleteAll();
                        DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
                        // The token is refreshed before the IM login and push registration, and
                        // both of those read the user's IM id and signature.
                        App.refreshToken();
                        V2TIMManager.getInstance().login(App.user.getImUserId(), App.user.getImUserSig(), null);
                        App.registerUserPush();
                        // The report sends App.token, so it runs after the token refresh.
                        reportDeviceInfo();
                        view.dismissLoading();
                        view.showToast("登录成功");
                        EventPoster.postTag("login_in");
                        EventPoster.postTag("user_data_change");
                        EventPoster.postTag("pour_update_coupon");
                        EventPoster.postStickyTag("dynamic_follow");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        LogUtil.error(e.getMessage());
                        // A message containing "Failed to connect to", which a failed socket
                        // connection produces, gets a network-check toast; any other message,
                        // including null, goes to showTip unchanged.
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            view.showToast("网络异常，请检查网络是否连接");
                        } else {
                            view.showTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Logs in with a one-key login token and the device id, and reports the outcome as a status
     * and event tags.
     */
    public void loginWithToken(String loginToken) {
        if (view != null) {
            view.showLoading("");
        }
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                reportDeviceInfo();
                view.dismissLoading();
                // Status 1 posts only login_in, and 2 also posts close_login. Any other value
                // shows the success toast and posts login_in as a sticky tag, so a subscriber
                // registered later still receives it, along with the refresh tags.
                switch (integer) {
                    case 1:
                        EventPoster.postTag("login_in");
                        break;
                    case 2:
                        EventPoster.postTag("login_in");
                        EventPoster.postTag("close_login");
                        break;
                    default:
                        view.showToast("登录成功");
                        EventPoster.postStickyTag("login_in");
                        EventPoster.postTag("user_data_change");
                        EventPoster.postTag("pour_update_coupon");
                        EventPoster.postStickyTag("dynamic_follow");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                    view.showToast("网络异常，请检查网络是否连接");
                } else if (e.getMessage() != null && e.getMessage().contains("此账号正在注销中")) {
                    EventPoster.postTag("onekey_login_continue");
                } else {
                    view.showTip(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginToken", loginToken);
        params.put("deviceId", App.deviceId);
        // The Integer emitted after this transformer is the status that onNext switches on.
        ApiManager.getAlbumService().loginByJpush(params, App.headToken)
                .compose(new LoginResponseTransformer(1))
                .compose(bindLifecycle())
                .subscribe(observer);
    }

    /**
     * Sends app and device details to the video service without waiting for the result, since the
     * void callback handles the response; each successful login route calls it before any tags are
     * posted.
     */
    public void reportDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("clientVersion", AppUtil.getVersionName());
        params.put("systemType", Build.VERSION.RELEASE);
        // Brand and model are joined with two spaces, so brand "X" and model "Y" give "X  Y".
        params.put("clientType", Build.BRAND + "  " + Build.MODEL);
        params.put("version", 110);
        params.put("os", "android");
        // The parameters are logged at error level, so they also appear in logs that keep only
        // errors.
        LogUtil.error("Login上报用户的设备和版本信息--->" + params.toString());
        ApiManager.getVideoService().uploadBasicInfo(params, App.token,App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(HttpCallbackCompat.createVoid());
    }


    /**
     * Logs in with a username, nation code and password; nothing checks for an attached view, so
     * view must be non-null here.
     */
    @Override
    public void shareToPlatform(int nationCode, String loginName, String password) {
        view.showLoading(null);
        Map<String, Object> data = new HashMap<>();
        data.put("username", loginName);
        data.put("nationCode", nationCode);
        // The password has a string resource appended and is then Base64-encoded; the resource
        // lookup needs the view's context.
        data.put("password", Base64Utils.encode(password + view.getContext().getResources().getString(R.string.login_key)));
        data.put("deviceId", App.deviceId);
        ApiManager.getAlbumService().login(data, App.headToken)//登录
                .compose(new LoginResponseTransformer(1))
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        reportDeviceInfo();
                        view.dismissLoading();
                        // The status handling matches loginWithToken, except that login_in is
                        // posted as a normal tag rather than a sticky one.
                        switch (integer) {
                            case 1:
                                EventPoster.postTag("login_in");
                                break;
                            case 2:
                                EventPoster.postTag("login_in");
                                EventPoster.postTag("close_login");
                                break;
                            default:
                                view.showToast("登录成功");
                                EventPoster.postTag("login_in");
                                EventPoster.postTag("user_data_change");
                                EventPoster.postTag("pour_update_coupon");
                                EventPoster.postStickyTag("dynamic_follow");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            view.showToast("网络异常，请检查网络是否连接");
                        } else if (e.getMessage() != null && e.getMessage().contains("此账号正在注销中")) {
                            // Account is pending deletion: let the user choose to keep logging in
                            ConfirmDialog dialog = new ConfirmDialog(view.getContext(), "当前账号已申请注销，\n继续登录将取消注销申请", "继续注销", "继续登录");
                            // The listener uses the local dialog, which is effectively final, to
                            // dismiss it from either button.
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    // relogin uses App.user rather than the username and password
                                    // just typed, so it relies on App.user being filled.
                                    relogin();
                                }
                            });
                            dialog.show();
                        } else {
                            view.showTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns third-party profile data into a login request, using the data map's keys uid, name,
     * iconurl, gender and province or location.
     */
    @Override
    public void shareWithPlatform(SHARE_MEDIA shareMedia, Map<String, String> data) {

        // WEIXIN maps to 1, QQ to 2 and SINA to 3; any other media leaves 0, and the method
        // returns before any request is made.
        int platform = 0;
        int gender = 2;
        String province = "";
        switch (shareMedia) {
            case WEIXIN:
                platform = 1;
                province = data.get("province");
                break;
            case QQ:
                platform = 2;
                province = data.get("province");
                break;
            case SINA:
                platform = 3;
                // SINA data carries the region under "location" rather than "province".
                province = data.get("location");
                break;
            default:
                break;
        }
        if (platform == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("platform", platform);
        params.put("uid", data.get("uid"));
        params.put("deviceId", App.deviceId);
        params.put("nickname", data.get("name"));
        params.put("photoUrl", data.get("iconurl"));
        // The gender entry must be present, or equals throws; "男" maps to 1 and anything else maps
        // to 2, so "女" becomes 2.
        params.put("gender", data.get("gender").equals("男") ? 1 : gender);
        params.put("province", province);
        // Unlike the other routes, no loading indicator is shown before this request, yet both
        // callbacks still dismiss it.
        ApiManager.getVideoService().doUmengLogin(params, App.headToken)
                .compose(new LoginResponseTransformer(1))
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer status) {
                        reportDeviceInfo();
                        view.dismissLoading();
                        // Statuses 1 and 2 post the same tags as the other routes, but any other
                        // value shows the toast and posts only login_in, with no data-refresh
                        // tags.
                        switch (status) {
                            case 1:
                                EventPoster.postTag("login_in");
                                break;
                            case 2:
                                EventPoster.postTag("login_in");
                                EventPoster.postTag("close_login");
                                break;
                            default:
                                view.showToast("登录成功");
                                EventPoster.postTag("login_in");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        if (e.getMessage() != null && e.getMessage().contains("Failed to connect to")) {
                            view.showToast("网络异常，请检查网络是否连接");
                        } else if (e.getMessage() != null && e.getMessage().contains("此账号正在注销中")) {
                            // Account is pending deletion: let the user choose to keep logging in
                            ConfirmDialog dialog = new ConfirmDialog(view.getContext(), "当前账号已申请注销，\n继续登录将取消注销申请", "继续注销", "继续登录");
                            // As in shareToPlatform, cancel only closes the dialog, and confirm
                            // closes it and then runs relogin.
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    relogin();
                                }
                            });
                            dialog.show();
                        } else {
                            view.showTip(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
