/*
 * Connects RefundDetailActivity's view fields to the inflated layout and routes clicks on five
 * views to its onViewClicked. The constructor looks up each view by id and casts the ones kept as
 * fields. It gives each clickable view a DebouncingOnClickListener, which drops repeated clicks
 * arriving in quick succession. The clickable views are also kept here so unbind can detach their
 * listeners. unbind may run only once and nulls every field the constructor set.
 */
package com.quanevan.qingshuo.ui.order.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RefundDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. The back and chat
   * buttons have no activity field and are held only here.
   */
  private View viewBtnRefundPrice;

  private View viewRefundType;

  private View viewBtnOpenReason;

  private View viewBtnBack;

  private View viewBtnTalkCustomer;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout. A layout lacking any of these ids therefore fails at bind time rather than later.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", AppCompatImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", AppCompatTextView.class);
    target.headerSubTitle = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'headerSubTitle'", AppCompatTextView.class);
    // Views that are both a field and clickable are first found untyped and then cast. One lookup
    // thus serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_refund_price, "field 'btnRefundPrice' and method 'onViewClicked'");
    target.btnRefundPrice = Utils.castView(view, R.id.btn_refund_price, "field 'btnRefundPrice'", CompatTextView.class);
    viewBtnRefundPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundDate = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'refundDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.refund_type, "field 'refundType' and method 'onViewClicked'");
    target.refundType = Utils.castView(view, R.id.refund_type, "field 'refundType'", AppCompatTextView.class);
    viewRefundType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_reason, "field 'btnOpenReason' and method 'onViewClicked'");
    target.btnOpenReason = Utils.castView(view, R.id.btn_open_reason, "field 'btnOpenReason'", AppCompatImageView.class);
    viewBtnOpenReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", AppCompatTextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", RelativeLayout.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", CompatTextView.class);
    // These two buttons are needed only for their clicks, so they get a listener but no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_talk_customer, "method 'onViewClicked'");
    viewBtnTalkCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.headerTitle = null;
    target.headerSubTitle = null;
    target.btnRefundPrice = null;
    target.refundDate = null;
    target.refundType = null;
    target.btnOpenReason = null;
    target.refundReason = null;
    target.recyclerContent = null;
    target.functionLayout = null;
    target.tvFunction = null;

    // The listeners are removed because each one captured the activity passed to the constructor.
    // While a listener stays set, the view keeps the activity reachable.
    viewBtnRefundPrice.setOnClickListener(null);
    viewBtnRefundPrice = null;
    viewRefundType.setOnClickListener(null);
    viewRefundType = null;
    viewBtnOpenReason.setOnClickListener(null);
    viewBtnOpenReason = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnTalkCustomer.setOnClickListener(null);
    viewBtnTalkCustomer = null;
  }
}
