/*
 * Connects fifteen clickable views in the activity's layout to its single onClicked(View) handler,
 * and later disconnects them. The constructor looks up each view id under a root view, stores the
 * view in a field and attaches a debouncing listener that passes the tapped view to the activity.
 * Because every view goes to the same handler, onClicked must tell them apart by the view it
 * receives. unbind() reverses this once: it clears the activity reference, removes every listener
 * and drops every stored view, and a second call throws.
 */
package com.quanevan.qingshuo.module.assessment.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as the sign that the bindings
   * are already cleared.
   */
  public AssessDetailActivity target;

  /**
   * Held so unbind() can reach the same view instance again to remove its listener.
   */
  public View tvFreeListenCourse;

  public View imgBuy;

  public View tvTopTag;

  public View tvDetails;

  public View tvCourse;

  public View tvNote;

  public View imgShare;

  public View tvBuyVip;

  public View tvBuyVip1;

  public View tvBuyCourse;

  public View tvMoreNote;

  public View imgContactService;

  public View tvStartExam;

  public View tvFreeAll;

  public View tvEva;

  /**
   * Searches the whole window through its decor view, so the activity must have set its content
   * view first, or the first required lookup fails.
   */
  @UiThread
  public AssessDetailActivity_ViewBinding(AssessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessDetailActivity_ViewBinding(final AssessDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text "method 'onClicked'" only appears in the exception message that findRequiredView
    // builds when this id is missing.
    view = Utils.findRequiredView(source, R.id.tv_free_listen_course, "method 'onClicked'");
    tvFreeListenCourse = view;
    // The ButterKnife debouncing listener drops a tap that arrives before the main thread
    // re-enables clicks, and that flag is shared by all such listeners, so near-simultaneous taps
    // on two of these views deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not the target field, so clearing the
        // field does not stop this call; unbind() stops it only by removing the listener.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy, "method 'onClicked'");
    imgBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_tag, "method 'onClicked'");
    tvTopTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'onClicked'");
    tvDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClicked'");
    tvCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "method 'onClicked'");
    tvNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClicked'");
    imgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "method 'onClicked'");
    tvBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip1, "method 'onClicked'");
    tvBuyVip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "method 'onClicked'");
    tvBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_note, "method 'onClicked'");
    tvMoreNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact_service, "method 'onClicked'");
    imgContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "method 'onClicked'");
    tvStartExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_all, "method 'onClicked'");
    tvFreeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Last binding: a new clickable view needs a field, a block like this and a matching pair of
    // lines in unbind().
    view = Utils.findRequiredView(source, R.id.tv_eva, "method 'onClicked'");
    tvEva = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call has already nulled the views, so repeating the teardown would fail on a null
    // view; this check fails earlier with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener holds the activity, so it is removed before the field is nulled;
    // nulling the field alone would leave the view referencing the activity.
    tvFreeListenCourse.setOnClickListener(null);
    tvFreeListenCourse = null;
    imgBuy.setOnClickListener(null);
    imgBuy = null;
    tvTopTag.setOnClickListener(null);
    tvTopTag = null;
    tvDetails.setOnClickListener(null);
    tvDetails = null;
    tvCourse.setOnClickListener(null);
    tvCourse = null;
    tvNote.setOnClickListener(null);
    tvNote = null;
    imgShare.setOnClickListener(null);
    imgShare = null;
    tvBuyVip.setOnClickListener(null);
    tvBuyVip = null;
    tvBuyVip1.setOnClickListener(null);
    tvBuyVip1 = null;
    tvBuyCourse.setOnClickListener(null);
    tvBuyCourse = null;
    tvMoreNote.setOnClickListener(null);
    tvMoreNote = null;
    imgContactService.setOnClickListener(null);
    imgContactService = null;
    tvStartExam.setOnClickListener(null);
    tvStartExam = null;
    tvFreeAll.setOnClickListener(null);
    tvFreeAll = null;
    tvEva.setOnClickListener(null);
    tvEva = null;
  }
}
