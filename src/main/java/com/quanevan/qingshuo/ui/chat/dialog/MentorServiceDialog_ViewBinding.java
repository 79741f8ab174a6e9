/*
 * Looks up the avatar, name, tabs, view pager and price text of the mentor service dialog in a
 * source view, and stores them in the dialog's fields. It also sends taps on the cancel and
 * confirm buttons to the dialog's onViewClicked. unbind clears the fields and removes both
 * listeners. Every view is required, so a layout missing one of these ids fails when the binding
 * is built.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MentorServiceDialog_ViewBinding implements Unbinder {
  private MentorServiceDialog target;

  private View btnCancelView;

  private View btnConfirmView;

  /**
   * The button views are kept in fields only so unbind can remove their listeners later; the
   * dialog itself never sees them.
   */
  public MentorServiceDialog_ViewBinding(final MentorServiceDialog target, View source) {
    this.target = target;

    View view;
    target.mentorName = Utils.findRequiredViewAsType(source, R.id.mentor_name, "field 'mentorName'", AppCompatTextView.class);
    target.mentorAvatar = Utils.findRequiredViewAsType(source, R.id.mentor_avatar, "field 'mentorAvatar'", CircleImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", FitItemViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // Both buttons share onViewClicked, which tells them apart by id. The debouncing listener
    // drops further clicks on any debounced view until the main thread has re-enabled it, so a
    // quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentorServiceDialog target = this.target;
    // The target is cleared first, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mentorName = null;
    target.mentorAvatar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvPrice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
