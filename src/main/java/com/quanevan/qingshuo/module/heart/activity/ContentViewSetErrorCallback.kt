/*
 * Handles the result of calling the mentor: a null Throwable counts as success and starts the ring
 * tip, otherwise the error message is shown as a toast.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.base.Callback

internal class ContentViewSetErrorCallback(val joinCallback: JoinStatusCallback) : Callback<Throwable> {
    override fun call(t: Throwable?) {
        if (t == null) {
            joinCallback.activity.liveHouseManager.startRingTip()
        } else {
            joinCallback.activity.showToast(t.message)
        }
    }
}
