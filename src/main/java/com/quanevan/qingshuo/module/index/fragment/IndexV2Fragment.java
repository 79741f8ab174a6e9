/*
 * Builds the home screen: a scrolling page of banners, mentor recommendations, online questions,
 * growth station, course, live-room and journal sections, each backed by its own adapter or views.
 * On startup it first paints from one cached IndexV2DataEntry row read through DaoManager, then
 * fires presenter requests whose answers arrive through the View callbacks below. Those callbacks
 * update the views and write banners, dynamics, radios, articles and mentors back into that same
 * row. Scrolling sets the title bar's white opacity, and pull-to-refresh hides the title until the
 * drag or refresh ends. A pending pour order is tracked with an Rx countdown; when it finishes,
 * the pour container is hidden and an "index_pour_show" event carrying false is posted.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.SharePreference;
import com.quanevan.qingshuo.db.entry.IndexV2DataEntry;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.bean.IndexTipBean;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.manager.AgoraManager;
import com.quanevan.qingshuo.module.course.activity.CourseMainActivity;
import com.quanevan.qingshuo.module.course.activity.CoursePackageDetailsActivity;
import com.quanevan.qingshuo.module.course.adapter.IndexCourseStrategy;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailsActivity;
import com.quanevan.qingshuo.module.discover.activity.MentorSearch2Activity;
import com.quanevan.qingshuo.module.discover.bean.PourOutBean;
import com.quanevan.qingshuo.module.discover.bean.PouroutIntention;
import com.quanevan.qingshuo.module.dynamic.fragment.DynamicMessageFragment2;
import com.quanevan.qingshuo.module.dynamic2.activity.DynamicDetailsActivity2;
import com.quanevan.qingshuo.module.index.activity.JournalDetailH5Activity;
import com.quanevan.qingshuo.module.index.activity.JournalIndexActivity;
import com.quanevan.qingshuo.module.index.adapter.GrowthJournalV2Strategy;
import com.quanevan.qingshuo.module.index.adapter.GrowthStationV2Strategy;
import com.quanevan.qingshuo.module.index.adapter.MentorsV2Strategy;
import com.quanevan.qingshuo.module.index.adapter.OnlineQuestionsV2Strategy;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.module.index.bean.OnlineQuestionsV2Bean;
import com.quanevan.qingshuo.module.index.contract.IndexV2Contact;
import com.quanevan.qingshuo.module.index.presenter.IndexV2PresenterImpl;
import com.quanevan.qingshuo.module.live.activity.LiveRoomActivity;
import com.quanevan.qingshuo.module.live.bean.LiveBean;
import com.quanevan.qingshuo.module.live.bean.LiveIndexBean;
import com.quanevan.qingshuo.module.live.fragment.LiveBaseActivity;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.media.activity.RadioActivity;
import com.quanevan.qingshuo.module.pour.activity.PourSelectMentorActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.activity.PublishPourWaitActivity;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.dialog.GetCouponDialog;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.AudioVoiceHelper;
import com.quanevan.qingshuo.utils.BarUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.RoundedImageView32;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.view.jbanner.Indicator;
import com.quanevan.qingshuo.widget.view.jbanner.JBanner;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.zhangxq.refreshlayout.QRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class IndexV2Fragment extends MVPFragment<IndexV2PresenterImpl> implements IndexV2Contact.View, FasterAdapter.OnItemClickListener, JBanner.OnJBannerListener, MentorsV2Strategy.OnItemClickListener, GrowthStationV2Strategy.GrowthStationOnClickListener, QRefreshLayout.OnRefreshListener, QRefreshLayout.OnNestedListener {

    static {
        // Lets AppCompat inflate vector drawables from resources; it runs once when the class
        // loads and the setting applies to the whole process, not just this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Minimum gap in milliseconds between two accepted taps on the growth-station entries in
     * onClicked.
     */
    public static final long TIME_INTERVAL = 1000L;

    @BindView(R.id.swipe_layout)
    QRefreshLayout swipeLayout;
    @BindView(R.id.cover)
    AppCompatImageView cover;

    @BindView(R.id.view_status_bar_index)
    View statusBar;

    @BindView(R.id.tv_make_appointment)
    TUITextView tVMakeAppointment;
    @BindView(R.id.ll_make_appointment)
    TUILinearLayout llMakeAppointment;
    @BindView(R.id.tv_pour_status)
    PFMTextView tvPourStatus;
    @BindView(R.id.tv_pour_user_number)
    TextView tvPourUserNumber;
    @BindView(R.id.ll_pour_container)
    LinearLayout llPoutContainer;

    @BindView(R.id.ll_comment_mentor_container)
    LinearLayout llCommentMentorContainer;
    @BindView(R.id.rv_tutor_recommendation)
    DisableRecyclerView rvTutorRecommendation;
    /**
     * Each strategy is handed, with its section's list and adapter, to
     * RecyclerUtils.processRefresh whenever that section's data changes.
     */
    private MentorsV2Strategy mentorsV2Strategy;
    private FasterAdapter<MentorsV2Bean> mentorsV2Adapter;
    private OnlineQuestionsV2Strategy onlineQuestionsV2Strategy;
    private FasterAdapter<OnlineQuestionsV2Bean> onlineQuestionsV2Adapter;
    @BindView(R.id.ll_online_questions_container)
    LinearLayout llOnlineQuestionsContainer;
    @BindView(R.id.rv_online_questions)
    DisableRecyclerView rvOnlineQuestions;
    private GrowthStationV2Strategy growthStationV2Strategy;
    private FasterAdapter<GrowthStationV2Bean> growthStationV2Adapter;
    @BindView(R.id.ll_growth_station_container)
    LinearLayout llGrowthStationContainer;
    @BindView(R.id.rv_growth_station)
    DisableRecyclerView rvGrowthStation;
    @BindView(R.id.ll_growth_course_container)
    LinearLayout llGrowthCourseContainer;
    @BindView(R.id.rv_growth_course)
    DisableRecyclerView rvGrowthCourse;
    private FasterAdapter<CourseBean> indexCourseV2Adapter;
    @BindView(R.id.img_index_course_banner)
    RoundedImageView courseIndexImg;

    @BindView(R.id.ll_live_broadcast_container)
    LinearLayout llLiveBroadcastContainer;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_live_desc)
    TextView getTvLiveDesc;
    @BindView(R.id.img_live_broadcast)
    RoundedImageView32 imgLiveBroadcast;

    @BindView(R.id.ll_journal_growth_container)
    LinearLayout llJournalGrowthContainer;
    @BindView(R.id.rv_journal_growth)
    DisableRecyclerView rvJournalGrowth;
    private GrowthJournalV2Strategy growthJournalV2Strategy;
    private FasterAdapter<GrowthJournalV2Bean> growthJournalV2Adapter;

    @BindView(R.id.banner_view)
    JBanner bannerView;
    @BindView(R.id.banner_indicator_view)
    PagerIndicatorView bannerIndicatorView;
    @BindView(R.id.btn_search)
    TUITextView btnSearch;
    @BindView(R.id.view_title_divider)
    View viewTitleDivider;

    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    /**
     * Banner height in pixels, set in initBannerAndStatus; scrolling down by this much makes the
     * title bar fully opaque.
     */
    private int titleScrollViewHeight;

    @Override
    protected int layoutId() {
        return R.layout.fragment_index_v2;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When getState is false the cover stays up and the flag is stored; the content is
        // revealed later by loadBaseData finding cached data or by showData. When it is true the
        // cover is hidden at once.
        SharePreference sharePreference = new SharePreference(getContext());
        if (sharePreference.getState()) {
            cover.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            sharePreference.setState();

        }
        // The spacer view takes exactly the status bar height, so the page content starts below
        // the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        swipeLayout.setOnRefreshListener(this);
        tVMakeAppointment.setText(SpannableFactory.create("刚刚 预约了 ").append("百里守约").foregroundResColor(R.color.color_v2_FD7A60).append(" 老师的电话倾述").build());
        // Strategies and adapters must exist before loadBaseData runs, because it feeds the cached
        // lists straight into them.
        mentorsV2Strategy = new MentorsV2Strategy();
        mentorsV2Strategy.setOnItemClickListener(this);
        onlineQuestionsV2Strategy = new OnlineQuestionsV2Strategy();
        growthStationV2Strategy = new GrowthStationV2Strategy();
        growthStationV2Strategy.setGrowthStationOnClickListener(this);
        indexCourseStrategy = new IndexCourseStrategy();
        growthJournalV2Strategy = new GrowthJournalV2Strategy();
        rvTutorRecommendation.setHasFixedSize(true);
        rvTutorRecommendation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTutorRecommendation.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());
        rvOnlineQuestions.setHasFixedSize(true);
        rvOnlineQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOnlineQuestions.addItemDecoration(new LinearDecoration.Builder().build());
        rvGrowthStation.setHasFixedSize(true);
        rvGrowthStation.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGrowthStation.addItemDecoration(new GridItemDecoration.Builder().margin(DensityUtil.DP_12, DensityUtil.DP_12).showLastDivider(true).divider(DensityUtil.DP_12).build());
        rvGrowthCourse.setHasFixedSize(true);
        rvGrowthCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvJournalGrowth.setHasFixedSize(true);
        rvJournalGrowth.setLayoutManager(new LinearLayoutManager(getContext()));
        rvJournalGrowth.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());
        // All five adapters share this fragment as item click listener, and onItemClick tells them
        // apart by reference. Load-more and empty views are turned off for each.
        mentorsV2Adapter = new FasterAdapter.Builder<MentorsV2Bean>().loadMoreEnabled(false).emptyEnabled(false).itemClickListener(this).build();
        onlineQuestionsV2Adapter = new FasterAdapter.Builder<OnlineQuestionsV2Bean>().loadMoreEnabled(false).emptyEnabled(false).itemClickListener(this).build();
        growthStationV2Adapter = new FasterAdapter.Builder<GrowthStationV2Bean>().loadMoreEnabled(false).emptyEnabled(false).itemClickListener(this).build();
        indexCourseV2Adapter = new FasterAdapter.Builder<CourseBean>().loadMoreEnabled(false).emptyEnabled(false).itemClickListener(this).build();
        growthJournalV2Adapter = new FasterAdapter.Builder<GrowthJournalV2Bean>().loadMoreEnabled(false).emptyEnabled(false).itemClickListener(this).build();
        rvTutorRecommendation.setAdapter(mentorsV2Adapter);
        rvOnlineQuestions.setAdapter(onlineQuestionsV2Adapter);
        rvGrowthStation.setAdapter(growthStationV2Adapter);
        rvGrowthCourse.setAdapter(indexCourseV2Adapter);
        rvJournalGrowth.setAdapter(growthJournalV2Adapter);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.baseColor));
        swipeLayout.setOnNestedListener(this);
        // Order matters: the banner is sized and the scroll listener attached before cached data
        // fills the views, and the network requests in getPageData go out last.
        initBannerAndStatus();
        loadBaseData();
        getPageData();
    }

    /**
     * Sends six independent presenter requests; their results come back through the View
     * callbacks. onRefresh repeats only four of them, so coupon and course data are requested just
     * here.
     */
    private void getPageData() {
        mPresenter.initData();
        mPresenter.getCommentTeacher();
        mPresenter.getLiveRoomList();
        mPresenter.getIndexTip();
        mPresenter.getCouponInfo();
        mPresenter.getIndexCourse();
    }

    private void initBannerAndStatus() {
        WindowManager windowManager = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        // Gives the banner a 5:3 shape; integer division truncates before the multiply, so a width
        // of 1080 gives 1080/5 = 216, times 3 = 648 px, and a width of 1082 also gives 648.
        layoutParams.height = layoutParams.width / 5 * 3;
        bannerView.setLayoutParams(layoutParams);
        titleScrollViewHeight = bannerView.getLayoutParams().height;
        // Starts with a fully transparent title background before any scroll happens.
        refreshByScroll(0f);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll offset over banner height is the opacity fraction, e.g. scrollY 324 with
                // a 648 px banner gives 0.5.
                refreshByScroll(scrollY * 1.0f / titleScrollViewHeight);
            }

            @Override
            public void onScrollStateChanged(NestedScrollView nestedScrollView, int scrollState) {

            }
        });
        bannerView.addIndicator(new Indicator() {

            @Override
            public void onPageSelected(int position) {
                if (bannerIndicatorView != null) {
                    bannerIndicatorView.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset) {

            }
        });
        bannerView.setOnJBannerListener(this);
    }

    /**
     * Clamps the fraction to 0..1, scales it to 0..255 and applies it as the alpha of white, e.g.
     * 0.5 gives alpha 127 and 1.7 clamps to 1, giving 255. Returning early when the current
     * ColorDrawable already holds that colour skips the background and divider updates on every
     * repeated scroll tick.
     */
    private void refreshByScroll(float scaleAlpha) {
        scaleAlpha = Math.max(Math.min(scaleAlpha, 1), 0);
        int newAlpha = (int) (scaleAlpha * 255);
        int argb = Color.argb(newAlpha, 255, 255, 255);
        if (titleLayout.getBackground() != null && titleLayout.getBackground() instanceof ColorDrawable) {
            ColorDrawable background = (ColorDrawable) titleLayout.getBackground();
            if (background.getColor() == argb) {
                return;
            }
        }
        // The divider shows only at full opacity, once the page has scrolled at least one full
        // banner height.
        viewTitleDivider.setVisibility(scaleAlpha == 1 ? View.VISIBLE : View.INVISIBLE);
        titleLayout.setBackgroundColor(argb);
    }

    /**
     * Time of the last accepted growth-station tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    @OnClick({R.id.btn_search, R.id.tv_wanna_question, R.id.tv_online_show, R.id.tv_growth_station, R.id.tv_growth_station_more, R.id.tv_growth_course, R.id.tv_journal_growth_more, R.id.tv_online_question, R.id.rl_live_broadcast, R.id.tv_tutor_recommendation_more, R.id.tv_live_broadcast_more, R.id.tv_online_questions_more, R.id.img_index_course_banner, R.id.rl_pour_container, R.id.tv_pour_out, R.id.img_pour_btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wanna_question:
            case R.id.tv_online_question:
                // Without login the login screen opens and the break leaves the switch, so the
                // question screen is not opened.
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    break;
                }
                DynamicMessageFragment2.startSelf(getActivity(), 1);
                break;
            case R.id.btn_search:
                IntentUtils.gotoActivity(getActivity(), MentorSearch2Activity.class, true);
                break;
            case R.id.tv_tutor_recommendation_more:
                MentorListFragment2.startSelf(getActivity());
                break;
            case R.id.tv_online_questions_more:
                DynamicMessageFragment2.startSelf(getActivity(), 1);
                break;
            case R.id.tv_growth_course:
            case R.id.tv_pour_out:
                // courseStatus hands back a token string, stored on App.user as "Bearer " plus the
                // token before CourseMainActivity opens, so the new authorization is in place when
                // that screen starts.
                mPresenter.courseStatus(new Callback<String>() {
                    @Override
                    public void call(String result) {
                        App.user.setAuthorization("Bearer " + result);
                        IntentUtils.gotoActivity(getActivity(), CourseMainActivity.class, true);
                    }
                });
                break;
            case R.id.img_pour_btn:
                pourHandler();
                break;
            case R.id.tv_journal_growth_more:
                IntentUtils.gotoActivity(getActivity(), JournalIndexActivity.class, true);
                break;
            case R.id.tv_live_broadcast_more:
            case R.id.tv_online_show:
                LiveBaseActivity.startSelf(getActivity());
                break;
            case R.id.tv_growth_station:
            case R.id.tv_growth_station_more:
                // Debounce: a tap counts only if more than 1000 ms have passed since the last
                // accepted one, e.g. taps at t, t+500 and t+1200 open the radio screen at t and
                // t+1200; the ignored tap does not move mLastClickTime.
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = currentTimeMillis;
                    IntentUtils.gotoActivity(getActivity(), RadioActivity.class, true);
                }
                break;
            case R.id.rl_live_broadcast:
                // An active call config blocks entering a live room and shows a wait message;
                // return ends the handler there.
                if (AgoraManager.getChatConfig() != null) {
                    showToast(getString(R.string.in_call_wait));
                    return;
                }
                // liveIndexBean is filled by showLiveRoom; before that, or when it has no records,
                // the tap does nothing.
                if (liveIndexBean == null || liveIndexBean.getData() == null ||
                        liveIndexBean.getData().getRecords() == null || liveIndexBean.getData().getRecords().isEmpty()) {
                    return;
                }
                LiveBean item = liveIndexBean.getData().getRecords().get(0);
                // Enters the first record's room; createId must be a decimal number string, or
                // Long.parseLong throws NumberFormatException.
                LiveRoomActivity.enterRoom(getActivity(), Long.parseLong(item.getCreateId()), item.getLiveRoomId());
                break;
            case R.id.img_index_course_banner:
                if (!App.isLoggedIn()) {
                    LoginActivity.requireSelf(getActivity());
                    break;
                }
                // courseBaseBean is set by showIndexCourse; while it is null the banner tap does
                // nothing. Its first subject is the same course whose cover that method loads into
                // this banner.
                if (courseBaseBean != null) {
                    CourseBean courseBean = courseBaseBean.getSubjects().get(0);
                    mPresenter.courseStatus(new Callback<String>() {
                        @Override
                        public void call(String result) {
                            App.user.setAuthorization("Bearer " + result);
                            CoursePackageDetailsActivity.startSelf(getActivity(), courseBean);
                        }
                    });
                }

                break;
            case R.id.rl_pour_container:
                PublishPourActivity.startSelf(getActivity(), false);
                break;
            default:
                break;
        }
    }

    private void pourHandler() {
        // The container is hidden before the fetch, so it stays hidden whatever the result;
        // loadPourInfo or onFragmentResume decide later whether it shows again.
        llPoutContainer.setVisibility(View.GONE);
        mPresenter.getPourInfoCallBack(new Callback<PourOutBean>() {
            @Override
            public void call(PourOutBean pourOutBean) {

                // Routes by intention status: 0 goes to mentor selection when signCount is above
                // 0, otherwise to the wait screen; 1 or 7 go to mentor selection; any other status
                // opens nothing. With no order, only a toast is shown.
                if (pourOutBean.isHasPourout()) {
                    PublishPourDetailsBean detailsBean = new PublishPourDetailsBean();
                    // getPouroutIntention must be non-null whenever isHasPourout is true, since
                    // its fields are read here without a check.
                    PouroutIntention pouroutIntention = pourOutBean.getPouroutIntention();
                    detailsBean.setId(pouroutIntention.getId());
                    detailsBean.setConsultationId(pouroutIntention.getConsultationId());
                    detailsBean.setCountdown(pouroutIntention.getCountdown());
                    detailsBean.setPrice(pouroutIntention.getPrice());
                    detailsBean.setIntentionStatus(pouroutIntention.getIntentionStatus());
                    // A free time of 0 is passed on as -1; any other value is passed unchanged,
                    // e.g. 15 stays 15.
                    int freeTime = pouroutIntention.getFreeTime() == 0 ? -1 : pouroutIntention.getFreeTime();
                    if (pouroutIntention.getIntentionStatus() == 0) {
                        if (pourOutBean.getSignCount() > 0) {
                            PourSelectMentorActivity.startSelf(getActivity(), detailsBean, "0", freeTime);
                        } else {
                            PublishPourWaitActivity.startSelf(getActivity(), detailsBean, freeTime);
                        }
                    } else if (pouroutIntention.getIntentionStatus() == 1 || pouroutIntention.getIntentionStatus() == 7) {
                        PourSelectMentorActivity.startSelf(getActivity(), detailsBean, "0", freeTime);
                    }
                } else {
                    showToast("该订单已被取消或已超时，请重新下单!");
                }
            }
        });
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View itemView, int position) {
        if (adapter == mentorsV2Adapter) {
            MentorsV2Bean item = mentorsV2Adapter.getListItem(position);
            MentorDetailsActivity.startSelf(getActivity(), item, String.valueOf(item.getUserId()));
        } else if (adapter == onlineQuestionsV2Adapter) {
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(getActivity());
                return;
            }
            DynamicDetailsActivity2.startSelf(Objects.requireNonNull(getActivity()), onlineQuestionsV2Adapter.getListItem(position).getId());
        } else if (adapter == indexCourseV2Adapter) {
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(getActivity());
                return;
            }
            if (courseBaseBean != null) {
                // Course taps need login and a loaded courseBaseBean; position is captured, so the
                // course is read from the adapter only when the token callback runs.
                mPresenter.courseStatus(new Callback<String>() {
                    @Override
                    public void call(String result) {
                        App.user.setAuthorization("Bearer " + result);
                        CoursePackageDetailsActivity.startSelf(Objects.requireNonNull(getActivity()), indexCourseV2Adapter.getListItem(position));
                    }
                });
            }
        } else if (adapter == growthJournalV2Adapter) {
            GrowthJournalV2Bean item = growthJournalV2Adapter.getListItem(position);
            JournalDetailH5Activity.startSelf(getActivity(), item, item.getId());
        }

    }

    @Override
    public void onBannerLoad(ImageView targetView, int position) {
        BannerListV2Bean bannerListV2Bean = (BannerListV2Bean) bannerView.getBannerList().get(position);

        GlideApp.with(this).load(GlideUtils.getCropUrl(bannerListV2Bean.getImgSource(), targetView))
                .error(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.dark_eaeaea)))
                .into(targetView);
    }

    @Override
    public void onBannerClick(int position) {
        BannerListV2Bean bannerListV2Bean = (BannerListV2Bean) bannerView.getBannerList().get(position);
        // A jumpUrl of "subject" marks a course banner, handled like the course entry in onClicked
        // after login; any other value opens as a web page. jumpUrl must be non-null, since equals
        // is called on it.
        if (bannerListV2Bean.getJumpUrl().equals("subject")) {
            if (!App.isLoggedIn()) {
                LoginActivity.requireSelf(getActivity());
            } else {
                IndexV2Fragment that = this;
                mPresenter.courseStatus(result -> {
                    App.user.setAuthorization("Bearer " + result);
                    IntentUtils.gotoActivity(that.getActivity(), CourseMainActivity.class, true);
                });
            }
        } else {
            WebActivity.startSelf(getActivity(), null, bannerListV2Bean.getJumpUrl());
        }
    }




    @Override
    public void onAvatarClick(MentorsV2Bean bean) {
        MentorDetailsActivity.startSelf(getActivity(), bean, String.valueOf(bean.getUserId()));
    }

    @Override
    public void onChatClick(MentorsV2Bean bean) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(getActivity());
            return;
        }
        FaceMentorChatActivity.startSelf(getActivity(), bean.getImAccount());
    }

    @Override
    public void onChatPourClick(MentorsV2Bean bean) {
        // Unlike onChatClick, no login check happens before this chat opens; the extra 1 is passed
        // through to the chat screen.
        FaceMentorChatActivity.startSelf(getActivity(), bean.getImAccount(), 1);
    }

    @Override
    public void onStarClick(MentorsV2Bean bean) {
        MentorDetailsActivity.startSelf(getActivity(), bean, String.valueOf(bean.getUserId()));
    }

    @SuppressLint("SetTextI18n")
    private void loadBaseData() {
        Random random = new Random();
        // Yields a count from 20000 to 50000: nextInt gives 0..49999, modulo 30001 folds that into
        // 0..30000, then 20000 is added, e.g. 40000 becomes 9999 and then 29999.
        int i = random.nextInt(50000) % (50000 - 20000 + 1) + 20000;
        tvPourUserNumber.setText(i + "人正在倾诉");
        IndexV2DataEntry indexV2DataEntry = null;
        try {
            // limit(1).unique() returns the single cached row or null. Only SQLiteException is
            // caught, so a database error just skips the cached paint and the page waits for
            // network data.
            indexV2DataEntry = DaoManager.getInstance().getIndexV2DataEntryDao().queryBuilder().limit(1).build().unique();
            if (indexV2DataEntry != null) {
                // On first launch the cover is still visible; finding cached data is enough to
                // reveal the content.
                if (cover.getVisibility() == View.VISIBLE) {
                    cover.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                }
                // Each section is filled only when its cached list is non-empty; null or empty
                // lists leave that adapter untouched.
                if (indexV2DataEntry.getBanners() != null && !indexV2DataEntry.getBanners().isEmpty()) {
                    bannerIndicatorView.setPager(indexV2DataEntry.getBanners().size());
                    bannerView.setBannerList(indexV2DataEntry.getBanners());
                }
                if (indexV2DataEntry.getDynamics() != null && !indexV2DataEntry.getDynamics().isEmpty()) {
                    RecyclerUtils.processRefresh(indexV2DataEntry.getDynamics(), onlineQuestionsV2Strategy, onlineQuestionsV2Adapter);
                }
                if (indexV2DataEntry.getAnchorRadios() != null && !indexV2DataEntry.getAnchorRadios().isEmpty()) {
                    RecyclerUtils.processRefresh(indexV2DataEntry.getAnchorRadios(), growthStationV2Strategy, growthStationV2Adapter);
                }
                if (indexV2DataEntry.getArticles() != null && !indexV2DataEntry.getArticles().isEmpty()) {
                    RecyclerUtils.processRefresh(indexV2DataEntry.getArticles(), growthJournalV2Strategy, growthJournalV2Adapter);
                }
                if (indexV2DataEntry.getMentorsV2BeanList() != null && !indexV2DataEntry.getMentorsV2BeanList().isEmpty()) {
                    RecyclerUtils.processRefresh(indexV2DataEntry.getMentorsV2BeanList(), mentorsV2Strategy, mentorsV2Adapter);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showData(IndexV2DataBean result) {
        // Stops the refresh spinner and shows the title, which onRefresh hid. The four lists
        // overwrite their fields in the cached row while the mentor list stored by
        // showCommentTeacher is kept, and insertOrReplace writes the row whether it was loaded or
        // newly created.
        swipeLayout.setRefreshing(false);
        titleLayout.setVisibility(View.VISIBLE);
        IndexV2DataEntry indexV2DataEntry = DaoManager.getInstance().getIndexV2DataEntryDao().queryBuilder().limit(1).build().unique();
        if (indexV2DataEntry == null) {
            indexV2DataEntry = new IndexV2DataEntry();
        }
        indexV2DataEntry.setBanners(result.getBanners());
        indexV2DataEntry.setDynamics(result.getDynamics());
        indexV2DataEntry.setAnchorRadios(result.getAnchorRadios());
        indexV2DataEntry.setArticles(result.getArticles());
        DaoManager.getInstance().getIndexV2DataEntryDao().insertOrReplace(indexV2DataEntry);
        if (cover.getVisibility() == View.VISIBLE) {
            cover.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
        // Banners are applied only when result.getBanners() is non-null.
        if (result.getBanners() != null) {
            // An empty but non-null list still reaches both calls, with a page count of zero.
            bannerIndicatorView.setPager(result.getBanners().size());
            bannerView.setBannerList(result.getBanners());
        }
        // Null or empty dynamics or articles hide their section's container instead of refreshing
        // its adapter.
        if (result.getDynamics() != null && !result.getDynamics().isEmpty()) {
            RecyclerUtils.processRefresh(result.getDynamics(), onlineQuestionsV2Strategy, onlineQuestionsV2Adapter);
        } else {
            llOnlineQuestionsContainer.setVisibility(View.GONE);
        }
        if (result.getArticles() != null && !result.getArticles().isEmpty()) {
            RecyclerUtils.processRefresh(result.getArticles(), growthJournalV2Strategy, growthJournalV2Adapter);
        } else {
            llJournalGrowthContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCommentTeacher(List<MentorsV2Bean> mentorsV2BeanList) {
        // A non-empty list is written into the same cached row, keeping its other lists, then
        // shown; a null or empty list hides the mentor section.
        if (mentorsV2BeanList != null && !mentorsV2BeanList.isEmpty()) {
            IndexV2DataEntry indexV2DataEntry = DaoManager.getInstance().getIndexV2DataEntryDao().queryBuilder().limit(1).build().unique();
            if (indexV2DataEntry == null) {
                indexV2DataEntry = new IndexV2DataEntry();
            }
            indexV2DataEntry.setMentorsV2BeanList(mentorsV2BeanList);
            DaoManager.getInstance().getIndexV2DataEntryDao().insertOrReplace(indexV2DataEntry);
            RecyclerUtils.processRefresh(mentorsV2BeanList, mentorsV2Strategy, mentorsV2Adapter);
        } else {
            llCommentMentorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Last live-room response, read by the rl_live_broadcast tap to choose which room to enter.
     */
    private LiveIndexBean liveIndexBean;

    @SuppressLint("SetTextI18n")
    @Override
    public void showLiveRoom(LiveIndexBean bean) {
        // Stored before the check, so a later tap sees the latest reply even when it is empty.
        // bean itself must be non-null; only the first record is displayed.
        this.liveIndexBean = bean;
        if (bean.getData() == null || bean.getData().getRecords() == null || bean.getData().getRecords().isEmpty()) {
            llLiveBroadcastContainer.setVisibility(View.GONE);
        } else {
            GlideApp.with(Objects.requireNonNull(getContext())).load(bean.getData().getRecords().get(0).getLiveCoverImage())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .into(imgLiveBroadcast);
            tvLiveTitle.setText(bean.getData().getRecords().get(0).getLiveTitle());
            getTvLiveDesc.setText(bean.getData().getRecords().get(0).getUserName() + " - 正在直播，快去看看吧！");
            llLiveBroadcastContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIndexTip(IndexTipBean bean) {
        // Only a null tip hides the appointment row; a non-null tip leaves the row and the text
        // set in onViewCreated as they are.
        if (bean == null) {
            llMakeAppointment.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadCouponInfo(CouponItem bean) {
        // A null item means no coupon; each non-null item shows a new dialog, whose use-now action
        // opens the publish screen.
        if (bean != null) {
            GetCouponDialog getCouponDialog = new GetCouponDialog(getContext(), bean);
            getCouponDialog.setGetCouponOnClickListener(new GetCouponDialog.GetCouponOnClickListener() {
                @Override
                public void onUsedNow() {
                    PublishPourActivity.startSelf(getActivity(), false);
                }

                @Override
                public void onGetCoupon(String id) {
                }
            });
            getCouponDialog.show();
        }
    }

    @Override
    public void loadPourInfo(PourOutBean pourOutBean) {
        // Other listeners get the pending flag first, then the container follows it. With no order
        // any running countdown is cancelled; otherwise startCountDown restarts it from the
        // order's values.
        EventHelper.post("index_pour_show", pourOutBean.isHasPourout());
        llPoutContainer.setVisibility(pourOutBean.isHasPourout() ? View.VISIBLE : View.GONE);
        if (!pourOutBean.isHasPourout()) {
            cancelRoomCountDown();
            return;
        }
        startCountDown(pourOutBean);
        if (pourOutBean.getPouroutIntention() == null) {
            return;
        }
        // Statuses 0, 1 and 7 set the status text; any other status keeps whatever text was shown
        // before.
        int intentionStatus = pourOutBean.getPouroutIntention().getIntentionStatus();
        if (intentionStatus == 0) {
            tvPourStatus.setText("正在为您匹配咨询师");
            if (pourOutBean.getSignCount() > 0) {
                tvPourStatus.setText("正在为您匹配咨询师");
            }
        } else if (intentionStatus == 1 || intentionStatus == 7) {
            tvPourStatus.setText("正在为您匹配咨询师");
        }
    }

    @Override
    public void showIndexCourse(List<CourseBaseBean> state) {
        if (!state.isEmpty()) {
            llGrowthCourseContainer.setVisibility(View.VISIBLE);
            courseBaseBean = state.get(0);
            Glide.with(this).load(courseBaseBean.getSubjects().get(0).getCover()).into(courseIndexImg);
            List<CourseBean> records = new ArrayList<>();
            for (CourseBean courseBean : courseBaseBean.getSubjects()) {
                if (courseBean.getApp() == 0) {
                    records.add(courseBean);
                }
            }
            RecyclerUtils.processRefresh(records, indexCourseStrategy, indexCourseV2Adapter);
        } else {
            llGrowthCourseContainer.setVisibility(View.GONE);
        }

    }




    /**
     * First course group from showIndexCourse; banner and grid taps read it and do nothing while
     * it is null.
     */
    private CourseBaseBean courseBaseBean;
    /**
     * Created in onViewCreated, then used by showIndexCourse to refresh the course grid.
     */
    private IndexCourseStrategy indexCourseStrategy;



    @Override
    public void onClickGrowthStationPlay(GrowthStationV2Bean item) {
        // Opens the radio album for the tapped item; the -1 and true are passed through unchanged.
        MediaPlayActivity.startRadioAlbumRecord(getActivity(), item.getId(), -1, true);
    }

    @Override
    public void onRefresh() {
        titleLayout.setVisibility(View.GONE);
        AudioVoiceHelper.getInstance().stop();
        mPresenter.initData();
        mPresenter.getLiveRoomList();
        mPresenter.getCommentTeacher();
        mPresenter.getIndexTip();
    }

    @Override
    public void startRefresh(boolean state) {
        swipeLayout.setRefreshing(state);
    }

    @Override
    public void onFragmentPause() {
        AudioVoiceHelper.getInstance().stop();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mPresenter.getPourInfo();
        if (!App.isLoggedIn()) {
            EventHelper.post("index_pour_show", false);
            llPoutContainer.setVisibility(View.GONE);
        }
        if (getUserVisibleHint()) {
            visibleToUserNum++;
            mPresenter.getLiveRoomList();
            if (visibleToUserNum == 6) {
                mPresenter.getCommentTeacher();
                visibleToUserNum = 0;
            }
        }
    }

    @Override
    public boolean visibleObserverEnabled() {
        return true;
    }

    /**
     * Counts visible resumes since the last mentor reload; onFragmentResume resets it to 0.
     */
    private int visibleToUserNum = 0;

    @Override
    public void onNested(View target, int l, int t, int oldl, int oldt) {
        if (oldt < 0) {
            titleLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStopNested(boolean refreshing) {
        if (swipeLayout == null || swipeLayout.isRefreshing()) {
            return;
        }
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handle of the current countdown, set in onSubscribe and disposed when restarting or
     * cancelling. It stays non-null once any countdown has started, which cancelRoomCountDown
     * needs before it hides anything.
     */
    private Disposable mCountDownDisposable;

    private void startCountDown(PourOutBean pourOutBean) {
        // Any earlier countdown is disposed first, so only one runs at a time.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        if (pourOutBean.getPouroutIntention() == null) {
            return;
        }

        PouroutIntention pouroutIntention = pourOutBean.getPouroutIntention();
        // Uses countdown when positive, else mentorCountdown when positive, e.g. countdown 0 and
        // mentorCountdown 90 give 90 seconds. If neither is positive the container is hidden at
        // once and no timer starts.
        int time = 0;
        if (pouroutIntention.getCountdown() > 0) {
            time = pouroutIntention.getCountdown();
        } else if (pouroutIntention.getMentorCountdown() > 0) {
            time = pouroutIntention.getMentorCountdown();
        }
        if (time <= 0) {
            EventHelper.post("index_pour_show", false);
            llPoutContainer.setVisibility(View.GONE);
            return;
        }
        int finalTime = time;
        // intervalRange emits 1 through time, the first after one second and then once per second,
        // so 90 completes after about 90 seconds.
        Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS).
                compose(new AsyncCall<>()).
                compose(bindOnDestroy()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCountDownDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Ticks are only logged; the views do not change on each second.
                Logger.e("首页倒计时 ----" + finalTime + "--执行时间--" + aLong);
            }

            @Override
            public void onError(Throwable e) {
                cancelRoomCountDown();
            }

            @Override
            public void onComplete() {
                // Completion means the time ran out; the container is hidden and the false flag is
                // posted.
                cancelRoomCountDown();
            }
        });
    }

    private void cancelRoomCountDown() {
        // Does nothing until a countdown has subscribed at least once; after that each call
        // disposes the handle, which has no effect if already disposed, and hides the pour
        // container.
        if (mCountDownDisposable != null) {
            mCountDownDisposable.dispose();
            EventHelper.post("index_pour_show", false);
            llPoutContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void onEventReceived(Event<?> event) {
        // A "show_pour_sign" event reruns pourHandler, which hides the container and routes by the
        // order's current status.
        if (event.tag.equals("show_pour_sign")) {
            pourHandler();
        }
    }
}
