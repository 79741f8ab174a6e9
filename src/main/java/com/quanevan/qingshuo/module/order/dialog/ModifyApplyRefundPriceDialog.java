/*
 * Dialog for editing the refund amount of an application. It prefills the edit box with the total
 * formatted to two decimals and filters typing through DecimalInputWatcher. On confirm it parses
 * the text and hands the amount, formatted again to two decimals, to the listener set by
 * setOnSelectPriceListener. Cancel closes it, and the total button restores the full amount.
 */
package com.quanevan.qingshuo.module.order.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.widget.toast.ToastManager;

/**
 * 修改退款金额
 */
public class ModifyApplyRefundPriceDialog extends BaseDialog {

    @BindView(R.id.et_content)
    TUIEditText etContent;
    @BindView(R.id.btn_total_price_show)
    TextView priceShow;

    //总的可以退款的金额
    private final double totalPrice;
    //选择金额的接口
    private Callback<String> onSelectPriceListener;

    public ModifyApplyRefundPriceDialog(Context context, double totalPrice) {
        super(context);
        this.totalPrice = totalPrice;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_modify_apply_refund_price;
    }

    @Override
    protected void onContentViewSet() {
        //小数点后面只能有两位小数
        etContent.setText(FormatUtils.formatKeepTwo(totalPrice));
        // The watcher is added after setText, so the prefilled total does not pass through it;
        // only later edits are filtered.
        etContent.addTextChangedListener(new FilterEditText.DecimalInputWatcher(etContent));
        // The typeface is loaded from assets each time onContentViewSet runs.
        etContent.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        priceShow.setText("咨询总额：¥" + FormatUtils.formatKeepTwo(totalPrice));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_total_price, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_total_price:
                etContent.setText(FormatUtils.formatKeepTwo(totalPrice));
                // Moves the caret to the end of the restored amount so further typing continues
                // after it.
                etContent.setSelection(etContent.length());
                break;
            case R.id.btn_confirm:
                // The dialog closes before the amount is checked, so a rejected amount shows its
                // toast after the dialog is gone and the listener is not called.
                dismiss();
                // Stays 0 when the text is empty or not a number, because the catch below discards
                // the parse error; the check that follows then rejects it. For example, "" or "."
                // leaves price at 0.
                double price = 0;
                try {
                    price = Double.parseDouble(etContent.getText().toString());
                } catch (Exception e) {
                }
                // Only a non-positive amount is rejected here; the amount is not compared with
                // totalPrice in this method.
                if (price <= 0) {
                    ToastManager.getInstance().show("退款金额不能为0");
                    return;
                }
                if (onSelectPriceListener != null) {
                    // The listener receives the text produced by FormatUtils.formatKeepTwo, not
                    // the raw input, so "12.5" reaches it in the two-decimal form.
                    onSelectPriceListener.call(FormatUtils.formatKeepTwo(price));
                }
                break;
        }
    }

    public void setOnSelectPriceListener(Callback<String> onSelectPriceListener) {
        this.onSelectPriceListener = onSelectPriceListener;
    }
}
