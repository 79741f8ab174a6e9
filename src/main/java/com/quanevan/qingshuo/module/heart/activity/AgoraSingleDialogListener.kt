/*
 * Confirm handler for a single-button dialog that calls the activity's showCount with 1 only when
 * shouldShowCount is true.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.module.heart.dialog.HeartSingleDialog

class AgoraSingleDialogListener(
    private val shouldShowCount: Boolean,
    private val activity: HeartLiveHouseAgoraActivity
) : HeartSingleDialog.OnConfirmListener {

    override fun onConfirm() {
        if (shouldShowCount) {
            activity.showCount(1)
        }
    }
}
