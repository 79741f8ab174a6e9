/*
 * Runs a one-to-one voice or video call screen: Agora RTC carries the media, and Tencent IM custom
 * messages carry the cancel, refuse and finish signals. One of the two static starters builds a
 * ChatRoomConfig for the caller or the callee. onContentViewSet then reads the config, initialises
 * AgoraManager and requests permissions. After that, the caller creates a channel while the callee
 * rings and waits for an answer. Engine callbacks (AgoraController), presenter callbacks
 * (AgoraChatRoomContract.View) and button callbacks all switch the button mode and view visibility
 * on shared fields such as mConfig, connectOn, clickCancel and isFinishPage. Stopping the activity
 * without ending the call moves it into a bound FloatingViewService window and starts
 * NotificationService; onDestroy leaves the channel and destroys the engine.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.constant.AgoraConstants;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.ScreenListener;
import com.quanevan.qingshuo.helper.DelayIntentDispatcher;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.contract.AgoraChatRoomContract;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.chat.floatChat.service.FloatingViewService;
import com.quanevan.qingshuo.module.chat.presenter.AgoraRoomPresenterImpl;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton.ActionType;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer.AgoraRoomMode;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.ui.xgreceiver.NotificationService;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.ConversationUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.quanevan.qingshuo.utils.ProcessStateUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.functions.Consumer;

/**
 * Plays three roles: the presenter's view, the listener for the action buttons, and the
 * AgoraManager controller that receives engine events. Engine events touch views, so they are
 * posted to the main thread.
 */
public class AgoraChatRoomActivity extends MVPActivity<AgoraRoomPresenterImpl> implements AgoraChatRoomContract.View, AgoraRoomActionButton.ActionButtonListener, AgoraManager.AgoraController {

    public static final String TAG = "AgoraChatRoomActivity2";
    /**
     * Intent key under which both starters put the Parcelable ChatRoomConfig, and from which
     * onContentViewSet reads it.
     */
    public final static String EXTRA_DATA = "data";
    /**
     * Null until onContentViewSet reads it. The callee gets channel id and token at launch; the
     * caller gets them later in onLoadAgoraInfo, which writes them into this same object.
     */
    private ChatRoomConfig mConfig;

    private AgoraManager agoraManager;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.room_action_btn_container)
    AgoraRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;
    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;
    @BindView(R.id.remote_video_view_container)
    RelativeLayout mRemoteContainer;
    @BindView(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;

    /**
     * Stays 0 until the user presses cancel, then becomes 1. A later onLoadAgoraInfo checks it and
     * skips permission preparation and joining, so a cancelled call does not connect.
     */
    private int clickCancel = 0;
    /**
     * True while the permission dialog is up after a denial. onRestart uses it to recheck with
     * type 2 when the user comes back from system settings.
     */
    private boolean preparePermission;
    /**
     * Latest elapsed call time in milliseconds from onRoomTimer. It is handed to the floating
     * service when it binds.
     */
    private long roomTimeDuring;
    /**
     * Set only at the end of onContentViewSet. onDestroy unregisters the phone-state receiver only
     * when this is true.
     */
    private boolean isRegister = false;
    private ScreenListener screenListener;
    /**
     * Proximity wake lock and its sensor listener. registerSensorListener creates both lazily, and
     * only voice calls reach it.
     */
    private PowerManager.WakeLock screenWakeLock;
    private SensorToWakeListener sensorToWakeListener = null;
    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that is not
     * bound. Set in onServiceConnected and cleared in stopVideoService.
     */
    private boolean isServiceConnected = false;
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 100;
    /**
     * Last floating-window position taken from an agora_position_change event. It is passed to the
     * service on the next bind.
     */
    private AgoraFloatPositionBean floatPositionBean;

    // 同一个实例用于注册和注销
    private final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            // Every incoming IM message is handed to onNewMessages; its boolean result is not used
            // here.
            onNewMessages(msg);
        }
    };

    /**
     * Starts the caller side. It returns silently if a call screen is already open or nobody is
     * logged in. If the user is hosting a live room it shows a toast and aborts; if only watching
     * one, it posts live_exit first. The current user becomes the master, and the channel id and
     * token stay empty until the presenter creates the channel. NEW_TASK is added for non-Activity
     * contexts, because Android requires it to start an activity from one.
     */
    public static void masterStart(final Context context, final String receiverUserId, final String receiverImAccount, final boolean isVideo) {
        if (UserBehaviorHelper.chatRoomIng) {
            return;
        }
        if (!App.isLoggedIn()) {
            return;
        }
        if (UserBehaviorHelper.isLiveRoomIng) {
            if (UserBehaviorHelper.isLiveRoomMaster) {
                ToastManager.getInstance().show("请先关闭您的直播间");
                return;
            } else {
                EventHelper.postByTag("live_exit");
            }
        }
        Intent intent = new Intent(context, AgoraChatRoomActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getId()));
        config.setMasterImAccount(App.user.getImAccount());
        config.setReceiverImAccount(receiverImAccount);
        config.setReceiverUserId(receiverUserId);
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the callee side from a received invitation. Channel id and token come from the
     * caller, and the current user fills the receiver fields. Unlike masterStart, it does not
     * check the live-room state.
     */
    public static void receiverStart(final Context context, String masterUserId, String masterImAccount, String channelId, String token, final boolean isVideo) {
        if (UserBehaviorHelper.chatRoomIng) {
            return;
        }
        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, AgoraChatRoomActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(masterUserId);
        config.setMasterImAccount(masterImAccount);
        config.setChannelId(channelId);
        config.setToken(token);
        config.setReceiverUserId(String.valueOf(App.user.getId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the dispatcher is only consulted once this screen is already
        // finishing.
        DelayIntentDispatcher.getInstance().consumeDelayActivity();
    }


    /**
     * Setup order matters here. Call state and listeners are installed before the config check,
     * and AgoraManager.init must run before checkPermissionToPrepare(1), which calls
     * initializeEngine. If no config arrived, the screen closes straight away.
     */
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Stops any AudioVoiceHelper playback so it does not overlap call audio.
        if (AudioVoiceHelper.getInstance().isStart()) {
            AudioVoiceHelper.getInstance().stop();
        }

        agoraManager = AgoraManager.getInstance();
        agoraManager.setAgoraControllerOnClickListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            // Clears every notification this app has posted.
            systemService.cancelAll();
        }
        // Global flag that makes masterStart and receiverStart return early while this screen
        // exists; onDestroy resets it to false.
        UserBehaviorHelper.chatRoomIng = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BarUtils.setStatusBarAlpha(this, 0);
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateChangedReceiver);
        mConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (mConfig == null) {
            close();
            return;
        }
        // Voice calls can float from the start. Video calls show the zoom button only once remote
        // media arrives (onRemoteVideoStateChanged or onFirstRemoteAudioDecoded).
        imgZoom.setVisibility(mConfig.isVideo() ? View.GONE : View.VISIBLE);
        agoraManager.init(this, mConfig);
        checkPermissionToPrepare(1);
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Logger.e("Agora屏幕打开了");
                // Turning the screen on stops the NotificationService that onStop may have
                // started.
                stopServer();
            }

            @Override
            public void onScreenOff() {
                Logger.e("Agora屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                Logger.e("Agora手机解锁了");
            }
        });
        isRegister = true;
        mPresenter.setNickName(App.user.getNickname());
        mPresenter.getTencentSign();
        mPresenter.initUserInfo(mConfig);
    }

    //-----------------------------------------------------------声网视频-----------------------------------------------------------
    private SurfaceView mLocalView;
    /**
     * Renderer for the remote user. onResume recreates it and removeRemoteVideo and onDestroy drop
     * it; a non-null value tells onResume a remote video is showing.
     */
    private SurfaceView mRemoteView;
    /**
     * Local uid reported by onJoinChannelSuccess, used when binding local video canvases.
     */
    private int selfUId;
    /**
     * Remote uid from the first remote video or audio event. onResume uses it to rebind remote
     * video, and it is handed to the floating service.
     */
    private int receiveId;

    @Override
    public void onJoinChannelSuccess(int localUId) {
        selfUId = localUId;
    }

    /**
     * Remote video arrived. The method attaches the remote view, switches to connected mode, and
     * hides the self container. It also empties the loading container, whose preview view holds
     * the latest local canvas from setupLocalVideo. Local video is then bound back to mLocalView;
     * without that rebind, the local preview would point at a removed surface.
     */
    @Override
    public void onRemoteVideoStateChanged(int uId) {
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            receiveId = uId;
            setupRemoteVideo(uId);
            onReceiverIn();
            rlSelfContainer.setVisibility(View.GONE);
            flLoadingContainer.removeAllViews();
            agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
        });
    }

    @Override
    public void onFirstRemoteAudioDecoded(int uId) {
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            receiveId = uId;
            onReceiverIn();
            // Only set when the floating service is currently bound.
            if (binderServer != null) {
                binderServer.setStatus(0L);
            }
        });
    }

    @Override
    public void onUserOffline(int uid) {
        runOnUiThread(() -> {
            // The remote user left, so the call ends from this side too: hangupPhone ends or
            // rejects the call and leaves the channel.
            removeRemoteVideo();
            hangupPhone();
        });
    }

    /**
     * Shared by the remote-video and remote-audio events, so it can run more than once per call.
     * The hang-up-only mode set first is overridden at the end by the connected mode for video or
     * voice. Video uses the speakerphone; voice uses the earpiece, with proximity screen-off
     * enabled.
     */
    private void onReceiverIn() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
        if (mConfig.isVideo()) {
            GlideApp.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        mPresenter.cancelRoomCountDown();
        tvTimer.setVisibility(View.VISIBLE);
        mPresenter.startRoomTimer();
        agoraManager.cancelRing();
        agoraManager.cancelVibrator();
        if (mConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            registerSensorListener();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            // Button at index 2 is set to SPEAKER_OFF so its state matches the speakerphone being
            // disabled a few lines below.
            roomActionBtnContainer.getButton(2)
                    .setAction(ActionType.SPEAKER_OFF);
        }
        if (agoraManager != null) {
            agoraManager.setEnableSpeakerphone(mConfig.isVideo());
        }
    }

    /**
     * Does nothing if a remote-container child is already tagged with this uid. For example, a
     * second event for uid 42 finds the view tagged 42 and returns, so views do not stack.
     * Otherwise it creates a renderer, binds it to the uid and tags it.
     */
    private void setupRemoteVideo(int uid) {
        int count = mRemoteContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = mRemoteContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }
        if (view != null) {
            return;
        }
        mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(mRemoteView);
        agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        mRemoteView.setTag(uid);
    }

    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    /**
     * Creates two local preview surfaces: one in the small local container and one in the loading
     * container shown while dialing. Both are placed over other media surfaces. The second
     * setupLocalVideo call replaces the first canvas, so the preview renders in the loading view
     * until onRemoteVideoStateChanged rebinds mLocalView.
     */
    private void setupLocalVideo() {
        mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        mLocalView.setZOrderMediaOverlay(true);
        SurfaceView loadingView = RtcEngine.CreateRendererView(getBaseContext());
        loadingView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(mLocalView);
        flLoadingContainer.addView(loadingView);
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(loadingView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
    }

    /**
     * Type 1 is the first setup: initialise the engine, add video config and local views, then
     * either create the channel (caller) or ring and start the no-response timer (callee). Type 2
     * calls presenter.prepare; it runs after channel info arrives or after returning from
     * settings. On denial, a non-cancellable dialog opens, and cancelling it still prepares for
     * type 2 but does nothing more for type 1.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionToPrepare(int type) {
        if (mConfig == null) return;
        PermissionManager permission = PermissionManager.with(this);
        (mConfig.isVideo()
                ? permission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : permission.request(Manifest.permission.RECORD_AUDIO)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) {
                if (!isGranted) {
                    preparePermission = true;
                    String subTitle = "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能";
                    // The message mentions the camera only for video calls, which are the only
                    // ones that also request CAMERA.
                    if (mConfig.isVideo()) {
                        subTitle = "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能";
                    }
                    PermissionRequireDialog dialog = new PermissionRequireDialog(AgoraChatRoomActivity.this, "权限申请", subTitle);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                        @Override
                        public void onCancel() {
                            preparePermission = false;
                            if (type == 2) {
                                mPresenter.prepare(mConfig);
                            }
                        }

                        @Override
                        public void onGoSettings() {
                            IntentUtils.toSetting();
                        }
                    });
                    dialog.show();
                } else {
                    preparePermission = false;
                    if (type == 1) {
                        agoraManager.initializeEngine();
                        if (mConfig.isVideo()) {
                            agoraManager.setupVideoConfig();
                            setupLocalVideo();
                        }
                        if (mConfig.isMaster()) {
                            mPresenter.createChannel(mConfig.isVideo());
                            roomTip.setText("拨号中 ..");
                        } else {
                            //来电响铃
                            startRingTip();

                            //接收者无响应时自动挂断
                            mPresenter.startNotResponse(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.cancelCall("挂断状态-->接收者无响应 自动离开");
                                    mPresenter.leaveChannel(mConfig.getChannelId());
                                }
                            });
                        }
                    } else if (type == 2) {
                        mPresenter.prepare(mConfig);
                    }
                }
            }
        });
    }

    /**
     * Runs once per listener lifetime because of the null check. The wake lock is not reference
     * counted, so one release undoes any number of acquires. Without a proximity sensor manager,
     * no listener is registered, but the lock is still created.
     */
    private void registerSensorListener() {
        if (sensorToWakeListener == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            screenWakeLock = powerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
            screenWakeLock.setReferenceCounted(false);
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorToWakeListener = new SensorToWakeListener();
            if (sensorManager != null) {
                sensorManager.registerListener(sensorToWakeListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * A proximity reading of exactly 0 acquires the screen-off wake lock, and any other value
     * releases it. For example, readings 0 then 5 turn the screen off and then back on.
     */
    private class SensorToWakeListener implements SensorEventListener {
        @Override
        @SuppressLint("WakelockTimeout")
        public void onSensorChanged(SensorEvent event) {
            if (0 == event.values[0]) {
                screenWakeLock.acquire();
            } else {
                screenWakeLock.release();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Nulls the listener so registerSensorListener can create a new one. It releases the lock only
     * if held, so it can be called whether or not a voice call connected.
     */
    private void unregisterSensorListener() {
        if (sensorToWakeListener != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorToWakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            sensorToWakeListener = null;
        }
        if (screenWakeLock != null && screenWakeLock.isHeld()) {
            screenWakeLock.release();
        }
    }

    //-----------------------------------------------------------声网视频---------------------------------------------------------

    @Override
    public void onPrepareOver() {
        // The ring starts only when the presenter reports preparation done; startRingTip skips it
        // if the activity is finishing.
        startRingTip();
    }

    /**
     * Sets the other party's name, then picks one of four layouts from role and media type.
     * Outgoing video hides the background image. Incoming video darkens it with 0x30000000, which
     * is black at alpha 0x30 (48/255, about 19 percent). Only the callee wakes the screen.
     */
    @Override
    public void onLoadUserData(TIMUserProfile profile) {
        nickname.setText(profile.getNickName());
        if (mConfig.isMaster()) {//主动方
            if (mConfig.isVideo()) {//视频通话主动方
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(profile.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {//语音通话主动方
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(profile.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {//被动方
            if (mConfig.isVideo()) {//视频通话被动方
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideApp.with(this).load(profile.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {//语音通话被动方
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideApp.with(this).load(profile.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
            ScreenUtils.wakeScreen(true);
        }
    }

    @Override
    public void onLoadError() {
        // The fallback name is the other party's IM account. Only the caller's side updates the buttons
        // on failure.
        nickname.setText(mConfig.isMaster() ? mConfig.getReceiverImAccount() : mConfig.getMasterImAccount());
        if (mConfig.isMaster()) {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void onLoadAgoraInfo(AgoraBean agoraBean) {
        roomTip.setText("正在等待对方接受邀请..");
        agoraManager.setAgoraBean(agoraBean);
        mConfig.setToken(agoraBean.getToken());
        mConfig.setChannelId(agoraBean.getChannelName());
        if (clickCancel == 0) {
            checkPermissionToPrepare(2);
            if (mConfig.isMaster() && agoraManager != null) {
                agoraManager.initEngineAndJoinChannel(mConfig.getToken(), mConfig.getChannelId());
            }
        }
    }

    @Override
    public void updateTip(int msgTip) {
        // Only the values 30 and 60 produce a message; any other value is ignored.
        if (msgTip == 30) {
            showToastCenter("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (msgTip == 60) {
            showToast("对方无应答");
        }
    }

    @Override
    public void joinChannelFail(String msg) {
    }

    @Override
    public void receiveNotResponse(long time) {
        showToast("已挂断");
    }

    /**
     * True once this screen is ending on purpose (hang-up, leave, or the close-process event).
     * onStop then skips the notification service and floating window.
     */
    private boolean isFinishPage;

    @Override
    public void onBackPressed() {
        // The back key is ignored, so the call ends only through the buttons, signalling or remote
        // events.
        return;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_agora_chat_room2;
    }

    @Override
    public void onAcceptCall() {
        connectOn = true;
        agoraManager.muteLocalAudioStream(false);
        // Same audio routing as onReceiverIn: speakerphone for video, earpiece for voice.
        agoraManager.setEnableSpeakerphone(mConfig.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        mPresenter.startRoomTimer();
        if (mConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            roomActionBtnContainer.getButton(2)
                    .setAction(ActionType.SPEAKER_OFF);
            registerSensorListener();
        }
    }

    private void startRingTip() {
        if (isFinishing()) return;
        if (agoraManager != null) {
            agoraManager.startRingTip();
        }
    }

    /**
     * Setting clickCancel first stops a later onLoadAgoraInfo from joining. Only the caller sends
     * a cancel. The screen leaves and finishes here only when a channel id is already known.
     */
    @Override
    public void onCancel(AgoraRoomActionButton view) {
        clickCancel = 1;
        if (mConfig.isMaster()) {
            mPresenter.cancelCall("挂断状态-->主动取消");
        }
        if (mConfig.getChannelId() != null) {
            leaveChannelRoom();
        }
    }

    @Override
    public void onHangUp(AgoraRoomActionButton view) {
        isFinishPage = true;
        hangupPhone();
    }

    /**
     * In a connected mode the call is ended for both sides. Before connecting, a callee stops
     * ringing and rejects, while a caller sends nothing here. Either way, the channel is left if
     * its id is known.
     */
    private void hangupPhone() {
        mPresenter.cancelRoomCountDown();
        if (roomActionBtnContainer.isConnectedMode()) {
            mPresenter.endCall();
            showToast("通话已结束");
        } else {
            if (!mConfig.isMaster()) {
                agoraManager.cancelRing();
                agoraManager.cancelVibrator();
                mPresenter.rejectCall();
            }
        }
        if (mConfig.getChannelId() != null) {
            leaveChannelRoom();
        }
    }

    /**
     * Joins only when the manager, token and channel id are all present; otherwise it shows a
     * toast and the call stays ringing. The caller just joins. The callee also stops ringing,
     * shows a connecting state and sends the accept; the connected layout comes later from
     * onAcceptCall or onReceiverIn.
     */
    @Override
    public void onAnswer(AgoraRoomActionButton view) {
        if (agoraManager == null) {
            showToast("获取声网sdk失败，请挂断后尝试重新连接！");
            return;
        }
        if (mConfig == null
                || mConfig.getToken() == null
                || mConfig.getChannelId() == null) {
            showToast("获取声网Token失败，请挂断后尝试重新连接！");
            return;
        }
        agoraManager.initEngineAndJoinChannel(mConfig.getToken(), mConfig.getChannelId());
        mPresenter.cancelRoomCountDown();
        if (!mConfig.isMaster()) {
            agoraManager.cancelRing();
            agoraManager.cancelVibrator();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
            if (mConfig.isVideo()) {
                GlideApp.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.bg_chat_room);
            }
            mPresenter.acceptCall();
        }
    }

    @Override
    public void onMicOn(AgoraRoomActionButton view) {
        if (agoraManager != null) {
            agoraManager.onMicOnActionClick();
        }
        view.setAction(ActionType.MIC_ON);
    }

    @Override
    public void onMicOff(AgoraRoomActionButton view) {
        if (agoraManager != null) {
            agoraManager.onMicOffActionClick();
        }
        view.setAction(ActionType.MIC_OFF);
    }

    /**
     * With a wired headset plugged in, the speaker is forced off and the button keeps its current
     * action, so tapping does nothing visible.
     */
    @Override
    public void onSpeakerOn(AgoraRoomActionButton view) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            agoraManager.setEnableSpeakerphone(false);
        } else {
            agoraManager.setEnableSpeakerphone(true);
            view.setAction(ActionType.SPEAKER_ON);
        }
    }

    @Override
    public void onSpeakerOff(AgoraRoomActionButton view) {
        if (agoraManager != null) {
            agoraManager.setEnableSpeakerphone(false);
            view.setAction(ActionType.SPEAKER_OFF);
        }
    }

    @Override
    public void onSwitchCamera(AgoraRoomActionButton view) {
        if (agoraManager != null) {
            agoraManager.onCameraFrontActionClick();
        }
    }

    @Override
    public void onSwitchCameraAlt(AgoraRoomActionButton view) {
        if (agoraManager != null) {
            agoraManager.onCameraBehindActionClick();
        }
    }

    @Override
    public void setTencentSign(QCloudCredentialBean data) {
        if (agoraManager != null) {
            agoraManager.setTencentBean(data);
        }
    }

    @Override
    public void onRoomTimer(long timeInMillis) {
        // Stored so a floating window started later can continue from the same elapsed time.
        roomTimeDuring = timeInMillis;
        tvTimer.setText(FormatUtils.formatTime(timeInMillis));
    }

    /**
     * Always returns false. Text messages are only checked for phone numbers and then ignored.
     * Custom messages are parsed from JSON (default charset, UTF-8 on Android) and acted on only
     * when their channel id equals this call's. The callee handles a caller cancel, the caller
     * handles a refusal, and either side handles a finish. Parse errors are caught and printed.
     */
    public boolean onNewMessages(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) return false;
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//文本消息
            V2TIMTextElem textElem = v2TIMMessage.getTextElem();
            String text = textElem.getText();
            boolean judge = ConversationUtils.judgeMessageContainerPhone(text);
            if (judge) {
                return false;
            }
        }
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//自定义消息
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if (EmptyUtils.isEmpty(customElem.getData())) return false;
            byte[] data = customElem.getData();
            try {
                AgoraChatRoom message = new Gson().fromJson(new String(data), AgoraChatRoom.class);
                if (message != null) {
                    if (!mConfig.isMaster() && (message.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VOICE || message.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VIDEO)
                            && TextUtils.equals(message.getChannelId(), mConfig.getChannelId())) {
                        showToast("对方已取消通话");
                        // Only a caller-side cancel disconnects the room through the presenter
                        // before leaving.
                        mPresenter.disconnectRoom(false);
                        leaveChannelRoom();
                    } else if (mConfig.isMaster() && (message.getCmd() == AgoraConstants.RECEIVER_REFUSE_VOICE || message.getCmd() == AgoraConstants.RECEIVER_REFUSE_VIDEO)
                            && TextUtils.equals(message.getChannelId(), mConfig.getChannelId())) {
                        showToast("对方拒绝了通话");
                        leaveChannelRoom();
                    } else if ((message.getCmd() == AgoraConstants.RECEIVER_FINISH_VOICE || message.getCmd() == AgoraConstants.RECEIVER_FINISH_VIDEO)
                            && TextUtils.equals(message.getChannelId(), mConfig.getChannelId())) {
                        showToast("通话已结束");
                        leaveChannelRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The presenter is told to leave only when a channel id exists, but the activity always
     * finishes.
     */
    private void leaveChannelRoom() {
        isFinishPage = true;
        if (mConfig != null && mConfig.getChannelId() != null) {
            mPresenter.leaveChannel(mConfig.getChannelId());
        }
        finish();
    }


    //-----------------------------------------------------------生命周期------------------------------------------------------
    @Override
    protected void onRestart() {
        super.onRestart();
        if (preparePermission) {
            checkPermissionToPrepare(2);
        }
        stopVideoService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Starts the notification service only when the whole app is in the background and the
        // call is still running.
        if (!ProcessStateUtils.isAppOnForeground(getContext()) && !isFinishPage) {
            NotificationService.startSelf(this);
        }
        // Any stop while the call is live, such as pressing home, turns the call into a floating
        // window.
        if (!isFinishPage) {
            showFloatingView();
        }
    }

    private boolean connectOn;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If a remote video was showing, a new renderer replaces all remote views and is bound
            // again to receiveId with the same tag. Any exception is shown as a toast rather than
            // thrown.
            if (mRemoteView != null) {
                mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(mRemoteView);
                agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, receiveId));
                mRemoteView.setTag(receiveId);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }
        stopServer();

    }

    private void stopServer() {
        Intent service = new Intent(this, NotificationService.class);
        stopService(service);
    }

    /**
     * Unregisters the phone receiver only if registration finished. It unbinds the floating
     * service and nulls the connection so startVideoService cannot bind again. It clears the
     * global call flag, stops ring, vibration and proximity handling, and removes the IM listener.
     * leaveChannel runs before RtcEngine.destroy so the channel is left while the engine still
     * exists.
     */
    @Override
    protected void onDestroy() {
        floatPositionBean = null;
        if (isRegister) {
            PhoneStateHelper.unregister(this, phoneStateChangedReceiver);
        }
        super.onDestroy();
        dismissLoadingDialog();
        stopVideoService();
        mVideoServiceConnection = null;
        stopServer();
        UserBehaviorHelper.chatRoomIng = false;
        connectOn = false;
        if (agoraManager != null) {
            agoraManager.cancelRing();
        }
        if (agoraManager != null) {
            agoraManager.cancelVibrator();
        }
        unregisterSensorListener();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        leaveChannel();
        RtcEngine.destroy();
        if (mLocalView != null) {
            mLocalContainer.removeView(mLocalView);
        }
        mLocalView = null;
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    /**
     * Besides leaving the Agora channel, it also stops the screen on/off listener.
     */
    private void leaveChannel() {
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        if (agoraManager != null) {
            agoraManager.leaveChannel();
        }
    }

    /**
     * Of all phone events, only the start of an outgoing system call acts on this call. The
     * receiver signals the end through the presenter but does not leave the channel itself.
     */
    private PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateChangedReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onIncomingCallEnded(Context context, String number, long start, long end) {
        }

        @Override
        public void onOutgoingCallStarted(Context ctx, String number, long start) {
            disconnect();
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {
        }

        @Override
        public void onIncomingCallReceived(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {
        }

        // Once connected, the call is ended. Before that, the caller cancels and the callee
        // rejects. Nothing happens without a presenter.
        private void disconnect() {
            if (mPresenter != null) {
                if (connectOn) {
                    mPresenter.endCall();
                } else if (mConfig.isMaster()) {
                    mPresenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
                } else {
                    mPresenter.rejectCall();
                }
            }
        }
    };
    //-----------------------------悬浮窗-----------------------------

    @OnClick(R.id.img_zoom)
    void onClicked() {
        showFloatingView();
    }

    /**
     * Android 5.1 (API 22) and lower have no runtime overlay permission, so the service starts
     * directly. Newer versions check canDrawOverlays and otherwise show the permission dialog.
     */
    private void showFloatingView() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startVideoService();
        } else {
            if (!Settings.canDrawOverlays(this)) {
                floatPermission();
            } else {
                startVideoService();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void floatPermission() {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            // Opens the system overlay-permission page for this package, using request code 100.
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            }
        });
        dialog.show();
    }

    private FloatingViewService.MyBinder binderServer;
    /**
     * On bind, the service gets the media type, remote uid, the shared AgoraManager, the elapsed
     * time and the last window position.
     */
    ServiceConnection mVideoServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binderServer = (FloatingViewService.MyBinder) service;
            binderServer.getService();
            binderServer.setBaseInfo(mConfig.isVideo(), receiveId, agoraManager, roomTimeDuring, floatPositionBean);
            isServiceConnected = true;
            Logger.e(TAG, "-------------------------onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.e(TAG, "-------------------------onServiceDisconnected");
        }
    };

    /**
     * Moves the whole task to the background before binding. BIND_AUTO_CREATE creates the service
     * if it is not running, and the binding lasts until stopVideoService.
     */
    public void startVideoService() {
        moveTaskToBack(true);
        if (mVideoServiceConnection != null) {
            bindService(new Intent(this, FloatingViewService.class),
                    mVideoServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * The flag check means calling this when not bound is harmless; onRestart and onDestroy both
     * rely on that.
     */
    public void stopVideoService() {
        if (isServiceConnected && mVideoServiceConnection != null) {
            unbindService(mVideoServiceConnection);
            isServiceConnected = false;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "agora_close_float":
                stopVideoService();
                break;
            case "agora_close_process":
                // Handled like a user hang-up: the screen is marked as ending on purpose, so
                // onStop will not float it again.
                isFinishPage = true;
                hangupPhone();
                break;
            case "agora_position_change":
                // The first position event (index 0) is skipped and only later ones are kept. For
                // example, the first event is ignored and the second is stored.
                if (index > 0) {
                    floatPositionBean = (AgoraFloatPositionBean) event.body;
                }
                index++;
                break;
        }
    }

    /**
     * Counts agora_position_change events for the whole activity lifetime; it is never reset.
     */
    private int index = 0;
}
