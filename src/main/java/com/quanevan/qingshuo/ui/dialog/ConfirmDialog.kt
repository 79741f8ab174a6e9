/*
 * Shows a confirmation dialog whose message and two button labels come from the constructor, and
 * reports taps on the two buttons to a ConfirmListener.
 */
package com.quanevan.qingshuo.ui.dialog

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUITextView

import app.ui.BaseDialog

class ConfirmDialog(context: Context, private var extContent: String, private var extLeftBtn: String, private var extRightBtn: String) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    override fun initViews() {
        findViewById<PFMTextView>(R.id.tv_confirm_content)!!.text = extContent
        findViewById<TUITextView>(R.id.tv_left)!!.text = extLeftBtn
        findViewById<TUITextView>(R.id.tv_right)!!.text = extRightBtn
    }

    private var listener: ConfirmListener? = null
    fun setListener(onClick: ConfirmListener) {
        // Only the first listener is kept; later calls leave it unchanged.
        if (this.listener == null) {
            this.listener = onClick
        }
    }

    @OnClick(R.id.tv_left, R.id.tv_right, R.id.img_cancel)
    fun onClick(view: View) {
        // Neither labelled button dismisses the dialog, so the listener has to do that if needed;
        // the close image only dismisses and notifies nobody.
        when (view.id) {
            R.id.tv_left -> {
                listener?.onCancel()
            }
            R.id.tv_right -> {
                listener?.onConfirm()
            }
            R.id.img_cancel -> {
                dismiss()
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }
}
