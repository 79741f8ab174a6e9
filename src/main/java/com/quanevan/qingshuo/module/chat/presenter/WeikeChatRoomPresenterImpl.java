/*
 * Opens a chat room for a course, and handles following the mentor and fetching the user's balance
 * for the room's view. prepare stores the ids and waits for the IM login check. Only when that
 * check reports true does prepareReal request the room data and then join the IM group, one step
 * after the other. dataBean is written inside the flatMap before the join and is read in onNext,
 * so the view receives it only after both steps succeed. follow and getBalance are separate
 * requests that show a loading dialog and dismiss it in onFinish.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import android.util.Log;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomBean;
import com.quanevan.qingshuo.module.chat.contract.WeikeChatRoomContract;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WeikeChatRoomPresenterImpl extends WeikeChatRoomContract.Presenter {

    private static final String TAG = "WeikeChatRoom";

    /**
     * Set by prepare and later passed to prepareReal, where it becomes the request's "courseId".
     */
    private int weikeId;
    /**
     * A value of -1 makes follow return without showing a dialog or sending a request.
     */
    private long mentorUserId;
    /**
     * Stays null until the room request succeeds; it is set on the request's thread before the
     * group join starts.
     */
    private WeikeChatRoomBean dataBean;

    @Override
    public void prepare(int weikeId, long mentorUserId) {
        this.weikeId = weikeId;
        this.mentorUserId = mentorUserId;

        // 判断TIM是否已经登陆
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.e(TAG, aBoolean ? "Has Login" : "Not Login");
                        // Only a true result opens the room; false sends the user to the login
                        // screen and closes this view.
                        if (aBoolean) {
                            prepareReal(weikeId);
                        } else {
                            LoginActivity.requireSelf(mView.getContext());
                            mView.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorToast(e.getMessage());
                        mView.close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chains two asynchronous steps, the room-data request and then the IM group join, so that
     * failure at either step reaches the same onError.
     */
    private void prepareReal(int courseId) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("courseId", courseId);
        HttpUtils.create().getWeikeChatRoomData(param)
                .subscribeOn(Schedulers.io()) // 网络请求放后台处理
                .flatMap(new Function<Response<WeikeChatRoomBean>, ObservableSource<Object>>() { // 将网络请求的结果提取出来，发起TIM请求
                    @Override
                    public ObservableSource<Object> apply(Response<WeikeChatRoomBean> weikeChatRoomBeanResponse) throws Exception {
                        // A failed response skips the join and falls through to Observable.error
                        // carrying the server's message.
                        if (weikeChatRoomBeanResponse.isSuccess()) {
                            dataBean = weikeChatRoomBeanResponse.getData();
                            // 申请加入群聊
                            return Observable.create(new ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                                    // The IM group id is the course id written as a decimal
                                    // string, so course 42 joins group "42".
                                    TIMGroupManager.getInstance().applyJoinGroup(Integer.toString(dataBean.getCourseId()), null, new TIMCallBack() {
                                        @Override
                                        public void onError(int i, String s) {
                                            Logger.e(TAG, "applyJoinGroup_onError", i, s);
                                            // Once the subscription has been disposed, a late SDK
                                            // callback emits nothing.
                                            if (e.isDisposed()) return;
                                            e.onError(new IErrorException(s));
                                        }

                                        @Override
                                        public void onSuccess() {
                                            if (e.isDisposed()) return;
                                            // Emits one placeholder value; the subscriber ignores
                                            // it and reads dataBean instead.
                                            e.onNext(new Object());
                                            e.onComplete();
                                        }
                                    });
                                }
                            });
                        }
                        return Observable.error(new IErrorException(weikeChatRoomBeanResponse.getMsg()));
                    }
                })
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // dataBean is non-null here, because onNext is reached only through the
                        // successful-response branch.
                        mView.onPrepareSuccess(dataBean);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether the request or the group join, closes the loading
                        // dialog, shows the error and closes the room.
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(e.getMessage());
                        mView.close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void follow(final boolean follow) {
        // The check comes before showLoadingDialog, so a missing mentor never leaves a dialog
        // open.
        if (getMentorUserId() == -1) {
            return;
        }
        mView.showLoadingDialog(null);

        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        // The mentor id is sent under the key "qingshuoNos".
        param.put("qingshuoNos", getMentorUserId());
        (follow ? HttpUtils.compat().followMentor(param, App.token, App.headToken)
                : HttpUtils.compat().unFollowMentor(param, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }

                        // 更新关注状态
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        // Posts the new follow state for this mentor under "user_follow_switch",
                        // so any subscriber to that key can update.
                        ufs.setUserId(getMentorUserId());
                        ufs.setFollow(follow);
                        EventHelper.post("user_follow_switch", ufs);
                    }
                });
    }

    @Override
    public void getBalance(Callback<Double> callback) {
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        HttpUtils.compat().getMineAsset(param, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineAssetBean data, String msg) {
                        if (callback != null) {
                            callback.call(data.getBalance());
                        }
                    }
                });
    }

    public int getWeikeId() {
        return weikeId;
    }

    public long getMentorUserId() {
        return mentorUserId;
    }

    public WeikeChatRoomBean getDataBean() {
        return dataBean;
    }
}
