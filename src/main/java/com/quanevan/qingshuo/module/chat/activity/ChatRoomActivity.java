/*
 * Runs a one-to-one voice or video call in which the caller is the "master" and the callee is the
 * "receiver". The two static starters pack a ChatRoomConfig into the intent. onContentViewSet
 * reads it back, registers the IM and phone-state listeners, then checks permissions before asking
 * the presenter to prepare. The presenter calls back through the ChatRoomContract.View methods,
 * while custom IM messages tell this screen when the peer joined, cancelled, rejected or ended the
 * call. A TXLivePlayer plays the peer's stream; the pusher belongs to the presenter. The connectOn
 * flag, otherOnePlayer and the global UserBehaviorHelper.chatRoomIng flag are shared between UI
 * callbacks, player events, IM messages and teardown.
 */
package com.quanevan.qingshuo.module.chat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.helper.DelayIntentDispatcher;
import com.quanevan.qingshuo.helper.TXHelper;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoomStartPush;
import com.quanevan.qingshuo.module.chat.contract.ChatRoomContract;
import com.quanevan.qingshuo.module.chat.presenter.ChatRoomPresenterImpl;
import com.quanevan.qingshuo.module.chat.widget.RoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.RoomActionButton.RoomActionType;
import com.quanevan.qingshuo.module.chat.widget.RoomActionButtonContainer;
import com.quanevan.qingshuo.module.chat.widget.RoomActionButtonContainer.RoomMode;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.ConversationUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.utils.ThemeUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Locale;

/**
 * Acts as the presenter's view and as the listener for the action button bar; it also owns the
 * ringtone, vibration, proximity wake lock and peer player, and releases them in onDestroy.
 */
@SuppressLint("NonConstantResourceId")
public class ChatRoomActivity extends MVPActivity<ChatRoomPresenterImpl>
        implements ChatRoomContract.View, RoomActionButton.RoomActionListener {

    public static final String TAG = "TAG：ChatRoom";

    /**
     * 传递的参数
     */
    public static final String DATA = "data";

    /**
     * Minimum gap in milliseconds between two actions accepted by functionDelayProcess, measured
     * on the uptime clock; taps at 5000 and 5600 ms let only the first one run.
     */
    public static final int TIME_THRESHOLD = 1000;

    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.tv_net_terrible)
    AppCompatTextView tvNetTerrible;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;

    /**
     * Full-size surface that the presenter's camera preview renders into; switchViewToFront can
     * swap its layout params with videoViewSub.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    /**
     * Overlay surface that shows the peer's video in video calls; its top margin is set in
     * onContentViewSet so it sits below the action bar.
     */
    @BindView(R.id.video_view_sub)
    TXCloudVideoView videoViewSub;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.bg)
    AppCompatImageView bg;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.room_action_btn_container)
    RoomActionButtonContainer roomActionBtnContainer;

    /**
     * Read from the intent extra; when it is null the activity closes at once. Role, media type
     * and IM group id all come from here, and the group id is matched against incoming IM
     * messages.
     */
    private ChatRoomConfig mConfig;

    /**
     * Player for the other party's stream, created by onStartPlayOther or onReceiverIn and stopped
     * in onDestroy.
     */
    private TXLivePlayer otherOnePlayer;

    /**
     * Non-null exactly while the proximity listener is registered, so it doubles as the
     * registration flag.
     */
    private SensorToWakeListener sensorToWakeListener = null;

    /**
     * 申请权限
     */
    private boolean preparePermission;

    /**
     * Proximity screen-off lock, created on first registration. It is not reference counted, so
     * one release undoes any number of acquires.
     */
    private PowerManager.WakeLock screenWakeLock;

    /**
     * Looping ringtone player; it is null when nothing rings, and cancelRing relies on that to
     * decide whether to restore the saved volume.
     */
    private MediaPlayer ringPlayer;

    /**
     * Captured once from the layout. Handing these two objects back and forth between the two
     * video views is how the full-size and overlay positions swap.
     */
    private ViewGroup.MarginLayoutParams subViewParam;
    private ViewGroup.MarginLayoutParams mainViewParam;

    /**
     * True after a tap has put the local camera view (videoView) in the full-size position and the
     * peer view in the overlay.
     */
    private boolean captureSelfFullScreen = false;

    /**
     * Counts stream restarts after disconnect or end events. PLAY_EVT_PLAY_BEGIN resets it to 0,
     * and reaching 3 tears the call down.
     */
    private int playErrorReconnect = 0;

    /**
     * 针对通话功能延时处理 切换摄像头
     */
    private long functionDelay;

    /**
     * 用来表示通话已经接通
     */
    private boolean connectOn = false;

    /**
     * 通话相关的IM消息监听，注册和注销使用同一个实例
     */
    private final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            // Every received message goes to onNewMessages; its boolean result is ignored here.
            onNewMessages(msg);
        }
    };

    /**
     * Starts the screen on the caller side, taking the master ids from the logged-in user. It does
     * nothing when a room is already open or nobody is logged in, so a second call cannot stack on
     * the first.
     */
    public static void masterStart(Context context, String receiverUserId, String receiverImAccount, boolean video) {
        if (UserBehaviorHelper.chatRoomIng) {
            return;
        }

        if (!App.isLoggedIn()) {
            return;
        }

        Intent intent = new Intent(context, ChatRoomActivity.class);

        ChatRoomConfig config = new ChatRoomConfig();

        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getId()));
        config.setMasterImAccount(App.user.getImAccount());
        config.setReceiverUserId(receiverUserId);
        config.setReceiverImAccount(receiverImAccount);
        config.setVideo(video);

        intent.putExtra(DATA, config);

        // A context that is not an Activity, such as a service or the application, cannot start an
        // activity without NEW_TASK; Android throws in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * Starts the screen on the callee side. Here the IM group id from the invitation is stored,
     * and later IM messages and group tips are matched against it.
     */
    public static void receiverStart(Context context, String masterUserId, String masterImAccount, boolean video, String imGroupId) {
        if (UserBehaviorHelper.chatRoomIng) {
            return;
        }

        if (!App.isLoggedIn()) {
            return;
        }

        Intent intent = new Intent(context, ChatRoomActivity.class);

        ChatRoomConfig config = new ChatRoomConfig();

        config.setMaster(false);
        config.setMasterUserId(masterUserId);
        config.setMasterImAccount(masterImAccount);
        config.setReceiverUserId(String.valueOf(App.user.getId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(video);
        config.setImGroupId(imGroupId);

        intent.putExtra(DATA, config);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();

        /* 消费掉缓存的延迟Activity */
        DelayIntentDispatcher.getInstance().consumeDelayActivity();
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        Logger.e("ChatRoomActivity---->", "启动了腾讯音视频");
        // Null means the activity was launched without the starters' extra, so the screen closes
        // before touching any views.
        mConfig = getIntent().getParcelableExtra(DATA);

        if (null == mConfig) {
            close();
            return;
        }
        // Registering before the permission prompt lets call messages that arrive while the dialog
        // is open still be handled.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        TPLayerService.sendStopBroadcast();

        // Blocks both starters until onDestroy clears it.
        UserBehaviorHelper.chatRoomIng = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        BarUtils.setStatusBarAlpha(this, 0);

        roomActionBtnContainer.setOnActionButtonClickListener(this);

        mainViewParam = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
        subViewParam = (ViewGroup.MarginLayoutParams) videoViewSub.getLayoutParams();

        int margin = ThemeUtils.getActionbarSize(this) + DensityUtil.dp2px(6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            margin += BarUtils.getStatusBarHeight();
        }

        subViewParam.topMargin = margin;
        videoViewSub.setLayoutParams(subViewParam);

        // Nothing is prepared until this check passes or the user dismisses the dialog.
        checkPermissionToPrepare();

        /*
        来电等电话状态监听
         */
        PhoneStateHelper.register(this, phoneStateChangedReceiver);
    }

    /**
     * Requests camera and microphone for a video call, or only the microphone for a voice call. A
     * grant prepares at once; a refusal shows a dialog that cannot be cancelled. Choosing cancel
     * prepares anyway, while choosing settings leaves preparePermission set so that onRestart
     * repeats this check when the user returns.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionToPrepare() {
        if (null == mConfig) {
            return;
        }

        PermissionManager manager = PermissionManager.with(this);

        (mConfig.isVideo() ? manager.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : manager.request(Manifest.permission.RECORD_AUDIO))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean passed) {
                        if (passed) {
                            // Cleared so onRestart does not ask again.
                            preparePermission = false;

                            mPresenter.prepare(mConfig);
                        } else {
                            // Kept true so that coming back from the settings screen triggers the
                            // check again in onRestart.
                            preparePermission = true;

                            String message = mConfig.isVideo() ? "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" : "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能";
                            PermissionRequireDialog dialog = new PermissionRequireDialog(ChatRoomActivity.this, "权限申请", message);

                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);

                            dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {
                                    // Goes on without the permissions once the user declines to
                                    // open settings.
                                    preparePermission = false;
                                    mPresenter.prepare(mConfig);
                                }

                                @Override
                                public void onGoSettings() {
                                    IntentUtils.toSetting();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * 注册语音通话Sensor Listener
     */
    private void registerSensorListener() {
        // The guard keeps a second call, for example from both onReceiverIn's callback and
        // onAcceptCall, from creating another lock and listener.
        if (sensorToWakeListener == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // While held, this lock turns the screen off when the proximity sensor is covered, as
            // during a voice call held to the ear.
            screenWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());

            screenWakeLock.setReferenceCounted(false);

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            sensorToWakeListener = new SensorToWakeListener();
            sensorManager.registerListener(sensorToWakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 注销语音通话Sensor Listener
     */
    private void unregisterSensorListener() {
        // Does nothing when no listener is registered, so it is safe to reach from onDestroy at
        // any stage.
        if (sensorToWakeListener != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(sensorToWakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));

            if (screenWakeLock != null && screenWakeLock.isHeld()) {
                screenWakeLock.release();
            }

            // Reset so that a later registerSensorListener can register again.
            sensorToWakeListener = null;
        }
    }

    @Override
    public void onBindCameraView(TXLivePusher livePusher) {
        if (mConfig.isMaster()) {
            bg.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).clear(bg);
            bg.setBackgroundResource(R.drawable.bg_chat_room);
            bg.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.INVISIBLE);
        }

        livePusher.startCameraPreview(videoView);
    }

    @Override
    public void onUnbindCameraView(TXLivePusher livePusher) {
        // Passing true also clears the last preview frame from the view.
        livePusher.stopCameraPreview(true);
    }

    @Override
    public void onPrepareOver() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        // The ringtone or vibration starts only once the presenter has finished preparing.
        startRingTip();
    }

    @Override
    public void onLoadUserData(TIMUserProfile data) {
        nickname.setText(data.getNickName());

        if (mConfig.isMaster()) {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.refreshView(RoomMode.MASTER_REQUEST_VIDEO);
                otherAvatar.setVisibility(View.GONE);

                roomTip.setText("正在向对方发起视频");
            } else {
                roomActionBtnContainer.refreshView(RoomMode.MASTER_REQUEST_VOICE);
                otherAvatar.setVisibility(View.VISIBLE);

                roomTip.setText("正在向对方发起语音");

                GlideApp.with(this)
                        .load(data.getFaceUrl())
                        .into(otherAvatar);
            }
        } else {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.refreshView(RoomMode.RECEIVER_RESPONSE_VIDEO);
                otherAvatar.setVisibility(View.GONE);

                roomTip.setText("对方正在向您发起视频");
                // Appends image-processing parameters to the avatar URL: crop to screen size, blur
                // 30x30, quality 100. On a 1080x2340 screen the query reads
                // imageMogr2/crop/1080x2340/blur/30x30/quality/100!. Locale.ROOT keeps the digits
                // ASCII.
                String bgUrl = String.format(Locale.ROOT, "%s?imageMogr2/crop/%dx%d/blur/%dx%d/quality/100!", data.getFaceUrl(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), 30, 30);
                GlideApp.with(this)
                        .load(bgUrl)
                        .into(bg);

                // Lays a translucent black tint (alpha 0x30, about 19%) over the image so the text
                // on top stays readable.
                bg.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.refreshView(RoomMode.RECEIVER_RESPONSE_VOICE);
                otherAvatar.setVisibility(View.VISIBLE);

                roomTip.setText("对方正在向您发起语音");

                GlideApp.with(this)
                        .load(data.getFaceUrl())
                        .into(otherAvatar);
            }

            ScreenUtils.wakeScreen(true);
        }
    }

    @Override
    public void onStartPlayOther(String playUrl, boolean video) {
        if (mConfig.isVideo()) {
            otherOnePlayer = playPushView(videoViewSub, playUrl, video, null);
        } else {
            otherOnePlayer = playPushView(null, playUrl, video, null);
        }

        otherOnePlayer.setMute(video);
    }

    /**
     * 接收方开始推流后，拉取对方的流并进入通话
     */
    private void onReceiverIn(String playUrl) {
        roomTip.setText("正在连接中...");

        roomActionBtnContainer.refreshView(RoomMode.PREPARE_CONNECT);

        if (mConfig.isVideo()) {
            GlideApp.with(this).clear(bg);
            bg.setImageResource(R.drawable.bg_chat_room);
        }

        // The unanswered-call countdown is cancelled before the timer starts, so it cannot end a
        // call that is now connecting.
        mPresenter.cancelRoomCountDown();

        tvTimer.setVisibility(View.VISIBLE);
        mPresenter.startRoomTimer();

        cancelRing();
        cancelVibrator();

        otherOnePlayer = playPushView(mConfig.isVideo() ? videoViewSub : null, playUrl, false, new Callback<Void>() {
            @Override
            public void call(Void data) {
                if (mConfig.isVideo()) {
                    bg.setVisibility(View.GONE);
                    nickname.setVisibility(View.GONE);
                    roomTip.setVisibility(View.GONE);

                    roomActionBtnContainer.refreshView(RoomMode.VIDEO_CONNECTING);

                    // Peer video becomes full size and the local camera becomes the small overlay.
                    switchViewToFront(videoViewSub, videoView);
                } else {
                    registerSensorListener();

                    roomTip.setText("正在通话");

                    roomActionBtnContainer.refreshView(RoomMode.VOICE_CONNECTING);
                    // The third button is set to show speaker-off to match the earpiece route
                    // chosen below for voice calls.
                    roomActionBtnContainer.findRoomActionButton(2)
                            .setAction(RoomActionType.SPEAKER_OFF);
                }
            }
        });

        // Video calls use the loudspeaker and voice calls use the earpiece.
        otherOnePlayer.setAudioRoute(mConfig.isVideo() ? TXLiveConstants.AUDIO_ROUTE_SPEAKER : TXLiveConstants.AUDIO_ROUTE_EARPIECE);
    }

    @Override
    public void onAcceptCall() {
        /*
        表示通话建立了
         */
        connectOn = true;

        otherOnePlayer.setMute(false);
        otherOnePlayer.setAudioRoute(mConfig.isVideo() ? TXLiveConstants.AUDIO_ROUTE_SPEAKER : TXLiveConstants.AUDIO_ROUTE_EARPIECE);

        tvTimer.setVisibility(View.VISIBLE);
        mPresenter.startRoomTimer();

        if (mConfig.isVideo()) {
            bg.setVisibility(View.GONE);
            videoViewSub.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

            switchViewToFront(videoViewSub, videoView);

            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);

            roomActionBtnContainer.refreshView(RoomMode.VIDEO_CONNECTING);
        } else {
            roomTip.setText("正在通话");

            roomActionBtnContainer.refreshView(RoomMode.VOICE_CONNECTING);
            roomActionBtnContainer.findRoomActionButton(2)
                    .setAction(RoomActionType.SPEAKER_OFF);

            registerSensorListener();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (preparePermission) {
            checkPermissionToPrepare();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter.getTXLivePusher() != null) {
            mPresenter.getTXLivePusher().stopPusher();
        }

        PhoneStateHelper.unregister(this, phoneStateChangedReceiver);
        super.onDestroy();

        dismissLoadingDialog();
        // Lets the starters open a new room again.
        UserBehaviorHelper.chatRoomIng = false;
        connectOn = false;

        cancelRing();
        cancelVibrator();
        unregisterSensorListener();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        if (null != otherOnePlayer) {
            otherOnePlayer.stopPlay(true);
        }
    }

    @Override
    public void onRoomTimer(long timeLong) {
        tvTimer.setText(FormatUtils.formatTime(timeLong));
    }

    @Override
    public void onNetTerrible() {
        tvNetTerrible.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetRecovery() {
        tvNetTerrible.setVisibility(View.GONE);
    }

    /**
     * Despite its name, this plays a stream rather than pushing one. It creates and configures a
     * player, binds the view only in a video call, starts low-latency RTMP playback and returns
     * the player so the caller can set mute and audio route. Its listener marks the call connected
     * on the first frame and restarts the stream after disconnects.
     */
    private TXLivePlayer playPushView(TXCloudVideoView view, String playUrl, boolean video, Callback<Void> callback) {
        TXLivePlayer livePlayer = new TXLivePlayer(this);

        TXHelper.initChatPlayer(livePlayer);

        if (mConfig.isVideo() && null != view) {
            livePlayer.setPlayerView(view);
        }
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        livePlayer.setPlayListener(new TXHelper.NetWorkPlayStatusListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Logger.d(TAG, "onPlayEvent", param.getString(TXLiveConstants.EVT_MSG), event, System.currentTimeMillis());
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // For video, a first frame that arrives before the call counts as connected
                    // hides the view it renders into.
                    if (video && !connectOn && null != view) {
                        view.setVisibility(View.GONE);
                    }

                    // A first frame alone marks the call connected, even without an accept, and
                    // gives a later reconnect a fresh budget of three retries.
                    connectOn = true;
                    playErrorReconnect = 0;
                    if (null != callback) {
                        callback.call(null);
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                        || event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    if (isFinishing()) {
                        return;
                    }

                    // Events one, two and three raise the counter to 1, 2 and 3 and restart the
                    // stream; the fourth arrives with the counter at 3 and ends the call.
                    if (playErrorReconnect >= 3) {
                        showToast("网络异常，通话已断开");

                        mPresenter.disconnectRoom(true);

                        // After this, further IM messages no longer reach onNewMessages once
                        // teardown has begun.
                        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

                        return;
                    }

                    playErrorReconnect++;

                    // Passing false keeps the last frame on screen while the stream restarts.
                    livePlayer.stopPlay(false);
                    livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
                }
            }

            @Override
            public void onNetTerrible() {
                // The poor-network banner is shown or hidden only once the call is connected.
                if (connectOn) {
                    tvNetTerrible.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetRecovery() {
                if (connectOn) {
                    tvNetTerrible.setVisibility(View.GONE);
                }
            }
        });
        livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);

        return livePlayer;
    }

    /**
     * 开始铃声提示
     */
    private void startRingTip() {
        if (isFinishing()) {
            return;
        }

        if (mConfig.isMaster()) {
            startRing();
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    startVibrator();
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    startRing();
                    startVibrator();
                    break;
            }
        }
    }

    /**
     * Music-stream volume saved by startRing before it raises the volume to maximum; cancelRing
     * puts it back.
     */
    private int currentVolume;

    /**
     * 开始播放铃声
     */
    private void startRing() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            ringPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());

            fileDescriptor.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        ringPlayer.setLooping(true);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1, 1);
        // Preparation runs in the background; the listener below starts playback once it
        // completes.
        ringPlayer.prepareAsync();
        ringPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                ringPlayer.start();
            }
        });
    }

    /**
     * 取消铃声
     */
    private void cancelRing() {
        if (null != ringPlayer) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;

            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }

    /**
     * 开始震动提示，一直循环震动
     */
    private void startVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads this as wait 1500 ms, then vibrate 1500 ms; repeat index 0 loops the
        // pattern until cancelVibrator.
        long[] pattern = {1500, 1500};
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(pattern, 0);
    }

    /**
     * 取消震动提示
     */
    private void cancelVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }

    @Override
    public void onCancel(RoomActionButton btn) {
        if (mConfig.isMaster()) {
            mPresenter.cancelCall();
        }
    }

    @Override
    public void onHangUp(RoomActionButton btn) {
        if (roomActionBtnContainer.isRoomConnecting()) {
            mPresenter.endCall();
        } else if (!mConfig.isMaster()) {
            cancelRing();
            cancelVibrator();

            mPresenter.rejectCall();
        }
    }

    @Override
    public void onAnswer(RoomActionButton btn) {
        if (!mConfig.isMaster()) {
            cancelRing();
            cancelVibrator();

            roomTip.setText("正在连接中...");

            roomActionBtnContainer.refreshView(RoomMode.PREPARE_CONNECT);

            if (mConfig.isVideo()) {
                GlideApp.with(this).clear(bg);
                bg.setImageResource(R.drawable.bg_chat_room);
            }

            mPresenter.acceptCall();
        }
    }

    @Override
    public void onMicOn(RoomActionButton btn) {
        if (mPresenter.getTXLivePusher() != null) {
            mPresenter.getTXLivePusher().setMute(false);
        }

        btn.setAction(RoomActionType.MIC_ON);
    }

    @Override
    public void onMicOff(RoomActionButton btn) {
        if (mPresenter.getTXLivePusher() != null) {
            mPresenter.getTXLivePusher().setMute(true);
        }

        btn.setAction(RoomActionType.MIC_OFF);
    }

    @Override
    public void onSpeakerOn(RoomActionButton btn) {
        if (null != otherOnePlayer && otherOnePlayer.isPlaying()) {
            otherOnePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER);

            btn.setAction(RoomActionType.SPEAKER_ON);
        }
    }

    @Override
    public void onSpeakerOff(RoomActionButton btn) {
        if (null != otherOnePlayer && otherOnePlayer.isPlaying()) {
            otherOnePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_EARPIECE);

            btn.setAction(RoomActionType.SPEAKER_OFF);
        }
    }

    @Override
    public void onSwitchCamera(RoomActionButton btn) {
        functionDelayProcess(new Callback<Void>() {
            @Override
            public void call(Void data) {
                if (mPresenter.getTXLivePusher() != null) {
                    mPresenter.getTXLivePusher().switchCamera();
                }
            }
        });
    }

    @Override
    public void onSwitchCameraAlt(RoomActionButton btn) {
        functionDelayProcess(new Callback<Void>() {
            @Override
            public void call(Void data) {
                if (mPresenter.getTXLivePusher() != null) {
                    mPresenter.getTXLivePusher().switchCamera();
                }
            }
        });
    }

    /**
     * Registered in onContentViewSet and removed in onDestroy. A ringing incoming call or a
     * started outgoing call ends this room; the other phone events are ignored.
     */
    private PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateChangedReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {

        @Override
        public void onIncomingCallReceived(Context ctx, String number, long start) {
            disconnect();
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String number, long start) {

        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {

        }

        @Override
        public void onOutgoingCallStarted(Context ctx, String number, long start) {
            disconnect();
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {

        }

        @Override
        public void onIncomingCallEnded(Context ctx, String number, long start, long end) {

        }

        // Picks the action by state: end a connected call, cancel a pending call as caller, or
        // reject a pending call as callee.
        private void disconnect() {
            if (null != mPresenter) {
                if (connectOn) {
                    mPresenter.endCall();
                } else if (mConfig.isMaster()) {
                    mPresenter.cancelCall();
                } else {
                    mPresenter.rejectCall();
                }
            }
        }
    };

    /**
     * Drives the proximity wake lock while a voice call is connected.
     */
    private class SensorToWakeListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A reading of 0 counts as covered and acquires the lock with a 10-minute timeout; any
            // other reading releases it.
            if (0.0F == event.values[0]) {
                screenWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            } else {
                screenWakeLock.release();
            }
        }
    }

    /**
     * Returns false on every path. Text messages are ignored, and those with a phone number return
     * early. A custom payload is parsed as JSON to detect the receiver joining and call cancel,
     * reject or end commands. Group tips for quit or kick from this call's group also end the
     * call.
     */
    public boolean onNewMessages(V2TIMMessage msg) {

        if (msg == null) {
            return false;
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            V2TIMTextElem text = msg.getTextElem();

            String value = text.getText();
            boolean isPhone = ConversationUtils.judgeMessageContainerPhone(value);

            if (isPhone) {
                return false;
            }
        }
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:

                // An empty custom payload carries no command and is skipped.
                if (EmptyUtils.isEmpty(msg.getCustomElem().getData())) {
                    return false;
                }
                byte[] data = msg.getCustomElem().getData();
                if (data != null) {
                    TIMChatRoomStartPush timChatRoomStartPush = new Gson().fromJson(new String(data), TIMChatRoomStartPush.class);
                    // Caller only: a start-push message for this call's group means the callee has
                    // begun pushing, so the caller starts playing the stream URL held by the
                    // presenter.
                    if (mConfig.isMaster() && timChatRoomStartPush.getDesc() != null && "Chat_Room_Start_Push".equals(timChatRoomStartPush.getDesc())) {
                        String imGroupId = new Gson().fromJson(new String(data), TIMChatRoomStartPush.class).getImGroupId();
                        if (imGroupId.equals(mConfig.getImGroupId())) {
                            onReceiverIn(mPresenter.getPlayUrl());
                        }
                    } else {
                        // Commands are matched only for this call's group. Codes 1 or 11 reach the
                        // callee and 2 or 12 reach the caller, while 3 or 13 end the call for
                        // either role.
                        if (timChatRoomStartPush.getDesc() != null && "Chat_Room".equals(timChatRoomStartPush.getDesc())) {
                            TIMChatRoom timChatRoom = new Gson().fromJson(new String(data), TIMChatRoom.class);

                            Logger.e("我收到了一条消息---->" + new String(data));
                            if (!mConfig.isMaster() && (timChatRoom.getCmd() == 1 || timChatRoom.getCmd() == 11) && TextUtils.equals(timChatRoom.getImGroupId(), mConfig.getImGroupId())) {
                                showToast("对方已取消通话");

                                mPresenter.disconnectRoom(false);
                            } else if (mConfig.isMaster() && (timChatRoom.getCmd() == 2 || timChatRoom.getCmd() == 12) && TextUtils.equals(timChatRoom.getImGroupId(), mConfig.getImGroupId())) {
                                showToast("对方拒绝了通话");
                                mPresenter.disconnectRoom(false);
                            } else if ((timChatRoom.getCmd() == 3 || timChatRoom.getCmd() == 13) && TextUtils.equals(timChatRoom.getImGroupId(), mConfig.getImGroupId())) {
                                showToast("通话已结束");
                                mPresenter.disconnectRoom(false);
                            }
                        }
                    }
                }

                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                // The other member leaving or being removed from this call's group ends the call;
                // the peer player is stopped first with its last frame kept.
                V2TIMGroupTipsElem groupTips = msg.getGroupTipsElem();
                switch (groupTips.getType()) {
                    case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                    case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                        if (!isFinishing() && groupTips.getGroupID().equals(mConfig.getImGroupId())) {
                            if (null != otherOnePlayer) {
                                otherOnePlayer.stopPlay(false);
                            }
                            showToast("通话已结束");

                            mPresenter.disconnectRoom(connectOn);
                        }
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick(R.id.video_view_sub)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.video_view_sub) {
            functionDelayProcess(new Callback<Void>() {
                @Override
                public void call(Void data) {
                    if (captureSelfFullScreen) {
                        switchViewToFront(videoViewSub, videoView);
                    } else {
                        switchViewToFront(videoView, videoViewSub);
                    }

                    captureSelfFullScreen = !captureSelfFullScreen;
                }
            });
        }
    }

    /**
     * 操作按钮的时间延迟
     */
    private void functionDelayProcess(Callback<Void> callback) {
        long time = SystemClock.uptimeMillis();
        if (time - functionDelay < TIME_THRESHOLD) {
            showToast("操作过于频繁，请稍后再试");
        } else {
            functionDelay = time;

            if (null != callback) {
                callback.call(null);
            }
        }
    }

    /**
     * frontView takes the full-size params and behindView the overlay params. Both must share one
     * parent, or the method returns unchanged. The other siblings are then raised in their
     * original order and behindView last, so the overlay ends up on top and the full-size view at
     * the bottom.
     */
    private void switchViewToFront(View frontView, View behindView) {
        if (frontView.getParent() != behindView.getParent()) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) frontView.getParent();

        frontView.setVisibility(View.VISIBLE);
        behindView.setVisibility(View.VISIBLE);

        frontView.setLayoutParams(mainViewParam);
        behindView.setLayoutParams(subViewParam);

        // Sized for every child except the two video views; a parent with 6 children gives 4
        // slots.
        View[] childViews = new View[viewGroup.getChildCount() - 2];
        int arrayIndex = 0;
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            if (viewGroup.getChildAt(index) != frontView) {
                if (viewGroup.getChildAt(index) != behindView) {
                    childViews[arrayIndex++] = viewGroup.getChildAt(index);
                }
            }
        }

        for (View view : childViews) {
            view.bringToFront();
        }

        behindView.bringToFront();
        viewGroup.postInvalidate();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void onBackPressed() {
    }

}
