/*
 * Finishes leaving a room after a hang-up. Whatever Throwable arrives, it quits the IM group for
 * the room. Then, on success or error alike, it opens the end screen if an end bean is present and
 * closes the activity.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

internal class LeaveRoomEndCallback constructor(val requestCallback: LeaveRoomRequestCallback,val bean :HeartLiveEndBean?) : Callback<Throwable> {
    override fun call(t: Throwable?) {
        // The group id is the room id converted to a string.
        V2TIMManager.getInstance().quitGroup(requestCallback.activity.roomId.toString(), object : V2TIMCallback {
            override fun onSuccess() {
                if (bean != null) {
                    // The third argument is true only when a seat user exists and their id matches
                    // the logged-in user, e.g. seat user 7 and App.user.id 7.
                    HeartPourEndActivity.start(
                            requestCallback.activity,
                            bean,
                            requestCallback.activity.seatUser != null && requestCallback.activity.seatUser!!.id == App.user.id
                    )
                }
                // finish runs even when bean is null, so the activity closes on every path.
                requestCallback.activity.finish()
            }

            override fun onError(code: Int, desc: String?) {
                if (bean != null) {
                    HeartPourEndActivity.start(
                            requestCallback.activity,
                            bean,
                            requestCallback.activity.seatUser != null && requestCallback.activity.seatUser!!.id == App.user.id
                    )
                }
                requestCallback.activity.finish()
            }
        })
    }
}
