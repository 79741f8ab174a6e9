/*
 * Turns a login response into a code that tells the caller what to do next. The first step rejects
 * failed responses, cancelled accounts (isLogoff 2), accounts being cancelled (3) and mentor
 * anchors, each as an ApiException2 error that skips the later steps. Otherwise it picks a code: 2
 * when the profile must be completed, else 1 when no mobile number is set, else 0. The second step
 * stores the user, rebuilds the local user table, refreshes the token, logs in through
 * V2TIMManager and, in bind-phone mode, opens the matching screen.
 */
package app.message;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.mine.activity.SetUserProfileActivity;
import com.quanevan.qingshuo.ui.activity.BindPhoneActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import app.config.UserProfile;
import app.heart.presenter.DatabaseManager;
import app.error.ApiException2;
import app.network.transform.IoMainTransformer;
import toast.ToastUtils;
import app.ui.CodeResult;
import app.util.EmptyUtils;

public class LoginResponseTransformer implements ObservableTransformer<ResponseCompat<BaseUserBean>, Integer> {
    public static final int MODE_BIND_PHONE = 1;
    public static final int MODE_SET_PROFILE = 2;

    /**
     * Only MODE_BIND_PHONE changes behaviour: the map step then opens the bind-phone or profile
     * screen itself, while any other value just returns the code.
     */
    public int mode;

    public LoginResponseTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public ObservableSource<Integer> apply(Observable<ResponseCompat<BaseUserBean>> upstream) {
        return upstream.flatMap(new Function<ResponseCompat<BaseUserBean>, ObservableSource<CodeResult<BaseUserBean>>>() {
            @Override
            public ObservableSource<CodeResult<BaseUserBean>> apply(ResponseCompat<BaseUserBean> response) {
                if (response.isSuccess()) {
                    BaseUserBean user = response.getData();

                    // 是否是已经注销状态
                    if (user.getIsLogoff() == 2) {
                        return Observable.error(new ApiException2("此账号已经注销"));
                    }

                    // Unlike status 2, status 3 saves the user into App.user before failing.
                    if (user.getIsLogoff() == 3) {
                        saveUser(user);
                        return Observable.error(new ApiException2("此账号正在注销中"));
                    }

                    // 是否是情说专家
                    if (user.getIsMentorAnchor() == 1) {
                        return Observable.error(new ApiException2("您是咨询师，请登录情说专家版"));
                    }
                    // The profile check comes before the mobile check, so a user who needs both
                    // gets code 2.
                    if (user.isNeedUpdateInfo()) {
                        return Observable.just(new CodeResult<BaseUserBean>(MODE_SET_PROFILE, user));
                    }

                    int code = 0;
                    if (EmptyUtils.isEmpty(user.getMobile())) {
                        code = MODE_BIND_PHONE;
                    }

                    return Observable.just(new CodeResult<BaseUserBean>(code, user));
                } else {
                    return Observable.error(new ApiException2(response.getMsg()));
                }
            }
        }).compose(new IoMainTransformer<CodeResult<BaseUserBean>>())
                .map(new Function<CodeResult<BaseUserBean>, Integer>() {
                    @Override
                    public Integer apply(CodeResult<BaseUserBean> result) {
                        // saveUser must run before the table is rewritten, because insertOrReplace
                        // stores App.user, which saveUser has just replaced.
                        saveUser(result.data);

                        // 更换用户后，换库
                        DatabaseManager.getInstance().getUserDao().deleteAll();
                        DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);

                        App.refreshToken();
                        V2TIMManager.getInstance().login(result.data.getImAccount(), result.data.getUrlSig(), null);

                        // In bind-phone mode, code 1 registers push, shows a prompt and opens the
                        // bind-phone screen; code 2 opens the profile screen and returns without
                        // registering push; code 0 falls through to the common path.
                        if (mode == MODE_BIND_PHONE) {
                            if (result.code == MODE_BIND_PHONE) {
                                App.registerUserPush();

                                ToastUtils.getInstance().show("为了您的账户安全，请绑定手机号");
                                BindPhoneActivity.start(false);
                                return 1;
                            } else if (result.code == MODE_SET_PROFILE) {
                                SetUserProfileActivity.start();
                                return MODE_SET_PROFILE;
                            }
                        }
                        App.registerUserPush();
                        return result.code;
                    }
                });
    }

    /**
     * Replaces App.user with a new UserProfile filled from the response fields, dropping whatever
     * the previous profile held.
     */
    public final void saveUser(BaseUserBean users) {
        App.user = new UserProfile();
        App.user.setRecordId(users.getId());
        App.user.setRegionCode(users.getMobile());
        App.user.setRealName(users.getKey());
        App.user.setDisplayId(users.getImAccount());
        App.user.setPhone(users.getUrlSig());
        App.user.setUserType(users.getIsMentorAnchor());
        App.user.setMember(users.getIsMember() == 1);
        App.user.setRatio(users.getPouroutDiscount());
    }

}
