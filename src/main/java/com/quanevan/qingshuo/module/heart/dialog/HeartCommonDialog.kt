/*
 * Shows a two-button dialog whose message and button labels are passed to the constructor and
 * applied when the views are set up. The left and right buttons notify an optional listener, then
 * dismiss; the cancel icon only dismisses.
 */
package com.quanevan.qingshuo.module.heart.dialog

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuo.R

import kotlinx.android.synthetic.main.dialog_heart_common.*

import app.ui.BaseDialog

class HeartCommonDialog(context: Context, content: String, leftBtn: String, rightBtn: String) : BaseDialog(context) {
    private var content = ""
    private var leftButtonText = ""
    private var rightButtonText = ""
    private var clickListener: OnDialogClickListener? = null

    init {
        this.content = content
        this.leftButtonText = leftBtn
        this.rightButtonText = rightBtn
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_heart_common
    }

    override fun initViews() {
        tv_content.text = content
        tv_left.text = leftButtonText
        tv_right.text = rightButtonText
        // Only this exact message shows the exit image. Any other text leaves its visibility as
        // the layout defines it.
        if (content == "是否要退出心窝倾诉？"){
            img_exit.visibility = View.VISIBLE
        }
    }

    fun setClickListener(onClickListener: OnDialogClickListener) {
        // Only the first listener is kept; later calls are ignored.
        if (clickListener == null) {
            clickListener = onClickListener
        }
    }

    @OnClick(R.id.btn_left, R.id.btn_right, R.id.img_cancel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_left -> {
                clickListener?.onCancel()
                dismiss()
            }
            R.id.btn_right -> {
                clickListener?.onConfirm()
                dismiss()
            }
            // Closes without notifying the listener.
            R.id.img_cancel ->
                dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onCancel()

        fun onConfirm()
    }

}
