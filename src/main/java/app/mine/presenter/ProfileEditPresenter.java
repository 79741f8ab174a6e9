/*
 * Edits the signed-in user's profile: updateProfile saves a nickname and an optional photo URL,
 * then re-runs the IM login check and refreshes the token and push registration in the background.
 * loadRandomUser fetches a cloud upload credential and refreshRandomUser fetches random user info,
 * each passing its result straight to the view.
 */
package app.mine.presenter;

import android.annotation.SuppressLint;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import io.reactivex.functions.Consumer;
import mine.contract.RandomUser;

public class ProfileEditPresenter extends RandomUser.RandomUserPresenter {

    /**
     * Loading is shown before the login check, so the early-return path has to dismiss it itself.
     */
    @Override
    public void updateProfile(String randomPortraitUrl,String nickName){
        view.showLoading(null);
        if (!App.isLoggedIn()) {
            view.showToast("登录状态已过期，请重新登录");
            view.dismissLoading();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // photoUrl is sent only when the URL is non-empty, while nickname is always sent.
        if (!EmptyUtils.isEmpty(randomPortraitUrl)) map.put("photoUrl", randomPortraitUrl);
        map.put("nickname", nickName);
        ApiManager.getVideoService()
                .updateUserInfo(map, App.token, App.headToken).compose(new IoMainTransformer<>()).compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(Object data, String msg) {
                // The IM login check is not awaited: the tag, toast and onComplete below fire
                // right after the update succeeds, whatever the check later yields.
                App.checkTimLogin(new Object(), App.user.getImAccount(), App.user.getImSign())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed IM login clears the token and login state, so the user
                                // ends up logged out even though the profile update itself
                                // succeeded.
                                App.token = null;
                                App.clearLoginState();
                            }
                        })
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                App.refreshToken();
                                App.registerUserPush();
                            }
                        })
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                            }
                        }, new Consumer<Throwable>() {
                            // An error consumer is supplied so an error already handled in
                            // doOnError is not passed on to RxJava's global error handler.
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        });

                EventPoster.postTag("register");

                view.showToast("修改成功");
                view.onComplete();
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                view.showTip(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }

    /**
     * Fetches a QCloud credential with an empty argument and gives it to onUploadCredential;
     * failures are ignored and no loading state is touched.
     */
    @Override
    public void loadRandomUser() {
        ApiManager.getVideoService().getQCloudSign("").compose(new IoMainTransformer<>()).compose(bindLifecycle()).subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
            @Override
            public void onSuccess(QCloudCredentialBean data, String msg) {
                view.onUploadCredential(data);
            }

            @Override
            public void onFailure(Throwable error, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the token both in the body map and as a header argument; failures show a tip.
     */
    @Override
    public void refreshRandomUser() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        ApiManager.getVideoService().getRandomUserInfo(map, App.token, App.headToken).compose(new IoMainTransformer<>()).compose(bindLifecycle()).subscribe(new HttpCallbackCompat<RandomUserInfoBean>() {
            @Override
            public void onSuccess(RandomUserInfoBean data, String msg) {
                view.showRandomUser(data);
            }

            @Override
            public void onFailure(Throwable error, String msg) {
                view.showTip(msg);
            }

            @Override
            public void onFinish() {
                view.dismissLoading();
            }
        });
    }

}
