/*
 * Turns a login response stream into an Integer status while applying the login side effects. The
 * flatMap step rejects failed responses, and users whose getIsMentorAnchor() is 1, with an
 * IErrorException; otherwise it tags the user with 2 when its info needs updating, 1 when its
 * mobile is empty, or 0. After AsyncCall is composed, the map step rebuilds App.user, replaces the
 * stored user record, refreshes the token, logs in to both IM managers and, for extraFrom 1, opens
 * the bind-phone or profile screen.
 */
package com.quanevan.qingshuo.helper;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.ResponseWrapper;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.activity.SetUserProfileActivity;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.BindPhoneActivity;
import app.config.UserProfile;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class LoginTransformer implements ObservableTransformer<ResponseCompat<BaseUserBean>, Integer> {

    /**
     * Status codes emitted downstream; 0 means no further step is needed.
     */
    public static final int REQUIRE_MOBILE = 1;
    public static final int REQUIRE_NICKNAME = 2;

    /**
     * 为1时，登录后按返回code跳转绑定手机号或完善个人信息页面
     */
    private int extraFrom;

    public LoginTransformer(int extraFrom) {
        this.extraFrom = extraFrom;
    }

    @Override
    public ObservableSource<Integer> apply(Observable<ResponseCompat<BaseUserBean>> upstream) {
        return upstream.flatMap(new Function<ResponseCompat<BaseUserBean>, ObservableSource<ResponseWrapper<BaseUserBean>>>() {
            @Override
            public ObservableSource<ResponseWrapper<BaseUserBean>> apply(ResponseCompat<BaseUserBean> response) {
                if (!response.isSuccess()) {
                    /*必须抛出error，后续的操作才会被停止*/
                    return Observable.error(new IErrorException(response.getMsg()));
                }
                BaseUserBean user = response.getData();
                if (user.getIsMentorAnchor() == 1) {
                    return Observable.error(new IErrorException("您是咨询师，请登录情说专家版"));
                }
                if (user.isNeedUpdateInfo()) {
                    // Checked before the mobile, so a user needing an info update and lacking a
                    // mobile yields 2, not 1.
                    return Observable.just(new ResponseWrapper<>(REQUIRE_NICKNAME, user));
                }
                int code = EmptyUtils.isEmpty(user.getMobile()) ? REQUIRE_MOBILE : 0;
                return Observable.just(new ResponseWrapper<>(code, user));
            }
        }).compose(new AsyncCall<>()).map(new Function<ResponseWrapper<BaseUserBean>, Integer>() {
            @Override
            public Integer apply(ResponseWrapper<BaseUserBean> result) {
                // 填充用户数据
                fillUserData(result.t);
                // 存储用户数据
                DaoManager.getInstance().getUserDao().deleteAll();
                // Runs after fillUserData has replaced App.user, and the deleteAll just above
                // leaves the table holding only this user.
                DaoManager.getInstance().getUserDao().insertOrReplace(App.user);
                // 刷新token
                App.refreshToken();
                // 登录IM
                V2TIMManager.getInstance().login(result.t.getImAccount(), result.t.getUrlSig(), null);
                TIMManager.getInstance().login(result.t.getImAccount(), result.t.getUrlSig(), null);
                // With extraFrom 1, code 1 registers push, shows a prompt and opens the bind-phone
                // screen, while code 2 opens the profile screen without registering push here. Any
                // other extraFrom, or code 0, falls through to register push and return the code
                // unchanged.
                if (extraFrom == REQUIRE_MOBILE) {
                    switch (result.code) {
                        /*必须绑定手机号*/
                        case REQUIRE_MOBILE:
                            App.registerUserPush();
                            ToastManager.getInstance().show("为了您的账户安全，请绑定手机号");
                            BindPhoneActivity.start(false);
                            return REQUIRE_MOBILE;
                        /*必须完善个人信息*/
                        case REQUIRE_NICKNAME:
                            SetUserProfileActivity.start();
                            return REQUIRE_NICKNAME;
                    }
                }
                App.registerUserPush();
                return result.code;
            }
        });
    }

    /**
     * Builds a fresh UserProfile from the response bean, discarding any previous App.user; member
     * is true only when getIsMember() returns 1.
     */
    private void fillUserData(BaseUserBean user) {
        App.user = new UserProfile();
        App.user.setRecordId(user.getId());
        App.user.setRegionCode(user.getMobile());
        App.user.setRealName(user.getKey());
        App.user.setDisplayId(user.getImAccount());
        App.user.setPhone(user.getUrlSig());
        App.user.setUserType(user.getIsMentorAnchor());
        App.user.setMember(user.getIsMember() == 1);
        App.user.setDiscount(user.getPouroutDiscount());
    }

}
