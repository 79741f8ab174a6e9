/*
 * Requests an SMS code for a phone number and then binds that number to the signed-in account,
 * reporting back through mView. getCode sends the token, mobile, nation code and a fixed type to
 * the message-code endpoint; on success it toasts and starts the view's countdown. bind submits
 * the code. A failed Response becomes an error, while a successful one goes through
 * App.checkTimLogin. The user it yields is written into a new App.user and stored, then the token
 * is refreshed and push is registered before the view and a "login_in" event are told. Both chains
 * are tied to the presenter's lifetime by bindOnDestroy.
 */
package com.quanevan.qingshuo.ui.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.contract.BindPhoneContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import app.config.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenterImpl extends BindPhoneContract.Presenter {

        @Override
    public void getCode(int nationCode, String mobile) {
        // The dialog opened here is closed in onFinish below, so success and failure paths both
        // need that callback to dismiss it.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("nationCode", nationCode);
        // Each presenter sends its own constant under "type" (4 here, 3 for code login, 2 for
        // password reset) to the same kind of message-code request.
        map.put("type", 4);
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
    public void bind(int nationCode, String mobile, String code) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("nationCode", nationCode);
        // The token goes both into the body map and as a separate argument next to headToken.
        HttpUtils.compat().bindPhone(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .flatMap(new Function<Response<BaseUserBean>, ObservableSource<BaseUserBean>>() {
                    @Override
                    public ObservableSource<BaseUserBean> apply(Response<BaseUserBean> response) {
                        // Turning a failed Response into an error skips checkTimLogin, the map
                        // step and onNext, so onError shows the server's message.
                        if (!response.isSuccess()) {
                            return Observable.error(new IErrorException(response.getMsg()));
                        } else {
                            // response.getData() is read three times, so a successful Response is
                            // expected to carry non-null data.
                            return App.checkTimLogin(
                                    response.getData(),
                                    response.getData().getImAccount(),
                                    response.getData().getUrlSig()).compose(bindOnDestroy());
                        }
                    }
                })
                .map(new Function<BaseUserBean, BaseUserBean>() {
                    @Override
                    public BaseUserBean apply(BaseUserBean baseUserBean) {
                        // A fresh UserProfile replaces App.user, so any field not set in the lines
                        // below keeps the UserProfile default instead of an older value.
                        App.user = new UserProfile();
                        App.user.setRecordId(baseUserBean.getId());
                        App.user.setRegionCode(baseUserBean.getMobile());
                        App.user.setRealName(baseUserBean.getKey());
                        App.user.setPhone(baseUserBean.getUrlSig());
                        App.user.setUserType(baseUserBean.getIsMentorAnchor());
                        // Clearing the user table before insertOrReplace leaves only this profile
                        // stored.
                        DaoManager.getInstance().getUserDao().deleteAll();
                        DaoManager.getInstance().getUserDao().insertOrReplace(App.user);
                        // Token refresh and push registration run only after App.user is set and
                        // saved, and before onNext notifies the view.
                        App.refreshToken();
                        App.registerUserPush();
                        return baseUserBean;
                    }
                })
                .subscribe(new Observer<BaseUserBean>() {
                    // The Disposable is not kept; cancellation depends on bindOnDestroy.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseUserBean baseUserBean) {
                        mView.dismissLoadingDialog();
                        mView.onBindSuccess();
                        EventHelper.postByTag("login_in");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from any stage (server response, checkTimLogin, the database
                        // writes in map) end here, and the dialog is closed before the message is
                        // shown.
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
