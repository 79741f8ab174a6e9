/*
 * Turns negative room SDK error codes into two answers: whether the exit counts as self-caused,
 * and a Chinese message for the user. Both functions cover the same nine codes. Any other code
 * yields false and the generic sdk error text.
 */
package com.quanevan.qingshuo.module.heart.utils

class HeartSDKErrorUtil {

    companion object {

        /**
         *  判断是否是自己引起的异常退房
         */
        @JvmStatic
        fun isSelfCloseError(code: Int) =
            code == -3301 ||
                code == -3320 ||
                code == -3319 ||
                code == -3318 ||
                code == -3317 ||
                code == -3316 ||
                code == -3308 ||
                code == -100013 ||
                code == -3325                                   //：请求退房超时

        /**
         * 生成错误提示信息
         */
        fun sdkErrorMsgFormat(code: Int) =
            when (code) {
                -3320 -> "进房参数 userSig 不正确"
                -3319 -> "进房参数 userID 不正确"
                -3318 -> "进房参数 roomId 错误"
                -3317 -> "进房参数 sdkAppId 错误"
                -3316 -> "进房参数为空"
                -3308 -> "请求进房超时，请检查网络"
                -3301 -> "进入房间失败"
                -100013 -> "服务不可用"
                -3325 -> "请求退房超时"                              //：请求退房超时
                else -> "sdk异常"
            }

    }

}
