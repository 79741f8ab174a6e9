/*
 * Chooses how to leave the room once the leave request returns. Status 2, or status 1 when the
 * logged-in user holds the seat, hangs up and then shows the end screen. Any other case only quits
 * the IM group and finishes.
 */
package com.quanevan.qingshuo.module.heart.activity

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuo.module.heart.utils.HeartMessageUtils
import com.tencent.imsdk.v2.V2TIMManager

internal class LeaveRoomRequestCallback (val activity: HeartPourLiveHouseActivity,val status: Int) : Callback<HeartLiveEndBean> {
    override fun call(t: HeartLiveEndBean?) {
        if (status == 2){
            HeartMessageUtils.hangUp(activity.roomId, LeaveRoomEndCallback(this,t))
        } else {
            if (status == 1 && activity.seatUser != null && activity.seatUser!!.id == App.user.id) {
                HeartMessageUtils.hangUp(activity.roomId, LeaveRoomEndCallback(this,t))
            } else {
                // E.g. status 1 with seatUser null lands here, so no end screen is shown.
                V2TIMManager.getInstance().quitGroup(activity.roomId.toString(), LeaveRoomQuitCallback(this))
            }
        }
    }
}
