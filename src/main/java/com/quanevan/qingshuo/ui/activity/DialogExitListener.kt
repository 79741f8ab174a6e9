/*
 * Confirm handler for a ReportResultDialog: it dismisses the dialog and then finishes the given
 * ReportActivity.
 */
package com.quanevan.qingshuo.ui.activity

import app.ui.dialog.ReportResultDialog

class DialogExitListener(val dialog: ReportResultDialog, val activity: ReportActivity) :
    ReportResultDialog.OnConfirmClickListener {

    override fun onClick() {
        dialog.dismiss()
        activity.finish()
    }
}
