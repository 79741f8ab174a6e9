/*
 * Runs one TRTC voice or video call screen, either as the caller (config master) or as the callee
 * opened through launch. initView reads the ChatRoomConfig from the intent, sets up
 * PourTrtcManager, and registers an IM message listener, the phone-state receiver and a screen
 * monitor. It then asks for mic or camera permission and tells the presenter to start the call.
 * PourTrtcManager and presenter callbacks move the action-button container from outgoing or
 * incoming modes to connected modes. Matching custom IM messages, button clicks and bus events end
 * in finishCall or hangUp, and leaving a running call binds ChatRoomTRTCFloatingViewService with
 * the shared controller. onDestroy removes the registrations and releases the TRTC resources.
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.TencentChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.floatChat.service.ChatRoomTRTCFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButton.ActionType;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuo.module.chat.widget.AgoraRoomActionButtonContainer.AgoraRoomMode;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.analytics.ScreenStateMonitor;
import app.analytics.TaggedEvent;
import app.rtccall.PourTrtcManager;
import app.chat.ChatCallPresenter;
import app.contract3.CallContract;
import app.heart.ImErrorCodes;
import app.message.IntentQueue;
import app.message.MessageUtils;
import app.message.UnreadPrefs;
import app.util.AppForegroundChecker;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.PhoneValidator;
import app.util.ScreenUtils2;
import app.util.StatusBarUtils;
import image.glide.GlideHelper;

import java.util.List;

/**
 * 腾讯云 TRTC 音视频通话页面
 */
@SuppressLint("NonConstantResourceId")
public class ChatRoomTRTCActivity extends MVPActivity<ChatCallPresenter> implements CallContract.CallView, AgoraRoomActionButton.ActionButtonListener, PourTrtcManager.PourCallback {

    public static final String TAG = "AgoraChatRoomActivity2";
    /**
     * Intent key for the ChatRoomConfig parcel that launch writes and initView reads back; without
     * it initView closes the screen.
     */
    public static final String EXTRA_DATA = "data";

    @BindView(R.id.room_action_btn_container)
    AgoraRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.local_video_view_container)
    TXCloudVideoView mLocalView;
    @BindView(R.id.remote_video_view_container)
    TXCloudVideoView mRemoteView;
    @BindView(R.id.rl_video_container)
    RelativeLayout llVideoContainer;
    @BindView(R.id.nickname)
    AppCompatTextView nickname;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;
    @BindView(R.id.tv_no_response)
    TextView tvNoResponse;
    @BindView(R.id.bg_container)
    AppCompatImageView bgImage;
    @BindView(R.id.img_zoom)
    ImageView imgZoom;

    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    /**
     * Set when the floating service connects; onCountdownTick pushes the elapsed time into it.
     */
    public ChatRoomTRTCFloatingViewService.TrtcFloatBinder floatingViewBinder;
    /**
     * Raw engine read from rtcController after init; this screen drives local preview and remote
     * views on it directly, and onDestroy exits the room on it before nulling it.
     */
    public TRTCCloud trtcCloud;
    /**
     * Shared instance from PourTrtcManager.getInstance with this activity as its callback; exited,
     * released and nulled in onDestroy.
     */
    public PourTrtcManager rtcController;

    // 状态追踪
    public ChatRoomConfig chatRoomConfig;
    public ScreenStateMonitor lifecycleHelper;
    /**
     * True only when initView got past the config check, and onDestroy unregisters the phone-state
     * receiver only then.
     */
    public boolean isInitialized = false;
    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that is not
     * bound; set when the service connects with a config and cleared after unbinding.
     */
    public boolean isBoundToService = false;
    public static final int REQUEST_CODE_OVERLAY = 100;
    /**
     * Last floating window position received through the agora_position_change event; passed to
     * the service on the next bind and cleared in onDestroy.
     */
    public AgoraFloatPositionBean savedFloatPosition;
    /**
     * Latest elapsed time from onCountdownTick, handed to the floating service when it binds.
     */
    public long currentCallDuration;
    /**
     * Becomes true in onMicStateChanged and is reset in onDestroy; it decides how an incoming
     * phone call is reported and whether onResume restarts the remote video view.
     */
    public boolean isRemoteJoined = false;
    /**
     * Kept so onDestroy can remove the same listener from the IM message manager.
     */
    private V2TIMAdvancedMsgListener messageListener;

    /**
     * Only a ringing incoming phone call is acted on; the other phone events are ignored.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateChangedReceiver= new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onOutgoingCallStarted(Context context, String phone, long time) {

        }

        @Override
        public void onIncomingCallReceived(Context context, String phone, long time) {
            disposeCallInterrupt();
        }

        @Override
        public void onIncomingCallAnswered(Context context, String phone, long time) {

        }

        @Override
        public void onOutgoingCallEnded(Context context, String phone, long time, long durationMs) {
        }

        @Override
        public void onIncomingCallEnded(Context context, String phone, long time, long durationMs) {

        }

        @Override
        public void onMissedCall(Context context, String phone, long time) {

        }

        // Does nothing without a presenter. Before the remote side joins, the caller reports the
        // dial as ended and the callee asks the presenter to check the call state; once joined,
        // acceptCall is sent instead.
        public final void disposeCallInterrupt() {
            if (presenter == null) {
                return;
            }
            if (!isRemoteJoined){
                if (chatRoomConfig.isMaster()) {
                    presenter.dialUser("挂断状态-->phoneStateChangedReceiver");
                }else {
                    presenter.checkCallState();
                }
            }else{
                presenter.acceptCall();
            }

        }
    };


    /**
     * Opens the screen on the callee side: master is false, the master ids and channel come from
     * the arguments, and the receiver ids come from the logged-in user.
     */
    public static void launch(Context context, String masterUserId, String masterImAccount,
                              String channelName, boolean isVideo, boolean isCustomer) {

        // initView sets this flag and onDestroy clears it, so no second call screen opens while
        // one is alive.
        if (UnreadPrefs.dynamicPointShown) {
            return;
        }
        //当没登录时不能跳转
        if (!App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, ChatRoomTRTCActivity.class);

        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(masterUserId);
        // A null masterImAccount is built by MessageUtils.encodeId from masterUserId, which must
        // then parse as a long or Long.parseLong throws NumberFormatException.
        config.setMasterImAccount(masterImAccount == null ? MessageUtils.encodeId(Long.parseLong(masterUserId)):masterImAccount);
        config.setChannelName(channelName);
        config.setCustomer(isCustomer);
        config.setReceiverUserId(String.valueOf(App.user.getUserId()));
        config.setReceiverImAccount(App.user.getImAccount());
        config.setVideo(isVideo);
        intent.putExtra(EXTRA_DATA, config);

        // 如果context不是Activity，添加NEW_TASK flag
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room_trtc;
    }

    /**
     * Drops the exit animation, then lets IntentQueue start its next activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
        IntentQueue.getInstance().startNextActivity();
    }

    @Override
    public void initView(Bundle bundle) {
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        PhoneStateHelper.register(this, phoneStateChangedReceiver);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Removes all notifications this app has posted.
            manager.cancelAll();
        }
        UnreadPrefs.dynamicPointShown = true;
        // 初始化UI事件
        roomActionBtnContainer.setOnActionButtonClickListener(this);


        lifecycleHelper = new ScreenStateMonitor(this);
        lifecycleHelper.start(new ScreenStateMonitor.ScreenListener() {

            @Override
            public void onScreenOn() {
                // Turning the screen on stops the background NotificationService that onStop may
                // have started.
                stopNotificationService();
            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }
        });

        // 解析配置
        chatRoomConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (chatRoomConfig == null) {
            // With no config nothing else is set up, so isInitialized stays false.
            close();
            return;
        }
        // The minimize button starts hidden for video calls; onMessage shows it for both call
        // types.
        imgZoom.setVisibility(chatRoomConfig.isVideo() ? View.GONE : View.VISIBLE);
        // 初始化业务
        initRtc();
        // By here initRtc has set rtcController and trtcCloud, which the permission callback,
        // presenter callbacks and button handlers use.
        registerMessageListener();
        requestCallPermissions(1);
        isInitialized = true;
        // 启动通话流程
        presenter.sendCallSignal(App.user.getToken());
        // startRoomCall follows the call signal sent with the user token and hands the presenter
        // the config.
        presenter.startRoomCall(chatRoomConfig);
    }

    @Override
    public void onHangUp(AgoraRoomActionButton btn) {
        // callEnded is set before hangUp so the onStop that follows finishing neither starts the
        // notification service nor offers the floating window.
        callEnded = true;
        hangUp();
    }

    @Override
    public void onSwitchCamera(AgoraRoomActionButton btn) {
        //切换摄像头
        if (rtcController != null) {
            rtcController.switchCamera2();
        }
    }

    @Override
    public void onCountdownTick(long time) {
        currentCallDuration = time;
        tvTimer.setText(FormatUtils.formatDuration(time));
        // 更新浮窗服务的计时
        if (floatingViewBinder != null && (time / 1000 == 1 || time / 1000 == 2)) {
            // Integer division gives whole seconds, so only ticks from 1000 to 2999 ms reach the
            // binder: 1500 gives 1 and is pushed, while 3200 gives 3 and is not.
            floatingViewBinder.startVoiceTimer(time);
        }
    }

    @Override
    public void onCredentialLoaded(QCloudCredentialBean data) {
    }

    @Override
    public void onCancel(AgoraRoomActionButton btn) {
        // Only the caller reports the dial as ended; finishCall runs only with a channel name, so
        // without one the screen stays open.
        if (chatRoomConfig.isMaster()) {
            presenter.dialUser("挂断状态-->主动取消");
        }
        if (chatRoomConfig.getChannelName() != null) {
            finishCall();
        }
    }

    @Override
    public void onAnswer(AgoraRoomActionButton btn) {
        // For the caller only these two calls run; the callee also stops ring and vibration,
        // switches to the hang-up-only layout, resets a video background and calls initCall.
        presenter.hangUp();
        rtcController.startCall();

        if (!chatRoomConfig.isMaster()) {
            rtcController.stopRingtone();
            rtcController.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
            if (chatRoomConfig.isVideo()) {
                GlideHelper.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.bg_chat_room);
            }
            presenter.initCall();
        }
    }

    // ================== 核心业务方法 ==================

    public final void initRtc() {
        // The callback and camera flag are set before init, and trtcCloud is read only after init.
        rtcController = PourTrtcManager.getInstance();
        rtcController.setCallback(this);
        rtcController.setCameraOn(chatRoomConfig.isVideo());
        rtcController.init(this, chatRoomConfig.getChannelName());
        trtcCloud = rtcController.getTrtcCloud();
    }

    @Override
    public void onStatusChanged(int status) {
        // Status 30 shows the no-response hint and 60 shows a toast; any other status changes
        // nothing.
        if (status == 30) {
            tvNoResponse.setVisibility(View.VISIBLE);
            tvNoResponse.setText("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (status == 60) {
            showToast("对方无应答");
        }
    }

    /**
     * Each new IM message goes to handleCustomMessage; the listener is stored so onDestroy can
     * remove it.
     */
    public final void registerMessageListener() {
        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                handleCustomMessage(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }

    public final void finishCall() {
        // Also marks the call ended. The presenter cancels the channel only when config and
        // channel name exist, and the screen finishes in every case.
        callEnded = true;
        if (chatRoomConfig != null && chatRoomConfig.getChannelName() != null) {
            presenter.cancelCall(chatRoomConfig.getChannelName());
        }
        finish();
    }


    /**
     * A video call asks for camera and microphone, a voice call only for the microphone. Type 1
     * comes from initView and type 2 from onRestart after a denial, and MicPermissionCallback
     * branches on it.
     */
    @SuppressLint("CheckResult")
    public final void requestCallPermissions(int type) {
        if (chatRoomConfig == null) {
            return;
        }

        RxPermissions request = new RxPermissions(this);
        (chatRoomConfig.isVideo() ?
                request.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                :
                request.request(Manifest.permission.RECORD_AUDIO)
        ).subscribe(new MicPermissionCallback(this, type));

    }

    public final void checkOverlayPermission() {
        // Without overlay rights only the permission dialog appears and the screen is not
        // minimized.
        if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        } else {
            minimizeToFloating();
        }
    }

    public final void showOverlayPermissionDialog() {
        CommonDialog dialog;
        dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setSubTitle("在设置-应用-悦聊-权限中开启悬浮窗权限，以正常使用悦聊功能")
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
                // Opens the system overlay permission screen for this package.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_OVERLAY);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void minimizeToFloating() {
        // The task goes to the back first; BIND_AUTO_CREATE creates the service if needed. After
        // onDestroy serviceConnection is null and no bind happens.
        moveTaskToBack(true);
        if (serviceConnection != null) {
            Intent intent = new Intent(this, ChatRoomTRTCFloatingViewService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to TrtcFloatBinder, and bindCall hands it the shared controller,
            // elapsed time and saved position; only then is the binding recorded.
            floatingViewBinder = (ChatRoomTRTCFloatingViewService.TrtcFloatBinder) service;
            floatingViewBinder.getService();
            if (chatRoomConfig != null) {
                floatingViewBinder.bindCall(chatRoomConfig.isVideo(), chatRoomConfig.getMasterImAccount(),
                        rtcController, currentCallDuration, savedFloatPosition);
                isBoundToService = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    // ================== 回调处理 ==================

    @Override
    public void onJoinSuccess() {
        // The IM account is shown until onUserInfoLoaded replaces it with the nickname. Only the
        // caller's layout changes here: video hides the avatar, voice shows it, and both load the
        // app logo.
        nickname.setText(chatRoomConfig.getMasterImAccount());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.GONE);
                GlideHelper.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void onLeaveSuccess() {
        // resetRtcSession plays the invite tone again unless the screen is finishing.
        resetRtcSession();
    }

    @Override
    public void onMicStateChanged() {
        // Marks the remote side as joined and unmutes the controller. A video call hides the
        // caller card and uses the connected video mode, while voice sets button 2 to SPEAKER_OFF.
        presenter.sendMessage(chatRoomConfig.getChannelName());
        isRemoteJoined = true;
        rtcController.setMicMuted(false);
        rtcController.stopLocalVideo();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.releaseCall();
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
        }
        if (chatRoomConfig.isVideo()) {
            // The camera flag is turned on before startLocalVideo opens the preview and remote
            // view, and then the video container is shown.
            rtcController.setCameraOn(true);
            startLocalVideo();
            llVideoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRoomError(int code, String error) {
        // Only join-room error codes produce a toast; other errors are dropped.
        if (ImErrorCodes.isJoinRoomError(code)) {
            showToast(error);
        }
    }

    @Override
    public void onUserStateChanged(String message, boolean isMic) {
    }

    @Override
    public void onMessage(String userId) {
        // Events for the user's own account do not switch to the connected layout, nor does the other
        // side entering again once the call is connected (that would reset the mic and speaker buttons).
        int mode = roomActionBtnContainer.getRoomMode();
        if (!userId.equals(App.user.getImAccount()) && mode != 5 && mode != 6) {
            showConnectedUi();
        }
        // The minimize button is shown for every event, including ones for the user's own account.
        imgZoom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserExit(String userId) {
    }

    @Override
    public void onToast(String message) {
        showToast(message);
    }

    // ================== 状态管理 ==================

    public final void showConnectedUi() {

        // The hang-up-only mode is set first and then replaced by a connected mode in the same
        // call. setMicMuted at the end receives isVideo, so true for video calls and false for
        // voice calls.
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_HANG_UP_ONLY);
        if (chatRoomConfig.isVideo()) {
            GlideHelper.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        presenter.hangUp();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.releaseCall();
        rtcController.stopRingtone();
        rtcController.stopVibrate();
        if (chatRoomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VIDEO);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(AgoraRoomMode.CONNECTED_VOICE);
            roomActionBtnContainer.getButton(2).setAction(ActionType.SPEAKER_OFF);
        }
        PourTrtcManager controller = rtcController;
        if (controller != null) {
            controller.setMicMuted(chatRoomConfig.isVideo());
        }
    }

    // ================== 生命周期管理 ==================

    public boolean callEnded = false;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // For a connected video call the remote view is stopped and started again on
            // mRemoteView when the screen returns; any failure is only shown as a toast.
            if (chatRoomConfig.isVideo()
                    && trtcCloud != null
                    && chatRoomConfig.getMasterImAccount() != null
                    && isRemoteJoined) {
                trtcCloud.stopRemoteView(chatRoomConfig.getMasterImAccount());
                trtcCloud.startRemoteView(chatRoomConfig.getMasterImAccount(), mRemoteView);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }
        stopNotificationService();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 当应用切换到后台时，显示通知栏通知
        if (!AppForegroundChecker.isForeground(getContext()) && !callEnded) {
            NotificationService.start(this);
        }
        // While the call runs, stopping the screen also offers the floating window: with overlay
        // rights the task moves back and the service binds, otherwise the permission dialog shows.
        if (!callEnded) {
            checkOverlayPermission();
        }
    }

    /**
     * Set when MicPermissionCallback sees a denial, and cleared on grant or when the permission
     * dialog is cancelled; onRestart asks again with type 2 while it is set.
     */
    public boolean permissionPending;

    @Override
    public void onRestart() {
        super.onRestart();
        if (permissionPending) {
            requestCallPermissions(2);
        }
        // The floating service binding is dropped whenever the screen comes back into view.
        unbindFloatingService();
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        unbindFloatingService();
        // Nulled after unbinding so a later minimizeToFloating no longer binds.
        serviceConnection = null;
        stopNotificationService();

        // Clearing the flag lets launch open a call screen again.
        UnreadPrefs.dynamicPointShown = false;
        isRemoteJoined = false;
        // 3. 移除消息监听器
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
            messageListener = null;
        }

        if (isInitialized) {
            PhoneStateHelper.unregister(this, phoneStateChangedReceiver);
        }


        // 4. 清理屏幕监听
        if (lifecycleHelper != null) {
            lifecycleHelper.unregisterScreenReceiver();
        }
        //清空浮窗位置
        savedFloatPosition = null;
        // 5. 释放腾讯云资源
        if (trtcCloud != null) {
            // Preview, remote view and room are stopped on the engine and its listener is detached
            // before the controller exits and releases.
            trtcCloud.stopLocalPreview();
            trtcCloud.stopRemoteView(chatRoomConfig.getMasterImAccount());
            trtcCloud.exitRoom();
            if (trtcCloud != null) {
                trtcCloud.setListener(null);
            }
            trtcCloud = null;
        }
        if (rtcController != null) {
            rtcController.exitRoom();
            rtcController.release();
            rtcController = null;
        }

        ActivityManager mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (null != mAm) {
            // App tasks whose task info id is -1 are excluded from the recents list.
            List<ActivityManager.AppTask> taskList = mAm.getAppTasks();
            if (taskList != null && taskList.size() > 0) {
                for (int i = 0; i < taskList.size(); i++) {
                    ActivityManager.AppTask task = taskList.get(i);
                    if (null != task && task.getTaskInfo().id == -1) {
                        task.setExcludeFromRecents(true);
                    }
                }
            }
        }
        // 6. 调用父类销毁
        super.onDestroy();
    }

    /**
     * 停止后台服务
     */
    public final void stopNotificationService() {
        // Called on screen-on, resume and destroy; stopService simply returns false when the
        // service is not running.
        Intent serviceIntent = new Intent(this, NotificationService.class);
        stopService(serviceIntent);
    }


    /**
     * 解绑悬浮窗服务
     */
    public void unbindFloatingService() {
        // Unbinds at most once per binding, since the flag is cleared right after.
        if (isBoundToService && serviceConnection != null) {
            unbindService(serviceConnection);
            isBoundToService = false;
        }
    }

    public final void resetRtcSession() {
        // Runs after leaving the room and after the first permission grant; it is skipped while
        // finishing.
        if (isFinishing()) return;
        if (rtcController != null) {
            rtcController.playInvitedTone();
        }
    }
    // ================== 其他方法 ==================

    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.img_zoom)
    public void onClicked() {

        // The zoom button goes through the same overlay check as onStop.
        checkOverlayPermission();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        super.onEventReceived(event);
        // agora_close_float only unbinds, and agora_close_process ends the call like the hang-up
        // button. agora_position_change stores its body, which must be an AgoraFloatPositionBean
        // or the cast throws ClassCastException; other tags are ignored.
        switch (event.tag) {
            case "agora_close_float":
                unbindFloatingService();
                break;
            case "agora_close_process":
                callEnded = true;
                hangUp();
                break;
            case "agora_position_change":
                savedFloatPosition = (AgoraFloatPositionBean) event.body;
                break;
        }
    }

    public final void hangUp() {

        // In a connected layout, acceptCall and an end toast follow. Before connection, only the
        // callee stops ring and vibration and checks the call state. finishCall then runs only
        // with a channel name.
        presenter.hangUp();
        if (roomActionBtnContainer.isConnectedMode()) {
            presenter.acceptCall();
            showToast("通话已结束");
        }else{
            if (!chatRoomConfig.isMaster()) {
                rtcController.stopRingtone();
                rtcController.stopVibrate();
                presenter.checkCallState();
            }
        }

        if (chatRoomConfig.getChannelName() != null) {
            finishCall();
        }
    }

    public void handleCustomMessage(V2TIMMessage msg) {
        if (msg == null) {
            return;
        }
        // A text message the validator marks unsupported stops here; other text messages fall
        // through and are not acted on either.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            if (PhoneValidator.isUnsupported(msg.getTextElem().getText())) {
                return;
            }
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(msg.getCustomElem().getData())) {
                return;
            }
            byte[] bytes = msg.getCustomElem().getData();
            try {
                Gson gson = new Gson();
                // The payload is parsed as JSON into TencentChatRoom using the platform default
                // charset, UTF-8 on Android; a parse failure is printed and ignored.
                TencentChatRoom messageBase = gson.fromJson(new String(bytes), TencentChatRoom.class);
                if (messageBase != null) {
                    // The callee closes on cmd 1 or 11, the caller on 2 or 12, and either side on
                    // 3 or 13, each only for this channel. The channel id is turned into text, so
                    // an id of 12345 matches channel name "12345".
                    if (!chatRoomConfig.isMaster() && ((messageBase.getCmd() == 1) || (messageBase.getCmd() == 11))
                            && TextUtils.equals(messageBase.getChannelId() + "", chatRoomConfig.getChannelName())) {
                        showToast("对方已取消通话");
                        finishCall();
                    } else if (chatRoomConfig.isMaster() && ((messageBase.getCmd() == 2) || (messageBase.getCmd() == 12))
                            && TextUtils.equals(messageBase.getChannelId() + "", chatRoomConfig.getChannelName())) {
                        showToast("对方拒绝了通话");
                        finishCall();
                    } else if ((messageBase.getCmd() == 3) || (messageBase.getCmd() == 13)) {
                        if (TextUtils.equals(messageBase.getChannelId() + "", chatRoomConfig.getChannelName())) {
                            finishCall();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onDurationUpdated(long callTime) {
        // callTime is not used; only the toast shows.
        showToast("已挂断");
    }

    @Override
    public void onSwitchCameraAlt(AgoraRoomActionButton btn) {
        if (rtcController != null) {
            rtcController.switchCamera2();
        }
    }

    @Override
    public void onMicOn(AgoraRoomActionButton btn) {
        btn.setAction(ActionType.MIC_OFF);
        if (rtcController != null) {
            rtcController.stopTrtcCall();
        }
    }

    @Override
    public void onSpeakerOn(AgoraRoomActionButton btn) {
        btn.setAction(ActionType.SPEAKER_OFF);
        if (rtcController != null) {
            rtcController.setMicMuted(false);
        }
    }

    @Override
    public void onSpeakerOff(AgoraRoomActionButton btn) {
        // With a wired headset the controller gets setMicMuted(false) and the button stays
        // unchanged; otherwise it gets true and the button becomes SPEAKER_ON. Without an
        // AudioManager nothing happens.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (audioManager.isWiredHeadsetOn()) {
                // 有线耳机已插入，不需要切换到扬声器
                rtcController.setMicMuted(false);
            } else {
                // 有线耳机未插入，切换到扬声器
                rtcController.setMicMuted(true);
                btn.setAction(ActionType.SPEAKER_ON);
            }
        }
    }

    @Override
    public void onMicOff(AgoraRoomActionButton btn) {
        btn.setAction(ActionType.MIC_ON);
        if (rtcController != null) {
            rtcController.stopLocalVideo();
        }
    }

    @Override
    public void onUserVolumeChanged(String userId, int volume) {
    }


    @Override
    public void onUserInfoLoaded(V2TIMUserFullInfo info) {
        // Picks one of four layouts from the master and video flags; the face url falls back to
        // the logo. Only the callee gets the incoming tip and a screen wake-up, and an incoming
        // video call tints the background with translucent black.
        nickname.setText(info.getNickName());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(info.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);

            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.OUTGOING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                GlideHelper.with(this).load(info.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL_ALT);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                GlideHelper.with(this).load(info.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(AgoraRoomMode.INCOMING_CALL);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                GlideHelper.with(this).load(info.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            }
            ScreenUtils2.wakeUpScreen(true);
        }
    }

    public final void startLocalVideo() {

        // The boolean selects the front camera. Preview and local audio start only for video
        // calls, and the remote view is started afterwards either way.
        if (chatRoomConfig.isVideo()) {
            trtcCloud.startLocalPreview(true, mLocalView);
            trtcCloud.startLocalAudio();
        }
        startRemoteVideo();
    }

    public final void startRemoteVideo() {

        if (chatRoomConfig.isVideo()) {
            // Subscribes to the user id from getMasterImAccount, the same id onResume and
            // onDestroy stop.
            trtcCloud.startRemoteView(chatRoomConfig.getMasterImAccount(), mRemoteView);
        }
    }
}
