/*
 * Integer codes 1 to 5 that classify live-room participants, including an ordinary user, a mentor
 * and the system.
 */
package com.quanevan.qingshuo.module.heart.task

class HeartLiveUserContact {

    companion object {
        const val HEART_POUR_USER = 1
        const val HEART_POUR_MENTOR = 2
        const val HEART_POUR_SYSTEM = 3
        const val HEART_POUR_USED_USER = 4
        const val HEART_POUR_USED_JOIN = 5


    }
}
