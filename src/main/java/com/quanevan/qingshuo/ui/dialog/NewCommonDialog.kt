/*
 * Shows a message dialog with cancel and confirm buttons whose labels can be replaced, and
 * notifies a listener only when confirm is tapped.
 */
package com.quanevan.qingshuo.ui.dialog

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.PFMTextView
import com.quanevan.qingshuo.view.tui.TUITextView

import app.ui.BaseDialog

class NewCommonDialog(context: Context, private var content: String, private var cancel: String, private var confirm: String) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_common
    }

    override fun initViews() {
        findViewById<PFMTextView>(R.id.tv_common_content)!!.text = content
        // An empty label skips the assignment, so the layout's own text for that button stays.
        if (cancel != "") {
            findViewById<TUITextView>(R.id.tv_cancel)!!.text = cancel
        }
        if (confirm != "") {
            findViewById<TUITextView>(R.id.tv_confirm)!!.text = confirm
        }
    }

    private var listener: CommonDialogListener? = null
    fun setListener(onDialogClickListener: CommonDialogListener) {
        // Each call replaces the previous listener, unlike ConfirmDialog, which keeps the first
        // one.
        this.listener = onDialogClickListener
    }

    @OnClick(R.id.tv_cancel, R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            // Confirm notifies the listener before dismissing; cancel only dismisses, which is why
            // CommonDialogListener has no cancel method.
            R.id.tv_confirm -> {
                listener?.onConfirm()
                dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    interface CommonDialogListener {
        fun onConfirm()
    }
}
