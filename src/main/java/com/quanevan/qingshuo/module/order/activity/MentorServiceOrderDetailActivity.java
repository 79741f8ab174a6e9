/*
 * Shows one mentor service order and the actions allowed on it. The order key arrives as a string
 * extra, and the presenter is asked for the order detail and for the agreement URL. The presenter
 * answers through showDetail, setAgreementUrl and onCountdownTick. showDetail first picks which
 * info rows to show from the service type, then styles the three bottom buttons from the order
 * status. Each button is wired to a listener that opens a dialog or another screen, or asks the
 * presenter to cancel, confirm or delete. The order key, the last loaded bean and the agreement
 * URL are shared by all handlers; appointment edits, countdown expiry, bus events and new intents
 * all reload through presenter.loadDetail.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.dialog.JDEvaluateDialog;
import com.quanevan.qingshuo.module.order.dialog.TMallEvaluateDialog;
import com.quanevan.qingshuo.module.order.dialog.TMallRefundDialog;
import com.quanevan.qingshuo.module.order.view.OrderDetailAppointView;
import com.quanevan.qingshuo.module.order.view.OrderDetailBaseInfoView;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.module.order.view.OrderDetailMentorInfoView;
import com.quanevan.qingshuo.module.order.view.OrderDetailPayInfoView;
import com.quanevan.qingshuo.module.order.view.OrderFunctionButton;
import com.quanevan.qingshuo.ui.activity.WebLoadHtmlActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.MonitorNestedScrollView;
import com.quanevan.qingshuo.view.PFMTextView;

import app.order.OrderPresenter;

import app.constants.ConsultConstants;

import service.ServiceTypeUtil;

import app.contract.OrderContract;

import java.util.Locale;

import event.OrderStatusEvent;

import app.analytics.TaggedEvent;

import app.util.StatusBarUtils;
import app.util.ClipboardUtil;
import app.util.PriceFormatter;

import mentor.pay.MentorServicePayOrder;

@SuppressLint("NonConstantResourceId")
public class MentorServiceOrderDetailActivity extends MVPActivity<OrderPresenter>
        implements OrderContract.MentorServiceOrderDetailView, OrderDetailAppointView.OnAppointChangeListener {

    /**
     * Its background alpha follows the scroll offset through updateTitleAlpha, fading the header
     * in over the content.
     */
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    /**
     * imgBack and imgBackRed are swapped by updateTitleAlpha: imgBack shows while the header is
     * not fully opaque, and imgBackRed shows only at full opacity.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_back_red)
    ImageView imgBackRed;
    @BindView(R.id.order_title)
    PFMTextView titleInfo;
    /**
     * Holds the status label chosen in showDetail, with a status icon drawn to its left.
     */
    @BindView(R.id.title_status)
    PFMTextView titleStatus;
    /**
     * Made visible only for status 7 (refunding) with positive remaining seconds; it is reset to
     * GONE on every showDetail.
     */
    @BindView(R.id.tv_refund_time)
    TextView refundTime;
    @BindView(R.id.scroll_view)
    MonitorNestedScrollView scrollView;
    @BindView(R.id.ll_mentor_info)
    OrderDetailMentorInfoView llMentorInfoContainer;
    @BindView(R.id.ll_order_base_info)
    OrderDetailBaseInfoView llOrderBaseInfoContainer;
    @BindView(R.id.consult_buy_time_layout)
    OrderDetailItemLayout2 consultBuyTimeLayout;
    @BindView(R.id.ll_pay_info_container)
    OrderDetailPayInfoView llPayContainer;
    /**
     * Appointment section, shown only for APPOINT orders whose appointment list is non-null; its
     * edits come back through onAppointChanged.
     */
    @BindView(R.id.appoint_layout)
    OrderDetailAppointView llAppointContainer;
    @BindView(R.id.menu_buy_count_layout)
    OrderDetailItemLayout2 menuBuyCountLayout;
    @BindView(R.id.menu_count_done_layout)
    OrderDetailItemLayout2 menuCountDoneLayout;
    @BindView(R.id.menu_count_todo_layout)
    OrderDetailItemLayout2 menuCountTodoLayout;
    @BindView(R.id.menu_type_layout)
    OrderDetailItemLayout2 menuTypeLayout;
    @BindView(R.id.consult_coupon_layout)
    OrderDetailItemLayout2 consultCouponLayout;
    @BindView(R.id.consult_service_time_layout)
    OrderDetailItemLayout2 consultServiceTimeLayout;
    @BindView(R.id.consult_service_during_layout)
    OrderDetailItemLayout2 consultServiceDuringLayout;
    @BindView(R.id.menu_service_style_layout)
    OrderDetailItemLayout2 menuServiceStyleLayout;
    @BindView(R.id.consult_total_during_layout)
    OrderDetailItemLayout2 consultTotalDuringLayout;
    /**
     * Per-unit price row; its text is set for MENU, POUROUT and HEART, and it is hidden for MENU,
     * APPOINT and the default type.
     */
    @BindView(R.id.service_unit_price_layout)
    OrderDetailItemLayout2 serviceUnitPriceLayout;
    /**
     * The three function buttons are restyled on every showDetail. Each numbered status sets all
     * three, either to a labelled action or to the invalid style.
     */
    @BindView(R.id.btn_function_1)
    OrderFunctionButton btnFunction1;
    @BindView(R.id.btn_function_2)
    OrderFunctionButton btnFunction2;
    @BindView(R.id.btn_function_3)
    OrderFunctionButton btnFunction3;
    /**
     * Shown for statuses 5, 7 and 8 and hidden for unknown statuses; the other statuses leave its
     * visibility as it already is.
     */
    @BindView(R.id.function_layout)
    LinearLayout functionLayout;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;

    /**
     * Intent extra key carrying the order key string that is passed to the presenter.
     */
    public static final String EXTRA_DATA = "data";

    /**
     * 页面数据
     */
    public String orderData;
    /**
     * Last order delivered by showDetail, null until the first load. All click listeners read it
     * at click time, so they always act on the most recent order.
     */
    public MentorServiceOrderDetailBean orderDetail;
    /**
     * Empty string means the agreement URL has not arrived yet; tapping the agreement row then
     * requests it again.
     */
    public String agreementUrl = "";

    /**
     * Presenter callback for loadContract; the stored URL is opened when the agreement row is
     * tapped.
     */
    @Override
    public void setAgreementUrl(String url) {
        agreementUrl = url;
    }

    /**
     * Opens the page with a slide-in-from-right transition; data is the order key that initData
     * reads back under EXTRA_DATA.
     */
    public static void start(Activity activity, String data) {
        activity.startActivity(new Intent(activity, MentorServiceOrderDetailActivity.class).putExtra(EXTRA_DATA, data));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Same launch for callers holding only a Context, so no transition is overridden.
     */
    public static void startFromContext(Context context, String data) {
        context.startActivity(new Intent(context, MentorServiceOrderDetailActivity.class).putExtra(EXTRA_DATA, data));
    }

    // 修改预约内容
    @Override
    public void onAppointChanged() {
        // Reloads the same order key so showDetail redraws the page with the changed appointment.
        presenter.loadDetail(orderData);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mentor_service_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtils.setLightMode(this, true);
        //订单数据
        orderData = getIntent().getStringExtra(EXTRA_DATA);
        // The detail request goes out first; the sub-views below then get this activity, and
        // llAppointContainer also gets this activity as its change listener, which routes its
        // edits to onAppointChanged.
        presenter.loadDetail(orderData);
        llMentorInfoContainer.setActivity(this);
        llOrderBaseInfoContainer.setActivity(this);
        llPayContainer.setActivity(this);
        llAppointContainer.setActivity(this);
        llAppointContainer.setOrderDetailAppointViewOnClick(this);
        //设置滑动效果
        setupScrollListener();
        //加载协议url
        presenter.loadContract(orderData);
    }

    /**
     * Presenter tick for the countdown started in showDetail for status 7. The text goes straight
     * to the refund-time label, and needRefresh reloads the order, which cancels the countdown
     * again at the start of showDetail's status phase.
     */
    @Override
    public void onCountdownTick(String countTime, boolean needRefresh) {
        refundTime.setText(countTime);
        if (needRefresh) {
            presenter.loadDetail(orderData);
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only status-change events of type 2 are acted on; the order id and new status go to
        // handleOrderStatusChange, which ignores other orders.
        if (event.tag.equals("order_status_change")) {
            OrderStatusEvent statusEvent = (OrderStatusEvent) event.body;
            if (statusEvent.getType() == 2) {
                handleOrderStatusChange(statusEvent.getOrderId(), statusEvent.getStatus());
            }
        }
        // Checked separately rather than as else-if, so one event with either tag is handled on
        // its own.
        if (event.tag.equals("order_status_refresh")) {
            // A refresh re-reads the order key from the current intent before reloading.
            orderData = getIntent().getStringExtra(EXTRA_DATA);
            presenter.loadDetail(orderData);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent is needed so that a later order_status_refresh event, which re-reads
        // getIntent(), picks up this new order key and not the old one.
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, it keeps that intent, switches to the new
        // order key and reloads.
        setIntent(intent);
        orderData = (intent.getStringExtra(EXTRA_DATA));
        presenter.loadDetail(orderData);
    }

    /**
     * Every click here, including back, is ignored until the first detail has loaded and
     * orderDetail is non-null.
     */
    @OnClick({R.id.img_back, R.id.img_back_red, R.id.tv_copy, R.id.rl_agreement})
    public void onViewClicked(View view) {
        if (orderDetail == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_red:
                finish();
                break;
            case R.id.tv_copy:
                showToast("已复制订单号");
                ClipboardUtil.copyToClipboard(this, orderDetail.getNumber());
                break;
            case R.id.rl_agreement:
                // An empty URL means loadContract has not answered yet: the user gets a toast, a
                // new request is sent, and a later tap can open the URL once setAgreementUrl has
                // stored it.
                if (agreementUrl.equals("")) {
                    showToast("获取协议失败，请稍后再次获取...");
                    presenter.loadContract(orderData);
                    return;
                }
                // 跳转H5 加载协议链接
                WebLoadHtmlActivity.start(
                        this,
                        "示例平台心理咨询服务协议",
                        agreementUrl);
                break;
        }
    }

    /**
     * Runs on every load and reload. Rows are set in two phases, by service type and then by
     * status. A row that a branch does not touch keeps the visibility it had from the layout or
     * from the previous call.
     */
    @Override
    public void showDetail(MentorServiceOrderDetailBean orderDetail) {

        this.orderDetail = orderDetail;
        // 默认隐藏退款倒计时
        refundTime.setVisibility(View.GONE);

        llMentorInfoContainer.setPageData(this.orderDetail);
        llOrderBaseInfoContainer.setPageData(this.orderDetail);
        llPayContainer.setPageData(this.orderDetail);

        // 服务形式
        menuServiceStyleLayout.setContentText(ServiceTypeUtil.getMethodName(orderDetail.getMethodId()));

        // The type code is mapped to a ConsultType for the row switch. The source is turned into a
        // string for the third-party check, and that check is used only in the status switch.
        ConsultConstants.ConsultType serviceType = ServiceTypeUtil.getServiceType(orderDetail.getType());
        final boolean thirdPartySource = ServiceTypeUtil.isThirdPartySource(String.valueOf(orderDetail.getSource()));

        switch (serviceType) {
            case MENU:
                // 已完成
                menuCountDoneLayout.setVisibility(View.VISIBLE);
                // 待使用
                menuCountTodoLayout.setVisibility(View.VISIBLE);
                // 服务形式
                menuTypeLayout.setVisibility(View.VISIBLE);
                menuTypeLayout.setTitle("服务形式");
                //单次咨询时长
                consultTotalDuringLayout.setVisibility(View.VISIBLE);
                //单价
                serviceUnitPriceLayout.setVisibility(View.GONE);
                //预约内容不显示
                llAppointContainer.setVisibility(View.GONE);

                // Done count is total sessions minus remaining. For example, consultCount 5 and
                // remainCount 2 give "3次" done and "2次" to use.
                menuCountDoneLayout.setContentText(orderDetail.getConsultCount() - orderDetail.getRemainCount() + "次");
                menuCountTodoLayout.setContentText(orderDetail.getRemainCount() + "次");
                menuTypeLayout.setContentText(ServiceTypeUtil.getMethodName(orderDetail.getMethodId()));

                // Unit price is actual price divided by session count, e.g. 1000 over 4 sessions
                // passes 250 to the formatter. Per-session minutes on the next line are total time
                // / count / 60, e.g. 10800 over 3 gives "60分钟/次".
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(), "¥%s/次", PriceFormatter.buildPlainText(orderDetail.getActualPrice() / orderDetail.getConsultCount()).toString()));
                //单次时长
                consultTotalDuringLayout.setContentText(String.format(Locale.getDefault(), "%s分钟/次", orderDetail.getConsultTotalTime() / orderDetail.getConsultCount() / 60));
                break;
            // For appointment orders, the bought-time row is replaced by the service-time row.
            // setPageData on the appointment view is called even when the list is null and the
            // view is hidden.
            case APPOINT:
                //已完成
                menuCountDoneLayout.setVisibility(View.GONE);
                //待使用
                menuCountTodoLayout.setVisibility(View.GONE);
                //服务形式
                menuTypeLayout.setVisibility(View.GONE);
                //单次咨询时长
                consultTotalDuringLayout.setVisibility(View.GONE);
                menuServiceStyleLayout.setVisibility(View.VISIBLE);
                //不显示总购买时长,用服务时长取代
                consultBuyTimeLayout.setVisibility(View.GONE);
                consultServiceTimeLayout.setVisibility(View.VISIBLE);
                // Total time divided by 60 is shown as minutes, e.g. 3600 becomes "60分钟".
                consultServiceTimeLayout.setContentText(orderDetail.getConsultTotalTime() / 60 + "分钟");



                menuServiceStyleLayout.setContentText(ServiceTypeUtil.getMethodName(orderDetail.getMethodId()));

                //设置是否有预约内容
                llAppointContainer.setVisibility(orderDetail.getAppointmentList() != null ? View.VISIBLE : View.GONE);
                serviceUnitPriceLayout.setVisibility(View.GONE);

                //处理预约内容
                llAppointContainer.setPageData(this.orderDetail);

                break;
            // Pour-out orders show a per-minute price from getPouroutPrice and the talk duration
            // in minutes under the title "倾诉时间".
            case POUROUT:
                //服务形式
                menuServiceStyleLayout.setVisibility(View.VISIBLE);
                //倾诉时间
                consultServiceDuringLayout.setVisibility(View.VISIBLE);
                consultServiceDuringLayout.setTitle("倾诉时间");
                //已完成
                menuCountDoneLayout.setVisibility(View.GONE);
                //待使用
                menuCountTodoLayout.setVisibility(View.GONE);
                //服务形式
                menuTypeLayout.setVisibility(View.GONE);
                //单次咨询时长
                consultTotalDuringLayout.setVisibility(View.GONE);
                //预约内容
                llAppointContainer.setVisibility(View.GONE);
                //购买时长
                consultBuyTimeLayout.setVisibility(View.GONE);
                menuServiceStyleLayout.setContentText(ServiceTypeUtil.getMethodName(orderDetail.getMethodId()));
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(), "¥%s/分钟", PriceFormatter.buildPlainText(orderDetail.getPouroutPrice())));
                consultServiceDuringLayout.setContentText(orderDetail.getConsultTotalTime() / 60 + "分钟");

                // The coupon row appears only for a nonzero coupon length, e.g. 10 shows
                // "10分钟体验券"; zero hides the row.
                if (orderDetail.getCouponLength() != 0) {
                    consultCouponLayout.setVisibility(View.VISIBLE);
                    consultCouponLayout.setContentText(orderDetail.getCouponLength() + "分钟体验券");
                } else {
                    consultCouponLayout.setVisibility(View.GONE);
                }
                break;
            case HEART:
                // Every numbered status below restyles btnFunction2 again, so this invalid style
                // only stays for a status that falls to the default branch.
                btnFunction2.setInvalidStyle();
                consultServiceDuringLayout.setTitle("倾诉时长");
                //服务形式
                menuServiceStyleLayout.setVisibility(View.VISIBLE);
                //倾诉时长
                consultServiceDuringLayout.setVisibility(View.VISIBLE);
                //隐藏服务协议
                rlAgreement.setVisibility(View.GONE);

                //已完成
                menuCountDoneLayout.setVisibility(View.GONE);
                //待使用
                menuCountTodoLayout.setVisibility(View.GONE);
                //服务形式
                menuTypeLayout.setVisibility(View.GONE);
                //单次咨询时长
                consultTotalDuringLayout.setVisibility(View.GONE);
                //预约内容
                llAppointContainer.setVisibility(View.GONE);
                //购买时长
                consultBuyTimeLayout.setVisibility(View.GONE);
                menuServiceStyleLayout.setContentText("语音");
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(), "¥%s/分钟", PriceFormatter.buildPlainText(orderDetail.getPouroutPrice())));
                //设置vip
                serviceUnitPriceLayout.setVip(orderDetail.getIsMember() == 1);

                consultServiceDuringLayout.setContentText(orderDetail.getConsultTotalTime() / 60 + "分钟");
                if (orderDetail.getCouponLength() != 0) {
                    consultCouponLayout.setVisibility(View.VISIBLE);
                    consultCouponLayout.setContentText(orderDetail.getCouponLength() + "分钟体验券");
                } else {
                    consultCouponLayout.setVisibility(View.GONE);
                }
                break;
            // Other types show the service style row. Method 1 shows the total as bought time; any
            // other method hides that row and shows the same minutes in the service-time row
            // instead.
            default:
                //已完成
                menuCountDoneLayout.setVisibility(View.GONE);
                //待使用
                menuCountTodoLayout.setVisibility(View.GONE);
                //服务形式
                menuTypeLayout.setVisibility(View.GONE);
                //服务形式
                menuServiceStyleLayout.setVisibility(View.VISIBLE);
                // 咨询总时长
                consultTotalDuringLayout.setVisibility(View.GONE);

                consultServiceDuringLayout.setVisibility(View.GONE);
                //预约内容
                llAppointContainer.setVisibility(View.GONE);
                //单价
                serviceUnitPriceLayout.setVisibility(View.GONE);

                // 服务形式
                menuServiceStyleLayout.setContentText(ServiceTypeUtil.getMethodName(orderDetail.getMethodId()));

                //购买时长
                if (orderDetail.getMethodId() == 1) {
                    consultBuyTimeLayout.setVisibility(View.VISIBLE);
                    consultBuyTimeLayout.setContentText(orderDetail.getConsultTotalTime() / 60 + "分钟");
                } else {
                    consultBuyTimeLayout.setVisibility(View.GONE);
                    consultServiceTimeLayout.setVisibility(View.VISIBLE);
                    consultServiceTimeLayout.setContentText(orderDetail.getConsultTotalTime() / 60 + "分钟");

                }
                break;

        }


        // 订单状态
        presenter.cancelCountdown();
        // The countdown is cancelled just above, so a reload never leaves an earlier timer
        // running. Every status branch, including default, assigns copyDrawable before it is used
        // after the switch.
        Drawable copyDrawable;
        // Status codes map to labels: 0 待付款, 1 待确认, 2 待服务, 3 咨询中, 4 and undone-evaluation 5 待评价
        // (已完成 for type 6), 6 已关闭, 7 退款中, 8 已退款; anything else is shown as 已关闭.
        switch (orderDetail.getStatus()) {
            case 0:
                //待付款
                titleStatus.setText("待付款");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);
                // Third-party orders cannot be cancelled or paid here, so both buttons get the
                // invalid style instead of the cancel and pay actions.
                if (thirdPartySource) {
                    //第三方订单 取消按钮显示无效
                    btnFunction1.setInvalidStyle();

                    // 第三方订单 支付按钮显示为无效
                    btnFunction2.setInvalidStyle();
                } else {


                    btnFunction1.setDarkStrokeStyle("取消订单", cancelClickListener);
                    btnFunction2.setOrangeSolidStyle("立即付款", payClickListener);
                }
                btnFunction3.setInvalidStyle();
                break;
            case 1:
                //待确认
                titleStatus.setText("待确认");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);

                if (thirdPartySource) {
                    btnFunction1.setInvalidStyle();
                } else {
                    // Local orders awaiting confirmation can only request a refund through the
                    // in-app flow.
                    btnFunction1.setDarkStrokeStyle("申请退款", applyRefundClickListener);
                }

                btnFunction2.setInvalidStyle();
                btnFunction3.setInvalidStyle();
                break;
            case 2:
                //待服务
                titleStatus.setText("待服务");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);

                if (thirdPartySource) {
                    // Third-party orders use tmallRefundClickListener, which only shows a
                    // contact-support dialog, and get no consult-finished button.
                    btnFunction1.setDarkStrokeStyle("申请退款", tmallRefundClickListener);
                    // 第三方订单不显示咨询完成按钮
                    btnFunction2.setInvalidStyle();

                } else {
                    btnFunction1.setDarkStrokeStyle("申请退款", applyRefundClickListener);
                    btnFunction2.setOrangeSolidStyle("咨询完成", confirmClickListener);
                }

                // Source 5 never gets the consult-finished button, whether or not it counts as
                // third-party.
                if (orderDetail.getSource() == 5) {
                    btnFunction2.setInvalidStyle();
                }

                btnFunction3.setInvalidStyle();


                break;
            case 3:
                //咨询中
                titleStatus.setText("咨询中");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);
                btnFunction1.setInvalidStyle();
                btnFunction2.setInvalidStyle();
                btnFunction3.setInvalidStyle();
                break;
            case 4:

                // Type 6 reads "已完成"; every other type reads "待评价".
                titleStatus.setText(orderDetail.getType() == 6 ? "已完成" : "待评价");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_complate);


                // btnFunction2 is overwritten in order. It starts invalid; sources 0 and 4 or
                // source 6 then get their evaluate dialogs; finally type 5 overrides both. For
                // example, type 5, source 6 with 900 seconds gives 900/60 = 15, which is not above
                // 15, so the button ends invalid.
                if (thirdPartySource) {
                    btnFunction1.setDarkStrokeStyle("申请退款", tmallRefundClickListener);
                    btnFunction2.setInvalidStyle();

                    if (orderDetail.getSource() == 0 || orderDetail.getSource() == 4) {
                        // 天猫订单评价
                        btnFunction2.setOrangeSolidStyle("立即评价", tmallEvaluateClickListener);
                    }

                    if (orderDetail.getSource() == 6) {
                        // 京东订单评价
                        btnFunction2.setOrangeSolidStyle("立即评价", jdEvaluateClickListener);
                    }

                    //超过15分钟可以评价
                    if (orderDetail.getType() == 5) {
                        if (orderDetail.getConsultTotalTime() / 60 > 15) {
                            btnFunction2.setOrangeSolidStyle("立即评价", evaluateClickListener);
                        } else {
                            btnFunction2.setInvalidStyle();

                        }
                    }


                } else {
                    btnFunction1.setDarkStrokeStyle("申请退款", applyRefundClickListener);
                    btnFunction2.setOrangeSolidStyle("咨询完成", confirmClickListener);

                    if (orderDetail.getSource() == 5) {
                        btnFunction2.setInvalidStyle();
                    }
                }

                btnFunction3.setInvalidStyle();
                break;
            case 5:
                //已完成
                functionLayout.setVisibility(View.VISIBLE);
                // Completed orders can always be deleted; the other two buttons depend on whether
                // the order has been evaluated.
                btnFunction1.setDarkStrokeStyle("删除订单", deleteClickListener);


                if (orderDetail.getHasEvaluate() == 1) {
                    titleStatus.setText("咨询完成");
                    copyDrawable = getResources().getDrawable(R.drawable.icon_order_complate);

                    btnFunction2.setInvalidStyle();
                    btnFunction3.setInvalidStyle();

                    if (thirdPartySource) {
                        // An already-evaluated third-party order offers the contact-support refund
                        // dialog on the middle button.
                        btnFunction2.setOrangeSolidStyle("申请退款", tmallRefundClickListener);
                    }

                    // Refund details appear only when at least one refund exists.
                    if (orderDetail.getRefundCount() > 0) {
                        btnFunction3.setDarkStrokeStyle("退款详情", refundDetailClickListener);
                    }
                } else {
                    titleStatus.setText(orderDetail.getType() == 6 ? "已完成" : "待评价");
                    copyDrawable = getResources().getDrawable(R.drawable.icon_order_details_evaluate);


                    if (orderDetail.getRefundCount() > 0) {
                        btnFunction2.setDarkStrokeStyle("退款详情", refundDetailClickListener);
                    } else {
                        btnFunction2.setInvalidStyle();
                    }

                    if (thirdPartySource) {
                        btnFunction3.setOrangeSolidStyle("申请退款", tmallRefundClickListener);
                    } else {
                        // Local orders default to the in-app evaluate button. Type 6 then removes
                        // it, and type 5 keeps it only above 15 minutes, e.g. 1000 seconds gives
                        // 16 and shows it.
                        btnFunction3.setOrangeSolidStyle("立即评价", evaluateClickListener);

                        // 类型6 不显示评价按钮
                        if (orderDetail.getType() == 6) {
                            btnFunction3.setInvalidStyle();
                        }


                        //超过15分钟可以评价
                        if (orderDetail.getType() == 5) {
                            if (orderDetail.getConsultTotalTime() / 60 > 15) {
                                btnFunction3.setOrangeSolidStyle("立即评价", evaluateClickListener);
                            } else {
                                btnFunction3.setInvalidStyle();

                            }
                        }
                    }

                }
                break;
            case 6:
                //已关闭
                titleStatus.setText("已关闭");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_complate);


                btnFunction1.setInvalidStyle();
                btnFunction2.setInvalidStyle();
                btnFunction3.setInvalidStyle();
                break;
            case 7:
                //退款中
                titleStatus.setText("退款中");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);

                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setDarkStrokeStyle("退款详情", refundDetailClickListener);
                btnFunction2.setInvalidStyle();
                btnFunction3.setInvalidStyle();
                //退款中显示定时器
                if (orderDetail.getSurplusSecond() > 0) {
                    refundTime.setVisibility(View.VISIBLE);
                    presenter.startCountdown(orderDetail.getSurplusSecond());
                }
                break;
            case 8:
                //已退款
                titleStatus.setText("已退款");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_wait_pay);

                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setDarkStrokeStyle("删除订单", deleteClickListener);
                btnFunction2.setDarkStrokeStyle("退款详情", refundDetailClickListener);

                btnFunction3.setInvalidStyle();
                break;
            default:
                //已关闭
                titleStatus.setText("已关闭");
                copyDrawable = getResources().getDrawable(R.drawable.icon_order_complate);
                // Unknown statuses hide the whole button bar instead of restyling the buttons, so
                // they keep their old styles while hidden.
                functionLayout.setVisibility(View.GONE);
                break;
        }
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // intrinsic minimum size first.
        copyDrawable.setBounds(0, 0, copyDrawable.getMinimumWidth(), copyDrawable.getMinimumHeight());
        titleStatus.setCompoundDrawables(copyDrawable, null, null, null);


    }

    /**
     * 取消订单按钮点击
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        // Built on the first click and reused afterwards. The confirm callback reads orderDetail
        // when pressed, so it cancels the order currently shown.
        public CommonDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog == null) {
                dialog = new CommonDialog.Builder(view.getContext())
                        .setIconRes(R.drawable.icon_dialog_image_cancel)
                        .setTitle(R.string.confirm_dialog_order_cancel_title)
                        .setSubTitle(R.string.confirm_dialog_order_cancel_sub_title)
                        .setCancelText(getString(R.string.btn_cancel))
                        .setConfirmText(getString(R.string.btn_confirm))
                        .setListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                presenter.cancelOrder(
                                        orderDetail.getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build();
            }

            dialog.show();
        }
    };

    /**
     * 确认服务按钮点击
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        // Lazily built and reused like the cancel dialog; confirming sends the order id and mentor
        // id to presenter.confirmService.
        public CommonDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog == null) {
                dialog = new CommonDialog.Builder(view.getContext())
                        .setIconRes(R.drawable.icon_dialog_image_hook)
                        .setTitle(R.string.confirm_dialog_service_title)
                        .setSubTitle(R.string.confirm_dialog_service_sub_title)
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                presenter.confirmService(orderDetail.getId(), orderDetail.getMentorId());
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .build();
            }
            dialog.show();
        }
    };
    /**
     * 退款详情按钮点击
     */
    public View.OnClickListener refundDetailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Opens the refund history for the current order id.
            MentorServiceRefundDetailActivity.start(
                    MentorServiceOrderDetailActivity.this,
                    orderDetail.getId());
        }
    };
    /**
     * 支付按钮点击
     */
    public View.OnClickListener payClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Builds the pay request from the order id and type, so payment goes through the
            // shared pay screen.
            PayForOrderActivity.start(
                    MentorServiceOrderDetailActivity.this,
                    MentorServicePayOrder.createFromCode(orderDetail.getId(), orderDetail.getType()));
        }
    };

    /**
     * 删除订单按钮点击
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        // Lazily built and reused; confirming asks the presenter to delete the current order.
        public CommonDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog == null) {
                dialog = new CommonDialog.Builder(view.getContext())
                        .setIconRes(R.drawable.icon_dialog_image_cancel)
                        .setTitle(R.string.confirm_dialog_order_delete_title)
                        .setSubTitle(R.string.confirm_dialog_order_delete_sub_title)
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteOrder(orderDetail.getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build();
            }
            dialog.show();
        }
    };

    /**
     * 评价按钮点击
     */
    public View.OnClickListener evaluateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the mentor's photo URL, nickname and title along with the order id, so the
            // evaluate screen can show the mentor without another load.
            EvaluateMentorServiceOrderActivity.start(
                    MentorServiceOrderDetailActivity.this,
                    orderDetail.getId(),
                    orderDetail.getMentorPhotoUrl(),
                    orderDetail.getMentorNickname(),
                    orderDetail.getMentorTitle()
            );
        }
    };

    /**
     * 设置滑动效果
     */
    private void setupScrollListener() {
        // Starts at alpha 0, so the page opens with a transparent header and the first-state back
        // icon.
        updateTitleAlpha(0);
        scrollView.setOnScrollListener(new MonitorNestedScrollView.ScrollListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView nestedScrollView, int i) {

            }

            @Override
            public void onScrollChanged(int x, int y, int ox, int oy) {

                // Alpha grows linearly over the first 150 pixels of scroll: y 75 gives 0.5, and y
                // 150 or more is clamped to 1 in updateTitleAlpha.
                float alpha = y * 1f / 150f;
                updateTitleAlpha(alpha);
            }

        });
    }

    /**
     * 处理订单状态改变
     */
    private void handleOrderStatusChange(long orderId, int status) {
        // Ignored before the first load and for events about other orders.
        if (orderDetail == null || orderDetail.getId() != orderId) {
            return;
        }


        // Statuses 1 and 6 close the page; any other status reloads the current order key.
        if (status == 1 || status == 6) {
            finish();

        } else {
            presenter.loadDetail(orderData);
        }
    }


    /**
     * 天猫评价按钮
     */

    public View.OnClickListener tmallEvaluateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // A new dialog is created on every click, unlike the cached CommonDialog instances
            // above.
            new TMallEvaluateDialog(getContext()).show();
        }
    };


    /**
     * 京东评价按钮
     */

    public View.OnClickListener jdEvaluateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            new JDEvaluateDialog(getContext()).show();
        }
    };


    /**
     * 天猫订单申请退款按钮（提示联系客服）
     */

    public View.OnClickListener tmallRefundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only shows a message dialog; no refund request is made from this screen.
            new TMallRefundDialog(getContext(), "本订单为天猫订单，请联\n系客服进行退款").show();
        }
    };


    /**
     * 申请退款按钮
     */
    public View.OnClickListener applyRefundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (orderDetail == null) {
                return;
            }
            // Sources 0 and 4 are sent to the same message dialog even through the in-app refund
            // button. Other sources open the refund form with the actual price and mentor id.
            if (orderDetail.getSource() == 0
                    || orderDetail.getSource() == 4) {
                new TMallRefundDialog(getContext(), "本订单为天猫订单，请联\n系客服进行退款").show();
            } else {
                ApplyMentorServiceRefundActivity.start(
                        MentorServiceOrderDetailActivity.this,
                        orderDetail.getId(),
                        orderDetail.getActualPrice(),
                        orderDetail.getMentorId());
            }
        }
    };


    private void updateTitleAlpha(float alpha) {

        // Clamps alpha to [0, 1], e.g. 1.4 becomes 1 and -0.2 becomes 0. The color is white with
        // alpha 255*alpha truncated, e.g. 0.5 gives 127.
        alpha = Math.max(Math.min(alpha, 1f), 0);
        int color = Color.argb((int) (255 * alpha), 0xff, 0xff, 0xff);
        // Returns early when the background already has this exact color, so repeated scroll
        // events at the same alpha do not reset visibility again.
        if (titleLayout.getBackground() != null && titleLayout.getBackground() instanceof ColorDrawable) {
            if (((ColorDrawable) titleLayout.getBackground()).getColor() == color) {
                return;
            }
        }

        // Title text and imgBackRed appear only at exactly full opacity; anything below 1 keeps
        // imgBack visible and the title hidden.
        titleInfo.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
        imgBackRed.setVisibility(alpha == 1 ? View.VISIBLE : View.INVISIBLE);
        imgBack.setVisibility(alpha == 1 ? View.INVISIBLE : View.VISIBLE);
        titleLayout.setBackgroundColor(color);
    }

}
