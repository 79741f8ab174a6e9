/*
 * Confirm handler for the Tencent room's single-button dialog, calling showCount with 1 on the
 * activity only when shouldShowCount is true.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog

class TencentSingleDialogListener(
    private val shouldShowCount: Boolean,
    private val activity: HeartLiveHouseTencentActivity
) : HeartSingleDialog.OnConfirmListener {

    override fun onConfirm() {
        if (shouldShowCount) {
            activity.showCount(1)
        }
    }
}
