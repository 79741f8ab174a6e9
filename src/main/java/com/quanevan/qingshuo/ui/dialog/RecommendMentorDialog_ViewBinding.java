/*
 * Connects the dialog's background image and grid fields, routes clicks on the cancel and follow
 * buttons to onViewClicked, and undoes all of it on unbind.
 */
package com.quanevan.qingshuo.ui.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

public class RecommendMentorDialog_ViewBinding implements Unbinder {
  private RecommendMentorDialog target;

  /**
   * Kept so unbind can detach the cancel button's click listener.
   */
  private View view2131296375;

  /**
   * Kept likewise for the follow button.
   */
  private View view2131296424;

  @UiThread
  public RecommendMentorDialog_ViewBinding(RecommendMentorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendMentorDialog_ViewBinding(final RecommendMentorDialog target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296375 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMentorDialog target = this.target;
    // Throws on a second unbind; clearing target first guarantees that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.recyclerContent = null;

    // Listeners are removed so the buttons no longer reference the dialog through the anonymous
    // click classes.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
