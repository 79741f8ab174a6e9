/*
 * Runs a one-to-one voice or video call room for a caller (master) or callee (receiver), started
 * through masterStart or receiverStart with a ChatRoomConfig parcel. Media goes through the shared
 * AgoraManager and RtcEngine, while call signalling (accept, cancel, reject, end) goes through the
 * presenter. Peer commands arrive as JSON custom elements on the IM channel. Agora callbacks
 * switch the screen from ringing to connected, and flags such as isFinishPage, connectOn and
 * clickCancel decide whether leaving the screen finishes the call or hands it to the
 * floating-window service. The static UserBehaviorHelper.chatRoomIng flag is set while this
 * activity lives, so only one room starts at a time.
 */
package com.quanevan.qingshuo.module.pour.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.ScreenListener;
import com.quanevan.qingshuo.helper.DelayIntentDispatcher;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.bean.AgoraChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.chat.floatChat.service.PourFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.PourOutRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuo.module.pour.contract.PourOutChatRoomContract;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.module.pour.presenter.PourOutRoomPresenterImpl;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.ui.xgreceiver.NotificationService;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.ConversationUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.quanevan.qingshuo.utils.ProcessStateUtils;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * <p>
 * 情说语音/视频聊天
 */
public class PourChatRoomActivity extends MVPActivity<PourOutRoomPresenterImpl> implements PourOutChatRoomContract.View, PourOutRoomActionButton.PourOutActionListener
        , AgoraManager.AgoraController {
    /**
     * Request code passed with the system overlay-permission settings screen opened by
     * floatPermission.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 100;
    public static final String EXTRA_DATA = "data";
    public static final String TAG = "PourChatRoomActivity";
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;
    @BindView(R.id.remote_video_view_container)
    RelativeLayout mRemoteContainer;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.room_action_btn_container)
    PourRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.nickname)
    PFMTextView nickname;
    @BindView(R.id.tv_timer)
    PFMTextView tvTimer;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;
    @BindView(R.id.ll_balance_less_container)
    LinearLayout llBalanceLessContainer;
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;
    @BindView(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    private SurfaceView mLocalView;
    private SurfaceView mRemoteView;
    private ChatRoomConfig mConfig;
    private AgoraManager agoraManager;
    /**
     * Seconds elapsed in the connected call, refreshed by onRoomTimer and handed to the floating
     * service when it binds.
     */
    private long roomTimeDuring;
    /**
     * Last playEffectTime value seen by loadVideoTip, so the sound effect plays only when the
     * value changes.
     */
    private int playEffectTime = 0;
    /**
     * Set to 1 by onCancel, so a later onLoadAgoraInfo does not prepare or join a channel the user
     * already cancelled.
     */
    private int clickCancel = 0;
    /**
     * True once the phone-state receiver is registered, so onDestroy unregisters only what was
     * registered.
     */
    private boolean isRegister = false;
    private PowerManager.WakeLock screenWakeLock;
    private SensorToWakeListener sensorToWakeListener = null;
    /**
     * True after onAcceptCall; a phone interruption then ends the call instead of cancelling or
     * rejecting it.
     */
    private boolean connectOn = false;
    /**
     * Set when the floating service binds and cleared on unbind, so unbindService is only called
     * on a live binding.
     */
    private boolean isServiceConnected = false;
    /**
     * True once the call is being torn down; onStop then neither shows the floating view nor
     * starts the notification service.
     */
    private boolean isFinishPage;
    /**
     * Latest ringing countdown second from updateTip, sent with refund requests.
     */
    private int waitSecond;
    /**
     * Float window position from the second and later "agora_position_change" events, passed to
     * the service on bind.
     */
    private AgoraFloatPositionBean floatPositionBean;
    /**
     * Remote uid from the Agora callbacks, used to bind the remote renderer and given to the
     * floating service.
     */
    private int receiveId;
    private PourFloatingViewService.MyBinder binderServer;
    /**
     * True while the permission dialog is pending, so onRestart retries the check after the user
     * returns from settings.
     */
    private boolean preparePermission;
    private ScreenListener screenListener;
    /**
     * Balance text from showTimeOut, handed to the recharge dialog.
     */
    private String userBalance;
    /**
     * Local uid from onJoinChannelSuccess, used when rebinding the local video canvas.
     */
    private int selfUId;
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Caller entry point: fills a master config from the logged-in user and the given receiver
     * ids, then opens the room. Nothing happens if a room is already open or no user is logged in.
     */
    public static void masterStart(Context context, String receiverId, String receiverUserId, String
            receiverImAccount, String pourOutId, boolean video, String consultationId) {
        if (UserBehaviorHelper.chatRoomIng) return;
        if (!App.isLoggedIn()) return;
        // A live-room host must close the live room first; a live-room viewer is told through the
        // "live_exit" event to leave it, and the call then starts.
        if (UserBehaviorHelper.isLiveRoomIng) {
            if (UserBehaviorHelper.isLiveRoomMaster) {
                ToastManager.getInstance().show("请先关闭您的直播间");
                return;
            } else {
                EventHelper.postByTag("live_exit");
            }
        }
        Intent intent = new Intent(context, PourChatRoomActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getId()));
        config.setMasterImAccount(App.user.getImAccount());
        config.setConsultationId(consultationId);
        config.setPouroutId(pourOutId);
        config.setReceiverImAccount(receiverImAccount);
        config.setReceiverId(receiverId);
        config.setReceiverUserId(receiverUserId);
        config.setVideo(video);
        intent.putExtra(EXTRA_DATA, config);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Callee entry point: the channel id and token come from the caller's invitation, and the
     * receiver ids are the logged-in user's own.
     */
    public static void receiverStart(Context context, String masterUserId, String masterImAccount,
                                     String channelId, String token, String pourOutId, boolean video) {
        if (UserBehaviorHelper.chatRoomIng) return;
        if (!App.isLoggedIn()) return;
        Intent intent = new Intent(context, PourChatRoomActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(masterUserId);
        config.setMasterImAccount(masterImAccount);
        config.setChannelId(channelId);
        config.setToken(token);
        config.setPouroutId(pourOutId);
        config.setReceiverUserId(String.valueOf(App.user.getId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(video);
        intent.putExtra(EXTRA_DATA, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so any activity start that DelayIntentDispatcher held back can
        // proceed once this room closes.
        DelayIntentDispatcher.getInstance().consumeDelayActivity();
    }

    /**
     * Left empty so the back key cannot leave the room; only cancel, hang-up or a remote command
     * ends it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        UserBehaviorHelper.chatRoomIng = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BarUtils.setStatusBarAlpha(this, 0);
        mConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (mConfig == null) {
            close();
            return;
        }
        // The singleton manager keeps the config and this activity as its controller, so Agora
        // callbacks reach the methods below.
        agoraManager = AgoraManager.getInstance();
        agoraManager.init(this, mConfig);
        agoraManager.setAgoraControllerOnClickListener(this);
        /* 消息通道的监听 */
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                onNewMessages(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        // Clears every notification of this app, for example the call invitation that may have
        // opened the room.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateChangedReceiver);
        // The zoom button shows from the start for voice; for video it stays hidden until remote
        // audio or video arrives.
        imgZoom.setVisibility(mConfig.isVideo() ? View.GONE : View.VISIBLE);
        // Type 1 is the first preparation: engine setup, then channel creation for a caller or
        // ringing for a callee.
        checkPermissionToPrepare(1);
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Logger.e("Pour屏幕打开了");
                // Turning the screen on stops NotificationService, just as onResume does.
                stopServer();
            }

            @Override
            public void onScreenOff() {
                Logger.e("Pour屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                Logger.e("Pour手机解锁了");

            }
        });
        isRegister = true;
        mPresenter.setNickName(App.user.getNickname());
        mPresenter.initUserInfo(mConfig);
    }

    /**
     * When the floating service binds, it receives everything it needs to keep showing the call:
     * video flag, remote uid, manager, elapsed time and last window position.
     */
    ServiceConnection mVideoServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binderServer = (PourFloatingViewService.MyBinder) binder;
            binderServer.getService();
            binderServer.setBaseInfo(mConfig.isVideo(), receiveId, agoraManager, roomTimeDuring, floatPositionBean);
            isServiceConnected = true;
        }
    };

    @Override
    public void onJoinChannelSuccess(final int uid) {
        selfUId = uid;
    }

    @Override
    public void onRemoteVideoStateChanged(final int uid) {
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            receiveId = uid;
            setupRemoteVideo(receiveId);
            onReceiverIn();
            rlSelfContainer.setVisibility(View.GONE);
            flLoadingContainer.removeAllViews();
            agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
        });
    }

    private int index = 0;

    @Override
    public void onFirstRemoteAudioDecoded(final int uid) {
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            receiveId = uid;
            onReceiverIn();
            if (binderServer != null) {
                binderServer.setStatus(0);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid) {
        // Setting isFinishPage before hanging up keeps onStop from moving the ended call into a
        // floating window.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              /* 远端离开频道，挂断并关闭页面 */
                              isFinishPage = true;
                              hangupPhone("hangupPhone----->UserOffline");
                          }
                      }
        );
    }


    /**
     * Switches the screen from ringing to connected: stops the countdown, ring and vibration, and
     * starts the room timer. It also reports the connection to the server through
     * refundPourService with type 4 and the seconds waited, plus updateTimeToSystem.
     */
    private void onReceiverIn() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(7);
        if (mConfig.isVideo()) {
            GlideApp.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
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
            // Video rooms use mode 6 with the speakerphone on; voice rooms use mode 5, the
            // speakerphone off and the proximity sensor. Button 2's action follows the same split
            // at the end of this method.
            roomActionBtnContainer.setRoomMode(6);
        } else {
            registerSensorListener();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setAction(7);
        }
        if (agoraManager != null) {
            agoraManager.setEnableSpeakerphone(mConfig.isVideo());
        }
        //刷新卡劵和红点
        EventHelper.postByTag("pour_publish_cancel");
        EventHelper.postByTag("pour_update_coupon");
        mPresenter.refundPourService(mConfig.getPouroutId(), mConfig.getReceiverUserId(), 4, waitSecond);
        mPresenter.updateTimeToSystem(mConfig.getPouroutId(), mConfig.getReceiverId(), 0);
        agoraManager.receiveVibrator();
        roomActionBtnContainer.getButton(2).setAction(mConfig.isVideo() ? 6 : 7);
    }


    /**
     * Adds a renderer for the uid only if no child of the remote container is already tagged with
     * it. A repeated state change for uid 42 therefore finds the tag 42 view and returns, with no
     * duplicate surface.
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
        // The tag is what the lookup above and onResume match against.
        mRemoteView.setTag(uid);

    }

    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            mRemoteContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    /**
     * Creates two local renderers bound to the same uid: one in the small local container and one
     * filling the loading container as a preview while ringing. The loading one is removed once
     * remote video arrives.
     */
    private void setupLocalVideo() {
        mLocalView = RtcEngine.CreateRendererView(getBaseContext());
        // Media overlay z-order keeps the local surfaces drawn above the remote video surface.
        mLocalView.setZOrderMediaOverlay(true);
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        surfaceView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(mLocalView);
        flLoadingContainer.addView(surfaceView);
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, selfUId));
    }

    @SuppressLint("CheckResult")
    private void checkPermissionToPrepare(int type) {
        if (mConfig == null) return;
        PermissionManager permissionMgr = PermissionManager.with(this);
        (mConfig.isVideo()
                ? permissionMgr.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : permissionMgr.request(Manifest.permission.RECORD_AUDIO)).subscribe(aBoolean -> {
            // On denial the dialog cannot be dismissed by touch. Cancelling clears the pending
            // flag and, for type 2, still prepares. Going to settings leaves the flag set, so
            // onRestart checks again.
            if (!aBoolean) {
                preparePermission = true;
                String permissionContent;
                if (mConfig.isVideo()) {
                    permissionContent = "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能";
                } else {
                    permissionContent = "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能";
                }
                PermissionRequireDialog dialog = new PermissionRequireDialog(PourChatRoomActivity.this, "权限申请", permissionContent);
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
                        startRingTip();
                        // A callee that never answers is cancelled and leaves the channel when the
                        // presenter's no-response timer fires.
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
        });
    }

    private void registerSensorListener() {
        // Registers at most once; a non-null listener means the sensor and wake lock already
        // exist.
        if (null == sensorToWakeListener) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The proximity wake lock turns the screen off while held. Not reference counted, so
            // one release undoes any number of acquires.
            screenWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, this.getClass().getName());
            screenWakeLock.setReferenceCounted(false);
            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorToWakeListener = new SensorToWakeListener();
            if (null != sensorManager) {
                //注册传感器，第一个参数为距离监听器，第二个是传感器类型 第三个是延迟类型
                sensorManager.registerListener(sensorToWakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), 3);
            }
        }
    }

    private void unregisterSensorListener() {
        // Unregisters the sensor and releases the wake lock if held, so the screen is not left
        // blanked after the call.
        if (null != sensorToWakeListener) {
            SensorManager sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (null != sensorMgr) {
                sensorMgr.unregisterListener(sensorToWakeListener, sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            sensorToWakeListener = null;
        }
        if (screenWakeLock != null && screenWakeLock.isHeld()) {
            screenWakeLock.release();
        }
    }

    @Override
    public void onPrepareOver() {
        startRingTip();
    }

    @Override
    public void onLoadUserData(TIMUserProfile list) {
        //设置头像
        nickname.setText(list.getNickName());
        if (mConfig.isMaster()) {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(list.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(list.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(4);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideApp.with(this).load(list.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(3);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideApp.with(this).load(list.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
            ScreenUtils.wakeScreen(true);
        }
    }

    @Override
    public void onLoadError() {
        // When the profile fails to load, the other party's IM account is shown as the name. Only the
        // master side updates its buttons here.
        nickname.setText(mConfig.isMaster() ? mConfig.getReceiverImAccount() : mConfig.getMasterImAccount());
        if (mConfig.isMaster()) {
            if (mConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.GONE);
                GlideApp.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void onLoadAgoraInfo(AgoraBean bean) {
        roomTip.setText("正在等待对方接受邀请..");
        agoraManager.setAgoraBean(bean);
        mConfig.setToken(bean.getToken());
        mConfig.setChannelId(bean.getChannelName());
        if (clickCancel == 0) {
            checkPermissionToPrepare(2);
            if (mConfig.isMaster()) {
                if (agoraManager != null) {
                    agoraManager.initEngineAndJoinChannel(mConfig.getToken(), mConfig.getChannelId());
                }
            }
        }
    }

    @Override
    public void updateTip(int second) {
        waitSecond = second;
        //30秒
        if (second == 30) {
            showToastCenter("对方手机可能不在身边，建议稍后再次尝试");
        }
        //60秒
        if (second == 60) {
            showToast("对方无应答");
            mPresenter.refundPourService(mConfig.getPouroutId(), mConfig.getReceiverUserId(), 3, waitSecond);
        }
    }

    @Override
    public void receiveNotResponse(long mCountdown) {
        showToast("已挂断");
    }

    @Override
    public void onPaySuccess(double amount) {
        showToast("您已成功充值 " + amount + " 元！");
    }

    @Override
    public void showTimeOut(String userBalance) {
        llBalanceLessContainer.setVisibility(View.VISIBLE);
        this.userBalance = userBalance;
    }

    @Override
    public void hangupPresenter() {
        hangupPhone("hangupPhone----->moneyEmpty");
    }


    @Override
    public void loadVideoTip(int playEffectTimeResponse) {
        if (playEffectTime != playEffectTimeResponse) {
            playEffectTime = playEffectTimeResponse;
            if (agoraManager != null) {
                agoraManager.playEffect();
            }
        }

    }

    @Override
    public void onAcceptCall() {
        connectOn = true;
        agoraManager.muteLocalAudioStream(false);
        agoraManager.setEnableSpeakerphone(mConfig.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        mPresenter.startRoomTimer();
        if (mConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setAction(7);
            registerSensorListener();
        }
    }


    private void startRingTip() {
        // Skipped while finishing, so a late prepare callback cannot start a ring after the room
        // closed.
        if (isFinishing()) {
            return;
        }
        if (agoraManager != null) {
            agoraManager.startRingTip();
        }
    }

    @Override
    public void onCancel(PourOutRoomActionButton button) {
        mPresenter.refundPourService(mConfig.getPouroutId(), mConfig.getReceiverUserId(), 3, waitSecond);
        clickCancel = 1;
        if (mConfig.isMaster()) {
            mPresenter.cancelCall("挂断状态-->主动取消");
        }
        if (mConfig.getChannelId() != null) {
            leaveChannelRoom();
        }
    }

    @Override
    public void onHangUp(PourOutRoomActionButton button) {
        isFinishPage = true;
        hangupPhone("hangupPhone----->onHangupActionClick");
    }

    private boolean isOperationHangUpPhone = false;

    /**
     * The guard makes the signalling run once, however many paths end the call: a connected call
     * is ended and its time recorded, and an unanswered callee rejects. finish is still called on
     * every entry.
     */
    public void hangupPhone(String reason) {
        if (!isOperationHangUpPhone) {
            isOperationHangUpPhone = true;
            mPresenter.cancelRoomCountDown();
            if (roomActionBtnContainer.isConnectedMode()) {
                showToast("通话已结束");
                mPresenter.endCall(reason);
                mPresenter.updateTimeFinish(mConfig.getPouroutId(), mConfig.getReceiverId(), 1);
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
        finish();
    }

    @Override
    public void onAnswer(PourOutRoomActionButton button) {
        if (agoraManager == null) {
            showToast("获取声网sdk失败，请挂断后尝试重新连接！");
            return;
        }
        if (mConfig != null && mConfig.getToken() != null
                && mConfig.getChannelId() != null) {
            agoraManager.initEngineAndJoinChannel(mConfig.getToken(), mConfig.getChannelId());
            mPresenter.cancelRoomCountDown();
            if (!mConfig.isMaster()) {
                agoraManager.cancelRing();
                agoraManager.cancelVibrator();
                roomTip.setText("正在连接中...");
                roomActionBtnContainer.setRoomMode(7);
                if (mConfig.isVideo()) {
                    GlideApp.with(this).clear(bgImage);
                    bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
                }
                mPresenter.acceptCall();
            }
        } else {
            showToast("获取声网Token失败，请挂断后尝试重新连接！");
        }
    }

    @Override
    public void onMicOn(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.onMicOnActionClick();
        }
        button.setAction(4);
    }

    @Override
    public void onMicOff(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.onMicOffActionClick();
        }
        button.setAction(5);
    }

    @Override
    public void onHandsFreeOff(PourOutRoomActionButton button) {
        //判断是否为有线模式
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            //恢复声音的输出方式 设置成跟随系统
            agoraManager.setEnableSpeakerphone(false);
        } else {
            /** 开启外放 */
            agoraManager.setEnableSpeakerphone(true);
            button.setAction(6);
        }

    }

    @Override
    public void onHandsFree(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.setEnableSpeakerphone(false);
            button.setAction(7);
        }
    }

    @Override
    public void onSwitchCamera(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.onCameraFrontActionClick();
        }
    }

    @Override
    public void onSwitchCameraAlt(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.onCameraBehindActionClick();
        }
    }

    @Override
    public void onRoomTimer(long second) {
        roomTimeDuring = second;
        tvTimer.setText(FormatUtils.formatTime(second));
    }


    /**
     * Only the start of an outgoing phone call reacts; the other phone-state callbacks do nothing.
     */
    private PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateChangedReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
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

        @Override
        public void onIncomingCallReceived(Context ctx, String number, long start) {

        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String number, long start) {

        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {

        }

        // Sends the matching signal for the call state: end if connected, cancel if calling,
        // reject if ringing as callee. The activity is not finished here.
        private void disconnect() {
            if (mPresenter != null) {
                if (connectOn) {
                    mPresenter.endCall("phoneStateChangedReceiver----->callEnd");
                } else {
                    if (mConfig.isMaster()) {
                        mPresenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
                    } else {
                        mPresenter.rejectCall();
                    }
                }
            }
        }
    };


    /**
     * Listens on every new IM message but acts only on custom elements whose JSON parses to an
     * AgoraChatRoom with this room's channel id. It returns false in every path.
     */
    public boolean onNewMessages(V2TIMMessage dataList) {
        if (dataList == null) return false;
        if (dataList.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                && ConversationUtils.judgeMessageContainerPhone(dataList.getTextElem().getText())) {
            return false;
        }
        if (dataList.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isEmpty(dataList.getCustomElem().getData())) return false;
            byte[] customElement = dataList.getCustomElem().getData();
            try {
                Gson gson = new Gson();
                AgoraChatRoom chatRoom = gson.fromJson(new String(customElement), AgoraChatRoom.class);
                if (chatRoom != null) {
                    // Commands 210 or 211 end a callee's room as cancelled by the caller. 220 or
                    // 221 end a caller's room as rejected and request a type 2 refund. 230 or 231
                    // end either side as finished and record the time.
                    if (!mConfig.isMaster() && (chatRoom.getCmd() == 210 || chatRoom.getCmd() == 211) && TextUtils.equals(chatRoom.getChannelId(), mConfig.getChannelId())) {
                        showToast("对方已取消通话");
                        leaveChannelRoom();
                    } else if (mConfig.isMaster() && (chatRoom.getCmd() == 220 || chatRoom.getCmd() == 221) && TextUtils.equals(chatRoom.getChannelId(), mConfig.getChannelId())) {
                        showToast("对方拒绝了通话");
                        EventHelper.postByTag("pour_call_mentor_reject");
                        mPresenter.refundPourService(mConfig.getPouroutId(), mConfig.getReceiverUserId(), 2, waitSecond);
                        leaveChannelRoom();

                    } else if ((chatRoom.getCmd() == 230 || chatRoom.getCmd() == 231) && TextUtils.equals(chatRoom.getChannelId(), mConfig.getChannelId())) {
                        showToast("通话已结束");
                        mPresenter.updateTimeFinish(mConfig.getPouroutId(), mConfig.getReceiverId(), 1);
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
     * Marks the page as finishing so onStop skips the floating view, leaves the channel through
     * the presenter if one is known, then closes.
     */
    private void leaveChannelRoom() {
        isFinishPage = true;
        if (mConfig != null && mConfig.getChannelId() != null) {
            mPresenter.leaveChannel(mConfig.getChannelId());
        }
        finish();
    }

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
        boolean appIsForeground = ProcessStateUtils.isAppOnForeground(getContext());
        if (!appIsForeground && !isFinishPage) {
            NotificationService.startSelf(this);
        }
        if (!isFinishPage) {
            showFloatingView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mRemoteView != null) {
                mRemoteView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(mRemoteView);
                agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, receiveId));
                mRemoteView.setTag(receiveId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopServer();
    }

    private void stopServer() {
        Intent intentService = new Intent(this, NotificationService.class);
        stopService(intentService);
    }

    @Override
    protected void onDestroy() {
        mPresenter.cancelTimer();
        // Unbound, then cleared, so startVideoService can no longer bind after this point.
        stopVideoService();
        mVideoServiceConnection = null;
        floatPositionBean = null;
        if (isRegister) {
            PhoneStateHelper.unregister(this, phoneStateChangedReceiver);
        }
        super.onDestroy();
        dismissLoadingDialog();
        stopVideoService();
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
        /* 消息通道的监听 */
        if (msgListener != null) {
            // The IM listener is removed explicitly; otherwise it would keep calling onNewMessages
            // on this activity.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        leaveChannel();
        // The engine is destroyed after leaving the channel, and the renderer views are removed
        // afterwards.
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
     * Also stops the screen-state listener, so screen events after teardown no longer stop
     * NotificationService.
     */
    private void leaveChannel() {
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        if (agoraManager != null) {
            agoraManager.leaveChannel();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pour_chat_room;
    }

    @OnClick({R.id.tv_add, R.id.img_zoom})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                llBalanceLessContainer.setVisibility(View.GONE);
                final AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), userBalance, false);
                dialog.setListener((payChannel, rechargeBalance) -> {
                    showLoadingDialog("");
                    dialog.dismiss();
                    mPresenter.recharge(rechargeBalance, payChannel);
                });
                dialog.show();
                break;
            case R.id.img_zoom:
                showFloatingView();
                break;
        }
    }


    /**
     * Before API 23 no overlay permission is checked; from API 23 the service starts only if
     * Settings.canDrawOverlays allows it, otherwise the user is asked.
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

    private void floatPermission() {
        // The confirm button opens the system overlay permission page for this package. Cancel
        // does nothing, so the call stays in full screen.
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    /**
     * Value 0 on the proximity sensor means something is near, such as the ear, so the screen-off
     * wake lock is held. Any other value releases it and the screen turns back on.
     */
    private class SensorToWakeListener implements SensorEventListener {
        @SuppressLint("WakelockTimeout")
        public void onSensorChanged(SensorEvent e) {
            if (0.0F == e.values[SensorManager.DATA_X]) {
                screenWakeLock.acquire();
            } else {
                screenWakeLock.release();
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Sends the task to the background and binds the floating service, creating it if needed.
     * After onDestroy nulls the connection, nothing binds.
     */
    public void startVideoService() {
        moveTaskToBack(true);
        if (mVideoServiceConnection != null) {
            bindService(new Intent(this, PourFloatingViewService.class), mVideoServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void stopVideoService() {
        if (isServiceConnected && mVideoServiceConnection != null) {
            unbindService(mVideoServiceConnection);
            isServiceConnected = false;
        }
    }

    /**
     * "agora_close_float" unbinds the floating window, and "agora_close_process" hangs up and
     * closes the room. "agora_position_change" skips its first event and stores each later one:
     * with index at 0 the body is ignored, and from index 1 on it becomes floatPositionBean.
     */
    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "agora_close_float":
                //关闭浮窗
                stopVideoService();
                break;
            case "agora_close_process":
                isFinishPage = true;
                hangupPhone("hangupPhone----->system_kick");
                break;
            case "agora_position_change":
                if (index > 0) {
                    floatPositionBean = (AgoraFloatPositionBean) event.body;
                }
                index++;
                break;
        }
    }


}
