/*
 * Runs the one-to-one voice or video call screen for both the calling side (master) and the called
 * side, driving an Agora RTC session through AgoraCallManager and a presenter. The static starters
 * pack a ChatRoomConfig into the intent. initData reads that config, wires the manager, an IM
 * message listener and a phone-state receiver, then asks for permissions. A type-1 grant creates
 * the engine. The master then requests a token, which comes back in onAgoraTokenLoaded, while the
 * receiver already holds token and channel and joins in onAnswer. RTC callbacks for the first
 * remote audio or video call startConnecting, and every exit runs through hangupCall or
 * finishWithHangupCode, with the flags hungUp, callEnded and cancelledByUser deciding which
 * teardown steps run.
 */
package com.quanevan.qingshuo.module.pour.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.floatChat.service.PourAgoraFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.PourOutRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.quanevan.qingshuo.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.EventPoster;
import app.analytics.ScreenStateMonitor;
import app.analytics.TaggedEvent;
import app.message.IntentQueue;
import app.message.UnreadPrefs;
import app.rtccall.AgoraCallManager;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import contract.PourChatRoomContract;

import image.glide.GlideHelper;

import pour.presenter.PourOutRoomAgoraPresenter;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

import app.util.AppForegroundChecker;
import app.util.ActivityNavigator;
import app.util.CosUploader;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.LogUtil;
import app.util.PaymentHelper;
import app.util.PhoneValidator;
import app.util.ScreenUtils2;
import app.util.SpUtils;
import app.util.StatusBarUtils;

/**
 * Acts as three things at once: the view the presenter reports to, the listener for the call
 * action buttons, and the receiver of AgoraCallManager events, so most behaviour below starts in a
 * callback rather than in a direct call.
 */
@SuppressLint("NonConstantResourceId")
public class PourChatRoomAgoraActivity extends MVPActivity<PourOutRoomAgoraPresenter> implements PourChatRoomContract.PourChatRoomView, PourOutRoomActionButton.PourOutActionListener, AgoraCallManager.AgoraCallback {
    public static final String TAG = "PourChatRoomActivity";
    /**
     * Request code passed when the system overlay-permission settings screen is opened from the
     * permission dialog.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 100;
    /**
     * Intent extra key for the Parcelable ChatRoomConfig; both starters write it and initData
     * reads it back.
     */
    public static final String EXTRA_DATA = "data";
    @BindView(R.id.room_action_btn_container)
    PourRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;
    @BindView(R.id.remote_video_view_container)
    RelativeLayout mRemoteContainer;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;
    @BindView(R.id.nickname)
    PFMTextView nickname;
    @BindView(R.id.tv_timer)
    PFMTextView tvTimer;
    @BindView(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    /**
     * Low-balance bar; showLowBalance makes it visible and tapping tv_add hides it again before
     * the recharge dialog opens.
     */
    @BindView(R.id.ll_balance_less_container)
    LinearLayout llBalanceLessContainer;
    /**
     * Hidden once the first remote video arrives in onRemoteUserJoined.
     */
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;

    /**
     * Created only for video calls in setupLocalAndRemoteViews, rebound to the engine in
     * onRemoteUserJoined and removed from its container in onDestroy.
     */
    public SurfaceView localVideoView;
    /**
     * A non-null value marks that a remote renderer exists; onResume uses that to rebuild it, and
     * removeRemoteView clears it so no rebuild happens.
     */
    public SurfaceView remoteVideoView;
    /**
     * Obtained from AgoraCallManager.getInstance and then initialised with this activity and its
     * config, so every call screen reuses the same manager object.
     */
    public AgoraCallManager agoraManager;

    /**
     * Stays 0 until onJoinSuccess. setupLocalAndRemoteViews runs on the permission grant, before
     * any join, so on a first run its canvases receive 0.
     */
    public int localUid;
    /**
     * Set from whichever remote callback arrives first. It is used for the onResume rebuild and
     * handed to the float service on bind.
     */
    public int remoteUid;
    public ChatRoomConfig roomConfig;
    /**
     * Text from showLowBalance, passed to the recharge dialog; it is null if the dialog is opened
     * before any low-balance report.
     */
    public String rechargeTip;
    /**
     * Last value passed to showSurplusTalkTime. The effect plays only when the value changes, so a
     * first report equal to the initial 0 plays nothing.
     */
    public int networkQuality = 0;
    /**
     * Latest duration from updateCallDuration; the float service receives the value held at the
     * moment it connects.
     */
    public long callDuration;
    //是否已挂断
    public boolean hungUp;
    /**
     * Holds 0 or 1. onCancel sets it to 1, and onAgoraTokenLoaded then skips both the permission
     * request and the channel join.
     */
    public int cancelledByUser = 0;
    /**
     * True after a denial until a grant or a dialog cancel. onRestart re-requests with type 2
     * while it is set, which covers the return from the settings screen.
     */
    public boolean requestPermissionAgain;
    /**
     * Last floating-window position taken from agora_position_change events and handed to
     * bindCall; onDestroy clears it.
     */
    public AgoraFloatPositionBean floatPosition;
    /**
     * Latest ring second from updateCountdown, sent as the last argument of every reportPourStatus
     * call.
     */
    public int ringTimeout;
    public PourAgoraFloatingViewService.PourBinder floatingViewService;
    public ScreenStateMonitor screenStateMonitor;
    /**
     * Set only at the end of initData, so a screen closed early for a missing config skips the
     * unregister in onDestroy.
     */
    public boolean phoneListenerRegistered = false;
    /**
     * Created in registerProximitySensor with reference counting off, so one release undoes any
     * number of acquires.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Also serves as the registration flag: non-null means the sensor listener is registered, and
     * registerProximitySensor returns early in that case.
     */
    public ProximityListener proximityListener = null;
    /**
     * Set in onCountdownStopped and cleared in onDestroy; the phone-state receiver uses it to
     * choose between closing a live call and cancelling a ringing one.
     */
    public boolean callConnected = false;
    /**
     * Set only in onServiceConnected, so unbindFloatService never unbinds a service whose
     * connection has not completed.
     */
    public boolean serviceBound = false;
    /**
     * Kept in a field so onDestroy can remove this exact instance from the IM message manager.
     */
    private V2TIMAdvancedMsgListener messageListener;

    /**
     * Only an answered incoming system call does anything; every other phone-state event is
     * ignored.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onMissedCall(Context ctx, String phone, long start) {
        }

        @Override
        public void onOutgoingCallStarted(Context ctx, String phone, long start) {
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String phone, long start, long end) {
        }

        @Override
        public void onIncomingCallReceived(Context ctx, String phone, long start) {
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String phone, long start) {
            handleHangup();
        }

        @Override
        public void onIncomingCallEnded(Context ctx, String phone, long start, long end) {
        }

        // Picks one of three exits. A connected call goes to closeAfterCancel, a ringing master
        // hangs up, and a ringing receiver rejects.
        public final void handleHangup() {
            // Returns without action when no presenter is attached.
            if (presenter == null) {
                return;
            }
            // 如果当前是已通话状态，需要挂断通话
            if (callConnected) {
                presenter.closeAfterCancel("phoneStateChangedReceiver----->callEnd");
                return;
            }
            // roomConfig is non-null here, because the receiver is registered in initData only
            // after the null check on the config.
            if(roomConfig.isMaster()){
                presenter.hangUp("挂断状态-->phoneStateChangedReceiver");
            }else{
                presenter.rejectCall();
            }
        }
    };

    /**
     * One-shot guard so the teardown inside hangupCall runs once even when several exit paths
     * fire.
     */
    public boolean callEnded = false;
    /**
     * On connect it hands the current call state to the float service and records the binding.
     * onDestroy nulls this field, which turns later moveToFloatWindow and unbindFloatService calls
     * into no-ops.
     */
    public ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatingViewService = (PourAgoraFloatingViewService.PourBinder) service;
            floatingViewService.getService();
            // Passes the values held at connect time; later duration or position changes do not
            // reach the service through this call.
            floatingViewService.bindCall(roomConfig.isVideo(), remoteUid, agoraManager, callDuration, floatPosition);
            serviceBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Counts agora_position_change events so the first one can be skipped.
     */
    public int positionChangeCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pour_chat_room;
    }

    /**
     * Dropped when a call screen is already open or no user is logged in. The master builds the
     * config without a token or channel; both arrive later in onAgoraTokenLoaded.
     */
    public static void startAsMaster(Context context, String receiverId, String receiverUserId, String receiverImAccount, String pourOutId, boolean isVideo, String callTime) {
        if (UnreadPrefs.dynamicPointShown) {
            return;
        }
        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, PourChatRoomAgoraActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getUserId()));
        config.setMasterImAccount(App.user.getImAccount());
        // The callTime argument is stored as the consultation id.
        config.setConsultationId(callTime);
        config.setPouroutId(pourOutId);
        config.setReceiverImAccount(receiverImAccount);
        config.setReceiverId(receiverId);
        config.setReceiverUserId(receiverUserId);
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);

        // A Context that is not an Activity, such as a service or the application, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same guards as startAsMaster. The receiver gets token and channel here, so it can
     * join in onAnswer without a token request, and the logged-in user fills the receiver fields.
     */
    public static void startAsReceiver(Context context, String masterImUserId, String masterImAccount, String channelId, String token, String pourOutId, boolean isVideo) {
        if (UnreadPrefs.dynamicPointShown) {
            return;
        }

        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, PourChatRoomAgoraActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(masterImUserId);
        config.setMasterImAccount(masterImAccount);
        config.setChannelId(channelId);
        config.setToken(token);
        config.setPouroutId(pourOutId);
        config.setReceiverUserId(String.valueOf(App.user.getUserId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Blocks both starters until onDestroy resets the flag, so a second invite that arrives
        // while this screen is open is dropped.
        UnreadPrefs.dynamicPointShown = true;
        // Keeps the display on through ringing and the call itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // A missing config closes the screen and returns, so none of the registrations below
        // happen.
        roomConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (roomConfig == null) {
            close();
            return;
        }
        // The manager is initialised and given this callback before permissions are requested,
        // because the grant path calls createEngine and later callbacks land here.
        agoraManager = AgoraCallManager.getInstance();
        agoraManager.init(this, roomConfig);
        agoraManager.setCallback(this);
        // 监听文本消息，建立通话时，监听对方取消信息
        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                handleCustomMessage(msg);
            }
        };
        // The listener is registered on the process-wide IM message manager, so onDestroy must
        // remove it or messages would keep reaching a destroyed screen.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        // cancelAll removes every notification this app has posted.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateReceiver);
        // For video the zoom button stays hidden until remote media arrives and the remote
        // callbacks show it; voice calls show it at once.
        imgZoom.setVisibility(roomConfig.isVideo() ? View.GONE : View.VISIBLE);
        // The presenter receives the IM account and the config before permissions are requested,
        // because the grant callbacks call presenter methods that use them.
        presenter.setImAccount(App.user.getImUserId());
        presenter.attachConfig(roomConfig);
        // Type 1 creates the RTC engine once permission is granted. Type 2, from onRestart or
        // onAgoraTokenLoaded, goes straight to presenter.startCall.
        requestPermissions(1);
        // 监控屏幕状态开关
        screenStateMonitor = new ScreenStateMonitor(PourChatRoomAgoraActivity.this);
        // Turning the screen on stops the background notification service that onStop may have
        // started.
        screenStateMonitor.start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                LogUtil.error("Pour屏幕打开了");
                stopNotificationServiceInternal();
            }

            @Override
            public void onUserPresent() {
                LogUtil.error("Pour手机解锁了");
            }

            @Override
            public void onScreenOff() {
                LogUtil.error("Pour屏幕关闭了");
            }
        });
        phoneListenerRegistered = true;
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions(int type) {
        if (roomConfig == null) return;
        RxPermissions request = new RxPermissions(this);
        // 视频通话请求相机和麦克风权限，语音通话只请求麦克风权限
        (roomConfig.isVideo()
                ? request.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                : request.request(
                        Manifest.permission.RECORD_AUDIO))
                .subscribe(new PermissionResultConsumer(PourChatRoomAgoraActivity.this, type));
    }

    /**
     * Carries the request type into the result so a single consumer can serve both the initial
     * request and the retry.
     */
    private class PermissionResultConsumer implements Consumer<Boolean> {


        private final PourChatRoomAgoraActivity activity;
        private final int requestType;

        private PermissionResultConsumer(PourChatRoomAgoraActivity activity, int requestType) {
            this.activity = activity;
            this.requestType = requestType;
        }

        @Override
        public void accept(Boolean result) {
            // On denial a non-cancellable dialog is shown. Going to settings dismisses it, and the
            // later onRestart repeats the request as type 2 because the flag stays set.
            if (!result) {
                requestPermissionAgain = true;
                PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", roomConfig.isVideo() ? "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" : "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                    @Override
                    public void onGoSettings() {
                        ActivityNavigator.openAppSettings();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        requestPermissionAgain = false;
                        // Cancelling a type-2 request still starts the call through the presenter;
                        // a type-1 cancel leaves the screen as it is.
                        if (requestType == 2) {
                            presenter.startCall(roomConfig);
                        }
                    }
                });
                dialog.show();
            } else {
                requestPermissionAgain = false;
                if (requestType == 1) {
                    agoraManager.createEngine();
                    // Video calls enable video with beauty and attach local previews right after
                    // the engine exists, before any token or join.
                    if (roomConfig.isVideo()) {
                        agoraManager.enableVideoWithBeauty();
                        setupLocalAndRemoteViews();
                    }
                    // The master asks for a token and shows the dialling text. The receiver, which
                    // already has its token, plays the call tone and schedules the no-response
                    // task.
                    if (roomConfig.isMaster()) {
                        presenter.requestAgoraToken(roomConfig.isVideo());
                        roomTip.setText("拨号中 ..");
                    } else {
                        stopRingtoneAndWait();
                        presenter.scheduleTimeout(new NoResponseHangupTask());
                    }
                } else if (requestType == 2) {
                    presenter.startCall(roomConfig);
                }
            }
        }

        /**
         * Scheduled through the presenter for the receiver. When run, it hangs up and reports
         * leave code 1 for the current channel.
         */
        private class NoResponseHangupTask implements Runnable {
            @Override
            public void run() {
                presenter.hangUp("挂断状态-->接收者无响应 自动离开");
                presenter.reportLeave(roomConfig.getChannelId(), 1);
            }
        }
    }

    /**
     * Binds two local renderers to the same local uid: one in the small self view and one in the
     * loading container. onRemoteUserJoined later clears the loading one and rebinds the small
     * one.
     */
    public final void setupLocalAndRemoteViews() {
        localVideoView = RtcEngine.CreateRendererView(getBaseContext());
        localVideoView.setZOrderMediaOverlay(true);
        SurfaceView localSurfaceViewBg = RtcEngine.CreateRendererView(getBaseContext());
        localSurfaceViewBg.setZOrderMediaOverlay(true);
        mLocalContainer.addView(localVideoView);
        flLoadingContainer.addView(localSurfaceViewBg);
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceViewBg, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * Skips a uid that already has a renderer. Example: uid 42 arrives twice; the second call
     * finds a child tagged 42 and returns without adding a view.
     */
    public final void addRemoteView(int uid) {
        int childCount = mRemoteContainer.getChildCount();
        View view = null;
        for (int i = 0; i < childCount; i++) {
            View childAt = mRemoteContainer.getChildAt(i);
            // The instanceof check skips children whose tag is not an Integer uid, so unrelated
            // views in the container are never matched.
            if (childAt.getTag() instanceof Integer && ((Integer) childAt.getTag()) == uid) {
                view = childAt;
            }
        }
        if (view != null) {
            return;
        }
        remoteVideoView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(remoteVideoView);
        agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteVideoView.setTag(uid);
    }

    @OnClick({R.id.img_zoom, R.id.tv_add})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_zoom:
                checkOverlayAndMinimize();
                break;
            case R.id.tv_add:
                // The bar is hidden first. rechargeTip is whatever showLowBalance last stored,
                // which can be null.
                llBalanceLessContainer.setVisibility(View.GONE);
                AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), rechargeTip, false);
                dialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                    @Override
                    public void onConfirm(int payType, String payMoney) {
                        // Starts payment with the chosen amount and type and no result callback,
                        // then closes the dialog.
                        PaymentHelper.pay(getContext(), payMoney, payType, null);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Without overlay permission the user is only shown the permission dialog and the screen
     * stays; with it the call moves to the float window.
     */
    public final void checkOverlayAndMinimize() {
        if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        } else {
            moveToFloatWindow();
        }
    }

    public final void showOverlayPermissionDialog() {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                .setCancelText("取消").setConfirmText("开启")
                .build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Opens the system overlay-permission screen for this app's package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            }
        });
        dialog.show();
    }


    /**
     * Plays the call tone through the manager unless the activity is already finishing. It is used
     * on the receiver's grant path and from showCallUi.
     */
    public final void stopRingtoneAndWait() {
        if (isFinishing()) {
            return;
        }
        if (agoraManager != null) {
            agoraManager.playCallTone();
        }
    }

    /**
     * Only the voice branches of startConnecting and onCountdownStopped call this. The early
     * return makes repeated calls keep the first wake lock and listener.
     */
    public final void registerProximitySensor() {
        if (proximityListener != null) return;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the display off while it is held and the sensor
        // reports something near.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                getClass().getName());
        wakeLock.setReferenceCounted(false);
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximityListener = new ProximityListener();
        if (sensorManager != null) {
            sensorManager.registerListener(proximityListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Unregisters the listener and clears it, which lets registerProximitySensor run again. The
     * wake lock is released only if currently held.
     */
    public final void unregisterProximitySensor() {
        if (proximityListener != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(proximityListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            proximityListener = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    /**
     * The method string is both the log message and the selector for the leave code below, so
     * callers must pass exactly one of the four literals checked there. Any other string ends the
     * call without a leave report from this method. callEnded makes the teardown run once;
     * finish() runs on every call unless the activity is already finishing.
     */
    public void hangupCall(String method, boolean sendNotice) {
        LogUtil.error("PourChatRoomAgoraActivity", method);
        if (!callEnded) {
            callEnded = true;
            presenter.cancelRingTimeout();
            // In connected mode the call ends with a toast and status 1, and closeAfterCancel runs
            // only when sendNotice is false; the system-kick path passes true. Otherwise a
            // receiver stops ringing and rejects, while a ringing master has nothing extra to do
            // here.
            if (roomActionBtnContainer.isConnectedMode()) {
                showToast("通话已结束");
                if (!sendNotice) {
                    presenter.closeAfterCancel(method);
                }
                presenter.updatePourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 1);
                LogUtil.error("PourChatRoomAgoraActivity", "收到自己挂断的信号");
            } else if (!roomConfig.isMaster()) {
                agoraManager.stopRingtone();
                agoraManager.stopVibrate();
                presenter.rejectCall();
            }
            // Leave codes are sent only once a channel id exists. Example: onUserOffline passes
            // the UserOffline literal, giving code 5, reportLeave and finish; the final
            // isFinishing check then skips a second finish.
            if (roomConfig.getChannelId() != null) {
                if (method.equals("hangupPhone----->UserOffline")) {
                    finishWithHangupCode(5);
                }
                if (method.equals("hangupPhone----->onHangupActionClick")) {
                    finishWithHangupCode(6);
                }
                if (method.equals("hangupPhone----->moneyEmpty")) {
                    finishWithHangupCode(7);
                }
                if (method.equals("hangupPhone----->system_kick")) {
                    finishWithHangupCode(8);
                }
            }
        }
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Called from onDestroy. It unregisters the screen receiver and releases the shared manager
     * before the engine is destroyed there.
     */
    public final void releaseResources() {
        if (screenStateMonitor != null) {
            screenStateMonitor.unregisterScreenReceiver();
        }
        if (agoraManager != null) {
            agoraManager.release();
        }
    }

    @Override
    public void onSwitchCamera(PourOutRoomActionButton buttonView) {
        if (null != agoraManager) {
            agoraManager.flipCamera();
        }
    }

    /**
     * Called by the presenter; it maps to leave code 7, and sendNotice is false so a connected
     * call also goes through closeAfterCancel.
     */
    @Override
    public void finishCall() {
        hangupCall("hangupPhone----->moneyEmpty", false);
    }

    /**
     * Setting hungUp first stops onStop from starting the notification service or the float window
     * while the screen finishes. The leave report needs a known channel, and the finish override
     * then starts the next queued activity.
     */
    public final void finishWithHangupCode(int code) {
        hungUp = true;
        if (roomConfig != null && roomConfig.getChannelId() != null)
            presenter.reportLeave(roomConfig.getChannelId(), code);
        finish();
    }

    /**
     * Every path returns false. Text messages are only screened with PhoneValidator, while custom
     * messages are parsed as JSON and their command is matched only when the channel id equals
     * this call's channel.
     */
    public boolean handleCustomMessage(V2TIMMessage message) {
        if (message == null) {
            return false;
        }
        //文本消息
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String text = message.getTextElem().getText();
            if (PhoneValidator.isUnsupported(text)) {
                return false;
            }
        }
        //自定义消息
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(message.getCustomElem().getData())) {
                return false;
            }
            AgoraChatRoom agoraChatRoom;
            byte[] customDataBytes = message.getCustomElem().getData();
            try {
                // The bytes are decoded with the platform default charset. Any parse failure is
                // printed and the message is ignored.
                agoraChatRoom = new Gson().fromJson(new String(customDataBytes), AgoraChatRoom.class);
                if (agoraChatRoom != null) {
                    //对方取消呼叫时随之结束
                    if (!roomConfig.isMaster()) {
                        if ((agoraChatRoom.getCmd() == 210 || agoraChatRoom.getCmd() == 211) && TextUtils.equals(agoraChatRoom.getChannelId(), roomConfig.getChannelId())) {
                            showToast("对方已取消通话");
                            finishWithHangupCode(3);
                        }
                    } else if (roomConfig.isMaster()) {
                        if ((agoraChatRoom.getCmd() == 220 || agoraChatRoom.getCmd() == 221) && TextUtils.equals(agoraChatRoom.getChannelId(), roomConfig.getChannelId())) {
                            showToast("对方拒绝了通话");
                            EventPoster.postTag("pour_call_mentor_reject");
                            //更新状态为被拒绝
                            presenter.reportPourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 2, ringTimeout);
                            finishWithHangupCode(4);
                        }
                    }
                    // Commands 230 and 231 are handled for both roles. They show the end toast and
                    // report status 1 but do not finish the screen here.
                    if ((agoraChatRoom.getCmd() == 230 || agoraChatRoom.getCmd() == 231) && TextUtils.equals(agoraChatRoom.getChannelId(), roomConfig.getChannelId())) {
                        showToast("通话已结束");
                        presenter.updatePourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 1);
                        LogUtil.error("PourChatRoomAgoraActivity", "收到对方挂断的信号");
                    }
                }
            } catch (Exception jsonException) {
                jsonException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Both onRemoteAudioDecoded and onRemoteUserJoined call this, so a video call can run it once
     * per callback. It cancels the ring timeout, starts the timer and switches the UI to its
     * connected layout.
     */
    public final void startConnecting() {
        // This flag makes onDestroy upload the log for any call that reached this point.
        SpUtils.putBoolean("upload_pour_log", true);
        roomTip.setText("正在连接中...");
        // An interim mode is set here and replaced below by the video or voice mode.
        roomActionBtnContainer.setRoomMode(7);
        if (roomConfig.isVideo()) {
            GlideHelper.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
        }
        presenter.cancelRingTimeout();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startTimer();
        agoraManager.stopRingtone();
        agoraManager.stopVibrate();
        if (roomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            // Voice calls turn on the proximity sensor, and the speakerphone call below keeps
            // their audio on the earpiece.
            registerProximitySensor();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setAction(7);
        }
        if (agoraManager != null) {
            // The speaker is turned on for video and off for voice.
            agoraManager.setSpeakerphoneEnabled(roomConfig.isVideo());
        }
        EventPoster.postTag("pour_publish_cancel");
        EventPoster.postTag("pour_update_coupon");
        // Reports status 4 with the current ring seconds, then asks the presenter for the
        // remaining talk time starting from 0.
        presenter.reportPourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 4, ringTimeout);
        presenter.checkSurplusTime(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 0);
        agoraManager.vibrate();
        if (roomConfig.isVideo()) {
            roomActionBtnContainer.getButton(2).setAction(6);
        }
    }

    /**
     * Clearing the field also stops onResume from rebuilding a remote renderer.
     */
    public final void removeRemoteView() {
        if (remoteVideoView != null) {
            mRemoteContainer.removeView(remoteVideoView);
        }
        remoteVideoView = null;
    }

    @Override
    public void onCancel(PourOutRoomActionButton buttonView) {
        // Reports status 3 before anything else, so the cancel is recorded even when the screen
        // stays open.
        presenter.reportPourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 3, ringTimeout);
        // Also blocks the late token path in onAgoraTokenLoaded.
        cancelledByUser = 1;
        // Only the master signals a hang-up. A finish with leave code 2 happens only once a
        // channel id exists; without one, this method does not close the screen.
        if (roomConfig.isMaster()) {
            presenter.hangUp("挂断状态-->主动取消");
        }
        if (roomConfig.getChannelId() != null) {
            finishWithHangupCode(2);
        }
    }

    @Override
    public void onSwitchCameraAlt(PourOutRoomActionButton buttonView) {
        if (agoraManager != null) {
            agoraManager.switchCamera();
        }
    }

    @Override
    public void onAnswer(PourOutRoomActionButton buttonView) {
        if (agoraManager == null) {
            showToast("获取声网sdk失败，请挂断后尝试重新连接！");
            return;
        }
        // The receiver gets the token and channel from startAsReceiver; the master gets them in
        // onAgoraTokenLoaded. Without them there is nothing to join.
        if (roomConfig == null || roomConfig.getToken() == null || roomConfig.getChannelId() == null) {
            showToast("获取声网Token失败，请挂断后尝试重新连接！");
            return;
        }
        // Joins first, then cancels the ring timeout. A receiver also stops ringing, shows the
        // connecting state and stops the presenter countdown, while the connected layout waits for
        // the RTC callbacks.
        agoraManager.joinChannel(roomConfig.getToken(), roomConfig.getChannelId(), roomConfig.isMaster());
        presenter.cancelRingTimeout();
        if (!roomConfig.isMaster()) {
            agoraManager.stopRingtone();
            agoraManager.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(7);
            if (roomConfig.isVideo()) {
                GlideHelper.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
            }
            presenter.stopCountdown();
        }
    }

    @Override
    public void onMicOff(PourOutRoomActionButton buttonView) {
        if (agoraManager != null) {
            agoraManager.muteMicrophone();
        }
        // After muting, the button is given action 5; onMicOn gives it action 4.
        buttonView.setAction(5);
    }

    @Override
    public void onMicOn(PourOutRoomActionButton buttonView) {
        if (agoraManager != null) {
            agoraManager.unmuteMicrophone();
        }
        buttonView.setAction(4);
    }

    /**
     * Turns the speaker off; the button action changes to 7 only when the manager exists.
     */
    @Override
    public void onHandsFree(PourOutRoomActionButton buttonView) {
        if (agoraManager != null) {
            agoraManager.setSpeakerphoneEnabled(false);
            buttonView.setAction(7);
        }
    }

    /**
     * With a wired headset the speaker stays off and the button keeps its action. Otherwise the
     * speaker turns on and the button takes action 6.
     */
    @Override
    public void onHandsFreeOff(PourOutRoomActionButton buttonView) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            agoraManager.setSpeakerphoneEnabled(false);
        } else {
            agoraManager.setSpeakerphoneEnabled(true);
            buttonView.setAction(6);
        }
    }

    @Override
    public void onHangUp(PourOutRoomActionButton buttonView) {
        // hungUp is set before hangupCall so the onStop that follows finishing neither minimises
        // the call nor starts the notification service.
        hungUp = true;
        hangupCall("hangupPhone----->onHangupActionClick", false);
    }

    /**
     * Every finish starts the next activity waiting in IntentQueue.
     */
    @Override
    public void finish() {
        // The activity finishes first, and the next activity waiting in IntentQueue is started
        // after.
        super.finish();
        IntentQueue.getInstance().startNextActivity();
    }

    /**
     * Back presses are swallowed, so the screen closes only through call buttons, messages or
     * events.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 当界面销毁时注销广播
     */
    @Override
    public void onDestroy() {
        // The log is uploaded only if the call reached startConnecting and a user is still logged
        // in.
        if (SpUtils.getBoolean("upload_pour_log", false) && App.isLoggedIn()) {
            CosUploader.getInstance();
            CosUploader.uploadLog(this);
        }
        presenter.cancelTimeoutTimer();
        unbindFloatService();
        // With the connection nulled, the second unbindFloatService below and any later
        // moveToFloatWindow do nothing.
        floatServiceConnection = null;
        floatPosition = null;
        if (phoneListenerRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        super.onDestroy();
        dismissLoading();
        unbindFloatService();
        stopNotificationServiceInternal();
        // Resetting the flag lets the static starters open a new call screen again.
        UnreadPrefs.dynamicPointShown = false;
        callConnected = false;
        if (null != agoraManager) {
            agoraManager.stopRingtone();
        }
        if (null != agoraManager) {
            agoraManager.stopVibrate();
        }
        unregisterProximitySensor();
        // The IM listener is removed before the manager is released and the engine is destroyed,
        // so no message callback reaches a torn-down call.
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        }
        releaseResources();
        RtcEngine.destroy();
        if (localVideoView != null) {
            mLocalContainer.removeView(localVideoView);
        }
        localVideoView = null;
        if (remoteVideoView != null) {
            mRemoteContainer.removeView(remoteVideoView);
        }
        remoteVideoView = null;
        // Every app task whose info reports id -1 is excluded from recents.
        ActivityManager am = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    ActivityManager.AppTask task = tasks.get(i);
                    if (task != null && task.getTaskInfo().id == -1) {
                        task.setExcludeFromRecents(true);
                    }
                }
            }
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        super.onEventReceived(event);
        // agora_close_float unbinds the float service. agora_close_process ends the call as a
        // system kick with leave code 8 and sendNotice true. agora_position_change stores the
        // float position.
        switch (event.tag) {
            case "agora_close_float":
                unbindFloatService();
                break;
            case "agora_close_process":
                hungUp = true;
                hangupCall("hangupPhone----->system_kick", true);
                break;
            case "agora_position_change":
                // 忽略第一次位置变化
                if (positionChangeCount > 0) {
                    floatPosition = (AgoraFloatPositionBean) event.body;
                }
                positionChangeCount++;
                break;
        }
    }

    /**
     * Does nothing unless a connection completed and the connection object still exists, so
     * repeated calls are harmless.
     */
    public void unbindFloatService() {
        if (serviceBound && floatServiceConnection != null) {
            unbindService(floatServiceConnection);
            serviceBound = false;
        }
    }

    /**
     * Returning from the settings screen after a denial re-requests permissions as type 2. Coming
     * back to this activity also drops the float window binding.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (requestPermissionAgain) {
            requestPermissions(2);
        }
        unbindFloatService();
    }

    /**
     * If a remote renderer existed, the container is cleared and a new renderer is bound to
     * remoteUid. Any exception, such as one from a missing engine, is printed so resume continues.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (remoteVideoView != null) {
                remoteVideoView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(remoteVideoView);
                agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                remoteVideoView.setTag(remoteUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopNotificationServiceInternal();
    }

    /**
     * While the call is not hung up, leaving the screen starts the notification service when the
     * app is in the background and tries to minimise to the float window.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!AppForegroundChecker.isForeground(getContext()) && !hungUp) {
            NotificationService.start(this);
        }
        if (!hungUp) {
            checkOverlayAndMinimize();
        }
    }

    /**
     * Stops the notification service that onStop may have started; called on resume, on screen-on
     * and in onDestroy.
     */
    public final void stopNotificationServiceInternal() {
        Intent notificationIntent = new Intent(PourChatRoomAgoraActivity.this, NotificationService.class);
        stopService(notificationIntent);
    }

    /**
     * Sends the task to the back before binding. The connection callback then hands the current
     * call state to the float service.
     */
    public void moveToFloatWindow() {
        moveTaskToBack(true);
        if (floatServiceConnection != null) {
            Intent intent = new Intent(PourChatRoomAgoraActivity.this, PourAgoraFloatingViewService.class);
            bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Only plays the call tone through stopRingtoneAndWait.
     */
    @Override
    public void showCallUi() {
        stopRingtoneAndWait();
    }

    /**
     * Mirrors the connected layout of startConnecting, but also marks the call connected and
     * unmutes the microphone. That mark changes how an answered system call ends this call.
     */
    @Override
    public void onCountdownStopped() {
        callConnected = true;
        agoraManager.setMicrophoneMuted(false);
        agoraManager.setSpeakerphoneEnabled(roomConfig.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startTimer();
        if (roomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setAction(7);
            registerProximitySensor();
        }
    }

    /**
     * Falls back to the other side's IM account as the nickname. Only the master switches the
     * button mode, and a master video call hides the avatar.
     */
    @Override
    public void onUserInfoFailed() {
        nickname.setText(roomConfig.isMaster() ? roomConfig.getReceiverImAccount() : roomConfig.getMasterImAccount());
        if (roomConfig.isMaster()) {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.GONE);
                GlideHelper.with(this)
                        .load(R.drawable.icon_about_logo)
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(R.drawable.icon_about_logo)
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            }
        }
    }

    /**
     * The token and channel are stored even after a cancel. Example: with cancelledByUser at 1
     * they are kept but no permission request or join follows; with 0, the master joins
     * immediately and a type-2 grant starts the call.
     */
    @Override
    public void onAgoraTokenLoaded(AgoraBean agoraBean) {
        roomTip.setText("正在等待对方接受邀请..");
        agoraManager.setAgoraInfo(agoraBean);
        roomConfig.setToken(agoraBean.getToken());
        roomConfig.setChannelId(agoraBean.getChannelName());
        if (cancelledByUser == 0) {
            requestPermissions(2);
            if (roomConfig.isMaster()) {
                if (agoraManager != null) {
                    agoraManager.joinChannel(roomConfig.getToken(), roomConfig.getChannelId(), roomConfig.isMaster());
                }
            }
        }
    }

    @Override
    public void showLowBalance(String content) {
        llBalanceLessContainer.setVisibility(View.VISIBLE);
        rechargeTip = content;
    }

    /**
     * Acts only on exact values: at 30 a hint toast, and at 60 a no-answer toast plus status 1
     * with the current ring seconds.
     */
    @Override
    public void updateCountdown(int ringTime) {
        ringTimeout = ringTime;
        if (ringTime == 30) showCenterToast("对方手机可能不在身边，建议稍后再次尝试");
        if (ringTime == 60) {
            showToast("对方无应答");
            presenter.reportPourStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 1, ringTimeout);
        }
    }

    /**
     * The master gets button mode 2 or 1 depending on video. The receiver gets mode 4 or 3 with an
     * invitation text, a translucent dark filter on the video background, and a screen wake-up.
     */
    @Override
    public void showUserInfo(V2TIMUserFullInfo fullInfo) {
        nickname.setText(fullInfo.getNickName());
        if (roomConfig.isMaster()) {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(fullInfo.getFaceUrl())
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(fullInfo.getFaceUrl())
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            }
        } else {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(4);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideHelper.with(this)
                        .load(fullInfo.getFaceUrl())
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(3);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideHelper.with(this)
                        .load(fullInfo.getFaceUrl())
                        .error(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            }
            ScreenUtils2.wakeUpScreen(true);
        }
    }

    @Override
    public void onJoinSuccess(int uid) {
        // Stores the uid assigned on join; onRemoteUserJoined uses it to rebind the local canvas.
        this.localUid = uid;
    }

    @Override
    public void onFirstAudioDecoded(int uid) {
        // Posted to the UI thread because the handler changes views.
        runOnUiThread(() -> onRemoteAudioDecoded(uid));
    }

    /**
     * Shows the zoom button, records the remote uid, switches to connected mode and restarts any
     * bound float timer from 0.
     */
    private void onRemoteAudioDecoded(int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        remoteUid = uid;
        startConnecting();
        if (floatingViewService != null) {
            floatingViewService.resumeCallTimer(0L);
        }
    }

    @Override
    public void onRemoteVideoState(int uid) {
        runOnUiThread(() -> onRemoteUserJoined(uid));
    }

    /**
     * Adds the remote renderer and switches to connected mode. It then hides the self container,
     * clears the loading preview and rebinds the small local view to localUid.
     */
    private void onRemoteUserJoined(int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        remoteUid = uid;
        addRemoteView(uid);
        startConnecting();
        rlSelfContainer.setVisibility(View.GONE);
        flLoadingContainer.removeAllViews();
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * Run on the UI thread. Marking hungUp first stops onStop from minimising; the UserOffline
     * literal selects leave code 5.
     */
    @Override
    public void onUserOffline(int uid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hungUp = true;
                hangupCall("hangupPhone----->UserOffline", false);
            }
        });
    }

    @Override
    public void onCountdownFinished(long time) {
        showToast("已挂断");
    }

    @Override
    public void updateCallDuration(long duration) {
        // Stores the duration for the float service and shows it formatted in the timer.
        this.callDuration = duration;
        tvTimer.setText(FormatUtils.formatDuration(duration));
    }

    @Override
    public void onRetry() {
        close();
    }

    /**
     * Plays the balance effect only when the value changes. Example: 0 to 3 plays it, a repeated 3
     * does not, and 3 back to 0 plays it again.
     */
    @Override
    public void showSurplusTalkTime(int quality) {
        if (networkQuality != quality) {
            this.networkQuality = quality;
            if (agoraManager != null) {
                agoraManager.playBalanceLowEffect();
            }
        }
    }

    /**
     * A reading of exactly 0.0 acquires the wake lock and turns the screen off; any other reading
     * releases it. The lock is created before this listener, so it is never null here.
     */
    public class ProximityListener implements SensorEventListener {
        @Override
        @SuppressLint("WakelockTimeout")
        public void onSensorChanged(SensorEvent event) {
            if (0.0F == event.values[0]) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
