/*
 * Connects IndexV2Fragment's view fields and click handling to the views under a given layout
 * root, then undoes it. The constructor looks up each required id in source, stores typed views on
 * the fragment, and attaches a debouncing listener to sixteen clickable views, every one of which
 * calls the fragment's single onClicked method. Those clickable views are also kept in private
 * fields here, so unbind can remove their listeners after it has nulled the fragment's fields and
 * its own target reference.
 */
package com.quanevan.qingshuo.module.index.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.RoundedImageView32;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.widget.view.jbanner.JBanner;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.zhangxq.refreshlayout.QRefreshLayout;

public class IndexV2Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; non-null from construction until unbind, where its null value marks the
   * bindings as cleared and makes any later unbind throw.
   */
  private IndexV2Fragment target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id throws IllegalStateException
   * carrying the quoted description, so the layout passed as source must contain all these ids.
   * target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public IndexV2Fragment_ViewBinding(final IndexV2Fragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field cast and a click listener, or
    // only a listener.
    View view;
    // Kept as a plain View, so no cast is done and any view class with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar_index, "field 'statusBar'");
    // The description names both the field and the method, so a failed lookup reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.img_index_course_banner, "field 'courseIndexImg' and method 'onClicked'");
    // castView throws IllegalStateException if the found view is not a RoundedImageView, naming
    // the field in the message.
    target.courseIndexImg = Utils.castView(view, R.id.img_index_course_banner, "field 'courseIndexImg'", RoundedImageView.class);
    // Kept privately because unbind nulls target.courseIndexImg first and still needs this view to
    // remove its listener.
    courseIndexImgView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners,
    // so a second click on any of them before the posted re-enable runs on the main thread is
    // ignored. Each listener passes the clicked view, the one value onClicked receives to tell its
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for fields that
    // have no click binding.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", JBanner.class);
    target.bannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.banner_indicator_view, "field 'bannerIndicatorView'", PagerIndicatorView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", QRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", AppCompatImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // Same field-plus-click pattern as the course image, but cast to TUITextView.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TUITextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Another untyped View, like statusBar.
    target.viewTitleDivider = Utils.findRequiredView(source, R.id.view_title_divider, "field 'viewTitleDivider'");
    target.llMakeAppointment = Utils.findRequiredViewAsType(source, R.id.ll_make_appointment, "field 'llMakeAppointment'", TUILinearLayout.class);
    target.tVMakeAppointment = Utils.findRequiredViewAsType(source, R.id.tv_make_appointment, "field 'tVMakeAppointment'", TUITextView.class);
    target.llLiveBroadcastContainer = Utils.findRequiredViewAsType(source, R.id.ll_live_broadcast_container, "field 'llLiveBroadcastContainer'", LinearLayout.class);
    target.imgLiveBroadcast = Utils.findRequiredViewAsType(source, R.id.img_live_broadcast, "field 'imgLiveBroadcast'", RoundedImageView32.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.getTvLiveDesc = Utils.findRequiredViewAsType(source, R.id.tv_live_desc, "field 'getTvLiveDesc'", TextView.class);
    target.llCommentMentorContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_mentor_container, "field 'llCommentMentorContainer'", LinearLayout.class);
    target.rvTutorRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_tutor_recommendation, "field 'rvTutorRecommendation'", DisableRecyclerView.class);
    target.llOnlineQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_questions_container, "field 'llOnlineQuestionsContainer'", LinearLayout.class);
    target.rvOnlineQuestions = Utils.findRequiredViewAsType(source, R.id.rv_online_questions, "field 'rvOnlineQuestions'", DisableRecyclerView.class);
    target.llGrowthStationContainer = Utils.findRequiredViewAsType(source, R.id.ll_growth_station_container, "field 'llGrowthStationContainer'", LinearLayout.class);
    target.rvGrowthStation = Utils.findRequiredViewAsType(source, R.id.rv_growth_station, "field 'rvGrowthStation'", DisableRecyclerView.class);
    target.llGrowthCourseContainer = Utils.findRequiredViewAsType(source, R.id.ll_growth_course_container, "field 'llGrowthCourseContainer'", LinearLayout.class);
    target.rvGrowthCourse = Utils.findRequiredViewAsType(source, R.id.rv_growth_course, "field 'rvGrowthCourse'", DisableRecyclerView.class);
    target.llJournalGrowthContainer = Utils.findRequiredViewAsType(source, R.id.ll_journal_growth_container, "field 'llJournalGrowthContainer'", LinearLayout.class);
    target.rvJournalGrowth = Utils.findRequiredViewAsType(source, R.id.rv_journal_growth, "field 'rvJournalGrowth'", DisableRecyclerView.class);
    target.tvPourUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_pour_user_number, "field 'tvPourUserNumber'", TextView.class);
    target.llPoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_pour_container, "field 'llPoutContainer'", LinearLayout.class);
    target.tvPourStatus = Utils.findRequiredViewAsType(source, R.id.tv_pour_status, "field 'tvPourStatus'", PFMTextView.class);
    // tv_pour_out has no field on the fragment: the description names only the method, and
    // tvPourOutView is the sole reference kept, used later by unbind.
    view = Utils.findRequiredView(source, R.id.tv_pour_out, "method 'onClicked'");
    tvPourOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // From here on each id binds only a click. Adding another clickable id needs all three parts:
    // a private field, a listener here and a removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_online_question, "method 'onClicked'");
    tvOnlineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_show, "method 'onClicked'");
    tvOnlineShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_growth_station, "method 'onClicked'");
    tvGrowthStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wanna_question, "method 'onClicked'");
    tvWannaQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_broadcast_more, "method 'onClicked'");
    tvLiveBroadcastMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tutor_recommendation_more, "method 'onClicked'");
    tvTutorRecommendationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_questions_more, "method 'onClicked'");
    tvOnlineQuestionsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_growth_course, "method 'onClicked'");
    tvGrowthCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_growth_station_more, "method 'onClicked'");
    tvGrowthStationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_journal_growth_more, "method 'onClicked'");
    tvJournalGrowthMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The whole rl_live_broadcast container takes clicks, alongside the separate
    // tv_live_broadcast_more view bound above.
    view = Utils.findRequiredView(source, R.id.rl_live_broadcast, "method 'onClicked'");
    rlLiveBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // rl_pour_container, img_pour_btn and tv_pour_out are three separate click sources, all ending
    // in the same onClicked.
    view = Utils.findRequiredView(source, R.id.rl_pour_container, "method 'onClicked'");
    rlPourContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pour_btn, "method 'onClicked'");
    imgPourBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexV2Fragment target = this.target;
    // A null here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected once it is
    // detached, while the fragment object itself lives on.
    target.statusBar = null;
    target.courseIndexImg = null;
    target.bannerView = null;
    target.bannerIndicatorView = null;
    target.swipeLayout = null;
    target.scrollView = null;
    target.cover = null;
    target.titleLayout = null;
    target.btnSearch = null;
    target.viewTitleDivider = null;
    target.llMakeAppointment = null;
    target.tVMakeAppointment = null;
    target.llLiveBroadcastContainer = null;
    target.imgLiveBroadcast = null;
    target.tvLiveTitle = null;
    target.getTvLiveDesc = null;
    target.llCommentMentorContainer = null;
    target.rvTutorRecommendation = null;
    target.llOnlineQuestionsContainer = null;
    target.rvOnlineQuestions = null;
    target.llGrowthStationContainer = null;
    target.rvGrowthStation = null;
    target.llGrowthCourseContainer = null;
    target.rvGrowthCourse = null;
    target.llJournalGrowthContainer = null;
    target.rvJournalGrowth = null;
    target.tvPourUserNumber = null;
    target.llPoutContainer = null;
    target.tvPourStatus = null;

    // Listener removal comes last and uses the private copies, since the fragment fields are
    // already null; the anonymous listeners hold target, so leaving them attached would keep the
    // fragment reachable from these views.
    courseIndexImgView.setOnClickListener(null);
    courseIndexImgView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvPourOutView.setOnClickListener(null);
    tvPourOutView = null;
    tvOnlineQuestionView.setOnClickListener(null);
    tvOnlineQuestionView = null;
    tvOnlineShowView.setOnClickListener(null);
    tvOnlineShowView = null;
    tvGrowthStationView.setOnClickListener(null);
    tvGrowthStationView = null;
    tvWannaQuestionView.setOnClickListener(null);
    tvWannaQuestionView = null;
    tvLiveBroadcastMoreView.setOnClickListener(null);
    tvLiveBroadcastMoreView = null;
    tvTutorRecommendationMoreView.setOnClickListener(null);
    tvTutorRecommendationMoreView = null;
    tvOnlineQuestionsMoreView.setOnClickListener(null);
    tvOnlineQuestionsMoreView = null;
    tvGrowthCourseView.setOnClickListener(null);
    tvGrowthCourseView = null;
    tvGrowthStationMoreView.setOnClickListener(null);
    tvGrowthStationMoreView = null;
    tvJournalGrowthMoreView.setOnClickListener(null);
    tvJournalGrowthMoreView = null;
    rlLiveBroadcastView.setOnClickListener(null);
    rlLiveBroadcastView = null;
    rlPourContainerView.setOnClickListener(null);
    rlPourContainerView = null;
    imgPourBtnView.setOnClickListener(null);
    imgPourBtnView = null;
  }

  /**
   * Each private field holds one click source set in the constructor; unbind dereferences them
   * without a null check, which relies on the required lookups having thrown for any missing id.
   */
  private View courseIndexImgView;

  private View tvGrowthStationView;

  private View btnSearchView;

  private View tvGrowthStationMoreView;

  private View tvOnlineQuestionView;

  private View tvLiveBroadcastMoreView;

  private View tvOnlineShowView;

  private View tvGrowthCourseView;

  private View rlLiveBroadcastView;

  private View imgPourBtnView;

  private View tvOnlineQuestionsMoreView;

  private View tvJournalGrowthMoreView;

  private View tvPourOutView;

  private View tvWannaQuestionView;

  private View rlPourContainerView;

  private View tvTutorRecommendationMoreView;
}
