/*
 * Runs when the presenter's no-answer timeout fires, reporting the dial as ended and cancelling
 * the activity's channel through the stored permission callback.
 */
package com.quanevan.qingshuo.module.chat.activity;

public class NoResponseTimeoutTask implements Runnable {
    final MicPermissionCallback callback;

    NoResponseTimeoutTask(MicPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.presenter.dialUser("挂断状态-->接收者无响应 自动离开");
        this.callback.activity.presenter.cancelCall(this.callback.activity.chatRoomConfig.getChannelName());
    }
}
