/*
 * Shows a bottom payment sheet where the user picks WeChat, Alipay or account balance and then
 * confirms. setAmounts stores the total and balance. initViews reads them to fill the labels,
 * preselect WeChat when the balance can't cover the total, and open the balance switch and show
 * its row when there is a balance. The channel toggles, the switch and refreshPayState keep
 * payType, balanceToUse and the confirm button's enabled state in step. Confirm hands the final
 * payType to PayTypeListener.
 */
package com.quanevan.qingshuo.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.ui.BaseDialog;
import app.util.FormatUtils;
import app.util.ScreenUtils2;
import app.util.SpanBuilder;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class PayDialog extends BaseDialog {


    @BindView(R.id.total_price)
    AppCompatTextView totalPrice;
    @BindView(R.id.img_weChat)
    TUIImageView imgWeChat;
    @BindView(R.id.img_alipay)
    TUIImageView imgAlipay;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;
    @BindView(R.id.tv_balance)
    TUITextView tvBalance;
    @BindView(R.id.switchview_balance)
    SwitchView switchviewBalance;
    @BindView(R.id.layout_pay_balance)
    LinearLayout layoutPayBalance;

    // May stay null; confirm checks for null before calling it.
    public PayTypeListener listener;

    // 0: WeChat, 1: Alipay, 2: balance
    public int payType = 2;

    // Plain doubles, displayed through FormatUtils.formatTwoDecimals.
    public double totalAmount = 0.00d;
    public double balance = 0.00d;
    // Balance the user has chosen to apply: the full balance while the switch is on, and 0 after
    // it is turned off. Confirm compares it with totalAmount.
    public double balanceToUse = 0.00d;

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initViews() {
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        // Labels are built from the fields once, at setup, and are not refreshed later, so
        // setAmounts must come before this runs.
        tvBalance.setText("账户余额（¥" + FormatUtils.formatTwoDecimals(balance) + "）");

        totalPrice.setText(SpanBuilder.text("总价 ")
                .append("¥" + FormatUtils.formatTwoDecimals(totalAmount)).foregroundColor(R.color.baseColor).size(18, true)
                .build());

        // Example: a total of 50.00 with a balance of 20.00 preselects WeChat and sets payType to
        // 0. A total of 15.00 with a balance of 20.00 leaves both channels unselected and payType
        // at 2.
        if (totalAmount > balance) {
            imgWeChat.setSelected(true);
            imgAlipay.setSelected(false);
            payType = 0;
        }

        // The state listener is attached below, after this call, so opening the switch here leaves
        // balanceToUse at the value setAmounts stored.
        if (balance > 0) {
            switchviewBalance.setOpened(true);
        }

        switchviewBalance.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onClosed(SwitchView view) {
                view.setOpened(false);
                balanceToUse = 0.00d;
                refreshPayState();
            }

            @Override
            public void onOpened(SwitchView view) {
                view.setOpened(true);
                balanceToUse = balance;
                refreshPayState();
            }
        });

        if (balance > 0) {
            layoutPayBalance.setVisibility(View.VISIBLE);
        } else {
            layoutPayBalance.setVisibility(View.GONE);
        }


    }

    /**
     * 设置支付金额
     */
    public void setAmounts(double totalAmount, double balance) {
        // Only stores the values. balanceToUse starts equal to balance, which matches the switch
        // being opened in initViews when the balance is above 0.
        this.totalAmount = totalAmount;
        this.balance = balance;
        this.balanceToUse = balance;
    }

    @OnClick({R.id.btn_confirm, R.id.img_alipay, R.id.img_weChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Balance wins whenever it covers the whole total. With a total of 30.00 and
                // balanceToUse of 50.00, payType becomes 2 even if WeChat is selected. With
                // balanceToUse at 0 after the switch is closed, the selected channel's payType is
                // kept.
                if (totalAmount <= balanceToUse){
                    payType = 2;
                }
                if (listener != null) {
                    listener.onPayTypeSelected(payType);
                }
                break;
            case R.id.img_alipay:
                // Tapping a selected channel deselects it and falls back to balance (2). Tapping
                // an unselected one selects it and deselects the other, so at most one channel is
                // selected at a time.
                if (imgAlipay.isSelected()) {
                    imgAlipay.setSelected(false);
                    payType = 2;
                } else {
                    imgWeChat.setSelected(false);
                    imgAlipay.setSelected(true);
                    payType = 1;
                }
                refreshPayState();
                break;
            case R.id.img_weChat:
                if (imgWeChat.isSelected()) {
                    imgWeChat.setSelected(false);
                    payType = 2;
                } else {
                    imgWeChat.setSelected(true);
                    imgAlipay.setSelected(false);
                    payType = 0;
                }
                refreshPayState();
                break;
            default:
                break;
        }

    }

    // Confirm is enabled when a channel is selected or the balance switch is on, and disabled only
    // when neither holds.
    public final void refreshPayState() {
        if (imgAlipay.isSelected() || imgWeChat.isSelected()) {
            btnConfirm.setEnabled(true);
        } else {
            if (switchviewBalance.isOpened()) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }


    public void setPayTypeListener(PayTypeListener listener) {
        this.listener = listener;
    }

    // Receives only the payType code (0, 1 or 2) when confirm is clicked.
    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }

}
