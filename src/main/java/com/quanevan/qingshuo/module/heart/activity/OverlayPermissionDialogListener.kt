/*
 * Handles the overlay-permission dialog's buttons: both dismiss it, and confirm then opens the
 * system draw-over-other-apps settings page for this app's package, started for result with
 * request code 400.
 */
package com.quanevan.qingshuo.module.heart.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.quanevan.qingshuo.ui.dialog.CommonDialog

class OverlayPermissionDialogListener(
    private val dialog: CommonDialog,
    private val activity: HeartLiveHouseAgoraActivity
) : CommonDialog.ButtonListener {

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm() {
        dialog.dismiss()
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivityForResult(intent, 400)
    }
}
