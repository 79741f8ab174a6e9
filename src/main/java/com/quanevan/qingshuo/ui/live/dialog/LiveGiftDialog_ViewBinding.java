/*
 * Connects a LiveGiftDialog to its layout by filling in its grid and gold label. Debounced clicks
 * on btn_recharge are routed to the no-argument onViewClicked. unbind clears both fields and the
 * listener, and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class LiveGiftDialog_ViewBinding implements Unbinder {
  private LiveGiftDialog target;

  private View btnRechargeView;

  public LiveGiftDialog_ViewBinding(final LiveGiftDialog target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    // The recharge view is kept only so that unbind can detach its listener.
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.tvGold = null;

    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
