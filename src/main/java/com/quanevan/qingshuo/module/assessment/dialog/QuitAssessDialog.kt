/*
 * Asks the user to confirm leaving an assessment. Both cancel controls close the dialog, while
 * tv_save calls the registered QuitListener's onSave and leaves the dialog open.
 */
package com.quanevan.qingshuo.module.assessment.dialog

import android.content.Context
import android.view.View
import app.ui.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuo.R

class QuitAssessDialog(context: Context) : BaseDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_quit_assess
    }

    override fun initViews() {

    }

    @JvmField
    var listener: QuitListener? = null

    /**
     * Only the first listener is kept. tv_save throws a NullPointerException if none was set,
     * since onClick uses !!.
     */
    fun setListener(listener: QuitListener) {
        if (this.listener == null) {
            this.listener = listener
        }
    }

    @OnClick(R.id.img_cancel, R.id.tv_cancel, R.id.tv_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_cancel, R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_save -> {
                listener!!.onSave()
            }
        }
    }

    interface QuitListener {
        fun onSave()
    }
}
