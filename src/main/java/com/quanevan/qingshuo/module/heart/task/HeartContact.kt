/*
 * Integer codes for live-room events: the 400s mark message kinds such as chat, muting, coupon use
 * and VIP effects, and 1 to 7 mark the steps of a paid voice call.
 */
package com.quanevan.qingshuo.module.heart.task

class HeartContact {
    companion object {
        const val HEART_POUR_MESSAGE = 400
        const val HEART_POUR_ChAT_MESSAGE = 401
        const val HEART_POUR_BAN_SPEAK = 402 //禁言
        const val HEART_POUR_MUTE = 403 //禁麦

        //语音支付
        const val HEART_POUR_SEND_CALL_VOICE = 1
        /**
         * Values 1 to 7 also appear in the other code holders here, so a number alone does not
         * show which set it belongs to.
         */
        const val HEART_POUR_CANCEL_CALL_VOICE = 2
        const val HEART_POUR_ACCEPT_CALL_VOICE = 3
        const val HEART_POUR_REJECT_CALL_VOICE = 4
        const val HEART_POUR_USER_HANGUP = 5
        const val HEART_POUR_MENTOR_HANGUP = 6
        const val HEART_POUR_ERROR_TIP = 7

        //优惠券
        const val HEART_USED_COUPON = 409

        //VIP用户进场动画
        const val HEART_POUR_VIP_ENTER = 410
        //VIP用户上麦动态
        const val HEART_POUR_ON_LINE_USER_IN_SEAT = 411
        //心愿进度更新
        const val HEART_POUR_UPDATE_HEART_ANIM = 412
        //禁麦与取消禁麦
        const val HEART_POUR_ON_VOICE_CHANGE = 413

    }
}
