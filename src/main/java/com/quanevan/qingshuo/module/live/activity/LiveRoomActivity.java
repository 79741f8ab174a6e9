/*
 * Runs a voice live-room screen. Static launchers decide whether to open, resume or refuse a room,
 * and pass a room id and an enter mode. The activity asks for microphone permission, calls the
 * presenter's prepare, and fills the header, four connect slots and the bottom bar in
 * onPrepareSuccess. IM group messages are routed by a numeric cmd to processCMD (chat, gift,
 * share, invite and invite reply) or to processRestCMD (members, connect, mic, admin, mute,
 * follow, mix stream). Process-wide UserBehaviorHelper flags mark the room as open or hidden until
 * onDestroy resets them.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import event.FloatCoverEvent;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailH5Activity;
import com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView;
import com.quanevan.qingshuo.module.live.LiveConnectFunctionController;
import com.quanevan.qingshuo.module.live.LiveConsumeGoldService;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.MagicEntry;
import com.quanevan.qingshuo.module.live.adapter.LiveMessageStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;
import com.quanevan.qingshuo.module.live.bean.LiveDetailBean;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.module.live.bean.TIMLiveCMD;
import com.quanevan.qingshuo.module.live.contract.LiveRoomContract;
import com.quanevan.qingshuo.module.live.dialog.IUserInfoDialog;
import com.quanevan.qingshuo.module.live.dialog.LiveConnectInvitedDialog;
import com.quanevan.qingshuo.module.live.dialog.LiveExitDialog;
import com.quanevan.qingshuo.module.live.dialog.LiveGiftDialog;
import com.quanevan.qingshuo.module.live.dialog.LiveLoadingDialog;
import com.quanevan.qingshuo.module.live.dialog.LiveUserInfoDialog;
import com.quanevan.qingshuo.module.live.message.AbsLiveMessage;
import com.quanevan.qingshuo.module.live.message.AbsTagLiveMessage;
import com.quanevan.qingshuo.module.live.message.LiveChatMessage;
import com.quanevan.qingshuo.module.live.message.LiveConnectMessage;
import com.quanevan.qingshuo.module.live.message.LiveEnterMessage;
import com.quanevan.qingshuo.module.live.message.LiveFollowMessage;
import com.quanevan.qingshuo.module.live.message.LiveGiftMessage;
import com.quanevan.qingshuo.module.live.message.LiveManagerMessage;
import com.quanevan.qingshuo.module.live.message.LiveShareMessage;
import com.quanevan.qingshuo.module.live.message.LiveShutupMessage;
import com.quanevan.qingshuo.module.live.presenter.LiveRoomPresenterImpl;
import com.quanevan.qingshuo.module.live.view.GiftGifView;
import com.quanevan.qingshuo.module.live.view.GiftMagicDisplayView;
import com.quanevan.qingshuo.module.live.view.LiveBottomController;
import com.quanevan.qingshuo.module.live.view.LiveConnectTabView;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.module.mine.activity.RechargeGoldActivity;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.RxView;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.ReportUserActivity;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.utils.AudioFocusHelper;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.BitUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.ShareUtils;
import com.quanevan.qingshuo.utils.SharedPreferenceUtils;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.collection.LimitArrayList;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.permission.PermissionManager;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.toast.ToastManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the presenter's view and the listener for every widget and dialog in the room:
 * connect tabs, user-info dialog, bottom bar, chat list, gift dialog, connect function button and
 * audio focus. It is also registered as a TIMMessageListener from onContentViewSet until
 * onDestroy, so it receives IM messages during that time.
 */
public class LiveRoomActivity extends MVPActivity<LiveRoomPresenterImpl> implements LiveRoomContract.View, LiveConnectTabView.OnConnectTabListener,
        LiveUserInfoDialog.OnInfoClickListener, LiveBottomController.OnBottomControllerListener, FasterAdapter.OnItemClickListener,
        LiveGiftDialog.OnGiftSelectListener, TIMMessageListener, LiveConnectFunctionController.OnConnectFunctionClickListener,
        AudioFocusHelper.AudioListener {

    /**
     * Opens a room with enter mode 0. A logged-out caller is sent to login instead. A user who is
     * already hosting a room gets a toast and nothing is started. The media player service is
     * stopped by broadcast before the new activity starts, so two audio sources never overlap.
     */
    public static void createSelf(@Nullable Activity activity, @NonNull String liveRoomId) {
        if (activity == null) return;
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        // Both flags must be true to refuse. A user who is only watching a room may still start
        // this one.
        if (UserBehaviorHelper.isLiveRoomIng && UserBehaviorHelper.isLiveRoomMaster) {
            ToastManager.getInstance().show("请先关闭您的直播间");
            return;
        }
        TPLayerService.sendStopBroadcast();
        // setFlags replaces any flags on the intent with CLEAR_TASK alone. The enter mode extra is
        // read back in prepareData and onNewIntent, with 2 as the default.
        activity.startActivity(new Intent(activity, LiveRoomActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(LIVE_ROOM_ID, liveRoomId)
                .putExtra(ENTER_MODE, 0));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * Same as createSelf but uses enter mode 1 and skips the "already hosting" check, so a host
     * can come back to a room.
     */
    public static void returnRoom(@Nullable Activity activity, @NonNull String liveRoomId) {
        if (activity == null) return;
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        TPLayerService.sendStopBroadcast();
        activity.startActivity(new Intent(activity, LiveRoomActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(LIVE_ROOM_ID, liveRoomId)
                .putExtra(ENTER_MODE, 1));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * Chooses how to enter a room. Example 1: the user hosts room "A" and taps "A", so resumeSelf
     * brings the open room forward. Example 2: the user hosts "A" and taps "B", which gives a
     * toast and nothing else. Example 3: the user watches "A" and taps "A", which resumes. Example
     * 4: the user watches "A" and taps "B", which falls through to mode 2. Example 5: no room is
     * open and masterId is the user's own id, which gives mode 1. Any other case gives mode 2.
     */
    public static void enterRoom(@Nullable Activity activity, long masterId, @NonNull String liveRoomId) {
        if (activity == null) return;
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(activity);
            return;
        }
        // Playback is stopped even when the call below ends in a resume or a refusal toast.
        TPLayerService.sendStopBroadcast();
        if (UserBehaviorHelper.isLiveRoomIng) {
            if (UserBehaviorHelper.isLiveRoomMaster) {
                if (TextUtils.equals(UserBehaviorHelper.liveRoomId, liveRoomId)) {
                    resumeSelf(activity);
                    return;
                }
                ToastManager.getInstance().show("请先关闭您的直播间");
                return;
            } else if (TextUtils.equals(UserBehaviorHelper.liveRoomId, liveRoomId)) {
                resumeSelf(activity);
                return;
            } // 观看另一个的话就按reEnter的方式
        } else {
            // With no room open, entering one's own room uses mode 1, the same mode returnRoom
            // uses.
            if (masterId == App.user.getId()) {
                activity.startActivity(new Intent(activity, LiveRoomActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra(LIVE_ROOM_ID, liveRoomId)
                        .putExtra(ENTER_MODE, 1));
                activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
                return;
            }
        }
        // Reached by viewers switching to another room and by anyone entering someone else's room
        // while no room is open.
        activity.startActivity(new Intent(activity, LiveRoomActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(LIVE_ROOM_ID, liveRoomId)
                .putExtra(ENTER_MODE, 2));
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }

    /**
     * 回到当前的直播间
     */
    public static void resumeSelf(@NonNull Context context) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Token pushed into comboSubject on each quick-gift tap. Only the number of emissions matters,
     * not the value.
     */
    private static final Object COMBO = new Object();
    /**
     * What codes for mHandler. 1 shows the share prompt, 2 settles a gift combo.
     */
    private static final int WHAT_SHARE_DIALOG = 1;
    private static final int WHAT_GIFT_COMBO = 2;
    /**
     * Sixty seconds, in milliseconds.
     */
    private static final int DELAY_SHARE_DIALOG = 1_000 * 60;
    /**
     * Intent extra keys written by the launchers and read by prepareData and onNewIntent.
     */
    public static final String ENTER_MODE = "enterMode";
    public static final String LIVE_ROOM_ID = "liveRoomId";

    /**
     * Maps the viewer's role to the user-info dialog type: master 2, manager 3, everyone else 4.
     * Used for avatars in the connect tabs and the header.
     */
    private com.quanevan.qingshuo.base.Callback<LiveUserInfoBean> connectTabAvatarClickCallback = bean ->
            showUserInfoDialog(mPresenter.isMaster() ? 2 :
                    mPresenter.isManager() ? 3 : 4, bean);

    public static final String TAG = "TAG_LiveRoom";

    /**
     * Same mapping as the tab callback, except the master gets type 1 when opening a user from a
     * chat row.
     */
    private com.quanevan.qingshuo.base.Callback<LiveUserInfoBean> chatClickCallback = bean ->
            showUserInfoDialog(mPresenter.isMaster() ? 1 :
                    mPresenter.isManager() ? 3 : 4, bean);
    /**
     * One Gson instance parses every incoming cmd payload and serializes every outgoing one.
     */
    private final Gson mGson = new Gson();
    private LiveGiftDialog giftDialog;
    /**
     * Set true only at the end of onPrepareSuccess and reset in onNewIntent. While false, back and
     * toolbar navigation do nothing, because showExitDialog returns early.
     */
    private boolean prepareSuccess;
    /**
     * The four connect slots in layout order. showConnectUser fills the first empty one and
     * dismissConnectUser shifts later slots left, so occupied slots stay contiguous from index 0.
     */
    @BindViews({R.id.live_connect_tab_1, R.id.live_connect_tab_2, R.id.live_connect_tab_3, R.id.live_connect_tab_4})
    LiveConnectTabView[] liveTabViews;
    @BindView(R.id.btn_live_connect_function)
    TUITextView btnLiveConnectFunction;
    private LiveUserInfoDialog userInfoDialog;
    /**
     * uptimeMillis of the last accepted mic toggle. processMicDelayCallback compares against it to
     * throttle toggles to one every 2 s.
     */
    private long micTime;
    @BindView(R.id.iv_notice)
    AppCompatImageView ivNotice;
    @BindView(R.id.tv_notice)
    AppCompatTextView tvNotice;
    @BindView(R.id.gif_magic_view)
    GiftMagicDisplayView gifMagicView;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    /**
     * Backed by a LimitArrayList, so old chat rows are dropped as new ones arrive. See
     * initMessageLayout.
     */
    private FasterAdapter<AbsLiveMessage> messageAdapter;
    private LiveMessageStrategy messageStrategy;
    private LiveExitDialog exitDialog;
    private ShareDialog shardDialog;
    /**
     * Host microphone state. It starts from the room's userStatus == 1 in onPrepareSuccess and is
     * flipped by the header avatar click when the viewer is the master.
     */
    private boolean micOn;
    private LiveLoadingDialog liveLoadingDialog;
    /**
     * True while the microphone permission was denied and the user went to settings instead of
     * cancelling. onRestart then runs the permission check again.
     */
    private boolean preparePermission;

    /**
     * Bound to the main looper, so both message kinds run on the UI thread. This lets them show
     * dialogs and touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Prompts the viewer to share. Confirming opens the share dialog and cancelling does
            // nothing.
            if (msg.what == WHAT_SHARE_DIALOG) {
                CommonDialog.builder(LiveRoomActivity.this)
                        .setIconRes(R.drawable.icon_dialog_image_live_share)
                        .setTitle("分享给伙伴一起来收听吧")
                        .setCancelText("稍后再说")
                        .setConfirmText("分享")
                        .setListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                showShareDialog();
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .build()
                        .show();
            } else if (msg.what == WHAT_GIFT_COMBO) {
                // Runs 2 s after the last tap of a quick-gift combo. arg1 is the gift id and arg2
                // the combo count. Example: the gif threshold is 10 and the combo ends at 12, so
                // the gif plays and the consume service is started with (room, gift, 12). This
                // charges the whole combo in one request.
                Logger.d(TAG, "GIFT_COMBO_GOLD_SERVICE");
                int giftId = msg.arg1;
                int combo = msg.arg2;
                LiveGiftBean gift = LiveGiftManager.getInstance().findGiftById(giftId);
                if (gift != null && combo >= gift.getGifNumber()) {
                    liveGiftGifView.showGif(giftId);
                }
                // Started even when the gift is no longer found, so the charge does not depend on
                // the local gift list.
                LiveConsumeGoldService.start(LiveRoomActivity.this, mPresenter.getLiveRoomId(), giftId, combo);
            }
        }
    };

    @BindView(R.id.live_master_mic)
    AppCompatImageView liveMasterMic;
    @BindView(R.id.tab_bg)
    AppCompatImageView tabBg;
    @BindView(R.id.btn_follow)
    TUITextView btnFollow;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    private LiveConnectFunctionController connectFunctionController;
    @BindView(R.id.viewstub_member)
    ViewStub viewstubMember;
    @BindView(R.id.viewstub_master)
    ViewStub viewstubMaster;
    @BindView(R.id.load_image)
    AppCompatImageView loadImage;
    @BindView(R.id.live_layout)
    LinearLayout liveLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.live_member_data)
    AppCompatTextView liveMemberData;
    @BindView(R.id.live_date)
    TUITextView liveDate;
    @BindView(R.id.master_avatar)
    CircleImageView masterAvatar;
    @BindView(R.id.master_name)
    TUITextView masterName;
    @BindView(R.id.overlapping_view)
    OverlappingMultiImageView overlappingView;
    @BindView(R.id.live_gift_gif_view)
    GiftGifView liveGiftGifView;

    private LiveBottomController liveBottomController;
    LiveDetailBean liveDetailBean;
    /**
     * Created in initGiftCombo. onFastGiftClick feeds it.
     */
    private PublishSubject<Object> comboSubject = null;
    /**
     * True between onResume and onStop. The live timer only rewrites its text while this holds.
     */
    public boolean activity = false;
    /**
     * Kept so a second startLiveRoomTimer call can dispose the earlier interval before starting a
     * new one.
     */
    private Disposable liveTimerDisposable;
    private AudioFocusHelper audioFocusHelper;


    @Override
    protected boolean delegateDispatchTouchEvent() {
        return false;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activity = false;
    }

    /**
     * Coming back from the system settings screen retries the microphone check, so the room can
     * prepare once the permission is granted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (preparePermission) {
            checkPermissionToPrepare();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the hidden flag set by the exit dialog's home choice. While that flag is set,
        // gift gifs are skipped.
        UserBehaviorHelper.liveRoomHide = false;
        activity = true;
    }

    /**
     * Order of teardown: stop all tab players, close the loading dialog, reset the shared live
     * status, and stop IM callbacks from reaching this destroyed activity. It then posts a null
     * float-cover event, drops any pending share prompt and releases audio focus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLivePlay();
        if (liveLoadingDialog != null) {
            liveLoadingDialog.dismiss();
        }
        UserBehaviorHelper.resetLiveStatus();
        TIMManager.getInstance().removeMessageListener(this);
        EventHelper.post("live_refresh_cover_float", null);
        mHandler.removeMessages(WHAT_SHARE_DIALOG);
        audioFocusHelper.releaseAudioFocus();
    }

    /**
     * Re-prepares only when a non-empty room id differs from the one in UserBehaviorHelper. A
     * resume with no id, or with the current id, leaves the room as is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String liveRoomId = intent.getStringExtra(LiveRoomActivity.LIVE_ROOM_ID);
        if (!EmptyUtils.isEmpty(liveRoomId) &&
                !TextUtils.equals(UserBehaviorHelper.liveRoomId, liveRoomId)) {
            // The enter mode defaults to 2 here, the same default prepareData uses.
            int enterMode = intent.getIntExtra(ENTER_MODE, 2);
            prepareSuccess = false;
            loadImage.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.GONE);
            // An existing loading dialog is reused, so its mode-0 flag stays as it was when the
            // dialog was first created.
            if (liveLoadingDialog == null) {
                liveLoadingDialog = new LiveLoadingDialog(this, enterMode == 0);
            }
            liveLoadingDialog.show();
            mPresenter.prepare(liveRoomId, enterMode);
        }
    }

    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    /**
     * Listeners and the IM listener are registered before the permission check. Messages that
     * arrive during preparation are then handled against whatever the presenter already holds.
     */
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {

        initStatusBar();
        audioFocusHelper = AudioFocusHelper.create(this);
        for (LiveConnectTabView liveTabView : liveTabViews) {
            liveTabView.setOnConnectClickListener(this);
        }
        connectFunctionController = LiveConnectFunctionController.create(btnLiveConnectFunction);
        connectFunctionController.setOnConnectFunctionClickListener(this);
        initBottomController();
        initMessageLayout();
        initGiftCombo();
        TIMManager.getInstance().addMessageListener(this);
        loadImage.setVisibility(View.VISIBLE);
        liveLayout.setVisibility(View.GONE);

        // Set before prepare, so the static launchers treat a room as open from this point on.
        UserBehaviorHelper.isLiveRoomIng = true;
        checkPermissionToPrepare();
    }

    @OnClick({R.id.btn_master_avatar, R.id.btn_follow, R.id.btn_share, R.id.btn_liveroom_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For the master, the header avatar is a mic toggle throttled to one change per 2 s.
            // Example: micOn is true, so it becomes false, the pusher is muted, and the server is
            // told the mic is off. Nothing changes when there is no pusher.
            case R.id.btn_master_avatar:  // 主播的头像是放在上方tab栏的
                if (mPresenter.getLiveData() == null) return;
                if (mPresenter.isMaster()) {
                    LiveRoomActivity activity = this;
                    processMicDelayCallback(v -> {
                        if (activity.mPresenter.getLivePusher() != null) {
                            micOn = !micOn;
                            activity.mPresenter.setPushMute(!micOn);
                            activity.mPresenter.masterUpdateSelfMic(!micOn);
                        }
                    });
                } else {
                    // For other viewers, the host's profile is loaded by the room's creator id.
                    // The id is parsed as a long, so a non-numeric id throws.
                    mPresenter.getUserData(Long.parseLong(liveDetailBean.getRoomserviceLiveRoom().getCreateId()), connectTabAvatarClickCallback);
                }
                break;
            case R.id.btn_follow:
                if (mPresenter.getLiveData() == null) return;
                // The wanted state is the opposite of the button's selected state. The button
                // changes only when the presenter's callback reports success.
                boolean follow = !btnFollow.isSelected();
                LiveRoomActivity activity = this;
                mPresenter.switchFollowLive(follow, String.valueOf(mPresenter.getMasterUserId()), mPresenter.getLiveRoomId(), String.valueOf(App.user.getId()),
                        b -> {
                            if (b) {
                                activity.onFollowMaster(activity.mPresenter.isMasterMentor(), follow);
                            }
                        });
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Keeps the screen on for the whole room, makes the status bar transparent and pushes the
     * toolbar below it. Toolbar navigation opens the same exit dialog as back.
     */
    private void initStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        BarUtils.setStatusBarAlpha(this, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    private void initBottomController() {
        liveBottomController = LiveBottomController.create(viewstubMember, viewstubMaster);
        liveBottomController.setOnBottomControllerListener(this);
    }

    /**
     * Chat rows go into a LimitArrayList. When it recycles entries, it reports how many. The
     * listener then removes that many adapter rows starting right after the header space, so
     * adapter positions stay in line with the list.
     */
    private void initMessageLayout() {
        // 绑定数据、布局
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .topDivider(DensityUtil.dp2px(6))
                .dividerColor(0)
                .ignoreLast(false)
                .build());
        messageStrategy = new LiveMessageStrategy();
        LimitArrayList<Entry<AbsLiveMessage>> limitList = new LimitArrayList<>();
        limitList.setOnRecycleListener(new LimitArrayList.OnRecycleListener() {
            @Override
            public void onChange(int removeSize) {
                messageAdapter.notifyItemRangeRemoved(messageAdapter.getHeaderSpace(), removeSize);
            }
        });
        messageAdapter = new FasterAdapter.Builder<AbsLiveMessage>()
                .data(limitList)
                .itemClickListener(LiveRoomActivity.this)
                .emptyEnabled(false)
                .loadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(messageAdapter);

    }

    /**
     * RxView.comboClick groups taps within 2000 ms and emits counts. A count one above the last
     * one continues the combo; anything else starts a new one at 1. Example: emissions 1, 2, 3
     * give sendComboGift(1,false), (2,true), (3,true). A later 1 gives (1,false) again.
     */
    @SuppressLint("CheckResult")
    private void initGiftCombo() {
        comboSubject = PublishSubject.create();
        RxView.comboClick(comboSubject, 2000).subscribe(new Consumer<Integer>() {
            private int last = 1;

            @Override
            public void accept(Integer count) throws Exception {
                if (count == last + 1) {
                    last = count;
                    sendComboGift(last, true);
                } else {
                    last = 1;
                    sendComboGift(last, false);
                }
            }
        });
    }

    /**
     * Granted means prepare at once. Denied shows a dialog that cannot be dismissed by back or by
     * touching outside. Cancel still prepares, just without the microphone. Going to settings
     * leaves preparePermission true, so onRestart checks again.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionToPrepare() {
        PermissionManager.with(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            preparePermission = false;
                            prepareData();
                        } else {
                            preparePermission = true;
                            PermissionRequireDialog dialog = new PermissionRequireDialog(LiveRoomActivity.this, "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {
                                    preparePermission = false;
                                    prepareData();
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
     * Same check, but it runs the callback when the permission is granted or when the dialog is
     * cancelled. Choosing settings runs nothing, so the caller's action is dropped in that case.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionOnce(com.quanevan.qingshuo.base.Callback<Void> callback) {
        PermissionManager.with(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            if (callback != null) {
                                callback.call(null);
                            }
                        } else {
                            PermissionRequireDialog dialog = new PermissionRequireDialog(LiveRoomActivity.this, "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.PermissionRequireListener() {
                                @Override
                                public void onCancel() {
                                    if (callback != null) {
                                        callback.call(null);
                                    }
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
     * Reads the room id and mode from the launching intent, with mode 2 as the default. It always
     * creates a fresh loading dialog; onPrepareSuccess dismisses it and clears the field.
     */
    private void prepareData() {
        String liveRoomId = getIntent().getStringExtra(LIVE_ROOM_ID);
        int enterMode = getIntent().getIntExtra(ENTER_MODE, 2);
        liveLoadingDialog = new LiveLoadingDialog(this, enterMode == 0);
        liveLoadingDialog.show();
        mPresenter.prepare(liveRoomId, enterMode);
    }

    /**
     * Handles app-wide events. Applies are agreed or refreshed only by the master. The agreed user
     * is removed from the apply list before the presenter call. Exit, expired login and login push
     * all go through exitLive.
     */
    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "live_agree_connect_apply":
                if (!mPresenter.isMaster()) return;
                LiveConnectApplyBean data = (LiveConnectApplyBean) event.body;
                connectFunctionController.removeApplyMember(Long.parseLong(data.getUserId()));
                mPresenter.managerAgreeConnectApply(Long.parseLong(data.getUserId()),
                        data.getUserName(), data.getUserHeadImage(), data.getUserType());
                break;
            case "refresh_live_connect_apply_member":
                if (!mPresenter.isMaster()) return;
                // The body is cast to a list of user ids without a check, so other body types fail
                // here.
                connectFunctionController.setApplyMember((List<Long>) event.body);
                break;
            case "live_exit":// 直播间内部处理逻辑
            case "login_expire":
            case "login_push":
                mPresenter.exitLive();
                break;
        }
    }

    /**
     * Only the first element of each message decides how it is handled. Returning false leaves the
     * messages for any other listener registered with the IM SDK.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {

        for (TIMMessage msg : msgs) {

            TIMElem elem = msg.getElement(0);
            // Group system notices, such as kick, dismiss and custom info, are handled before any
            // chat parsing.
            if (elem.getType() == TIMElemType.GroupSystem) {
                processGroupSystem(elem, msg);
                continue;
            } else if (elem.getType() == TIMElemType.Custom) {
                // Custom elements count only when logged in and sent in this room's group
                // conversation. Messages for other groups fall through unprocessed.
                if (App.isLoggedIn() && msg.getConversation().getType() == TIMConversationType.Group && msg.getConversation().getPeer().equals(mPresenter.getLiveRoomId())) {//消息来自聊天室
                    TIMCustomElem custom = (TIMCustomElem) msg.getElement(0);
                    // "Live_Room" is the same description onSendMsgClick puts on its custom
                    // element, and it marks room traffic.
                    if ("Live_Room".equals(custom.getDesc())) {
                        byte[] data = custom.getExt();
                        if (!EmptyUtils.isEmpty(data)) {

                            String dataString = new String(data);
                            // A custom element with no offline-push ext is skipped. The cmd comes
                            // from the custom ext when it is non-empty, otherwise from the push
                            // ext. Both processors then run, and each ignores cmd values outside
                            // its own switch.
                            byte[] pushExt = msg.getOfflinePushSettings().getExt();
                            if (!EmptyUtils.isEmpty(pushExt)) {
                                String pushExtString = new String(pushExt);
                                int cmd;
                                if (!dataString.equals("")) {
                                    cmd = mGson.fromJson(dataString, TIMLiveCMD.class).getCmd();
                                } else {
                                    cmd = mGson.fromJson(pushExtString, TIMLiveCMD.class).getCmd();
                                }
                                processCMD(msg, cmd, dataString, pushExtString);
                                processRestCMD(cmd, dataString, msg, pushExtString);
                                continue;
                            }
                        }
                    }
                }
            } else if (elem.getType() == TIMElemType.Text) {
                // Plain text messages carry their cmd in the push ext. processCMD gets an empty
                // dataString, because every case it handles parses the push ext.
                if (msg.getOfflinePushSettings() != null && msg.getOfflinePushSettings().getExt() != null) {
                    byte[] data = msg.getOfflinePushSettings().getExt();
                    if (!EmptyUtils.isEmpty(data)) {
                        String dataString = new String(data);
                        TIMLiveCMD cmdData = mGson.fromJson(dataString, TIMLiveCMD.class);
                        int cmd = cmdData.getCmd();
                        processCMD(msg, cmd, "", dataString);
                        continue;
                    }
                }
            } else {
                continue;
            }
            // 无法处理的自定义或文本消息直接跳过，继续处理本批其余消息
            continue;
        }
        return false;
    }

    /**
     * Handles group system notices for this room only; notices for any other group are ignored.
     */
    private void processGroupSystem(TIMElem elem, TIMMessage msg) {
        TIMGroupSystemElem gElem = (TIMGroupSystemElem) elem;
        if (!gElem.getGroupId().equals(mPresenter.getLiveRoomId())) return;// 不是自己的群聊

        switch (gElem.getSubtype()) {
            // Kicked from the group: the user is told and leaves the room.
            case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE:  //被踢出群
                showToast("您被请出直播间");
                mPresenter.exitLive();
                break;
            // A dismissed group and a revoked group are both treated as the live room ending.
            case TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: //群被解散
            case TIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE: // 被回收
                mPresenter.processLiveWhenEnd();
                break;
            // Custom group info carries its JSON in the user data. If push settings exist but
            // their ext is empty, the notice is dropped. With no push settings, an empty push
            // string is passed on, and processRestCMD then reads dataString.
            case TIM_GROUP_SYSTEM_CUSTOM_INFO: {
                byte[] data = gElem.getUserData();
                if (!EmptyUtils.isEmpty(data)) {
                    String dataString = new String(data);
                    String pushExtString = "";
                    if (msg.getOfflinePushSettings() != null && msg.getOfflinePushSettings().getExt() != null) {
                        byte[] pushExt = msg.getOfflinePushSettings().getExt();
                        if (EmptyUtils.isEmpty(pushExt)) {
                            break;
                        }
                        pushExtString = new String(pushExt);
                    }
                    TIMLiveCMD cmdData = mGson.fromJson(dataString, TIMLiveCMD.class);
                    int cmd = cmdData.getCmd();
                    processRestCMD(cmd, dataString, msg, pushExtString);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handles membership, connect, mic, admin, mute, follow and mix-stream cmds. Most cases parse
     * dataString. Cases 1 and 36 prefer the push ext when it is non-empty.
     */
    private void processRestCMD(int customCMD, String dataString, TIMMessage msg, String pushExtString) {
        Logger.d(TAG, "processRestCMD", dataString);
        switch (customCMD) {
            case 1: {
                // An enter notice needs both a user id and a nickname, otherwise it is ignored
                // completely, including the member count.
                TIMLiveCMD.MemberEnterMessage data = mGson.fromJson(!pushExtString.equals("") ? pushExtString : dataString, TIMLiveCMD.MemberEnterMessage.class);
                if (data.getUserId() != null && data.getNickName() != null) {
                    addLiveMessageToAdapter(new LiveEnterMessage(data.getUserId(), data.getNickName()));
                    updateMembers(data.getLiveMemberCount(), data.getLiveMemberUpCount());//更新在线人数
                    // A user who enters again is taken off any connect slot and out of the
                    // master's apply list, which clears stale state from an earlier visit.
                    dismissConnectUser(data.getUserId());
                    if (mPresenter.isMaster()) {//连线列表删除上麦人
                        connectFunctionController.removeApplyMember(data.getUserId());
                    }
                }
            }
            break;
            case 2: {
                // A leaving user may still be on a slot or in the apply list, so both are cleared
                // along with the counts.
                TIMLiveCMD.MemberLeaveMessage data = mGson.fromJson(dataString, TIMLiveCMD.MemberLeaveMessage.class);
                updateMembers(data.getLiveMemberCount(), data.getLiveMemberUpCount());
                dismissConnectUser(data.getUserId());//下播,有可能下麦了
                if (mPresenter.isMaster()) {//连线列表删除上麦人
                    connectFunctionController.removeApplyMember(data.getUserId());
                }
                break;
            }
            case 3: {
                // A member-count update also restarts the host stream. Pushers use the accelerated
                // URL and listeners the normal one.
                TIMLiveCMD.MemberCountMessage countData = mGson.fromJson(dataString, TIMLiveCMD.MemberCountMessage.class);
                updateMembers(countData.getLiveMemberCount(), countData.getLiveMemberUpCount());
                if (mPresenter.isPushing()) {
                    mPresenter.startPlayMaster(true, mPresenter.getLiveData().getRoomData().getLiveMasterPlayAcc());
                } else {
                    mPresenter.startPlayMaster(false, mPresenter.getLiveData().getRoomData().getLiveMasterPlayUrl());
                }
                break;
            }
            // Only the master keeps the apply list, so other roles ignore applies.
            case 10: {  // 申请连麦
                TIMLiveCMD.ConnectApplyMessage data = mGson.fromJson(dataString, TIMLiveCMD.ConnectApplyMessage.class);
                // 放入连线列表
                if (mPresenter.isMaster()) {
                    connectFunctionController.addApplyMember(data.getUserId());
                }
            }
            break;
            // The cancel is also posted as an app event, so an open apply list screen can drop the
            // user.
            case 11: { // 取消连麦请求
                if (!mPresenter.isMaster()) break;
                TIMLiveCMD.ConnectApplyCancelMessage data = mGson.fromJson(dataString, TIMLiveCMD.ConnectApplyCancelMessage.class);
                connectFunctionController.removeApplyMember(data.getUserId());
                EventHelper.post("live_cancel_connect_apply", data.getUserId());
            }
            break;
            // Connect started. The user takes the first free slot with mic status 1, and any local
            // pusher is muted while streams change. cmdStartPushAcc unmutes it at the end.
            case 12:  // 同意连麦
                TIMLiveCMD.ConnectStartMessage data = mGson.fromJson(dataString, TIMLiveCMD.ConnectStartMessage.class);
                showConnectUser(LiveConnectTabView.UserData.create(data.getUserId(), data.getHeadImage(), data.getNickName(), data.getPlayUrl(), data.getPlayAccUrl(), 1));
                if (mPresenter.getLivePusher() != null) {
                    mPresenter.setPushMute(true);
                }
                List<TIMLiveCMD.ConnectStartMessage.PushUrl> pushUrlList = data.getLivePushUrlList();
                // When the connecting user is this viewer and not yet pushing, the push starts
                // once the permission check passes or is cancelled. Remote streams are switched to
                // accelerated playback right away, without waiting for that callback.
                if (data.getUserId() == App.user.getId().longValue() && !mPresenter.isPushing()) { //自己开始连麦
                    if (data.getUserId() == App.user.getId().longValue()) {
                        checkPermissionOnce(new com.quanevan.qingshuo.base.Callback<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                mPresenter.memberStartConnect(data.getPushUrl(), null);
                            }
                        });
                    }
                    cmdStartPushAcc(pushUrlList, data.getUserId());
                } else {    //别人开始连麦，或者自己已经在推流
                    // Viewers who are already pushing also move to accelerated playback. Plain
                    // listeners keep their current streams.
                    if (mPresenter.isPushing()) {
                        cmdStartPushAcc(pushUrlList, data.getUserId());
                    }
                }
                if (mPresenter.isMaster()) {
                    connectFunctionController.removeApplyMember(data.getUserId());//连线列表删除上麦人
                }
                addLiveMessageToAdapter(new LiveConnectMessage(data.getUserId(), data.getNickName()));//上麦消息发送
                break;
            case 13: {
                // Connect ended: the slot is cleared. If it was this viewer and they were pushing,
                // their own connect is finished without a "from me" flag.
                TIMLiveCMD.ConnectEndMessage endData = mGson.fromJson(dataString, TIMLiveCMD.ConnectEndMessage.class);
                dismissConnectUser(endData.getUserId());//下麦
                if (mPresenter.isMaster()) {//连线列表删除上麦人
                    connectFunctionController.removeApplyMember(endData.getUserId());
                }
                // 如果是自己离线
                if (endData.getUserId() == App.user.getId().longValue() && mPresenter.isPushing()) {
                    showToast("已结束连线");
                    mPresenter.memberFinishConnect(false);
                }
                break;
            }
            // Mic change. For the host, the header icon shows the animated or disabled state, and
            // a host receiving their own change mutes only when the status is 0. For a connected
            // user, the matching visible slot updates, and that user mutes locally unless the
            // status is 1.
            case 30: {
                TIMLiveCMD.MicStatusMessage micData = mGson.fromJson(dataString, TIMLiveCMD.MicStatusMessage.class);
                if (micData.getToUserId() == mPresenter.getMasterUserId()) {//改变的是主播的麦克风
                    if (micData.getMicStatus() != 1) {//主播麦克风关闭
                        liveMasterMic.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_connect_mic_disabled));
                    } else {
                        AnimationDrawable drawable = (AnimationDrawable) getResources()
                                .getDrawable(R.drawable.animation_liveroom_sound_master);
                        liveMasterMic.setBackground(drawable);
                        drawable.start();
                    }
                    if (micData.getToUserId() == App.user.getId().longValue()) {//主播是我自己
                        mPresenter.setPushMute(micData.getMicStatus() == 0);
                    }
                } else {
                    LiveConnectTabView liveTabView = findLiveTabView(micData.getToUserId());
                    if (liveTabView != null) {
                        liveTabView.setMicStatus(micData.getMicStatus());
                        if (micData.getToUserId() == App.user.getId().longValue() && mPresenter.getLivePusher() != null) {
                            mPresenter.setPushMute(micData.getMicStatus() != 1);
                        }
                    }
                }
                break;
            }

            // Admin grant or revoke, ignored by the master. isAdmin 0 sets role 3 and 1 sets role
            // 2 for the affected viewer. Their open info dialog closes, because the dialog's type
            // depends on the role when it is prepared.
            case 31: {
                if (mPresenter.isMaster()) return;
                TIMLiveCMD.ManagerStatusMessage managerData = mGson.fromJson(dataString, TIMLiveCMD.ManagerStatusMessage.class);
                if (managerData.getIsAdmin() == 0) {// 不是管理员
                    if (managerData.getToUserId() == App.user.getId().longValue()) {
                        showToast("您被取消任命为管理员");
                        mPresenter.setRole(3);
                        if (userInfoDialog != null && userInfoDialog.isShowing()) {
                            userInfoDialog.dismiss();
                        }
                    }
                    addLiveMessageToAdapter(new LiveManagerMessage(managerData.getToUserId(), managerData.getToNickname(), false));
                } else if (managerData.getIsAdmin() == 1) {
                    if (managerData.getToUserId() == App.user.getId().longValue()) {
                        showToast("您被任命为管理员");
                        mPresenter.setRole(2);
                        if (userInfoDialog != null && userInfoDialog.isShowing()) {
                            userInfoDialog.dismiss();
                        }
                    }
                    addLiveMessageToAdapter(new LiveManagerMessage(managerData.getToUserId(), managerData.getToNickname(), true));
                }
            }
            break;
            // Mute change, ignored by the master. chatStatus 1 lifts the mute and 0 imposes it.
            // The affected viewer's room data and chat input are updated, and every viewer gets a
            // notice row.
            case 32:

                if (mPresenter.isMaster()) return;
                TIMLiveCMD.ChatStatusMessage chatData = mGson.fromJson(dataString, TIMLiveCMD.ChatStatusMessage.class);
                if (chatData.getChatStatus() == 1) {//解除禁言
                    if (chatData.getToUserId() == App.user.getId().longValue()) {
                        showToast("您被解除禁言");
                        if (mPresenter.getLiveData() != null) {
                            mPresenter.getLiveData().setProhibit(false);
                        }
                        liveBottomController.setChatEnable(true);
                    }
                    addLiveMessageToAdapter(new LiveShutupMessage(chatData.getToUserId(), chatData.getToNickname(), false));
                } else if (chatData.getChatStatus() == 0) {
                    if (chatData.getToUserId() == App.user.getId().longValue()) {
                        showToast("您被禁言了");
                        if (mPresenter.getLiveData() != null) {
                            mPresenter.getLiveData().setProhibit(true);
                        }
                        liveBottomController.setChatEnable(false);
                    }
                    addLiveMessageToAdapter(new LiveShutupMessage(chatData.getToUserId(), chatData.getToNickname(), true));
                }
                break;
            // Follow notice. The tag type combines the sender's role with whether they are the
            // host and whether they are a manager.
            case 36: {
                TIMLiveCMD.FollowMessage followData = mGson.fromJson((pushExtString != null && !pushExtString.equals("")) ? pushExtString : dataString, TIMLiveCMD.FollowMessage.class);
                addLiveMessageToAdapter(new LiveFollowMessage(followData.getUserId(),
                        AbsTagLiveMessage.formatTagType(followData.getRole(),
                                followData.getUserId() == mPresenter.getMasterUserId(),
                                followData.getIsManager() == 1),
                        followData.getNickName()));
                break;
            }
            // Mixed-stream URL. Only non-pushers switch to it, since pushers already play each
            // stream separately.
            case 37: {
                TIMLiveCMD.MixStreamMessage mixData = mGson.fromJson(dataString, TIMLiveCMD.MixStreamMessage.class);
                if (!mPresenter.isPushing()) {
                    mPresenter.playMixStream(mixData.getMixStreamAccUrl());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Plays every other participant's accelerated stream. Example: the list holds the host, this
     * viewer and user 42. The host stream restarts on its accelerated URL, this viewer is skipped,
     * and 42 plays in its slot only if the connect event is not about this viewer. The pusher, if
     * any, is unmuted at the end.
     */
    private void cmdStartPushAcc(List<TIMLiveCMD.ConnectStartMessage.PushUrl> pushUrlList, long talkUserId) {
        for (TIMLiveCMD.ConnectStartMessage.PushUrl pushUrl : pushUrlList) {
            if (pushUrl.getUserId() == App.user.getId().longValue()) continue;
            if (pushUrl.getUserId() == mPresenter.getMasterUserId()) {
                mPresenter.stopPlayMaster();
                mPresenter.startPlayMaster(true, pushUrl.getUserAccPlayUrl());
            } else {
                if (talkUserId != App.user.getId().longValue()) //连线的用户是自己就不需要再播了
                    playAcc(pushUrl.getUserId(), pushUrl.getUserAccPlayUrl());
            }
        }
        if (mPresenter.getLivePusher() != null) {
            mPresenter.setPushMute(false);
        }
    }

    /**
     * Starts accelerated playback in the first slot whose user matches. It does nothing if the
     * user has no slot.
     */
    private void playAcc(long userId, String pullUrl) {
        for (LiveConnectTabView liveTabView : liveTabViews) {
            if (liveTabView.getUserId() == userId) {
                liveTabView.startPlayAcc(liveTabView.getUserData(), pullUrl);
                break;
            }
        }
    }

    /**
     * Handles invite replies, chat, share, gift and invite cmds, all parsed from the push ext.
     * Cases needing a display name fetch the sender profile asynchronously. A failed fetch
     * silently drops the row.
     */
    private void processCMD(TIMMessage msg, int customCMD, String dataString, String pushExtString) {
        Logger.d(TAG, "processCMD", dataString);
        switch (customCMD) {
            case 14: {//连线同意或者拒绝
                // Only the master and managers act on invite replies. 0 means rejected, anything
                // else connects the user with the profile's name and avatar.
                if (!mPresenter.isMaster() && !mPresenter.isManager()) break;
                TIMLiveCMD.ConnectInviteReplyMessage replyData = mGson.fromJson(pushExtString, TIMLiveCMD.ConnectInviteReplyMessage.class);
                msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int errId, String errMsg) {
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        if (replyData.getIsAgree() == 0) {//拒绝
                            showToast(timUserProfile.getNickName() + "拒绝了连线邀请");
                        } else {
                            mPresenter.managerAgreeConnectApply(replyData.getUserId(),
                                    timUserProfile.getNickName(),
                                    timUserProfile.getFaceUrl(),
                                    replyData.getRole());
                        }
                    }
                });
            }
            break;
            case 35: {
                // Elements after the first must all be face or text elements. Any other type drops
                // the whole message. A null nickname is shown as an empty string.
                if (msg.getElementCount() < 1) break;
                for (int i = 1; i < msg.getElementCount(); i++) {
                    if (!(msg.getElement(i) instanceof TIMFaceElem) && !(msg.getElement(i) instanceof TIMTextElem))
                        return;
                }
                TIMLiveCMD.ChatMessage senderData = mGson.fromJson(pushExtString, TIMLiveCMD.ChatMessage.class);
                msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int errId, String errMsg) {
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        LiveChatMessage chatMessage = LiveChatMessage.createByElse(senderData.getUserId()
                                , AbsTagLiveMessage.formatTagType(senderData.getRole(),
                                        senderData.getUserId() == mPresenter.getMasterUserId(),
                                        senderData.getIsManager() == 1)
                                , msg, timUserProfile.getNickName() == null ? "" : timUserProfile.getNickName());
                        addLiveMessageToAdapter(chatMessage);//消息推送
                    }
                });
                break;
            }
            case 33: {//分享消息
                TIMLiveCMD.ShareMessage shareData = mGson.fromJson(pushExtString, TIMLiveCMD.ShareMessage.class);
                msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int errId, String errMsg) {
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        // Share rows need a sender nickname; without one, nothing is shown.
                        if (timUserProfile.getNickName() != null) {
                            addLiveMessageToAdapter(
                                    new LiveShareMessage(shareData.getUserId()
                                            , AbsTagLiveMessage.formatTagType(shareData.getRole()
                                            , shareData.getUserId() == mPresenter.getMasterUserId()
                                            , shareData.getIsManager() == 1)
                                            , timUserProfile.getNickName()));
                        }
                    }
                });
            }
            break;
            case 34:  // 礼物消息
            {
                TIMLiveCMD.UserGiftMessage giftData = mGson.fromJson(pushExtString, TIMLiveCMD.UserGiftMessage.class);
                msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int errId, String errMsg) {
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        // The sender's IM account is the identity passed to the magic effect,
                        // while the chat row uses the user id from the payload.
                        startGiftMessage(msg.getSender(), timUserProfile.getNickName(), timUserProfile.getFaceUrl(),
                                new LiveGiftMessage(giftData.getUserId(),
                                        AbsTagLiveMessage.formatTagType(giftData.getRole(), giftData.getUserId() == mPresenter.getMasterUserId(), giftData.getIsManager() == 1),
                                        timUserProfile.getNickName(), giftData));
                    }
                });
            }

            break;

            case 21: {// 主播邀请通话
                // Invites are for non-masters, and only the invited user reacts. The dialog is
                // created once and reused. It is shown only when the room data holding the host
                // name is loaded.
                if (mPresenter.isMaster()) return;
                TIMLiveCMD.ConnectInviteMessage inviteData = mGson.fromJson(pushExtString, TIMLiveCMD.ConnectInviteMessage.class);
                if (inviteData.getUserId() == App.user.getId().longValue()) {
                    if (connectInvitedDialog == null) {
                        connectInvitedDialog = new LiveConnectInvitedDialog(this);
                        connectInvitedDialog.setOnSelectListener(new com.quanevan.qingshuo.base.Callback<Boolean>() {
                            @Override
                            public void call(Boolean agree) {
                                if (agree) {
                                    mPresenter.memberAgreeConnectInvite();
                                } else {
                                    mPresenter.memberRejectConnectInvite();
                                }
                            }
                        });
                    }
                    if (mPresenter != null && mPresenter.getLiveData() != null && mPresenter.getLiveData().getRoomData() != null) {
                        connectInvitedDialog.prepare(mPresenter.getLiveData().getRoomData().getUserName());
                        connectInvitedDialog.show();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    private LiveConnectInvitedDialog connectInvitedDialog;


    /**
     * The chat row is always added. A master who turned off the "master_gift_magic" preference,
     * which defaults to on, sees no effects. The magic view plays only while visible. The gif
     * needs count >= the gift's gif number and the room not hidden. Example: gif number 10 and
     * count 9 gives no gif.
     */
    private void startGiftMessage(String userId, String nickname, String avatar, LiveGiftMessage message) {
        addLiveMessageToAdapter(message);
        if (mPresenter.isMaster() && !SharedPreferenceUtils.getBoolean("master_gift_magic", true)) {
            return;
        }
        if (gifMagicView.getVisibility() == View.VISIBLE) {
            gifMagicView.displayGiftMagic(new MagicEntry(userId, nickname, avatar, message.getGiftBean().getGiftId(), message.getGiftBean().getCount()));
        }
        LiveGiftBean gifGift = LiveGiftManager.getInstance().findGiftById(message.getGiftBean().getGiftId());
        if (gifGift != null && message.getGiftBean().getCount() >= gifGift.getGifNumber() && !UserBehaviorHelper.liveRoomHide) {
            liveGiftGifView.showGif(message.getGiftBean().getGiftId());
        }
    }

    @Override
    public void onConnectSelectPeople() { // 邀请
        // The connect function controller's callbacks map one-to-one onto presenter calls: invite
        // opens the apply list screen, and the rest apply, cancel or finish this viewer's connect.
        LiveConnectApplyListActivity.startSelf(this, mPresenter.getLiveRoomId());
    }

    @Override
    public void onConnectApply() {
        mPresenter.memberApplyConnect();
    }

    @Override
    public void onConnectCancelApply() {
        mPresenter.memberCancelConnectApply();
    }

    @Override
    public void onConnectFinish() {
        mPresenter.memberFinishConnect(true);
    }

    /**
     * Called once prepare succeeds. A user who logged out meanwhile closes the room. Otherwise the
     * loading dialog is dismissed and cleared, and the timer starts from the room's elapsed time.
     * prepareSuccess is set last, so the exit dialog opens only after every view is ready.
     */
    @Override
    public void onPrepareSuccess(LiveDetailBean data, int enterMode) {
        liveDetailBean = data;
        if (!App.isLoggedIn()) {
            close();
            return;
        }
        if (liveLoadingDialog != null) {
            liveLoadingDialog.dismiss();
            liveLoadingDialog = null;
        }
        loadImage.setVisibility(View.GONE);
        liveLayout.setVisibility(View.VISIBLE);
        startLiveRoomTimer(data.getTimeLong());

        String backgroundUrl = data.getRoomData().getLiveBackGoundUrl();
        if (!EmptyUtils.isEmpty(backgroundUrl)) {
            // A background ending in ".gif" or ".GIF" is loaded as an animated gif. Any other
            // ending loads as a bitmap cropped to the view.
            if (backgroundUrl.endsWith(".gif") || backgroundUrl.endsWith(".GIF")) {
                GlideApp.with(this)
                        .asGif()
                        .priority(Priority.IMMEDIATE)
                        .load(backgroundUrl)
                        .into(tabBg);
            } else {
                GlideApp.with(this)
                        .asBitmap()
                        .priority(Priority.IMMEDIATE)
                        .load(GlideUtils.getCropUrl(backgroundUrl, tabBg))
                        .into(tabBg);
            }
        }

        toolbar.setTitle(data.getRoomData().getLiveTitle());
        GlideApp.with(this)
                .load(GlideUtils.getCropUrl(data.getRoomData().getUserHeadImage(), masterAvatar))
                .placeholder(R.drawable.icon_user)
                .error(R.drawable.icon_user)
                .into(masterAvatar);
        masterName.setText(data.getRoomData().getUserName());
        masterName.getUiHelper()
                .drawableLeftDefault(ContextCompat.getDrawable(getContext(), R.drawable.icon_v))
                .updateDrawable();

        // The animated mic icon set here is replaced below once micOn is known.
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_liveroom_sound_master);
        liveMasterMic.setBackground(drawable);
        drawable.start();

        // 处理连麦
        prepareLiveConnectViews(data.getLinePushData());
        micOn = data.getRoomData().getUserStatus() == 1;
        initSelfMic(data);
        if (micOn) {//主播麦克风开启
            AnimationDrawable micDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_liveroom_sound_master);
            liveMasterMic.setBackground(micDrawable);
            micDrawable.start();
        } else {
            liveMasterMic.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_connect_mic_disabled));
        }
        if (mPresenter.isMaster()) {
            // INVISIBLE rather than GONE keeps the header layout the same for hosts.
            btnFollow.setVisibility(View.INVISIBLE);
        } else {
            onFollowMaster(mPresenter.isMasterMentor(), data.getIsAttention() == 1);
            btnFollow.setVisibility(View.VISIBLE);
        }

        liveBottomController.prepare(mPresenter.isMaster(), LiveGiftManager.getInstance().getFirstGift());
        liveBottomController.setChatEnable(!data.isProhibit());

        // The count comes from the room data loaded by prepare. updateMembers later keeps that
        // data in step.
        updateLiveUserCount(this.liveDetailBean.getRoomData().getLiveMemberCount(), this.liveDetailBean.getRoomData().getLiveMemberUpCount());
        noticeLayout.setVisibility(View.GONE);
        tvNotice.setSelected(true);
        audioFocusHelper.requestAudioFocus();
        prepareSuccess = true;
    }

    /**
     * The master mutes unless the room's userStatus is 1. Other viewers mute only if they appear
     * in the line push data with a status other than 1; viewers not in the list are left as they
     * are.
     */
    private void initSelfMic(LiveDetailBean data) {
        boolean masterMicOn = data.getRoomData().getUserStatus() == 1;
        if (mPresenter.isMaster()) {
            mPresenter.setPushMute(!masterMicOn);
        } else {
            for (LiveDetailBean.LinePushDataBean bean : data.getLinePushData()) {
                if (Long.parseLong(bean.getUserId()) == App.user.getId()) {
                    mPresenter.setPushMute(bean.getUserStatus() != 1);
                }
            }
        }
    }


    /**
     * Stops only the slot players. The host stream belongs to the presenter.
     */
    @Override
    public void stopLivePlay() {
        for (LiveConnectTabView liveTabView : liveTabViews) {
            liveTabView.stopPlay();
        }
    }

    /**
     * Switches every slot between normal and accelerated URLs.
     */
    @Override
    public void onSwitchPlayUrl(boolean accelerate) {
        for (LiveConnectTabView liveTabView : liveTabViews) {
            liveTabView.setAcceleratePlay(accelerate);
        }
    }

    @Override
    public void onMemberApplyConnect() {
        showToast("已向主播申请连线");
        connectFunctionController.switchToApplyConnect();
    }

    @Override
    public void onMemberCancelApplyConnect() {
        showToast("已取消申请连线");
        connectFunctionController.switchToNoConnect();
    }

    @Override
    public void onMemberStartConnect() {
        // Ignored after logout, so no toast or state change appears during teardown.
        if (!App.isLoggedIn()) return;
        showToast("连线成功");
        connectFunctionController.switchToConnecting();
    }

    @Override
    public void onMemberFinishConnect(boolean fromMe) {
        if (!App.isLoggedIn()) return;
        showToast("已结束连线");
        connectFunctionController.switchToNoConnect();
        // Finishing removes this viewer's own slot and shifts the others left.
        dismissConnectUser(App.user.getId());
    }

    @Override
    public void onManagerFinishConnect(long userId) {
        showToast("已请离连线");
        dismissConnectUser(userId);
    }


    /**
     * Gift choices from the dialog go through the presenter. liveGiftCallBack reports the outcome.
     */
    @Override
    public void onGiftSelect(LiveGiftBean gift, int count) {
        mPresenter.sendGift(gift, count, liveGiftCallBack);
    }

    /**
     * A null result means not enough gold: the user is told and sent to recharge. On success the
     * gift is shown locally with the user's own IM account, nickname and avatar.
     */
    com.quanevan.qingshuo.base.Callback<LiveGiftMessage> liveGiftCallBack = new com.quanevan.qingshuo.base.Callback<LiveGiftMessage>() {
        @Override
        public void call(LiveGiftMessage liveGiftMessage) {
            if (liveGiftMessage == null) {
                showToast("您的金币不足，请先充值");
                onRechargeClick();
            } else {
                startGiftMessage(App.user.getImAccount(), App.user.getNickname(), App.user.getAvatar(), liveGiftMessage);
            }
        }
    };

    @Override
    public void onRechargeClick() {
        IntentUtils.gotoActivity(this, RechargeGoldActivity.class, true);
    }

    @Override
    public void onReportClick(LiveUserInfoBean data) {
        ReportUserActivity.startSelf(this, data.getUserId());
    }

    @Override
    public void onExpelClick(LiveUserInfoBean data) {
        // The user id is parsed as a long, so a non-numeric id throws.
        mPresenter.managerExpelUser(Long.parseLong(data.getUserId()));
    }

    /**
     * The dialog's switch is updated only when the presenter returns a message, so a failed
     * request leaves the old state.
     */
    @Override
    public void onSwitchChatClick(boolean chatEnabled, LiveUserInfoBean data, IUserInfoDialog dialog) {

        mPresenter.managerSwitchShutup(chatEnabled, Long.parseLong(data.getUserId()), data.getNickName(), new com.quanevan.qingshuo.base.Callback<AbsLiveMessage>() {
            @Override
            public void call(AbsLiveMessage absLiveMessage) {
                if (absLiveMessage != null) {
                    dialog.doDialogShutup(chatEnabled);  // 更新当前的UI
                }
            }
        });
    }

    @Override
    public void onSwitchMicClick(boolean micEnabled, LiveUserInfoBean data, IUserInfoDialog dialog) {

        // The user's current voice status goes along with the wanted state. The dialog changes
        // only on a true result.
        mPresenter.managerUpdateConnectMic(micEnabled, data.getVoiceStatus(), Long.parseLong(data.getUserId()), new com.quanevan.qingshuo.base.Callback<Boolean>() {
            @Override
            public void call(Boolean value) {
                if (value) {
                    dialog.doDialogMic(micEnabled);  // 更新当前的UI
                }
            }
        });


    }


    /**
     * The master also adds the notice row here, because processRestCMD ignores admin cmds when the
     * viewer is the master.
     */
    @Override
    public void onSwitchManagerClick(boolean manager, LiveUserInfoBean data, IUserInfoDialog dialog) {

        mPresenter.masterSwitchManager(manager, Long.parseLong(data.getUserId()), data.getNickName(), new com.quanevan.qingshuo.base.Callback<AbsLiveMessage>() {
            @Override
            public void call(AbsLiveMessage absLiveMessage) {
                if (absLiveMessage != null) {
                    dialog.doDialogSetManager(manager);  // 更新当前的UI
                    addLiveMessageToAdapter(new LiveManagerMessage(Long.parseLong(data.getUserId()), data.getNickName(), manager));
                }

            }
        });

    }

    @Override
    public void onSwitchFollowClick(boolean followEnabled, LiveUserInfoBean data, IUserInfoDialog dialog) {/// 关注谁
        // Following the host from this dialog also updates the header follow button.
        mPresenter.switchFollowLive(followEnabled, data.getUserId(), mPresenter.getLiveRoomId(), String.valueOf(App.user.getId()), new com.quanevan.qingshuo.base.Callback<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (b) {
                    if (Long.parseLong(data.getUserId()) == mPresenter.getMasterUserId()) {
                        onFollowMaster(mPresenter.isMasterMentor(), followEnabled);
                    }
                    dialog.doDialogFollow(followEnabled);  // 更新当前的UI
                }
            }
        });

    }


    @Override
    public void onUserInfoClick(LiveUserInfoBean data) {
        // roleType 1, 2 and 3 open the mentor, anchor or user detail page. Other values do
        // nothing. A non-numeric roleType throws.
        switch (Integer.parseInt(data.getRoleType())) {
            case 1:
                MentorDetailH5Activity.startSelf(this, Long.parseLong(data.getUserId()));
                break;
            case 2:
                AnchorDetailH5Activity.startSelf(this, Long.parseLong(data.getUserId()));
                break;
            case 3:
                UserDetailH5Activity.start(this, Long.parseLong(data.getUserId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatAtClick(LiveUserInfoBean data) {
        // Hands the nickname to the bottom bar, which starts an @ mention.
        liveBottomController.chatAtUser(data.getNickName());
    }


    ///个人资料选择- 连麦
    @Override
    public void onConnectClick(boolean connecting, LiveUserInfoBean data) {

        if (connecting) {
            if (mPresenter.isMaster()) {
                mPresenter.managerInviteConnect(Long.parseLong(data.getUserId()));
            } else {
                mPresenter.memberApplyConnect();
            }
        } else {
            mPresenter.managerFinishConnect(Long.parseLong(data.getUserId()));
        }
    }


    @Override
    public void onSendMsgClick(String msg) {
        // Builds a custom element marked "Live_Room" and puts the same chat JSON in both the
        // element ext and the push ext. Receivers read the cmd from the element and the chat
        // fields from the push ext.
        TIMMessage timMessage = new TIMMessage();
        TIMMessageOfflinePushSettings offlinePushSettings = new TIMMessageOfflinePushSettings();  //离线推送配置
        offlinePushSettings.setDescr("Live_Room");
        TIMCustomElem customElem = new TIMCustomElem();
        TIMLiveCMD.ChatMessage chatCMD = new TIMLiveCMD.ChatMessage();
        chatCMD.setIsManager(mPresenter.isManager() ? 1 : 0);
        chatCMD.setRole(App.user.getType());

        chatCMD.setUserId(App.user.getId());
        customElem.setDesc("Live_Room");

        customElem.setExt(mGson.toJson(chatCMD).getBytes());

        offlinePushSettings.setExt(mGson.toJson(chatCMD).getBytes());
        timMessage.addElement(customElem);
        timMessage.setOfflinePushSettings(offlinePushSettings);

        // The local echo is posted to the handler rather than added inline. It shows whether or
        // not the send succeeds, and failures are only logged.
        LiveChatMessage chatMessage = LiveChatMessage.createBySelf(
                AbsTagLiveMessage.formatTagTypeBySelf(mPresenter.isMaster(), mPresenter.isManager()), timMessage);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                addLiveMessageToAdapter(chatMessage);//消息推送
            }
        });
        // With no group conversation, the message is shown locally but never sent.
        if (mPresenter.getGroupConversation() != null) {
            mPresenter.getGroupConversation().sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Logger.e(TAG, "onSendMsgClick", "onError", i, s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Logger.d(TAG, "onSendMsgClick", "onSuccess");
                }
            });
        }
    }

    @Override
    public void onGiftClick() {
        showGiftDialog();
    }

    /**
     * The quick gift is always the first gift in the list. Gold is checked against one unit price
     * per tap before the combo stream receives the tap.
     */
    @Override
    public void onFastGiftClick() {
        LiveGiftBean gift = LiveGiftManager.getInstance().getFirstGift();
        if (gift != null) {
            if (mPresenter.getGold() < gift.getPrice()) {
                showToast("您的金币不足，请先充值");
                onRechargeClick();
            } else {
                comboSubject.onNext(COMBO);
            }
        }
    }

    @Override
    public void onMagicSwitch(boolean open) {
        // Visibility of the magic view is the switch startGiftMessage reads.
        gifMagicView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAvatarClick(LiveConnectTabView.UserData data, LiveConnectTabView view) {
        // Tapping their own slot lets a connected non-master toggle their mic, with the same 2 s
        // throttle. Any other slot tap opens that user's profile.
        if (data.getUserId() == App.user.getId().longValue() && !mPresenter.isMaster()) {
            processMicDelayCallback(new com.quanevan.qingshuo.base.Callback<Void>() {
                @Override
                public void call(Void aVoid) {
                    mPresenter.getLiveMicStatus(App.user.getId(), new com.quanevan.qingshuo.base.Callback<Integer>() {
                        @Override
                        public void call(Integer value) {
                            // Maps the current status to the next one. 0 and 3 become 0 or 3, and
                            // other values become 1 or 2, depending on whether BitUtils finds flag
                            // 2 in the value.
                            int micStatus;
                            if (value == 0 || value == 3) {
                                if (BitUtils.containsFlag(value, 2)) {
                                    micStatus = 0;
                                } else {
                                    micStatus = 3;
                                }
                            } else {
                                if (BitUtils.containsFlag(value, 2)) {
                                    micStatus = 1;
                                } else {
                                    micStatus = 2;

                                }
                            }
                            mPresenter.memberUpdateSelfMic(micStatus);
                        }
                    }, true);

                }
            });
        } else {
            mPresenter.getUserData(data.getUserId(), connectTabAvatarClickCallback);
        }
    }

    @Override
    public void onMuteSound(LiveConnectTabView.UserData data, LiveConnectTabView view) {
        // A status of 0 makes the request true. Only the master can change another user's mic
        // here; other viewers' taps do nothing.
        boolean mute = data.getMicStatus() == 0;
        // 只有主播能切换其他连线者的麦克风
        if (data.getUserId() != App.user.getId().longValue() && mPresenter.isMaster()) {
            mPresenter.managerUpdateConnectMic(mute, data.getMicStatus(), data.getUserId(), null);
        }
    }

    /**
     * Clears the slot on this device only. No presenter call is made.
     */
    @Override
    public void onConnectOut(LiveConnectTabView.UserData data, LiveConnectTabView view) {
        dismissConnectUser(data.getUserId());
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // Tapping a row about oneself does nothing. Other rows load that user and open the dialog
        // typed by chatClickCallback.
        if (adapter == messageAdapter) {
            AbsLiveMessage message = messageAdapter.getListItem(position);
            if (App.user.getId().longValue() == message.getClickUserId()) {
                return;
            }
            mPresenter.getUserData(message.getClickUserId(), chatClickCallback);
        }
    }

    /**
     * 展示个人资料选择
     */
    private void showUserInfoDialog(int type, LiveUserInfoBean data) {
        if (userInfoDialog == null) {
            userInfoDialog = new LiveUserInfoDialog(this);
            userInfoDialog.setOnInfoClickListener(this);
        }
        userInfoDialog.prepare(type, data, mPresenter.getMasterUserId());
        userInfoDialog.show();
    }

    /**
     * 展示礼物弹窗
     */
    private void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new LiveGiftDialog(this);
            giftDialog.prepare(LiveGiftManager.getInstance().getGiftList());
            giftDialog.setOnGiftSelectListener(LiveRoomActivity.this);
        }
        mPresenter.getCurrentGold(new com.quanevan.qingshuo.base.Callback<Double>() {
            @Override
            public void call(Double value) {
                giftDialog.updateGold(value);
                giftDialog.show();
            }
        });

    }

    /**
     * 展示分享
     */
    private void showShareDialog() {
        if (mPresenter.getLiveData() == null || mPresenter.getLiveData().getRoomserviceLiveRoom() == null) {
            return;
        }
        if (shardDialog == null) {
            shardDialog = new ShareDialog(this);
            shardDialog.setOnShareSelected(new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer id) {
                    ShareUtils.share(LiveRoomActivity.this, mPresenter.getLiveData()
                                    .getShareInfo().getLink(),
                            mPresenter.getLiveData().getRoomserviceLiveRoom().getLiveTitle(),
                            mPresenter.getLiveData().getShareInfo()
                                    .getPicUrl(),
                            mPresenter.getLiveData().getShareInfo()
                                    .getDescription(), id, ShareUtils.LocalShareEnum.LIVE, new ShareUtils.SimpleShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    shareCMD();
                                }
                            });
                }
            });
        }
        shardDialog.show();
    }

    /**
     * 展示退出弹窗
     */
    private void showExitDialog() {
        if (!prepareSuccess || mPresenter.getLiveData() == null) {
            return;
        }
        if (exitDialog == null) {
            exitDialog = new LiveExitDialog(this, mPresenter.isMaster());
            exitDialog.setOnDialogSelectListener(new LiveExitDialog.OnDialogSelectListener() {
                @Override
                public void onHomeClick() {
                    FloatCoverEvent lrf = new FloatCoverEvent();
                    lrf.setTitle(mPresenter.getLiveData().getRoomData().getLiveTitle());
                    lrf.setSubTitle(mPresenter.getLiveData().getRoomData().getUserName());
                    lrf.setCoverUrl(mPresenter.getLiveData().getRoomData().getLiveCoverImage());
                    lrf.setStartTime(mPresenter.getLiveData().getTime_long());
                    EventHelper.post("live_refresh_cover_float", lrf);
                    UserBehaviorHelper.liveRoomHide = true;
                    moveTaskToBack(true);
                }

                @Override
                public void onExitClick() {
                    mPresenter.exitLiveActive();
                }
            });
        }
        exitDialog.show();
    }

    /**
     * Looks only at visible slots. It returns null when the user holds none.
     */
    @Nullable
    private LiveConnectTabView findLiveTabView(long userId) {
        for (LiveConnectTabView tabView : liveTabViews) {
            if (tabView.getVisibility() != View.VISIBLE || tabView.getUserId() != userId) continue;
            return tabView;
        }
        return null;
    }

    /**
     * Fills the first slot with no data. When all four are taken, the user is not shown.
     */
    private void showConnectUser(LiveConnectTabView.UserData userData) {
        for (LiveConnectTabView tabView : liveTabViews) {
            if (tabView.getUserData() == null) {
                tabView.setData(userData);
                return;
            }
        }
    }

    /**
     * Removes the user's slot and shifts later ones left. Example: A, B, C, D with B dismissed
     * becomes A, C, D, empty. An id with no slot changes nothing.
     */
    private void dismissConnectUser(long userId) {
        for (int i = 0; i < liveTabViews.length; i++) {
            if (liveTabViews[i].getUserId() == userId) {
                for (int j = i; j < liveTabViews.length - 1; j++) {
                    LiveConnectTabView.UserData data = liveTabViews[j + 1].getUserData();
                    liveTabViews[j].setData(data);
                }
                liveTabViews[liveTabViews.length - 1].setData(null);
                return;
            }
        }
    }

    /**
     * Shared 2 s throttle for mic toggles. Example: micTime 9000 and now 10500 gives 1500 < 2000,
     * so the call is rejected. At now 11000 it passes and micTime becomes 11000.
     */
    private void processMicDelayCallback(com.quanevan.qingshuo.base.Callback<Void> callback) {
        long inter = 2_000;// 2s
        long now = SystemClock.uptimeMillis();
        if (now - micTime < inter) {
            showToast("操作过于频繁，请稍后再试");
            return;
        }
        micTime = now;
        if (callback != null) {
            callback.call(null);
        }
    }

    /**
     * Scrolls to the last row after each add, so the newest message stays in view.
     */
    private void addLiveMessageToAdapter(AbsLiveMessage message) {
        messageAdapter.add(Entry.create(message, messageStrategy));
        recyclerContent.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
    }


    /**
     * The label shows followed, or follow the mentor when the host is a mentor, or follow the host
     * otherwise.
     */
    private void onFollowMaster(boolean mentorMaster, boolean follow) {
        btnFollow.setSelected(follow);
        if (follow) {
            btnFollow.setText("已关注");
        } else if (mentorMaster) {
            btnFollow.setText("关注咨询师");
        } else {
            btnFollow.setText("关注主播");
        }
    }

    /**
     * Each tap charges one unit locally, broadcasts a count-1 gift and shows it at once. A
     * continuing combo cancels the pending settle message, so only the latest count gets charged.
     * Example: taps 1, 2, 3 leave one message with arg2 = 3, firing 2 s after the third tap. A new
     * combo does not cancel an earlier pending one.
     */
    private void sendComboGift(int combo, boolean isCombo) {
        Logger.d(LiveRoomActivity.TAG, "送礼Combo=" + combo + (isCombo ? "连击中" : "新连击"));
        LiveGiftBean gift = LiveGiftManager.getInstance().getFirstGift();
        if (gift == null) {
            return;
        }
        Message giftMessage = mHandler.obtainMessage(WHAT_GIFT_COMBO);
        giftMessage.arg1 = gift.getId();
        giftMessage.arg2 = combo;
        if (isCombo) {
            mHandler.removeMessages(WHAT_GIFT_COMBO);
        }
        mPresenter.resumeGold(gift.getPrice());
        mHandler.sendMessageDelayed(giftMessage, 2000);

        TIMMessage timMessage = new TIMMessage();
        TIMMessageOfflinePushSettings offlinePushSettings = new TIMMessageOfflinePushSettings();  //离线推送配置
        offlinePushSettings.setDescr("Live_Room");
        TIMLiveCMD.UserGiftMessage giftCMD = new TIMLiveCMD.UserGiftMessage();
        giftCMD.setUserId(App.user.getId());
        giftCMD.setIsManager(mPresenter.isManager() ? 1 : 0);
        giftCMD.setIsMentorAnchor(App.user.getType());
        giftCMD.setRole(App.user.getType());
        giftCMD.setCount(1);
        giftCMD.setGiftId(gift.getId());
        giftCMD.setGiftName(gift.getName());
        giftCMD.setUnitGold(gift.getPrice());
        // The gift data goes only in the push ext. Receivers read gift cmds from there in
        // processCMD.
        offlinePushSettings.setExt(mGson.toJson(giftCMD).getBytes());
        timMessage.setOfflinePushSettings(offlinePushSettings);
        startGiftMessage(App.user.getImAccount(), App.user.getNickname(), App.user.getAvatar(),
                new LiveGiftMessage(App.user.getId(),
                        AbsTagLiveMessage.formatTagTypeBySelf(mPresenter.isMaster(), mPresenter.isManager()),
                        App.user.getNickname(), giftCMD));
        giftCMD.sendToGroupOfflinePush(mPresenter.getLiveRoomId(), timMessage, null);

    }

    /**
     * The label updates even before room data exists. The stored counts change only when it does.
     */
    private void updateMembers(int liveMemberCount, int liveMemberUpCount) {
        updateLiveUserCount(liveMemberCount, liveMemberUpCount);
        if (mPresenter.getLiveData() == null) {
            return;
        }
        mPresenter.getLiveData().getRoomData().setLiveMemberCount(liveMemberCount);
        mPresenter.getLiveData().getRoomData().setLiveMemberUpCount(liveMemberUpCount);
    }
    /**
     * Any earlier timer is disposed first, and bindOnDestroy ends this one with the activity. Each
     * tick shows the room's start value plus elapsed seconds in milliseconds. Example: tick 5
     * shows timeLong + 5000. The first tick arrives after one second.
     */
    @SuppressLint("CheckResult")
    private void startLiveRoomTimer(long timeLong) {
        if(liveTimerDisposable != null && !liveTimerDisposable.isDisposed()){
            liveTimerDisposable.dispose();
        }
        long startTime = timeLong;
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        liveTimerDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (activity) {
                            liveDate.setText(getString(R.string.live_time,
                                    FormatUtils.formatTimeFully(startTime + 1_000 * aLong)));
                        }
                    }
                });
    }


    /**
     * Shows the online and total member counts, each formatted in thousands.
     */
    private void updateLiveUserCount(int total, int all) {
        liveMemberData.setText(String.format("在线:%s  累计:%s", FormatUtils.formatThousand(total), FormatUtils.formatThousand(all)));
    }


    /**
     * Fills slots from the server list up to four; further entries are ignored. The master
     * rebuilds the apply list from the room data, where an empty list means null, and other
     * viewers reset their connect button. Example: two entries fill slots 0 and 1, and slots 2 and
     * 3 are cleared.
     */
    private void prepareLiveConnectViews(@Nullable List<LiveDetailBean.LinePushDataBean> pushDataBeans) {
        int start = 0;
        if (!(EmptyUtils.isEmpty(pushDataBeans))) {
            for (int i = 0, size = pushDataBeans.size(); i < size; i++) {
                LiveDetailBean.LinePushDataBean bean = pushDataBeans.get(i);
                if (start < liveTabViews.length) {
                    // Masters play slots on accelerated URLs and listeners on normal ones, for
                    // both filled and cleared slots.
                    liveTabViews[start].setAcceleratePlay(mPresenter.isMaster());
                    liveTabViews[start].setDataInit(LiveConnectTabView.UserData.create(Long.parseLong(bean.getUserId()), bean.getUserHeadImage(), bean.getUserName(),
                            bean.getUserPlayUrl(), bean.getUserAccPlayUrl(), bean.getUserStatus()));
                    start++;
                }
            }
        }
        if (mPresenter.isMaster()) {
            if (EmptyUtils.isEmpty(mPresenter.getLiveData().getLineList())) {
                connectFunctionController.setApplyMember(null);
            } else {
                List<Long> applys = new ArrayList<>();
                for (LiveConnectApplyBean bean : mPresenter.getLiveData().getLineList()) {
                    applys.add(Long.parseLong(bean.getUserId()));
                }
                connectFunctionController.setApplyMember(applys);
            }

        } else {
            connectFunctionController.switchToNoConnect();
        }
        for (int j = start; j < liveTabViews.length; j++) {
            liveTabViews[j].setAcceleratePlay(mPresenter.isMaster());
            liveTabViews[j].setData(null);
        }
    }

    /**
     * Broadcasts the share through the push ext, as receivers expect for cmd 33. The local row is
     * added directly, because the sender does not get its own message back in this code path.
     */
    private void shareCMD() {
        TIMMessage timMessage = new TIMMessage();
        TIMMessageOfflinePushSettings offlinePushSettings = new TIMMessageOfflinePushSettings();  //离线推送配置
        offlinePushSettings.setDescr("Live_Room");
        TIMLiveCMD.ShareMessage shareCMD = new TIMLiveCMD.ShareMessage();
        shareCMD.setUserId(App.user.getId());
        shareCMD.setIsManager(mPresenter.isManager() ? 1 : 0);
        shareCMD.setIsMentorAnchor(App.user.getType());
        shareCMD.setRole(App.user.getType());
        offlinePushSettings.setExt(mGson.toJson(shareCMD).getBytes());
        timMessage.setOfflinePushSettings(offlinePushSettings);
        shareCMD.sendToGroupOfflinePush(mPresenter.getLiveRoomId(), timMessage, null);
        addLiveMessageToAdapter(new LiveShareMessage(App.user.getId()
                , AbsTagLiveMessage.formatTagType(App.user.getType()
                , App.user.getId() == mPresenter.getMasterUserId(), mPresenter.isManager())
                , App.user.getNickname()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to finish a share started from
        // ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean restartLauncherActivity() {
        return false;
    }

    /**
     * Audio focus changes are not acted on. Focus is requested after preparation and released in
     * onDestroy.
     */
    @Override
    public void lossFocus() {
    }

    @Override
    public void recoverFocus() {
    }
}
