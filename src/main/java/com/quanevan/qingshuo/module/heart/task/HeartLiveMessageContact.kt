/*
 * Integer codes 1 to 3 that tell user, system and gift chat messages apart; the gift code is named
 * RECHARGE.
 */
package com.quanevan.qingshuo.module.heart.task

class HeartLiveMessageContact {
    companion object {
        //用户消息
        const val HEART_POUR_MESSAGE_USER = 1
        //系统消息
        const val HEART_POUR_MESSAGE_SYSTEM = 2
        //礼物消息
        const val HEART_POUR_MESSAGE_RECHARGE = 3

    }
}
