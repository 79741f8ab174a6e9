/*
 * Builds room signalling messages with HeartLiveHouse factories and sends each to an IM group
 * whose id is the room or pour id as a string. Sender fields come from App.user. The call, cancel
 * and hang-up methods forward the send outcome to a Callback, while the other methods pass null
 * and ignore it. Mentor calls and hang-up go through sendToTIMPush, and every other message goes
 * through sendToTIM.
 */
package com.quanevan.qingshuo.module.heart.utils

import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.base.Callback
import app.ui.ResultCallback
import app.message.MessageUtils
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.heart.task.HeartContact
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean

class HeartMessageUtils {

    companion object {

        /**
         * Sends the call request, tagged HEART_POUR_SEND_CALL_VOICE, to the group named by
         * heartPourInfo.id. The display name and photo come from userRandomInfo, not App.user,
         * while the id, VIP flag and IM account are the real user's. The Throwable from the send
         * is passed straight to call.
         */
        fun callMentor(heartPourInfo: HeartPourBean, pourInfoBean: PublishPourDetailsBean, userRandomInfo: HeartRandomUerInfoBean, call: Callback<Throwable>) {
            val userContent = userRandomInfo.nickname
            val heartMessage = HeartLiveHouse.heartMessage(HeartContact.HEART_POUR_MESSAGE, HeartContact.HEART_POUR_SEND_CALL_VOICE, heartPourInfo.theme, heartPourInfo.id, pourInfoBean.id, userContent, userRandomInfo.photoUrl, App.user.id.toLong(), App.user.isVip, App.user.imAccount, "")
            heartMessage.sendToTIMPush(true, heartPourInfo.id.toString(), heartMessage, object : ResultCallback<Throwable> {
                override fun onResult(back: Throwable?) {
                    call.call(back)
                }
            })
        }

        /**
         * Follows the same flow as callMentor but sends HEART_POUR_ON_LINE_USER_IN_SEAT with the
         * sub-type 411. It uses heartPourInfo.title instead of theme and takes the pour-out id as
         * a caller-supplied string.
         */
        fun callMentorForInner(heartPourInfo: HeartPourBean, pourOutId: String, userRandomInfo: HeartRandomUerInfoBean, call: Callback<Throwable>) {
            val heartMessage = HeartLiveHouse.heartMessage(HeartContact.HEART_POUR_ON_LINE_USER_IN_SEAT, 411, heartPourInfo.title, heartPourInfo.id, pourOutId, userRandomInfo.nickname, userRandomInfo.photoUrl, App.user.id.toLong(), App.user.isVip, App.user.imAccount, "")
            heartMessage.sendToTIMPush(true, heartPourInfo.id.toString(), heartMessage, object : ResultCallback<Throwable> {
                override fun onResult(back: Throwable?) {
                    call.call(back)
                }
            })
        }

        /**
         * send vip enter message
         */
        fun vipEnter(roomId: Int) {
            // Nickname and avatar are read from App.user when the message is built, so they
            // reflect the profile at call time.
            val heartMessage = HeartLiveHouse.vipMessage(HeartContact.HEART_POUR_VIP_ENTER, App.user.nickname, App.user.avatar)
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, null)
        }

        fun heartAnimMessage(roomId: Int, count: String) {
            // count is embedded as the given string, with no parsing or range check here.
            val heartMessage = HeartLiveHouse.heartAnimMessage(HeartContact.HEART_POUR_UPDATE_HEART_ANIM, count)
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, null)
        }

        fun userCancel(roomId: Int, call: Callback<Throwable>) {
            // Carries only the message types and the current user's id. Unlike hangUp, it goes
            // through sendToTIM rather than the push variant.
            val heartMessage = HeartLiveHouse.heartMessage(HeartContact.HEART_POUR_MESSAGE, HeartContact.HEART_POUR_CANCEL_CALL_VOICE, App.user.id.toLong())
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, object : ResultCallback<Throwable> {
                override fun onResult(back: Throwable?) {
                    call.call(back)
                }
            })
        }

        fun banSpeak(userId: Long, roomId: Int, status: Boolean) {
            // The target user id is passed through MessageUtils.encodeId before it is embedded,
            // and status is sent unchanged as the ban flag.
            val heartMessage = HeartLiveHouse.heartBanMessage(HeartContact.HEART_POUR_BAN_SPEAK, MessageUtils.encodeId(userId), status)
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, null)
        }

        fun hangUp(roomId: Int, call: Callback<Throwable>) {
            val heartMessage = HeartLiveHouse.heartMessage(HeartContact.HEART_POUR_MESSAGE, HeartContact.HEART_POUR_USER_HANGUP, App.user.id.toLong())
            heartMessage.sendToTIMPush(true, roomId.toString(), heartMessage, object : ResultCallback<Throwable> {
                override fun onResult(t: Throwable?) {
                    call.call(t)
                }
            })
        }

        fun usedCouponEnter(roomId: Int, message: String) {
            // message is embedded as-is under HEART_USED_COUPON.
            val heartMessage = HeartLiveHouse.heartUsedCouponMessage(HeartContact.HEART_USED_COUPON, message)
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, null)
        }

        fun enterRoomFail(roomId: Int, mentorImAccount: String, message: String) {
            // Uses the shared HEART_POUR_MESSAGE type with HEART_POUR_ERROR_TIP, carrying the
            // mentor's IM account and the message text.
            val heartMessage = HeartLiveHouse.heartErrorMessage(HeartContact.HEART_POUR_MESSAGE, HeartContact.HEART_POUR_ERROR_TIP, mentorImAccount, message)
            heartMessage.sendToTIM(true, roomId.toString(), heartMessage, null)
        }

    }

}
