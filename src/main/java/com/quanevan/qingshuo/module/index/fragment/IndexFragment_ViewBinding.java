/*
 * Connects the home screen fragment to its layout: it looks up each view the fragment needs by
 * resource id, stores it in the fragment's field, and routes taps on ten of those views to the
 * fragment's onClicked or onClick handler. The constructor does all lookups in one pass against
 * the given root view, so every field is set before it returns, or ButterKnife throws if any
 * required view is missing or has the wrong type. The ten View fields keep the clickable views so
 * that unbind can detach their listeners later. unbind must follow the constructor at most once; a
 * second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.view.IndexAssessView;
import com.quanevan.qingshuo.module.index.view.IndexCouponAnimView;
import com.quanevan.qingshuo.module.index.view.IndexCourseView;
import com.quanevan.qingshuo.module.index.view.IndexHeartPourView;
import com.quanevan.qingshuo.module.index.view.IndexJournalView;
import com.quanevan.qingshuo.module.index.view.IndexMeditationView;
import com.quanevan.qingshuo.module.index.view.IndexOnLineQuestionView;
import com.quanevan.qingshuo.module.index.view.IndexPourOutView;
import com.quanevan.qingshuo.module.index.view.IndexReCommendMentorView;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PagerIndicatorView;
import com.quanevan.qingshuo.widget.view.jbanner.JBanner;
import com.quanevan.qingshuo.view.tui.PFTUITextView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.zhangxq.refreshlayout.QRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null here to detect a repeated
   * call.
   */
  public IndexFragment target;

  /**
   * Each view field below holds a view that received a click listener, so unbind can remove the
   * listener even where the fragment itself has no field for that view.
   */
  public View viewLlWhatHeart;

  public View viewImgSolution;

  public View viewTvHeart;

  public View viewTvOnlineQuestion;

  public View viewTvCourse;

  public View viewTvMeditation;

  public View viewRlCouponReceived;

  public View viewRlCouponUnReceived;

  public View viewTvJournal;

  public View viewTvOpenSwitch;

  /**
   * Must run after the fragment's layout is inflated, because every id is looked up under source.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast into the fragment field, stored
    // in the matching view field, and given its listener.
    View view;
    // The quoted description only feeds ButterKnife's error message if R.id.img_get_coupon is
    // absent or is not an IndexCouponAnimView.
    target.imgGetCoupon = Utils.findRequiredViewAsType(source, R.id.img_get_coupon, "field 'imgGetCoupon'", IndexCouponAnimView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", JBanner.class);
    target.bannerIndicatorView = Utils.findRequiredViewAsType(source, R.id.banner_indicator_view, "field 'bannerIndicatorView'", PagerIndicatorView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", QRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", AppCompatImageView.class);
    target.llHeartEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_heart_pour_empty_container, "field 'llHeartEmptyContainer'", LinearLayout.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_down_time, "field 'tvDownTime'", PFTUITextView.class);
    // Found as a plain View first because the same object is also needed untyped for
    // viewTvOpenSwitch and setOnClickListener; castView then checks it is a TUITextView.
    view = Utils.findRequiredView(source, R.id.tv_open_switch, "field 'tvOpenSwitch' and method 'onClicked'");
    target.tvOpenSwitch = Utils.castView(view, R.id.tv_open_switch, "field 'tvOpenSwitch'", TUITextView.class);
    viewTvOpenSwitch = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // clicks, so a fast double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.indexHeartPourView = Utils.findRequiredViewAsType(source, R.id.index_heart_pour_view, "field 'indexHeartPourView'", IndexHeartPourView.class);
    target.llCommentMentorContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_mentor_container, "field 'llCommentMentorContainer'", IndexReCommendMentorView.class);
    target.llAssessContainer = Utils.findRequiredViewAsType(source, R.id.ll_assess_container, "field 'llAssessContainer'", IndexAssessView.class);
    target.llOnlineQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_questions_container, "field 'llOnlineQuestionsContainer'", IndexOnLineQuestionView.class);
    view = Utils.findRequiredView(source, R.id.img_solution, "field 'imgSolution' and method 'onClicked'");
    target.imgSolution = Utils.castView(view, R.id.img_solution, "field 'imgSolution'", ImageView.class);
    viewImgSolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.llMeditationContainer = Utils.findRequiredViewAsType(source, R.id.ll_meditation_container, "field 'llMeditationContainer'", IndexMeditationView.class);
    target.llGrowthCourseContainer = Utils.findRequiredViewAsType(source, R.id.ll_growth_course_container, "field 'llGrowthCourseContainer'", IndexCourseView.class);
    target.llJournalGrowthContainer = Utils.findRequiredViewAsType(source, R.id.ll_journal_growth_container, "field 'llJournalGrowthContainer'", IndexJournalView.class);
    target.llPoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_pourout_container, "field 'llPoutContainer'", IndexPourOutView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart, "field 'tvHeart' and method 'onClicked'");
    target.tvHeart = Utils.castView(view, R.id.tv_heart, "field 'tvHeart'", TUITextView.class);
    viewTvHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_question, "field 'tvQuestion' and method 'onClicked'");
    target.tvQuestion = Utils.castView(view, R.id.tv_online_question, "field 'tvQuestion'", TUITextView.class);
    viewTvOnlineQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClicked'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TUITextView.class);
    viewTvCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meditation, "field 'tvMeditation' and method 'onClicked'");
    target.tvMeditation = Utils.castView(view, R.id.tv_meditation, "field 'tvMeditation'", TUITextView.class);
    viewTvMeditation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Both coupon containers route to onClick, while the other clickable views route to onClicked;
    // the fragment tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_coupon_un_received, "field 'rlCouponUnReceived' and method 'onClick'");
    target.rlCouponUnReceived = Utils.castView(view, R.id.rl_coupon_un_received, "field 'rlCouponUnReceived'", RelativeLayout.class);
    viewRlCouponUnReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon_received, "field 'rlCouponReceived' and method 'onClick'");
    target.rlCouponReceived = Utils.castView(view, R.id.rl_coupon_received, "field 'rlCouponReceived'", RelativeLayout.class);
    viewRlCouponReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTime and tvCount are bound for display only and get no listener.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_journal has no fragment field; only the listener is attached, and viewTvJournal is its
    // sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_journal, "method 'onClicked'");
    viewTvJournal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // ll_what_heart, like tv_journal, exists here only to forward taps to onClicked.
    view = Utils.findRequiredView(source, R.id.ll_what_heart, "method 'onClicked'");
    viewLlWhatHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's view references so the destroyed view hierarchy is not held through
   * its fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // The target is cleared just below, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, in the same order.
    target.imgGetCoupon = null;
    target.bannerView = null;
    target.bannerIndicatorView = null;
    target.swipeLayout = null;
    target.scrollView = null;
    target.cover = null;
    target.llHeartEmptyContainer = null;
    target.tvDownTime = null;
    target.tvOpenSwitch = null;
    target.indexHeartPourView = null;
    target.llCommentMentorContainer = null;
    target.llAssessContainer = null;
    target.llOnlineQuestionsContainer = null;
    target.imgSolution = null;
    target.llMeditationContainer = null;
    target.llGrowthCourseContainer = null;
    target.llJournalGrowthContainer = null;
    target.llPoutContainer = null;
    target.tvHeart = null;
    target.tvQuestion = null;
    target.tvCourse = null;
    target.tvMeditation = null;
    target.rlCouponUnReceived = null;
    target.rlCouponReceived = null;
    target.tvTime = null;
    target.tvCount = null;

    // The listeners capture target; removing them drops that reference from the views. These
    // fields are never null here because the constructor set all of them or threw.
    viewTvOpenSwitch.setOnClickListener(null);
    viewTvOpenSwitch = null;
    viewImgSolution.setOnClickListener(null);
    viewImgSolution = null;
    viewTvHeart.setOnClickListener(null);
    viewTvHeart = null;
    viewTvOnlineQuestion.setOnClickListener(null);
    viewTvOnlineQuestion = null;
    viewTvCourse.setOnClickListener(null);
    viewTvCourse = null;
    viewTvMeditation.setOnClickListener(null);
    viewTvMeditation = null;
    viewRlCouponUnReceived.setOnClickListener(null);
    viewRlCouponUnReceived = null;
    viewRlCouponReceived.setOnClickListener(null);
    viewRlCouponReceived = null;
    viewTvJournal.setOnClickListener(null);
    viewTvJournal = null;
    viewLlWhatHeart.setOnClickListener(null);
    viewLlWhatHeart = null;
  }
}
