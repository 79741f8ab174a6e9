/*
 * Handles the two buttons of the microphone permission dialog that MicPermissionCallback shows
 * after a denial. The settings button opens the app settings and dismisses the dialog, and it
 * leaves permissionRequested set so onRestart asks again. The cancel button clears the flag. Only
 * when the denied request had code 2 does it still dial with the room config.
 */
package com.quanevan.qingshuo.module.pour.activity;

import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import app.util.ActivityNavigator;

public class MicPermissionDialogListener implements PermissionRequireDialog.PermissionRequireListener {

    public final MicPermissionCallback callback;
    public final PermissionRequireDialog dialog;

    public MicPermissionDialogListener(MicPermissionCallback callback, PermissionRequireDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onGoSettings() {
        ActivityNavigator.openAppSettings();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        PourChatRoomTRTCActivity.setPermissionRequested(callback.activity, false);
        if (callback.requestCode == 2) {
            PourChatRoomTRTCActivity.getPresenterForHangup(callback.activity).dial(PourChatRoomTRTCActivity.getRoomConfig(callback.activity));
        }
    }
}
