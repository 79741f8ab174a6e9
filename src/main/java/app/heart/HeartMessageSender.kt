/*
 * Builds live-room messages through the HeartLiveHouse factory methods and sends each one to a
 * group whose id is a room, channel or pour id turned into a string. Every method reads the
 * current user from App.user at the moment it is called. The methods that take a ResultCallback
 * pass the send's Throwable? on to it. The rest pass null as the callback, so their send results
 * never reach the caller.
 */
package app.heart

import app.message.MessageUtils
import app.ui.ResultCallback
import com.quanevan.qingshuo.App
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean

class HeartMessageSender {
    companion object {

        fun sendUserMessage(roomId: Int, call: ResultCallback<Throwable>) {
            HeartLiveHouse.heartMessage(400, 2, App.user.id)
                    .let {
                        // The built message is both the receiver of sendToTIM and its payload
                        // argument; the group id is the room id as text.
                        it.sendToTIM(true, roomId.toString(), it) { error: Throwable? -> call.onResult(error) }
                    }
        }


        fun sendPourMessage(heartPourInfo: HeartPourBean, pourInfoBean: PublishPourDetailsBean, userRandomInfo: HeartRandomUerInfoBean,
                            channelId: String, call: ResultCallback<Throwable>) {
            // Example: a pour whose channel is 0 sends command 420, while any other channel, such
            // as 2, sends 400.
            val cmd = if (pourInfoBean.channel == 0) 420 else 400
            // The group is the pour's own id, not channelId; channelId travels inside the message
            // along with the sender's id, VIP flag and IM account.
            HeartLiveHouse.heartMessage(cmd,
                    1, heartPourInfo.theme, heartPourInfo.id, pourInfoBean.id, userRandomInfo.nickname,
                    userRandomInfo.photoUrl, App.user.id, App.user.isVip, App.user.imAccount, channelId)
                    .let { it.sendToTIMPush(true, heartPourInfo.id.toString(), it) { error: Throwable? -> call.onResult(error) } }
        }

        fun sendPourOutMessage(heartPourInfo: HeartPourBean, pourOutId: String, userRandomInfo: HeartRandomUerInfoBean,
                               channelId: String, call: ResultCallback<Throwable>) {
            val cmd = 411
            // Passes 411 as both of the first two arguments, and uses the pour's title where
            // sendPourMessage uses its theme.
            HeartLiveHouse.heartMessage(cmd, cmd, heartPourInfo.title, heartPourInfo.id, pourOutId, userRandomInfo.nickname,
                    userRandomInfo.photoUrl, App.user.id, App.user.isVip, App.user.imAccount, channelId)
                    .let { it.sendToTIMPush(true, heartPourInfo.id.toString(), it) { error: Throwable? -> call.onResult(error) } }

        }

        fun sendUserCountMessage(channelId: Int, call: ResultCallback<Throwable>) {
            // Unlike sendUserMessage, this goes through sendToTIMPush and addresses the group by
            // channel id.
            HeartLiveHouse.heartMessage(400, 5,
                    App.user.id).let { it.sendToTIMPush(true, channelId.toString(), it) { error: Throwable? -> call.onResult(error) } }
        }

        fun sendMentorError(roomId: Int, mentorImAccount: String, message: String) {
            // No callback is passed, so a failed send is not reported; sendVipMessage,
            // sendCouponUsedMessage, sendAnimMessage and sendBanMessage behave the same way.
            HeartLiveHouse.heartErrorMessage(400,
                    7, mentorImAccount, message).let { it.sendToTIM(true, roomId.toString(), it, null) }
        }


        fun sendVipMessage(channelId: Int) {
            // Nickname and avatar are read from App.user at call time, so they reflect the user as
            // they are when the message is sent.
            HeartLiveHouse.vipMessage(410, App.user.nickname, App.user.avatar).let { it.sendToTIM(true, channelId.toString(), it, null) }
        }

        fun sendCouponUsedMessage(channelId: Int, message: String) {
            HeartLiveHouse.heartUsedCouponMessage(409, message).let {
                it.sendToTIM(true, channelId.toString(), it, null)
            }
        }

        fun sendAnimMessage(channelId: Int, count: String) {
            HeartLiveHouse.heartAnimMessage(412, count).let {
                it.sendToTIM(true, channelId.toString(), it, null)
            }

        }

        /**
         * The ban flag is passed through as given, so one method sends both the ban = true and the
         * ban = false message.
         */
        fun sendBanMessage(userId: Long, channelId: Int, ban: Boolean) {
            // userId goes through MessageUtils.encodeId before it is put in the message.
            HeartLiveHouse.heartBanMessage(402, MessageUtils.encodeId(userId), ban).let {
                it.sendToTIM(true, channelId.toString(), it, null)
            }
        }
    }
}
