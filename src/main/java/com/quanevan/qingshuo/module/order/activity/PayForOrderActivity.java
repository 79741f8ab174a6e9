/*
 * Shows a payment screen for a PayableOrder that arrives as a sticky event, lets the user choose
 * WeChat or Alipay, optionally applies the account balance, and asks the presenter to pay.
 * onEventReceived stores the order and places its detail view, and only then loads the balance;
 * showBalance enables confirmation and resets the method to WeChat. The click handler, the balance
 * switch and refreshConfirmState share payType, balance, payableAmount, balanceLoaded and
 * consultProtocolAgreed. After a pay request the confirm button stays disabled until onPayFailed
 * or onOrderCreated re-enables it, and success or a WeChat result closes the screen.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.ResultCallback;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import contract.PayOrderContract;

import app.analytics.EventPoster;
import app.analytics.TaggedEvent;

import mentor.pay.PayableOrder;

import app.order.PayOrderPresenter;

import event.OrderStatusEvent;

import app.util.ActivityNavigator;
import app.util.FormatUtils;
import app.util.PriceFormatter;

import io.reactivex.Observer;

/**
 * Most handlers return early while payOrder is null, because every order-dependent value is read
 * from it once the "pay_for_order" event has been handled.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class PayForOrderActivity extends MVPActivity<PayOrderPresenter> implements PayOrderContract.PayView, PayableOrder.ViewReadyListener  {

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.img_alipay)
    TUIImageView imgAlipay;
    @BindView(R.id.img_weChat)
    TUIImageView imgWeChat;
    @BindView(R.id.layout_pay_balance)
    LinearLayout layoutPayBalance;
    @BindView(R.id.tv_balance)
    TUITextView tvBalance;
    @BindView(R.id.tv_wechat)
    TUITextView tvWechat;
    @BindView(R.id.tv_alipay)
    TUITextView tvAlipay;
    @BindView(R.id.switchview_balance)
    SwitchButton switchBalance;
    @BindView(R.id.tv_order_price)
    PFMTextView tvOrderPrice;
    @BindView(R.id.tv_deduction_money)
    TextView tvDeductionMoney;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    // Set only by the "pay_for_order" event, so it is null before that.
    private PayableOrder<?> payOrder;

    // 0 selects WeChat and 1 selects Alipay, as set by onViewClicked; showBalance resets it to 0.
    private int payType = 0;
    private double balance = 0.00;
    // Balance applied to the order: the whole balance while the switch is on, otherwise 0. It is
    // passed to the presenter on confirm and read by updateDeduction.
    private double payableAmount = 0.00;
    // False until the first balance result, which keeps confirm disabled in refreshConfirmState.
    private boolean balanceLoaded = false;
    // Starts true and changes only through the consult protocol open and close events.
    private boolean consultProtocolAgreed = true;

    // The order is posted as a sticky event under the same tag that onEventReceived reads, before
    // the screen is opened.
    public static void start(Activity activity, @NonNull PayableOrder payableOrder) {
        EventPoster.postSticky("pay_for_order", payableOrder);
        ActivityNavigator.openActivityFromRight(activity, PayForOrderActivity.class, true);
    }

    // Re-enables confirm. For kind 2 it opens the service order detail, using the stored order id
    // when the given id is 0; any other kind just closes. A failed WeChat result also reaches this
    // method, passing the stored id.
    @Override
    public void onOrderCreated(long orderId) {
        btnConfirm.setEnabled(true);
        if (payOrder == null) {
            return;
        }
        if (payOrder.getKind() == 2) {
            if (orderId != 0) {
                MentorServiceOrderDetailActivity.start(this, String.valueOf(orderId));
            } else {
                MentorServiceOrderDetailActivity.start(this, String.valueOf(payOrder.getOrderId()));
            }
        }
        finish();
    }

    // The order calls this through the listener set in onEventReceived, and it shows the full paid
    // price with no balance applied.
    @Override
    public void onViewReady() {
        setOrderPriceText(FormatUtils.formatTwoDecimals(payOrder.getPaidPrice()));
    }

    // Undoes the disable done on the confirm click so the user can retry.
    @Override
    public void onPayFailed() {
        btnConfirm.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The same asset font is loaded for each of the three payment labels.
        tvBalance.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        tvAlipay.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        tvWechat.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));

        // Toggling the balance switch recalculates the deduction and the remaining price to pay
        switchBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (payOrder == null) {
                    return;
                }
                // With paid price 50 and balance 30, the first branch shows 30 deducted and 20 to
                // pay. With paid price 20 and balance 30, updateDeduction(10) shows 30 - 10 = 20
                // deducted and the price becomes 0.00.
                if (isChecked) {
                    buttonView.setChecked(true);
                    // Set before updateDeduction runs, because it reads this value.
                    payableAmount = balance;
                    refreshConfirmState();
                    if (payOrder.getPaidPrice() >= balance) {
                        updateDeduction(0);
                        setOrderPriceText(String.valueOf(payOrder.getPaidPrice() - balance));
                    } else {
                        updateDeduction(balance - payOrder.getPaidPrice());
                        setOrderPriceText("0.00");
                    }
                } else {
                    buttonView.setChecked(false);
                    payableAmount = 0;
                    refreshConfirmState();
                    // payableAmount is now 0, so updateDeduction hides the deduction line whatever
                    // amount it gets.
                    updateDeduction(balance);
                    setOrderPriceText(String.valueOf(payOrder.getPaidPrice()));
                }
            }
        });
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        switch (event.tag) {
            case "pay_for_order":
                payOrder = (PayableOrder<?>) event.body;
                payOrder.setViewReadyListener(this);
                // The presenter receives the order here; confirm cannot call pay before this
                // because balanceLoaded is still false.
                presenter.setPayModel(payOrder);

                // An order id of -1 builds the detail view synchronously, and any other id fetches
                // it asynchronously. On both paths the balance is requested only after the view is
                // placed.
                if (payOrder.getOrderId() != -1) {
                    payOrder.fetchDetailView(this, parentLayout).subscribe(new Observer<View>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(View view) {
                            if (view != null) {
                                // Index 0 puts the detail above the payment controls already in
                                // the layout.
                                parentLayout.addView(view, 0);
                            }
                            presenter.loadBalance(new ResultCallback<Double>() {
                                @Override
                                public void onResult(Double aDouble) {
                                    showBalance(aDouble);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The balance is never requested on this path, so balanceLoaded stays
                            // false.
                            showTip(e.getMessage());
                        }
                    });
                } else {
                    View detailView = payOrder.createDetailView(parentLayout);
                    if (detailView != null) {
                        parentLayout.addView(detailView, 0);
                    }
                    presenter.loadBalance(new ResultCallback<Double>() {
                        @Override
                        public void onResult(Double aDouble) {
                            showBalance(aDouble);
                        }
                    });
                }
                break;
            case "order_pay_consult_protocol_open":
                consultProtocolAgreed = true;
                refreshConfirmState();
                break;
            case "order_pay_consult_protocol_close":
                consultProtocolAgreed = false;
                refreshConfirmState();
                break;

            // Only results tagged for this screen are handled. A failure goes through
            // onOrderCreated, which also leaves the screen.
            case "wechat_pay_result":
                if (payOrder == null) {
                    return;
                }
                WeChatPayBean bean = (WeChatPayBean) event.body;
                if (bean.getTag().equals("wechat_pay_tag_pay_order")) {
                    if (bean.isSuccess()) {
                        onPaySuccess();
                    } else {
                        onOrderCreated(payOrder.getOrderId());
                    }
                }
                break;
        }
    }

    @OnClick({R.id.img_weChat, R.id.img_alipay, R.id.btn_confirm, R.id.btn_pay_wechat, R.id.btn_pay_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_weChat:
            case R.id.btn_pay_wechat:
                imgWeChat.setSelected(true);
                imgAlipay.setSelected(false);
                payType = 0;
                refreshConfirmState();
                break;
            case R.id.img_alipay:
            case R.id.btn_pay_alipay:
                imgWeChat.setSelected(false);
                imgAlipay.setSelected(true);
                payType = 1;
                refreshConfirmState();
                break;
            case R.id.btn_confirm:
                if (payOrder == null) {
                    return;
                }
                // Disabled at once so a second tap cannot start another payment; only onPayFailed
                // or onOrderCreated re-enable it.
                presenter.pay(payType, payableAmount, switchBalance.isChecked());
                btnConfirm.setEnabled(false);
                break;
            default:
                break;
        }
    }

    // Records the balance, applies it if the switch is already on, and resets the method to
    // WeChat. The button is set from the protocol flag and payOrder.isEnabled(), not through
    // refreshConfirmState. The balance row is hidden when the balance is zero or less.
    private void showBalance(double aDouble) {
        balanceLoaded = true;
        balance = aDouble;
        payableAmount = switchBalance.isChecked() ? balance : 0;
        btnConfirm.setEnabled(consultProtocolAgreed && payOrder.isEnabled());
        tvBalance.setText("账户余额（剩余：¥" + FormatUtils.formatTwoDecimals(aDouble) + "）");
        imgWeChat.setSelected(true);
        imgAlipay.setSelected(false);
        payType = 0;
        if (balance > 0.00) {
            layoutPayBalance.setVisibility(View.VISIBLE);
        } else {
            layoutPayBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaySuccess() {
        if (payOrder == null) {
            return;
        }
        // Posts status 2 for this order id and kind to "order_status_change" listeners before
        // closing.
        PayForOrderSuccessActivity.start(this, payOrder);
        OrderStatusEvent event = new OrderStatusEvent();
        event.setOrderId(payOrder.getOrderId());
        event.setOrderType(payOrder.getKind());
        event.setStatus(2);
        EventPoster.post("order_status_change", event);
        finish();
    }

    // Shows payableAmount minus money as the deducted sum, so callers pass the part of the balance
    // that goes unused. The line is hidden when no balance is applied.
    private void updateDeduction(double money) {
        tvDeductionMoney.setText("余额已扣除￥" + FormatUtils.formatTwoDecimals(payableAmount - money));
        tvDeductionMoney.setVisibility(payableAmount == 0.00 ? View.GONE : View.VISIBLE);
    }

    // Confirm is enabled only when the protocol is agreed, the balance has loaded, and a payment
    // method is selected or the balance switch is on.
    private void refreshConfirmState() {
        if (consultProtocolAgreed && balanceLoaded) {
            if (imgAlipay.isSelected() || imgWeChat.isSelected()) {
                btnConfirm.setEnabled(true);
            } else if (switchBalance.isChecked()) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    // The text must parse as a double; callers pass either raw String.valueOf results or
    // two-decimal strings.
    private void setOrderPriceText(String text) {
        tvOrderPrice.setText(PriceFormatter.formatLabeledPrice("", Double.parseDouble(text)).create());
    }
}
