/*
 * Drives the network actions of a mentor chat screen: loading the mentor talk configuration and
 * service data, following or unfollowing, placing and validating a pour-out order, and asking a
 * mentor to come online or to be notified. Each method builds a parameter map and sends it through
 * HttpUtils.compat(). The stream then passes through AsyncCall and bindOnDestroy, and the reply
 * goes to the view or to a Callback the caller supplies. Both loaders broadcast the mentor's
 * online state on the "face_mentor_config" event, and follow changes go out on
 * "user_follow_switch", so other listeners can react without holding this presenter.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.contract.FaceMentorChatFragmentContract;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FaceMentorChatFragmentPresenterImpl extends FaceMentorChatFragmentContract.Presenter {
    /**
     * Subscription of the latest loadMentorService request, captured in onSubscribe so that the
     * next call can dispose it before starting a new one.
     */
    private Disposable loadDisposable;

    @Override
    public void initData(long mentorId, int hasRecord) {
        // hasRecord is forwarded unchanged, and the token travels only inside the map here, while
        // the follow and order calls also pass App.token and App.headToken as separate arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("userId", mentorId);
        map.put("hasRecord", hasRecord);
        HttpUtils.compat().userTalkToMentor(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<UserTalkToMentorConfig>(mView) {
                    @Override
                    public void onFinish() {
                        if (mView != null) {
                            mView.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(UserTalkToMentorConfig data, String msg) {
                        // The view renders the config first, and then the mentor's online flag is
                        // broadcast so listeners outside this fragment see the same state.
                        mView.showData(data);
                        EventHelper.post("face_mentor_config", data.getOnline());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared HttpCallbackCompat error handling before
                        // the raw exception message is shown as a toast.
                        super.onError(e);
                        mView.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void switchFollow(long userId, boolean follow) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("qingshuoNos", userId);

        // The follow flag picks followMentor or unFollowMentor, and both get the same map; the
        // dialog opened here is dismissed in onFinish.
        mView.showLoadingDialog(null);
        (follow ? HttpUtils.compat().followMentor(map, App.token, App.headToken) : HttpUtils.compat().unFollowMentor(map, App.token, App.headToken))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The toast and the event's follow flag come from the same argument, so a
                        // true call gives a follow confirmation and a UserFollowSwitch with follow
                        // set to true.
                        if (follow) {
                            mView.showToast("关注成功");
                        } else {
                            mView.showToast("已取消关注");
                        }
                        // Listeners of "user_follow_switch" receive the user id and the new state,
                        // for example userId 42 with follow false after an unfollow.
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(userId);
                        ufs.setFollow(follow);
                        EventHelper.post("user_follow_switch", ufs);
                    }
                });
    }

    @Override
    public void loadMentorService(long userId, int showFeat) {
        // Cancels an earlier load that is still running, so its older response cannot reach
        // onLoadMentorService after a newer request has started; a finished or already disposed
        // subscription is left alone.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("userId", userId);

        HttpUtils.compat().getMentorServiceData(map)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription for the check at the top of this method; it is
                        // set here, before any reply arrives.
                        loadDisposable = d;
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MentorServiceBean data, String msg) {
                        //发送导师上线状态
                        EventHelper.post("face_mentor_config", data.getOnline());
                        //设置mentor的UserId
                        data.setMentorUserId(userId);
                        // showFeat is not sent to the server and is only carried through to the
                        // view callback; the response has already been stamped with the requested
                        // userId.
                        mView.onLoadMentorService(data, showFeat);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Failures show the server message rather than the exception text, unlike
                        // initData.
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void callMentorOrder(String mentorId, String yid, Callback<PublishPourDetailsBean> pourCallback) {
        // yid is sent under the "price" key next to mentorUserId, and the order details go to
        // pourCallback rather than the view, so the caller decides what happens next.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mentorUserId", mentorId);
        map.put("price", yid);
        HttpUtils.compat().sendPourOutOrder(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>(mView) {

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PublishPourDetailsBean data, String msg) {
                        pourCallback.call(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void dingMentor(String mentorId, int source) {
        // No token is put in the map; it is sent only as the separate App.token and App.headToken
        // arguments.
        Map<String, Object> map = new HashMap<>();
        map.put("mentorId", mentorId);
        map.put("source", source);
        HttpUtils.compat().callMentorOnLine(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        mView.showToast("您已成功喊TA上线");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void notifySelf(String mentorId, int source) {
        Map<String, Object> map = new HashMap<>();
        map.put("mentorId", mentorId);
        // The same kind of source value that dingMentor sends as "source" is sent here under the
        // "type" key.
        map.put("type", source);
        HttpUtils.compat().mentorOnLineNotifySelf(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // On success the view shows its reminder tip, and no toast is shown.
                        mView.remindTip();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }

    @Override
    public void sendPourOutOrderValid(String price, String mentorUserId, Callback<ValidPourBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("mentorUserId", mentorUserId);
        // type is fixed at 5 for every validation request, so callers choose only the price and
        // the mentor.
        map.put("type", 5);

        // HttpCallbackCompat is built here without mView, yet onFinish and onFailure still reach
        // the view directly.
        HttpUtils.compat().sendPourOutOrderValid(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ValidPourBean data, String msg) {
                        // The validation result goes straight to the caller's callback, unchanged.
                        callback.call(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }
                });
    }
}
