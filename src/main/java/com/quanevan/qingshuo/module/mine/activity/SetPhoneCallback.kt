/*
 * Receives the presenter's answer to a receive-phone check. On true it posts a "set_receive_phone"
 * event carrying the number, shows a toast and finishes the activity; false does nothing.
 */
package com.quanevan.qingshuo.module.mine.activity

import app.ui.ResultCallback
import app.analytics.EventPoster

class SetPhoneCallback(
    private val phone: String,
    private val activity: ReceivePhoneActivity
) : ResultCallback<Boolean> {
    override fun onResult(result: Boolean?) {
        onPhoneSet(result as Boolean)
    }

    fun onPhoneSet(set: Boolean) {
        if (set) {
            EventPoster.post("set_receive_phone", phone)
            activity.showToast("设置成功")
            activity.finish()
        }
    }
}
