/*
 * Receives the RxPermissions result for the call screen and updates the activity's
 * permissionPending flag. A grant with code 1 plays the invite tone and starts the presenter's
 * no-answer timeout, and a grant with code 2 sends the call config again. A denial shows a
 * permission dialog whose text depends on the video flag, handled by PermissionDialogListener.
 */
package com.quanevan.qingshuo.module.chat.activity;

import com.quanevan.qingshuo.ui.dialog.PermissionRequireDialog;

import io.reactivex.functions.Consumer;

public class MicPermissionCallback implements Consumer<Boolean> {
    final ChatRoomTRTCActivity activity;
    final int requestCode;

    MicPermissionCallback(ChatRoomTRTCActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Boolean granted) {

        if (granted) {
            activity.permissionPending = false;
            //type == 1初始的权限申请
            if (requestCode == 1) {
                activity.resetRtcSession();
                activity.presenter.startTimeout(new NoResponseTimeoutTask(this));
            } else if (requestCode == 2) {
                activity.presenter.updateCallConfig(activity.chatRoomConfig);
            }
        } else {
            activity.permissionPending = true;
            PermissionRequireDialog dialog = new PermissionRequireDialog(
                    activity,
                    "权限申请",
                    activity.chatRoomConfig.isVideo() ? "在设置-应用-悦聊-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" : "在设置-应用-悦聊-权限中开启麦克风权限，以正常使用语音、直播功能"
            );
            // Back and outside taps cannot dismiss it, so the user must pick one of its actions.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            PermissionDialogListener permissionDialogListener = new PermissionDialogListener(this, dialog);
            dialog.setListener(permissionDialogListener);
            dialog.show();
        }
    }


}
