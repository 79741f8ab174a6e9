package com.quanevan.qingshuo.module.order.dialog;

import android.content.Context;
import android.widget.TextView;

import com.quanevan.qingshuo.R;

import app.ui.BaseDialog;

/**
 * Tells the buyer of a Tmall order to leave the evaluation in Tmall.
 */
public class TMallEvaluateDialog extends BaseDialog {

    public TMallEvaluateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_t_mall_evaluate;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_content)).setText("本订单为天猫订单，请在\n天猫进行评价");
    }

    public void onClick() {
        dismiss();
    }
}
