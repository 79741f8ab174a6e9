/*
 * Shows a full-width dialog anchored to the bottom of the screen. Cancel closes it. Delete only
 * calls the listener's onConfirm, so the dialog stays open unless the listener closes it.
 */
package com.quanevan.qingshuo.module.dynamic.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import app.ui.BaseDialog
import app.util.ScreenUtils2
import butterknife.OnClick
import com.quanevan.qingshuo.R

class CommonDelDialog(context: Context) : BaseDialog(context) {
    @JvmField
    var listener: OnDeleteListener? = null

    interface OnDeleteListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int = R.layout.dialog_dynamic_del

    override fun initViews() {
        window!!.attributes.width = ScreenUtils2.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
    }

    /**
     * Keeps only the first listener passed in and ignores later calls, although the public field
     * can still be assigned directly.
     */
    fun setListener(onclick: OnDeleteListener) {
        if (this.listener == null) {
            this.listener = onclick
        }
    }

    @OnClick(R.id.tv_cancel, R.id.tv_del)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel ->dismiss()
            R.id.tv_del    -> listener?.onConfirm()
        }
    }
}
