/*
 * Connects a MentorServiceDialog to its views. It fills the dialog's fields with the mentor name,
 * avatar, tab strip, pager, price and bottom container. It also sends clicks on the cancel button
 * and on the clickable area to the dialog's onViewClicked. The one-argument constructor searches
 * the dialog window's decor view, and the two-argument constructor does the lookups. Each required
 * id that is missing or of the wrong type fails right away. unbind reverses all of this, and it
 * may run only once per binding.
 */
package com.quanevan.qingshuo.module.discover.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MentorServiceDialog_ViewBinding implements Unbinder {
  private MentorServiceDialog target;

  private View btnCancelView;

  private View clickableView;

  @UiThread
  public MentorServiceDialog_ViewBinding(MentorServiceDialog target) {
    // Searches from the decor view so that lookups cover the whole window. This means the dialog's
    // content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorServiceDialog_ViewBinding(final MentorServiceDialog target, View source) {
    this.target = target;

    target.mentorName = Utils.findRequiredViewAsType(source, R.id.mentor_name, "field 'mentorName'", PFMTextView.class);
    target.mentorAvatar = Utils.findRequiredViewAsType(source, R.id.mentor_avatar, "field 'mentorAvatar'", RoundedImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FitItemViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    View view;
    // Both click targets share one handler. The clicked view is passed along so that the handler
    // can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is kept only in this binding, not on the dialog, so that unbind can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.click, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before clearing the field lets the field resets below still
    // run. It also makes a second call fail at the null check.
    MentorServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mentorName = null;
    target.mentorAvatar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvPrice = null;
    target.llBottomContainer = null;

    // Removing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer keep it reachable.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
