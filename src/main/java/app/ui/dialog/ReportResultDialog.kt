/*
 * Shows a result dialog on the shared image layout. For type 1 it fills the image, title, message
 * and button text with report-success content, and for any other type it keeps the layout's own
 * content. The confirm button either calls the registered listener or, when none is set, closes
 * the dialog.
 */
package app.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseDialog
import com.quanevan.qingshuo.R
import com.quanevan.qingshuo.view.tui.PFTUITextView
import com.quanevan.qingshuo.view.tui.TUITextView
import com.bumptech.glide.Glide

class ReportResultDialog constructor(
    context: Context,
    extraType: Int
) : BaseDialog(context) {

    private var dialogType: Int = extraType

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_image
    }

    override fun initViews() {
        // Only type 1 is filled in; other types show whatever the layout defines.
        if (dialogType == 1) {
            Glide.with(context).load(R.drawable.icon_report).into(findViewById<ImageView>(R.id.dcd_image))
            findViewById<PFTUITextView>(R.id.dcd_title).text = "举报成功"
            findViewById<TextView>(R.id.dcd_content).text = "提交举报后，我们会尽快处理"
            findViewById<TUITextView>(R.id.dcd_confirm_btn).text = "确 定"
        }
        findViewById<TUITextView>(R.id.dcd_confirm_btn).setOnClickListener {
            // When a listener is set the dialog is not dismissed here, so the listener has to
            // close it if needed.
            if (onConfirmClickListener != null) {
                onConfirmClickListener!!.onClick()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Null until setOnConfirmClickListener runs; while it is null the confirm button dismisses the
     * dialog.
     */
    private var onConfirmClickListener: OnConfirmClickListener? = null

    // Only the first listener set is kept.
    fun setOnConfirmClickListener(onClick: OnConfirmClickListener) {
        if (onConfirmClickListener == null) {
            onConfirmClickListener = onClick
        }
    }

    interface OnConfirmClickListener {
        fun onClick()
    }
}
