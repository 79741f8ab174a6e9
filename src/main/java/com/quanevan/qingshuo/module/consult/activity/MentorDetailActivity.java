/*
 * Shows a mentor's detail page and drives booking, chat, call and pour-order actions from it.
 * Static launch helpers put the mentor id and optional extras into the Intent. initView draws any
 * passed base data at once and asks the presenter for programmes, mentor info, journals and
 * details. The presenter answers through the MentorHomeView callbacks, which fill the section
 * views and store the header data in mentorInfo, which most click handlers read. Pour orders go
 * from validatePour through presenter.validPour, then on to requestPourOrder, sendPourOrder or
 * showPourDialog.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.consult.dialog.MentorDetailDialog;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.consult.view.MentorDetailAlbumView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailBaseInfoView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailEvaluateView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailHeartView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailInfoView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailJournalView;
import com.quanevan.qingshuo.module.consult.view.MentorDetailProgrammerView;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.QADynamicActivity;
import com.quanevan.qingshuo.module.dynamic.activity.TopicListActivity;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDoubleDialog;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.ui.ResultCallback;

import app.growth.contract.MentorHomeContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.dialog.BottomPopDialog;

import app.dynamic2.DynamicItemAdapter;
import app.dynamic2.QaDynamicAdapter;

import app.analytics.TaggedEvent;

import app.heart.HeartRoomLauncher;

import app.dynamic.DynamicActionListener;

import app.call.HeartLiveManager;

import app.message.MessageUtils;

import mentor.pay.MentorServicePayOrder;

import androidx.annotation.NonNull;

import app.mentor.MentorConsultPresenter;

import app.rtccall.AgoraCallManager;

import app.util.AudioPlayer;
import app.util.ChatRoomLauncher;
import app.util.DensityUtil;
import app.util.FileUtils;
import app.util.ImMessageSender;
import app.util.PaymentHelper;
import app.util.PriceFormatter;
import app.util.ScreenUtils2;
import app.util.ShareUtils;
import app.util.StatusBarUtils;

import java.util.List;

import androidx.core.util.Pair;
import androidx.core.content.ContextCompat;
import image.glide.GlideHelper;

@SuppressLint({"DefaultLocale", "SetTextI18n", "NonConstantResourceId"})
public class MentorDetailActivity extends MVPActivity<MentorConsultPresenter> implements MentorHomeContract.MentorHomeView, MentorServiceDialog.ConfirmListener, DynamicActionListener {

    // The id is read again from the Intent each time it is needed, not cached in a field. Every
    // launch helper returns before starting the activity when the id is null.
    public static final String MENTOR_ID_EXTRA_KEY = "extra_mentor_id"; // 导师ID，用于拉取数据
    // launchWithPubPour does not set this extra. Without it, the header waits for server data and
    // the consult-service config is requested from the presenter instead.
    public static final String MENTOR_BASE_DATA_EXTRA_KEY = "extra_mentor_base_data"; // 若此字段存在，则直接使用此数据绑定head
    // initView reads it into pourDetails. When it is present, the rl_bottom_pour click uses
    // validatePour mode 2, and loadMentorInfo is passed false as its second argument.
    public static final String POUR_SHOW_EXTRA_KEY = "extra_is_pour_show";  // 若此字段存在，值为 PublishPourDetailsBean，则显示Pour条
    // Read only in onBackPressed, so the room opens just before this page finishes.
    public static final String HEART_SHOW_EXTRA_KEY = "extra_is_heart_show";  // 值为true时，返回时打开房间页面
    // Only launchWithPubPour sets this extra; initView reads it once, together with pourDetails.
    public static final String PUB_POUR_SHOW_EXTRA_KEY = "extra_pub_pour_show";  // 值为true时，显示Pour条
    // Header pour strip. showMentorHeader hides it when getPouroutService() is not 1 and otherwise
    // fills it through bindPourInfo.
    @BindView(R.id.trl_pour_container)
    TUIRelativeLayout pourContainer;
    @BindView(R.id.tv_pour_price)
    PFMTextView pourPrice;
    @BindView(R.id.tv_pour_time)
    TextView pourTime;
    // bindPourInfo picks the icon from the online, pour switch, consultation switch and phone
    // status values; the tv_pour_call click branch makes the matching decision.
    @BindView(R.id.tv_pour_call)
    TUIImageView pourCall;
    // Bottom pour bar. showBottomPourBar makes it visible and hides llBottomOrderContainer, so
    // only one bottom bar is shown.
    @BindView(R.id.ll_bottom_pour_container)
    LinearLayout llBottomPourContainer;
    // updateTitleAlpha shows this together with the title, only when the title is fully opaque.
    @BindView(R.id.showView)
    View showView;
    // Visible only when bindPourInfo shows the approved user's ratio price.
    @BindView(R.id.img_vip_icon)
    ImageView imgVipIcon;
    // Selected when the bottom pour bar is first shown; deselected on a type 4 validation result
    // or on the pour_call_mentor_reject event.
    @BindView(R.id.img_bottom_pour_status)
    TUIImageView imgBottomPourStatus;
    @BindView(R.id.tv_bottom_pour_status)
    TextView tvBottomPourStatus;

    // Its vertical scroll offset drives the title bar alpha set up in initTitleAndHeader.
    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title)
    PFMTextView titleToolBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    // initTitleAndHeader first makes it a square as wide as the display; loadHeaderImage later
    // resizes it to the bitmap's aspect ratio.
    @BindView(R.id.img_header)
    ImageView imgHeader;
    // updateTitleAlpha changes this icon's visibility only after mentorInfo is loaded and phone
    // status is 1 or online is 2.
    @BindView(R.id.img_title_online)
    ImageView imgTitleOnLine;
    // This and the other section views below receive this activity through setActivity in initView
    // before any presenter request is sent.
    @BindView(R.id.ll_mentor_detail_base_info)
    MentorDetailBaseInfoView llMentorDetailBaseInfo;
    @BindView(R.id.ll_mentor_detail_info)
    MentorDetailInfoView llMentorDetailInfo;
    @BindView(R.id.ll_heart_container)
    MentorDetailHeartView llHeartContainer;
    @BindView(R.id.ll_journal_container)
    MentorDetailJournalView llJournalContainer;
    @BindView(R.id.ll_album_container)
    MentorDetailAlbumView llAlbumContainer;
    @BindView(R.id.ll_programme_container)
    MentorDetailProgrammerView llProgrammeContainer;
    @BindView(R.id.ll_comment_mentor_container)
    MentorDetailEvaluateView llCommentContainer;
    // Vertical list of dynamics, filled by showDynamics.
    @BindView(R.id.rv_dynamic)
    DisableRecyclerView rvDynamic;
    // Horizontal list, filled by showPinnedDynamics.
    @BindView(R.id.rv_qa_dynamic)
    RecyclerView rvQADynamic;
    @BindView(R.id.tv_dynamic_more)
    TextView tvDynamicMore;
    @BindView(R.id.tv_qa_dynamic_more)
    TextView tvQADynamicMore;
    @BindView(R.id.ll_dynamic_container)
    LinearLayout llDynamicContainer;
    @BindView(R.id.ll_qa_dynamic_container)
    LinearLayout llQADynamicContainer;

    // Each model/adapter pair is passed together to RecyclerUtils.refreshData. The adapters are
    // built in initViews and must exist before list results arrive.
    public QaDynamicAdapter qaDynamicModel;
    public RecyclerAdapter<DynamicItemBean> qaDynamicAdapter;
    public DynamicItemAdapter dynamicModel;
    public RecyclerAdapter<DynamicItemBean> dynamicAdapter;

    // Null until the first showMentorHeader call; most click handlers return early while it is
    // null. showMentorHeader replaces it whole, and showMentorDetails patches four status fields
    // in place.
    public MentorDetailsInfoBean mentorInfo;
    // Set only from bindMentorInfo, which runs on the first header load. The heart-room click and
    // onServiceConfirmed read it and rely on that load having happened.
    public MentorDetailsInfoBean latestMentorInfo;  // 首次加载时的导师信息
    @BindView(R.id.ll_bottom_order_container)
    FrameLayout llBottomOrderContainer;
    // -1 by default. The tv_pour_call branch sets it to 1 before loadMentorService, and
    // tv_mentor_order sets 1 or -1. showMentorService reads it when building the dialog, so the
    // last click before the answer decides the value.
    public int serviceType = -1;
    // Cleared by the first showMentorHeader call, so album, info, comments, dynamics and number
    // info are bound once, while later calls rebind only the header.
    public boolean firstLoad = true; // 其他信息只在首次加载时更新
    @BindView(R.id.view_window)
    View viewWindow;
    public PublishPourDetailsBean pourDetails;
    // Stays true until either the passed base bean or the loaded config says otherwise. A
    // showProgrammes call that arrives before the config may show programmes that the config
    // callback then hides.
    public boolean consultServiceEnabled = true; // 是否开启咨询服务
    // The no-argument Handler binds to the looper of the thread that creates the activity, so
    // posted runnables run on that thread.
    public Handler statusHandler = new Handler();
    // 每3秒刷新一次导师状态
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable asks for a status refresh and then re-posts itself. Once posted, it
            // repeats every 3000 ms until its callbacks are removed from statusHandler.
            presenter.refreshMentorStatus(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY));
            statusHandler.postDelayed(this, 3000L);
        }
    };

    // Does nothing when mentorId is null. bean may be null; initView then skips bindBaseInfo and
    // fetches the consult config.
    public static void launch(Activity who, MentorsV2Bean bean, String mentorId) {
        if (mentorId == null) {
            return;
        }

        Intent intent = new Intent(who, MentorDetailActivity.class);
        intent.putExtra(MENTOR_ID_EXTRA_KEY, mentorId);
        intent.putExtra(MENTOR_BASE_DATA_EXTRA_KEY, bean);
        who.startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        who.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // Requires both mentorId and pourDetails; if either is null, nothing is started.
    public static void launchWithPour(Activity who, MentorsV2Bean bean, String mentorId, PublishPourDetailsBean pourDetails) {
        if (mentorId == null || pourDetails == null) {
            return;
        }

        Intent intent = new Intent(who, MentorDetailActivity.class);
        intent.putExtra(MENTOR_ID_EXTRA_KEY, mentorId);
        intent.putExtra(MENTOR_BASE_DATA_EXTRA_KEY, bean);
        intent.putExtra(POUR_SHOW_EXTRA_KEY, pourDetails);
        who.startActivity(intent);
        who.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // shouldShowHeart makes back navigation open the heart room before this page closes.
    public static void launchWithHeart(Activity who, MentorsV2Bean bean, String mentorId, boolean shouldShowHeart) {
        if (mentorId == null) {
            return;
        }

        Intent intent = new Intent(who, MentorDetailActivity.class);
        intent.putExtra(MENTOR_ID_EXTRA_KEY, mentorId);
        intent.putExtra(MENTOR_BASE_DATA_EXTRA_KEY, bean);
        intent.putExtra(HEART_SHOW_EXTRA_KEY, shouldShowHeart);
        who.startActivity(intent);
        who.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    // Puts no base data extra, so the header stays empty until showMentorHeader and the consult
    // flag comes from loadTalkToMentorConfig.
    public static void launchWithPubPour(Activity who, boolean shouldShowPubPour, String mentorId) {
        if (mentorId == null) {
            return;
        }

        Intent intent = new Intent(who, MentorDetailActivity.class);
        intent.putExtra(MENTOR_ID_EXTRA_KEY, mentorId);
        intent.putExtra(PUB_POUR_SHOW_EXTRA_KEY, shouldShowPubPour);
        who.startActivity(intent);
        who.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mentor_details;
    }

    // Order matters here. initTitleAndHeader and initViews create the scroll listener and adapters
    // before any data arrives. Base data is bound before the requests so the header is not blank,
    // and showLoading is called before the requests so showMentorHeader can dismiss it.
    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightStatusBar(this, true);

        // Returns null when the page was not started through launchWithPour.
        pourDetails = getIntent().getParcelableExtra(POUR_SHOW_EXTRA_KEY);
        boolean shouldShowPubPour = getIntent().getBooleanExtra(PUB_POUR_SHOW_EXTRA_KEY, false);
        initTitleAndHeader();
        initViews();
        MentorsV2Bean baseDataBean = getIntent().getParcelableExtra(MENTOR_BASE_DATA_EXTRA_KEY);

        if (baseDataBean != null) {
            // Fills the header at once from the caller's list bean; showMentorHeader later rebinds
            // the same views with server data.
            bindBaseInfo(baseDataBean);
        }

        // 请求服务端数据
        {
            llMentorDetailBaseInfo.setActivity(this);
            llMentorDetailInfo.setActivity(this);
            llAlbumContainer.setActivity(this);
            llProgrammeContainer.setActivity(this);
            llCommentContainer.setActivity(this);
            llJournalContainer.setActivity(this);
            showLoading("");
            // Both branches request the programmes; only the pour case also swaps in the bottom
            // pour bar.
            if (pourDetails != null || shouldShowPubPour) {
                showBottomPourBar();
                presenter.loadProgrammes(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY));
            } else {
                presenter.loadProgrammes(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY));
            }
            // The second argument is true only when no pour details were passed. The heart-room
            // event repeats this same call.
            presenter.loadMentorInfo(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY), pourDetails == null);
            presenter.loadGrowthJournals(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY));
            presenter.loadMentorDetails(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY));
        }

        // 无基础数据时，向服务端请求咨询服务配置
        if (baseDataBean != null) {
            if (baseDataBean.getConsultService() == 0) {
                consultServiceEnabled = false;
                llProgrammeContainer.setVisibility(View.GONE);
            } else {
                consultServiceEnabled = true;
                llProgrammeContainer.setVisibility(View.VISIBLE);
            }
        } else {
            String mentorId = getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY);
            presenter.loadTalkToMentorConfig(mentorId, new ResultCallback<UserTalkToMentorConfig>() {
                @Override
                public void onResult(UserTalkToMentorConfig data) {
                    // 是否开启咨询服务
                    consultServiceEnabled = data.getConsultService() != 0;
                    // Runs after showProgrammes may already have shown the container, so it can
                    // hide the programmes again.
                    llProgrammeContainer.setVisibility(consultServiceEnabled ? View.VISIBLE : View.GONE);
                }
            });
        }
    }


    // Every back button in onClicked also routes here. The room activity is opened before super
    // finishes this one.
    @Override
    public void onBackPressed() {
        boolean shouldShowHeart = getIntent().getBooleanExtra(HEART_SHOW_EXTRA_KEY, false);
        if (shouldShowHeart) {
            HeartLiveManager.openRoomActivity(this);
        }
        super.onBackPressed();
    }

    // Passes 0 in the gender slot; showMentorHeader later rebinds the same view with the server's
    // gender.
    public final void bindBaseInfo(MentorsV2Bean bean) {
        llMentorDetailBaseInfo.bindInfo(bean.getAddr(), bean.getRealName(), 0, bean.getPhoneStatus(),
                bean.getOnline(), bean.getTitle(), bean.getJobTime(), bean.getMotto(),
                bean.getAudioIntroduceUrl(), bean.getAudioLength(), bean.getCname());
        loadHeaderImage(bean.getPhotoUrl(), bean.getRealName());
    }

    // Sets the title fully transparent, then maps scroll offset to alpha as scrollY / 600. For
    // example, scrollY 300 gives 0.5, and 600 or more is clamped to 1 by updateTitleAlpha. It also
    // sizes the header image and the window overlay from the display width.
    public final void initTitleAndHeader() {
        // title
        updateTitleAlpha(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView v, int scrollState) {

            }

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateTitleAlpha(scrollY * 1.0f / 600);

            }
        });
        // head image
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imgHeader.getLayoutParams();
        imgLayoutParams.height = imgLayoutParams.width = wm.getDefaultDisplay().getWidth();
        imgHeader.setLayoutParams(imgLayoutParams);

        ViewGroup.LayoutParams windowLayoutParams = viewWindow.getLayoutParams();

        windowLayoutParams.height = windowLayoutParams.width = wm.getDefaultDisplay().getWidth();
        // Integer division runs first. A 1080 px width gives 1080 / 3 * 2 = 720, and 1081 also
        // gives 720.
        windowLayoutParams.height = windowLayoutParams.height / 3 * 2;
        viewWindow.setLayoutParams(windowLayoutParams);
    }

    // Builds both dynamic lists. QA items open the detail page with arguments 1 and true; normal
    // dynamics open it with 2. dynamicModel gets this activity as its DynamicActionListener, so
    // topic, user and warm clicks come back here.
    private void initViews() {
        qaDynamicModel = new QaDynamicAdapter();
        dynamicModel = new DynamicItemAdapter();
        dynamicModel.setClickListener(this);
        rvQADynamic.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvQADynamic.setLayoutManager(linearLayoutManager);
        rvQADynamic.addItemDecoration(new DividerItemDecoration.Builder()
                .build());

        rvDynamic.setHasFixedSize(true);
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvDynamic.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(2)
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
                .build());
        qaDynamicAdapter = new RecyclerAdapter.Builder<DynamicItemBean>()
                .setItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
                        DynamicItemBean itemBean = qaDynamicAdapter.getItem(position);
                        // Launches only when the click came from this adapter and an item exists
                        // at that position.
                        if (adapter == qaDynamicAdapter && itemBean != null) {
                            DynamicDetailActivity.launchWithBeanFrom(MentorDetailActivity.this, itemBean, 1, true);
                        }
                    }
                })
                .build();
        dynamicAdapter = new RecyclerAdapter.Builder<DynamicItemBean>()
                .setItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
                        DynamicItemBean itemBean = dynamicAdapter.getItem(position);
                        if (adapter == dynamicAdapter && itemBean != null) {
                            // 动态
                            DynamicDetailActivity.launchWithBean(MentorDetailActivity.this, itemBean, 2);
                        }
                    }
                })
                .build();

        rvQADynamic.setAdapter(qaDynamicAdapter);
        rvDynamic.setAdapter(dynamicAdapter);
    }

    // Clamps alpha to the range 0 to 1 and paints the title bar white with that alpha. When the
    // background already has that exact colour, it returns without touching any view, so repeated
    // scroll events at the same alpha do nothing. The title, the divider and the online icon show
    // only at exactly 1.0, and the back and share icons switch to their selected state then.
    public final void updateTitleAlpha(float alpha) {
        alpha = Math.max(Math.min(alpha, 1), 0);
        // Truncates toward zero, so alpha 0.5 gives (int) 127.5 = 127.
        int newColor = Color.argb((int) (255 * alpha), 255, 255, 255);
        if (!(titleLayout.getBackground() != null
                && titleLayout.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) titleLayout.getBackground()).getColor() == newColor)) {
            titleToolBar.setVisibility((alpha == 1.0f ? View.VISIBLE : View.INVISIBLE));
            showView.setVisibility((alpha == 1.0f ? View.VISIBLE : View.INVISIBLE));
            imgBack.setSelected(alpha == 1.0f);
            imgShare.setSelected(alpha == 1.0f);
            if (mentorInfo != null && (mentorInfo.getPhoneStatus() == 1 || mentorInfo.getOnline() == 2)) {
                imgTitleOnLine.setVisibility(alpha == 1.0f ? View.VISIBLE : View.INVISIBLE);
            }
            titleLayout.setBackgroundColor(newColor);
        }
    }

    // Hides the empty placeholder and puts the name in the title. It then loads the bitmap and
    // sets the header height to screenWidth * bitmapHeight / bitmapWidth in integer math. For
    // example, a 1080 px screen and an 800 x 600 bitmap give 810. It is called from both
    // bindBaseInfo and showMentorHeader, so the image can load twice.
    public final void loadHeaderImage(String imageUrl, String name) {
        findViewById(R.id.rl_empty_container).setVisibility(View.GONE);
        titleToolBar.setText(name);
        GlideHelper.with(this)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        int aimHeight = ScreenUtils2.getScreenWidth() * bitmapHeight / bitmapWidth;
                        ViewGroup.LayoutParams params = imgHeader.getLayoutParams();
                        params.height = aimHeight;
                        params.width = ScreenUtils2.getScreenWidth();
                        imgHeader.setImageBitmap(bitmap);
                        imgHeader.setLayoutParams(params);
                    }
                });

    }

    // Dispatches on the clicked view id. Chat, call and order require login first and open the
    // login screen otherwise. Share, more-links, chat, call, order and the bottom pour bar do
    // nothing until mentorInfo is loaded.
    @OnClick({R.id.img_share, R.id.img_back, R.id.img_back_pop,
            R.id.tv_dynamic_more, R.id.tv_qa_dynamic_more,
            R.id.ll_heart_container, R.id.tv_mentor_private_chat, R.id.tv_mentor_order, R.id.tv_pour_back,
            R.id.rl_bottom_pour, R.id.tv_pour_call})
    public void onClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_share) {
            if (mentorInfo == null) {
                return;
            }
            MentorDetailDialog dialog = new MentorDetailDialog(this, mentorInfo);
            // The dialog returns a Pair of an Integer action and a Bitmap, which handleShareResult
            // interprets.
            dialog.setCallback((bitmap) -> handleShareResult(dialog, bitmap));

            dialog.show();
        } else if (viewId == R.id.tv_dynamic_more) {
            if (mentorInfo != null) {
                DynamicActivity.launch(this, String.valueOf(mentorInfo.getUserId()));
            }
        } else if (viewId == R.id.tv_qa_dynamic_more) {
            if (mentorInfo != null) {
                QADynamicActivity.start(this, String.valueOf(mentorInfo.getUserId()));
            }
        } else if (viewId == R.id.tv_mentor_private_chat) {
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(this);
                return;
            }
            if (mentorInfo != null) {
                FaceMentorChatActivity.startChat(this, mentorInfo.getImAccount());
            }
        } else if (viewId == R.id.tv_pour_call) {
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(this);
                return;
            }
            // The decision tree matches the icon choice in bindPourInfo. If online is 2 and the
            // pour switch is 1, a busy phone gets a toast; otherwise the service list loads with
            // serviceType 1. If online is 2 and the switch is not 1, an IM message is sent and a
            // bottom dialog shown. If not online, a consult request is sent when either switch is
            // 1; otherwise a fixed toast is shown.
            if (mentorInfo != null) {
                if (mentorInfo.getOnline() == 2) {
                    if (mentorInfo.getPouroutSwitch() == 1) {
                        if (mentorInfo.getPhoneStatus() == 1) {
                            showToast(getString(R.string.other_in_call_please_wait));
                        } else {
                            showLoading("");
                            serviceType = 1;
                            presenter.loadMentorService(String.valueOf(mentorInfo.getUserId()));
                        }

                    } else {
                        // The user id is passed through MessageUtils.encodeId before sending, and
                        // BottomPopDialog is created with type 1.
                        ImMessageSender.sendFollowRemoval(MessageUtils.encodeId(mentorInfo.getUserId()));
                        BottomPopDialog dialog = new BottomPopDialog(getContext(), 1);
                        dialog.show();
                    }
                } else if (mentorInfo.getConsultationSwitch() == 1 || mentorInfo.getPouroutSwitch() == 1) {
                    showLoading("");
                    // Uses getMentorId here, while the service, share and pour calls use
                    // getUserId.
                    presenter.requestConsult(String.valueOf(mentorInfo.getMentorId()));
                } else {
                    showToast("对方当前不在线");
                }
            }
        } else if (viewId == R.id.tv_pour_back ||
                viewId == R.id.img_back ||
                viewId == R.id.img_back_pop) {
            onBackPressed();
        } else if (viewId == R.id.tv_mentor_order) {
            if (!App.isLoggedIn()) {
                LoginActivity.launchLoginSafely(this);
                return;
            }

            // The checks run in order: login, consult enabled, mentorInfo loaded. serviceType
            // becomes 1 only when both the pour switch and the pour service are 1, and -1
            // otherwise.
            if (!consultServiceEnabled) {
                showToast(getString(R.string.mentor_not_consult_service));
                return;
            }

            if (mentorInfo == null) {
                return;
            }
            serviceType = mentorInfo.getPouroutSwitch() == 1 && mentorInfo.getPouroutService() == 1 ? 1 : -1;
            presenter.loadMentorService(String.valueOf(mentorInfo.getUserId()));
        } else if (viewId == R.id.ll_heart_container) {
            if (latestMentorInfo == null) {
                return;
            }
            // Calls formatPourBean on getRoom() without a null check. bindMentorInfo makes this
            // container visible only when the room is non-null.
            HeartRoomLauncher.checkAndEnterRoom(this, latestMentorInfo.getRoom().formatPourBean());
        } else if (viewId == R.id.rl_bottom_pour) {
            // Refuses while AgoraCallManager reports a current room config. Mode 2 reuses the
            // passed pourDetails, and mode 1 publishes a new order.
            if (AgoraCallManager.getCurrentRoomConfig() != null) {
                showToast("您正在通话，请结束后再拨打");
                return;
            }

            if (mentorInfo == null) {
                return;
            }

            validatePour(pourDetails != null ? 2 : 1);
        }
    }

    private void sendPourOrder(PublishPourDetailsBean data) {
        // Reads mentorInfo, so it must already be loaded; the click paths that reach here check
        // that first.
        ChatRoomLauncher.startPourRoom(mentorInfo.getMentorId(), String.valueOf(mentorInfo.getUserId()), mentorInfo.getImAccount(), data, false);
    }

    public final void requestPourOrder() {
        // Publishes an order at the mentor's pour price, and the presenter hands the result to
        // sendPourOrder through the method reference.
        presenter.publishPourDetails(
                String.valueOf(mentorInfo.getUserId()),
                String.valueOf(mentorInfo.getPouroutPrice()),
                this::sendPourOrder);
    }

    private void handleShareResult(MentorDetailDialog dialog, Pair data) {
        // An action of 0 saves the bitmap as a JPEG and closes the dialog when the save callback
        // fires. Any other action is shifted down by one to a share index, so action 1 becomes
        // index 0, and the dialog closes right after sharing starts.
        if (((Integer) data.first).intValue() == 0) {
            FileUtils.saveBitmapAsJpeg(getContext(), (Bitmap) data.second, (savedSuccessfully) -> {
                dismissDialog(dialog, savedSuccessfully);
            });
        } else {
            ShareUtils.shareImage(this, (Bitmap) data.second, ((Integer) data.first).intValue() - 1, ShareUtils.ShareType.MENTOR, null);
            dialog.dismiss();
        }
    }

    // Closes the dialog whatever the save result is.
    public static void dismissDialog(MentorDetailDialog dialog, Boolean savedSuccessfully) {
        dialog.dismiss();
    }

    @Override
    public void onWarmClick(@NonNull DynamicItemBean dynamicItemBean, int position) {

    }

    @Override
    public void onUserClick(@NonNull DynamicItemBean dynamicItemBean, int position) {

    }

    // Only topic clicks from the dynamic list lead anywhere; warm and user clicks have empty
    // handlers.
    @Override
    public void onTopicClick(@NonNull DynamicItemBean dynamicItemBean, int position) {
        TopicListActivity.startWithDynamic(this, dynamicItemBean);
    }

    // Shown at start only for pour or pub-pour launches. The bottom status image starts selected;
    // validatePour and the reject event later deselect it.
    public final void showBottomPourBar() {
        llBottomOrderContainer.setVisibility(View.GONE);
        llBottomPourContainer.setVisibility(View.VISIBLE);
        imgBottomPourStatus.setSelected(true);
    }

    public final void bindPourInfo(MentorDetailsInfoBean bean) {
        if (App.user != null && App.user.isApproved()) {
            imgVipIcon.setVisibility(View.VISIBLE);
            // Approved users see price * ratio / 10.0. For example, price 20 with ratio 8 gives
            // 16.0, and the VIP icon is shown; everyone else sees the raw price.
            pourPrice.setText(PriceFormatter.formatPriceFull(bean.getPouroutPrice() * App.user.getRatio() / 10.0).build());
        } else {
            imgVipIcon.setVisibility(View.GONE);
            pourPrice.setText(PriceFormatter.formatPriceFull(bean.getPouroutPrice()).build());
        }
        pourTime.setText("/分钟 " + bean.getPouroutMinTime() + "分钟起");

        // If online is 2, the icon is the call or in-call icon when the pour switch is 1, else the
        // offline icon. If not online, either switch at 1 gives the offline icon; otherwise the
        // leave-message icon is used.
        if (bean.getOnline() == 2) {
            if (bean.getPouroutSwitch() == 1) {
                pourCall.setImageResource(bean.getPhoneStatus() == 1 ? R.drawable.icon_pop_pour_in_call1 : R.drawable.icon_pop_pour_call);
            } else {
                pourCall.setImageResource(R.drawable.icon_pop_pour_offline1);
            }
        } else {
            if (bean.getConsultationSwitch() == 1 || bean.getPouroutSwitch() == 1) {
                pourCall.setImageResource(R.drawable.icon_pop_pour_offline1);
            } else {
                pourCall.setImageResource(R.drawable.icon_pop_pour_leave_message1);
            }
        }
    }

    // 展示验证语音通话异常的状态
    public final void showPourDialog(ValidPourBean data) {
        // Closes the loading indicator first, then branches on the validation type. Type 1 asks
        // for confirmation and publishes the order on the second button. Type 2 shows a message
        // with one confirm button. Type 3 opens a recharge dialog preset with the returned price
        // and starts payment. Any other type only closes the loading indicator.
        dismissLoading();
        int type = data.getType();
        if (type == 1) {
            PourCommonDoubleDialog dialog = new PourCommonDoubleDialog(MentorDetailActivity.this, data.getMsg(), type, "我再想想", "确认发单");
            dialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
                @Override
                public void onFirstButtonClick() {
                    dialog.dismiss();
                }

                @Override
                public void onSecondButtonClick() {
                    dialog.dismiss();
                    showLoading("");
                    requestPourOrder();
                }
            });
            dialog.show();
        } else if (type == 2) {
            PourCommonDialog dialog = new PourCommonDialog(MentorDetailActivity.this, data.getMsg(), type);
            dialog.setListener(new PourCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (type == 3) {
            AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), data.getPrice(), true);
            dialog.setListener((payAway, amount) -> {
                PaymentHelper.pay(getContext(), amount, payAway, null);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    public void showMentorDetails(MentorDetailsInfoBean data) {
        // Status updates are dropped until the first header load. After that, only online, pour
        // service, pour switch and phone status are merged before the header is rebound; since
        // firstLoad is already false, only the header part re-runs.
        if (mentorInfo != null) {
            mentorInfo.setOnline(data.getOnline());
            mentorInfo.setPouroutService(data.getPouroutService());
            mentorInfo.setPouroutSwitch(data.getPouroutSwitch());
            mentorInfo.setPhoneStatus(data.getPhoneStatus());
            showMentorHeader(mentorInfo);
        }
    }

    @Override
    public void showMentorHeader(MentorDetailsInfoBean headerInfoBean) {
        // Every call rebinds the header, pour strip and section beans. The block guarded by
        // firstLoad runs only on the first call, and the dynamics request is sent from there.
        dismissLoading();

        mentorInfo = headerInfoBean;
        llProgrammeContainer.setMentorDetailsInfoBean(headerInfoBean);
        llCommentContainer.setMentorDetailsInfoBean(mentorInfo);
        llJournalContainer.setMentorDetailsInfoBean(mentorInfo);
        llMentorDetailBaseInfo.bindInfo(headerInfoBean.getAddr(), headerInfoBean.getRealName(), headerInfoBean.getGender(),
                headerInfoBean.getPhoneStatus(), headerInfoBean.getOnline(), headerInfoBean.getTitle(),
                headerInfoBean.getJobTime(), headerInfoBean.getMotto(),
                headerInfoBean.getAudioIntroduceUrl(), headerInfoBean.getAudioLength(), headerInfoBean.getCname());

        loadHeaderImage(headerInfoBean.getPhotoUrl(), headerInfoBean.getRealName());
        if (headerInfoBean.getPouroutService() == 1) {
            bindPourInfo(headerInfoBean);
        } else {
            pourContainer.setVisibility(View.GONE);
        }


        if (firstLoad) {
            firstLoad = false;
            // A null or empty photo list hides the album.
            if (headerInfoBean.getPhotoList() == null || headerInfoBean.getPhotoList().isEmpty()) {
                llAlbumContainer.setVisibility(View.GONE);
            } else {
                llAlbumContainer.setPageData(headerInfoBean.getPhotoList());
            }

            bindMentorInfo(headerInfoBean);
            // The comment list is hidden when null or empty, but setPageData is still called with
            // that same value.
            llCommentContainer.setVisibility(headerInfoBean.getMentorEvaluateList() == null
                    || headerInfoBean.getMentorEvaluateList().isEmpty() ? View.GONE : View.VISIBLE);
            llCommentContainer.setPageData(headerInfoBean.getMentorEvaluateList());
            // 获取动态信息
            presenter.loadDynamics(headerInfoBean.getMentorId());
            // Number info is set only on first load, so later status refreshes do not change it.
            llMentorDetailBaseInfo.setNumberInfo(headerInfoBean);
        }
    }

    // Records the first-load data used by the heart-room click and onServiceConfirmed. The heart
    // container is made visible only when a room exists; otherwise its visibility is left as it
    // was.
    public final void bindMentorInfo(MentorDetailsInfoBean headerInfo) {
        latestMentorInfo = headerInfo;
        // 基础信息

        llMentorDetailInfo.setPageData(headerInfo, false);
        if (headerInfo.getRoom() == null) {
            return;
        }
        llHeartContainer.setVisibility(View.VISIBLE);
        llHeartContainer.setPageData(headerInfo.getRoom());
    }

    @Override
    public void showMessage(String message) {
        // Passes the message in the slot that showPourDialog fills with a price, then pays with
        // the chosen method and amount.
        AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), message, true);
        dialog.setListener((payAway, amount) -> {
            PaymentHelper.pay(getContext(), amount, payAway, null);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showMentorService(MentorServiceBean data) {
        // A null or invalid result only shows a toast. Otherwise the dialog uses the serviceType
        // stored by the last click. Pour requests go to validatePour mode 1, consult requests go
        // to the presenter, and confirmation comes back through onServiceConfirmed.
        if (data != null && data.isValid()) {
            MentorServiceDialog dialog = new MentorServiceDialog(getContext(), serviceType);
            dialog.setActionCallback(new MentorServiceDialog.ServiceActionCallback() {
                @Override
                public void onPourOutRequested(String mentorId, String mentorPrice) {
                    validatePour(1);
                }

                @Override
                public void onConsultRequested(String mentorId) {
                    presenter.requestConsult(mentorId);
                }
            });
            dialog.setConfirmListener(this);
            dialog.updateServiceData(data);
            dialog.show();
        } else {
            showToast("该咨询师暂时无法下单");
        }

    }

    @Override
    public void showProgrammes(List<MentorsProgrammeV2Bean> programmes) {

        // The consult flag wins over the data: when it is off, the list is never bound.
        if (!consultServiceEnabled) {
            llProgrammeContainer.setVisibility(View.GONE);
            return;
        }

        llProgrammeContainer.setPageData(programmes);
        llProgrammeContainer.setVisibility(programmes == null
                || programmes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPinnedDynamics(List<DynamicItemBean> dynamics) {
        // Expects a non-null list. An empty list hides the container, and the adapter is still
        // refreshed.
        if (dynamics.isEmpty()) {
            llQADynamicContainer.setVisibility(View.GONE);
        }

        RecyclerUtils.refreshData(dynamics, qaDynamicModel, qaDynamicAdapter);
    }

    @Override
    public void showDynamics(List<DynamicItemBean> dynamics) {
        // Same pattern as the pinned list: hide the container on empty, then refresh the adapter
        // anyway.
        if (dynamics.isEmpty()) {
            llDynamicContainer.setVisibility(View.GONE);
        }

        RecyclerUtils.refreshData(dynamics, dynamicModel, dynamicAdapter);
    }

    @Override
    public void showGrowthJournals(List<GrowthJournalV2Bean> journals) {

        // Expects a non-null list; an empty list hides the journal section before the data is
        // bound.
        if (journals.isEmpty()) {
            llJournalContainer.setVisibility(View.GONE);
        }

        llJournalContainer.setPageData(journals);
    }

    @Override
    public void onServiceConfirmed(@NonNull MentorServicePayOrder payOrder) {
        // Takes the photo from latestMentorInfo and the name and user id from mentorInfo, so both
        // must be loaded before the service dialog confirms.
        payOrder.getBean().setMentorPhotoUrl(latestMentorInfo.getPhotoUrl());
        payOrder.getBean().setTeacher(mentorInfo.getRealName());
        payOrder.getBean().setTeacherUserId(mentorInfo.getUserId());
        PayForOrderActivity.start(this, payOrder);
    }


    // mode 1：校验后发布倾诉单；mode 2：校验后使用传入的倾诉单
    public final void validatePour(int mode) {
        // Validates with the mentor's pour price and user id. In mode 1, a result that allows
        // ordering publishes a new order; anything else goes to showPourDialog. In mode 2, an
        // allowed result sends the passed pourDetails. Otherwise a type of 4 marks the bottom bar
        // with a fixed status text and deselects its icon, and the message is shown as a toast.
        presenter.validPour(String.valueOf(mentorInfo.getPouroutPrice()), String.valueOf(mentorInfo.getUserId()), new ResultCallback<ValidPourBean>() {
            @Override
            public void onResult(ValidPourBean data) {
                if (mode == 1) {
                    if (data.isOrder()) {
                        requestPourOrder();
                    } else {
                        showPourDialog(data);
                    }
                } else if (mode == 2) {
                    if (data.isOrder()) {
                        sendPourOrder(pourDetails);
                    } else {
                        if (data.getType() == 4) {
                            tvBottomPourStatus.setText("已被选中");
                            imgBottomPourStatus.setSelected(false);
                        }
                        showToast(data.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only a prepared player and calls release in every case, after super.onDestroy.
        if (AudioPlayer.getInstance().isPrepared()) {
            AudioPlayer.getInstance().stop();
        }
        AudioPlayer.getInstance().release();
    }


    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // The heart-room event reloads mentor info with the same pour flag used in initView. The
        // reject event changes the bottom bar text and deselects its icon. Other tags are ignored.
        switch (event.tag) {
            case "heart_room_status_modify":
                presenter.loadMentorInfo(getIntent().getStringExtra(MENTOR_ID_EXTRA_KEY), pourDetails == null);
                break;
            case "pour_call_mentor_reject":
                tvBottomPourStatus.setText("无法连接");
                imgBottomPourStatus.setSelected(false);
                break;
        }
    }
}
