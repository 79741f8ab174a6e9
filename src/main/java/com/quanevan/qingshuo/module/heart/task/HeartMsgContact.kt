/*
 * Fixed Chinese notices for the live room, with separate sets for a user and for a mentor.
 */
package com.quanevan.qingshuo.module.heart.task

class HeartMsgContact {

    companion object {
        const val HEART_POUR_USER_START = "您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"
        /**
         * Starts mid-sentence with 的, so it must follow other text, such as
         * HEART_POUR_USER_ENTER_START and a name; the EMPTY variant is for a room with no speaker.
         */
        const val HEART_POUR_USER_ENTER = "的心窝，请在交流时遵守法律法规和社交礼仪。"
        const val HEART_POUR_USER_ENTER_EMPTY = "的心窝，当前无人倾诉，您可以上麦倾诉心事。"
        const val HEART_POUR_USER_MUTE = "您已被禁言，本次倾诉期间将无法发送文字消息。"
        const val HEART_POUR_MESSAGE_CONTAINER_PHONE = "心窝内禁止交换联系方式，请保护好自己的隐私。"
        const val HEART_POUR_USER_USER_ON_LINE = "当前倾诉者已离开，您可以上麦倾诉心事。"

        const val HEART_POUR_MENTOR_START = "您的心窝倾诉已开始，请在交流时遵守法律法规和社交礼仪。"
        const val HEART_POUR_MENTOR_USER_ON_LINE = "当前倾诉者已离开，您可以自行关闭房间，15分钟内无人倾诉房间将自动关闭。"
        const val HEART_POUR_USER_ENTER_START = "欢迎进入咨询师"
        const val HEART_POUR_USER_MIC_TIME_LATE = "您晚了一步，已经有人在倾诉了哦。"


    }
}
