/*
 * Shows a fixed notice that this is a JD order and must be reviewed in JD, reusing the evaluation
 * dialog layout; tapping tv_know closes it.
 */
package com.quanevan.qingshuo.module.order.dialog

import android.content.Context
import android.widget.TextView

import butterknife.OnClick

import com.quanevan.qingshuo.R
import app.ui.BaseDialog

class JDEvaluateDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_t_mall_evaluate
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_content).text =
            String.format("本订单为京东订单，请在\n京东进行评价")
    }

    @OnClick(R.id.tv_know)
    fun onClick() {
        dismiss()
    }
}
