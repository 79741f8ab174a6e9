/*
 * Connects MineAssetActivity's annotated fields and click handler to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id and casts
 * it into the activity's field. It gives nine buttons a debouncing listener that passes the
 * clicked view to onViewClicked, which switches on its id. It keeps its own reference to every
 * clicked view, including six with no field in the activity, so unbind can detach their listeners.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineAssetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private MineAssetActivity target;

  /**
   * References kept only so unbind can remove listeners; the activity has fields for just three of
   * these nine buttons.
   */
  private View btnWithdrawView;
  private View btnWithdrawHistoryView;
  private View btnBankcardView;
  private View btnRechargeBalanceView;
  private View btnRechargeGoldView;
  private View btnExchangeGoldView;
  private View btnExchangeDiamondView;
  private View btnRechargeHistoryView;
  private View btnAssetHistoryView;

  /**
   * Runs once against the inflated content view; a missing id or a view of the wrong type makes
   * the ButterKnife Utils lookup throw, with the quoted description naming the field or method in
   * the message.
   */
  public MineAssetActivity_ViewBinding(MineAssetActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    // Reused for each clicked view so the same view can fill the activity field, the local
    // reference and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", CompatTextView.class);
    btnWithdrawView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click is
    // handled, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so clearing
        // the field alone would not detach it; unbind also removes the listeners.
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", AppCompatTextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", AppCompatTextView.class);
    target.diamondLayout = Utils.findRequiredViewAsType(source, R.id.diamond_layout, "field 'diamondLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_history, "field 'btnWithdrawHistory' and method 'onViewClicked'");
    target.btnWithdrawHistory = Utils.castView(view, R.id.btn_withdraw_history, "field 'btnWithdrawHistory'", CompatTextView.class);
    btnWithdrawHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bankcard, "field 'btnBankcard' and method 'onViewClicked'");
    target.btnBankcard = Utils.castView(view, R.id.btn_bankcard, "field 'btnBankcard'", CompatTextView.class);
    btnBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button is used only for its click, so its view is stored here and never cast into an
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_recharge_balance, "method 'onViewClicked'");
    btnRechargeBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_gold, "method 'onViewClicked'");
    btnRechargeGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_gold, "method 'onViewClicked'");
    btnExchangeGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_diamond, "method 'onViewClicked'");
    btnExchangeDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_history, "method 'onViewClicked'");
    btnRechargeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset_history, "method 'onViewClicked'");
    btnAssetHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAssetActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail at once rather than null
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its hold on the view tree; any later use of them in the
    // activity would then hit null.
    target.toolbar = null;
    target.tvBalance = null;
    target.btnWithdraw = null;
    target.tvGold = null;
    target.tvDiamond = null;
    target.diamondLayout = null;
    target.btnWithdrawHistory = null;
    target.btnBankcard = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    btnWithdrawHistoryView.setOnClickListener(null);
    btnWithdrawHistoryView = null;
    btnBankcardView.setOnClickListener(null);
    btnBankcardView = null;
    btnRechargeBalanceView.setOnClickListener(null);
    btnRechargeBalanceView = null;
    btnRechargeGoldView.setOnClickListener(null);
    btnRechargeGoldView = null;
    btnExchangeGoldView.setOnClickListener(null);
    btnExchangeGoldView = null;
    btnExchangeDiamondView.setOnClickListener(null);
    btnExchangeDiamondView = null;
    btnRechargeHistoryView.setOnClickListener(null);
    btnRechargeHistoryView = null;
    btnAssetHistoryView.setOnClickListener(null);
    btnAssetHistoryView = null;
  }
}
