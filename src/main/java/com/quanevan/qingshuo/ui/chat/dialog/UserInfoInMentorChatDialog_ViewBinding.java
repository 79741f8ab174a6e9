/*
 * Connects the dialog's layout to its field and click handler. The constructor looks up the four
 * action buttons in the given view and stores the block button in the dialog's btnBlack field.
 * Each button forwards its clicks to onViewClicked through a debouncing listener. unbind reverses
 * this once, detaching every listener and dropping the references to the dialog and the views.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class UserInfoInMentorChatDialog_ViewBinding implements Unbinder {
  private UserInfoInMentorChatDialog target;

  private View btnBlackView;

  private View btnOrderView;

  private View btnInfoView;

  private View btnCancelView;

  public UserInfoInMentorChatDialog_ViewBinding(UserInfoInMentorChatDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // the layout, so a missing button is caught at binding time rather than on first click.
    view = Utils.findRequiredView(source, R.id.btn_black, "field 'btnBlack' and method 'onViewClicked'");
    target.btnBlack = Utils.castView(view, R.id.btn_black, "field 'btnBlack'", CompatTextView.class);
    btnBlackView = view;
    // DebouncingOnClickListener ignores a repeated click arriving right after one it has just
    // handled, so a quick double tap does not dismiss and notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onViewClicked'");
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoInMentorChatDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBlack = null;

    // Removing the listeners drops their references to the dialog, which keeps the views from
    // holding it after unbinding.
    btnBlackView.setOnClickListener(null);
    btnBlackView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
