/*
 * Recognises a fixed set of negative SDK codes as room-join failures and maps codes to Chinese
 * user-facing texts.
 */
package app.heart

class ImErrorCodes {
    companion object{


        @JvmStatic
        fun isJoinRoomError(code:Int):Boolean{
            return  code in listOf(-3301,-3316,-3316,-3317,-3318,-3319,-3320,-3308,-100013,-3325)
        }

        fun getErrorMessage(code:Int):String{
            // Every code in isJoinRoomError's list has its own text; any other code, for example
            // -1, gets the generic SDK-error text.
            return when(code){
                -3316 -> "进房参数为空"
                -3317 -> "进房参数 sdkAppId 错误"
                -3318 -> "进房参数 roomId 错误"
                -3319 -> "进房参数 userID 不正确"
                -3320 -> "进房参数 userSig 不正确"
                -3308 -> "请求进房超时，请检查网络"
                -100013 -> "服务不可用"
                -3301 -> "进入房间失败"
                -3325 -> "请求退房超时"
                else -> "sdk异常"
        }
    }
}
}
