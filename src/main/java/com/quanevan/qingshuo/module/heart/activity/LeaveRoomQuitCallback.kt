/*
 * Closes the activity once the IM group quit completes, whether it succeeded or failed, so leaving
 * does not depend on the quit succeeding.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.tencent.imsdk.v2.V2TIMCallback

internal class LeaveRoomQuitCallback(val requestCallback: LeaveRoomRequestCallback) : V2TIMCallback {
    override fun onSuccess() {
        requestCallback.activity.finish()
    }

    override fun onError(code: Int, desc: String?) {
        requestCallback.activity.finish()
    }
}
