/*
 * Handles the one result of the microphone (RECORD_AUDIO) request that
 * PourChatRoomTRTCActivity.requestMicPermission subscribes to. A grant clears the activity's
 * permissionRequested flag. Code 1 then shows the dialing tip and asks the presenter for a token,
 * and code 2 dials with the room config. A denial sets the flag and shows a dialog that cannot be
 * dismissed by touch or back, with its buttons handled by MicPermissionDialogListener.
 */
package com.quanevan.qingshuo.module.pour.activity;

import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import io.reactivex.functions.Consumer;

public class MicPermissionCallback implements Consumer<Boolean> {

    public final PourChatRoomTRTCActivity activity;
    public final int requestCode;

    public MicPermissionCallback(PourChatRoomTRTCActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            PourChatRoomTRTCActivity.setPermissionRequested(activity, false);
            if (requestCode == 1) {
                activity.roomTip.setText("拨号中 ..");
                PourChatRoomTRTCActivity.getPresenterForMic(activity).requestAgoraToken();
            } else if (requestCode == 2) {
                PourChatRoomTRTCActivity.getPresenterForOverlay(activity).dial(PourChatRoomTRTCActivity.getRoomConfig(activity));
            }
        } else {
            // The flag makes onRestart ask again with code 2 when the user comes back to the
            // screen.
            PourChatRoomTRTCActivity.setPermissionRequested(activity, true);
            PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音功能");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(new MicPermissionDialogListener(this, dialog));
            dialog.show();
        }
    }
}
