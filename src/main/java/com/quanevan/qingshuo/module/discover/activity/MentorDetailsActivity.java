/*
 * Shows one mentor's profile and lets the user book a service, start a paid pour-out call, or
 * browse the mentor's albums, reviews, Q&A, posts and journals. Callers open it through startSelf
 * with a mentor id, an optional list-item bean that fills the header at once, and optional pour
 * details that switch the bottom bar into pour mode. onContentViewSet sets up every list and asks
 * the presenter for the data. The presenter then answers through setMentorInfo, setMentorMenu,
 * loadQaList, loadDynamicList and loadJournalList. Most click handlers do nothing until
 * setMentorInfo has stored mentorDetailsInfoBean. showPourPop is set before loadMentorService and
 * is read when onLoadMentorService builds the service dialog.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.discover.adapter.MentorLabelV2Strategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorsAlbumV2Strategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorsEvaluateV2Strategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorsIntroductionV2Strategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorsProgrammeV2Strategy;
import com.quanevan.qingshuo.module.consult.bean.BackgroundListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorAptitudePhotosBean;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorPublicationsListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsIntroductionV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.consult.bean.QualificationsV2Bean;
import com.quanevan.qingshuo.module.consult.bean.WorkExperiencesV2Bean;
import com.quanevan.qingshuo.module.discover.contract.MentorDetailsContact;
import com.quanevan.qingshuo.module.discover.dialog.MentorDetailPopDialog;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.discover.presenter.MentorDetailsPresenterImpl;
import com.quanevan.qingshuo.module.dynamic.view.SoundTeacherLeavingMessageNormalView;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicActivity;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuo.module.dynamic.activity.QADynamicActivity;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.dynamic.strategy.DynamicStrategy;
import com.quanevan.qingshuo.module.dynamic.strategy.MentorDetailsQADynamicStrategy;
import com.quanevan.qingshuo.module.index.activity.JournalDetailH5Activity;
import com.quanevan.qingshuo.module.index.adapter.JournalStrategy;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import mentor.pay.MentorServicePayOrder;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDialog;
import com.quanevan.qingshuo.module.pour.dialog.PourCommonDoubleDialog;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.ChatRoomUtils;
import com.quanevan.qingshuo.utils.FilterHtmlCode;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.MessageUtils;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailsActivity extends MVPActivity<MentorDetailsPresenterImpl> implements
        MentorDetailsContact.View,
        FasterAdapter.OnItemClickListener,
        MentorsIntroductionV2Strategy.IntroductionOnClickListener,
        MentorsProgrammeV2Strategy.MentorsProgrammeOnClickListener,
        MentorServiceDialog.OnMentorServiceSelectedListener {
    /**
     * Intent extra keys. The base-data and pour extras are read back with getParcelableExtra, and
     * the id with getStringExtra.
     */
    public static final String EXTRA_MENTOR_BASE_DATA = "extra_mentor_base_data";
    public static final String EXTRA_MENTOR_ID = "extra_mentor_id";
    public static final String EXTRA_IS_POUR_SHOW = "extra_is_pour_show";

    /**
     * Pour details from the launching intent. When this is non-null, the screen uses the pour
     * bottom bar, skips the menu request, and later passes it on when a pour call starts from that
     * bar.
     */
    private PublishPourDetailsBean pourOutBean;
    /**
     * Pour-mode launcher. It returns without starting anything when either the mentor id or the
     * pour details are null, so a pour screen is never opened without them. It slides in from the
     * right, like the plain overload.
     */
    public static void startSelf(Activity activity, MentorsV2Bean mentorsV2Bean, String mentorId, PublishPourDetailsBean pourDetailsBean) {
        if(mentorId==null||pourDetailsBean==null){return;}
        Intent intent = new Intent(activity, MentorDetailsActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        intent.putExtra(EXTRA_MENTOR_BASE_DATA, mentorsV2Bean);
        intent.putExtra(EXTRA_IS_POUR_SHOW, pourDetailsBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Plain launcher. Only the mentor id is required. A null mentorsV2Bean is allowed, and
     * onContentViewSet then skips the early header fill.
     */
    public static void startSelf(Activity activity, MentorsV2Bean mentorsV2Bean, String mentorId) {
        if (mentorId == null) {
            return;
        }
        Intent intent = new Intent(activity, MentorDetailsActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        intent.putExtra(EXTRA_MENTOR_BASE_DATA, mentorsV2Bean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * ButterKnife fills these view fields once the content view is set, so they are usable in
     * onContentViewSet and later, but not in the static launchers.
     */
    @BindView(R.id.title)
    PFMTextView titleToolBar;
    @BindView(R.id.ll_bg_container)
    LinearLayout llBgContainer;
    @BindView(R.id.img_mentor_status)
    ImageView imgMentorStatus;
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;
    @BindView(R.id.img_mentor_evaluate_star)
    TRatingbar imgMentorEvaluateStar;
    @BindView(R.id.img_mentor_voice)
    SoundTeacherLeavingMessageNormalView imgMentorVoice;
    @BindView(R.id.tv_mentor_introduction)
    TextView tvMentorIntroduction;
    @BindView(R.id.rv_introduction)
    DisableRecyclerView rvIntroduction;
    @BindView(R.id.rv_evaluate)
    DisableRecyclerView rvEvaluate;
    @BindView(R.id.tv_dynamic_more)
    TextView tvDynamicMore;
    @BindView(R.id.rv_dynamic)
    DisableRecyclerView rvDynamic;
    @BindView(R.id.rv_journal)
    DisableRecyclerView rvJournal;
    @BindView(R.id.tv_user_comment)
    TextView tvMentorStar;
    @BindView(R.id.tv_mentor_position)
    TextView tvMentorPosition;
    @BindView(R.id.ll_comment_mentor_container)
    LinearLayout llCommentContainer;
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(2131296924)
    LinearLayout llAlbumContainer;
    @BindView(2131297238)
    RecyclerView rlAlbum;
    @BindView(R.id.tv_album_more)
    TextView tvAlbumMore;
    @BindView(R.id.ll_programme_container)
    LinearLayout llProgrammeContainer;
    @BindView(R.id.rv_programme)
    DisableRecyclerView rvProgramme;
    @BindView(R.id.tv_programme_more)
    TextView tvProgrammeMore;
    @BindView(2131296800)
    ImageView imgHeader;
    @BindView(R.id.tv_mentor_name)
    PFMTextView tvMentorName;
    @BindView(R.id.ll_journal_container)
    LinearLayout llJournalContainer;
    @BindView(R.id.tv_journal_more)
    TextView tvJournalMore;
    @BindView(R.id.rv_qa_dynamic)
    RecyclerView rvQADynamic;
    @BindView(R.id.ll_qa_dynamic_container)
    LinearLayout llQADynamicContainer;
    @BindView(R.id.tv_qa_dynamic_more)
    TextView tvQADynamicMore;
    @BindView(R.id.ll_dynamic_container)
    LinearLayout llDynamicContainer;
    @BindView(R.id.img_vip_icon)
    ImageView imgVipIcon;
    /**
     * One adapter per list. onItemClick receives whichever adapter was clicked and tells them
     * apart by reference, so each field must keep pointing at the adapter attached to its
     * RecyclerView.
     */
    private FasterAdapter<MentorsAlbumV2Bean> mentorsAlbumV2Adapter;
    private FasterAdapter<MentorsProgrammeV2Bean> mentorsProgrammeV2Adapter;
    private FasterAdapter<MentorsIntroductionV2Bean> mentorsIntroductionV2Adapter;
    private FasterAdapter<MentorsEvaluateV2Bean> mentorsEvaluateV2Adapter;
    private FasterAdapter<DynamicItemBean> qADynamicAdapter;
    private FasterAdapter<DynamicItemBean> dynamicAdapter;
    private FasterAdapter<GrowthJournalV2Bean> journalAdapter;
    private MentorsAlbumV2Strategy mentorsAlbumV2Strategy;
    /**
     * Whether the introduction list is shown in full (true) or cut to its first four entries
     * (false). It is flipped by the "see all / collapse" link and passed to setIntroduction.
     */
    private boolean searchMore;
    private MentorsProgrammeV2Strategy mentorsProgrammeV2Strategy;
    private MentorsEvaluateV2Strategy mentorsEvaluateV2Strategy;
    private MentorsIntroductionV2Strategy mentorsIntroductionV2Strategy;
    private MentorLabelV2Strategy labelStrategy;
    private MentorDetailsQADynamicStrategy qADynamicStrategy;
    private DynamicStrategy dynamicStrategy;
    private JournalStrategy journalStrategy;
    /**
     * Null until setMentorInfo runs. Nearly every click path checks it first, so taps made before
     * the details arrive are ignored.
     */
    private MentorDetailsInfoBean mentorDetailsInfoBean;
    /**
     * Full course list as delivered to setMentorMenu. The screen shows at most three courses, and
     * this complete list is handed to ProgrammeListActivity from the "more" link.
     */
    private ArrayList<MentorsProgrammeV2Bean> programmeList;
    @BindView(R.id.ll_bottom_pour_container)
    LinearLayout llBottomPourContainer;
    @BindView(R.id.ll_bottom_order_container)
    FrameLayout llBottomOrderContainer;
    /**
     * Written by setIntroduction. After setMentorInfo it refers to the same object as
     * mentorDetailsInfoBean, and several handlers read the photo URL and IM account from it.
     */
    private MentorDetailsInfoBean mentorDetails;
    @BindView(R.id.trl_pour_container)
    TUIRelativeLayout pourContainer;
    @BindView(R.id.showView)
    View showView;
    @BindView(2131297261)
    MonitorNestedScrollView scrollView;
    @BindView(2131297376)
    LinearLayout titleLayout;
    @BindView(R.id.img_bottom_pour_status)
    TUIImageView imgBottomPourStatus;
    @BindView(R.id.tv_bottom_pour_status)
    TextView tvBottomPourStatus;
    @BindView(R.id.tv_pour_call)
    TUIImageView pourCall;
    @BindView(R.id.tv_pour_time)
    TextView pourTime;
    @BindView(R.id.tv_pour_price)
    PFMTextView pourPrice;
    @BindView(R.id.img_mentor_sex)
    TUIImageView imgMentorSex;
    @BindView(R.id.view_window)
    View viewWindow;
    @BindView(2131296771)
    ImageView imgBack;
    @BindView(R.id.tv_case_number)
    PFMTextView tvCaseNumber;
    @BindView(R.id.tv_repurchase_number)
    PFMTextView tvRepurchaseNumber;
    @BindView(R.id.tv_average_number)
    PFMTextView tvAverageNumber;
    @BindView(R.id.tv_service_time)
    PFMTextView tvConsultation;
    @BindView(R.id.tv_service_number)
    PFMTextView tvService;
    @BindView(R.id.tv_mentor_search_more)
    TUITextView tvMentorSearchMore;
    /**
     * Either -1 or 1, and passed straight into the MentorServiceDialog constructor. The order
     * button sets it from the pour switch and pour service flags, and the pour call button sets it
     * to 1 when the mentor is online.
     */
    private int showPourPop = -1;

    /**
     * Order matters here. The intent extras and the status bar are read first, then views are
     * sized, strategies and adapters are built and attached, and only then does the presenter
     * fetch data, so results never reach a list that has no adapter yet.
     */
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        pourOutBean = getIntent().getParcelableExtra(EXTRA_IS_POUR_SHOW);
        // Puts the title bar into its fully transparent state and starts listening to scroll,
        // before any content can move.
        initStatusBar();
        //屏幕宽度
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        //头图的布局参数
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgHeader.getLayoutParams();
        //根据宽度设置宽高
        params.width = windowManager.getDefaultDisplay().getWidth();
        // Square header image as wide as the screen, for example 1080 x 1080 on a 1080-pixel-wide
        // display.
        params.height = params.width;

        ViewGroup.LayoutParams layoutParams;
        layoutParams = viewWindow.getLayoutParams();
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        // Integer division runs before the multiply, so a width of 1000 gives 333 * 2 = 666 rather
        // than 666.67, and a width of 1080 gives 720.
        layoutParams.height = layoutParams.width / 3 * 2;
        viewWindow.setLayoutParams(layoutParams);

        imgHeader.setLayoutParams(params);
        // The status bar is made fully transparent with dark icons, so the square header image
        // shows behind it until the title bar fades in.
        BarUtils.setStatusBarAlpha(this, 0);
        BarUtils.setStatusBarLightMode(this, true);
        // Strategies decide how each list row is drawn. The course and introduction strategies
        // also send button clicks back to this activity through the listener interfaces it
        // implements.
        labelStrategy = new MentorLabelV2Strategy();
        mentorsAlbumV2Strategy = new MentorsAlbumV2Strategy();
        mentorsProgrammeV2Strategy = new MentorsProgrammeV2Strategy();
        mentorsProgrammeV2Strategy.setMentorsProgrammeOnClickListener(this);
        mentorsIntroductionV2Strategy = new MentorsIntroductionV2Strategy();
        mentorsIntroductionV2Strategy.setIntroductionOnClickListener(this);
        mentorsEvaluateV2Strategy = new MentorsEvaluateV2Strategy();
        qADynamicStrategy = new MentorDetailsQADynamicStrategy();
        dynamicStrategy = new DynamicStrategy();
        journalStrategy = new JournalStrategy();
        // 相册列表
        rlAlbum.setHasFixedSize(true);
        // The album strip scrolls sideways, and so does the Q&A strip set up below; the other
        // lists are vertical.
        LinearLayoutManager rlAlbumManager = new LinearLayoutManager(this);
        rlAlbumManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlAlbum.setLayoutManager(rlAlbumManager);
        rlAlbum.addItemDecoration(new LinearDecoration.Builder().build());

        // 课程
        rvProgramme.setHasFixedSize(true);
        rvProgramme.setLayoutManager(new LinearLayoutManager(this));
        // 简介
        rvIntroduction.setHasFixedSize(true);
        rvIntroduction.setLayoutManager(new LinearLayoutManager(this));
        rvIntroduction.addItemDecoration(new LinearDecoration.Builder().build());
        // 评价
        rvEvaluate.setHasFixedSize(true);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        // Reviews, posts and journals get a 2-pixel grey divider under each item; the other lists
        // use the default decoration.
        rvEvaluate.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());
        //问答动态
        rvQADynamic.setHasFixedSize(true);
        LinearLayoutManager rvQADynamicManager = new LinearLayoutManager(this);
        rvQADynamicManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQADynamic.setLayoutManager(rvQADynamicManager);
        rvQADynamic.addItemDecoration(new LinearDecoration.Builder().build());
        // 我的动态
        rvDynamic.setHasFixedSize(true);
        rvDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvDynamic.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());
        // 成长日记
        rvJournal.setHasFixedSize(true);
        rvJournal.setLayoutManager(new LinearLayoutManager(this));
        rvJournal.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());


        // Every adapter sends item clicks to onItemClick. The album adapter also gets the same
        // listener set again directly after it is built.
        mentorsAlbumV2Adapter = new FasterAdapter.Builder<MentorsAlbumV2Bean>().itemClickListener(this).build();
        mentorsAlbumV2Adapter.setOnItemClickListener(this);
        mentorsProgrammeV2Adapter = new FasterAdapter.Builder<MentorsProgrammeV2Bean>().itemClickListener(this).build();
        mentorsIntroductionV2Adapter = new FasterAdapter.Builder<MentorsIntroductionV2Bean>().itemClickListener(this).build();
        mentorsEvaluateV2Adapter = new FasterAdapter.Builder<MentorsEvaluateV2Bean>().itemClickListener(this).build();
        qADynamicAdapter = new FasterAdapter.Builder<DynamicItemBean>().itemClickListener(this).build();
        dynamicAdapter = new FasterAdapter.Builder<DynamicItemBean>().itemClickListener(this).build();
        journalAdapter = new FasterAdapter.Builder<GrowthJournalV2Bean>().itemClickListener(this).build();


        rlAlbum.setAdapter(mentorsAlbumV2Adapter);
        rvProgramme.setAdapter(mentorsProgrammeV2Adapter);
        rvIntroduction.setAdapter(mentorsIntroductionV2Adapter);
        rvEvaluate.setAdapter(mentorsEvaluateV2Adapter);
        rvQADynamic.setAdapter(qADynamicAdapter);
        rvDynamic.setAdapter(dynamicAdapter);
        rvJournal.setAdapter(journalAdapter);


        // With pour details, the course menu is hidden and never requested. Without them, the
        // presenter loads the menu and later calls setMentorMenu.
        if (pourOutBean != null) {
            loadPourLayout();
        } else {
            mPresenter.getMentorMenu(getIntent().getStringExtra(EXTRA_MENTOR_ID));
        }

        // The loading dialog opened here is dismissed in setMentorInfo once the details arrive.
        showLoadingDialog("");
        // The second argument tells the presenter whether the screen was opened without pour
        // details. Q&A and posts are requested in parallel. Journals are requested later from
        // setMentorInfo, because that request needs the mentor id taken from the loaded details.
        mPresenter.getMentorInfo(getIntent().getStringExtra(EXTRA_MENTOR_ID), pourOutBean == null);
        mPresenter.getMentorQa(getIntent().getStringExtra(EXTRA_MENTOR_ID));
        mPresenter.getMentorDynamic(getIntent().getStringExtra(EXTRA_MENTOR_ID));

        // Placeholder title and zero counts, shown until setMentorInfo overwrites them with real
        // values.
        initData("导师详情", "0", "0");
        // When the caller passed list-item data, the header, labels, motto and voice clip are
        // filled at once from it, so the page is not blank while the full details load.
        MentorsV2Bean mentorsV2Bean = getIntent().getParcelableExtra(EXTRA_MENTOR_BASE_DATA);
        if (mentorsV2Bean != null) {
            initBase(mentorsV2Bean);
        }
    }

    /**
     * Switches the bottom area to pour mode. The order bar, the course section and the in-page
     * pour card are hidden, and the status icon starts in its selected state until a reject event
     * or a type 4 validation result clears it.
     */
    private void loadPourLayout() {
        llBottomOrderContainer.setVisibility(View.GONE);
        llBottomPourContainer.setVisibility(View.VISIBLE);
        llProgrammeContainer.setVisibility(View.GONE);
        pourContainer.setVisibility(View.GONE);
        imgBottomPourStatus.setSelected(true);
    }


    /**
     * The transparency of the title bar follows the vertical scroll offset of the scroll view
     * through refreshByScroll.
     */
    private void initStatusBar() {
        refreshByScroll(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView scrollView, int scrollState) {

            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // The title bar is fully opaque after 600 pixels of scroll. For example, y = 300
                // gives a fraction of 0.5.
                refreshByScroll(y * 1f / 600);
            }
        });
    }

    /**
     * Turns a 0..1 fraction into a white background whose alpha is 255 times the fraction. The
     * title text, the divider view and the selected state of the back icon switch on only at
     * exactly 1.
     */
    private void refreshByScroll(float fraction) {


        // Clamps to [0, 1], so overscroll or scroll beyond 600 pixels cannot produce an alpha
        // outside 0..255.
        fraction = Math.max(Math.min(fraction, 1), 0);
        // A fraction of 0.5 gives (int) 127.5 = 127, that is, white at alpha 127.
        int alphaColor = Color.argb((int) (255 * fraction), 255, 255, 255);

        // Skips the work when the background already has this exact color, which happens on every
        // scroll event past 600 pixels, where the fraction stays clamped at 1.
        if (titleLayout.getBackground() != null &&
                titleLayout.getBackground() instanceof ColorDrawable &&
                ((ColorDrawable) titleLayout.getBackground()).getColor() == alphaColor) {
            return;
        }

        titleToolBar.setVisibility(fraction == 1 ? View.VISIBLE : View.INVISIBLE);
        showView.setVisibility(fraction == 1 ? View.VISIBLE : View.INVISIBLE);
        imgBack.setSelected(fraction == 1);
        titleLayout.setBackgroundColor(alphaColor);
    }

    /**
     * Early header fill from list-item data. setMentorInfo later redraws the same views from the
     * full details, and in places its rules differ from the ones here.
     */
    @SuppressLint("SetTextI18n")
    private void initBase(MentorsV2Bean mentorsV2Bean) {
        titleToolBar.setText(mentorsV2Bean.getRealName());
        GlideApp
                .with(this)
                .load(mentorsV2Bean.getPhotoUrl())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imgHeader);
        tvMentorName.setText(mentorsV2Bean.getRealName());
        imgMentorStatus.setVisibility(View.VISIBLE);
        // Picks the call icon when phoneStatus is 1, otherwise the online icon when online is 2,
        // otherwise the offline icon. For example, phoneStatus 0 with online 1 gives the offline
        // icon, which stays visible.
        imgMentorStatus.setImageResource(mentorsV2Bean.getPhoneStatus() == 1 ? R.drawable.icon_calling : mentorsV2Bean.getOnline() == 2 ? R.drawable.icon_online : R.drawable.icon_offline);
        // 离线时隐藏状态
        if (mentorsV2Bean.getOnline() != 1 && mentorsV2Bean.getOnline() != 2) {
            imgMentorStatus.setVisibility(View.GONE);
        }

        String addr = mentorsV2Bean.getAddr();
        if (addr != null) {
            // Each slash becomes a spaced bar, so "A/B" is shown as "A | B".
            addr = addr.replaceAll("/", " | ");
        }
        // 职业持证时间,仅计算年份
        int certifiedYears = 0;
        String jobTime = mentorsV2Bean.getJobTime();
        if (jobTime != null) {
            try {
                // Subtracts the year in the first four characters of jobTime from the current
                // year. A string shorter than four characters, or a prefix that is not a number,
                // throws, is caught, and leaves the count at 0.
                certifiedYears = TimeUtils.getNowDateYYYY() - Integer.parseInt(jobTime.substring(0, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvMentorPosition.setText("持证" + certifiedYears + "年|" + addr);

        tvMentorStar.setText(String.valueOf(mentorsV2Bean.getScore()));
        imgMentorEvaluateStar.setRating(mentorsV2Bean.getScore());

        String cname = mentorsV2Bean.getCname();
        if (cname != null && !cname.equals("")) {
            // A comma-separated cname becomes one label per part, so "a,b,c" produces three
            // labels. An empty or null cname leaves the label list untouched.
            String[] s = cname.split(",");
            List<String> strings = Arrays.asList(s);
            initLabel(strings);
        }

        tvMentorIntroduction.setText(mentorsV2Bean.getMotto());

        if (mentorsV2Bean.getAudioIntroduceUrl() != null &&
                !mentorsV2Bean.getAudioIntroduceUrl().equals("")) {
            imgMentorVoice.setVisibility(View.VISIBLE);
            // The second argument is a fixed "0" here. setMentorInfo binds the same view again
            // with the real audio length.
            imgMentorVoice.bindData(mentorsV2Bean.getAudioIntroduceUrl(), "0");
        } else {
            // INVISIBLE keeps the space the voice view would take. setMentorInfo uses GONE instead
            // once the full details are known.
            imgMentorVoice.setVisibility(View.INVISIBLE);
        }

        llBgContainer.setBackgroundResource(R.drawable.shape_mentor_details_info_bg);

    }

    /**
     * Sets the toolbar title and the two header counters as text, the service count and the
     * consultation hours.
     */
    private void initData(String titleToolBarText, String tvServiceText, String tvConsultationText) {
        titleToolBar.setText(titleToolBarText);
        tvService.setText(tvServiceText);
        tvConsultation.setText(tvConsultationText);
    }

    /**
     * The Flexbox layout manager is attached only once, because this runs from both initBase and
     * setMentorInfo. A fresh adapter holding the new labels replaces the old one on each call.
     */
    private void initLabel(List<String> cname) {
        rlLabel.setHasFixedSize(true);
        if (rlLabel.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            rlLabel.setLayoutManager(flexboxLayoutManager);
        }
        rlLabel.setAdapter(new FasterAdapter.Builder<String>()
                .fillData(cname, labelStrategy).build());
    }

    /**
     * ButterKnife binds these ids to this handler. The switch below matches them by R.id
     * constants, and any id listed here with no matching case is simply ignored.
     */
    @OnClick({2131296813, 2131297406, 2131297554, 2131297464, 2131297504, 2131297502, 2131297505, 2131296771,
            2131297545, 2131297544, 2131297218, 2131297557, 2131297460, 2131297491})
    void onClicked(View view) {
        switch (view.getId()) {

            // 导师服务下单
            case R.id.tv_mentor_order:
                // Ordering requires login. A user who is not logged in is sent to the login screen
                // and nothing else happens.
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(this);
                    break;
                }
                if (mentorDetailsInfoBean == null) {
                    break;
                }
                // The pour option is offered in the service dialog only when both the pour switch
                // and the pour service flags are 1. Otherwise the dialog gets -1.
                if (mentorDetailsInfoBean.getPouroutSwitch() == 1 && mentorDetailsInfoBean.getPouroutService() == 1) {
                    showPourPop = 1;
                } else {
                    showPourPop = -1;
                }
                // The answer comes back through onLoadMentorService, which builds the dialog using
                // the showPourPop value set just above.
                mPresenter.loadMentorService(String.valueOf(mentorDetailsInfoBean.getUserId()));
                break;
            case R.id.tv_pour_call:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(this);
                    break;
                }
                if (mentorDetailsInfoBean == null) {
                    break;
                }
                // A mentor already in a call (phoneStatus 1) cannot be called, and only a toast is
                // shown.
                if (mentorDetailsInfoBean.getPhoneStatus() == 1) {
                    showToast(getString(R.string.other_in_call_please_wait));
                    break;
                }
                // An online mentor (online 2) opens the service dialog with the pour option, and
                // pourValid runs if the user picks it. An offline mentor whose pour switch is on
                // gets a "ding" request instead. In every other case nothing happens.
                if (mentorDetailsInfoBean.getOnline() == 2) {
                    showLoadingDialog("");
                    showPourPop = 1;
                    mPresenter.loadMentorService(String.valueOf(mentorDetailsInfoBean.getUserId()));
                    break;
                }
                if (mentorDetailsInfoBean.getPouroutSwitch() == 1) {
                    showLoadingDialog("");
                    mPresenter.dingMentor(String.valueOf(mentorDetailsInfoBean.getMentorId()));
                }
                break;
            case R.id.tv_mentor_private_chat:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(this);
                    break;
                }
                if (mentorDetailsInfoBean != null) {
                    FaceMentorChatActivity.startChat(this, mentorDetailsInfoBean.getImAccount());
                }
                break;
            // 播放语音介绍
            case R.id.img_mentor_voice:
                // A non-null chat config means a call is in progress, so the voice introduction is
                // not played over it.
                if (AgoraManager.getChatConfig() != null) {
                    showToast(getString(R.string.in_call_wait));
                    break;
                }
                imgMentorVoice.clickProcess();
                break;
            case R.id.tv_album_more:
                if (mentorDetailsInfoBean != null) {
                    // The full photo list goes to the album screen, while this page shows at most
                    // five photos.
                    AlbumListActivity.startSelf(this, (ArrayList) mentorDetailsInfoBean.getPhotoList());
                }
                break;
            //课程更多
            case R.id.tv_programme_more:
                if (mentorDetailsInfoBean != null) {
                    ProgrammeListActivity.startSelf(this, programmeList, mentorDetailsInfoBean.getRealName(),String.valueOf(mentorDetailsInfoBean.getUserId()));
                }
                break;
            //评论更多
            case R.id.tv_evaluate_more:
                if (mentorDetailsInfoBean != null) {
                    CommentListActivity.startSelf(this, mentorDetailsInfoBean.getMentorId());
                }
                // Reads the IM account from mentorDetails, which setIntroduction sets during
                // setMentorInfo. The follow-up message is sent only for logged-in users.
                if (App.isLoggedIn() && mentorDetails.getImAccount() != null) {
                    MessageUtils.sendSearchEvaluateMessageFollow(mentorDetails.getImAccount());
                }
                break;
            case R.id.tv_dynamic_more:
                if (mentorDetailsInfoBean != null) {
                    DynamicActivity.launch(this, String.valueOf(mentorDetailsInfoBean.getUserId()));
                }
                break;
            case R.id.tv_journal_more:
                if (mentorDetailsInfoBean != null) {
                    // mentorId is a String in the details bean but the journal list takes a long,
                    // so a mentor id that is not numeric throws NumberFormatException here.
                    MentorJournalListActivity.startSelf(this, Long.parseLong(mentorDetailsInfoBean.getMentorId()));
                }
                break;

            //简介更多
            case R.id.tv_mentor_search_more:
                // Toggles between the collapsed list (first four entries, label "see all") and the
                // full list (label "collapse"), then rebuilds the introduction from the stored
                // details.
                if (searchMore) {
                    tvMentorSearchMore.setText("查看全部");
                    searchMore = false;
                    tvMentorSearchMore.setSelected(false);
                    if (mentorDetailsInfoBean != null) {
                        setIntroduction(mentorDetailsInfoBean, searchMore);
                    }
                } else {
                    searchMore = true;
                    tvMentorSearchMore.setText("收起");
                    tvMentorSearchMore.setSelected(true);
                    if (mentorDetailsInfoBean != null) {
                        setIntroduction(mentorDetailsInfoBean, searchMore);
                    }
                }

                break;

            case R.id.tv_qa_dynamic_more:
                if (mentorDetailsInfoBean != null) {
                    QADynamicActivity.start(this, String.valueOf(mentorDetailsInfoBean.getUserId()));
                }
                break;
            // This numeric id is the same one used to bind imgBack, so tapping the back icon
            // closes the screen.
            case 2131296771:
                finish();
                break;
            //底部选中
            case R.id.rl_bottom_pour:
                // Pour call from the bottom bar. It is refused while another call is in progress,
                // and it waits until details are loaded.
                if (AgoraManager.getChatConfig() != null) {
                    showToast("您正在通话，请结束后再拨打");
                    break;
                }
                if (mentorDetailsInfoBean == null) {
                    break;
                }
                // The server checks the pour order at the mentor's per-minute price. If it is
                // accepted, the call starts with the pour details this screen was launched with.
                // Otherwise the server message is shown as a toast, and type 4 also marks the
                // mentor as already chosen and clears the selected state of the status icon.
                mPresenter.sendPourOutOrderValid(String.valueOf(mentorDetailsInfoBean.getPouroutPrice()), String.valueOf(mentorDetailsInfoBean.getUserId()), new Callback<ValidPourBean>() {
                    @Override
                    public void call(ValidPourBean bean) {
                        if (bean.isOrder()) {
                            ChatRoomUtils.masterStartPourOutAgora(mentorDetailsInfoBean.getMentorId(), String.valueOf(mentorDetailsInfoBean.getUserId()), mentorDetailsInfoBean.getImAccount(), pourOutBean, false);
                        } else {
                            if (bean.getType() == 4) {
                                tvBottomPourStatus.setText("已被选中");
                                imgBottomPourStatus.setSelected(false);
                            }
                            showToast(bean.getMsg());
                        }
                    }
                });
                break;
            case R.id.tv_pour_back:
                finish();
                break;

        }

    }

    /**
     * Each statistic opens an info popup of a different type (1 for cases, 2 for repurchase rate,
     * 3 for average time). Each popup is placed at a fixed pixel offset from the tapped view's
     * screen position, for example 110 pixels above it.
     */
    @OnClick({R.id.tv_average_number, R.id.tv_case_number, R.id.tv_repurchase_number})
    void onClickedPop(View view) {
        switch (view.getId()) {
            case R.id.tv_average_number:
                int[] location3 = new int[2];
                view.getLocationOnScreen(location3);
                new MentorDetailPopDialog(getContext(), 3).showAtLocation(view, Gravity.NO_GRAVITY, location3[0] - 100, location3[1] - 110);
                break;
            case R.id.tv_case_number:
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                new MentorDetailPopDialog(getContext(), 1).showAtLocation(view, Gravity.NO_GRAVITY, location[0] + 100, location[1] - 110);
                break;
            case R.id.tv_repurchase_number:
                int[] location2 = new int[2];
                view.getLocationOnScreen(location2);
                new MentorDetailPopDialog(getContext(), 2).showAtLocation(view, Gravity.NO_GRAVITY, location2[0] - 20, location2[1] - 110);
                break;
        }
    }

    /**
     * Reached from the pour choice in the service dialog. An accepted validation goes straight to
     * callMentor. Any other result goes to loadPourValidPop, which picks a dialog by result type.
     */
    private void pourValid() {
        mPresenter.sendPourOutOrderValid(String.valueOf(mentorDetailsInfoBean.getPouroutPrice()), String.valueOf(mentorDetailsInfoBean.getUserId()), new Callback<ValidPourBean>() {
            @Override
            public void call(ValidPourBean bean) {
                if (bean.isOrder()) {
                    callMentor();
                } else {
                    loadPourValidPop(bean);
                }
            }
        });
    }

    /**
     * Creates a call order at the mentor's pour price. The bean returned in the callback, not
     * pourOutBean, is passed on to start the call.
     */
    private void callMentor() {
        MentorDetailsActivity activity = this;
        mPresenter.callMentorOrder(String.valueOf(mentorDetailsInfoBean.getUserId()), String.valueOf(mentorDetailsInfoBean.getPouroutPrice()), bean -> {
            ChatRoomUtils.masterStartPourOutAgora(activity.mentorDetailsInfoBean.getMentorId(), String.valueOf(activity.mentorDetailsInfoBean.getUserId()), activity.mentorDetailsInfoBean.getImAccount(), bean, false);
        });
    }

    /**
     * Dismisses the loading dialog, then reacts by type. Type 1 asks for confirmation and creates
     * the call order on the second button. Type 2 only shows the message. Type 3 opens a recharge
     * dialog preset to bean.getPrice(). Any other type shows nothing.
     */
    private void loadPourValidPop(ValidPourBean bean) {
        dismissLoadingDialog();
        int type = bean.getType();
        if (type == 1) {
            PourCommonDoubleDialog dialog = new PourCommonDoubleDialog(this, bean.getMsg(), type, "我再想想", "确认发单");
            dialog.setListener(new PourCommonDoubleDialog.DoubleActionListener() {
                @Override
                public void onFirstButtonClick() {
                    dialog.dismiss();
                }

                @Override
                public void onSecondButtonClick() {
                    dialog.dismiss();
                    showLoadingDialog("");
                    callMentor();
                }
            });
            dialog.show();
        } else if (type == 2) {
            PourCommonDialog dialog = new PourCommonDialog(this, bean.getMsg(), type);
            dialog.setListener(new PourCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (type == 3) {
            AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), bean.getPrice(), true);
            dialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
                @Override
                public void onConfirm(int type, String money) {
                    showLoadingDialog("");
                    dialog.dismiss();
                    // Recharge goes through the presenter, and success is reported back through
                    // onPaySuccess.
                    mPresenter.recharge(money, type);
                }
            });
            dialog.show();
        }

    }


    /**
     * Tells the lists apart by adapter identity. Album photos open without login, while Q&A posts,
     * posts and journals send a user who is not logged in to the login screen first.
     */
    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        if (adapter == mentorsAlbumV2Adapter) {
            showAlbum(mentorsAlbumV2Adapter.getSnapList(), position);
        }
        if (adapter == qADynamicAdapter) {
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(this);
                return;
            }
            // The last argument is 1 for Q&A items and 2 for ordinary posts, so the detail screen
            // knows which list the item came from.
            DynamicDetailActivity.launchWithBean(this, qADynamicAdapter.getListItem(position), 1);
        }
        if (adapter == dynamicAdapter) {
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(this);
                return;
            }
            DynamicDetailActivity.launchWithBean(this, dynamicAdapter.getListItem(position), 2);
        }
        if (adapter == journalAdapter){
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(this);
                return;
            }
            JournalDetailH5Activity.startSelf(this, journalAdapter.getListItem(position), journalAdapter.getListItem(position).getId());
        }
    }


    /**
     * Turns the adapter's visible photos into a preview album that opens at the tapped position.
     * The album list is attached before it is filled, so the preview object sees every URL added
     * in the loop.
     */
    private void showAlbum(List<MentorsAlbumV2Bean> albums, int position) {

        PhotoAlbumPreview photoAlbum = new PhotoAlbumPreview();

        List<PhotoAlbumPreview.Album> albumList = new ArrayList<>(albums.size());

        photoAlbum.setAlbumList(albumList);

        photoAlbum.setIndex(position);

        for (MentorsAlbumV2Bean simpleAlbum : albums) {
            PhotoAlbumPreview.Album album = new PhotoAlbumPreview.Album();
            album.setUrl(simpleAlbum.getUrl());
            albumList.add(album);
        }

        PhotoAlbumPreviewActivity.start(this,
                photoAlbum, false);
    }

    /**
     * Main callback with the full details. It stores the bean for the click handlers, requests the
     * journals now that the mentor id is known, and redraws the header, statistics and every
     * section.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void setMentorInfo(MentorDetailsInfoBean mentorDetails) {
        mPresenter.getMentorJournal(mentorDetails.getMentorId());
        dismissLoadingDialog();
        mentorDetailsInfoBean = mentorDetails;
        titleToolBar.setText(mentorDetails.getRealName());
        GlideApp
                .with(this)
                .load(mentorDetails.getPhotoUrl())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(imgHeader);
        tvMentorName.setText(mentorDetails.getRealName());
        imgMentorSex.setSelected(mentorDetails.getGender() == 1);
        imgMentorStatus.setVisibility(View.VISIBLE);
        // The call icon wins over online state. Otherwise the status icon shows only for online 2,
        // unlike initBase, which also keeps it visible for online 1.
        if (mentorDetails.getPhoneStatus() == 1) {
            imgMentorStatus.setImageResource(R.drawable.icon_calling);
        } else {
            imgMentorStatus.setImageResource(mentorDetails.getOnline() == 2 ? R.drawable.icon_online : R.drawable.icon_offline);
            if (mentorDetails.getOnline() != 2) {
                imgMentorStatus.setVisibility(View.GONE);
            }
        }

        String addr = mentorDetails.getAddr();

        if (addr != null) {
            addr = addr.replaceAll("/", " | ");
        }
        // Builds the position line from title and address. Both present gives "title | addr", for
        // example "X | A | B". A missing or "null" address gives the title alone, and an empty
        // title with an address gives the address alone.
        if (mentorDetails.getTitle().equals("") || addr == null || addr.equals("null")) {
            if (addr == null || addr.equals("null")) {
                tvMentorPosition.setText(mentorDetails.getTitle());
            } else {
                tvMentorPosition.setText(addr);
            }
        } else {

            tvMentorPosition.setText(mentorDetails.getTitle() + " | " + addr);
        }

        tvMentorStar.setText(String.valueOf(mentorDetails.getScore()));
        imgMentorEvaluateStar.setRating(mentorDetails.getScore());

        String cname = mentorDetails.getCname();
        if (cname != null && !cname.equals("")) {
            String[] s = cname.split(",");
            List<String> strings = Arrays.asList(s);
            initLabel(strings);
        }

        tvMentorIntroduction.setText(mentorDetails.getMotto());
        if (mentorDetails.getAudioIntroduceUrl() != null &&
                !mentorDetails.getAudioIntroduceUrl().equals("")) {
            imgMentorVoice.setVisibility(View.VISIBLE);
            // Unlike the early fill in initBase, the real audio length is passed here along with
            // the URL.
            imgMentorVoice.bindData(mentorDetails.getAudioIntroduceUrl(), mentorDetails.getAudioLength());
        } else {
            imgMentorVoice.setVisibility(View.GONE);
        }

        // 职业持证时间,仅计算年份
        int certifiedYears = 0;
        String jobTime = mentorDetails.getJobTime();
        if (jobTime != null) {
            try {
                certifiedYears = TimeUtils.getNowDateYYYY() - Integer.parseInt(jobTime.substring(0, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Consultation hours are shown with one decimal place, so 12.34 is shown as "12.3".
        initData(mentorDetails.getRealName(),
                String.valueOf(mentorDetails.getReceptionCount()),
                String.format("%.1f", mentorDetails.getConsultationTime()));

        // At most five photos are shown here. The "more" link appears only when there are more
        // than five, and an empty or null list hides the whole album section.
        if (mentorDetails.getPhotoList() != null && !mentorDetails.getPhotoList().isEmpty()) {
            if (mentorDetails.getPhotoList().size() > 5) {
                tvAlbumMore.setVisibility(View.VISIBLE);
                RecyclerUtils.processRefresh(mentorDetails.getPhotoList().subList(0, 5), mentorsAlbumV2Strategy, mentorsAlbumV2Adapter);
            } else {
                RecyclerUtils.processRefresh(mentorDetails.getPhotoList(), mentorsAlbumV2Strategy, mentorsAlbumV2Adapter);
            }
        } else {
            llAlbumContainer.setVisibility(View.GONE);
        }

        setIntroduction(mentorDetails, false);

        if (mentorDetails.getMentorEvaluateList() != null && !mentorDetails.getMentorEvaluateList().isEmpty()) {
            // Exactly three or more reviews shows the "more" link, with the first three listed. So
            // a mentor with exactly three reviews still shows the link.
            if (mentorDetails.getMentorEvaluateList().size() >= 3) {
                tvEvaluateMore.setVisibility(View.VISIBLE);
                RecyclerUtils.processRefresh(mentorDetails.getMentorEvaluateList().subList(0, 3), mentorsEvaluateV2Strategy, mentorsEvaluateV2Adapter);
            } else {
                RecyclerUtils.processRefresh(mentorDetails.getMentorEvaluateList(), mentorsEvaluateV2Strategy, mentorsEvaluateV2Adapter);
            }
        } else {
            llCommentContainer.setVisibility(View.GONE);
        }
        llBgContainer.setBackgroundResource(R.drawable.shape_mentor_details_info_bg);

        // The in-page pour card appears only when pour service is 1. The same card is also hidden
        // by loadPourLayout in pour mode.
        if (mentorDetails.getPouroutService() == 1) {
            loadPourOut(mentorDetails);
        } else {
            pourContainer.setVisibility(View.GONE);
        }
        tvCaseNumber.setText(String.valueOf(mentorDetails.getLongRangeCase()));
        tvRepurchaseNumber.setText(mentorDetails.getRepurchaseRate() + "%");
        tvAverageNumber.setText(String.valueOf(mentorDetails.getAvgConsultationTime()));
        // Overwrites the score text set a few lines above with the good-review count, so this
        // label ends up showing the count.
        tvMentorStar.setText(String.valueOf(mentorDetails.getGoodNumber()));

    }


    /**
     * Fills the pour card: the per-minute price, the minimum minutes, and a call icon that depends
     * on call and online state.
     */
    @SuppressLint("SetTextI18n")
    private void loadPourOut(MentorDetailsInfoBean mentorDetails) {

        if (App.user != null && App.user.isVip()) {
            imgVipIcon.setVisibility(View.VISIBLE);
            // VIP users see the price scaled by discount / 10. For example, a price of 5 with
            // discount 8 gives 5 * 8 / 10.0 = 4.0, formatted to one decimal place.
            pourPrice.setText(FormatUtils.formatKeepOne(mentorDetails.getPouroutPrice() * App.user.getDiscount() / 10.0));
        } else {
            imgVipIcon.setVisibility(View.GONE);
            pourPrice.setText(FormatUtils.formatKeepNull(mentorDetails.getPouroutPrice()));
        }

        pourTime.setText(" /分钟 " + mentorDetails.getPouroutMinTime() + "分钟起");
        // In a call, the in-call icon is shown. Otherwise, with the pour switch on, the call icon
        // shows when online and the offline-pour icon when not. With the switch off, the rest icon
        // shows either way.
        if (mentorDetails.getPhoneStatus() == 1) {
            pourCall.setImageResource(R.drawable.icon_mentor_details_in_call);
        } else {
            if (mentorDetails.getOnline() == 2) {
                pourCall.setImageResource(mentorDetails.getPouroutSwitch() == 1 ? R.drawable.icon_mentor_details_call : R.drawable.icon_mentor_rest);
            } else {
                pourCall.setImageResource(mentorDetails.getPouroutSwitch() == 1 ? R.drawable.icon_pop_pour_offline : R.drawable.icon_mentor_rest);
            }
        }
    }

    /**
     * Rebuilds the introduction list from the details in a fixed order: profile, background,
     * qualifications, specialties, cumulative hours, work history, publications. The first
     * constructor argument selects the row type. Also records the bean in mentorDetails.
     */
    private void setIntroduction(MentorDetailsInfoBean mentorDetails, boolean isMore) {
        this.mentorDetails = mentorDetails;
        List<MentorsIntroductionV2Bean> introductionV2List = new ArrayList<>();

        // 简介
        introductionV2List.add(new MentorsIntroductionV2Bean(0, "简介", FilterHtmlCode.delHTMLTag(mentorDetails.getJobResume().trim())));

        // 从业背景
        StringBuilder data = new StringBuilder();
        // 预备数据
        float tiYanHour = 0;
        // 遍历从业背景
        for (int i = 0; i < mentorDetails.getBackgroundList().size(); i++) {
            BackgroundListV2Bean backgroundListV2Bean = mentorDetails.getBackgroundList().get(i);
            // 解决内容换行问题，最后一行不需要换行
            String s = i == mentorDetails.getBackgroundList().size() - 1 ? "" : "\n";
            if (backgroundListV2Bean.getType() == 1) {
                data.append("接受了 " + backgroundListV2Bean.getHours() + " 小时的督导" + s);
            } else if (backgroundListV2Bean.getType() == 2) {
                data.append("接受了 " + backgroundListV2Bean.getHours() + " 小时的个人体验" + s);
            } else if (backgroundListV2Bean.getType() == 3) {
                // 计入累计时长
                tiYanHour += backgroundListV2Bean.getHours();
            }
        }
        if (!data.toString().equals("")) {
            introductionV2List.add(new MentorsIntroductionV2Bean(1, "从业背景", data.toString()));
        }

        // 资质认证
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < mentorDetails.getQualifications().size(); i++) {
            QualificationsV2Bean qualificationsV2Bean = mentorDetails.getQualifications().get(i);
            // 解决内容换行问题，最后一行不需要换行
            String s = i == mentorDetails.getQualifications().size() - 1 ? "" : "\n";
            content.append(qualificationsV2Bean.getName() + s);
        }
        // 取出导师的图片，目前只取第一个
        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetails.getMentorAptitudePhotos();

        // 数据为空时，不做添加
        if (!content.toString().equals("") && mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            introductionV2List.add(new MentorsIntroductionV2Bean(3, "资质认证", content.toString(), mentorAptitudePhotos.get(0).getUrl()));
        } else if (!content.toString().equals("")) {
            introductionV2List.add(new MentorsIntroductionV2Bean(3, "资质认证", content.toString()));
        } else if (mentorAptitudePhotos != null && !mentorAptitudePhotos.isEmpty()) {
            introductionV2List.add(new MentorsIntroductionV2Bean(3, "资质认证", "", mentorAptitudePhotos.get(0).getUrl()));
        }

        // 擅长领域
        if (mentorDetails.getCname() != null && !mentorDetails.getCname().equals("")) {
            introductionV2List.add(new MentorsIntroductionV2Bean(2, "擅长领域", mentorDetails.getCname()));
        }

        // 累计时长 = 咨询时长 + 背景中类型3的时长
        String s = "累计时长" + String.format("%.1f", mentorDetails.getConsultationTime() + tiYanHour) + "小时";
        introductionV2List.add(new MentorsIntroductionV2Bean(4, "累计个案时长", s));

        // 就职工作经历
        StringBuilder workExperienceText = new StringBuilder();
        // 遍历
        for (int i = 0; i < mentorDetails.getWorkExperiences().size(); i++) {
            WorkExperiencesV2Bean workExperiencesV2Bean = mentorDetails.getWorkExperiences().get(i);
            // Each work line is the formatted start-to-end period followed directly by the
            // position.
            String period = TimeUtils.formatYYYY_MM_2_MM(workExperiencesV2Bean.getStartTime(), workExperiencesV2Bean.getEndTime(), workExperiencesV2Bean.isShowEndNow());
            // 解决内容换行问题，最后一行不需要换行
            String position = workExperiencesV2Bean.getPosition();
            String line = i == mentorDetails.getWorkExperiences().size() - 1 ? period + position : period + position + "\n";
            workExperienceText.append(line);
        }
        // 数据为空时，不做添加
        if (!workExperienceText.toString().equals("")) {
            introductionV2List.add(new MentorsIntroductionV2Bean(6, "就职工作经历", workExperienceText.toString()));
        }

        // 出版物
        StringBuilder publicationText = new StringBuilder();
        // 遍历
        for (int i = 0; i < mentorDetails.getMentorPublicationsList().size(); i++) {
            MentorPublicationsListV2Bean mentorPublicationsListV2Bean = mentorDetails.getMentorPublicationsList().get(i);
            // 转换时间格式
            String releaseDate = TimeUtils.formatYYYY_MM_DD(mentorPublicationsListV2Bean.getReleaseTime());
            // 解决内容换行问题，最后一行不需要换行
            String line;
            if (i == mentorDetails.getMentorPublicationsList().size() - 1) {
                line = releaseDate + "《" + mentorPublicationsListV2Bean.getPublicationName() + "》";
            } else {
                line = releaseDate + "《" + mentorPublicationsListV2Bean.getPublicationName() + "》" + "\n";
            }
            publicationText.append(line);
        }
        // 数据为空时，不做添加
        if (!publicationText.toString().equals("")) {
            introductionV2List.add(new MentorsIntroductionV2Bean(7, "出版物", publicationText.toString()));
        }

        // 判断数据是否超过4条，如果超过则折叠
        if (introductionV2List.size() <= 4) {
            findViewById(R.id.ll_search_more_container).setVisibility(View.GONE);
            RecyclerUtils.processRefresh(introductionV2List, mentorsIntroductionV2Strategy, mentorsIntroductionV2Adapter);
        } else {
            if (!isMore) {
                RecyclerUtils.processRefresh(introductionV2List.subList(0, 4), mentorsIntroductionV2Strategy, mentorsIntroductionV2Adapter);
            } else {
                RecyclerUtils.processRefresh(introductionV2List, mentorsIntroductionV2Strategy, mentorsIntroductionV2Adapter);
            }
        }
    }

    /**
     * Keeps the list for the "more" course screen. More than three courses shows the link with the
     * first three, and a null or empty list hides the course section.
     */
    @Override
    public void setMentorMenu(List<MentorsProgrammeV2Bean> mentorsProgrammeList) {
        programmeList = (ArrayList<MentorsProgrammeV2Bean>) mentorsProgrammeList;
        if (mentorsProgrammeList != null && !mentorsProgrammeList.isEmpty()) {
            if (mentorsProgrammeList.size() > 3) {
                tvProgrammeMore.setVisibility(View.VISIBLE);
                RecyclerUtils.processRefresh(mentorsProgrammeList.subList(0, 3), mentorsProgrammeV2Strategy, mentorsProgrammeV2Adapter);
            } else {
                RecyclerUtils.processRefresh(mentorsProgrammeList, mentorsProgrammeV2Strategy, mentorsProgrammeV2Adapter);
            }
        } else {
            llProgrammeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the service dialog only when the loaded services are valid, otherwise it shows a
     * toast. The dialog's pour callbacks come back here: a pour choice runs pourValid with this
     * screen's own details, and a "ding" goes to the presenter.
     */
    @Override
    public void onLoadMentorService(MentorServiceBean serviceBean) {
        if (serviceBean != null && serviceBean.isValid()) {
            MentorServiceDialog mentorServicePayDialog = new MentorServiceDialog(getContext(), showPourPop);
            mentorServicePayDialog.setMentorServicePourOnClickListener(new MentorServiceDialog.MentorServicePourOnClickListener() {
                @Override
                public void callMentor(String userId, String pourOutPrice) {
                    // The user id and price from the dialog are not used. pourValid reads both
                    // from mentorDetailsInfoBean.
                    pourValid();
                }

                @Override
                public void dingMentor(String mentorId) {
                    mPresenter.dingMentor(mentorId);
                }


            });
            mentorServicePayDialog.setOnMentorServiceSelectedListener(MentorDetailsActivity.this);
            mentorServicePayDialog.setServiceData(serviceBean);
            mentorServicePayDialog.show();
        } else {
            showToast("该咨询师暂时无法下单");
        }
    }

    /**
     * Presenter-driven recharge prompt preset to the given amount. Confirming sends the chosen
     * amount and payment type to the presenter.
     */
    @Override
    public void loadAccountRecharge(String count) {
        AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), count, true);
        dialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
            @Override
            public void onConfirm(int type, String money) {
                showLoadingDialog("");
                dialog.dismiss();
                mPresenter.recharge(money, type);
            }

        });
        dialog.show();
    }

    @Override
    public void onPaySuccess(double money) {
        showToast("您已成功充值 " + money + " 元！");
    }


    /**
     * An empty result hides the whole section. The adapter is still refreshed, so it is left empty
     * rather than holding older items.
     */
    @Override
    public void loadQaList(List<DynamicItemBean> items) {
        if (items.isEmpty()) {
            llQADynamicContainer.setVisibility(View.GONE);
        }
        RecyclerUtils.processRefresh(items, qADynamicStrategy, qADynamicAdapter);
    }

    @Override
    public void loadDynamicList(List<DynamicItemBean> items) {
        if (items.isEmpty()) {
            llDynamicContainer.setVisibility(View.GONE);
        }
        RecyclerUtils.processRefresh(items, dynamicStrategy, dynamicAdapter);
    }

    @Override
    public void loadJournalList(List<GrowthJournalV2Bean> journals) {
        if (journals.isEmpty()) {
            llJournalContainer.setVisibility(View.GONE);
        }
        RecyclerUtils.processRefresh(journals, journalStrategy, journalAdapter);
    }

    /**
     * Adds the mentor's photo, name and user id to the prepared payment data picked in the service
     * dialog, then opens checkout with an order created from the order id and service type.
     */
    @Override
    public void onMentorServiceSelectedConfirm(@NonNull AbsMentorServicePay servicePay) {
        servicePay.getPreparePayData().setMentorPhotoUrl(mentorDetails.getPhotoUrl());
        servicePay.getPreparePayData().setTeacher(mentorDetailsInfoBean.getRealName());
        servicePay.getPreparePayData().setTeacherUserId(mentorDetailsInfoBean.getUserId());
        MentorServicePayOrder payOrder = MentorServicePayOrder.createFromCode(servicePay.getOrderId(), servicePay.getPreparePayData().getType());
        payOrder.setBean(servicePay.getPreparePayData());
        PayForOrderActivity.start(this, payOrder);
    }

    /**
     * Books a course straight from its row. It requires login and loaded details, then copies the
     * course fields into a new pending-order bean and opens checkout.
     */
    @Override
    public void onClickAppointment(int position) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(this);
            return;
        }

        if (mentorDetailsInfoBean == null) {
            return;
        }

        MentorsProgrammeV2Bean mentorsProgrammeV2Bean = mentorsProgrammeV2Adapter.getListItem(position);

        AbsMentorServicePay servicePay = AbsMentorServicePay.create(-1L, 1);

        WaitPayMentorServiceOrderBean waitPayMentorServiceOrderBean = new WaitPayMentorServiceOrderBean();
        waitPayMentorServiceOrderBean.setCategory(mentorsProgrammeV2Bean.getCategory());
        // The discount is stored on a ten-point scale. For example, a unit price of 80 against a
        // market price of 100 gives 80 * 10.0 / 100 = 8.0, kept to one decimal place.
        waitPayMentorServiceOrderBean.setDiscount(Double.parseDouble(FormatUtils.formatKeepOne(mentorsProgrammeV2Bean.getUnitPrice() * 10.0 / mentorsProgrammeV2Bean.getMarketPrice())));
        waitPayMentorServiceOrderBean.setMethod(mentorsProgrammeV2Bean.getMethod());
        waitPayMentorServiceOrderBean.setMethodId(mentorsProgrammeV2Bean.getMethodId());
        waitPayMentorServiceOrderBean.setMentorId(String.valueOf(mentorsProgrammeV2Bean.getMentorId()));
        waitPayMentorServiceOrderBean.setMinTime(mentorsProgrammeV2Bean.getMinTime());
        // Both the minimum time and the ordered times start at the course's minimum time.
        waitPayMentorServiceOrderBean.setTimes(mentorsProgrammeV2Bean.getMinTime());
        waitPayMentorServiceOrderBean.setTeacher(mentorDetailsInfoBean.getRealName());
        waitPayMentorServiceOrderBean.setTeacherUserId(mentorDetailsInfoBean.getUserId());
        waitPayMentorServiceOrderBean.setTitle(mentorsProgrammeV2Bean.getTitle());
        waitPayMentorServiceOrderBean.setType(mentorsProgrammeV2Bean.getType());
        waitPayMentorServiceOrderBean.setUnitPrice(mentorsProgrammeV2Bean.getUnitPrice());
        waitPayMentorServiceOrderBean.setUnitTime(mentorsProgrammeV2Bean.getTime());
        waitPayMentorServiceOrderBean.setMenuId(String.valueOf(mentorsProgrammeV2Bean.getId()));
        waitPayMentorServiceOrderBean.setMarketPrice(mentorsProgrammeV2Bean.getMarketPrice());
        waitPayMentorServiceOrderBean.setMentorPhotoUrl(mentorDetails.getPhotoUrl());

        servicePay.setPreparePayData(waitPayMentorServiceOrderBean);

        MentorServicePayOrder payOrder = MentorServicePayOrder.createFromCode(servicePay.getOrderId(), servicePay.getPreparePayData().getType());
        payOrder.setBean(servicePay.getPreparePayData());
        PayForOrderActivity.start(this, payOrder);
    }

    /**
     * The voice player is a shared singleton, so leaving the screen stops any clip that is still
     * playing and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AudioVoiceHelper.getInstance().isStart()) {
            AudioVoiceHelper.getInstance().stop();
        }
        AudioVoiceHelper.getInstance().release();
    }

    /**
     * Only the "pour_call_mentor_reject" event is handled. It marks the bottom pour bar as unable
     * to connect and clears the selected state of its icon. All other tags are ignored.
     */
    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "pour_call_mentor_reject":
                tvBottomPourStatus.setText("无法连接");
                imgBottomPourStatus.setSelected(false);
                break;
        }
    }

    /**
     * The introduction row shows only the first qualification photo, but tapping it opens a
     * preview of all qualification photos, starting at the first.
     */
    @Override
    public void imageOnClick() {
        List<MentorAptitudePhotosBean> mentorAptitudePhotos = mentorDetails.getMentorAptitudePhotos();
        PhotoAlbumPreview photoAlbum = new PhotoAlbumPreview();

        List<PhotoAlbumPreview.Album> albumList = new ArrayList<>(1);

        photoAlbum.setAlbumList(albumList);

        photoAlbum.setIndex(0);

        for (int i = 0; i < mentorAptitudePhotos.size(); i++) {
            PhotoAlbumPreview.Album album = new PhotoAlbumPreview.Album();
            album.setUrl(mentorAptitudePhotos.get(i).getUrl());
            albumList.add(album);
        }

        PhotoAlbumPreviewActivity.start(this,
                photoAlbum, false);
    }

    /**
     * Layout that setContentView inflates. The bound view ids above come from it.
     */
    @Override
    protected int layoutId() {
        return R.layout.activity_mentor_details_discover;
    }
}
