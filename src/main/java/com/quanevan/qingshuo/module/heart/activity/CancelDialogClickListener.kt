/*
 * Handles the heart dialog's buttons: confirm does nothing, and cancel asks the activity's
 * presenter to cancel the order.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.module.heart.dialog.HeartCommonDialog

class CancelDialogClickListener(val activity: HeartPourLiveHouseActivity) : HeartCommonDialog.OnDialogClickListener {
    override fun onConfirm() {

    }

    override fun onCancel() {
        activity.mPresenter.cancelOrder(CancelOrderCallback(this))
    }
}
