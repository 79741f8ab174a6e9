/*
 * Builds the home screen from a cached local row plus fresh presenter results, and routes taps
 * from its sections to other activities. onViewCreated first paints whatever HomeIndexData row the
 * database holds, then initData asks the presenter for heart records, heart status, courses, index
 * data and journals. Each result arrives through a show* callback that renders its section and,
 * for index data, courses and journals, writes back into that same single cached row. A Handler
 * runs heartPollTask every 3 seconds while the heart status is open and the app is in the
 * foreground, and onDestroyView cancels it. Bus events, coupon requests and login checks drive the
 * coupon panels and full refreshes.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.assessment.activity.AssessmentMainActivity;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.course.activity.CourseMainActivity;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.dynamic.activity.DynamicMessageActivity;
import com.quanevan.qingshuo.module.dynamic.activity.ReleaseTopicActivity;
import com.quanevan.qingshuo.module.heart.activity.HeartMainActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.index.bean.BannerListV2Bean;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.dialog.RegisterGiftDialog;
import com.quanevan.qingshuo.module.index.view.IndexAssessView;
import com.quanevan.qingshuo.module.index.view.IndexCouponAnimView;
import com.quanevan.qingshuo.module.index.view.IndexCourseView;
import com.quanevan.qingshuo.module.index.view.IndexHeartPourView;
import com.quanevan.qingshuo.module.index.view.IndexJournalView;
import com.quanevan.qingshuo.module.index.view.IndexMeditationView;
import com.quanevan.qingshuo.module.index.view.IndexOnLineQuestionView;
import com.quanevan.qingshuo.module.index.view.IndexPourOutView;
import com.quanevan.qingshuo.module.index.view.IndexReCommendMentorView;
import com.quanevan.qingshuo.module.meditation.activity.MeditationActivity;
import com.quanevan.qingshuo.module.meditation.bean.MeditationIndex;
import com.quanevan.qingshuo.module.pour.activity.PublishPourActivity;
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.widget.view.jbanner.JBanner;
import com.quanevan.qingshuo.view.tui.PFTUITextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.zhangxq.refreshlayout.QRefreshLayout;

import app.heart.presenter.DatabaseManager;
import app.data.PrivacyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.config.HomeIndexData;
import app.contract.HeartIndexContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import player.PlayerManager;
import app.presenter.IndexPresenter;
import app.ui.ResultCallback;
import app.util.ActivityNavigator;
import app.util.AudioPlayer;
import app.util.JumpHelper;
import app.widget.pager.PagerScrollListener;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Acts as the presenter's view, as the JBanner listener (onItemClick and bindImage), and as the
 * pull-to-refresh and nested-scroll listener of the same QRefreshLayout.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class IndexFragment extends MVPFragment<IndexPresenter> implements HeartIndexContract.HeartIndexView, JBanner.BannerListener, QRefreshLayout.OnRefreshListener, QRefreshLayout.OnNestedListener {
    // Starts hidden behind cover; it is revealed when privacy is agreed or when cached or fresh
    // index data first arrives, and its spinner is driven by showLoading, onRefresh events and
    // showIndexData.
    @BindView(R.id.swipe_layout)
    QRefreshLayout swipeLayout;
    @BindView(R.id.banner_view)
    JBanner bannerView;
    @BindView(R.id.ll_meditation_container)
    IndexMeditationView llMeditationContainer;
    @BindView(R.id.ll_assess_container)
    IndexAssessView llAssessContainer;
    @BindView(R.id.ll_online_questions_container)
    IndexOnLineQuestionView llOnlineQuestionsContainer;
    @BindView(R.id.ll_comment_mentor_container)
    IndexReCommendMentorView llCommentMentorContainer;
    @BindView(R.id.ll_growth_course_container)
    IndexCourseView llGrowthCourseContainer;
    @BindView(R.id.ll_heart_pour_empty_container)
    LinearLayout llHeartEmptyContainer;
    @BindView(R.id.banner_indicator_view)
    PagerIndicatorView bannerIndicatorView;
    // Placeholder shown over the content; every place that hides it also makes swipeLayout visible
    // in the same step.
    @BindView(R.id.cover)
    AppCompatImageView cover;
    @BindView(R.id.index_heart_pour_view)
    IndexHeartPourView indexHeartPourView;
    @BindView(R.id.ll_journal_growth_container)
    IndexJournalView llJournalGrowthContainer;
    // Its text comes only from showMessage.
    @BindView(R.id.tv_down_time)
    PFTUITextView tvDownTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_open_switch)
    TUITextView tvOpenSwitch;
    // Floating coupon view, hidden after a gift is claimed, on the get_coupon_end event, or when a
    // coupon list comes back null or empty.
    @BindView(R.id.img_get_coupon)
    IndexCouponAnimView imgGetCoupon;
    // Shown only while the online-questions section is at least partly on screen; see
    // updateSolutionVisibility.
    @BindView(R.id.img_solution)
    ImageView imgSolution;
    @BindView(R.id.ll_pourout_container)
    IndexPourOutView llPoutContainer;
    @BindView(R.id.tv_meditation)
    TUITextView tvMeditation;
    @BindView(R.id.tv_online_question)
    TUITextView tvQuestion;
    @BindView(R.id.tv_heart)
    TUITextView tvHeart;
    @BindView(R.id.tv_course)
    TUITextView tvCourse;
    // This panel and rlCouponReceived are both reset by showCouponState, which then shows at most
    // one of them.
    @BindView(R.id.rl_coupon_un_received)
    RelativeLayout rlCouponUnReceived;
    @BindView(R.id.rl_coupon_received)
    RelativeLayout rlCouponReceived;
    @BindView(R.id.tv_time)
    TextView tvTime;
    // Scroll position is reset to the top on refresh events, and its scroll listener is attached
    // at the end of onViewCreated.
    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;

    // Re-posts itself every 3 seconds while the app is in the foreground.
    public Runnable heartPollTask = new Runnable() {
        @Override
        public void run() {
            if (isDelay) {
                presenter.loadHeartRecordPair();
            }
            if (isForeground) {
                handler.postDelayed(this, 3000);
            }
        }
    };

    // Callback for loadHeartStatus. A status of 1 loads the record pair at once, shows the pour
    // view and restarts polling. Any other status shows the empty container and loads pour-out
    // data using the remaining time; the remind switch is updated in both cases.
    private void updateHeartStatus(HeartOpenStatus heartOpenStatus) {
        tvOpenSwitch.setSelected(heartOpenStatus.getRemind());
        if (heartOpenStatus.getStatus() == 1) {
            presenter.loadHeartRecordPair();
            llHeartEmptyContainer.setVisibility(View.GONE);
            indexHeartPourView.setVisibility(View.VISIBLE);
            // Removing before posting means repeated status callbacks leave only one pending copy
            // of the task from this path, instead of stacking several 3-second loops.
            handler.removeCallbacks(heartPollTask);
            handler.postDelayed(heartPollTask, 3000);
        } else {
            llHeartEmptyContainer.setVisibility(View.VISIBLE);
            indexHeartPourView.setVisibility(View.GONE);
            presenter.loadPourOut(heartOpenStatus.getRemainTime());
        }
    }

    // Callback for presenter.requestMessage; the token is stored with a "Bearer " prefix (token
    // "abc" becomes "Bearer abc") before CourseMainActivity is opened.
    private void openCourseWithToken(String token) {
        App.user.setAuthorization("Bearer " + token);
        ActivityNavigator.openActivityFromRight(getHostActivity(), CourseMainActivity.class, true);
    }

    // Callback for switchRemind; the switch changes only when this result arrives, not at tap
    // time.
    private void updateRemindSwitch(Boolean remind) {
        tvOpenSwitch.setSelected(remind);
    }

    // Scroll listener whose scroll arguments are unused. getHitRect fills the rect, then
    // getLocalVisibleRect overwrites it and returns true if any part of the questions container is
    // visible, which decides whether the solution button shows.
    private void updateSolutionVisibility(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        llOnlineQuestionsContainer.getHitRect(scrollBounds);
        if (llOnlineQuestionsContainer.getLocalVisibleRect(scrollBounds)) {
            imgSolution.setVisibility(View.VISIBLE);
        } else {
            imgSolution.setVisibility(View.GONE);
        }
    }

    // Stops the shared audio player so playback started from this screen ends when the fragment
    // leaves view.
    @Override
    public void onInvisible() {
        AudioPlayer.getInstance().stop();
    }

    // Meditation data reloads on every visible call. Signed-out users get the pour-out section
    // hidden, and a false value is posted under the index_pour_show event.
    @Override
    public void onVisible() {
        super.onVisible();
        presenter.loadMeditation();
        if (!App.isLoggedIn()) {
            EventPoster.post("index_pour_show", false);
            llPoutContainer.setVisibility(View.GONE);
        }
        // Reload heart records on every sixth visible call.
        if (isVisibleNow() && ++refreshCounter == 6) {
            // Because && short-circuits, the counter advances only when isVisibleNow() is true.
            // Five such calls leave it at 5; the sixth reaches 6, loads the records and resets it
            // to 0.
            presenter.loadHeartRecords();
            refreshCounter = 0;
        }
    }

    // Used only by onVisible's every-sixth-call reload.
    public int refreshCounter = 0;

    @Override
    public void showIndexData(IndexV2DataBean indexV2DataBean) {
        swipeLayout.setRefreshing(false);
        // limit(1) with unique() reads at most the first row; an empty table gives null, so a new
        // row is created and inserted.
        HomeIndexData homeIndexData = DatabaseManager.getInstance().getHomeIndexDao().queryBuilder().limit(1).build().unique();
        if (homeIndexData == null) {
            homeIndexData = new HomeIndexData();
        }
        homeIndexData.setBanners(indexV2DataBean.getBanners());
        homeIndexData.setQuestions(indexV2DataBean.getDynamics());
        homeIndexData.setMentors(indexV2DataBean.getAppMentorList());
        DatabaseManager.getInstance().getHomeIndexDao().insertOrReplace(homeIndexData);
        // Banners are applied only when the response carries a banner list.
        if (indexV2DataBean.getBanners() != null) {
            bannerIndicatorView.setPager(indexV2DataBean.getBanners().size());
            bannerView.setBannerList(indexV2DataBean.getBanners());
        }
        // Questions are hidden when the list is null or empty; only the hide path sets visibility
        // here, unlike the mentor branch below, which sets both states.
        if (indexV2DataBean.getDynamics() != null && !indexV2DataBean.getDynamics().isEmpty()) {
            llOnlineQuestionsContainer.setPageData(indexV2DataBean.getDynamics());
        } else {
            llOnlineQuestionsContainer.setVisibility(View.GONE);
        }
        if (indexV2DataBean.getAppMentorList() != null && !indexV2DataBean.getAppMentorList().isEmpty()) {
            llCommentMentorContainer.setVisibility(View.VISIBLE);
            llCommentMentorContainer.setPageData(indexV2DataBean.getAppMentorList());
        } else {
            llCommentMentorContainer.setVisibility(View.GONE);
        }
        // The appraisal list is passed on without a null or empty check and is not written to the
        // cache.
        llAssessContainer.setPageData(indexV2DataBean.getAppraisalVos());
        // The first data arrival swaps the placeholder cover for the real content; later calls
        // find the cover already gone.
        if (cover.getVisibility() == View.VISIBLE) {
            cover.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    // Returns true to opt into the base fragment's lazy mode.
    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onItemClick(int position) {
        // Looks up the tapped banner in JBanner's own list, so position must index the list last
        // passed to setBannerList.
        BannerListV2Bean bannerListBean = bannerView.<BannerListV2Bean>getBannerList().get(position);
        // "subject" opens the course home after the authorization step: login first when signed out.
        if ("subject".equals(bannerListBean.getJumpUrl())) {
            if (App.isLoggedIn()) {
                // Fetches a token first; openCourseWithToken then stores it and opens the course
                // screen.
                presenter.requestMessage(this::openCourseWithToken);
            } else {
                LoginActivity.launchLoginSafely(getHostActivity());
            }
            return;
        }
        JumpHelper.jump(getHostActivity(), bannerListBean.getType(), bannerListBean.getJumpUrl());
    }

    // Left empty; it is required by QRefreshLayout.OnNestedListener.
    @Override
    public void onNestedScroll(View target, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }

    // Requests the coupon info with an empty query map and the app's token headers. The work runs
    // on an IO thread, the result comes back on the main thread, and the request is tied to the
    // fragment's destroy through bindUntilDestroy. Success goes to showCouponState, and onFinish
    // does nothing.
    public void loadCouponInfo() {
        ApiManager.getVideoService().getPourCouponInfo(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindUntilDestroy())
                .subscribe(new HttpCallbackCompat<CouponInfo>() {
                    @Override
                    public void onSuccess(CouponInfo couponInfo, String msg) {
                        showCouponState(couponInfo);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // Starts the five initial presenter loads. It then loads coupons after a 2.5 s pause on a
    // background thread, passing no callback, unlike the LOGIN_GET_COUPON event path.
    public final void initData() {
        presenter.loadHeartRecords();
        requestHeartStatus();
        presenter.loadCourses();
        presenter.loadIndex();
        presenter.loadJournals();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Sleeping here keeps the 2.5 s delay off the main thread; getContext() is
                    // read only after the pause.
                    Thread.sleep(2500);
                    presenter.loadCoupons(getContext(), null);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void showHeartRecords(HeartLiveRecordBean heartLiveRecordBean, HeartPourRecordBean heartPourRecordBean) {
        indexHeartPourView.setOnLineData(heartLiveRecordBean == null ? new ArrayList<>() : heartLiveRecordBean.getRecords());
        indexHeartPourView.setOffLineData(heartPourRecordBean == null ? new ArrayList<>() : heartPourRecordBean.getRecords(), heartPourRecordBean == null ? 0 : heartPourRecordBean.getTotal());
        if (heartLiveRecordBean == null || (heartLiveRecordBean.getRecords().isEmpty() && (heartPourRecordBean == null || heartPourRecordBean.getRecords().isEmpty()))) {
            indexHeartPourView.setVisibility(View.GONE);
        } else {
            indexHeartPourView.setVisibility(View.VISIBLE);
        }
    }

    // Routes the status result to updateHeartStatus; it is called from initData, onRefresh and
    // showMessage.
    public final void requestHeartStatus() {
        presenter.loadHeartStatus(this::updateHeartStatus);
    }

    // Keeps the indicator in step with the banner page and registers this fragment for banner
    // clicks and image binding.
    public final void setupBanner() {
        bannerView.addPagerScrollListener(new PagerScrollListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is checked for null before use inside the page callback.
                if (bannerIndicatorView != null) {
                    bannerIndicatorView.selectPage(position);
                }
            }
        });
        // Needed before banners are set, since JBanner calls back into bindImage and onItemClick
        // through this listener.
        bannerView.setOnJBannerListener(this);
    }

    @Override
    public void onRefresh() {
        AudioPlayer.getInstance().stop();
        presenter.loadHeartRecords();
        requestHeartStatus();
        presenter.loadCourses();
        presenter.loadIndex();
        presenter.loadJournals();
    }

    @Override
    public void showCourses(List<CourseBaseBean> list) {
        if (!list.isEmpty()) {
            HomeIndexData homeIndexData = DatabaseManager.getInstance().getHomeIndexDao().queryBuilder().limit(1).build().unique();
            if (homeIndexData == null) {
                homeIndexData = new HomeIndexData();
            }
            homeIndexData.setCourses(list);
            DatabaseManager.getInstance().getHomeIndexDao().insertOrReplace(homeIndexData);
            llGrowthCourseContainer.setVisibility(View.VISIBLE);
            llGrowthCourseContainer.setPageData(list.get(0));
        } else {
            llGrowthCourseContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMeditationIndex(MeditationIndex meditationIndex) {
        llMeditationContainer.setPageData(meditationIndex.getSleepSubjects());
    }

    // Paints the cached row before any network result arrives. Empty banner lists are skipped
    // here, whereas showIndexData applies any non-null list, and missing courses hide that
    // section. An SQLiteException is logged and the layout keeps its default state.
    public final void loadCachedIndexData() {
        try {
            HomeIndexData homeIndexData = DatabaseManager.getInstance().getHomeIndexDao().queryBuilder().limit(1).build().unique();
            if (homeIndexData != null) {
                if (cover.getVisibility() == View.VISIBLE) {
                    cover.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                }
                if (homeIndexData.getBanners() != null && !homeIndexData.getBanners().isEmpty()) {
                    bannerIndicatorView.setPager(homeIndexData.getBanners().size());
                    bannerView.setBannerList(homeIndexData.getBanners());
                }
                if (homeIndexData.getQuestions() != null && !homeIndexData.getQuestions().isEmpty()) {
                    llOnlineQuestionsContainer.setPageData(homeIndexData.getQuestions());
                }
                if (homeIndexData.getJournals() != null && !homeIndexData.getJournals().isEmpty()) {
                    llJournalGrowthContainer.setPageData(homeIndexData.getJournals());
                }
                if (homeIndexData.getMentors() != null && !homeIndexData.getMentors().isEmpty()) {
                    llCommentMentorContainer.setPageData(homeIndexData.getMentors());
                }
                if (homeIndexData.getCourses() != null && !homeIndexData.getCourses().isEmpty()) {
                    llGrowthCourseContainer.setPageData(homeIndexData.getCourses().get(0));
                } else {
                    llGrowthCourseContainer.setVisibility(View.GONE);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.isLoggedIn()) {
            loadCouponInfo();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(heartPollTask);
        super.onDestroyView();
    }

    // Both panels are hidden first. A received coupon with a non-zero pour count shows the
    // received panel; a received coupon with a count of 0 shows neither panel. For example,
    // received, time 30 and count 3 sets tvTime to "30" and tvCount to the fixed label followed by
    // 3.
    public void showCouponState(CouponInfo couponInfo) {
        rlCouponUnReceived.setVisibility(View.GONE);
        rlCouponReceived.setVisibility(View.GONE);
        if (couponInfo.isReceived()) {
            rlCouponUnReceived.setVisibility(View.GONE);
            if (couponInfo.getPourNum() != 0) {
                rlCouponReceived.setVisibility(View.VISIBLE);
                tvTime.setText(couponInfo.getTime() + "");
                tvCount.setText("分钟X" + couponInfo.getPourNum());
            }
        } else {
            rlCouponUnReceived.setVisibility(View.VISIBLE);
            rlCouponReceived.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_coupon_received, R.id.rl_coupon_un_received})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_received:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getHostActivity());
                } else {
                    PublishPourActivity.start(getHostActivity(), false);
                }
                break;
            case R.id.rl_coupon_un_received:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getHostActivity());
                } else {
                    RegisterGiftDialog registerGiftDialog = new RegisterGiftDialog(getHostActivity());
                    registerGiftDialog.setListener(new RegisterGiftDialog.OnGiftClaimedListener(
                    ) {
                        @Override
                        public void onGiftClaimed() {
                            imgGetCoupon.setVisibility(View.GONE);
                            loadCouponInfo();
                        }
                    });
                    registerGiftDialog.show();
                }
                break;
        }
    }

    @OnClick({R.id.img_solution, R.id.ll_what_heart, R.id.tv_course, R.id.tv_journal, R.id.tv_meditation, R.id.tv_online_question, R.id.tv_heart, R.id.tv_open_switch})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_solution:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchLoginSafely(getHostActivity());
                } else {
                    ActivityNavigator.openActivityFromRight(getHostActivity(), ReleaseTopicActivity.class, true);
                }
                break;
            // The reverse of the banner path: signed-out users open the course screen directly
            // with no token, while signed-in users fetch a token first.
            case R.id.tv_course:
                if (!App.isLoggedIn()) {
                    ActivityNavigator.openActivityFromRight(getHostActivity(), CourseMainActivity.class, true);
                } else {
                    presenter.requestMessage(this::openCourseWithToken);
                }
                break;
            case R.id.tv_journal:
                ActivityNavigator.openActivityFromRight(getHostActivity(), AssessmentMainActivity.class, true);
                break;
            case R.id.tv_meditation:
                // Resumes the current meditation when the player holds one; otherwise it opens the
                // meditation list.
                if (PlayerManager.getCurrentPlayer() == null || PlayerManager.getCurrentMeditation() == null) {
                    ActivityNavigator.openActivityFromRight(getHostActivity(), MeditationActivity.class, true);
                } else {
                    MeditationActivity.launch(getHostActivity(), PlayerManager.getCurrentMeditation());
                }
                break;
            case R.id.tv_online_question:
                ActivityNavigator.openActivityFromRight(getHostActivity(), DynamicMessageActivity.class, true);
                break;
            case R.id.tv_heart:
            case R.id.ll_what_heart:
                ActivityNavigator.openActivityFromRight(getHostActivity(), HeartMainActivity.class, true);
                break;
            // Sends the current selected state to the presenter; the switch flips only in
            // updateRemindSwitch. This path uses launchFromActivity rather than launchLoginSafely.
            case R.id.tv_open_switch:
                if (!App.isLoggedIn()) {
                    LoginActivity.launchFromActivity(getHostActivity());
                } else {
                    presenter.switchRemind(tvOpenSwitch.isSelected(), this::updateRemindSwitch);
                }
                break;
        }
    }

    // The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
    // every poll post and removal goes through it.
    public Handler handler = new Handler();
    // Set from showMessage's showTip; it gates whether heartPollTask actually loads records.
    public boolean isDelay = false;
    // Starts true and is overwritten from the app_foreground event body.
    public boolean isForeground = true;

    @Override
    public void onEventReceived(TaggedEvent<?> taggedEvent) {
        if (taggedEvent.tag.equals("show_pour_sign")) {
            if (llPoutContainer != null) {
                llPoutContainer.refreshPourOut();
            }
        }
        // Scrolls to the top and shows the spinner before running the same loads as a
        // pull-to-refresh.
        if (taggedEvent.tag.equals("refresh_index") || taggedEvent.tag.equals("login_in")) {
            scrollView.setScrollY(0);
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
        if (taggedEvent.tag.equals("get_coupon_end")) {
            imgGetCoupon.setVisibility(View.GONE);
        }
        if (taggedEvent.tag.equals("LOGIN_GET_COUPON")) {
            // The floating coupon shows only when coupons came back, and any non-empty list is
            // claimed at once.
            presenter.loadCoupons(getContext(), new ResultCallback<List<CouponItem>>() {
                @Override
                public void onResult(List<CouponItem> couponItemList) {
                    if (couponItemList == null || couponItemList.isEmpty()) {
                        imgGetCoupon.setVisibility(View.GONE);
                    } else {
                        imgGetCoupon.setVisibility(View.VISIBLE);
                    }
                    if (couponItemList != null && !couponItemList.isEmpty()) {
                        presenter.claimCoupons(couponItemList);
                    }
                }
            });
        }
        // The assignment inside the condition stores the event body into isForeground whenever the
        // tag matches, even when it is false. The body must be a Boolean. With true, this block
        // posts and the next block removes and re-posts, leaving one pending task. With false,
        // nothing is posted, and the running task stops on its next run.
        if (taggedEvent.tag.equals("app_foreground") && (isForeground = (Boolean) taggedEvent.body)) {
            handler.postDelayed(heartPollTask, 3000);
        }
        if (taggedEvent.tag.equals("app_foreground") && (isForeground = (Boolean) taggedEvent.body)) {
            handler.removeCallbacks(heartPollTask);
            handler.postDelayed(heartPollTask, 3000);
        }
    }

    @Override
    public void showCoupons(List<CouponItem> couponItemList) {
        imgGetCoupon.setPageData(couponItemList);
        if (couponItemList != null && !couponItemList.isEmpty()) {
            RegisterGiftDialog registerGiftDialog = new RegisterGiftDialog(getHostActivity());
            registerGiftDialog.setListener(new RegisterGiftDialog.OnGiftClaimedListener(
            ) {
                @Override
                public void onGiftClaimed() {
                    imgGetCoupon.setVisibility(View.GONE);
                    loadCouponInfo();
                }
            });
            registerGiftDialog.show();
        } else {
            imgGetCoupon.setVisibility(View.GONE);
        }
    }

    // Intentionally does nothing.
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void showPourOut(PourOutBean pourOutBean) {
        EventPoster.post("index_pour_show", pourOutBean.isHasPourout());
        if (pourOutBean.isHasPourout()) {
            llPoutContainer.setVisibility(View.VISIBLE);
        } else {
            llPoutContainer.setVisibility(View.GONE);
        }
        llPoutContainer.setPageData(pourOutBean);
    }

    @Override
    public void showMessage(String showAb, boolean showTip) {
        tvDownTime.setText(showAb);
        isDelay = showTip;
        if (showTip) {
            requestHeartStatus();
        }
    }

    @Override
    public void showJournals(List<GrowthJournalV2Bean> growthJournalV2Bean) {
        HomeIndexData homeIndexData = DatabaseManager.getInstance().getHomeIndexDao().queryBuilder().limit(1).build().unique();
        if (homeIndexData == null) {
            homeIndexData = new HomeIndexData();
        }
        homeIndexData.setJournals(growthJournalV2Bean);
        DatabaseManager.getInstance().getHomeIndexDao().insertOrReplace(homeIndexData);
        if (growthJournalV2Bean != null && !growthJournalV2Bean.isEmpty()) {
            llJournalGrowthContainer.setVisibility(View.VISIBLE);
            llJournalGrowthContainer.setPageData(growthJournalV2Bean);
        } else {
            llJournalGrowthContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindImage(ImageView ivImage, int position) {
        BannerListV2Bean bannerListBean = bannerView.<BannerListV2Bean>getBannerList().get(position);
        ImageLoader imageLoader = ImageLoader.build(bannerListBean.getImgSource(), ivImage);
        GlideHelper.with(getHostActivity()).load(imageLoader).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(30))).placeholder(new ColorDrawable(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.dark_eaeaea))).into(ivImage);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_index;
    }

    @Override
    public void showLoading(boolean load) {
        swipeLayout.setRefreshing(load);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrivacyHelper privacyHelper = new PrivacyHelper(getContext());
        if (privacyHelper.isAgreed()) {
            cover.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        } else {
            privacyHelper.showDialog();
        }
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.baseColor));
        swipeLayout.setOnNestedListener(this);
        setupBanner();
        llMeditationContainer.setActivity(getActivity());
        llAssessContainer.setActivity(getActivity());
        llOnlineQuestionsContainer.setActivity(getActivity());
        llCommentMentorContainer.setActivity(getActivity());
        llGrowthCourseContainer.setActivity(getActivity());
        indexHeartPourView.setActivity(getActivity());
        llJournalGrowthContainer.setActivity(getActivity());
        llPoutContainer.setActivity(getActivity());
        // Loading the cache before initData lets cached sections show while requests run; fresh
        // results then overwrite them.
        loadCachedIndexData();
        initData();
        scrollView.setOnScrollChangeListener(this::updateSolutionVisibility);
    }

    static {
        // Runs once when the class loads, enabling AppCompat vector drawables from resources
        // before this fragment inflates any views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
