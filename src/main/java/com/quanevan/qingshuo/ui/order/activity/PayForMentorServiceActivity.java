/*
 * Runs the payment screen for mentor service orders. It receives an order over the event bus and
 * hands it to the presenter, which calls back addOrderItem and showTotalPrice to fill the screen.
 * The user pays with whichever of three methods is selected, and the confirm button is enabled
 * only while the protocol checkbox stays selected. A WeChat payment result arrives as a second
 * event: success goes to the presenter, and failure goes through openOrderDetail, which opens the
 * order detail and ends this activity.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.ui.order.contract.PayForMentorServiceContract;
import com.quanevan.qingshuo.ui.order.model.CallbackMentorServiceOrder;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import com.quanevan.qingshuo.ui.order.presenter.PayForMentorServicePresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.utils.SpanTextBuilder;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.RingView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class PayForMentorServiceActivity extends MVPActivity<PayForMentorServicePresenter> implements PayForMentorServiceContract.PayForMentorServiceView, CallbackMentorServiceOrder.PayCallback {

    @BindView
    TitleToolBar           toolbar;
    @BindView
    LinearLayout           parentLayout;

    @BindView
    AppCompatImageView     ivProtocol;

    @BindView
    AppCompatTextView      tvOrderPrice;
    @BindView
    CompatTextView         btnConfirm;

    @BindViews
    RingView[]             rings;
    /**
     * Index of the chosen pay method: 0 for btn_pay_wechat, 1 for btn_pay_alipay and 2 for
     * btn_pay_asset, which is also the order of rings in the binding. It starts at 0.
     */
    private int            selectedPayType = 0;

    /**
     * 完整订单信息
     */
    public static void startWithOrder(Activity activity, MentorServiceOrder order) {
        // Posts the full order under the tag that onEventReceived handles, then opens this screen.
        EventBus.post(new Event<>("pay_for_mentor_service", order));
        ActivityNavigator.navigate(activity, PayForMentorServiceActivity.class, true);
    }


    /**
     * 没有订单信息，只携带订单号
     */
    public static void startWithOrderId(Activity activity, long orderId) {
        // Wraps the bare id in OrderItemById, a MentorServiceOrder type, so both entry points
        // share the same event tag and the presenter.loadOrder path.
        EventBus.post(new Event<>("pay_for_mentor_service", new MentorServiceOrder.OrderItemById(orderId)));
        ActivityNavigator.navigate(activity, PayForMentorServiceActivity.class, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_for_mentor_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The protocol starts accepted; the confirm button's enabled state changes only when the
        // checkbox is toggled.
        ivProtocol.setSelected(true);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_protocol:
                WebActivity.start(this, "咨询协议", getString(R.string.web_consult_protocol));
                break;
            case R.id.iv_protocol:
                ivProtocol.setSelected(!ivProtocol.isSelected());
                // Confirm follows the checkbox, so payment requires the protocol to be accepted.
                btnConfirm.setEnabled(ivProtocol.isSelected());
                break;
            case R.id.btn_pay_wechat:
                selectedPayType = 0;
                selectPayWay(0);
                break;
            case R.id.btn_pay_alipay:
                selectedPayType = 1;
                selectPayWay(1);
                break;
            case R.id.btn_pay_asset:
                selectedPayType = 2;
                selectPayWay(2);
                break;
            case R.id.btn_confirm:
                // Sends the index of the last method tapped, or 0 if none was tapped.
                presenter.pay(selectedPayType);
                break;
        }
    }

    private void selectPayWay(int position) {
        // Checks only the ring at position and unchecks the rest; for example, position 1 leaves
        // rings[1] checked and rings[0] and rings[2] unchecked.
        for (int i = 0; i < rings.length; i++) {
            rings[i].setChecked(position == i);
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "pay_for_mentor_service":
                // 获取订单信息
                presenter.loadOrder((MentorServiceOrder) event.getData());
                break;

            // 微信支付回调
            case "wechat_paymentor_service":
                // The payload is cast without a type check, so this tag must carry a
                // WeChatPayBean.MentorService.
                WeChatPayBean.MentorService payResult = (WeChatPayBean.MentorService) event.getData();
                if (payResult.isSuccess()) {
                    //微信支付成功
                    presenter.paySuccess(payResult.getOrderNumber(), payResult.getTotalPrice());
                } else {
                    //微信支付失败，跳转到订单详情
                    openOrderDetail(payResult.getOrderNumber());
                }
                break;
        }
    }

    @Override
    public void addOrderItem(MentorServiceOrder orderItem) {

        // Each item overwrites the price line with its own totals, so when several items are added
        // the last one's prices are shown.
        showTotalPrice(orderItem.totalPrice, orderItem.originalPrice);

        // 加到页面中
        View view = orderItem.createView(parentLayout);
        // Index 0 puts each new item view at the top of parentLayout, above earlier items and any
        // existing children.
        parentLayout.addView(view, 0);

        // 设置支付回调
        if (orderItem instanceof CallbackMentorServiceOrder) {
            ((CallbackMentorServiceOrder) orderItem).setPayCallback(this);
        }
    }

    @Override
    public void showTotalPrice(double totalPrice, double originalPrice) {
        // Shows the total at 18sp in the base color. Only when the total is below the original
        // price does the original follow at 12sp in gray: a total of 80 against an original of 100
        // shows both, while equal values show only the total.
        SpanTextBuilder.Builder builder = SpanTextBuilder.of("总价 ").append("¥" + MoneyUtils.format(totalPrice)).color(R.color.baseColor)
                .size(DensityUtils.sp2px(18.0F));
        if (totalPrice < originalPrice) {
            builder.append(" ").append("¥" + MoneyUtils.format(originalPrice))
                    .color(R.color.dark_999999).size(DensityUtils.sp2px(12.0F)).end();
        }
        tvOrderPrice.setText(builder.build());
    }

    @Override
    public void openOrderDetail(String orderNumber) {
        // Finishing removes the payment screen, so going back from the detail screen does not
        // return here.
        MentorServiceOrderDetailActivity.start(this, orderNumber);
        finish();
    }
}
