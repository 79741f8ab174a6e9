package com.quanevan.qingshuo.ui.activity;

import androidx.core.app.NotificationManagerCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.CommonSetBean;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.chat.AgoraChatRoomCallDispatcher;
import com.quanevan.qingshuo.module.chat.ChatRoomCallDispatcher;
import com.quanevan.qingshuo.module.chat.fragment.MessageFragment;
import com.quanevan.qingshuo.module.consult.MentorListFragment;
import com.quanevan.qingshuo.module.course.activity.CoursePlayActivity;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.index.dialog.MessageAlertDialog;
import com.quanevan.qingshuo.module.index.dialog.PourTipDialog;
import com.quanevan.qingshuo.module.index.fragment.IndexBaseFragment;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.module.meditation.view.MeditationFloatView;
import com.quanevan.qingshuo.module.mine.dialog.LogoffConfirmDialog;
import com.quanevan.qingshuo.module.mine.fragment.MineFragment;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourFragment;
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.view.MainPlayFloatView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import app.ui.ResultCallback;

import app.config.UserProfile;

import event.FollowSwitchEvent;
import event.FloatCoverEvent;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import app.media.MediaCache;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;

import app.network.transform.IoMainTransformer;

import app.contract2.VersionUpdateContract;

import app.util.ActivityNavigator;
import app.util.ChatNotifier;
import app.util.CosUploader;
import app.util.FragmentHelper;
import app.util.LogUtil;
import app.util.NetworkUtils2;
import app.util.PhoneValidator;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import toast.ToastUtils;

import app.heart.presenter.DatabaseManager;

import startup.StartupManager;

import app.login.HomePresenter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import util.Pair2;

/**
 * 主页的FragmentActivity,用于托管底部按钮切换的Fragment
 */
@SuppressLint({"NonConstantResourceId", "CheckResult"})
public class MainActivity extends MVPActivity<HomePresenter> implements VersionUpdateContract.VersionUpdateView, MainPlayFloatView.FunctionListener {
    public static final String TAG = "MainActivity";
    public final static String RESET_SELF_KEY = "reset_self";
    @BindView(R.id.play_float_view)
    MainPlayFloatView playFloatView;
    @BindView(R.id.play_float_view_meditation)
    MeditationFloatView playFloatViewMeditation;
    @BindView(R.id.tv_pour_status)
    PFMTextView tvPourStatus;
    @BindView(R.id.ll_pour_container)
    LinearLayout llPoutContainer;
    @BindViews({R.id.btn_index, R.id.btn_discover, R.id.btn_live, R.id.btn_message, R.id.btn_mine})
    ViewGroup[] btnGroup;
    @BindView(R.id.view_msg_indicator)
    View viewMsgIndicator;
    @BindView(R.id.view_msg_indicator_number)
    TUITextView viewTuiMsgIndicator;
    public FragmentHelper fragmentTabs;
    public long lastBackPressTime;//上次点击返回键或底部按钮的时间
    public boolean pourShown = false;
    public JPluginPlatformInterface pluginInterface;
    public PermissionRequireDialog permissionDialog;
    private V2TIMAdvancedMsgListener msgListener;

    private void showLogoffConfirm() {
        selectTab(4);
        new LogoffConfirmDialog(this).show();
    }

    private void postLogoffConfirm() {
        runOnUiThread(this::showLogoffConfirm);
    }

    private void scheduleLogoffConfirm() {
        runOnUiThread(this::postLogoffConfirm);
    }

    private void showUnreadIndicator(Pair2<Integer, Boolean> pair) {
        if (pair.first != null && pair.first > 0) {
            viewTuiMsgIndicator.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99"; zero, negative or null hides the badge.
            viewTuiMsgIndicator.setText(pair.first > 99 ? "99" : pair.first.toString());
        } else {
            viewTuiMsgIndicator.setVisibility(View.GONE);
        }
        // Posted sticky so a message tab created later still receives the latest chat count.
        EventPoster.postSticky("message_tab_chat_point_show", pair.first);
        EventPoster.post("message_tab_dynamic_point_show", pair.second);
    }

    private void onUnreadLoaded(Pair2<Integer, Boolean> pair) {
        // The unread state may arrive off the main thread, so view updates are moved onto the UI
        // thread; a null result leaves the badge unchanged.
        if (pair != null) {
            runOnUiThread(() -> showUnreadIndicator(pair));
        }
    }

    private void startPushIntent(Intent pushIntent) {
        if (pushIntent == null) return;
        ComponentName target = pushIntent.resolveActivity(getPackageManager());
        if (target == null || !getPackageName().equals(target.getPackageName())) return;
        // Only activities inside this app are started, and the URI grant flags are stripped first,
        // so a forwarded push intent cannot pass read, write, persistable or prefix URI grants on
        // to its target.
        pushIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        startActivity(pushIntent);
    }

    public static void restartWithReset(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(RESET_SELF_KEY, true);
        if (!(context instanceof Activity)) {

            // Starting an activity from a non-Activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 收到新消息时发出通知，并稍后刷新未读提示
     */
    public void onNewMessages(final V2TIMMessage message) {
        if (null == message)
            return;

        LogUtil.debug(TAG, "MainActivity onNewMessages--" + message.toString());
        // A call invitation opens its call screen through the backend the common setting's agora
        // flag (App.errorCount) chooses.
        if (App.errorCount == 0) {
            ChatRoomCallDispatcher.dispatch(message);
        } else {
            AgoraChatRoomCallDispatcher.dispatch(message);
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // Text messages matching PhoneValidator.isUnsupported return here, with no
            // notification and no badge refresh.
            if (PhoneValidator.isUnsupported(message.getTextElem().getText()))
                return;
        }
        ChatNotifier.notifyNewMessage(message);

        // The badge is refreshed one second after the notification, from a background thread;
        // onUnreadLoaded moves the result back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);

                    refreshMessageIndicator();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onInfoClick() {
        if (presenter.getService() == null) return;
        PlayRecord playRecord = null;
        try {
            Gson gson = new Gson();
            playRecord = presenter.getService().getStatus().getCurrentRecord();
            if (playRecord == null) return;
            MediaExtraJsonBean data = gson.fromJson(playRecord.getExtraJson(), MediaExtraJsonBean.class);
            int id = (int) data.getId();
            int mediaType = data.getMediaType();
            long packageId=data.getPackageId();

            // mediaType 1 opens a program, 0 a channel, 2 a course; other values open nothing.
            if (mediaType == 1) {
                MediaPlayActivity.startPlayerForProgram(this, id, -1, false);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
            } else if (mediaType == 0) {
                MediaPlayActivity.startPlayerForChannel(this, id, -1, false);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
            }

            if (mediaType == 2) {
                boolean isPlaying = false;
                try {
                    // A play state of 2 is treated as playing and passed to the course page as 1,
                    // anything else as 0.
                    isPlaying = presenter.getService().getStatus().getState() == 2;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                CoursePlayActivity.launch(this, packageId, CourseInfoBean.transform(data), true, isPlaying ? 1 : 0, false);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void refreshMessageIndicator() {
        presenter.loadUnreadState(pair -> onUnreadLoaded(pair));
    }

    /**
     * 计时结束后检查是否弹出优惠券提示
     */
    public final void startCouponCountdown() {
        if (!App.isLoggedIn()) return;
        // The interval emits 0 through 20, one per second starting at once, so take(21) completes
        // about 20 seconds after login and only then does showCouponTip run; the next and error
        // callbacks do nothing.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(21)
                .compose(new IoMainTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) {
                    }
                })
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {

                               }
                           },
                        new Action() {
                            @Override
                            public void run() {
                                showCouponTip();
                            }
                        });
    }

    /**
     * 切换按钮的索引（高亮按钮并切换Fragment）
     *
     * @param index int
     */
    public final void selectTab(int index) {
        // Tab 3 (MessageFragment) and tab 2 (PublishPourFragment) need a login; the index follows
        // the holder order given to FragmentHelper.create and the btnGroup order, so the three
        // must stay aligned.
        if (3 == index && !App.isLoggedIn()){
            LoginActivity.launchLoginSafely(this);
            return;
        }

        if (2 == index && !App.isLoggedIn()) {
            LoginActivity.launchLoginSafely(MainActivity.this);
            return;
        }

        // fragmentTabs stays null when getData took the IM_NOTIFY early return, and then tab
        // selection does nothing.
        if (null == fragmentTabs) return;
        for (int a = 0; a < btnGroup.length; a++)
            btnGroup[a].setSelected(index == a);
        fragmentTabs.show(index);
    }

    public int checkIntervalMs = 30000;
    public Handler handler = new Handler();
    public Runnable r = new Runnable() {
        @Override
        public void run() {
            // Retries the IM login when it is not logged in, then reschedules itself, so once
            // started it repeats every checkIntervalMs until removed from the handler.
            if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                UserProfile user = App.user;
                if (user != null) {
                    App.loginIm(user.getDisplayId(), App.user.getPhone());
                }
            }
            handler.postDelayed(this, checkIntervalMs);
        }
    };

    public final void startImLoginCheck() {
        if (!App.isLoggedIn()) return;
        presenter.loadImCheckInterval(new ResultCallback<Integer>() {
            public void onResult(Integer result) {
                // The interval arrives in seconds, for example 30 becomes 30000 ms; a result of 0
                // leaves the periodic IM login check off.
                if (result != 0) {
                    checkIntervalMs = result * 1000;
                    handler.postDelayed(r, checkIntervalMs);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void finish() {
        supperFinish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightMode(this, true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //通知进入消息界面
        if (getIntent().getBooleanExtra("IM_NOTIFY", false)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("IM_NOTIFY_INDEX", true);
            startActivity(intent);
            finish();
            return;
        }
        fragmentTabs = FragmentHelper.create(getSupportFragmentManager(), R.id.container_main, savedInstanceState,
                FragmentHelper.FragmentHolder.forClass(IndexBaseFragment.class),
                FragmentHelper.FragmentHolder.forClass(MentorListFragment.class),
                FragmentHelper.FragmentHolder.forClass(PublishPourFragment.class),
                FragmentHelper.FragmentHolder.forClass(MessageFragment.class),
                FragmentHelper.FragmentHolder.forClass(MineFragment.class));
        // Tab 3 is opened only when arriving from the notification relaunch and logged in;
        // otherwise the first tab.
        if (getIntent().getBooleanExtra("IM_NOTIFY_INDEX", false) && App.isLoggedIn())
            selectTab(3);
        else
            selectTab(0);

        //处理新消息（当用户在线时）
        msgListener = new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                onNewMessages(msg);
            }
        };
        // Removed again in onDestroy; msgListener stays null if getData returned early.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);

        playFloatViewMeditation.setActivity(this);
        playFloatView.setOnMainPlayFloatFunctionListener(this);

        refreshMessageIndicator();

        Intent pushIntent = getIntent().getParcelableExtra("push_intent");
        startPushIntent(pushIntent);
        presenter.init();
        presenter.requestUserData(false);
        presenter.start();

        pluginInterface = new JPluginPlatformInterface(getApplicationContext());

        StartupManager.getInstance().start();

        // App.initPush runs two seconds after start-up, off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);

                    resetAppState();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        checkPermissionAlert();

        LogUtil.error("模拟器判断--------->", NetworkUtils2.isEmulator(getContext()) ? "模拟器" : "真机");

        startCouponCountdown();

        fetchCommonSet();
        startImLoginCheck();

    }

    public final void checkPermissionAlert() {
        boolean show = SpUtils.getBoolean("main_show_permission_alert", false);
        // The alert is skipped on first launch, when notifications are already enabled, or when
        // main_show_permission_alert is set.
        if (App.firstLaunch) return;
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) return;
        if (show) return;
        Dialog dialog = new MessageAlertDialog(MainActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void fetchCommonSet() {
        // Read once before the request, so the callback uses the flag value from the time of the
        // call.
        boolean isUploadLog = SpUtils.getBoolean("upload_pour_log", false);
        if (App.isLoggedIn()) {
            presenter.loadCommonSet(new ResultCallback<CommonSetBean>() {
                public void onResult(CommonSetBean result) {
                    // agora from the common settings is stored in App.errorCount.
                    App.errorCount = result.getAgora();
                    if (isUploadLog) {
                        CosUploader.init();
                        CosUploader.uploadLog(MainActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void onPauseClick() {
        if (presenter.getService() != null) {
            try {
                presenter.getService().pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayClick() {
        if (presenter.getService() != null) {
            try {
                presenter.getService().resume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStopClick() {
        if (presenter.getService() != null) {
            try {
                presenter.getService().stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCollapseClick() {

    }

    @Override
    public void onVersionLoaded(SystemVersionBean versionBean) {
        versionBean.showUpdateDialog(this);
    }

    @Override
    public void onMediaLoaded(int code, MediaExtraJsonBean data, long courseId) {
        if (playFloatView != null)
            playFloatView.updatePlayState(code, data, courseId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is forwarded to the push plugin.
        if (requestCode == 10001) {
            pluginInterface.onActivityResult(MainActivity.this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBlankClick() {

    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 1500 ms exit. lastBackPressTime is shared with handleTabReselect, so
        // a recent tap on the index or discover tab also counts as the first press.
        if (1500 > (currentTime - lastBackPressTime)) {
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            ToastUtils.getInstance().show("再按一次返回键关闭程序");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(r);
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
    }

    public final void resetAppState() {
        App.initPush();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        switch (taggedEvent.tag) {
            case "logoff_confirm":
                // After a 100 ms delay the dialog passes through two more UI-thread hops, then the
                // mine tab is selected before the logoff dialog is shown.
                new Handler(Looper.getMainLooper()).postDelayed(this::scheduleLogoffConfirm, 100);
                break;
            case "refresh_main_msg_indicator":
            case "chat_conversation_read":
                refreshMessageIndicator();
                break;
            case "main_pager":
                // Bodies that are not Integer are ignored.
                if (taggedEvent.body instanceof Integer) {
                    selectTab((Integer) taggedEvent.body);
                }
                break;
            case "login_out":
                MediaCache.getInstance().clearAll();
                viewMsgIndicator.setVisibility(View.INVISIBLE);
                viewTuiMsgIndicator.setVisibility(View.INVISIBLE);
                break;
            case "request_user_data":
                presenter.requestUserData(false);
                break;
            case "login_in":
                MediaCache.getInstance().clearAll();
                presenter.requestUserData(false);
                refreshMessageIndicator();
                break;
            case "register":
                MediaCache.getInstance().clearAll();
                presenter.requestUserData(true);
                refreshMessageIndicator();
                break;
            case "live_refresh_cover_float":
                FloatCoverEvent event = (FloatCoverEvent) taggedEvent.body;
                // A null body hides the float view unless it is playing; otherwise the view shows
                // the live cover data.
                if (event == null) {
                    if (!playFloatView.isPlaying()) playFloatView.hide();
                } else {
                    playFloatView.showWithTimer(event.getCoverUrl(), event.getTitle(), event.getSubTitle(), event.getStartTime());
                }
                break;
            case "main_float_view_show_hide_by_dy":
                if (playFloatView.getVisibility() == View.VISIBLE)
                    playFloatView.onVerticalScroll((Integer) taggedEvent.body);
                break;
            case "index_pour_show":
                pourShown = (boolean) taggedEvent.body;
                break;
            case "meditation_float_show":
                playFloatViewMeditation.setVisibility(View.VISIBLE);
                playFloatViewMeditation.setPageData((MeditationItem) taggedEvent.body);
                break;
            case "meditation_finish":
                playFloatViewMeditation.setVisibility(View.GONE);
                break;
            case "login_expire":
                MediaCache.getInstance().clearAll();
                // Cache is cleared and the activity brought back with the reset flag, which
                // onNewIntent turns into tab 0, before the login screen opens on top.
                restartWithReset(this);
                LoginActivity.launchFromActivity(MainActivity.this);
                ToastUtils.getInstance().show("登录状态已过期，请重新登录");
                break;
            case "login_push":
                MediaCache.getInstance().clearAll();
                restartWithReset(this);
                LoginActivity.launchFromActivity(MainActivity.this);
                ToastUtils.getInstance().show("账号在异地登录，请重新登录");
                break;
            case "go_to_qa":
                ActivityNavigator.openActivityFromRight(this, DynamicMessageActivity.class, true);
                break;
            case "user_follow_switch":
                if (App.isLoggedIn()) {
                    FollowSwitchEvent followEvent = (FollowSwitchEvent) taggedEvent.body;
                    // The stored gender value goes up by one on follow and down by one on
                    // unfollow, is saved to the database, and is then shown with age as counts in
                    // the tab 4 fragment if it exists.
                    App.user.setGender(App.user.getGender() + (followEvent.isFollowed() ? 1 : -1));
                    DatabaseManager.getInstance().userDao().update(App.user);

                    MineFragment fragment = (MineFragment) fragmentTabs.getFragment(4);
                    if (fragment != null) fragment.setCounts(App.user.getAge(), App.user.getGender(), 0L);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reset brings the first tab; an IM notification acts as a tap on the message button;
        // anything else is treated as a possible forwarded push intent.
        if (intent.getBooleanExtra(RESET_SELF_KEY, false)) {
            selectTab(0);
        } else if (intent.getBooleanExtra("IM_NOTIFY", false)) {
            if (btnGroup != null) {
                onViewClicked(btnGroup[3]);
            }
        }else {
            Intent pushIntent = intent.getParcelableExtra("push_intent");
            startPushIntent(pushIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pluginInterface.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        pluginInterface.onStop(this);
    }

    @OnClick({R.id.btn_index, R.id.btn_discover, R.id.btn_live, R.id.btn_message, R.id.btn_mine, R.id.iv_live_ffm_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_index:
                selectTab(0);
                handleTabReselect(R.id.btn_index);
                break;
            case R.id.btn_discover:
                selectTab(1);
                handleTabReselect(R.id.btn_discover);
                break;
            case R.id.btn_live:
                openPublishPour();
                break;
            case R.id.btn_message:
                selectTab(3);
                break;
            case R.id.btn_mine:
                selectTab(4);
                break;
            default:
                break;
        }


    }

    public final void handleTabReselect(int tabId) {
        long currentTime = System.currentTimeMillis();
        // The first tap only records the time; a second tap on the index or discover tab within
        // 1500 ms posts a refresh. The time is not updated on refresh, so further taps within 1.5
        // s of the first also refresh.
        if (1500 > (currentTime - lastBackPressTime)) {
            if (tabId == R.id.btn_index) {
                EventPoster.postTag("refresh_index");
            } else if (tabId == R.id.btn_discover) {
                EventPoster.postTag("refresh_discover");
            }
        } else {
            lastBackPressTime = currentTime;
        }
    }

    public final void showCouponTip() {
        if (!App.isLoggedIn()) return;
        if (isDestroyed()) return;
        ApiManager.getVideoService().getPourCouponInfo(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<CouponInfo>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(CouponInfo result, String msg) {
                        // The tip appears only when pourNum is non-zero and the activity is not
                        // finishing; bindUntilDestroy ends the request if the activity is
                        // destroyed first.
                        if (result.getPourNum() != 0) {
                            PourTipDialog dialog = new PourTipDialog(MainActivity.this, String.valueOf(result.getPourNum()), result.getCouponId());
                            if (!MainActivity.this.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                });
    }

    public final void openPublishPour() {
        // pourShown follows the index_pour_show event; while it is true, a sign event is posted
        // instead of opening the publish page.
        if (!pourShown) {
            PublishPourActivity.start(this, false);
        } else {
            EventPoster.postTag("show_pour_sign");
        }
    }
}
