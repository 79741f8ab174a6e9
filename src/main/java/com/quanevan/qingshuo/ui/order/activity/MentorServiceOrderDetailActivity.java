/*
 * Shows the detail of one mentor service order and turns its status into the buttons the user may
 * press. start posts the order number as an event tagged mentor_service_order_detail and then
 * opens the screen. onEventReceived stores that number and asks the presenter to load the order.
 * showOrderDetail, the view callback that receives the loaded bean, caches it in orderDetail and
 * rebuilds the service, status, evaluation and payment sections. Every click handler reads that
 * cached bean, so taps do nothing until the first load arrives. Status-change events and refresh
 * callbacks reload the order by the stored number.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.event.ConsultInfoBean;
import event.OrderStatusEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.order.OrderUtils;
import com.quanevan.qingshuo.ui.order.adapter.AppointDateAdapter;
import com.quanevan.qingshuo.ui.order.adapter.EvaluateLabelAdapter;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.module.order.dialog.ReselectAppointDateDialog;
import com.quanevan.qingshuo.ui.order.contract.MentorOrderContract;
import com.quanevan.qingshuo.module.order.dialog.TMallRefundDialog;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import mentor.pay.MentorServicePayOrder;
import com.quanevan.qingshuo.ui.order.presenter.MentorOrderPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.ClipboardUtils;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.EmptyUtils;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import decoration.DividerItemDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.view.InfoShowLayout;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;
import java.util.Locale;

/**
 * Implements the order view contract, the reschedule dialog's listener and the appointment
 * adapter's listener. The presenter's results and the user's appointment picks therefore all come
 * back to this one screen.
 */
public class MentorServiceOrderDetailActivity extends MVPActivity<MentorOrderPresenter>
        implements MentorOrderContract.MentorOrderView, ReselectAppointDateDialog.OnAppointDateSelectedListener,
        AppointDateAdapter.AppointDateListener {
    @BindView(R.id.btn_apply_refund)
    CompatTextView btnApplyRefund;
    @BindView(R.id.recyclerview_evaluate_label)
    DisableRecyclerView recyclerviewEvaluateLabel;
    @BindView(R.id.function_layout)
    LinearLayout functionLayout;
    @BindView(R.id.order_evaluate_layout)
    LinearLayout orderEvaluateLayout;
    @BindView(R.id.order_status)
    AppCompatTextView orderStatus;
    @BindView(R.id.service_data)
    AppCompatTextView serviceData;
    @BindView(R.id.evaluate_user_name)
    AppCompatTextView evaluateUserName;
    @BindView(R.id.evaluate_star)
    TRatingbar evaluateStar;
    @BindView(R.id.evaluate_content)
    AppCompatTextView evaluateContent;
    @BindView(R.id.evaluate_date)
    AppCompatTextView evaluateDate;
    @BindView(R.id.evaluate_reply_content)
    AppCompatTextView evaluateReplyContent;
    @BindView(R.id.service_type_image)
    AppCompatImageView serviceTypeImage;
    @BindView(R.id.menu_count_total_layout)
    InfoShowLayout menuCountTotalLayout;
    @BindView(R.id.menu_count_done_layout)
    InfoShowLayout menuCountDoneLayout;
    @BindView(R.id.menu_count_todo_layout)
    InfoShowLayout menuCountTodoLayout;
    @BindView(R.id.menu_name_layout)
    InfoShowLayout menuNameLayout;
    @BindView(R.id.menu_type_layout)
    InfoShowLayout menuTypeLayout;
    @BindView(R.id.order_price_layout)
    InfoShowLayout orderPriceLayout;
    @BindView(R.id.menu_original_price_layout)
    InfoShowLayout menuOriginalPriceLayout;
    @BindView(R.id.menu_discount_layout)
    InfoShowLayout menuDiscountLayout;
    @BindView(R.id.order_pay_date)
    InfoShowLayout orderPayDate;
    @BindView(R.id.service_unit_price_layout)
    InfoShowLayout serviceUnitPriceLayout;
    @BindView(R.id.consult_total_during_layout)
    InfoShowLayout consultTotalDuringLayout;
    /**
     * Three generic action buttons. Both their labels and their click actions depend on the order
     * status, so showOrderDetail and onViewClicked must agree on what each button means for each
     * status.
     */
    @BindView(R.id.btn_function_1)
    AppCompatTextView btnFunction1;
    @BindView(R.id.btn_function_2)
    AppCompatTextView btnFunction2;
    @BindView(R.id.btn_function_3)
    AppCompatTextView btnFunction3;
    @BindView(R.id.btn_chat_other)
    CompatTextView btnChatOther;
    @BindView(R.id.order_number_layout)
    InfoShowLayout orderNumberLayout;
    @BindView(R.id.order_create_date_layout)
    InfoShowLayout orderCreateDateLayout;
    @BindView(R.id.order_pay_layout)
    LinearLayout orderPayLayout;
    @BindView(R.id.order_pay_type)
    InfoShowLayout orderPayType;
    @BindView(R.id.appoint_layout)
    LinearLayout appointLayout;
    @BindView(R.id.recyclerview_appoint)
    DisableRecyclerView recyclerviewAppoint;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    /**
     * Last loaded order, null until showOrderDetail first runs. onViewClicked and
     * handleOrderStatusChange return early while it is null. initEvaluateLabels, initAppointList
     * and showReselectAppointDialog assume it is already set.
     */
    private MentorServiceOrderDetailBean orderDetail;
    /**
     * Number received from the start event. onOrderRefresh and handleOrderStatusChange reload by
     * this number, not by the ids they are handed.
     */
    private String orderNumber;
    /**
     * Replaced by initAppointList on each appointment load, so the rows are built from the latest
     * order status.
     */
    private AppointDateAdapter appointAdapter;
    private RecyclerAdapter<MentorServiceOrderDetailBean.BespeakTimeBean> appointRecyclerAdapter;
    /**
     * Created on the first reschedule request and reused afterwards. Each use refreshes its dates
     * and listener before showing it.
     */
    private ReselectAppointDateDialog reselectAppointDialog;

    /**
     * The number travels as an event rather than an intent extra. It is posted first and the
     * activity opened second, and onEventReceived later matches the same tag string. The tag here
     * and in onEventReceived must stay identical.
     */
    public static void start(Activity activity, String orderNumber) {
        EventBus.postSticky(new Event<>("mentor_service_order_detail", orderNumber));
        ActivityNavigator.openActivityFromRight(activity, MentorServiceOrderDetailActivity.class, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_service_order_detail;
    }

    /**
     * Only back navigation is wired here; every content view is filled when the order loads.
     */
    @Override
    protected void initView(Bundle state) {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * One handler serves all tappable views. The three function buttons have no fixed meaning: the
     * action is picked from the current status, mirroring the labels that showOrderDetail gives
     * the same buttons for that status.
     */
    @OnClick({R.id.btn_chat_other, R.id.btn_apply_refund, R.id.order_number_layout,
            R.id.btn_function_1, R.id.btn_function_2, R.id.btn_function_3})
    public void onViewClicked(View view) {
        // With no cached order there is nothing to act on, so taps made while the first load is in
        // flight are dropped.
        if (orderDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_chat_other:
                ChatHelper.startChat(this, orderDetail.getMentorUserId(), orderDetail.getName());
                break;
            case R.id.btn_apply_refund: {
                // When OrderUtils.isTmallOrder accepts the order's source, no in-app refund is
                // started; the user only gets a notice dialog.
                if (OrderUtils.isTmallOrder(orderDetail.getSource())) {
                    new TMallRefundDialog(this, "本订单为天猫订单，请联\n系客服进行退款").show();
                } else {
                    // The refund screen receives the order id and total price bundled in one
                    // sticky event posted before it opens, the same hand-off pattern start uses.
                    ConsultInfoBean consultInfo = new ConsultInfoBean(orderDetail.getId(), orderDetail.getTotalPrice());
                    EventBus.postSticky(new Event<>("apply_mentor_service_refund", consultInfo));
                    ActivityNavigator.openActivityFromRight(this, ApplyMentorServiceRefundActivity.class, true);
                }
            }
            break;
            // Button 1 reads 取消订单 while unpaid and 咨询完成 while service is pending or ended. It
            // reads 退款详情 after completion with a refund, and during or after a refund. Each case
            // below performs the action of that label.
            case R.id.btn_function_1:
                switch (orderDetail.getStatus()) {
                    case OrderConstants.ORDER_WAIT_PAY: {
                        // 取消订单
                        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_order_cancel_title)
                                .setSubTitle(R.string.confirm_dialog_order_cancel_sub_title).setCancelText("取消").setConfirmText("确认").build();
                        dialog.setButtonListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Cancellation is sent only after confirmation; the empty onCancel
                                // means dismissing the dialog leaves the order untouched.
                                presenter.cancelOrder(orderDetail.getId());
                            }
                        });
                        dialog.show();
                    }
                    break;
                    // Three statuses share the confirm-completion flow. showOrderDetail only shows
                    // this button for orders whose source isTmallOrder rejects. For the two
                    // pending statuses it is further limited to types other than MENU and APPOINT.
                    case OrderConstants.ORDER_WAIT_CONSULT:
                    case OrderConstants.ORDER_SERVICE_ING:
                    case OrderConstants.ORDER_SERVICE_END: {
                        // 咨询完成
                        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_service_title)
                                .setSubTitle(R.string.confirm_dialog_service_sub_title).setCancelText("取消").setConfirmText("确认").build();
                        dialog.setButtonListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                // Completing a service needs both the order id and the mentor's
                                // user id.
                                presenter.completeService(orderDetail.getId(), orderDetail.getMentorUserId());
                            }
                        });
                        dialog.show();
                    }
                    break;
                    // Refund details are opened with only the order id, passed through a sticky
                    // event tagged refund_detail.
                    case OrderConstants.ORDER_SERVICE_COMPLETE:
                    case OrderConstants.ORDER_SERVICE_REFUNDING:
                    case OrderConstants.ORDER_REFUND_SUCCESS:
                        // 退款详情
                        EventBus.postSticky(new Event<>("refund_detail", orderDetail.getId()));
                        ActivityNavigator.openActivityFromRight(this, RefundDetailActivity.class, true);
                        break;
                    default:
                        break;
                }
                break;
            // Button 2 means 立即支付 for unpaid orders and 删除订单 for completed ones, matching
            // showOrderDetail. Any other status leaves the tap inert.
            case R.id.btn_function_2:
                switch (orderDetail.getStatus()) {
                    // The pay screen receives a pay order built from the order id and the raw type
                    // code.
                    case OrderConstants.ORDER_WAIT_PAY:
                        // 立即支付
                        PayForOrderActivity.start(this, MentorServicePayOrder.createFromCode(orderDetail.getId(), orderDetail.getType()));
                        break;
                    // Deleting also waits for confirmation, with the same no-op cancel as the
                    // other dialogs.
                    case OrderConstants.ORDER_SERVICE_COMPLETE:{
                        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_order_delete_title)
                                .setSubTitle(R.string.confirm_dialog_order_delete_sub_title).setCancelText("取消").setConfirmText("确认").build();
                        dialog.setButtonListener(new CommonDialog.ButtonListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                presenter.deleteOrder(orderDetail.getId());
                            }
                        });
                        dialog.show();
                    }
                    break;
                    default:
                        break;
                }
                break;
            // Button 3 only ever means 评价. The status check repeats part of the condition under
            // which showOrderDetail makes it visible, so a tap on any other status does nothing.
            case R.id.btn_function_3:
                if (orderDetail.getStatus() == OrderConstants.ORDER_SERVICE_COMPLETE) {
                    // 评价
                    EventBus.postSticky(new Event<>("evaluate_mentor_service_order", orderDetail.getId()));
                    ActivityNavigator.openActivityFromRight(this, EvaluateMentorServiceOrderActivity.class, true);
                }
                break;
            case R.id.order_number_layout:
                showToast("已复制订单号");
                ClipboardUtils.copyText(this, orderDetail.getNumber());
                break;
        }
    }

    /**
     * Two tags are handled. For status changes the payload must be an OrderStatusEvent; for the
     * start hand-off it must be a String order number. A payload of another type would fail the
     * cast, and any other tag is ignored.
     */
    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "order_status_change":
                OrderStatusEvent statusEvent = (OrderStatusEvent) event.getData();
                handleOrderStatusChange(statusEvent.getOrderId(), statusEvent.getStatus());
                break;
            // This is the first load. Storing the number before calling the presenter lets every
            // later refresh reuse it.
            case "mentor_service_order_detail":
                this.orderNumber = (String) event.getData();
                presenter.loadOrderDetail(orderNumber);
                break;
        }
    }

    /**
     * Rebuilds the whole screen from the order in three passes. First the service section by type,
     * then the status line and buttons by status, then price, chat button and payment rows.
     */
    @Override
    public void showOrderDetail(MentorServiceOrderDetailBean detail) {
        // Assigned first because initAppointList, initEvaluateLabels and the click handlers read
        // the field, not the parameter.
        orderDetail = detail;
        // getCategory maps the raw type code to a ServiceType. Only MENU and APPOINT have their
        // own branch below; every other type, TASTE included, takes the default consult layout.
        OrderConstants.ServiceType type = OrderUtils.getCategory(detail.getType());
        boolean fromTmall = OrderUtils.isTmallOrder(detail.getSource());
        // 订单中的服务项
        switch (type) {
            // A menu order is counted in sessions, so the total, used and remaining rows are shown
            // and the appointment and duration rows hidden.
            case MENU:
                if (fromTmall) {
                    serviceTypeImage.setImageResource(R.drawable.icon_order_from_tmall);
                } else {
                    serviceTypeImage.setImageResource(R.drawable.icon_mentor_service_order_menu);
                }
                menuCountTotalLayout.setVisibility(View.VISIBLE);
                menuCountDoneLayout.setVisibility(View.VISIBLE);
                menuCountTodoLayout.setVisibility(View.VISIBLE);
                menuNameLayout.setVisibility(View.VISIBLE);
                menuTypeLayout.setVisibility(View.VISIBLE);
                menuCountTotalLayout.setContentText(detail.getTotalCount() + "次");
                // Evaluation runs left to right, so the subtraction happens before the string is
                // appended. For example, a total of 10 with 3 remaining shows 7次.
                menuCountDoneLayout.setContentText(detail.getTotalCount() - detail.getRemainCount() + "次");
                menuCountTodoLayout.setContentText(SpanBuilder.of(Integer.toString(detail.getRemainCount()))
                        .color(R.color.baseColor)
                        .append("次")
                        .build());
                menuNameLayout.setContentText(detail.getTitle());
                menuTypeLayout.setContentText(detail.getCategory());
                // The original price and discount rows are shown only when the paid total is below
                // the market price.
                if (detail.getTotalPrice() < detail.getMarketPrice()) {
                    menuOriginalPriceLayout.setVisibility(View.VISIBLE);
                    menuDiscountLayout.setVisibility(View.VISIBLE);
                    menuOriginalPriceLayout.setContentText(SpanBuilder.create()
                            .append("¥" + FormatUtils.formatTwoDecimals(detail.getMarketPrice()))
                            .strikethrough().build());
                    // The discount is expressed in tenths of the market price. Paying 80 against a
                    // market price of 100 gives 80 * 10.0 / 100 = 8, shown with one decimal and 折.
                    // The 10.0 keeps the division in floating point. Because marketPrice exceeds
                    // totalPrice here, it is positive whenever totalPrice is non-negative.
                    menuDiscountLayout.setContentText(
                            FormatUtils.formatOneDecimal(detail.getTotalPrice() * 10.0 / detail.getMarketPrice()) + "折");
                }
                // unitTime is divided by 60 to print minutes, so it is read as seconds. With
                // integer division, 1800 shows 30分钟 and 90 shows 1分钟.
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(),
                        "¥%s/%d分钟", FormatUtils.formatTwoDecimals(detail.getUnitPrice()), detail.getUnitTime() / 60));
                consultTotalDuringLayout.setVisibility(View.GONE);
                appointLayout.setVisibility(View.GONE);
                break;
            // Appointment orders hide the menu and duration rows and list their booked time slots
            // instead. Their unit price is shown per minute with no unit time.
            case APPOINT:
                if (fromTmall) {
                    serviceTypeImage.setImageResource(R.drawable.icon_order_from_tmall);
                } else {
                    serviceTypeImage.setImageResource(R.drawable.icon_mentor_service_order_appoint);
                }
                menuCountTotalLayout.setVisibility(View.GONE);
                menuCountDoneLayout.setVisibility(View.GONE);
                menuCountTodoLayout.setVisibility(View.GONE);
                menuNameLayout.setVisibility(View.GONE);
                menuTypeLayout.setVisibility(View.GONE);
                consultTotalDuringLayout.setVisibility(View.GONE);
                appointLayout.setVisibility(View.VISIBLE);
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(),
                        "¥%s/分钟", FormatUtils.formatTwoDecimals(detail.getUnitPrice())));
                initAppointList();
                break;
            // Every other type is treated as a plain consult, showing its total duration instead
            // of sessions or slots.
            default:
                if (fromTmall) {
                    serviceTypeImage.setImageResource(R.drawable.icon_order_from_tmall);
                } else {
                    serviceTypeImage.setImageResource(R.drawable.icon_mentor_service_order_consult);
                }
                menuCountTotalLayout.setVisibility(View.GONE);
                menuCountDoneLayout.setVisibility(View.GONE);
                menuCountTodoLayout.setVisibility(View.GONE);
                menuNameLayout.setVisibility(View.GONE);
                menuTypeLayout.setVisibility(View.GONE);
                appointLayout.setVisibility(View.GONE);
                consultTotalDuringLayout.setVisibility(View.VISIBLE);
                serviceUnitPriceLayout.setContentText(String.format(Locale.getDefault(),
                        "¥%s/分钟", FormatUtils.formatTwoDecimals(detail.getUnitPrice())));
                // getTime is read as seconds and truncated to whole minutes by dividing by 60L, so
                // 150 shows 2分钟.
                consultTotalDuringLayout.setContentText(detail.getTime() / 60L + "分钟");
                break;
        }
        // The header line combines the type's own title with the order's method string.
        serviceData.setText(String.format(Locale.getDefault(), "类型：%s  模式：%s",
                type.getTitle(), detail.getMethod()));

        // 订单状态与底部操作按钮
        switch (detail.getStatus()) {
            // Unpaid orders get cancel and pay buttons and no refund link. These labels are what
            // onViewClicked maps back to actions for this status.
            case OrderConstants.ORDER_WAIT_PAY:
                orderStatus.setText(SpanBuilder.of("订单状态：")
                        .append("待付款").color(R.color.baseColor).build());
                btnApplyRefund.setVisibility(View.GONE);
                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setText("取消订单");
                btnFunction2.setText("立即支付");
                OrderUtils.styleNormalButton(btnFunction1);
                OrderUtils.styleNormalButton(btnFunction2);
                btnFunction3.setVisibility(View.GONE);
                break;
            // While waiting for assignment, the only action is the refund link; the function row
            // is hidden. onViewClicked has no function-button case for this status.
            case OrderConstants.ORDER_WAIT_ASSIGN:
                orderStatus.setText(SpanBuilder.of("订单状态：")
                        .append("待确认").color(R.color.baseColor).build());
                btnApplyRefund.setVisibility(View.VISIBLE);
                functionLayout.setVisibility(View.GONE);
                break;
            case OrderConstants.ORDER_WAIT_CONSULT:
            case OrderConstants.ORDER_SERVICE_ING:
                orderStatus.setText(SpanBuilder.of("订单状态：")
                        .append("待服务").color(R.color.baseColor).build());
                btnApplyRefund.setVisibility(View.VISIBLE);
                // Pending orders from an isTmallOrder source, and MENU or APPOINT orders, get no
                // completion button. Only the remaining consult types can be confirmed complete at
                // this stage.
                if (fromTmall || type == OrderConstants.ServiceType.MENU || type == OrderConstants.ServiceType.APPOINT) {
                    functionLayout.setVisibility(View.GONE);
                } else {
                    functionLayout.setVisibility(View.VISIBLE);
                    btnFunction1.setText("咨询完成");
                    OrderUtils.styleConfirmButton(btnFunction1);
                    btnFunction2.setVisibility(View.GONE);
                    btnFunction3.setVisibility(View.GONE);
                }
                break;
            // Once the expert has ended the service, every order not from an isTmallOrder source,
            // whatever its type, gets the completion button.
            case OrderConstants.ORDER_SERVICE_END:
                orderStatus.setText("订单状态：专家已咨询完成");
                btnApplyRefund.setVisibility(View.VISIBLE);
                if (fromTmall) {
                    functionLayout.setVisibility(View.GONE);
                } else {
                    functionLayout.setVisibility(View.VISIBLE);
                    btnFunction1.setText("咨询完成");
                    btnFunction2.setVisibility(View.GONE);
                    btnFunction3.setVisibility(View.GONE);
                    OrderUtils.styleConfirmButton(btnFunction1);
                }
                break;
            // After completion, the refund link disappears. Button 1 offers refund details only
            // when the order carries a positive refund id, and button 2 becomes the delete action.
            case OrderConstants.ORDER_SERVICE_COMPLETE:
                btnApplyRefund.setVisibility(View.GONE);
                functionLayout.setVisibility(View.VISIBLE);
                if (detail.getRefundId() > 0) {
                    btnFunction1.setText("退款详情");
                    OrderUtils.styleNormalButton(btnFunction1);
                } else {
                    btnFunction1.setVisibility(View.GONE);
                }
                btnFunction2.setText("删除订单");
                btnFunction2.setVisibility(View.VISIBLE);
                OrderUtils.styleNormalButton(btnFunction2);
                // Both the flag equal to 1 and a non-null evaluation are required. If either is
                // missing, the order counts as not yet evaluated and the evaluate button is
                // offered. This also keeps the getEvaluate() calls below from reading null.
                if (detail.getHasEvaluate() == 1 && detail.getEvaluate() != null) {
                    orderStatus.setText("订单状态：咨询完成");
                    orderEvaluateLayout.setVisibility(View.VISIBLE);
                    evaluateUserName.setText(detail.getEvaluate().getNickname());
                    evaluateStar.setRating(detail.getEvaluate().getScore());
                    evaluateContent.setText(detail.getEvaluate().getContent());
                    initEvaluateLabels();
                    evaluateDate.setText(detail.getEvaluate().getCreated_at());
                    // The reply row appears only when EmptyUtils.isEmpty rejects the reply text;
                    // the reply is then prefixed with a coloured label.
                    if (EmptyUtils.isEmpty(detail.getEvaluate().getReplay())) {
                        evaluateReplyContent.setVisibility(View.GONE);
                    } else {
                        evaluateReplyContent.setVisibility(View.VISIBLE);
                        evaluateReplyContent.setText(SpanBuilder.create()
                                .append("专家回复: ").color(R.color.baseColor)
                                .append(detail.getEvaluate().getReplay()).build());
                    }
                    btnFunction3.setVisibility(View.GONE);
                } else {
                    orderStatus.setText("订单状态：待评价");
                    btnFunction3.setText("评价");
                    btnFunction3.setVisibility(View.VISIBLE);
                    OrderUtils.styleEvaluateButton(btnFunction3);
                }
                break;
            // While a refund is in progress, the only action left is viewing its details.
            case OrderConstants.ORDER_SERVICE_REFUNDING:
                orderStatus.setText("订单状态：退款中");
                btnApplyRefund.setVisibility(View.GONE);
                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setText("退款详情");
                OrderUtils.styleNormalButton(btnFunction1);
                btnFunction2.setVisibility(View.GONE);
                btnFunction3.setVisibility(View.GONE);
                break;
            // A finished refund leaves the same single refund-detail action as the refunding
            // state.
            case OrderConstants.ORDER_REFUND_SUCCESS:
                orderStatus.setText("订单状态：退款成功");
                btnApplyRefund.setVisibility(View.GONE);
                functionLayout.setVisibility(View.VISIBLE);
                btnFunction1.setText("退款详情");
                OrderUtils.styleNormalButton(btnFunction1);
                btnFunction2.setVisibility(View.GONE);
                btnFunction3.setVisibility(View.GONE);
                break;
            // Any status code not matched above is shown as closed, with neither refund link nor
            // function row.
            default://订单关闭
                orderStatus.setText("订单状态：已关闭");
                btnApplyRefund.setVisibility(View.GONE);
                functionLayout.setVisibility(View.GONE);
                break;
        }
        // 底部订单信息
        orderPriceLayout.setContentText("¥" + FormatUtils.formatTwoDecimals(detail.getTotalPrice()));
        // Price and chat button are filled for every status. The chat button shows the order's
        // name, and onViewClicked opens the chat with the mentor's user id.
        orderPriceLayout.setContentTextColor(ContextCompat.getColor(this, R.color.baseColor));
        btnChatOther.setText(detail.getName());
        btnChatOther.setVisibility(View.VISIBLE);

        orderNumberLayout.setContentText(detail.getNumber());
        orderCreateDateLayout.setContentText(detail.getCreatedAt());
        // Payment rows are hidden while the order is unpaid and for TASTE orders. Otherwise they
        // show the pay method and a pay date.
        if (detail.getStatus() == OrderConstants.ORDER_WAIT_PAY || type == OrderConstants.ServiceType.TASTE) {
            orderPayLayout.setVisibility(View.GONE);
        } else {
            orderPayLayout.setVisibility(View.VISIBLE);
            orderPayType.setContentText(detail.getPayWay());
            if (OrderUtils.isTmallOrder(detail.getSource())) {
                // 天猫订单的支付日期显示下单日期
                orderPayDate.setContentText(detail.getCreatedAt());
            } else {
                orderPayDate.setContentText(detail.getPayTime());
            }
        }

    }

    /**
     * Both arguments are ignored: whatever changed, the order is reloaded by the number stored
     * from the start event.
     */
    @Override
    public void onOrderRefresh(int type, long orderId) {
        presenter.loadOrderDetail(orderNumber);
    }

    /**
     * Status events can refer to any order. The id check drops those for other orders and any that
     * arrive before the first load.
     */
    private void handleOrderStatusChange(long orderId, int newStatus) {
        if (orderDetail == null || orderDetail.getId() != orderId) {
            return;
        }
        // New statuses 1 and 7 close the screen instead of refreshing it; every other status
        // reloads the order by the stored number.
        switch (newStatus) {
            case 1:
            case 7:
                // 退款中
                finish();
                break;
            default:
                presenter.loadOrderDetail(orderNumber);
                break;
        }
    }

    /**
     * Called only from the evaluated branch of showOrderDetail, after getEvaluate() was checked
     * non-null. A flexbox layout manager lets the labels wrap across lines.
     */
    private void initEvaluateLabels() {
        if (EmptyUtils.isEmpty(orderDetail.getEvaluate().getLabels())) {
            // 没有标签列表
            recyclerviewEvaluateLabel.setVisibility(View.GONE);
        } else {
            recyclerviewEvaluateLabel.setHasFixedSize(true);
            recyclerviewEvaluateLabel.setLayoutManager(new FlexboxLayoutManager(this));
            recyclerviewEvaluateLabel.setAdapter(new RecyclerAdapter.Builder<EvaluateLabelBean>()
                    .setLoadMoreEnabled(false)
                    .bindItems(orderDetail.getEvaluate().getLabels(), new EvaluateLabelAdapter())
                    .build());
        }
    }

    /**
     * Runs on every load of an APPOINT order. A new adapter and a new RecyclerAdapter are built
     * each time, so rows always reflect the latest bespeak times and status.
     */
    private void initAppointList() {
        if (EmptyUtils.isEmpty(orderDetail.getBespeakTime())) {
            // 预约时间列表为空
            recyclerviewAppoint.setVisibility(View.GONE);
        } else {
            // The adapter receives the current status so its rows can depend on it. Its listener
            // is this activity, which implements AppointDateListener.
            appointAdapter = new AppointDateAdapter(orderDetail.getStatus());
            appointAdapter.setListener(this);
            recyclerviewAppoint.setVisibility(View.VISIBLE);
            recyclerviewAppoint.setHasFixedSize(true);
            recyclerviewAppoint.setLayoutManager(new LinearLayoutManager(this));
            appointRecyclerAdapter = new RecyclerAdapter.Builder<MentorServiceOrderDetailBean.BespeakTimeBean>()
                    .setLoadMoreEnabled(false)
                    .bindItems(orderDetail.getBespeakTime(), appointAdapter)
                    .build();
            recyclerviewAppoint.setAdapter(appointRecyclerAdapter);
            // The same RecyclerView is reconfigured on each reload. Adding the divider only while
            // none exists keeps it from stacking one extra divider per reload.
            if (recyclerviewAppoint.getItemDecorationCount() == 0) {
                recyclerviewAppoint.addItemDecoration(new DividerItemDecoration.Builder()
                        .setColor(ContextCompat.getColor(this, R.color.dark_dbdbdb))
                        .setBottomSize(getResources().getDimensionPixelOffset(R.dimen.divider_thin))
                        .setBottomInsetLeft(DensityUtils.dp2px(12.0F))
                        .setBottomInsetRight(DensityUtils.dp2px(12.0F))
                        .build());
            }
        }
    }

    /**
     * Called by the reschedule dialog, which showReselectAppointDialog registers this activity
     * with. It forwards the chosen date and the slot's id to the presenter.
     */
    @Override
    public void onAppointDateSelected(long date, BespeakTimeBean item) {
        presenter.reselectAppointDate(item.getId(), date);
    }

    /**
     * The mentor's schedule is loaded first, and the dialog is shown only inside the callback, so
     * no dialog appears until the callback fires. The tapped slot is handed to the dialog together
     * with the available dates.
     */
    @Override
    public void showReselectAppointDialog(MentorServiceOrderDetailBean.BespeakTimeBean item) {
        presenter.loadMentorSchedule(orderDetail.getId(), orderDetail.getMentorUserId(), new Callback<List<MentorAppointScheduleBean>>() {
            @Override
            public void call(List<MentorAppointScheduleBean> dates) {
                // Created on first use; later requests reuse the same instance, refreshing its
                // dates and listener each time.
                if (reselectAppointDialog == null) {
                    reselectAppointDialog = new ReselectAppointDateDialog(MentorServiceOrderDetailActivity.this);
                }
                reselectAppointDialog.updateAppointDates(dates, item);
                reselectAppointDialog.setOnAppointDateSelectedListener(MentorServiceOrderDetailActivity.this);
                reselectAppointDialog.show();
            }
        });
    }
}
