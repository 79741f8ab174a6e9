/*
 * Runs one voice or video call screen for either the caller (master) or the callee (guest). It
 * drives Agora RTC through AgoraCallManager, room signalling through CallPresenter, and Tencent IM
 * custom messages that carry cancel, refuse and finish commands. initViews registers the
 * callbacks, requests permissions with step 1 and asks the presenter to create the room.
 * onAgoraConfigLoaded then stores the token and channel, requests permissions again with step 2,
 * and lets the master join at once; the guest joins in onAnswer. Remote audio or video switches
 * the UI to connected mode, while hang-up, remote IM commands or onUserOffline lead to
 * finishChatRoom. If the activity stops during a live call, it moves to the back and binds the
 * floating window service, handing over callDuration, videoState and floatPosition.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.floatChat.service.ChatRoomAgoraFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton.ActionType;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer.AgoraRoomMode;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.rtccall.AgoraCallManager;

import app.chat.CallPresenter;

import app.contract3.RoomContract;

import app.analytics.ScreenStateMonitor;
import app.analytics.TaggedEvent;

import app.message.IntentQueue;
import app.message.UnreadPrefs;

import app.util.ActivityNavigator;
import app.util.AppForegroundChecker;
import app.util.AudioPlayer;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.LogUtil;
import app.util.PhoneValidator;
import app.util.ScreenUtils2;
import app.util.StatusBarUtils;

import image.glide.GlideHelper;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

/**
 * Implements the room view contract, the action-button listener and the RTC callback in one
 * activity, so every callback changes the shared fields below directly. The RTC callbacks that
 * touch views (onFirstAudioDecoded, onRemoteVideoState, onUserOffline) post their work with
 * runOnUiThread.
 */
@SuppressLint("NonConstantResourceId")
public class TencentChatRoomActivity extends MVPActivity<CallPresenter> implements RoomContract.RoomView, AgoraRoomActionButton.ActionButtonListener, AgoraCallManager.AgoraCallback {

    /**
     * Request code passed to startActivityForResult when showOverlayPermissionDialog opens the
     * system overlay-permission screen.
     */
    public static final int REQUEST_CODE_OVERLAY = 100;
    public static final String LOG_TAG = "AgoraChatRoomActivity2";

    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;

    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;

    @BindView(R.id.remote_video_view_container)
    RelativeLayout mRemoteContainer;

    @BindView(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;

    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;

    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;

    @BindView(R.id.room_action_btn_container)
    AgoraRoomActionButtonContainer roomActionBtnContainer;

    @BindView(R.id.img_zoom)
    ImageView imgZoom;

    /**
     * actionState starts at PERMISSION_DEFAULT and becomes PERMISSION_CANCEL in onCancel.
     * onAgoraConfigLoaded requests step-2 permissions and joins only while it is still the
     * default, so a call cancelled before the config arrives never joins.
     */
    private final int PERMISSION_DEFAULT = 0;
    private final int PERMISSION_CANCEL = 1;
    public int actionState = PERMISSION_DEFAULT;

    public static final String EXTRA_DATA = "data";

    /**
     * Set to true once the screen monitor starts in initViews. onDestroy checks it before
     * unregistering phoneStateReceiver.
     */
    public boolean screenObserverRegistered = false;
    public ScreenStateMonitor screenObserver;

    /**
     * localSurface shows the local camera and remoteSurface the peer. A non-null remoteSurface is
     * what makes onResume rebuild the remote view.
     */
    public SurfaceView localSurface;
    public SurfaceView remoteSurface;

    // 悬浮窗相关
    public AgoraFloatPositionBean floatPosition;
    /**
     * A non-null sensorListener means the proximity lock is set up. acquireProximityLock and
     * releaseProximityLock use it as their guard, so the sensor is registered at most once.
     */
    public ProximitySensorListener sensorListener = null;
    public PowerManager.WakeLock wakeLock;

    /**
     * serviceBound turns true only in onServiceConnected and false only in unbindFloatingService,
     * so unbindService runs only while a binding is live.
     */
    public boolean serviceBound = false;
    public ChatRoomAgoraFloatingViewService.AgoraFloatBinder floatingService;
    // 配置
    public ChatRoomConfig chatRoomConfig;
    /**
     * Shared singleton manager from initViews; the floating window service receives the same
     * instance through bindCall.
     */
    public AgoraCallManager rtcManager;

    // 状态
    public boolean callConnected = false;
    /**
     * Set by the hang-up paths and by finishChatRoom. While it is false, onStop starts the
     * notification service and minimizes the call to a floating window.
     */
    public boolean callEnded;


    // 通话时长
    public long callDuration;


    /**
     * The uid Agora assigned in onJoinSuccess(int), used as the VideoCanvas uid for the local
     * preview.
     */
    public int localUid;
    /**
     * Holds the remote user's uid, written by setupRemoteView and setupVideoView. onResume and the
     * floating service use it to bind the remote stream again.
     */
    public int videoState;

    /**
     * Forwards each new IM message to onCustomMessageReceived. It is added in initViews and
     * removed in onDestroy, so it does not outlive the screen.
     */
    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            super.onRecvNewMessage(message);
            onCustomMessageReceived(message);
        }
    };


    // 悬浮窗服务
    public ServiceConnection floatingServiceConnection = new ServiceConnection() {
        // Runs after minimizeToFloatingWindow binds the service. It hands over the call type, the
        // remote uid, the shared rtcManager, the last countdown value and the saved float
        // position, then marks the binding live so unbindFloatingService can release it.
        @Override
        public void onServiceConnected(ComponentName name, IBinder ibinder) {
            floatingService = (ChatRoomAgoraFloatingViewService.AgoraFloatBinder) ibinder;
            floatingService.getService();
            floatingService.bindCall(
                    chatRoomConfig.isVideo(),
                    videoState,
                    rtcManager,
                    callDuration,
                    floatPosition
            );
            serviceBound = true;
            LogUtil.log(LOG_TAG, "-------------------------onServiceConnected");
        }

        // Only logs; serviceBound is left unchanged here.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.log(LOG_TAG, "-------------------------onServiceDisconnected");
        }
    };


    //------------------------------------------------------------
    // 电话状态
    //------------------------------------------------------------

    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        // Only onIncomingCallAnswered calls this. When the call is connected, it asks the
        // presenter to turn the speaker on. Before connection, the master leaves via enterRoom
        // with a hang-up reason and the guest destroys the room. Nothing happens while presenter
        // is null.
        public final void handlePhoneState() {
            if (presenter != null) {
                if (callConnected) {
                    presenter.setSpeakerOn(true);
                } else if (chatRoomConfig.isMaster()) {
                    presenter.enterRoom("挂断状态-->phoneStateChangedReceiver");
                } else {
                    presenter.destroyRoom();
                }
            }
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String num, long reach) {
            handlePhoneState();
        }

        // All other phone-state events are ignored.
        @Override
        public void onOutgoingCallEnded(Context ctx, String num, long base, long reach) {
        }

        @Override
        public void onOutgoingCallStarted(Context ctx, String num, long base) {
        }

        @Override
        public void onIncomingCallEnded(Context ctx, String num, long base, long cient) {
        }

        @Override
        public void onMissedCall(Context ctx, String num, long base) {
        }

        @Override
        public void onIncomingCallReceived(Context ctx, String num, long base) {
        }
    };

    //------------------------------------------------------------
    // 初始化
    //------------------------------------------------------------

    @Override
    public void initViews(Bundle state) {
        // Stops any AudioPlayer playback that is prepared before the call audio starts.
        if (AudioPlayer.getInstance().isPrepared()) {
            AudioPlayer.getInstance().stop();
        }
        // Registering this activity as the manager's callback routes its join, decode, offline and
        // status events to the overrides below.
        rtcManager = AgoraCallManager.getInstance();
        rtcManager.setCallback(this);
        // 消息回调
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);

        // 清除通知
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all of the app's posted notifications when the call screen opens.
        if (null != nm) {
            nm.cancelAll();
        }

        // Marks a call screen as open. Both static starters return early while this is true, and
        // onDestroy resets it.
        UnreadPrefs.dynamicPointShown = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, 0);
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateReceiver);
        // The config comes from EXTRA_DATA, which the static starters set. Its master and video
        // flags choose every branch below.
        chatRoomConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (null == chatRoomConfig) {
            close();
        }
        // Voice calls show the zoom button from the start. Video calls show it only once remote
        // media arrives in setupRemoteView or setupVideoView.
        imgZoom.setVisibility(chatRoomConfig.isVideo() ? View.GONE : View.VISIBLE);
        rtcManager.init(this, chatRoomConfig);

        // Step 1 creates the RTC engine after RECORD_AUDIO is granted, plus CAMERA for video; see
        // PermissionRequestConsumer.
        requestCallPermissions(1);
        screenObserver = new ScreenStateMonitor(this);
        screenObserver.start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                LogUtil.error("Agora屏幕打开了");
                // Turning the screen on stops the NotificationService that onStop may have
                // started.
                stopNotificationService();
            }

            @Override
            public void onScreenOff() {
                LogUtil.error("Agora屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                LogUtil.error("Agora手机解锁了");
            }
        });
        screenObserverRegistered = true;
        // kickUser receives the current user's IM account. createRoom runs last, after the
        // callbacks, permission request and screen monitor are in place.
        presenter.kickUser(App.user.getImAccount());
        presenter.createRoom(chatRoomConfig);
    }

    //------------------------------------------------------------
    // 通话/摄像头权限
    //------------------------------------------------------------


    public final void stopNotificationService() {
        // stopService just returns false when the service is not running, so this can be called
        // from onScreenOn, onResume and onDestroy alike.
        Intent intent = new Intent(this, NotificationService.class);
        stopService(intent);
    }

    public boolean restartPending;

    /**
     * Requests RECORD_AUDIO, plus CAMERA for video, through RxPermissions, and returns without
     * asking when there is no config. The step tells the consumer what to do on grant: 1 sets up
     * the engine after launch, and 2 forwards the room config after the Agora config arrives or
     * after the user returns from settings.
     */
    @SuppressLint("CheckResult")
    public final void requestCallPermissions(final int step) {
        if (null == chatRoomConfig) {
            return;
        }
        RxPermissions builder = new RxPermissions(this);
        if (chatRoomConfig.isVideo()) {
            builder.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .subscribe(new PermissionRequestConsumer(this, step));
        } else {
            builder.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new PermissionRequestConsumer(this, step));
        }
    }

    /**
     * Runs when the presenter's scheduled timeout fires for a guest. It leaves the room with a
     * no-response reason and calls sendGift with the channel id and 1, whereas finishChatRoom
     * passes -1. Being static, it reaches the activity only through the consumer's host field.
     */
    private static class NoResponseTask implements Runnable {

        private final PermissionRequestConsumer consumer;

        public NoResponseTask(PermissionRequestConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void run() {
            consumer.host.presenter.enterRoom("挂断状态-->接收者无响应 自动离开");
            consumer.host.presenter.sendGift(consumer.host.chatRoomConfig.getChannelId(), 1);
        }
    }

    /**
     * Static consumer that holds an explicit host reference. Its step is fixed when it is built,
     * so each request gets its own instance.
     */
    private static class PermissionRequestConsumer implements Consumer<Boolean> {

        private final TencentChatRoomActivity host;
        private final int step;

        public PermissionRequestConsumer(TencentChatRoomActivity host, int step) {
            this.host = host;
            this.step = step;
        }

        @Override
        public void accept(Boolean granted) {
            // On denial, restartPending is set so that onRestart asks again with step 2 after the
            // user comes back from settings. The dialog cannot be closed by back or by an outside
            // touch, so only its two buttons move on.
            if (!granted) {
                host.restartPending = true;
                final PermissionRequireDialog dialog = new PermissionRequireDialog(host, "权限申请", host.chatRoomConfig.isVideo() ? "在设置-应用-心语-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" : "在设置-应用-心语-权限中开启麦克风权限，以正常使用语音、直播功能");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionDialogCallback(this, dialog));
                dialog.show();
            } else {
                host.restartPending = false;
                // For step 1, the engine is created, and video calls also get beauty video and the
                // local preview. The master then passes isVideo to setMicMuted and shows the
                // dialing tip. The guest calls stopRtcEngine, which plays the call tone, and arms
                // the no-response timeout.
                if (step == 1) {
                    host.rtcManager.createEngine();
                    if (host.chatRoomConfig.isVideo()) {
                        host.rtcManager.enableVideoWithBeauty();
                        host.createLocalViews();
                    }
                    if (host.chatRoomConfig.isMaster()) {
                        host.presenter.setMicMuted(host.chatRoomConfig.isVideo());
                        host.roomTip.setText("拨号中 ..");
                    } else {
                        host.stopRtcEngine();
                        host.presenter.scheduleTimeout(new NoResponseTask(this));
                    }
                } else if (step == 2) {
                    // For step 2, only the config is forwarded; it now carries the token and
                    // channel filled in by onAgoraConfigLoaded.
                    host.presenter.updateRoomConfig(host.chatRoomConfig);
                }
            }
        }
    }

    /**
     * Dialog listener tied to the consumer that showed the dialog, so it can read both the step
     * and the host.
     */
    private static class PermissionDialogCallback implements PermissionRequireDialog.PermissionRequireListener {

        private final PermissionRequestConsumer consumer;

        private final PermissionRequireDialog dialog;

        public PermissionDialogCallback(PermissionRequestConsumer consumer, PermissionRequireDialog dialog) {
            this.consumer = consumer;
            this.dialog = dialog;
        }

        /**
         * Cancelling drops the pending retry. For step 2 the config is still forwarded to the
         * presenter, exactly as on a grant.
         */
        @Override
        public void onCancel() {
            consumer.host.restartPending = false;
            if (consumer.step == 2) {
                consumer.host.presenter.updateRoomConfig(consumer.host.chatRoomConfig);
            }
        }

        /**
         * Opens the app settings and closes the dialog. restartPending stays true, so onRestart
         * asks again.
         */
        @Override
        public void onGoSettings() {
            ActivityNavigator.openAppSettings();
            dialog.dismiss();
        }
    }


    //------------------------------------------------------------
    // RTC 回调
    //------------------------------------------------------------
    @Override
    public void onAgoraConfigLoaded(AgoraBean bean) {
        // Receives the Agora token and channel and stores them in rtcManager and chatRoomConfig;
        // onAnswer, hangUpCall and the IM channel checks rely on them later. Only while
        // actionState is still the default does it request step-2 permissions and, for the master,
        // join the channel right away. The guest joins from onAnswer instead.
        roomTip.setText("正在等待对方接受邀请..");
        rtcManager.setAgoraInfo(bean);
        chatRoomConfig.setToken(bean.getToken());
        chatRoomConfig.setChannelId(bean.getChannelName());


        if (actionState == PERMISSION_DEFAULT) {
            requestCallPermissions(2);
            if (chatRoomConfig.isMaster() && null != rtcManager) {
                rtcManager.joinChannel(chatRoomConfig.getToken(), chatRoomConfig.getChannelId(), chatRoomConfig.isMaster());
            }
        }
    }

    @Override
    public void onCredentialLoaded(QCloudCredentialBean bean) {
    }

    @Override
    public void onFirstAudioDecoded(int uid) {
        // The first decoded remote audio already switches the screen to connected mode, for voice
        // and video calls alike.
        runOnUiThread(() -> setupRemoteView(uid));
    }

    /**
     * Records the remote uid in videoState and switches to the connected UI. If the floating
     * window service is bound, its voice timer starts from 0.
     */
    private void setupRemoteView(final int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        videoState = uid;
        setupConnectingUi();
        if (null != floatingService) {
            floatingService.startVoiceTimer(0L);
        }
    }

    @Override
    public void onUserOffline(int uid) {
        // The remote user going offline removes the remote view and then runs the same path as a
        // local hang-up.
        runOnUiThread(this::endCallSession);
    }

    @Override
    public void onRemoteVideoState(int uid) {
        runOnUiThread(() -> {
            setupVideoView(uid);
        });
    }

    /**
     * Builds the remote view for uid, which does nothing if one tagged with that uid exists, then
     * switches the UI. It hides the self container and empties the loading container, then binds
     * the local preview to localSurface again, because createLocalViews last bound it to the
     * loading view.
     */
    private void setupVideoView(final int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        videoState = uid;
        createRemoteView(uid);
        setupConnectingUi();
        rlSelfContainer.setVisibility(View.GONE);
        flLoadingContainer.removeAllViews();
        rtcManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurface, Constants.RENDER_MODE_HIDDEN, localUid));
    }

    @Override
    public void onLeaveSuccess() {
        // After leaving the channel, stopRtcEngine plays the call tone unless the activity is
        // finishing.
        stopRtcEngine();
    }

    @Override
    public void onSwitchCamera(AgoraRoomActionButton view) {
        // The two camera actions call different manager methods: flipCamera here and switchCamera
        // in onSwitchCameraAlt.
        if (rtcManager != null) {
            rtcManager.flipCamera();
        }
    }

    @Override
    public void onSwitchCameraAlt(AgoraRoomActionButton view) {
        if (rtcManager != null) {
            rtcManager.switchCamera();
        }
    }


    /**
     * Plays the call tone through rtcManager, but skips it once the activity is finishing so no
     * tone starts while closing.
     */
    public final void stopRtcEngine() {
        if (isFinishing()) return;
        if (null != rtcManager) {
            rtcManager.playCallTone();
        }
    }

    /**
     * Creates two local renderer surfaces, one in the main local container and one in the loading
     * overlay, both set as media overlays above other surfaces. The second setupLocalVideo call
     * leaves the preview on loadingView until setupVideoView moves it back to localSurface.
     */
    public final void createLocalViews() {
        localSurface = RtcEngine.CreateRendererView(getBaseContext());
        localSurface.setZOrderMediaOverlay(true);
        SurfaceView loadingView = RtcEngine.CreateRendererView(getBaseContext());
        loadingView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(localSurface);
        flLoadingContainer.addView(loadingView);
        rtcManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurface, Constants.RENDER_MODE_HIDDEN, localUid));
        rtcManager.getRtcEngine().setupLocalVideo(new VideoCanvas(loadingView, Constants.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * Detaches the remote surface and clears the field, so onResume will not rebuild it.
     */
    public final void removeRemoteView() {
        if (null != remoteSurface) {
            mRemoteContainer.removeView(remoteSurface);
        }
        remoteSurface = null;
    }

    /**
     * Searches the container for a child tagged with this uid. For example, if onRemoteVideoState
     * fires twice for uid 42, the second call finds the surface tagged 42 and returns without
     * adding another. Otherwise it adds a new surface, binds the remote stream to it and tags it
     * with the uid.
     */
    public final void createRemoteView(int uid) {
        View remote = null;
        for (int index = 0; index < mRemoteContainer.getChildCount(); index++) {
            View view = mRemoteContainer.getChildAt(index);
            if (view.getTag() instanceof Integer && (int) view.getTag() == uid) {
                remote = view;
            }
        }
        if (remote != null) {
            return;
        }
        remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(remoteSurface);
        rtcManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurface, Constants.RENDER_MODE_HIDDEN, uid));
        remoteSurface.setTag(uid);
    }

    @Override
    public void onJoinSuccess(int uid) {
        localUid = uid;
    }

    /**
     * Fills in the peer's name and avatar and picks the pre-call button layout from two flags.
     * Master with video gets OUTGOING_CALL_ALT, master with voice OUTGOING_CALL, guest with video
     * INCOMING_CALL_ALT, and guest with voice INCOMING_CALL. The master's video branch hides the
     * background, while the guest's video branch tints it with a SRC_ATOP color filter.
     */
    @Override
    public void onUserInfoLoaded(V2TIMUserFullInfo userInfo) {
        nickname.setText(userInfo.getNickName());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(userInfo.getFaceUrl())
                        .placeholder(R.drawable.icon_about_logo)
                        .into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this)
                        .load(userInfo.getFaceUrl())
                        .placeholder(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            }
        } else {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideHelper.with(this)
                        .load(userInfo.getFaceUrl())
                        .placeholder(R.drawable.icon_about_logo)
                        .into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(805306368, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideHelper.with(this)
                        .load(userInfo.getFaceUrl())
                        .placeholder(R.drawable.icon_about_logo)
                        .into(otherAvatar);
            }
            // Only the guest branch wakes the screen for the incoming call.
            ScreenUtils2.wakeUpScreen(true);
        }
    }

    /**
     * Switches to the connected state once remote media arrives. It calls presenter.exitRoom and
     * ensureLogin, shows the timer and stops the ringtone and vibration. The
     * CONNECTED_HANG_UP_ONLY mode set first is replaced later in the same call by CONNECTED_VIDEO
     * or CONNECTED_VOICE. The speakerphone ends up on for video and off for voice, and voice calls
     * also take the proximity lock.
     */
    public final void setupConnectingUi() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
        if (chatRoomConfig.isVideo()) {
            GlideHelper.with(this)
                    .clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        presenter.exitRoom();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.ensureLogin();
        rtcManager.stopRingtone();
        rtcManager.stopVibrate();
        if (chatRoomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            acquireProximityLock();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            // In voice mode, button index 2 starts as SPEAKER_OFF, which matches the speakerphone
            // being turned off just below.
            roomActionBtnContainer.getButton(2).setAction(ActionType.SPEAKER_OFF);
        }
        if (rtcManager != null) {
            rtcManager.setSpeakerphoneEnabled(chatRoomConfig.isVideo());
        }
    }

    /**
     * Join callback without a uid: shows the master's IM account as the name. For the master only,
     * it sets the outgoing layout with the logo as avatar; video hides the avatar and voice shows
     * it.
     */
    @Override
    public void onJoinSuccess() {
        nickname.setText(chatRoomConfig.getMasterImAccount());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
            }
            GlideHelper.with(this)
                    .load(R.drawable.icon_about_logo)
                    .placeholder(R.drawable.icon_about_logo)
                    .into(otherAvatar);
        }
    }

    /**
     * Ignores the duration and only shows a hung-up toast.
     */
    @Override
    public void onDurationUpdated(long duration) {
        showToast("已挂断");
    }

    /**
     * Stores the latest value in callDuration, which the floating window service receives on bind,
     * and shows it formatted.
     */
    @Override
    public void onCountdownTick(long millisUntilFinished) {
        callDuration = millisUntilFinished;
        tvTimer.setText(FormatUtils.formatDuration(millisUntilFinished));
    }

    @Override
    public void onMicStateChanged() {
        // Marking the call connected changes how phoneStateReceiver reacts to an answered phone
        // call. The rest unmutes the microphone and applies the same connected layout as
        // setupConnectingUi, but without exitRoom or stopping the ringtone.
        callConnected = true;
        rtcManager.setMicrophoneMuted(false);
        rtcManager.setSpeakerphoneEnabled(chatRoomConfig.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        presenter.ensureLogin();
        if (chatRoomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            roomActionBtnContainer.getButton(2).setAction(ActionType.SPEAKER_OFF);
            acquireProximityLock();
        }
    }

    /**
     * Only codes 30 and 60 produce a message: 30 as a centered toast and 60 as a normal toast.
     * Every other code is ignored.
     */
    @Override
    public void onStatusChanged(int code) {
        if (code == 30) {
            showCenterToast("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (code == 60) {
            showToast("对方无应答");
        }
    }

    /**
     * onMicOff calls unmuteMicrophone and sets the button to MIC_OFF, while onMicOn calls
     * muteMicrophone and sets MIC_ON. The button action is set even when rtcManager is null.
     */
    @Override
    public void onMicOff(AgoraRoomActionButton view) {
        if (rtcManager != null) {
            rtcManager.unmuteMicrophone();
        }
        view.setAction(ActionType.MIC_OFF);
    }

    /**
     * Undoes acquireProximityLock. It unregisters the sensor listener, releases the wake lock only
     * if held, and clears sensorListener so a later acquire can register again. It does nothing
     * when no lock was set up.
     */
    public final void releaseProximityLock() {
        if (sensorListener != null) {
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (null != sm) {
                sm.unregisterListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            sensorListener = null;
        }
    }

    /**
     * Unregisters the screen receiver and releases the call manager. onDestroy calls
     * RtcEngine.destroy right after this.
     */
    public final void releaseRtc() {
        if (null != screenObserver) {
            screenObserver.unregisterScreenReceiver();
        }
        if (null != rtcManager) {
            rtcManager.release();
        }
    }

    /**
     * With a wired headset plugged in, the speakerphone is forced off and the button keeps its
     * action. Otherwise the speakerphone is turned on and the button becomes SPEAKER_ON.
     */
    @Override
    public void onSpeakerOff(AgoraRoomActionButton view) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            rtcManager.setSpeakerphoneEnabled(false);
        } else {
            rtcManager.setSpeakerphoneEnabled(true);
            view.setAction(ActionType.SPEAKER_ON);
        }
    }

    @Override
    public void onMicOn(AgoraRoomActionButton view) {
        if (rtcManager != null) {
            rtcManager.muteMicrophone();
        }
        view.setAction(ActionType.MIC_ON);
    }

    @Override
    public void onSpeakerOn(AgoraRoomActionButton view) {
        // The reverse of onSpeakerOff: the speakerphone goes off and the button becomes
        // SPEAKER_OFF, both only when rtcManager exists.
        if (rtcManager != null) {
            rtcManager.setSpeakerphoneEnabled(false);
            view.setAction(ActionType.SPEAKER_OFF);
        }
    }

    @Override
    public void onCancel(AgoraRoomActionButton view) {
        // Records the cancel so that a late onAgoraConfigLoaded will not join, and the master also
        // leaves the room with a cancel reason. The screen closes only if a channel id is already
        // known.
        actionState = PERMISSION_CANCEL;
        if (chatRoomConfig.isMaster()) {
            presenter.enterRoom("挂断状态-->主动取消");
        }
        if (null != chatRoomConfig.getChannelId()) {
            finishChatRoom();
        }
    }

    @Override
    public void onAnswer(AgoraRoomActionButton view) {
        // Both roles join here with the token and channel from onAgoraConfigLoaded or from the
        // guest starter; a missing engine, token or channel shows a toast and leaves the call as
        // it is. After joining, the guest stops ringing, shows the connecting tip, resets the
        // video background and calls presenter.initRoom. The connected layout itself waits for
        // remote media.
        if (rtcManager == null) {
            showToast("获取声网sdk失败，请挂断后尝试重新连接！");
            return;
        }
        if (chatRoomConfig == null || chatRoomConfig.getToken() == null || chatRoomConfig.getChannelId() == null) {
            showToast("获取声网Token失败，请挂断后尝试重新连接！");
            return;
        }
        rtcManager.joinChannel(chatRoomConfig.getToken(), chatRoomConfig.getChannelId(), chatRoomConfig.isMaster());
        presenter.exitRoom();
        if (!chatRoomConfig.isMaster()) {
            rtcManager.stopRingtone();
            rtcManager.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
            if (chatRoomConfig.isVideo()) {
                GlideHelper.with(this)
                        .clear(bgImage);
                bgImage.setImageResource(R.drawable.bg_chat_room);
            }
            presenter.initRoom();
        }
    }

    @Override
    public void onHangUp(AgoraRoomActionButton view) {
        // Marks the call ended first, so onStop, which may run as the screen closes, skips the
        // notification and the floating window.
        callEnded = true;
        hangUpCall();
    }

    /**
     * Used for voice calls. It creates a proximity wake lock that is not reference counted, so
     * repeated acquire and release calls from the sensor never stack. The listener is registered
     * only once, and the lock itself is acquired only in onSensorChanged.
     */
    public final void acquireProximityLock() {
        if (sensorListener == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
            wakeLock.setReferenceCounted(false);
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorListener = new ProximitySensorListener();
            if (null != sm) {
                sm.registerListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    private void endCallSession() {
        // Calling removeRemoteView before hangUpCall leaves remoteSurface null, so onResume will
        // not rebuild it.
        removeRemoteView();
        hangUpCall();
    }

    //------------------------------------------------------------
    // 生命周期
    //------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebuilds the remote surface when the screen comes back. A new renderer replaces
            // every child of the remote container, is bound to the uid in videoState, and is
            // tagged with that uid so createRemoteView still finds it. Any exception is shown as a
            // toast.
            if (remoteSurface != null) {
                remoteSurface = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(remoteSurface);
                rtcManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurface, Constants.RENDER_MODE_HIDDEN, videoState));
                remoteSurface.setTag(videoState);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }
        stopNotificationService();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the call is still running: if the app is in the background the NotificationService
        // starts, and in every case the call is minimized or the overlay permission dialog is
        // shown.
        if (!AppForegroundChecker.isForeground(getContext())) {
            if (!callEnded) {
                NotificationService.start(this);
            }
        }
        if (!callEnded) {
            checkOverlayPermissionAndMinimize();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after a denial asks again with step 2, whichever step was denied. Coming
        // back from the floating window unbinds it.
        if (restartPending) {
            requestCallPermissions(2);
        }
        unbindFloatingService();
    }

    @Override
    public void onDestroy() {
        // Unbinds the floating window, then nulls the connection, so the later
        // unbindFloatingService call and any new bind attempt are skipped.
        unbindFloatingService();
        floatingServiceConnection = null;
        floatPosition = null;
        if (screenObserverRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        super.onDestroy();
        dismissLoading();
        unbindFloatingService();
        stopNotificationService();
        // Clears the open-call flag so the static starters accept a new call.
        UnreadPrefs.dynamicPointShown = false;
        callConnected = false;
        if (null != rtcManager) {
            rtcManager.stopRingtone();
        }
        if (null != rtcManager) {
            rtcManager.stopVibrate();
        }
        releaseProximityLock();

        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);

        releaseRtc();
        // The engine is destroyed after the manager is released and before the surfaces are
        // detached.
        RtcEngine.destroy();
        if (localSurface != null) {
            mLocalContainer.removeView(localSurface);
        }
        localSurface = null;
        if (remoteSurface != null) {
            mRemoteContainer.removeView(remoteSurface);
        }
        remoteSurface = null;
        // Marks every app task whose task id is -1 as excluded from recents.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (null != am) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (null != appTasks && appTasks.size() > 0) {
                for (int i = 0; i < appTasks.size(); i++) {
                    ActivityManager.AppTask appTask = appTasks.get(i);
                    if (appTask != null && appTask.getTaskInfo().id == -1) {
                        appTask.setExcludeFromRecents(true);
                    }
                }
            }
        }
    }

    /**
     * Counts agora_position_change events; onEventReceived uses it to skip the first one.
     */
    public int positionChangeCount = 0;

    @Override
    public void onEventReceived(TaggedEvent<?> e) {
        super.onEventReceived(e);
        // agora_close_float unbinds the floating window, agora_close_process ends the call like
        // the hang-up button, and agora_position_change stores the window position. With a count
        // of 0 the first position is dropped and the count becomes 1. The second and later events
        // replace floatPosition, which bindCall passes on at the next bind.
        switch (e.tag) {
            case "agora_close_float":
                unbindFloatingService();
                break;
            case "agora_close_process":
                callEnded = true;
                hangUpCall();
                break;
            case "agora_position_change":
                // 首次位置回调不记录
                if (positionChangeCount > 0) {
                    floatPosition = (AgoraFloatPositionBean) e.body;
                }
                positionChangeCount++;
                break;
        }
    }

    /**
     * Back is swallowed, so leaving the screen goes through hang-up, cancel or minimizing.
     */
    @Override
    public void onBackPressed() {
    }

    //------------------------------------------------------------
    // 权限回调 & 悬浮窗
    //------------------------------------------------------------

    @SuppressLint("CheckResult")
    public final void showOverlayPermissionDialog() {
        // On confirm, opens the system overlay permission screen for this package with
        // REQUEST_CODE_OVERLAY; cancel only closes the dialog.
        final CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-心语-权限中开启悬浮窗权限，以正常使用心语功能")
                .setCancelText("取消")
                .setConfirmText("开启").build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            }
        });
        dialog.show();
    }

    /**
     * Minimizing needs the draw-over-apps permission. Without it, only the dialog is shown and the
     * task is not moved to the back.
     */
    public final void checkOverlayPermissionAndMinimize() {
        if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        } else {
            minimizeToFloatingWindow();
        }
    }

    /**
     * Sends the whole task to the back, then binds the floating service with BIND_AUTO_CREATE, and
     * onServiceConnected completes the handover. The bind is skipped once onDestroy has nulled the
     * connection.
     */
    public void minimizeToFloatingWindow() {
        moveTaskToBack(true);
        if (null != floatingServiceConnection) {
            bindService(new Intent(this, ChatRoomAgoraFloatingViewService.class), floatingServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds only when a binding is live and the connection still exists, so the repeated calls
     * in onDestroy do nothing after the first.
     */
    public void unbindFloatingService() {
        if (serviceBound) {
            if (null != floatingServiceConnection) {
                unbindService(floatingServiceConnection);
                serviceBound = false;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room_agora;
    }

    /**
     * The close-float button uses the same minimize path as onStop.
     */
    @OnClick({R.id.iv_close_float})
    public void onClicked() {
        checkOverlayPermissionAndMinimize();
    }

    /**
     * Outgoing-call starter: builds a master config from the logged-in user plus the receiver and
     * launches ChatRoomAgoraActivity with it under EXTRA_DATA. It returns without starting while a
     * call screen is open or when no user is logged in.
     */
    public static void startMasterChatRoom(Context context, String receiverUserId, String receiverImAccount, boolean video) {
        if (UnreadPrefs.dynamicPointShown) {
            return;
        }
        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, ChatRoomAgoraActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getId()));
        config.setMasterImAccount(App.user.getImAccount());
        config.setReceiverImAccount(receiverImAccount);
        config.setReceiverUserId(receiverUserId);
        config.setVideo(video);
        intent.putExtra(EXTRA_DATA, config);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Incoming-call starter: the caller's ids, channel and token come from the arguments and the
     * current user becomes the receiver, so onAnswer can join without waiting for
     * onAgoraConfigLoaded. It uses the same guards as startMasterChatRoom.
     */
    public static void startGuestChatRoom(Context context, String masterUserId, String masterImAccount, String channelId, String token, boolean video) {
        if (UnreadPrefs.dynamicPointShown) {
            return;
        }
        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, ChatRoomAgoraActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(masterUserId);
        config.setMasterImAccount(masterImAccount);
        config.setChannelId(channelId);
        config.setToken(token);
        config.setReceiverUserId(String.valueOf(App.user.getId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(video);
        intent.putExtra(EXTRA_DATA, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //------------------------------------------------------------
    // 距离传感器
    //------------------------------------------------------------

    public class ProximitySensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }

        /**
         * A reading of 0.0, meaning something is near the proximity sensor, acquires the proximity
         * wake lock, which turns the screen off; any other reading releases it. Because the lock
         * is not reference counted, one release undoes any number of acquires.
         */
        @SuppressLint("WakelockTimeout")
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (0.0F == event.values[0]) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one in finishChatRoom, lets IntentQueue start the next
        // queued activity.
        super.finish();
        IntentQueue.getInstance().startNextActivity();
    }

    /**
     * Handles call-control commands sent as IM custom messages. Text messages rejected by
     * PhoneValidator.isUnsupported stop here. Other text messages and non-custom types fall
     * through and are ignored.
     */
    public void onCustomMessageReceived(V2TIMMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String message = msg.getTextElem().getText();
            if (PhoneValidator.isUnsupported(message)) {
                return;
            }
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(msg.getCustomElem().getData())) {
                return;
            }
            byte[] data = msg.getCustomElem().getData();
            try {
                // The custom payload is parsed as JSON into AgoraChatRoom, and a parse error is
                // printed and ignored. Only commands whose channel id equals this call's channel
                // take effect.
                AgoraChatRoom ccm = new Gson().fromJson(new String(data), AgoraChatRoom.class);
                if (null != ccm) {
                    // A guest receiving a sender cancel shows a toast, turns the presenter speaker
                    // off and closes. A master receiving a receiver refusal closes. Either role
                    // receiving a receiver finish closes.
                    if (!chatRoomConfig.isMaster() && (ccm.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VOICE || ccm.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VIDEO) && TextUtils.equals(ccm.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("对方已取消通话");
                        presenter.setSpeakerOn(false);
                        finishChatRoom();
                    } else if (chatRoomConfig.isMaster() && (ccm.getCmd() == AgoraConstants.RECEIVER_REFUSE_VOICE || ccm.getCmd() == AgoraConstants.RECEIVER_REFUSE_VIDEO) && TextUtils.equals(ccm.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("对方拒绝了通话");
                        finishChatRoom();
                    } else if ((ccm.getCmd() == AgoraConstants.RECEIVER_FINISH_VOICE || ccm.getCmd() == AgoraConstants.RECEIVER_FINISH_VIDEO) && TextUtils.equals(ccm.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("通话已结束");

                        finishChatRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared hang-up path: exitRoom on the presenter first. In connected mode it turns the speaker
     * on and shows the ended toast. Before connection, the guest stops ringing and destroys the
     * room, while the master does nothing more here. The screen closes only once a channel id is
     * known.
     */
    public final void hangUpCall() {
        presenter.exitRoom();
        if (roomActionBtnContainer.isConnectedMode()) {
            presenter.setSpeakerOn(true);
            showToast("通话已结束");
        } else {
            if (!chatRoomConfig.isMaster()) {
                rtcManager.stopRingtone();
                rtcManager.stopVibrate();
                presenter.destroyRoom();
            }
        }
        if (null != chatRoomConfig.getChannelId()) {
            finishChatRoom();
        }
    }

    /**
     * Marks the call ended so onStop does not minimize, and calls sendGift with the channel and -1
     * when a channel exists. Then it finishes, which also starts the next queued activity.
     */
    public final void finishChatRoom() {
        callEnded = true;

        if (chatRoomConfig != null && chatRoomConfig.getChannelId() != null) {
            presenter.sendGift(chatRoomConfig.getChannelId(), -1);
        }
        finish();
    }

}
