/*
 * Reports a finished cancel request back to the activity, marking the user as cancelled.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.base.Callback

internal class CancelOrderCallback(val listener: CancelDialogClickListener) : Callback<Boolean> {
    override fun call(t: Boolean) {
        // The Boolean result is ignored and true is always passed.
        listener.activity.userCancelStatus(true)
    }
}
