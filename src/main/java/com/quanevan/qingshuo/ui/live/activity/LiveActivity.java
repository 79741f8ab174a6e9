/*
 * Runs one audio live room: it takes a LiveEntry from a sticky "live" event or from saved state,
 * builds an iLive room option as master or guest, registers the IM listeners and asks the
 * presenter to enter the room. When the presenter reports the room detail, the activity fills the
 * header, the four connect seats, the follow button and a running duration. After that it reacts
 * to IM traffic: custom commands in onNewCustomMsg drive seats, mic flags, mute and manager
 * changes, and group messages in onNewMessages become gift and chat rows. Actions from dialogs,
 * seats and the member input go to the presenter, whose callbacks update the same views.
 * Mic-status commands that arrive before the detail are buffered in pendingMicStatus and applied
 * once it lands, and a non-master's gift taps are folded into combos that are charged locally at
 * once and reported to LiveGoldService after a pause.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.constant.LiveConstants;
import com.quanevan.qingshuo.event.LiveEntry;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.LiveCMDUser;
import com.quanevan.qingshuo.module.live.bean.LiveDetailBean;
import com.quanevan.qingshuo.module.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.bean.LiveListH5Bean;
import com.quanevan.qingshuo.module.bean.LiveSponsorPreBean;
import com.quanevan.qingshuo.module.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.module.live.bean.TIMLiveSendGift;
import com.quanevan.qingshuo.rx.ActivityEvent;
import com.quanevan.qingshuo.rx.ResponseTransformer;
import com.quanevan.qingshuo.rx.RxThrottle;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.ReportUserActivity;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.ui.live.LiveConnectController;
import com.quanevan.qingshuo.ui.live.LiveGoldService;
import com.quanevan.qingshuo.ui.live.LiveRecycleAdapter;
import com.quanevan.qingshuo.ui.live.LiveUserActionCallback;
import com.quanevan.qingshuo.ui.live.adapter.LiveChatItemProvider;
import com.quanevan.qingshuo.ui.live.adapter.LiveSponsorAdapter;
import com.quanevan.qingshuo.ui.live.contract.LiveRoomCallbacks;
import com.quanevan.qingshuo.ui.live.item.LiveAdminItem;
import com.quanevan.qingshuo.ui.live.item.LiveChatItem;
import com.quanevan.qingshuo.ui.live.item.LiveGiftItem;
import com.quanevan.qingshuo.ui.live.item.LiveJoinItem;
import com.quanevan.qingshuo.ui.live.item.LiveMemberItem;
import com.quanevan.qingshuo.ui.live.item.LiveMuteItem;
import app.heart.contract.LiveContract.LivePresenter;
import com.quanevan.qingshuo.ui.live.dialog.LiveAutoShareDialog;
import com.quanevan.qingshuo.ui.live.dialog.LiveConnectInvitedDialog;
import com.quanevan.qingshuo.ui.live.dialog.LiveExitDialog;
import com.quanevan.qingshuo.ui.live.dialog.LiveGiftDialog;
import com.quanevan.qingshuo.ui.live.dialog.LiveLoadDialog;
import com.quanevan.qingshuo.ui.live.dialog.LiveUserInfoDialog;
import com.quanevan.qingshuo.ui.live.view.LiveConnectTabView;
import com.quanevan.qingshuo.ui.live.view.LiveMemberViewController;
import com.quanevan.qingshuo.ui.mine.activity.RechargeGoldActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.BitUtil;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.LogUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.utils.StringUtils;
import com.quanevan.qingshuo.widget.toast.ToastHelper;
import com.quanevan.qingshuo.widget.imageloader.ImageLoader;
import com.quanevan.qingshuo.widget.recycler.adapter.AdapterListeners;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerItem;
import com.quanevan.qingshuo.widget.statusbar.StatusBarHelper;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.AudioEngine;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import androidx.collection.ArrayMap;
import io.reactivex.subjects.PublishSubject;

/**
 * Implements the callbacks of the connect controller, the presenter contract, the gift and
 * user-info dialogs, the seats, the member input, the chat list and both Tencent SDKs, so every
 * event path ends in a method of this activity and works on the same fields.
 */
public class LiveActivity extends MVPActivity<LivePresenter> implements
        LiveConnectController.LiveConnectActionListener,
        LiveRoomCallbacks.LiveRoomActionListener,
        LiveGiftDialog.OnGiftActionListener,
        LiveUserInfoDialog.LiveUserInfoListener,
        LiveConnectTabView.OnConnectClickListener,
        LiveMemberViewController.LiveMemberViewListener,
        RecyclerAdapter.OnItemClickListener,
        TIMMessageListener,
        ILiveMemStatusLisenter,
        ILiveRoomOption.onRoomDisconnectListener,
        ILVLiveConfig.ILVLiveMsgListener {

    @BindView(R.id.live_master_name)
    AppCompatTextView liveMasterName;
    @BindView(R.id.tv_offline)
    AppCompatTextView liveMemberData;
    @BindView(R.id.btn_live_connect_function)
    AppCompatTextView btnLiveConnectFunction;

    @BindView(R.id.iv_load)
    AppCompatImageView loadImage;
    @BindView(R.id.live_master_mic)
    AppCompatImageView liveMasterMic;
    @BindView(R.id.live_top_image)
    AppCompatImageView liveTopImage;

    @BindView(R.id.live_master_avatar)
    CircleImageView liveMasterAvatar;

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.recycler_sponsor)
    RecyclerView recyclerSponsor;

    @BindView(R.id.live_layout)
    LinearLayout liveLayout;

    /**
     * The four connect seats in display order. refreshConnectList, addConnectUser and
     * removeConnectUser keep occupied seats packed at the front, so the first seat with no user
     * data marks the end of the occupied ones.
     */
    @BindViews(value = {
            R.id.view_connect_1,
            R.id.view_connect_2,
            R.id.view_connect_3,
            R.id.view_connect_4,
    })
    LiveConnectTabView[] liveTabViews;

    @BindView(R.id.btn_follow)
    CompatTextView btnFollow;
    @BindView(R.id.tv_date)
    CompatTextView liveDate;

    @BindView(R.id.viewstub_member)
    ViewStub viewstubMember;
    @BindView(R.id.viewstub_master)
    ViewStub viewstubMaster;

    /**
     * Wraps the two view stubs (member input and master input); it is bound once the room detail
     * is known, because which stub applies depends on presenter.isMaster().
     */
    private LiveMemberViewController memberViewController;

    /**
     * Chat rows are only appended at the end, so the oldest row sits just after the headers; the
     * recycle listener in initChatList trims from that position.
     */
    private RecyclerAdapter<LiveMemberItem> chatRecyclerAdapter;
    private RecyclerAdapter<LiveSponsorPreBean> sponsorRecyclerAdapter;

    private LiveGiftDialog giftDialog;
    private LiveUserInfoDialog userInfoDialog;
    private ShareDialog shareDialog;
    private LiveExitDialog exitDialog;
    private LiveLoadDialog loadDialog;
    private LiveConnectInvitedDialog connectInvitedDialog;

    private LiveEntry liveEntry;

    private Disposable durationTimer;

    private LiveChatItemProvider chatItemProvider;

    /**
     * Stays false until onLiveDetailLoaded has run. Command 2070 uses it to choose between
     * applying a mic status to the views and buffering it.
     */
    private boolean isDetailLoaded;
    //预处理，等Detail加载完成后使用
    private ArrayMap<String, Integer> pendingMicStatus;

    private LiveSponsorAdapter sponsorAdapter;

    private LiveConnectController connectController;

    /**
     * Marker pushed into giftTrigger for each send tap; its value is never read, only the count
     * the combo operator derives from the taps.
     */
    private static final Object COMBO_CLICK = new Object();
    // 上次切换麦克风的时间
    private long lastMicClickTime;
    /**
     * Created in initView only for non-masters. For the master it stays null, so onSendGift passes
     * the gold check and then sends nothing.
     */
    private PublishSubject<Object> giftTrigger = null;
    /**
     * Static, so it is shared by every instance: set true at the end of initView and false in
     * onDestroy.
     */
    public static boolean isLiveActive = false;
    /**
     * Handles two message kinds: 1 opens the auto-share prompt, 2 reports a finished gift combo to
     * the server.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Choosing share in the auto-share prompt opens the same share dialog as any other
                // share path. onDestroy drops pending message 1, so the prompt cannot open after
                // the room is gone.
                case 1: {
                    //触发自动分享
                    LiveAutoShareDialog dialog = new LiveAutoShareDialog(LiveActivity.this);
                    dialog.setShareListener(new LiveAutoShareDialog.ShareListener() {
                        @Override
                        public void onShare() {
                            showShareDialog();
                        }
                    });
                    dialog.show();
                    break;
                }
                case 2: {

                    LogUtils.d("Live", "GIFT_COMBO_GOLD_SERVICE");
                    // arg1 carries the combo count set in sendGiftCombo. The gift id sent is that
                    // of the first entry of presenter.getGiftList(). Because a continuing combo
                    // removes the pending message 2, only the count of the last tap in a run
                    // reaches this call.
                    LiveGoldService.sendGift(LiveActivity.this,
                            Integer.toString(presenter.getLiveId()),
                            Integer.toString(presenter.getGiftList().get(0).getId()), Integer.toString(msg.arg1));
                    break;
                }
            }
        }
    };

    /**
     * Passes the entry as a sticky "live" event rather than an intent extra; onEventReceived reads
     * the "live" tag to join the room.
     */
    public static void startLiveRoom(Activity activity, int liveId) {
        EventBus.postSticky(new Event<>("live", new LiveEntry(liveId)));
        ActivityNavigator.openActivityFromRight(activity, LiveActivity.class, true);
    }

    /**
     * Only a response with code 0 opens the room, and only for a logged-in user (non-empty
     * App.token); otherwise the user is sent to login. Any other code asks the list to refresh and
     * shows the server's message.
     */
    public static void enterLiveFromList(Activity activity, LiveListH5Bean liveListH5Bean) {
        if (liveListH5Bean != null) {
            if (liveListH5Bean.getCode() == 0) {
                if (activity != null) {
                    if (TextUtils.isEmpty(App.token)) {
                        ToastHelper.getInstance().show("请先登录");
                        LoginActivity.start(activity);
                    } else {
                        LiveEntry liveEntry = new LiveEntry(liveListH5Bean.getLiveId());
                        // myRoom 1 gives mode 1, which onEventReceived joins as "LiveMaster"; 0
                        // and 2 give mode 3, which joins as "Guest". Any other value leaves the
                        // entry's default mode.
                        switch (liveListH5Bean.getMyRoom()) {
                            case 0:
                                liveEntry.setMode(3);
                                break;
                            case 1:
                                liveEntry.setMode(1);
                                break;
                            case 2:
                                liveEntry.setMode(3);
                                break;
                        }

                        EventBus.postSticky(new Event<>("live", liveEntry));
                        ActivityNavigator.openActivityFromRight(activity, LiveActivity.class, true);
                    }
                }
            } else {
                EventBus.post(new Event<>("live_refresh_list_h5", null));
                ToastHelper.getInstance().show(liveListH5Bean.getMsg());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Broadcasts PLAY_STOP_ACTION before the room starts, and keeps the screen on for the life
        // of the window.
        sendBroadcast(new Intent("PLAY_STOP_ACTION"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initToolbar();
        StatusBarHelper.setColor(this, toolbar, -1, 0);
        for (LiveConnectTabView view : liveTabViews) {
            view.setOnConnectClickListener(this);
        }

        // One controller drives the single connect button; the master sees the apply list, members
        // see apply, cancel or connected states.
        connectController = LiveConnectController.create(btnLiveConnectFunction);
        connectController.setListener(this);

        initSponsorList();
        initChatList();
        initMemberView();

        //非主播时对送礼做连击节流
        if (!presenter.isMaster()) {
            giftTrigger = PublishSubject.create();
            RxThrottle.combo(giftTrigger, LiveConstants.SEND_GIFT_COMBO_DURING)
                    .subscribe(new Observer() {
                        // Count of the combo in progress. It starts at 1 so that a first emitted
                        // count of 2 is read as a continuation.
                        private int comboCount = 1;

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            onComboCount((Integer) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        public void onComboCount(Integer integer) {
                            // A count one above the current one continues the combo; any other
                            // count starts a new one at 1. Example: counts 1, 2, 3 give
                            // sendGiftCombo(1,false), (2,true), (3,true); a following 1 resets to
                            // (1,false).
                            if (integer == comboCount + 1) {
                                comboCount = integer;
                                sendGiftCombo(comboCount, true);
                            } else {
                                comboCount = 1;
                                sendGiftCombo(comboCount, false);
                            }
                        }
                    });
        }

        // After process recreation the entry saved in onSaveInstanceState is replayed through the
        // same "live" handler that a fresh start uses.
        if (savedInstanceState != null) {
            liveEntry = savedInstanceState.getParcelable("LiveEntry");

            if (liveEntry != null) {
                // Mode 0 becomes 1 before the replay. Both still join as "LiveMaster", but the
                // loading dialog then gets mode 3 instead of 1 (see the loadingMode choice in
                // onEventReceived).
                if (liveEntry.getMode() == 0) {
                    liveEntry.setMode(1);
                }
                onEventReceived(new Event<>("live", liveEntry));
            }
        }

        isLiveActive = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The entry is saved only once the "live" event has been handled; before that nothing is
        // stored and a restart rebuilds nothing.
        super.onSaveInstanceState(outState);
        if (liveEntry != null) {
            outState.putParcelable("LiveEntry", liveEntry);
        }
    }

    private void initMemberView() {
        memberViewController = LiveMemberViewController.create(viewstubMember, viewstubMaster);
        memberViewController.setListener(this);
    }

    private void initChatList() {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        chatItemProvider = new LiveChatItemProvider();

        // When the recycle adapter reports overflow, count rows are removed starting right after
        // the headers, which are the oldest chat rows because new ones are appended at the end.
        LiveRecycleAdapter recycleAdapter = new LiveRecycleAdapter<>();
        recycleAdapter.setOnRecycleListener(new LiveRecycleAdapter.OnLiveRecycleListener() {
            @Override
            public void onRecycle(int count) {
                chatRecyclerAdapter.removeItems(chatRecyclerAdapter.getHeaderCount(), count);
            }
        });

        // Load-more and the empty view are disabled, since the chat list is filled only by IM
        // traffic and local echoes.
        chatRecyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveMemberItem>()
                .setRecycler(recycleAdapter)
                .setOnItemClickListener(this)
                .setLoadMoreEnabled(false)
                .setEmptyEnabled(false)
                .build();
        recyclerContent.setAdapter(chatRecyclerAdapter);
    }

    private void initSponsorList() {
        // Clicks on a sponsor item lead to onSponsorClicked, the same handler as the sponsor
        // button.
        sponsorAdapter = new LiveSponsorAdapter();
        sponsorAdapter.setOnItemClickListener(new AdapterListeners.ItemClickListener<LiveSponsorPreBean>() {
            @Override
            public void onItemClicked(LiveSponsorPreBean item) {
                onSponsorClicked();
            }
        });

        recyclerSponsor.setHasFixedSize(true);
        recyclerSponsor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sponsorRecyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveSponsorPreBean>()
                .setLoadMoreEnabled(false)
                .setEmptyEnabled(false)
                .build();
        recyclerSponsor.setAdapter(sponsorRecyclerAdapter);
    }

    private void initToolbar() {
        // The toolbar's back arrow goes through onBackPressed, so it opens the exit dialog like
        // the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnRightClickListener(new TitleToolBar.RightClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    public void applyTransition() {
        // 不使用默认的切换动画
        super.applyTransition();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Tears down the live SDK and room manager and removes the TIM listener added in
        // onEventReceived, so IM callbacks stop reaching this instance; pending share prompts are
        // dropped too.
        super.onDestroy();
        isLiveActive = false;
        ILVLiveManager.getInstance().onDestory();
        ILiveRoomManager.getInstance().shutdown();
        TIMManager.getInstance().removeMessageListener(this);
        memberViewController.release();
        handler.removeMessages(1);
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the room directly; the exit dialog chooses between moving the task to
        // the background and presenter.exitLive().
        showExitDialog();
    }

    @OnClick({R.id.btn_live_master_avatar, R.id.btn_follow, R.id.btn_sponsor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                // The target state is the inverse of the button's selected state; the button flips
                // only when the presenter reports success.
                presenter.follow(!btnFollow.isSelected(),
                        presenter.getLiveDetail().getUserId(), new Callback() {
                            @Override
                            public void call(Object object) {
                                onFollowResult((Boolean) object);
                            }

                            public void onFollowResult(Boolean flag) {
                                if (flag) {
                                    setFollowState(!btnFollow.isSelected());
                                }
                            }
                        });
                break;

            case R.id.btn_live_master_avatar:
                // For the master the avatar is a mic switch: the hardware mic is toggled first,
                // then the server is told, and the mute icon changes only after the server
                // accepts.
                if (presenter.isMaster()) {
                    toggleMic(new Callback() {
                        @Override
                        public void call(Object object) {
                            onMicToggled((Boolean) object);
                        }

                        public void onMicToggled(final Boolean micOpen) {
                            presenter.setMasterMic(micOpen, new Callback() {
                                @Override
                                public void call(Object object) {
                                    onMasterMicSet((Boolean) object);
                                }

                                public void onMasterMicSet(Boolean flag) {
                                    if (flag) {
                                        // The icon marks a closed mic: hidden when the new state
                                        // is open, shown when closed.
                                        liveMasterMic.setVisibility(micOpen ? View.GONE : View.VISIBLE);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // For others the avatar opens the master's profile: the mentor-anchor page
                    // when isMentorAnchor is 2, else the user page.
                    if (presenter.getLiveDetail().getIsMentorAnchor() == 2) {
                        ChatNavigator.openMentorAnchorPage(this, presenter.getLiveDetail().getUserId(), null);
                    } else {
                        ChatNavigator.openUserPage(this, presenter.getLiveDetail().getUserId());
                    }
                }
                break;
            case R.id.btn_sponsor:
                onSponsorClicked();
                break;
        }
    }

    @Override
    public void onShowApplyList() {
        // The live id is handed over as a sticky event before the selection screen opens, the same
        // pattern as entering the room.
        EventBus.postSticky(new Event<>("live_connect_apply_list", presenter.getLiveId()));
        ActivityNavigator.openActivityFromRight(this, LiveSelectConnectActivity.class, true);
    }

    @Override
    public void onApplyConnect() {
        presenter.applyConnect();
    }

    @Override
    public void onCancelApply() {
        presenter.cancelApply();
    }

    @Override
    public void onEndConnect() {
        presenter.endConnect();
    }

    @Override
    public void onConnectClick(LiveConnectTabView.ConnectUser user, final LiveConnectTabView tabView) {
        // A non-master tapping their own seat toggles their own silence; any other tap, including
        // every tap by the master, loads that user's info for the dialog (source 1).
        if (user.getIdentify().equals(App.user.getImAccount()) && !presenter.isMaster()) {
            //操作自己
            checkMicThrottle(new Callback() {
                @Override
                public void call(Object object) {
                    onMicChecked((Boolean) object);
                }

                public void onMicChecked(Boolean flag) {
                    // The seat's silenced state is read before the async query, so the toggle is
                    // based on what the user saw when tapping.
                    final boolean silenced = tabView.isSilenced();
                    presenter.queryMicStatus(App.user.getId(), new Callback() {
                        @Override
                        public void call(Object object) {
                            onMicStatus((Integer) object);
                        }

                        public void onMicStatus(Integer status) {
                            // Flag 2 is flipped relative to the seat's silenced state. With flag 1
                            // in the server status only the flags change (1 kept, 2 added or
                            // dropped) and the hardware mic is left alone; without flag 1 the
                            // hardware mic is switched as well.
                            int micStatus = 0;
                            if (BitUtil.contains(status, 1)) {
                                if (silenced) {
                                    micStatus = BitUtil.add(micStatus, 1);
                                } else {
                                    micStatus = BitUtil.add(micStatus, 1, 2);
                                }
                            } else {
                                if (silenced) {
                                    ILiveRoomManager.getInstance().enableMic(true);
                                } else {
                                    ILiveRoomManager.getInstance().enableMic(false);
                                    micStatus = BitUtil.add(micStatus, 2);
                                }
                            }

                            // The seat and the server get the same rebuilt value; flags other than
                            // 1 and 2 from the server status are not carried over.
                            tabView.setMicStatus(micStatus);
                            presenter.updateMicStatus(micStatus);
                        }
                    }, true);
                }
            });
        } else {
            presenter.loadUserInfo(user.getIdentify(), 1);
        }
    }

    private void refreshConnectList(List<LiveDetailBean.JoinLiveListBean> joinLiveList) {
        // Walks the server's join list once. Status 0 entries are applicants; status 1 or 4
        // entries fill seats in order until the four seats are full; other statuses are ignored.
        int index = 0;

        List<String> applyList = new ArrayList<>();
        if (joinLiveList != null) {
            int size = joinLiveList.size();
            for (int i = 0; i < size; i++) {
                LiveDetailBean.JoinLiveListBean bean = joinLiveList.get(i);
                // Applicants are collected even after the seats are full, because this check comes
                // before the seat-count check.
                if (bean.getStatus() == 0) {
                    applyList.add(ChatHelper.toIdentifier(bean.getUserId()));
                } else if (index < liveTabViews.length) {
                    if (bean.getStatus() == 1 ||
                            bean.getStatus() == 4) {
                        int status = bean.getMicStatus();
                        // A mic status buffered from a 2070 command before the detail loaded
                        // overrides the one in the detail.
                        if (pendingMicStatus != null) {
                            Integer integer = pendingMicStatus.get(ChatHelper.toIdentifier(bean.getUserId()));
                            if (integer != null)
                                status = integer;
                        }

                        // The current user's own entry takes no seat here;
                        // presenter.rejoinConnect() restores the connection. Example: [0:A, 1:B,
                        // 4:self, 1:C] gives apply list [A], seat 0 B, seat 1 C, seats 2 and 3
                        // cleared.
                        if (bean.getUserId() == App.user.getId()) {
                            presenter.rejoinConnect();
                        } else {
                            liveTabViews[index].setData(LiveConnectTabView.ConnectUser.createWithStatus(ChatHelper.toIdentifier(bean.getUserId()),
                                    bean.getPhotoUrl(),
                                    bean.getNickname(),
                                    status));
                            index++;
                        }
                    }
                }
            }
        }

        // Only the master shows the apply list; everyone else is reset to the apply button,
        // whatever the previous state.
        if (presenter.isMaster()) {
            connectController.setApplyList(applyList);
        } else {
            connectController.showApplyButton();
        }

        // Clears every seat past the last one filled, so stale users from an earlier detail do not
        // remain.
        while (index < liveTabViews.length) {
            //清空剩余的连线位
            liveTabViews[index].setData(null);
            index++;
        }
    }

    @Override
    public void onLiveDetailLoaded(LiveDetailBean bean) {
        // The loading dialog and placeholder are removed first, so a later failure in this method
        // does not leave the spinner up.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        loadImage.setVisibility(View.GONE);

        //以自己的个人信息发送进入直播间的自定义消息，并增加显示进入直播间
        if (!presenter.isMaster()) {
            // A non-master adds their own join row locally and broadcasts command 1793; receivers
            // show the row in onNewCustomMsg, while the sender's copy is ignored there, so it
            // appears once.
            chatRecyclerAdapter.addItem(
                    new RecyclerItem(new LiveJoinItem(
                            App.user.getImAccount(), App.user.getNickname()), chatItemProvider));
            ILVCustomCmd cmd = new ILVCustomCmd();
            cmd.setCmd(1793);
            cmd.setType(ILVText.ILVTextType.eGroupMsg);
            ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.e("Live", "进入直播间ERROR_CMD", module, errCode, errMsg);
                }
            });
        }

        toolbar.setTitle(bean.getLiveRoom().getTitle());

        ImageLoader.with(this).load(bean.getPhotoUrl())
                .placeholder(R.drawable.icon_user)
                .error(R.drawable.icon_user)
                .into(liveMasterAvatar);
        liveMasterName.setText(bean.getNickname());

        refreshConnectList(bean.getJoinLiveList());

        // With nothing buffered the icon follows flag 1 of the room's mic status. With a buffer
        // that lacks the master's identifier the icon is left as it is.
        if (pendingMicStatus == null) {
            liveMasterMic.setVisibility(BitUtil.contains(bean.getLiveRoom().getMicStatus(), 1) ?
                    View.VISIBLE : View.GONE);
        } else if (pendingMicStatus.get(ChatHelper.toIdentifier(bean.getUserId())) != null) {
            Integer status = pendingMicStatus.get(ChatHelper.toIdentifier(bean.getUserId()));
            liveMasterMic.setVisibility(BitUtil.contains(status, 1) ?
                    View.VISIBLE : View.GONE);
        }

        // Only non-masters see the follow button; hasFollowed 1 means followed.
        if (presenter.isMaster()) {
            //主播不能关注自己
            btnFollow.setVisibility(View.GONE);
        } else {
            setFollowState(bean.getHasFollowed() == 1);
            btnFollow.setVisibility(View.VISIBLE);
        }

        // The member view is bound only now, because it needs the master flag and the presenter's
        // selected gift; speaking is enabled when noSpeak is 0.
        memberViewController.bind(presenter.isMaster(), presenter.getSelectedGift());
        memberViewController.setSpeakEnabled(bean.getNoSpeak() == 0);

        updateOnlineText(bean.getLiveRoom().getOnlineNumber(), bean.getLiveRoom().getCount());

        // The timer starts at the server's elapsed time. Example: start 1000 and now 61000 give an
        // offset of 60000, so the fifth tick shows formatDuration(65000).
        long startTimestamp = bean.getLiveRoom().getStartTime();
        long nowTimestamp = bean.getLiveRoom().getNowTime();
        startDurationTimer(nowTimestamp - startTimestamp);

        // The flag is set before the buffer is cleared, so any 2070 command after this point
        // updates views directly instead of refilling the buffer.
        isDetailLoaded = true;
        if (pendingMicStatus != null) {
            pendingMicStatus.clear();
            pendingMicStatus = null;
        }
    }

    @Override
    public void onLiveDetailError(String msg) {
        // On a failed load the room closes after the toast; this runs while the loading dialog
        // from onEventReceived is still held.
        loadDialog.dismiss();
        showErrorToast(msg);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the live SDK.
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    public void onUserInfoLoaded(LiveUserInfoBean bean, int from) {
        // Source 1 is a seat tap, source 2 a chat-row tap. For the master, seat taps open
        // MODE_MASTER_INFO and chat taps MODE_HOST_INFO; managers get MODE_MEMBER_INFO and
        // everyone else MODE_NOR_INFO.
        if (from == 1) {
            int role;
            if (presenter.isMaster()) {
                role = LiveUserInfoDialog.MODE_MASTER_INFO;
            } else if (presenter.getRole() == LiveConstants.Role.MANAGER) {
                role = LiveUserInfoDialog.MODE_MEMBER_INFO;
            } else {
                role = LiveUserInfoDialog.MODE_NOR_INFO;
            }
            showUserInfoDialog(role, bean);
        } else if (from == 2) {
            int role;
            if (presenter.getRole() == LiveConstants.Role.MASTER) {
                role = LiveUserInfoDialog.MODE_HOST_INFO;
            } else if (presenter.getRole() == LiveConstants.Role.MANAGER) {
                role = LiveUserInfoDialog.MODE_MEMBER_INFO;
            } else {
                role = LiveUserInfoDialog.MODE_NOR_INFO;
            }

            showUserInfoDialog(role, bean);
        }
    }

    @Override
    public void onGoldUpdated(double gold) {
        // Gold changes are pushed into the gift dialog only if it was ever opened.
        if (giftDialog != null) {
            giftDialog.updateGold(gold);
        }
    }

    @Override
    public void onApplyConnectSuccess() {
        showToast("已向主播申请连线");
        // Each connect result moves the single connect button to the matching state: cancel after
        // applying, apply after cancelling or ending, connected after success.
        connectController.showCancelButton();
    }

    @Override
    public void onCancelApplySuccess() {
        showToast("已取消申请连线");
        connectController.showApplyButton();
    }

    @Override
    public void onRefuseInviteSuccess() {
        showToast("已拒绝连线邀请");
    }

    @Override
    public void onConnectSuccess() {
        showToast("连线成功");
        connectController.showConnectedButton();
        // The current user takes the first free seat; if all four are taken no seat is shown.
        addConnectUser(LiveConnectTabView.ConnectUser.create(App.user.getImAccount(), App.user.getAvatar(), App.user.getNickname()));
    }

    @Override
    public void onEndConnectSuccess() {
        showToast("已结束连线");
        connectController.showApplyButton();
        removeConnectUser(App.user.getImAccount());
    }

    @Override
    public void onApplyHandled() {
    }

    @Override
    public void onInviteSent() {
        showToast("已发送连线邀请");
    }

    @Override
    public void onKickConnectSuccess(long userId) {
        showToast("已请离连线");
        // The kicked user's seat is removed by IM identifier, and later seats shift up.
        removeConnectUser(ChatHelper.toIdentifier(userId));
    }

    @Override
    public void onReport(LiveUserInfoBean bean) {
        ReportUserActivity.start(this, bean.getUserId());
    }

    @Override
    public void onExpel(LiveUserInfoBean bean) {
        presenter.expelUser(bean.getUserId());
    }

    @Override
    public void onShutUp(final boolean shutUp, LiveUserInfoBean bean, final LiveUserActionCallback callback) {
        // The same LiveCMDUser fields are built from the info bean in onShutUp, onMic, onManager
        // and onConnect; the identifier comes from ChatHelper.toIdentifier of the user id.
        LiveCMDUser cmdUser = new LiveCMDUser();
        cmdUser.setUserId(bean.getUserId());
        cmdUser.setAvatar(bean.getPhotoUrl());
        cmdUser.setImIdentify(ChatHelper.toIdentifier(bean.getUserId()));
        cmdUser.setNickName(bean.getNickname());

        // A null item means the change failed; only a success adds the chat row and updates the
        // dialog through the callback.
        presenter.setShutUp(shutUp, cmdUser, new Callback() {
            @Override
            public void call(Object object) {
                onShutUpSet((LiveMemberItem) object);
            }

            public void onShutUpSet(LiveMemberItem item) {
                if (item != null) {
                    addChatItem(item);
                    callback.onShutUpChanged(shutUp);
                }
            }
        });
    }

    @Override
    public void onMic(final boolean mute,
                      final LiveUserInfoBean bean,
                      final LiveUserActionCallback callback) {
        LiveCMDUser cmdUser = new LiveCMDUser();
        cmdUser.setUserId(bean.getUserId());
        cmdUser.setAvatar(bean.getPhotoUrl());
        cmdUser.setImIdentify(ChatHelper.toIdentifier(bean.getUserId()));
        cmdUser.setNickName(bean.getNickname());

        // On success the seat with the target's identifier gets the bean's mic status with flag 1
        // removed when mute is true and added when it is false.
        presenter.setMemberMic(mute, bean.getMicStatus(), cmdUser, new Callback() {
            @Override
            public void call(Object object) {
                onMemberMicSet((Boolean) object);
            }

            public void onMemberMicSet(Boolean flag) {
                if (flag) {
                    callback.onMicChanged(mute);
                    for (int i = 0; i < liveTabViews.length; i++) {
                        if (liveTabViews[i].getUserIdentify().equals(cmdUser.getImIdentify())) {
                            if (mute) {
                                liveTabViews[i].setMicStatus(BitUtil.remove(bean.getMicStatus(), 1));
                            } else {
                                liveTabViews[i].setMicStatus(BitUtil.add(bean.getMicStatus(), 1));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onManager(final boolean isManager,
                          final LiveUserInfoBean bean,
                          final LiveUserActionCallback callback) {
        LiveCMDUser cmdUser = new LiveCMDUser();
        cmdUser.setUserId(bean.getUserId());
        cmdUser.setAvatar(bean.getPhotoUrl());
        cmdUser.setImIdentify(ChatHelper.toIdentifier(bean.getUserId()));
        cmdUser.setNickName(bean.getNickname());
        // Same pattern as shut-up: a non-null item is added to chat and the dialog learns the new
        // manager state.
        presenter.setManager(isManager, cmdUser, new Callback() {
            @Override
            public void call(Object object) {
                onManagerSet((LiveMemberItem) object);
            }

            public void onManagerSet(LiveMemberItem item) {
                if (item != null) {
                    addChatItem(item);
                    callback.onManagerChanged(isManager);
                }
            }
        });
    }

    @Override
    public void onFollow(final boolean isFollow, LiveUserInfoBean bean, final LiveUserActionCallback callback) {
        presenter.follow(isFollow, bean.getUserId(), new Callback() {
            @Override
            public void call(Object object) {
                onFollowResult((Boolean) object);
            }

            public void onFollowResult(Boolean flag) {
                if (flag) {
                    // The header follow button changes only when the followed user is the room's
                    // master; the dialog is told in every success case.
                    if (bean.getUserId() == presenter.getLiveDetail().getUserId()) {
                        setFollowState(isFollow);
                    }
                    callback.onFollowChanged(isFollow);
                }
            }
        });

    }

    @Override
    public void onInfo(LiveUserInfoBean bean) {
        // isMentorAnchor 0 and 1 open the user page, 2 the mentor-anchor page and 3 the mentor
        // page; other values do nothing.
        switch (bean.getIsMentorAnchor()) {
            case 0:
            case 1:
                ChatNavigator.openUserPage(this, bean.getUserId());
                break;
            case 2:
                ChatNavigator.openMentorAnchorPage(this, bean.getUserId(), null);
                break;
            case 3:
                ChatNavigator.openMentorPage(this, bean.getUserId());
                break;
        }
    }

    @Override
    public void onChat(LiveUserInfoBean bean) {
        // Chat from the info dialog just inserts an @mention of the nickname into the input.
        memberViewController.mention(bean.getNickname());
    }

    @Override
    public void onConnect(final boolean isConnect, LiveUserInfoBean bean) {
        LiveCMDUser cmdUser = new LiveCMDUser();
        cmdUser.setUserId(bean.getUserId());
        cmdUser.setAvatar(bean.getPhotoUrl());
        cmdUser.setImIdentify(ChatHelper.toIdentifier(bean.getUserId()));
        cmdUser.setNickName(bean.getNickname());
        // true sends a connect invitation, false closes that user's connection.
        if (isConnect) {
            presenter.inviteConnect(cmdUser);
        } else {
            presenter.closeConnect(cmdUser);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEventReceived(Event<?> event) {
        // Dispatches the bus events this screen handles; unknown tags are ignored.
        switch (event.getTag()) {
            case "live": {
                // Joining needs a LiveEntry payload and a logged-in user; without them the
                // activity finishes at once.
                if (event.getData() instanceof LiveEntry && !StringUtils.isEmpty(App.user)
                        && App.user != null) {
                    liveEntry = (LiveEntry) event.getData();

                    // Mode 0 shows loading mode 1; every other mode, including 1, shows loading
                    // mode 3.
                    int loadingMode = liveEntry.getMode() == 0 ? 1 : 3;
                    loadDialog = new LiveLoadDialog(this, loadingMode);
                    loadDialog.show();

                    // Both roles use audio only: camera off, video mode 0, high audio quality,
                    // with member-status and disconnect callbacks routed here.
                    ILVLiveRoomOption option = new ILVLiveRoomOption(null);
                    option.autoCamera(false)
                            .videoMode(0)
                            .highAudioQuality(true)
                            .avsupport(true)
                            .setRoomMemberStatusLisenter(this)
                            .roomDisconnectListener(this);

                    // Modes 0 and 1 join as "LiveMaster" with the mic on and create the IM group
                    // named after the live id as an AVChatRoom; other modes join as "Guest" with
                    // the mic off and the speaker on.
                    if (liveEntry.getMode() == 1 ||
                            liveEntry.getMode() == 0) {
                        option.controlRole("LiveMaster")
                                .autoMic(true)
                                .autoCamera(false)
                                .audioCategory(CommonConstants.Const_AudioCategory_Host)
                                .imsupport(true)
                                .imGroupId(Integer.toString(liveEntry.getLiveId()))
                                .groupType("AVChatRoom");
                    } else {
                        option.controlRole("Guest")
                                .autoMic(false)
                                .autoCamera(false)
                                .audioCategory(CommonConstants.Const_AudioCategory_Guest)
                                .autoSpeaker(true);
                    }

                    // Listeners are registered before enterRoom so no room or IM message is
                    // missed; onDestroy removes the TIM listener.
                    ILVLiveManager.getInstance().init(new ILVLiveConfig().setLiveMsgListener(this));
                    //设置消息监听器，收消息事件
                    TIMManager.getInstance().addMessageListener(this);
                    presenter.enterRoom(liveEntry, option);
                } else {
                    finish();
                }
                break;
            }
            case "live_agree_connect_apply": {
                if (presenter.isMaster()) {
                    // The applicant leaves the master's pending list before the agreement request
                    // is sent.
                    LiveCMDUser cmdUser = (LiveCMDUser) event.getData();
                    connectController.removeApply(cmdUser.getImIdentify());
                    presenter.agreeConnectApply(cmdUser);
                }
                break;
            }
            case "refresh_live_apply_connect_member": {
                if (presenter.isMaster()) {
                    // Replaces the master's whole apply list with the one posted by another
                    // screen.
                    List<String> applyList = (List<String>) event.getData();
                    connectController.setApplyList(applyList);
                }
                break;
            }
            case "refresh_mine_asset": {
                // Reloads the user's gold after an asset change elsewhere, such as a recharge.
                presenter.loadAsset();
                break;
            }
        }
    }

    @Override
    public void onSendText(String text) {
        // The text is shown locally before sending; a failed send is only logged and the local row
        // stays.
        TIMMessage message = ChatHelper.createTextMessage(text);
        addLocalChatMessage(message);
        ILVLiveManager.getInstance().sendOtherMessage(null, message, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.d("Live", "sendMessage_success");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("Live", "sendMessage_error", errCode, module);
            }
        });
    }

    @Override
    public void onShowGiftDialog() {
        showGiftDialog();
    }

    @Override
    public void onSendGift() {
        // Gold is checked against the price of one selected gift; a shortfall opens the recharge
        // screen. Nothing happens when no gift is selected.
        LiveGiftBean giftBean = presenter.getSelectedGift();
        if (giftBean != null) {
            double cash = presenter.getGold();
            if (cash < giftBean.getPrice()) {
                showToast("您的金币不足，请先充值");
                onRecharge();
            } else {
                if (giftTrigger != null) {
                    giftTrigger.onNext(COMBO_CLICK);
                }
            }
        }
    }

    @Override
    public void onOutDateChanged(boolean outDate) {
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Tapping one's own chat row does nothing; other rows load that user's info for the dialog
        // (source 2).
        if (adapter == chatRecyclerAdapter) {
            LiveMemberItem item = chatRecyclerAdapter.getItem(position);
            if (!App.user.getImAccount().equals(item.getIdentify())) {
                //不是自己
                presenter.loadUserInfo(item.getIdentify(), 2);
            }
        }
    }

    @Override
    public void onGiftSend(final LiveGiftBean giftBean, int sendCount) {
        // A null item from the presenter is treated as a gold shortfall and leads to recharge;
        // otherwise the dialog's gold is refreshed and the gift row added.
        presenter.sendGift(giftBean, sendCount, new Callback() {

            @Override
            public void call(Object object) {
                onGiftSent((LiveMemberItem) object);
            }

            public void onGiftSent(LiveMemberItem item) {
                if (item == null) {
                    showToast("您的金币不足，请先充值");
                    onRecharge();
                } else {
                    if (giftDialog != null) {
                        giftDialog.updateGold(presenter.getGold());
                    }
                    addChatItem(item);
                }
            }
        });
    }

    @Override
    public void onRecharge() {
        ActivityNavigator.openActivityFromRight(this, RechargeGoldActivity.class, true);
    }

    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        showToast("直播间已断开");
        finish();
        LogUtils.e("Live", "onRoomDisconnect", errCode, errMsg);
    }

    @Override
    public boolean onEndpointsUpdateInfo(int eventid, String[] updateList) {
        // Member status updates are not handled here.
        return false;
    }

    ////////////////////////////////IM回调///////////////////////////////////////
    //消息回调
    @Override
    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {

    }

    //自定义消息回调
    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String senderId, TIMUserProfile userProfile) {
        // Nickname and avatar of the sender are read up front for the cases that show or seat the
        // sender.
        String nickname = userProfile.getNickName();
        String avatar = userProfile.getFaceUrl();

        LiveConnectTabView tabView;
        switch (cmd.getCmd()) {
            // 用户进入群组通知
            case 1793: {
                // The sender's own 1793 is skipped because onLiveDetailLoaded already added the
                // local join row; for others the online and total counts both rise.
                if (!senderId.equals(App.user.getImAccount())) {
                    addChatItem(new LiveJoinItem(senderId, nickname));
                    incrementOnlineCount();
                }
                break;
            }
            // 用户退出群组通知
            case 1794: {
                // On a leave notice the sender's seat is freed and, for the master, any pending
                // application from them is dropped; the total count is not reduced.
                if (!senderId.equals(App.user.getImAccount())) {
                    decrementOnlineCount();
                    removeConnectUser(senderId);
                    if (presenter.isMaster()) {
                        connectController.removeApply(senderId);
                    }
                }
                break;
            }
            // 连线邀请
            case 1795: {

                // Only an invitation addressed to the current user's id opens the prompt; others
                // are ignored.
                final LiveCMDUser inviteUser = parseCmdUser(cmd.getParam());
                if (inviteUser != null) {
                    if (inviteUser.getUserId() == App.user.getId()) {
                        if (connectInvitedDialog == null) {
                            connectInvitedDialog = new LiveConnectInvitedDialog(this);
                        }
                        // The dialog is reused, but its callback is replaced each time so the
                        // answer goes to the latest invitation's connect id.
                        connectInvitedDialog.setResultCallback(new Callback() {
                            @Override
                            public void call(Object object) {
                                onInviteAnswered((Boolean) object);
                            }

                            public void onInviteAnswered(Boolean flag) {
                                if (flag) {
                                    presenter.acceptConnect(inviteUser.getConnectId());
                                } else {
                                    presenter.refuseConnect(inviteUser.getConnectId());
                                }
                            }
                        });
                        connectInvitedDialog.setNickName(nickname);
                        connectInvitedDialog.show();
                    }
                }
                break;
            }
            case 1797: {

                // When the command names the current user, the presenter ends the user's
                // connection.
                LiveCMDUser connectUser = parseCmdUser(cmd.getParam());
                if (connectUser != null) {
                    if (connectUser.getUserId() == App.user.getId()) {
                        presenter.endConnect();
                    }
                }
                break;
            }
            case 1798: {

                // When the command names the current user, the presenter accepts the connection
                // with the command's connect id.
                LiveCMDUser closeUser = parseCmdUser(cmd.getParam());
                if (closeUser != null) {
                    if (closeUser.getUserId() == App.user.getId()) {
                        presenter.acceptConnect(closeUser.getConnectId());
                    }
                }
                break;
            }
            // 用户申请连线通知
            case 2050: {
                // Application notices matter only to the master, who adds or removes the sender in
                // the apply list.
                if (presenter.isMaster()) {
                    connectController.addApply(senderId);
                }
                break;
            }
            // 用户取消申请连线通知
            case 2051: {
                if (presenter.isMaster()) {
                    connectController.removeApply(senderId);
                }
                break;
            }
            // 用户建立连线通知
            case 2052: {
                // The sender takes the first free seat, and the master drops them from the pending
                // applications.
                addConnectUser(LiveConnectTabView.ConnectUser.create(senderId, avatar, nickname));
                if (presenter.isMaster()) {
                    connectController.removeApply(senderId);
                }
                break;
            }
            // 用户取消连线通知
            case 2053: {
                // The sender's seat is freed and later seats shift up.
                removeConnectUser(senderId);
                if (presenter.isMaster()) {
                    connectController.removeApply(senderId);
                }
                break;
            }
            case 2068: {
                // Flag 1 is removed from the named user's seat; if that user is the current one
                // and their seat is not silenced, the hardware mic is turned on.
                LiveCMDUser cmdUser = parseCmdUser(cmd.getParam());
                if (cmdUser != null) {
                    tabView = findConnectView(cmdUser.getImIdentify());
                    if (tabView != null) {
                        tabView.removeMicStatus(1);

                        if (cmdUser.getUserId() == App.user.getId() && !tabView.isSilenced()) {
                            //没有设置静音
                            ILiveRoomManager.getInstance().enableMic(true);
                        }
                    }
                }
                break;
            }
            case 2069: {
                // Flag 1 is added to the named user's seat; if that user is the current one, has a
                // seat and is not silenced, the hardware mic is turned off.
                LiveCMDUser cmdUser = parseCmdUser(cmd.getParam());
                if (cmdUser != null) {
                    tabView = findConnectView(cmdUser.getImIdentify());
                    if (tabView != null) {
                        tabView.addMicStatus(1);
                    }

                    if (cmdUser.getUserId() == App.user.getId() && tabView != null && !tabView.isSilenced()) {
                        //没有设置静音
                        ILiveRoomManager.getInstance().enableMic(false);
                    }
                }
                break;
            }
            case 2070: {
                // The parameter is a bare integer status for the sender; a value that does not
                // parse is dropped.
                Integer micStatus = null;
                try {
                    micStatus = Integer.parseInt(cmd.getParam());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (micStatus != null) {
                    // Before the detail exists there are no seats to update, so the status is
                    // buffered for refreshConnectList and the master icon.
                    if (!isDetailLoaded) {
                        //预处理
                        if (pendingMicStatus == null) {
                            pendingMicStatus = new ArrayMap<String, Integer>();
                        }

                        pendingMicStatus.put(senderId, micStatus);
                    } else {
                        // A status from the master drives the header mic icon by flag 1; any other
                        // sender updates their seat if they have one.
                        if (senderId.equals(ChatHelper.toIdentifier(presenter.getMasterUserId()))) {
                            liveMasterMic.setVisibility(BitUtil.contains(micStatus, 1) ?
                                    View.VISIBLE : View.GONE);
                        } else {
                            tabView = findConnectView(senderId);
                            if (tabView != null) {
                                tabView.setMicStatus(micStatus);
                            }
                        }
                    }
                }
                break;
            }
            case 2078: {
                LogUtils.d("Live", "直播聊天被禁言");
                // A mute notice naming the current user disables their input and marks the cached
                // detail with noSpeak 1; 2079 reverses this with noSpeak 0.
                LiveCMDUser muteUser = parseCmdUser(cmd.getParam());
                if (muteUser != null) {
                    if (muteUser.getUserId() == App.user.getId()) {
                        showToast("您被禁言了");
                        if (presenter.getLiveDetail() != null)
                            presenter.getLiveDetail().setNoSpeak(1);
                        memberViewController.setSpeakEnabled(false);
                    }

                    // Every viewer gets the mute row, not just the muted user.
                    addChatItem(new LiveMuteItem(muteUser.getImIdentify(), muteUser.getNickName(), true));
                }
                break;
            }
            case 2079: {
                LogUtils.d("Live", "直播聊天解除禁言");
                LiveCMDUser unMuteUser = parseCmdUser(cmd.getParam());
                if (unMuteUser != null) {
                    if (unMuteUser.getUserId() == App.user.getId()) {
                        showToast("您被解除禁言");
                        if (presenter.getLiveDetail() != null)
                            presenter.getLiveDetail().setNoSpeak(0);
                        memberViewController.setSpeakEnabled(true);
                    }

                    addChatItem(new LiveMuteItem(unMuteUser.getImIdentify(), unMuteUser.getNickName(), false));
                }
                break;
            }

            case 2080:
                LogUtils.d("Live", "被任命为管理员权限");
                // Role changes apply only to non-masters named in the command; everyone still gets
                // the admin row.
                LiveCMDUser manageSetUser = parseCmdUser(cmd.getParam());
                if (manageSetUser != null) {
                    if (!presenter.isMaster()) {
                        if (manageSetUser.getUserId() == App.user.getId()) {
                            showToast("您被任命为管理员");
                            presenter.setRole(LiveConstants.Role.MANAGER);
                            // An open user-info dialog is closed because its mode was chosen from
                            // the old role when it opened.
                            if (userInfoDialog != null && userInfoDialog.isShowing()) {
                                userInfoDialog.dismiss();
                            }
                        }
                    }

                    addChatItem(new LiveAdminItem(manageSetUser.getImIdentify(), manageSetUser.getNickName(), true));
                }
                break;

            case 2081:
                LogUtils.d("Live", "被取消任命为管理员权限");
                // Same as 2080 but the role falls back to MEMBER.
                LiveCMDUser manageCancelUser = parseCmdUser(cmd.getParam());
                if (manageCancelUser != null) {
                    if (!presenter.isMaster()) {
                        if (manageCancelUser.getUserId() == App.user.getId()) {
                            showToast("您被取消任命为管理员");
                            presenter.setRole(LiveConstants.Role.MEMBER);
                            if (userInfoDialog != null && userInfoDialog.isShowing()) {
                                userInfoDialog.dismiss();
                            }
                        }
                    }
                    addChatItem(new LiveAdminItem(manageCancelUser.getImIdentify(), manageCancelUser.getNickName(), false));
                }
                break;
        }
    }

    private LiveCMDUser parseCmdUser(String cmd) {
        // Returns null when the JSON cannot be parsed, and every caller skips the command in that
        // case.
        LiveCMDUser targetUser = null;
        try {
            targetUser = presenter.getJsonHelper().fromJson(cmd, LiveCMDUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetUser;
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
    }

    //IM消息回调
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each message goes through system handling, then a filter that keeps only group messages
        // of this room, then gift handling, then chat handling; the first handler that claims a
        // message ends its processing.
        for (TIMMessage msg : list) {
            if (handleSystemMessage(msg)) {
                continue;
            }
            if (msg.getConversation().getType() != TIMConversationType.Group
                    || !msg.getConversation().getPeer().equals(Integer.toString(presenter.getLiveId()))
                    || isIgnoredMessage(msg)) {
                continue;
            }
            if (handleGiftMessage(msg)) {
                continue;
            }
            handleChatMessage(msg);
        }
        return false;
    }

    private boolean handleSystemMessage(TIMMessage msg) {
        // Only the first element is inspected. Deletion or revocation of this room's group ends
        // the room for non-masters through presenter.onGroupDeleted().
        if (msg.getConversation().getType() == TIMConversationType.System) {
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMGroupSystemElem) {
                TIMGroupSystemElem systemElem = (TIMGroupSystemElem) elem;
                if (systemElem.getGroupId().equals(Integer.toString(presenter.getLiveId()))) {
                    switch (systemElem.getSubtype()) {
                        case TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE:
                        case TIM_GROUP_SYSTEM_REVOKE_GROUP_TYPE:
                            if (!presenter.isMaster()) {
                                //群解散
                                presenter.onGroupDeleted();
                            }
                            // The message is consumed even for the master, so it never reaches the
                            // group filter.
                            return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isIgnoredMessage(TIMMessage msg) {
        return false;
    }

    private boolean handleGiftMessage(TIMMessage msg) {
        // A group message whose first element is a custom element with desc "Live_Send_Gift" is a
        // gift; its ext bytes hold the TIMLiveSendGift JSON written by sendGiftCombo.
        if (msg.getConversation().getType() == TIMConversationType.Group &&
                msg.getElementCount() != 0L) {
            if (msg.getElement(0) instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) msg.getElement(0);
                if (customElem.getDesc().equals("Live_Send_Gift")) {
                    TIMLiveSendGift giftMsg = null;
                    try {
                        giftMsg = presenter.getJsonHelper().fromJson(
                                new String(customElem.getExt()),
                                TIMLiveSendGift.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (giftMsg != null) {
                        addChatItem(new LiveGiftItem(
                                msg.getSenderProfile().getIdentifier(),
                                msg.getSenderProfile().getNickName(),
                                giftMsg));
                    }

                    // A gift message is consumed even when its JSON fails to parse, so it never
                    // shows as chat.
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleChatMessage(TIMMessage msg) {
        // Nothing is shown until the detail is loaded, because the master's id is needed to mark
        // master rows.
        if (presenter.getLiveDetail() != null &&
                msg.getConversation().getType() == TIMConversationType.Group) {

            // 只处理由文本和表情组成的消息
            for (int index = 0; index < msg.getElementCount(); index++) {
                TIMElem elem = msg.getElement(index);
                // One element that is neither text nor face drops the whole message.
                if (!(elem instanceof TIMFaceElem) && !(elem instanceof TIMTextElem)) {
                    return false;
                }
            }

            String identify = msg.getSenderProfile().getIdentifier();
            // The row is marked as the master's when the sender's identifier matches the master's
            // user id.
            addChatItem(new LiveChatItem(
                    identify,
                    identify.equals(ChatHelper.toIdentifier(presenter.getLiveDetail().getUserId())),
                    msg));
            return true;
        }

        return false;
    }

    private void setFollowState(boolean followed) {
        // The selected state records the follow status, and onViewClicked reads it to pick the
        // next action.
        btnFollow.setSelected(followed);
        if (followed) {
            btnFollow.setText("已关注");
        } else {
            btnFollow.setText("关注主播");
        }
    }

    private void addLocalChatMessage(TIMMessage timMessage) {
        // The local echo is marked as the master's by presenter.isMaster(), matching how
        // handleChatMessage marks received rows.
        addChatItem(new LiveChatItem(App.user.getImAccount(),
                presenter.isMaster(),
                App.user.getNickname(),
                timMessage));
    }

    private LiveConnectTabView findConnectView(String userIdentify) {
        // Seats that are GONE are skipped, so only visible seats can match.
        for (int index = 0; index < liveTabViews.length; index++) {
            if (liveTabViews[index].getVisibility() != View.GONE &&
                    liveTabViews[index].getUserIdentify().equals(userIdentify)) {
                return liveTabViews[index];
            }
        }
        return null;
    }

    private void addConnectUser(LiveConnectTabView.ConnectUser user) {
        // Fills the first seat with no user data; with all four taken the user is not shown.
        for (int index = 0; index < liveTabViews.length; index++) {
            if (liveTabViews[index].getUserData() == null) {
                liveTabViews[index].setData(user);
                break;
            }
        }
    }

    private void removeConnectUser(String userIdentify) {
        // Shifts each later seat up by one and clears the last. Example: seats [A,B,C,empty] minus
        // A become [B,C,empty,empty].
        for (int index = 0; index < liveTabViews.length; index++) {
            if (liveTabViews[index].getUserIdentify().equals(userIdentify)) {
                while (index < liveTabViews.length - 1) {
                    LiveConnectTabView.ConnectUser nextData = liveTabViews[index + 1].getUserData();
                    liveTabViews[index].setData(nextData);
                    index++;
                }
                //最后一个要特别置null
                liveTabViews[index].setData(null);
                break;
            }
        }
    }

    private void showUserInfoDialog(int role, LiveUserInfoBean bean) {
        // One dialog is reused; each show passes the current mode, user and the master's id.
        if (userInfoDialog == null) {
            userInfoDialog = new LiveUserInfoDialog(this);
            userInfoDialog.setActionListener(this);
        }

        userInfoDialog.setUserInfo(role, bean, presenter.getLiveDetail().getUserId());
        userInfoDialog.show();
    }

    private void showGiftDialog() {
        // Gifts and gold are set only when the dialog is first created; later gold changes arrive
        // through updateGold.
        if (giftDialog == null) {
            giftDialog = new LiveGiftDialog(this);
            giftDialog.setGiftsAndGold(presenter.getGiftList(), presenter.getGold());
            giftDialog.setActionListener(this);
        }
        giftDialog.show();
    }

    private void showShareDialog() {
        // Created once; the chosen target goes to onShareTargetSelected.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareCallback(new Callback() {
                @Override
                public void call(Object object) {
                    onShareTarget((Integer) object);
                }

                public void onShareTarget(Integer shareTarget) {
                    onShareTargetSelected(shareTarget);
                }
            });
        }
        shareDialog.show();
    }

    private void showExitDialog() {
        // Built once with the role at the first back press.
        if (exitDialog == null) {
            exitDialog = new LiveExitDialog(this, presenter.getRole());
            exitDialog.setListener(new LiveExitDialog.ExitListener() {
                @Override
                public void onHome() {
                    // Home moves the task to the background without leaving the room.
                    moveTaskToBack(true);
                }

                @Override
                public void onExit() {
                    presenter.exitLive();
                }
            });
        }

        exitDialog.show();
    }

    private void onShareTargetSelected(int shareTarget) {
        switch (shareTarget) {
            default:
                break;
        }
    }

    private void startDurationTimer(final long startTime) {
        // A running timer is disposed first, so a second detail load does not start a second
        // ticker; the timer also ends with the activity's destroy event.
        if (durationTimer != null && !durationTimer.isDisposed()) {
            durationTimer.dispose();
        }

        Observable.interval(1, TimeUnit.SECONDS)
                .compose(new ResponseTransformer<>())
                .compose(bindUntilEvent(ActivityEvent.ON_DESTORY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        onTimerStarted(disposable);
                    }

                    public void onTimerStarted(Disposable disposable) {
                        durationTimer = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) {
                        onTick(second);
                    }

                    public void onTick(Long second) {
                        // interval emits 0 after the first second, so the first shown value is
                        // startTime, then startTime + 1000, and so on.
                        liveDate.setText(MoneyUtils.formatDuration(startTime + second * 1000));
                    }
                });
    }

    private void decrementOnlineCount() {
        if (presenter.getLiveDetail() != null) {
            int count = presenter.getLiveDetail().getLiveRoom().getOnlineNumber();
            int allCount = presenter.getLiveDetail().getLiveRoom().getCount();
            // A leave lowers only the online count; the total keeps counting everyone who joined.
            count--;
            presenter.getLiveDetail().getLiveRoom().setOnlineNumber(count);
            updateOnlineText(count, allCount);
        }
    }

    private void incrementOnlineCount() {
        if (presenter.getLiveDetail() != null) {
            int count = presenter.getLiveDetail().getLiveRoom().getOnlineNumber();
            int allCount = presenter.getLiveDetail().getLiveRoom().getCount();
            // A join raises both counts; both are written back to the cached detail so later
            // changes start from them.
            count++;
            allCount++;
            presenter.getLiveDetail().getLiveRoom().setOnlineNumber(count);
            presenter.getLiveDetail().getLiveRoom().setCount(allCount);
            updateOnlineText(count, allCount);
        }
    }

    private void onSponsorClicked() {
    }

    //连续发送Combo
    private void sendGiftCombo(int comboCount, boolean isPlus) {
        // Called per tap from the combo subscriber, with isPlus true when the tap continues a
        // combo.
        LogUtils.d("Live", "送礼Combo=" + comboCount + (isPlus ? "连击中" : "新连击"));

        Message message = handler.obtainMessage(2);
        message.arg1 = comboCount;//连击Combo次数
        // A continuing combo removes the pending report first, so only the latest count is sent
        // after the pause. Example: taps 1, 2, 3 within the window send one report with arg1 3.
        if (isPlus) {
            handler.removeMessages(2);
        }
        handler.sendMessageDelayed(message, LiveConstants.SEND_GIFT_COMBO_DURING);

        // Gold is deducted locally for each tap, before the server hears of the combo, and the
        // dialog shows the new balance.
        presenter.deductGold(presenter.getSelectedGift().getPrice());

        if (giftDialog != null) {
            giftDialog.updateGold(presenter.getGold());
        }

        //本地处理(本人立刻发送,不等回调)
        TIMLiveSendGift timSendGift = new TIMLiveSendGift();
        timSendGift.setGiftId(presenter.getSelectedGift().getId());
        timSendGift.setCount(1);
        timSendGift.setGiftName(presenter.getSelectedGift().getName());
        timSendGift.setUnitGold(presenter.getSelectedGift().getPrice());
        addChatItem(new LiveGiftItem(App.user.getImAccount(), App.user.getNickname(), timSendGift));

        //发IM
        String ext = presenter.getJsonHelper().toJson(timSendGift);
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setExt(ext.getBytes());
        customElem.setDesc("Live_Send_Gift");

        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(customElem);
        ILVLiveManager.getInstance().sendOtherMessage(null, timMessage, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("Live", "TIM_LIVE_GIFT_COMBO_SUCCESS");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("Live", "TIM_LIVE_GIFT_COMBO_ERROR", errCode, module);
            }
        });
    }

    private void checkMicThrottle(Callback<Boolean> callback) {
        // Toggles closer than 2500 ms are refused. Example: last accepted at 10000 and now 11000
        // gives 1000 < 2500, so only the toast appears.
        long now = SystemClock.uptimeMillis();
        if (now - lastMicClickTime < 2500L) {
            showToast("操作过于频繁，请稍后再试");
        } else {
            lastMicClickTime = now;
            // Only a clearly open or closed mic passes; the callback gets true when it is open.
            // Any other audio state shows an error toast.
            AudioEngine.AudioStatus audioState = ILiveSDK.getInstance().getAudioEngine().getMicStatus();
            if (audioState == AudioEngine.AudioStatus.AudioClose ||
                    audioState == AudioEngine.AudioStatus.AudioOpen) {
                callback.call(audioState == AudioEngine.AudioStatus.AudioOpen);
            } else {
                showToast("麦克风异常");
            }
        }

    }

    private void toggleMic(final Callback<Boolean> callback) {
        // The new state is the inverse of the current one; the hardware mic is switched before the
        // caller hears it.
        checkMicThrottle(new Callback() {
            @Override
            public void call(Object object) {
                onMicChecked((Boolean) object);
            }

            public void onMicChecked(Boolean isOpen) {
                Boolean newStatus = !isOpen;
                ILiveRoomManager.getInstance().enableMic(newStatus);
                callback.call(newStatus);
            }
        });
    }

    private void addChatItem(LiveMemberItem item) {
        // Every row is appended at the end and the list scrolls to it.
        chatRecyclerAdapter.addItem(new RecyclerItem(item, chatItemProvider));
        recyclerContent.smoothScrollToPosition(chatRecyclerAdapter.getItemCount() - 1);
    }

    private void updateOnlineText(int onlineCount, int allCount) {
        // Only the online count is shown; allCount is accepted but not displayed.
        liveMemberData.setText(String.format(Locale.getDefault(), "在线:%s", MoneyUtils.formatCount(onlineCount)));
    }
}
