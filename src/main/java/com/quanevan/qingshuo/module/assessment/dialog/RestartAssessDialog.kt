/*
 * Offers to restart an assessment. img_cancel and tv_save close the dialog, and tv_cancel calls
 * the registered RestartListener's onRestart without closing it.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.content.Context
import android.view.View
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R

class RestartAssessDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_restart_assess
    }

    override fun initViews() {

    }

    @JvmField
    var listener: RestartListener? = null

    /**
     * Only the first listener is kept. tv_cancel throws a NullPointerException if none was set,
     * since onClick uses !!.
     */
    fun setListener(listener: RestartListener) {
        if (this.listener == null) {
            this.listener = listener
        }
    }

    @OnClick(R.id.img_cancel, R.id.tv_cancel, R.id.tv_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_cancel -> {
                dismiss()
            }
            R.id.tv_cancel ->{
                listener!!.onRestart()
            }
            R.id.tv_save -> {
                dismiss()
            }
        }
    }

    interface RestartListener {
        fun onRestart()
    }
}
