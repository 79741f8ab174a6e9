/*
 * Uses the same evaluation dialog layout as the JD notice, but puts a caller-supplied message into
 * the tn text view instead of fixed text; tapping tv_know dismisses it.
 */
package com.quanevan.qingshuo.module.order.dialog

import android.annotation.SuppressLint
import android.content.Context

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.PFMTextView
import app.ui.BaseDialog

@SuppressLint("NonConstantResourceId")
class TMallRefundDialog(context: Context, private var content: String) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_t_mall_evaluate
    }

    override fun initViews() {
        findViewById<PFMTextView>(R.id.tn).text = content
    }

    @OnClick(R.id.tv_know)
    fun onClick() {
        dismiss()
    }
}
