/*
 * Sends mentor-related requests and routes each reply either to the view or to a callback supplied
 * by the caller. Each method builds a parameter map, calls one service endpoint, applies
 * IoMainTransformer, binds the call to the view lifecycle and dismisses loading in onFinish. Two
 * of the replies broadcast the mentor's online flag under "face_mentor_config", and follow changes
 * broadcast a FollowSwitchEvent. The only state kept between calls is the disposable for the
 * service-menu request, which lets a new payPour call cancel an older one that is still running.
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract3.MentorPourContract;
import event.FollowSwitchEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class MentorPresenter extends MentorPourContract.MentorPourPresenter {

    /**
     * Subscription of the latest getMentorConsultMenu request, set in onSubscribe; payPour
     * disposes it before starting another.
     */
    public Disposable disposable;

    @Override
    public void loadPourDetails(String userId, String CNY, ResultCallback<PublishPourDetailsBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The token is sent in the body as well as through the service's separate token arguments.
        params.put("token", App.token);
        params.put("mentorUserId", userId);
        // The price is passed on as the caller's string, without parsing.
        params.put("price", CNY);
        ApiManager.getVideoService()
                .createPourOutOrder(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<PublishPourDetailsBean>(view) {
                    @Override
                    public void onSuccess(PublishPourDetailsBean data, String msg) {
                        // The order data goes to the caller's callback rather than to the view. On
                        // failure the callback is not invoked and only a tip is shown.
                        callback.onResult(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showTip(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void buyMentorService(String userId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorId", userId);
        // type is sent unchanged as the source field.
        params.put("source", type);
        ApiManager.getVideoService()
                .pourOutDing(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("您已成功喊TA上线");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showTip(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void cancelPour(long qingshuoNo, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("userId", qingshuoNo);
        // type is sent as hasRecord. This endpoint takes only the map, so the token travels inside
        // it instead of as separate arguments.
        params.put("hasRecord", type);
        ApiManager.getVideoService()
                .talkToMentor(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<UserTalkToMentorConfig>(view) {
                    @Override
                    public void onSuccess(UserTalkToMentorConfig data, String msg) {
                        // The view is updated first, and then the online flag is broadcast under
                        // the same key that payPour posts.
                        view.showTalkConfig(data);
                        //更新灵师在线状态
                        EventPoster.post("face_mentor_config", data.getOnline());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError keeps the base error handling, and the raw exception
                        // message is then shown as a toast as well.
                        super.onError(throwable);
                        view.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Skips the dismissal when the view reference is null.
                        if (view != null) {
                            view.dismissLoading();
                        }
                    }
                });
    }

    @Override
    public void payPour(long qingshuoNo, int position) {
        // Cancels a menu request that has not finished, so an earlier, slower reply cannot reach
        // the view after a newer call. A finished request, or none at all, is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("userId", qingshuoNo);
        ApiManager.getVideoService()
                .getMentorConsultMenu(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MentorServiceBean>(view) {
                    @Override
                    public void onSuccess(MentorServiceBean data, String msg) {
                        // Here the online flag is broadcast before the view is updated.
                        EventPoster.post("face_mentor_config", data.getOnline());
                        // Stamps the reply with the requested user id, so the data handed to the
                        // view carries the mentor's id.
                        data.setMentorUserId(qingshuoNo);
                        // position is passed through unchanged for the view's use.
                        view.showMentorService(data, position);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle so the next payPour call can cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void rateMentor(String mentorId, int score) {
        Map<String, Object> params = new HashMap<>();
        params.put("mentorId", mentorId);
        // score is sent as the type field.
        params.put("type", score);
        ApiManager.getVideoService()
                .subscribeMentor(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.onPourSubmitted();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showTip(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void checkValidPour(String cny, String userId, ResultCallback<ValidPourBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", cny);
        params.put("mentorUserId", userId);
        // type is fixed at 5 for every check.
        params.put("type", 5);
        ApiManager.getVideoService()
                .checkPourOutBeforeOrder(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<ValidPourBean>() {
                    @Override
                    public void onSuccess(ValidPourBean data, String msg) {
                        // The result goes to the caller's callback; failures only show a tip.
                        callback.onResult(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.showTip(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void setPourFavorite(long qingshuoNo, boolean status) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("qingshuoNos", qingshuoNo);
        // Loading is shown before the request and hidden in onFinish.
        view.showLoading(null);
        Observable<ResponseCompat<Object>> observable;
        // true follows through addFollow and false unfollows through cancelFollow; both receive
        // the same map.
        if (status) { //follow
            observable = ApiManager.getVideoService().addFollow(params, App.token, App.headToken);
        } else {
            observable = ApiManager.getVideoService().cancelFollow(params, App.token, App.headToken);
        }
        observable.compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // status picks the toast text and becomes the event's followed flag, so
                        // listeners receive the new state.
                        if (status) {
                            view.showToast("关注成功");
                        } else {
                            view.showToast("已取消关注");
                        }
                        FollowSwitchEvent event = new FollowSwitchEvent();
                        event.setUserId(qingshuoNo);
                        event.setFollowed(status);
                        // GroupMemberPresenter posts the same key and event type, so listeners of
                        // that key receive follow changes from both presenters.
                        EventPoster.post("user_follow_switch", event);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }
}
