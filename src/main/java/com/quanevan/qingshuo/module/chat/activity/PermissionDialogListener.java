/*
 * Handles the two actions of the dialog shown after a denied permission request. Cancelling clears
 * permissionPending and, for a repeat request (code 2), still sends the call config. Going to
 * settings opens the app settings and dismisses the dialog while leaving permissionPending set, so
 * onRestart asks again.
 */
package com.quanevan.qingshuo.module.chat.activity;

import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import app.util.ActivityNavigator;

public class PermissionDialogListener implements PermissionRequireDialog.PermissionRequireListener {
    final MicPermissionCallback callback;
    final PermissionRequireDialog dialog;

    PermissionDialogListener(MicPermissionCallback callback, PermissionRequireDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.callback.activity.permissionPending = false;
        //type == 2二次权限再次申请，取消
        if (this.callback.requestCode == 2) {
            this.callback.activity.presenter.updateCallConfig(callback.activity.chatRoomConfig);
        }
    }

    @Override
    public void onGoSettings() {
        ActivityNavigator.openAppSettings();
        this.dialog.dismiss();
    }
}
