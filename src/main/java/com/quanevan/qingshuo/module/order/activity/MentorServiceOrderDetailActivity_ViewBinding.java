/*
 * Binds the order-detail screen's views into fields of MentorServiceOrderDetailActivity, and hooks
 * four clickable views up to its onViewClicked handler. One constructor finds every required view
 * under a root view and stores it on the activity. The View references kept here exist only so
 * that unbind can detach the listeners later. The lookup must run after the activity's layout is
 * inflated, or the required lookups fail. unbind must be called once at most, because a second
 * call throws.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.view.OrderDetailAppointView;
import com.quanevan.qingshuo.module.order.view.OrderDetailBaseInfoView;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.module.order.view.OrderDetailMentorInfoView;
import com.quanevan.qingshuo.module.order.view.OrderDetailPayInfoView;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorServiceOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public MentorServiceOrderDetailActivity target;

  /**
   * Kept because the activity gets no field for the view's listener, and unbind needs this
   * reference to remove it.
   */
  public View imgBackRedView;

  public View imgBackView;

  public View rlAgreementView;

  public View tvCopyView;

  @UiThread
  public MentorServiceOrderDetailActivity_ViewBinding(MentorServiceOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the inflated content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorServiceOrderDetailActivity_ViewBinding(final MentorServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view is not the given class.
    // The quoted description names the field in that error.
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'refundTime'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleInfo'", PFMTextView.class);
    View view;
    // Looked up as a plain View and cast separately, because the same view is needed both as a
    // typed field and as a listener host. The description mentions both uses so a lookup failure
    // names each of them.
    view = Utils.findRequiredView(source, R.id.img_back_red, "field 'imgBackRed' and method 'onViewClicked'");
    target.imgBackRed = Utils.castView(view, R.id.img_back_red, "field 'imgBackRed'", ImageView.class);
    imgBackRedView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before it re-enables
    // itself, so a fast double tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click bindings call the same onViewClicked, so that method must tell them apart
        // by the id of the View it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    this.imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.titleStatus = Utils.findRequiredViewAsType(source, R.id.title_status, "field 'titleStatus'", PFMTextView.class);
    target.llMentorInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_mentor_info, "field 'llMentorInfoContainer'", OrderDetailMentorInfoView.class);
    target.llOrderBaseInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_base_info, "field 'llOrderBaseInfoContainer'", OrderDetailBaseInfoView.class);
    target.menuTypeLayout = Utils.findRequiredViewAsType(source, R.id.menu_type_layout, "field 'menuTypeLayout'", OrderDetailItemLayout2.class);
    target.menuServiceStyleLayout = Utils.findRequiredViewAsType(source, R.id.menu_service_style_layout, "field 'menuServiceStyleLayout'", OrderDetailItemLayout2.class);
    target.serviceUnitPriceLayout = Utils.findRequiredViewAsType(source, R.id.service_unit_price_layout, "field 'serviceUnitPriceLayout'", OrderDetailItemLayout2.class);
    target.consultTotalDuringLayout = Utils.findRequiredViewAsType(source, R.id.consult_total_during_layout, "field 'consultTotalDuringLayout'", OrderDetailItemLayout2.class);
    target.consultServiceDuringLayout = Utils.findRequiredViewAsType(source, R.id.consult_service_during_layout, "field 'consultServiceDuringLayout'", OrderDetailItemLayout2.class);
    target.consultCouponLayout = Utils.findRequiredViewAsType(source, R.id.consult_coupon_layout, "field 'consultCouponLayout'", OrderDetailItemLayout2.class);
    target.consultBuyTimeLayout = Utils.findRequiredViewAsType(source, R.id.consult_buy_time_layout, "field 'consultBuyTimeLayout'", OrderDetailItemLayout2.class);
    target.consultServiceTimeLayout = Utils.findRequiredViewAsType(source, R.id.consult_service_time_layout, "field 'consultServiceTimeLayout'", OrderDetailItemLayout2.class);
    target.menuCountDoneLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_done_layout, "field 'menuCountDoneLayout'", OrderDetailItemLayout2.class);
    target.menuBuyCountLayout = Utils.findRequiredViewAsType(source, R.id.menu_buy_count_layout, "field 'menuBuyCountLayout'", OrderDetailItemLayout2.class);
    target.menuCountTodoLayout = Utils.findRequiredViewAsType(source, R.id.menu_count_todo_layout, "field 'menuCountTodoLayout'", OrderDetailItemLayout2.class);
    target.llAppointContainer = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'llAppointContainer'", OrderDetailAppointView.class);
    target.llPayContainer = Utils.findRequiredViewAsType(source, R.id.ll_pay_info_container, "field 'llPayContainer'", OrderDetailPayInfoView.class);
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'functionLayout'", LinearLayout.class);
    target.btnFunction1 = Utils.findRequiredViewAsType(source, R.id.btn_function_1, "field 'btnFunction1'", OrderFunctionButton.class);
    target.btnFunction2 = Utils.findRequiredViewAsType(source, R.id.btn_function_2, "field 'btnFunction2'", OrderFunctionButton.class);
    target.btnFunction3 = Utils.findRequiredViewAsType(source, R.id.btn_function_3, "field 'btnFunction3'", OrderFunctionButton.class);
    // rlAgreement gets both a typed field and a click listener, using the same find-then-cast
    // pattern as the back buttons.
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_copy has a click binding but no field on the activity, so tvCopyView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServiceOrderDetailActivity target = this.target;
    // A second unbind fails loudly here instead of silently touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    // Nulling the view fields lets the activity stop holding views once it is torn down.
    target.refundTime = null;
    target.titleLayout = null;
    target.titleInfo = null;
    target.imgBackRed = null;
    target.imgBack = null;
    target.scrollView = null;
    target.titleStatus = null;
    target.llMentorInfoContainer = null;
    target.llOrderBaseInfoContainer = null;
    target.menuTypeLayout = null;
    target.menuServiceStyleLayout = null;
    target.serviceUnitPriceLayout = null;
    target.consultTotalDuringLayout = null;
    target.consultServiceDuringLayout = null;
    target.consultCouponLayout = null;
    target.consultBuyTimeLayout = null;
    target.consultServiceTimeLayout = null;
    target.menuCountDoneLayout = null;
    target.menuBuyCountLayout = null;
    target.menuCountTodoLayout = null;
    target.llAppointContainer = null;
    target.llPayContainer = null;
    target.functionLayout = null;
    target.btnFunction1 = null;
    target.btnFunction2 = null;
    target.btnFunction3 = null;
    target.rlAgreement = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    imgBackRedView.setOnClickListener(null);
    imgBackRedView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
