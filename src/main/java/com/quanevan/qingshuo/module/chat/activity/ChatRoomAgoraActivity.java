/*
 * Runs a one-to-one voice or video call screen on the Agora RTC engine, for either the calling
 * side (master) or the receiving side. start builds a ChatRoomConfig and launches the screen.
 * initViews reads that config, wires AgoraCallManager callbacks, a Tencent IM message listener, a
 * phone-state receiver and a screen monitor, then asks the presenter to create the room. Presenter
 * callbacks and engine callbacks move the action button container through ringing, connecting and
 * connected modes. Every ending path reports a numeric reason through endCallWithReason and
 * finishes; stopping mid-call instead minimizes to a floating window service bound through
 * floatingConnection.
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

import app.analytics.ScreenStateMonitor;
import app.analytics.TaggedEvent;
import app.chat.CallPresenter;
import app.contract3.RoomContract;
import io.reactivex.functions.Consumer;
import image.glide.GlideHelper;
import app.message.IntentQueue;
import app.message.UnreadPrefs;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.rtccall.AgoraCallManager;
import app.util.ActivityNavigator;
import app.util.AppForegroundChecker;
import app.util.AudioPlayer;
import app.util.CosUploader;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.LogUtil;
import app.util.PhoneValidator;
import util.ScreenWakeUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

/**
 * Serves as the presenter's view, the action buttons' listener and AgoraCallManager's callback
 * target. All three roles share the config read in initViews, and most handlers dereference it
 * without a null check, so they must not run before initViews has stored it.
 */
@SuppressLint("NonConstantResourceId")
public class ChatRoomAgoraActivity extends MVPActivity<CallPresenter> implements RoomContract.RoomView, AgoraRoomActionButton.ActionButtonListener, AgoraCallManager.AgoraCallback {
    public static final String TAG = "AgoraChatRoomActivity2";
    public final static String EXTRA_DATA = "data";
    /**
     * Request code passed with the system overlay-permission settings screen opened from
     * showOverlayPermissionDialog.
     */
    public static final int OVERLAY_REQUEST_CODE = 100;
    /**
     * Set to 1 by onCancel. onAgoraConfigLoaded checks permissions and joins the channel only
     * while this is still 0, so cancelling before the config arrives stops the caller from
     * joining.
     */
    public int hangupState = 0;
    /**
     * onDestroy unregisters the phone-state receiver only when this is true, and it is set only
     * after initViews has passed its config check.
     */
    public boolean receiverRegistered = false;
    public SurfaceView localView, remoteView;
    /**
     * Non-null exactly while the proximity listener is registered; registerProximitySensor uses it
     * as its guard against registering twice.
     */
    public ProximitySensorListener proximityListener = null;
    /**
     * Created in registerProximitySensor without reference counting, so a single release undoes
     * any number of acquires.
     */
    public PowerManager.WakeLock wakeLock;
    public ChatRoomAgoraFloatingViewService.AgoraFloatBinder floatingService;
    public boolean serviceBound = false;
    public ChatRoomConfig config;
    public AgoraCallManager agoraManager;
    /**
     * localUid comes from onJoinSuccess(int) and is used for local VideoCanvas bindings. remoteUid
     * comes from the first remote audio or video callback and is reused by onResume and by the
     * floating service binding.
     */
    public int localUid, remoteUid;
    /**
     * Its screen listener stops NotificationService when the screen turns on; releaseCallResources
     * unregisters it.
     */
    public ScreenStateMonitor countdownHelper;
    /**
     * Becomes true in onMicStateChanged and is cleared in onDestroy. An incoming phone call uses
     * it to choose between keeping the call going and abandoning the room.
     */
    public boolean callConnected = false;
    /**
     * True once any ending path has started. onStop then neither starts the notification service
     * nor minimizes to the floating window.
     */
    public boolean hungUp;
    /**
     * Latest value from onCountdownTick, handed to the floating service on binding so its timer
     * can continue from it.
     */
    public long callDuration;
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * Only the incoming-call event is acted on; all other phone-state callbacks are intentionally
     * empty.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onIncomingCallReceived(Context context, String phoneNumber, long startTime) {
            handlePhoneCall();
        }

        @Override
        public void onIncomingCallAnswered(Context context, String phoneNumber, long callInStartTime) {
        }

        @Override
        public void onOutgoingCallStarted(Context context, String phoneNumber, long callOutStartTime) {
        }

        @Override
        public void onOutgoingCallEnded(Context context, String phoneNumber, long callOutStartTime, long callOutEndTime) {
        }

        @Override
        public void onMissedCall(Context context, String phoneNumber, long callInStartTime) {
        }

        @Override
        public void onIncomingCallEnded(Context context, String phoneNumber, long callInStartTime, long callInEndTime) {
        }

        // During a connected call this only asks the presenter to turn the speaker on. Before
        // connection, the caller calls enterRoom with a label and the receiver destroys the room.
        // Nothing happens while presenter is null.
        public final void handlePhoneCall() {
            if (presenter != null) {
                if (callConnected) {
                    presenter.setSpeakerOn(true);
                } else {
                    if (config.isMaster()) {
                        presenter.enterRoom("挂断状态-->phoneStateChangedReceiver");
                    } else {
                        presenter.destroyRoom();
                    }
                }
            }
        }
    };
    @BindView(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    @BindView(R.id.remote_video_view_container)
    RelativeLayout mRemoteContainer;
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;
    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.room_action_btn_container)
    AgoraRoomActionButtonContainer roomActionBtnContainer;

    /**
     * Returns silently while UnreadPrefs.dynamicPointShown is true. initViews sets that flag and
     * onDestroy clears it, so a second call screen is not launched while one is alive. The config
     * is built for the receiving side (master false), taking the receiver ids from App.user.
     * FLAG_ACTIVITY_NEW_TASK is added because starting an activity from a non-Activity context
     * requires a new task.
     */
    public static void start(Context context, String masterUserId, String masterImAccount, String channelId,
            String token, boolean isVideo, boolean isCustomer) {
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
        config.setCustomer(isCustomer);
        config.setReceiverUserId(String.valueOf(App.user.getUserId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * hangupState is set first so that a late onAgoraConfigLoaded will not join the channel. The
     * activity finishes with reason 2 only when a channel id is already known; before that, this
     * handler does not close the screen.
     */
    @Override
    public void onCancel(AgoraRoomActionButton button) {
        hangupState = 1;
        if (config.isMaster()) {
            presenter.enterRoom("挂断状态-->主动取消");
        }
        if (config.getChannelId() != null) {
            endCallWithReason(2);
        }
    }

    /**
     * Needs both the manager and a token plus channel id; otherwise it only shows a toast. After
     * joining the channel, the receiving side stops the manager's ringing state through stopAll,
     * switches to hang-up-only mode and swaps the video background. Both sides then join the
     * presenter room, and upload_pour_log is set so that onDestroy uploads logs.
     */
    @Override
    public void onAnswer(AgoraRoomActionButton button) {
        if (agoraManager == null) {
            showToast("获取声网sdk失败，请挂断后尝试重新连接！");
            return;
        }
        if (config != null && config.getToken() != null && config.getChannelId() != null) {
            //创建加入房间
            agoraManager.joinChannel(config.getToken(), config.getChannelId(), config.isMaster());
            presenter.exitRoom();
            if (!config.isMaster()) {
                agoraManager.stopAll();
                roomTip.setText("正在连接中...");
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
                if (config.isVideo()) {
                    GlideHelper.with(this).clear(bgImage);
                    bgImage.setImageResource(R.drawable.bg_chat_room);
                }
                presenter.initRoom();
            }
            presenter.joinRoomById(config.getChannelId());
            SpUtils.putBoolean("upload_pour_log", true);
        } else {
            showToast("获取声网Token失败，请挂断后尝试重新连接！");
        }

    }

    /**
     * action 1 comes from initViews and leads to engine creation. action 2 comes from
     * onAgoraConfigLoaded and onRestart and only pushes the config to the presenter. Video calls
     * request camera plus microphone, voice calls only the microphone. RxPermissions emits a
     * single Boolean that is true only when every requested permission is granted.
     */
    @SuppressLint("CheckResult")
    public final void checkCallPermissions(int action) {
        if (config == null) {
            return;
        }
        RxPermissions permissionRequest = new RxPermissions(this);
        (config.isVideo()
                ? permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : permissionRequest.request(Manifest.permission.RECORD_AUDIO))
                .subscribe(new PermissionCallback(this, action));
    }

    /**
     * Cancel only dismisses the dialog. Confirm opens the system overlay-permission screen for
     * this package, using OVERLAY_REQUEST_CODE.
     */
    @SuppressLint("CheckResult")
    public final void showOverlayPermissionDialog() {
        final CommonDialog dialog = CommonDialog.builder(this)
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

            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            }
        });
        dialog.show();
    }

    /**
     * The button's action shows the current state, so this handler, named after the current state,
     * switches to the opposite one. With a wired headset it keeps audio off the speaker and leaves
     * the button unchanged. Otherwise it enables speakerphone and flips the button to SPEAKER_ON.
     */
    @Override
    public void onSpeakerOff(AgoraRoomActionButton button) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {//如果是耳机
            agoraManager.setSpeakerphoneEnabled(false);
        } else {//扬声器打开
            agoraManager.setSpeakerphoneEnabled(true);
            button.setAction(ActionType.SPEAKER_ON);
        }
    }

    /**
     * Mirrors onSpeakerOff: it disables speakerphone and flips the button back to SPEAKER_OFF, but
     * only once the manager exists.
     */
    @Override
    public void onSpeakerOn(AgoraRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.setSpeakerphoneEnabled(false);
            button.setAction(ActionType.SPEAKER_OFF);
        }
    }

    /**
     * In connected mode this may turn the speaker on and shows an ended toast; before connection,
     * the receiving side stops the manager and destroys the room. When a channel id is known, the
     * label is mapped to a reason code: UserOffline 5, onHangupActionClick 6, moneyEmpty 7,
     * system_kick 8. Any other label reports nothing and does not finish. Example: onHangUp passes
     * the click label with false, so a connected call calls setSpeakerOn(true) and then
     * endCallWithReason(6).
     */
    public final void endCall(String endReason, boolean isConnected) {
        presenter.exitRoom();
        if (roomActionBtnContainer.isConnectedMode()) {
            // system_kick passes true, so presenter.setSpeakerOn(true) is skipped for it.
            if (!isConnected) {
                presenter.setSpeakerOn(true);
            }
            showToast("通话已结束");
        } else {
            if (!config.isMaster()) {
                agoraManager.stopAll();
                presenter.destroyRoom();
            }
        }

        if (config.getChannelId() != null) {
            if (endReason.equals("hangupPhone----->UserOffline")) {
                endCallWithReason(5);
            }
            if (endReason.equals("hangupPhone----->onHangupActionClick")) {
                endCallWithReason(6);
            }
            if (endReason.equals("hangupPhone----->moneyEmpty")) {
                endCallWithReason(7);
            }
            if (endReason.equals("hangupPhone----->system_kick")) {
                endCallWithReason(8);
            }
        }
    }

    /**
     * hungUp is set before endCall so that the onStop following finish neither notifies nor
     * minimizes.
     */
    @Override
    public void onHangUp(AgoraRoomActionButton button) {
        hungUp = true;
        endCall("hangupPhone----->onHangupActionClick", false);
    }

    /**
     * Called from onDestroy; each release is skipped when its object was never created.
     */
    public final void releaseCallResources() {
        if (countdownHelper != null) {
            countdownHelper.unregisterScreenReceiver();
        }
        if (agoraManager != null) {
            agoraManager.release();
        }
    }

    /**
     * The four combinations of caller or receiver and voice or video each choose a button mode,
     * and each loads the remote avatar with a logo placeholder. A calling video hides the
     * background. A receiving video dims the background with a translucent black filter. The
     * receiving side also wakes the screen so the incoming call is visible.
     */
    @Override
    public void onUserInfoLoaded(V2TIMUserFullInfo userFullInfo) {
        nickname.setText(userFullInfo.getNickName());
        if (config.isMaster()) {
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(userFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(userFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideHelper.with(this).load(userFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#30000000"), PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideHelper.with(this).load(userFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
            ScreenWakeUtils.wakeUpScreen(true);
        }
    }

    /**
     * Only the values 30 and 60 produce a message; every other value is ignored.
     */
    @Override
    public void onStatusChanged(int timeoutSeconds) {
        if (timeoutSeconds == 30) {
            showCenterToast("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (timeoutSeconds == 60) {
            showToast("对方无应答");
        }
    }

    /**
     * Two separate camera buttons map to two different manager methods, flipCamera and
     * switchCamera. Both do nothing before the manager exists.
     */
    @Override
    public void onSwitchCamera(AgoraRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.flipCamera();
        }
    }

    @Override
    public void onSwitchCameraAlt(AgoraRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.switchCamera();
        }
    }

    /**
     * Mutes the microphone and then shows MIC_OFF. The button is updated even when the manager is
     * null.
     */
    @Override
    public void onMicOn(AgoraRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.muteMicrophone();
        }
        button.setAction(ActionType.MIC_OFF);
    }

    /**
     * Reverse of onMicOn: unmutes the microphone and shows MIC_ON.
     */
    @Override
    public void onMicOff(AgoraRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.unmuteMicrophone();
        }
        button.setAction(ActionType.MIC_ON);
    }

    @Override
    public void onCredentialLoaded(QCloudCredentialBean result) {

    }

    /**
     * Stores the token and channel name in config, where onAnswer, endCall, endCallWithReason and
     * handleCustomMessage later read them. While no cancel has happened, it reruns the permission
     * flow as action 2, and the caller joins the channel right away. The receiver waits for
     * onAnswer instead.
     */
    @Override
    public void onAgoraConfigLoaded(AgoraBean result) {
        roomTip.setText("正在等待对方接受邀请..");
        agoraManager.setAgoraInfo(result);
        config.setToken(result.getToken());
        config.setChannelId(result.getChannelName());
        if (hangupState == 0) {
            checkCallPermissions(2);
            if (config.isMaster()) {
                if (agoraManager != null) {
                    agoraManager.joinChannel(config.getToken(), config.getChannelId(), config.isMaster());
                }
            }
        }
    }

    /**
     * The nickname shows the master IM account. Only the caller's UI changes here: voice shows a
     * logo avatar, while video hides the avatar and uses the alternate outgoing mode.
     */
    @Override
    public void onJoinSuccess() {
        nickname.setText(config.getMasterImAccount());
        if (config.isMaster()) {//主叫方看到的界面
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.GONE);
                GlideHelper.with(this).load(R.drawable.icon_about_logo).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(R.drawable.icon_about_logo).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    /**
     * Records the local uid used when binding local renderer views.
     */
    @Override
    public void onJoinSuccess(int uid) {
        localUid = uid;
    }

    /**
     * Delegates to leaveCallIfActive, which only plays the call tone, and only while the activity
     * is not finishing.
     */
    @Override
    public void onLeaveSuccess() {
        leaveCallIfActive();
    }

    /**
     * Engine callbacks are handled off the UI thread here, so view removal is posted to the main
     * thread.
     */
    @Override
    public void onUserOffline(int uid) {
        runOnUiThread(this::removeRemoteView);
    }

    @Override
    public void onRemoteVideoState(int uid) {
        runOnUiThread(() -> {
            showRemoteVideo(uid);
        });
    }

    /**
     * Marks the call as connected, sends a text message carrying the channel id, unmutes the
     * microphone and uses speakerphone only for video. Video hides all overlays. Voice shows the
     * in-call tip and registers the proximity sensor so the screen can turn off near the ear.
     */
    @Override
    public void onMicStateChanged() {
        presenter.sendTextMessage(config.getChannelId());
        callConnected = true;
        agoraManager.setMicrophoneMuted(false);
        agoraManager.setSpeakerphoneEnabled(config.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        presenter.ensureLogin();
        if (config.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            // The button at index 2 of the connected-voice layout is the speaker toggle. It is set
            // to SPEAKER_OFF to match the speakerphone just disabled above.
            roomActionBtnContainer.getButton(2).setAction(ActionType.SPEAKER_OFF);
            registerProximitySensor();
        }
    }

    @Override
    public void onFirstAudioDecoded(int uid) {
        runOnUiThread(() -> {
           showRemoteAudio(uid);
        });
    }

    /**
     * The first decoded remote audio switches to the connected UI. If the floating service is
     * already bound, its voice timer restarts from 0.
     */
    private void showRemoteAudio(int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        remoteUid = uid;
        startCallUi();
        if (floatingService != null) {
            floatingService.startVoiceTimer(0L);
        }
    }

    /**
     * Binds the remote renderer and hides the self container. It then clears the loading
     * container, which held the surface createLocalViews bound last, and rebinds local video to
     * localView so the local preview keeps rendering.
     */
    private void showRemoteVideo(int uid) {
        imgZoom.setVisibility(View.VISIBLE);
        remoteUid = uid;
        setupRemoteView(uid);
        startCallUi();
        rlSelfContainer.setVisibility(View.GONE);
        flLoadingContainer.removeAllViews();
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * Stores the duration so the floating service can continue from it, and shows it formatted in
     * the timer view.
     */
    @Override
    public void onCountdownTick(long duration) {
        callDuration = duration;
        tvTimer.setText(FormatUtils.formatDuration(duration));
    }

    @Override
    public void onDurationUpdated(long duration) {
        showToast("已挂断");
    }

    /**
     * Sets hungUp, reports the reason through presenter.sendGift when a channel id is known, and
     * finishes in every case. Reasons used in this class: 1 timeout task, 2 local cancel, 3 remote
     * cancel, 4 remote refusal, 5 remote finish or offline label, 6 hang-up button, 7 moneyEmpty
     * label, 8 system kick.
     */
    public final void endCallWithReason(int reason) {
        hungUp = true;
        if (config != null && config.getChannelId() != null) {
            presenter.sendGift(config.getChannelId(), reason);
        }
        finish();
    }

    /**
     * 权限回调
     */
    private class PermissionCallback implements Consumer<Boolean> {

        /**
         * Keeps the activity and action explicitly, because the nested dialog listener and timeout
         * task reach both through this callback.
         */
        private final ChatRoomAgoraActivity activity;
        private final int action;

        PermissionCallback(ChatRoomAgoraActivity activity, int action) {
            this.activity = activity;
            this.action = action;
        }

        /**
         * On denial it sets permissionDenied, so onRestart can retry with action 2, and shows a
         * dialog that cannot be cancelled, with text chosen by call type. On grant with action 1,
         * it creates the engine and, for video, enables beauty and builds the local views. The
         * caller then passes isVideo to presenter.setMicMuted and shows a dialing tip. The
         * receiver plays the call tone and schedules ChannelTimeoutTask. With action 2, it pushes
         * the config to the presenter.
         */
        @Override
        public void accept(Boolean allGranted) {
            if (!allGranted) {
                activity.permissionDenied = true;
                PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请",
                        activity.config.isVideo() ? "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能"
                                : "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionDialogListener(this, dialog));
                dialog.show();
            } else {
                activity.permissionDenied = false;
                if (action == 1) {
                    activity.agoraManager.createEngine();//创建声网sdk实例
                    if (activity.config.isVideo()) {
                        activity.agoraManager.enableVideoWithBeauty();
                        activity.createLocalViews();
                    }
                    if (activity.config.isMaster()) {
                        activity.presenter.setMicMuted(activity.config.isVideo());
                        activity.roomTip.setText("拨号中 ..");
                    } else {
                        activity.leaveCallIfActive();
                        activity.presenter.scheduleTimeout(new ChannelTimeoutTask(this));//接收请求无响应时的通道
                    }
                } else if (action == 2) {
                    activity.presenter.updateRoomConfig(activity.config);
                }
            }
        }

    }

    /**
     * 权限
     */
    private static class PermissionDialogListener implements PermissionRequireDialog.PermissionRequireListener {
        private final PermissionCallback permissionCallback;
        private final PermissionRequireDialog dialog;

        public PermissionDialogListener(PermissionCallback permissionCallback, PermissionRequireDialog dialog) {
            this.permissionCallback = permissionCallback;
            this.dialog = dialog;
        }

        /**
         * Clears permissionDenied so onRestart will not ask again. For action 2 it still pushes
         * the config, so room setup continues without the permissions. For action 1 nothing runs,
         * so the engine is not created on this path.
         */
        @Override
        public void onCancel() {//权限被拒绝
            permissionCallback.activity.permissionDenied = false;
            if (permissionCallback.action == 2) {
                permissionCallback.activity.presenter.updateRoomConfig(permissionCallback.activity.config);
            }
        }

        /**
         * permissionDenied stays true here, so when the user returns from settings, onRestart
         * rechecks permissions with action 2.
         */
        @Override
        public void onGoSettings() {
            ActivityNavigator.openAppSettings();
            dialog.dismiss();
        }
    }

    /**
     * Scheduled by the presenter for the receiving side. When run, it calls enterRoom with a label
     * and reports reason 1 for the channel, but it does not finish the activity itself.
     */
    private static class ChannelTimeoutTask implements Runnable {

        private final PermissionCallback callback;

        ChannelTimeoutTask(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.activity.presenter.enterRoom("挂断状态-->接收者无响应 自动离开");
            callback.activity.presenter.sendGift(callback.activity.config.getChannelId(), 1);
        }
    }

    /**
     * A reading of exactly 0.0 acquires the proximity wake lock, which turns the screen off; any
     * other reading releases it. Because the lock is not reference counted, repeated near readings
     * do not stack.
     */
    public class ProximitySensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @SuppressLint("WakelockTimeout")
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (0.0 == event.values[0]) {//贴近手机
                wakeLock.acquire();
            } else {//手机远离
                wakeLock.release();
            }
        }

    }

    /**
     * Returns false on every path. Text messages get only a validator check; custom messages carry
     * JSON that is parsed into AgoraChatRoom and acted on only when its channel id equals the
     * current one. The receiver handles a sender cancel with reason 3, the caller handles a
     * refusal with reason 4, and both handle a receiver finish with reason 5. Parse exceptions are
     * caught and printed. new String uses the platform default charset.
     */
    public boolean handleCustomMessage(V2TIMMessage message) {
        if (message == null) {
            return false;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && PhoneValidator.isUnsupported(message.getTextElem().getText())) {
            return false;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(message.getCustomElem().getData())) {
                return false;
            }
            byte[] recvDta = message.getCustomElem().getData();
            try {
                Gson gson = new Gson();
                AgoraChatRoom agoraBean = gson.fromJson(new String(recvDta), AgoraChatRoom.class);
                if (agoraBean == null) {
                    return false;
                } else {
                    if (!config.isMaster()) {//取消
                        if ((agoraBean.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VOICE || agoraBean.getCmd() == AgoraConstants.SENDER_CANCEL_CALL_VIDEO) && TextUtils.equals(agoraBean.getChannelId(), config.getChannelId())) {
                            showToast("对方已取消通话");
                            presenter.setSpeakerOn(false);
                            endCallWithReason(3);
                        }
                    } else {//拒绝
                        if ((agoraBean.getCmd() == AgoraConstants.RECEIVER_REFUSE_VOICE || agoraBean.getCmd() == AgoraConstants.RECEIVER_REFUSE_VIDEO) && TextUtils.equals(agoraBean.getChannelId(), config.getChannelId())) {
                            showToast("对方拒绝了通话");
                            endCallWithReason(4);
                        }
                    }
                    if ((agoraBean.getCmd() == AgoraConstants.RECEIVER_FINISH_VOICE || agoraBean.getCmd() == AgoraConstants.RECEIVER_FINISH_VIDEO) && TextUtils.equals(agoraBean.getChannelId(), config.getChannelId())) {
                        endCallWithReason(5);
                        showToast("通话已结束");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The serviceBound flag makes repeated calls from onDestroy, onRestart and the close event
     * unbind at most once per bind.
     */
    public void unbindFloatingService() {
        if (serviceBound && floatingConnection != null) {
            unbindService(floatingConnection);
            serviceBound = false;
        }
    }

    /**
     * Last floating window position received from agora_position_change events, passed to the
     * service on bind.
     */
    public AgoraFloatPositionBean floatPosition;

    /**
     * On connection, hands the service the call type, remote uid, engine manager, elapsed duration
     * and position so the floating view can continue the call. onDestroy sets this field to null,
     * so later minimize attempts skip binding.
     */
    public ServiceConnection floatingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatingService = (ChatRoomAgoraFloatingViewService.AgoraFloatBinder) service;
            floatingService.getService();
            floatingService.bindCall(config.isVideo(), remoteUid, agoraManager, callDuration, floatPosition);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Shared by the first remote audio and the first remote video. It stops the ringtone and
     * vibration, shows the timer and chooses the connected layout. Speakerphone ends up on only
     * for video.
     */
    public final void startCallUi() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
        if (config.isVideo()) {
            GlideHelper.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        presenter.exitRoom();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.ensureLogin();
        agoraManager.stopRingtone();
        agoraManager.stopVibrate();
        if (config.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            registerProximitySensor();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            roomActionBtnContainer.getButton(2).setAction(ActionType.SPEAKER_OFF);
        }
        if (agoraManager != null) {
            agoraManager.setSpeakerphoneEnabled(config.isVideo());
        }
    }

    /**
     * Set by PermissionCallback and cleared by a granted request or the dialog's cancel; onRestart
     * reads it.
     */
    public boolean permissionDenied;

    /**
     * When the screen turns on, it stops the NotificationService that onStop starts while the app
     * is in the background.
     */
    private ScreenStateMonitor.ScreenListener screenListener = new ScreenStateMonitor.ScreenListener() {
        @Override
        public void onScreenOn() {
            stopNotificationService();
        }

        @Override
        public void onScreenOff() {

        }

        @Override
        public void onUserPresent() {

        }
    };

    public final void stopNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        stopService(intent);
    }

    /**
     * Despite its name, this only plays the call tone, and skips even that once the activity is
     * finishing.
     */
    public final void leaveCallIfActive() {
        if (isFinishing()) {
            return;
        }
        if (agoraManager != null) {
            agoraManager.playCallTone();
        }
    }

    /**
     * Does nothing while a listener is already registered. Each registration creates a fresh wake
     * lock. If the sensor manager is null, the listener field is still set, so later calls will
     * not retry.
     */
    public final void registerProximitySensor() {
        if (proximityListener == null) {
            PowerManager powerMgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerMgr.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
            wakeLock.setReferenceCounted(false);
            SensorManager sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            proximityListener = new ProximitySensorListener();
            if (sensorMgr != null) {
                sensorMgr.registerListener(proximityListener, sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Clearing the listener field lets a later registerProximitySensor register again. The lock is
     * released only if it is currently held.
     */
    public final void unregisterProximitySensor() {
        if (proximityListener != null) {
            SensorManager sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sensorMgr != null) {
                sensorMgr.unregisterListener(proximityListener, sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            proximityListener = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Creates two renderer surfaces drawn above other media surfaces: localView in the local
     * container and a second surface in the loading container. Both are bound as local video, and
     * the second binding is the one showRemoteVideo later replaces.
     */
    public final void createLocalViews() {
        localView = RtcEngine.CreateRendererView(getBaseContext());
        localView.setZOrderMediaOverlay(true);
        SurfaceView loadSurface = RtcEngine.CreateRendererView(getBaseContext());
        loadSurface.setZOrderMediaOverlay(true);
        mLocalContainer.addView(localView);
        flLoadingContainer.addView(loadSurface);
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(loadSurface, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * Children are tagged with their uid, so a repeated video callback for the same uid returns
     * early instead of adding a duplicate. Example: two onRemoteVideoState calls for uid 42 add
     * and bind one view; the second call finds the tag 42 and stops.
     */
    public final void setupRemoteView(int uid) {
        int count = mRemoteContainer.getChildCount();
        View prevView = null;
        for (int i = 0; i < count; i++) {
            View v = mRemoteContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                prevView = v;
            }
        }
        if (prevView != null) return;

        remoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(remoteView);

        agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteView.setTag(uid);
    }

    /**
     * Clears remoteView so onResume does not rebuild a remote view after the remote user has gone
     * offline.
     */
    public final void removeRemoteView() {
        if (remoteView != null) {
            mRemoteContainer.removeView(remoteView);
        }
        remoteView = null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room_agora;
    }

    /**
     * Left empty so the back key is ignored; the call can only be ended or minimized through the
     * on-screen buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * After finishing, the next activity waiting in IntentQueue is started, so every ending path
     * that calls finish also triggers it.
     */
    @Override
    public void finish() {
        super.finish();
        IntentQueue.getInstance().startNextActivity();
    }

    /**
     * Order matters. The start guard flag is set before config is read, and config must be read
     * before the manager init and checkCallPermissions, which both use it. A missing config closes
     * the screen before the engine or screen monitor are touched. The room is created last, after
     * the current IM account has been kicked.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防息屏
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        if (AudioPlayer.getInstance().isPrepared()) {
            AudioPlayer.getInstance().stop();
        }

        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                handleCustomMessage(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);

        //取消通知
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        UnreadPrefs.dynamicPointShown = true;
        roomActionBtnContainer.setOnActionButtonClickListener(this);

        PhoneStateHelper.register(this, phoneStateReceiver);

        config = getIntent().getParcelableExtra(EXTRA_DATA);
        if (config == null) {
            close();
            return;
        }
        imgZoom.setVisibility(config.isVideo() ? View.GONE : View.VISIBLE);
        agoraManager = AgoraCallManager.getInstance();
        agoraManager.setCallback(this);
        agoraManager.init(this, config);

        checkCallPermissions(1);
        //监听屏幕开关
        countdownHelper = new ScreenStateMonitor(this);
        countdownHelper.start(screenListener);
        receiverRegistered = true;
        presenter.kickUser(App.user.getImAccount());
        presenter.createRoom(config);
    }

    /**
     * Uploads logs only if onAnswer set upload_pour_log and a user is logged in. It then
     * unregisters listeners and receivers, clears the start guard, stops and releases the manager,
     * and destroys the RtcEngine singleton before detaching the renderer views. Finally, app tasks
     * whose info id equals -1 are excluded from recents.
     */
    @Override
    public void onDestroy() {
        LogUtil.debug(TAG, "onDestroy_____");
        if (SpUtils.getBoolean("upload_pour_log", false) && App.isLoggedIn()) {
            CosUploader.getInstance();
            CosUploader.uploadLog(this);
        }
        unbindFloatingService();
        floatingConnection = null;
        floatPosition = null;
        if (receiverRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        super.onDestroy();
        dismissLoading();
        unbindFloatingService();
        //关闭通知
        stopNotificationService();
        UnreadPrefs.dynamicPointShown = false;
        callConnected = false;
        if (agoraManager != null) {
            agoraManager.stopAll();
        }
        unregisterProximitySensor();
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        releaseCallResources();
        RtcEngine.destroy();
        //释放views
        if (localView != null) {
            mLocalContainer.removeView(localView);
        }
        localView = null;
        if (remoteView != null) {
            mRemoteContainer.removeView(remoteView);
        }
        remoteView = null;
        final ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            final List<ActivityManager.AppTask> appTasks = mActivityManager.getAppTasks();
            if (appTasks != null && appTasks.size() > 0) {
                for (int i = 0; i < appTasks.size(); i++) {
                    final ActivityManager.AppTask task = appTasks.get(i);
                    if (task != null && task.getTaskInfo().id == -1) {
                        task.setExcludeFromRecents(true);
                    }
                }
            }
        }
    }

    /**
     * agora_close_float unbinds the floating service. agora_close_process ends the call with the
     * system_kick label. For agora_position_change, the first event is skipped and later ones are
     * stored. Example: with the count at 0, the first event only raises it to 1; the second
     * event's position is stored.
     */
    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "agora_close_float":
                unbindFloatingService();
                break;
            case "agora_position_change":
                if (positionChangeCount > 0) {
                    floatPosition = (AgoraFloatPositionBean) event.body;
                }
                positionChangeCount++;
                break;
            case "agora_close_process":
                hungUp = true;
                endCall("hangupPhone----->system_kick", true);
                break;
            default:
        }
    }

    /**
     * Counts position events for the whole activity lifetime; only onEventReceived increments it,
     * and nothing resets it.
     */
    public int positionChangeCount = 0;

    /**
     * Retries with action 2, not action 1, so an engine that was never created is not created
     * here. It unbinds the floating service because the full screen is visible again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (permissionDenied) {
            checkCallPermissions(2);
        }
        unbindFloatingService();
    }

    /**
     * A surface view may not survive the activity going to the background, so a fresh remote
     * renderer replaces every child of the remote container and is rebound to remoteUid. Any
     * exception is shown as a toast rather than thrown.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (remoteView != null) {
                remoteView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(remoteView);
                agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                remoteView.setTag(remoteUid);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }

        stopNotificationService();
    }

    /**
     * While the call has not ended, going out of view minimizes to the floating window. If the app
     * as a whole is also in the background, a notification service is started too.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!AppForegroundChecker.isAppForeground(getContext()) && !hungUp) {
            NotificationService.start(this);
        }
        if (!hungUp) {
            checkOverlayAndMinimize();
        }
    }

    /**
     * Settings.canDrawOverlays gates the floating window. Without the permission, the user is only
     * asked, and the task is not moved to the background.
     */
    public final void checkOverlayAndMinimize() {
        // 检查悬浮窗权限
        if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        } else {
            showFloatingWindow();
        }
    }

    /**
     * Moves the whole task to the background, then binds the floating service with
     * BIND_AUTO_CREATE. Binding is skipped once onDestroy has cleared floatingConnection.
     */
    public void showFloatingWindow() {
        moveTaskToBack(true);//使本activity退居后台
        if (floatingConnection != null) {
            Intent intent = new Intent(this, ChatRoomAgoraFloatingViewService.class);
            bindService(intent, floatingConnection, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }

    /**
     * The zoom icon and the back button both minimize to the floating window instead of leaving
     * the call.
     */
    @OnClick({R.id.img_zoom, R.id.btn_back})
    public void onClicked() {
        checkOverlayAndMinimize();
    }
}
