/*
 * Binds LiveConnectInvitedDialog's invite text view and routes its reject and confirm buttons to
 * onViewClicked, which reports them as false and true. unbind() clears the field and both
 * listeners, and throws if run twice.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveConnectInvitedDialog_ViewBinding implements Unbinder {
  private LiveConnectInvitedDialog target;

  private View btnRejectView;

  private View btnConfirmView;

  public LiveConnectInvitedDialog_ViewBinding(final LiveConnectInvitedDialog target, View source) {
    this.target = target;

    View view;
    // tvInvite must be bound before the dialog's show listener runs, because that listener writes
    // the nickname into it.
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    btnRejectView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click's
    // re-enable post runs, so one double tap cannot report the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveConnectInvitedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;

    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
