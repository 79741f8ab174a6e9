/*
 * Serves the main screen: it binds the media play service through the application context and
 * forwards its status changes to the view on the main thread. It also runs server requests for a
 * newer version, the user profile, unread counts, the IM check interval and common settings, each
 * tied to the presenter's lifecycle by bindLifecycle. init must run before the float player can
 * follow playback, and detach undoes the registration and binding.
 */
package app.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.CommonSetBean;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;

import app.analytics.EventPoster;
import app.contract2.VersionUpdateContract;
import app.heart.presenter.DatabaseManager;
import app.media2.PlayListener;
import app.media2.Player;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.AppUtil;
import com.quanevan.qingshuo.base.BasePresenter;
import util.Pair2;

/**
 * Presenter of MainActivity: the bound play service (for the float player), version check, user
 * data, unread state and the common settings.
 */
public class HomePresenter extends BasePresenter<VersionUpdateContract.VersionUpdateView> {

    /**
     * Main-looper handler: play callbacks arrive on a binder thread and are posted here before
     * they touch the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player service;
    /**
     * The context that bindService ran on; unbindService must use the same one, and null means
     * there is nothing to unbind.
     */
    private Context bindContext;

    private final PlayListener.Stub playListener = new PlayListener.Stub() {
        @Override
        public void onStatusChanged(PlayStatus status) {
            PlayRecord record = status.getCurrentRecord();
            // Statuses with no current record are dropped, as are those whose extra JSON parses to
            // null (Gson gives null for a null or empty string).
            if (record == null) return;
            MediaExtraJsonBean extra = new Gson().fromJson(record.getExtra(), MediaExtraJsonBean.class);
            if (extra == null) return;
            handler.post(() -> {
                // By the time the post runs, the view may have been detached.
                if (view != null) view.onMediaLoaded(status.getState(), extra, record.getPosition());
            });
        }

        @Override
        public void onPlayEvent(int event, boolean hasNext) {
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = Player.Stub.asInterface(binder);
            try {
                service.registerCallback(playListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the proxy is dropped; getService returns null until the system reconnects and
            // onServiceConnected registers the listener again.
            service = null;
        }
    };

    /** The play service once bound by init, else null. */
    public Player getService() {
        return service;
    }

    /** Binds the play service so the float player follows what is playing. */
    public void init() {
        // Using the application context keeps the binding from holding on to the activity.
        bindContext = context.getApplicationContext();
        Intent intent = new Intent(bindContext, TPLayerService.class);
        // Starting the service as well as binding it keeps it running after unbind, until
        // something stops it.
        bindContext.startService(intent);
        bindContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Checks for a newer version; the view gets it only when its code is above the installed one. */
    public void start() {
        ApiManager.getVideoService().getLatestVersion(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<SystemVersionBean>() {
                    @Override
                    public void onSuccess(SystemVersionBean data, String msg) {
                        // Compares version codes: a server code of 121 against an installed 120
                        // reaches the view; an equal or lower code does nothing.
                        if (data != null && data.getCode() > AppUtil.getVersionCode() && view != null) {
                            view.onVersionLoaded(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** Reloads the logged-in user's profile into App.user and the database, then posts user_data_change. */
    public void requestUserData(boolean afterRegister) {
        // When not logged in, returns without a request or any event.
        if (!App.isLoggedIn()) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", App.user.getUserId());
        ApiManager.getVideoService().getUserInfoV2(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        // App.user may have been cleared by a logout while the request ran.
                        if (data == null || App.user == null) return;
                        // Only these four fields are refreshed, each from the response getter
                        // paired with it here; the rest of App.user stays as it was.
                        App.user.setRegion(data.getNickName());
                        App.user.setSignature(data.getHeadImage());
                        App.user.setAge(data.getBeAttention());
                        App.user.setGender(data.getAttention());
                        // Saved before posting, so listeners of user_data_change read the new row;
                        // insertOrReplace overwrites the stored user with the same key.
                        DatabaseManager.getInstance().getUserDao().insertOrReplace(App.user);
                        EventPoster.postTag("user_data_change");
                        // Sent only after a registration, in addition to user_data_change.
                        if (afterRegister) {
                            EventPoster.postTag("pour_update_coupon");
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** first: unread chat messages; second: whether there are unread notices. */
    public void loadUnreadState(ResultCallback<Pair2<Integer, Boolean>> callback) {
        if (!App.isLoggedIn()) {
            // When logged out, answers at once with no unread messages and no notices, without any
            // request.
            callback.onResult(new Pair2<>(0, false));
            return;
        }
        // Reads one batch of up to 100 conversations from the start; conversations past these are
        // not counted.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                int unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    // Sums the unread counts: conversations with 2, 0 and 5 unread give 7.
                    unread += conversation.getUnreadCount();
                }
                loadNoticeState(unread, callback);
            }

            @Override
            public void onError(int code, String desc) {
                // An IM failure still reports notices, with the chat count as 0.
                loadNoticeState(0, callback);
            }
        });
    }

    /**
     * Second step of loadUnreadState: adds the notice flag to the chat count and answers the
     * caller from both onSuccess and onFailure.
     */
    private void loadNoticeState(int unread, ResultCallback<Pair2<Integer, Boolean>> callback) {
        ApiManager.getVideoService().getUnreadNotifyNumbers(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<NotifyInfoBean>() {
                    @Override
                    public void onSuccess(NotifyInfoBean data, String msg) {
                        // Order and system notices together decide the flag: counts of 0 and 3
                        // give true, while 0 and 0, or a null body, give false.
                        boolean notice = data != null && data.getOrderMsgCount() + data.getSystemMsgCount() > 0;
                        callback.onResult(new Pair2<>(unread, notice));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        callback.onResult(new Pair2<>(unread, false));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** The IM login check interval in seconds (0 = no check). */
    public void loadImCheckInterval(ResultCallback<Integer> callback) {
        ApiManager.getVideoService().getImHeartbeat(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Integer>() {
                    @Override
                    public void onSuccess(Integer data, String msg) {
                        // A null body is reported as 0, meaning no check.
                        callback.onResult(data == null ? 0 : data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void loadCommonSet(ResultCallback<CommonSetBean> callback) {
        ApiManager.getVideoService().getLogSwitch(new HashMap<>())
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<CommonSetBean>() {
                    @Override
                    public void onSuccess(CommonSetBean data, String msg) {
                        // The callback runs only with a non-null body; no other path calls it.
                        if (data != null) callback.onResult(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void detach() {
        // A null service means the bind never completed or was dropped, so there is no listener to
        // unregister; otherwise it is unregistered while the connection is still held.
        if (service != null) {
            try {
                service.unregisterCallback(playListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (bindContext != null) {
            bindContext.unbindService(connection);
            // Cleared so that a second detach skips unbindService, which throws for a connection
            // that is no longer bound.
            bindContext = null;
        }
        // Drops status posts still queued, so none reaches the view after detach.
        handler.removeCallbacksAndMessages(null);
        super.detach();
    }
}
