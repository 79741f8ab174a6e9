/*
 * Dialog with a message and one button, both texts taken from the constructor. Tapping the button
 * dismisses the dialog when no listener is set; otherwise it calls onConfirm and leaves dismissing
 * to the listener.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.tui.TUITextView

@SuppressLint("NonConstantResourceId")
class HeartSingleDialog(context: Context, private var content: String, private var btnString: String) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_single
    }

    override fun initViews() {
        // Back presses and outside taps cannot close it, so the button is the only way out.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TUITextView>(R.id.btn_center).text = btnString
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null

    /**
     * Keeps only the first listener; later calls are ignored.
     */
    fun setOnConfirmListener(onClickListener: OnConfirmListener) {
        if (listener == null) {
            listener = onClickListener
        }
    }

    @OnClick(R.id.btn_center)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_center -> {
                if (listener == null) {
                    dismiss()
                } else {
                    listener!!.onConfirm()
                }
            }
        }
    }
}
