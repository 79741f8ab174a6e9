/*
 * A centered dialog that reports a recharge amount. setPrice stores the amount. initView writes it
 * into tip as a span built by SpanBuilder, with the amount formatted to two decimals followed by
 * the yuan unit. The cancel button only dismisses.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import com.quanevan.qingshuo.utils.WindowUtils;

public class RechargeSuccessDialog extends BaseDialog {

    /**
     * Read only in initView, so setPrice must be called before the view is initialised. Otherwise
     * the field's default of 0.0 is shown.
     */
    private double price;
    @BindView(R.id.tip)
    TextView tip;

    public RechargeSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_success;
    }

    @Override
    protected void initView() {
        getWindow().setGravity(Gravity.CENTER);

        tip.setText(SpanBuilder.of("本次充值金额 ")
                .append(FormatUtils.formatTwoDecimals(price) + "元")
                .setColor(R.color.baseColor)
                .build());
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }
}
