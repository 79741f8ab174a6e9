/*
 * Runs a one-to-one voice call screen on a TRTC room wrapper and Tencent IM signalling, driven by
 * ChatCallPresenter through the ChatCallContract.View callbacks. Creation reads the ChatRoomConfig
 * and asks for microphone permission. A grant makes the presenter fetch a token, and
 * onAgoraTokenReceived then builds the engine, listens for IM commands, dials and joins the room.
 * IM commands, cellular calls, buttons and app events lead to hangUp or finishCall, which leave
 * the channel and finish. The call can shrink to a floating window through a bound service, and
 * onDestroy releases listeners, receivers and the engine.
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.analytics.EventPoster;
import app.analytics.ScreenStateMonitor;
import app.analytics.TaggedEvent;
import app.heart.ImErrorCodes;
import app.message.IntentQueue;
import app.message.UnreadPrefs;
import app.rtccall.PourTrtcManager;
import app.ui.ResultCallback;
import app.util.AppForegroundChecker;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.PaymentHelper;
import app.util.PhoneValidator;
import app.util.ScreenUtils2;
import app.util.StatusBarUtils;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.TencentChatRoom;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.AgoraFloatPositionBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.floatChat.service.PourTRTCFloatingViewService;
import com.quanevan.qingshuo.module.chat.widget.PourOutRoomActionButton;
import com.quanevan.qingshuo.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.jpushreceiver.NotificationService;
import com.quanevan.qingshuo.utils.PhoneStateHelper;
import com.quanevan.qingshuo.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import pour.contract.ChatCallContract;
import pour.presenter.ChatCallPresenter;

import java.util.List;
import com.tbruyelle.rxpermissions2.RxPermissions;
import image.glide.GlideHelper;

@SuppressLint("NonConstantResourceId")
public class PourChatRoomTRTCActivity extends MVPActivity<ChatCallPresenter> implements ChatCallContract.View, PourOutRoomActionButton.PourOutActionListener, PourTrtcManager.PourCallback {
    public static final String TAG = "PourChatRoomTencentActivity";

    public static final String EXTRA_DATA = "data";

    public static final int REQUEST_OVERLAY_CODE = 100;

    @BindView(R.id.nickname)
    PFMTextView nickname;
    @BindView(R.id.avatar)
    CircleImageView otherAvatar;
    @BindView(R.id.room_tip)
    AppCompatTextView roomTip;
    @BindView(R.id.room_action_btn_container)
    PourRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.tv_timer)
    PFMTextView tvTimer;

    @BindView(R.id.ll_balance_less_container)
    LinearLayout llBalanceLessContainer;


    /**
     * Comes from EXTRA_DATA and later gains the token and channel id in onAgoraTokenReceived.
     * Whether its channel name is non-null decides if the hang-up paths leave a channel before
     * finishing.
     */
    public ChatRoomConfig roomConfig;
    /**
     * The shared PourTrtcManager instance, set only in initRtcEngine. It is null until a token
     * arrives and again after onDestroy, which is why most uses check it.
     */
    public PourTrtcManager rtcEngine;

    /**
     * Latest countdown value from updateCountdown, passed to every reportCallStatus call. It is
     * unrelated to the microphone request codes 1 and 2.
     */
    public int requestCode;

    /**
     * Last value seen by showSurplusTalkTime. Because it starts at 0, a first value of 0 plays no
     * tone.
     */
    public int connectState = 0;

    /**
     * Stays 0 until onCancel sets it to 1, after which onAgoraTokenReceived stores the token but
     * does not join.
     */
    public int cancelFlag = 0;
    /**
     * True after a microphone denial; while it is set, onRestart asks again with code 2.
     */
    public boolean permissionRequested;

    public ScreenStateMonitor callStateHelper;

    public boolean isReceiverRegistered = false;

    /**
     * Counts agora_position_change events so that the first one can be skipped.
     */
    public int positionUpdateCount = 0;
    /**
     * Marks a deliberate end of the call; while it is set, onStop neither starts the notification
     * service nor checks overlay permission.
     */
    public boolean isHangingUp;
    public String balanceLessText;

    /**
     * Set only in onCallAccepted and cleared in onDestroy. It decides whether answering a cellular
     * call finishes the call or cancels or rejects it.
     */
    public boolean isCallActive = false;

    public PourTRTCFloatingViewService.FloatBinder floatBinder;

    public boolean isServiceBound = false;

    /**
     * Latest timer value, passed to the floating window when it binds.
     */
    public long callDuration;

    public V2TIMAdvancedMsgListener messageListener;

    /**
     * 打开连麦聊天室
     */
    public static void startChatRoom(Context context, String receiverId, String receiverUserId, String receiverImAccount, String pouroutId, String consultationId) {
        // initData sets this flag and onDestroy clears it, so no second call screen starts while
        // one exists; without a logged-in user there is nothing to dial as.
        if (UnreadPrefs.dynamicPointShown) return;
        if (!App.isLoggedIn()) return;

        Intent intent = new Intent(context, PourChatRoomTRTCActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        // The starting side is always the master (caller) with the current user's id and IM
        // account.
        config.setMaster(true);
        config.setMasterUserId(String.valueOf(App.user.getUserId()));
        config.setMasterImAccount(App.user.getImAccount());
        config.setConsultationId(consultationId);
        config.setPouroutId(pouroutId);
        config.setReceiverImAccount(receiverImAccount);
        config.setReceiverId(receiverId);
        config.setReceiverUserId(receiverUserId);
        intent.putExtra(EXTRA_DATA, config);

        // A context that is not an activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 供麦克风权限回调访问
    public static ChatCallPresenter getPresenterForMic(PourChatRoomTRTCActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the same presenter as getPresenterForMic, as does getPresenterForHangup.
     */
    public static ChatCallPresenter getPresenterForOverlay(PourChatRoomTRTCActivity activity) {
        return activity.presenter;
    }

    public static ChatCallPresenter getPresenterForHangup(PourChatRoomTRTCActivity activity) {
        return activity.presenter;
    }

    public static ChatRoomConfig getRoomConfig(PourChatRoomTRTCActivity activity) {
        return activity.roomConfig;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setPermissionRequested(PourChatRoomTRTCActivity activity, boolean requested) {
        activity.permissionRequested = requested;
        return requested;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pour_chat_room_tencent;
    }

    @Override
    public void finish() {
        super.finish();
        // After closing, IntentQueue is asked to start its next queued activity.
        IntentQueue.getInstance().startNextActivity();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks a call screen as open, blocking startChatRoom until onDestroy.
        UnreadPrefs.dynamicPointShown = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        roomConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        // Without a config there is nothing to dial, so the screen closes and the remaining setup
        // is skipped.
        if (roomConfig == null) {
            close();
            return;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Clears all of this app's posted notifications.
            notificationManager.cancelAll();
        }
        //监听一对一聊天界面按钮的点击事件
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        //监听电话状态
        PhoneStateHelper.register(this, phoneStateReceiver);
        presenter.setImAccount(App.user.getImAccount());
        presenter.loadRoom(roomConfig);
        // Code 1 starts the dial chain: a grant leads to requestAgoraToken and then to
        // onAgoraTokenReceived.
        requestMicPermission(1);

        callStateHelper = new ScreenStateMonitor(PourChatRoomTRTCActivity.this);
        callStateHelper.start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                // Turning the screen on stops the NotificationService that onStop may have
                // started.
                stopNotificationService();
            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }
        });
        // This is reached only after the phone-state receiver was registered, so onDestroy
        // unregisters only what exists.
        isReceiverRegistered = true;
    }

    @SuppressLint("CheckResult")
    public final void requestMicPermission(int requestCode) {
        // No request is made without a config, for example when onRestart runs after initData
        // closed the screen.
        if (roomConfig == null) return;
        // The single permission yields one Boolean, which MicPermissionCallback handles with the
        // given code (1 from initData, 2 from onRestart).
        new RxPermissions(PourChatRoomTRTCActivity.this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new MicPermissionCallback(this, requestCode));
    }

    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
        @Override
        public void onIncomingCallAnswered(Context context, String phoneNumber, long roomId) {
            // Answering a cellular call ends this call. A connected call is ended; otherwise
            // the master cancels and the receiver rejects.
            checkCallState();
        }

        @Override
        public void onIncomingCallReceived(Context context, String inPhoneNumber, long roomId) {

        }

        @Override
        public void onOutgoingCallStarted(Context context, String outPhoneNumber, long roomId) {

        }

        @Override
        public void onOutgoingCallEnded(Context context, String outPhoneNumber, long roomId, long start) {

        }

        @Override
        public void onIncomingCallEnded(Context context, String callOutPhoneNumber, long roomId, long start) {

        }

        public final void checkCallState() {
            if (presenter == null) {
                return;
            }
            if (isCallActive) {
                presenter.finishCall("phoneStateChangedReceiver----->callEnd");
            } else {
                if (roomConfig.isMaster()) {
                    presenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
                } else {
                    presenter.rejectCall();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

    }

    /**
     * Makes the presenter-side work in hangUp run only once; later calls only call finish again.
     */
    public boolean isHangupHandled = false;

    /**
     * Chooses by the button container's mode, not by isCallActive. In connected mode it ends the
     * call and submits talk status 1. Before connection a receiver stops the ringtone and
     * vibration and rejects, while a master does nothing here. A known channel is left through
     * finishCall, and finish runs on every call, repeated ones included.
     */
    public void hangUp(String tag) {
        if (!isHangupHandled) {
            isHangupHandled = true;
            presenter.stopWaiting();
            if (roomActionBtnContainer.isConnectedMode()) {
                showToast("通话已结束");
                presenter.finishCall(tag);
                presenter.submitTalkStatus(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 1);
            } else {
                if (!roomConfig.isMaster()) {
                    if (rtcEngine != null) {
                        rtcEngine.stopRingtone();
                        rtcEngine.stopVibrate();
                    }
                    presenter.rejectCall();
                }
            }
            if (roomConfig.getChannelName() != null) {
                finishCall();
            }
        }
        finish();
    }

    public final void registerMessageListener() {
        // Every new IM message goes to handleCustomMessage. The listener is kept in a field so
        // onDestroy can remove it.
        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                handleCustomMessage(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }

    /**
     * Called from onAgoraTokenReceived before joinRoom. The engine is initialised with the room id
     * and gets this activity as its callback before the player is set up, the IM listener is
     * registered, and the presenter dials.
     */
    public final void initRtcEngine(AgoraBean agoraBean) {
        rtcEngine = PourTrtcManager.getInstance();
        rtcEngine.init(PourChatRoomTRTCActivity.this, agoraBean.getRoomId());
        rtcEngine.setCallback(PourChatRoomTRTCActivity.this);
        rtcEngine.initLivePlayer(PourChatRoomTRTCActivity.this);

        //监听自定义消息
        registerMessageListener();
        presenter.dial(roomConfig);
    }

    public final void finishCall() {
        // Set first so an onStop that happens while finishing counts as deliberate.
        isHangingUp = true;
        if (roomConfig != null && roomConfig.getChannelName() != null) {
            // With a channel, finish waits until leaveChannel reports back; without one it runs at
            // once.
            presenter.leaveChannel(roomConfig.getChannelName(), new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Call signalling arrives as JSON in IM custom elements and is parsed into TencentChatRoom. A
     * command acts only when its channel id, turned into a string, equals the room's channel name.
     */
    public void handleCustomMessage(V2TIMMessage message) {
        if (message == null) return;
        // Text messages flagged by PhoneValidator.isUnsupported stop here. Other text messages
        // also lead to nothing, because only custom elements are handled below.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && PhoneValidator.isUnsupported(message.getTextElem().getText())) {
            return;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(message.getCustomElem().getData())) return;
            try {
                // Bytes are decoded with the platform default charset. Malformed JSON throws and
                // is only printed by the catch.
                TencentChatRoom chatRoomBean = new Gson().fromJson(new String(message.getCustomElem().getData()), TencentChatRoom.class);
                // Commands come in pairs: 1/11 cancel (acted on by the receiver only), 2/12 reject
                // (master only) and 3/13 end (either side). The id is compared as text, so a
                // channelId of 42 matches only a channel name of exactly "42".
                if (chatRoomBean != null) {
                    // 取消通话
                    if (!roomConfig.isMaster() && (chatRoomBean.getCmd() == 1 || chatRoomBean.getCmd() == 11) && TextUtils.equals(chatRoomBean.getChannelId() + "", roomConfig.getChannelName())) {
                        showToast("对方已取消通话");
                        finishCall();
                        // 拒绝通话
                    } else if (roomConfig.isMaster() && (chatRoomBean.getCmd() == 2 || chatRoomBean.getCmd() == 12) && TextUtils.equals(chatRoomBean.getChannelId() + "", roomConfig.getChannelName())) {
                        showToast("对方拒绝了通话");
                        EventPoster.postTag("pour_call_mentor_reject");
                        // Status 2 reports the rejection together with the current countdown
                        // value.
                        presenter.reportCallStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 2, requestCode);
                        finishCall();
                        // 通话关闭
                    } else if ((chatRoomBean.getCmd() == 3 || chatRoomBean.getCmd() == 13) && TextUtils.equals(chatRoomBean.getChannelId() + "", roomConfig.getChannelName())) {
                        showToast("通话已结束");
                        presenter.submitTalkStatus(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 1);
                        finishCall();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAnswer(PourOutRoomActionButton hiddenActionButton) {

    }

    @Override
    public void onMicOff(PourOutRoomActionButton button) {
        // The button moves to action 5 even when no engine exists yet; onMicOn puts it back to
        // action 4.
        if (rtcEngine != null) {
            rtcEngine.closeMicrophone();
        }
        button.setAction(5);
    }

    @Override
    public void onSwitchCamera(PourOutRoomActionButton button) {

    }

    @Override
    public void onSwitchCameraAlt(PourOutRoomActionButton button) {

    }

    @Override
    public void onMicOn(PourOutRoomActionButton button) {
        if (rtcEngine != null) {
            rtcEngine.openMicrophone();
        }
        button.setAction(4);
    }

    @Override
    public void onHandsFreeOff(PourOutRoomActionButton button) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // With a wired headset the sound stays on the earpiece and the button state is left
        // unchanged; otherwise it goes to the speaker and the button moves to action 6.
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            // The engine is used without a null check here, so this button must only work after
            // initRtcEngine.
            rtcEngine.setMicMuted(false);
        } else {
            rtcEngine.setMicMuted(true);
            button.setAction(6);
        }
    }

    @Override
    public void onHandsFree(PourOutRoomActionButton button) {
        // Unlike onHandsFreeOff, this checks for a missing engine and then leaves the button
        // unchanged.
        if (rtcEngine != null) {
            rtcEngine.setMicMuted(false);
            button.setAction(7);
        }
    }

    @Override
    public void onHangUp(PourOutRoomActionButton button) {
        // Set before hangUp so that onStop, triggered while finishing, starts neither the
        // notification service nor the overlay.
        isHangingUp = true;
        hangUp("hangupPhone----->onHangupActionClick");
    }

    @Override
    public void onCancel(PourOutRoomActionButton button) {
        // Status 3 reports the cancel with the current countdown value.
        presenter.reportCallStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 3, requestCode);
        // cancelFlag stops onAgoraTokenReceived from joining if room creation finishes after the user
        // cancelled.
        cancelFlag = 1;
        if (roomConfig.isMaster()) {
            presenter.cancelCall("挂断状态-->主动取消");
        }

        // With no channel yet (no token received), the screen is not finished here.
        if (roomConfig.getChannelName() != null) {
            finishCall();
        }
    }

    @Override
    public void onUserExit(String s) {
        // An exit event for any id other than this user's IM account starts the connected call. It
        // shows the local preview, runs startCall and resets the floating window timer to 0;
        // events for this user's own account are ignored.
        if (!s.equals(App.user.getImAccount())) {
            rtcEngine.startLocalPreview();
            startCall();
            // 更新悬浮窗口的通话时间
            if (floatBinder != null)
                floatBinder.showTimer(0L);
        }
    }

    @Override
    public void hangUp() {
        // Called by the presenter through the contract and tagged as a balance stop; it goes
        // through the same once-only hangUp.
        hangUp("hangupPhone----->moneyEmpty");
    }

    @Override
    public void onUserInfoFailed() {
        // Placeholder until showUserInfo arrives with the real nickname and avatar.
        nickname.setText(roomConfig.getMasterImAccount());
        // Only the master side changes mode here, to mode 1 with the default logo as avatar; the
        // receiver side keeps only the nickname.
        if (roomConfig.isMaster()) {
            roomActionBtnContainer.setRoomMode(1);
            otherAvatar.setVisibility(View.VISIBLE);
            GlideHelper.with(this).load(R.drawable.icon_about_logo).error(R.drawable.icon_about_logo).into(otherAvatar);
        }
    }

    @Override
    public void showUserInfo(V2TIMUserFullInfo receiver) {
        nickname.setText(receiver.getNickName());
        // The master (caller) gets mode 1. The receiver gets mode 3, the incoming-call tip and a
        // screen wake-up.
        if (roomConfig.isMaster()) {
            roomActionBtnContainer.setRoomMode(1);
            otherAvatar.setVisibility(View.VISIBLE);
            GlideHelper.with(this).load(receiver.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
        } else {
            roomActionBtnContainer.setRoomMode(3);
            otherAvatar.setVisibility(View.VISIBLE);
            roomTip.setText("对方正在向您发起语音");
            GlideHelper.with(this).load(receiver.getFaceUrl()).error(R.drawable.icon_about_logo).into(otherAvatar);
            ScreenUtils2.wakeUpScreen(true);
        }
    }

    @Override
    public void onAgoraTokenReceived(AgoraBean agoraBean) {
        // The token and channel are stored first, once the server has created the room. The
        // engine is created and the room joined only if the user has not cancelled meanwhile.
        roomTip.setText("正在等待对方接受邀请..");
        roomConfig.setToken(agoraBean.getToken());
        roomConfig.setChannelId(agoraBean.getChannelName());
        // A cancel between the token request and this reply sets cancelFlag, so the room is not
        // joined.
        if (cancelFlag == 0) {
            initRtcEngine(agoraBean);
            if (rtcEngine != null) {
                //加入房间内
                rtcEngine.joinRoom(roomConfig.getReceiverId(), 20);
            }
        }
    }

    @Override
    public void showProgress() {
        // A screen that is already finishing plays no call tone.
        if (isFinishing()) {
            return;
        }
        if (rtcEngine != null) {
            rtcEngine.playCallTone();
        }
    }

    @Override
    public void onCallAccepted() {
        // From here on, a cellular call being answered finishes the call instead of cancelling it.
        isCallActive = true;
        // Hands-free first, then the microphone opens.
        rtcEngine.setMicMuted(true);
        rtcEngine.openMicrophone();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startCallTimer();
        roomTip.setText("正在通话");
        roomActionBtnContainer.setRoomMode(5);
        // Button 2 is set to action 7; startCall leaves the same button at action 6.
        roomActionBtnContainer.getButton(2).setAction(7);
    }

    public final void startCall() {
        // Needs an engine, since stopRingtone, stopVibrate and vibrate are called without a null
        // check. Mode 7 is set and then replaced by mode 5 in the same pass.
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(7);
        presenter.stopWaiting();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startCallTimer();

        rtcEngine.stopRingtone();
        rtcEngine.stopVibrate();
        roomTip.setText("正在通话");
        roomActionBtnContainer.setRoomMode(5);
        roomActionBtnContainer.getButton(2).setAction(7);
        // 默认免提
        if (rtcEngine != null) {
            rtcEngine.setMicMuted(true);
        }
        EventPoster.postTag("pour_publish_cancel");
        EventPoster.postTag("pour_update_coupon");
        // Status 4 reports the connection. syncTalkTime starts from 0.
        presenter.reportCallStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 4, requestCode);
        presenter.syncTalkTime(roomConfig.getPouroutId(), roomConfig.getReceiverId(), 0);
        rtcEngine.vibrate();
        // Button 2 is first set to action 7 and then ends at action 6.
        roomActionBtnContainer.getButton(2).setAction(6);

    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "agora_position_change":
                // The first position event is skipped because the count is still 0. With three
                // events, only the second and third are stored, and the third wins.
                if (positionUpdateCount > 0)
                    floatPosition = (AgoraFloatPositionBean) event.body;
                positionUpdateCount++;
                break;
            case "agora_close_float":
                unbindFloatService();
                break;
            case "agora_close_process":
                // Set before hangUp so the forced exit is treated as deliberate in onStop.
                isHangingUp = true;
                hangUp("hangupPhone----->system_kick");
                break;
        }
    }


    public AgoraFloatPositionBean floatPosition;


    @Override
    public void updateCountdown(int code) {
        // The countdown value is kept for later status reports. At 30 a hint is shown. At 60 "no
        // answer" is reported with status 1 and value 60.
        requestCode = code;
        if (code == 30) {
            showCenterToast("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (code == 60) {
            showToast("对方无应答");
            presenter.reportCallStatus(roomConfig.getPouroutId(), roomConfig.getReceiverUserId(), 1, requestCode);
        }
    }

    /**
     * 聊天计时
     */
    @Override
    public void updateCallDuration(long time) {
        callDuration = time;
        // The raw time is kept in callDuration so the floating window can start from it.
        tvTimer.setText(FormatUtils.formatDuration(time));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showBalance(String text) {
        // The text is kept for the recharge dialog that the tv_add click opens.
        llBalanceLessContainer.setVisibility(View.VISIBLE);
        balanceLessText = text;
    }

    public void onRoomMessage(String msg, int uid) {

    }

    public void onUserLeave(String identifier) {

    }

    public void onHungUp(long seconds) {
        showToast("已挂断");
    }

    @Override
    public void onRoomError(int code, String msg) {
        // Only errors that ImErrorCodes treats as join-room errors are shown; others are ignored.
        if (ImErrorCodes.isJoinRoomError(code)) {
            showToast(msg);
        }
    }

    @Override
    public void showSurplusTalkTime(int uquality) {
        // Only a change of the remaining time plays the balance tone; repeated values are ignored.
        if (connectState != uquality) {
            // For example, starting from 0, the values 3, 3, 2 play the tone twice: once at 3 and
            // once at 2.
            connectState = uquality;
            if (rtcEngine != null)
                rtcEngine.playBalanceTone();
        }
    }

    @Override
    public void onMessage(String userId) {
    }

    @Override
    public void onUserVolumeChanged(String userId, int volume) {
    }

    @Override
    public void onToast(String toast) {
        showToast(toast);
    }

    @Override
    public void hideProgress() {
        if (rtcEngine != null) {
            rtcEngine.stopRingtone();
        }
    }

    @Override
    public void onImLoginFailed() {
        close();
    }


    @OnClick({R.id.img_zoom, R.id.tv_add})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_zoom:
                // The zoom button either shrinks to the floating window or first asks for overlay
                // permission.
                checkOverlayPermission();
                break;
            case R.id.tv_add:
                // The banner is hidden and the recharge dialog uses the last text from
                // showBalance.
                llBalanceLessContainer.setVisibility(View.GONE);
                AccountRechargeDialog rechargeDialog = new AccountRechargeDialog(getContext(), balanceLessText, false);
                rechargeDialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                    @Override
                    public void onConfirm(int payType, String winSwitch) {
                        PaymentHelper.pay(getContext(), winSwitch, payType, null);
                        rechargeDialog.dismiss();
                    }
                });
                rechargeDialog.show();
                break;
        }
    }

    /**
     * 检查悬浮窗口权限，是否获取授权开启
     */
    public final void checkOverlayPermission() {
        // Settings.canDrawOverlays needs API 23 or later.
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
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // The system overlay settings page for this package opens with
                // REQUEST_OVERLAY_CODE as the request code.
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    public void moveToFloatWindow() {
        // The whole task goes to the background, whether or not this activity is its root, before
        // the floating service is bound.
        moveTaskToBack(true);

        // onDestroy sets floatConnection to null, so no bind can happen after teardown.
        if (floatConnection != null) {
            bindService(new Intent(this, PourTRTCFloatingViewService.class), floatConnection, BIND_AUTO_CREATE);
        }
    }

    public ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatBinder = (PourTRTCFloatingViewService.FloatBinder) service;
            floatBinder.getService();
            // The floating window starts with the current call time and the last stored drag
            // position, which may be null.
            floatBinder.showWithPosition(callDuration, floatPosition);
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 不需要处理
        }
    };

    public void unbindFloatService() {
        // Unbinding a connection that was never bound throws IllegalArgumentException, so
        // isServiceBound guards it.
        if (isServiceBound && floatConnection != null) {
            unbindService(floatConnection);
            isServiceBound = false;
        }
    }

    public final void stopNotificationService() {
        Intent nsIntent = new Intent(this, NotificationService.class);
        stopService(nsIntent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen without hanging up starts NotificationService when the app is in the
        // background. The screen then opens the floating window, or asks for overlay permission if
        // it is not granted.
        if (!AppForegroundChecker.isForeground(getContext()) && !isHangingUp) {
            NotificationService.start(this);
        }
        //不是主动挂断
        if (!isHangingUp) {
            checkOverlayPermission();
        }
    }

    @Override
    public void onUserStateChanged(String uid, boolean online) {
    }

    @Override
    public void onDestroy() {
        // Timers stop first. The floating service is unbound and its connection set to null, so a
        // late moveToFloatWindow cannot bind again.
        presenter.cancelTimeout();
        dismissLoading();
        unbindFloatService();
        floatConnection = null;
        stopNotificationService();
        // Clearing the flag lets startChatRoom open a new call screen.
        UnreadPrefs.dynamicPointShown = false;
        isCallActive = false;
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        }
        if (isReceiverRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }

        if (callStateHelper != null) {
            callStateHelper.unregisterScreenReceiver();
        }
        floatPosition = null;
        if (rtcEngine != null) {
            // The engine leaves the room before it is released and is then set to null for the
            // null checks elsewhere.
            rtcEngine.exitRoom();//退出房间
            rtcEngine.release();
            rtcEngine = null;
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> taskList = am.getAppTasks();
            if (taskList != null && taskList.size() > 0) {
                for (int i = 0; i < taskList.size(); i++) {
                    ActivityManager.AppTask task = taskList.get(i);
                    // Each app task whose info id is -1 is excluded from the recent apps list.
                    if (task != null && task.getTaskInfo().id == -1) {
                        task.setExcludeFromRecents(true);
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground stops the background NotificationService.
        stopNotificationService();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After a denial the permission is asked for again with code 2. On a grant this dials
        // directly, since the token step has already run.
        if (permissionRequested) {
            requestMicPermission(2);
        }
        // Back on the full screen, the floating window service is no longer needed.
        unbindFloatService();
    }


}
