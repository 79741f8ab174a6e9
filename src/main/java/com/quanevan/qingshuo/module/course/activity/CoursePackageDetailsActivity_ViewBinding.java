/*
 * Routes clicks from thirteen views of CoursePackageDetailsActivity to its single onClicked(View)
 * method, so that method must tell the buttons apart by the clicked view. Each view gets its own
 * field because the local variable is reused for every lookup, and unbind needs every view to
 * detach its listener. unbind may run only once; a second call throws.
 */
package com.quanevan.qingshuo.module.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CoursePackageDetailsActivity_ViewBinding implements Unbinder {
  public CoursePackageDetailsActivity target;

  /**
   * One field per wired view, kept only so unbind can clear its listener; nothing else in this
   * class reads them.
   */
  public View viewTvFreeListenCourse;

  public View viewTvRecordMore;

  public View viewImgShowAllCourse;

  public View viewTvDetails;

  public View viewTvCourse;

  public View viewTvNote;

  public View viewImgShare;

  public View viewImgCourseGift;

  public View viewTvCourseListenBgWhite;

  public View viewTvCourseListenBgYellow;

  public View viewTvBuyVip;

  public View viewTvBuyCourse;

  public View viewTvMoreNote;

  @UiThread
  public CoursePackageDetailsActivity_ViewBinding(CoursePackageDetailsActivity target) {
    // Searches the whole window's decor view, so all thirteen ids must be in the content before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageDetailsActivity_ViewBinding(final CoursePackageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException on a missing id, and binding stops at the
    // first one; the quoted method name only feeds the message.
    view = Utils.findRequiredView(source, R.id.tv_free_listen_course, "method 'onClicked'");
    viewTvFreeListenCourse = view;
    // ButterKnife's debounce state is shared by all its listeners, so a tap on any of these views
    // blocks clicks on the others until a re-enable task posted to the main thread runs. For
    // example, tapping buy-course right after buy-VIP delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so its id tells the handler which of the thirteen views
        // fired.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_more, "method 'onClicked'");
    viewTvRecordMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_all_course, "method 'onClicked'");
    viewImgShowAllCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClicked'");
    viewTvDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClicked'");
    viewTvCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "method 'onClicked'");
    viewTvNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClicked'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_course_gift, "method 'onClicked'");
    viewImgCourseGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The white and yellow listen views reach the same handler, as do the other eleven, so only
    // the view's id separates them.
    view = Utils.findRequiredView(source, R.id.tv_course_listen_bg_white, "method 'onClicked'");
    viewTvCourseListenBgWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_listen_bg_yellow, "method 'onClicked'");
    viewTvCourseListenBgYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "method 'onClicked'");
    viewTvBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "method 'onClicked'");
    viewTvBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_note, "method 'onClicked'");
    viewTvMoreNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing below use the same
    // reference after this.target is nulled.
    CoursePackageDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing anything makes any later unbind hit the exception above.
    this.target = null;

    // Each listener captures the activity, so detaching it stops the view from referencing the
    // activity; the field is nulled afterwards.
    viewTvFreeListenCourse.setOnClickListener(null);
    viewTvFreeListenCourse = null;
    viewTvRecordMore.setOnClickListener(null);
    viewTvRecordMore = null;
    viewImgShowAllCourse.setOnClickListener(null);
    viewImgShowAllCourse = null;
    viewTvDetails.setOnClickListener(null);
    viewTvDetails = null;
    viewTvCourse.setOnClickListener(null);
    viewTvCourse = null;
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgCourseGift.setOnClickListener(null);
    viewImgCourseGift = null;
    viewTvCourseListenBgWhite.setOnClickListener(null);
    viewTvCourseListenBgWhite = null;
    viewTvCourseListenBgYellow.setOnClickListener(null);
    viewTvCourseListenBgYellow = null;
    viewTvBuyVip.setOnClickListener(null);
    viewTvBuyVip = null;
    viewTvBuyCourse.setOnClickListener(null);
    viewTvBuyCourse = null;
    // The last view is cleared the same way. Any view added to the constructor needs a matching
    // pair of lines here.
    viewTvMoreNote.setOnClickListener(null);
    viewTvMoreNote = null;
  }
}
