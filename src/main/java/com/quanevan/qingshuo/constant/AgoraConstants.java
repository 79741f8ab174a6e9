/*
 * Holds integer codes for voice and video call signals, plus static lookups that turn call SDK
 * codes into Chinese text for the user. The call codes pair up by tens, with the voice form ending
 * in 0 and the video form ending in 1: 200/201 are a call, 210/211 a cancel, 220/221 a refusal and
 * 230/231 a finish. Each lookup method is a single pure switch over its argument. It starts from
 * an empty string and returns it unchanged when no case matches, so callers must treat the empty
 * string as nothing to show.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 声网Constants
 */
public class AgoraConstants {

    /**
     * 发起者取消通话
     */
    public static final int SENDER_CANCEL_CALL_VOICE = 210;
    /**
     * Video twin of the voice cancel code, one above 210.
     */
    public static final int SENDER_CANCEL_CALL_VIDEO = 211;

    /**
     * 发起者呼叫
     */
    public static final int SENDER_CALL_VOICE = 200;                                                    //首字母S为发起人
    /**
     * Video form of the call code, one above the voice code 200; the cancel, refuse and finish
     * codes repeat this step in the 210, 220 and 230 tens.
     */
    public static final int SENDER_CALL_VIDEO = 201;

    /**
     * 接受者拒绝
     */
    public static final int RECEIVER_REFUSE_VOICE = 220;
    /**
     * Refusal of a video call, paired with the voice refusal 220.
     */
    public static final int RECEIVER_REFUSE_VIDEO = 221;

    /**
     * 接受者结束通话
     */
    public static final int RECEIVER_FINISH_VOICE = 230;

    /**
     * 接受者结束视频通话
     */
    public static final int RECEIVER_FINISH_VIDEO = 231;


    /**
     * Lies in the 370 range, apart from the 2xx call codes, so a switch on the code cannot confuse
     * it with a voice or video call signal.
     */
    public static final int POUR_SENDER_CALL_VOICE = 370;
    /**
     * Next value after 370 in the same range; any new code must stay distinct from every value in
     * this class.
     */
    public static final int POUR_TIME_END_MESSAGE = 371;

    /**
     * Maps an SDK error code to a message through one switch. For example, onError(1314) reaches
     * its case and returns the microphone start failure text, while an unlisted code such as 0
     * matches nothing and returns the empty string.
     */
    public static String onError(int errorCode){
        String errorMsg = "";
        // Cases are not in numeric order, so look a code up by searching rather than by scanning a
        // range; several codes share one text, such as 1309, 1314 and 1357, or 1311 and 1319.
        switch (errorCode){
            case 102:
                errorMsg = "不是有效的频道名";
                break;
            case 7:
                errorMsg = "SDK 尚未初始化";
                break;
            case 3:
                errorMsg = "SDK 初始化失败";
                break;
            case 10:
                errorMsg = "API 调用超时";
                break;
            case 4:
                errorMsg = "SDK 当前状态不支持此操作";
                break;
            case 16:
                errorMsg = "初始化视频功能失败";
                break;
            case 1001:
                errorMsg = "加载媒体引擎失败";
                break;
            case 14:
                errorMsg = "网络不可用";
                break;
            case 1005:
                errorMsg = "设备被占用";
                break;
            case 1108:
                errorMsg = "麦克风未启动";
                break;
            case 1309:
                errorMsg = "启动麦克风失败";
                break;
            case 1314:
                errorMsg = "启动麦克风失败";
                break;
            case 1322:
                errorMsg = "麦克风不可用";
                break;
            case 1353:
                errorMsg = "初始化麦克风失败";
                break;
            case 1359:
                errorMsg = "麦克风被占用";
                break;
            case 1115:
                errorMsg = "麦克风录入失败";
                break;
            case 1027:
                errorMsg = "缺少麦克风权限";
                break;
            case 1007:
                errorMsg = "音频设备模块：设置的采样频率出现错误";
                break;
            case 1008:
                errorMsg = "初始化失败，请检查播放设备";
                break;
            case 1009:
                errorMsg = "启动播放设备出错";
                break;
            case 1010:
                errorMsg = "停止播放设备出错";
                break;
            case 1031:
                errorMsg = "麦克风音量过低";
                break;
            case 1032:
                errorMsg = "播放设备音量过低";
                break;
            case 1011:
                errorMsg = "初始化麦克风出错";
                break;
            case 1012:
                errorMsg = "启动麦克风出错";
                break;
            case 1013:
                errorMsg = "停止麦克风出错";
                break;
            case 1014:
                errorMsg = "播放设备出现警告";
                break;
            case 1015:
                errorMsg = "通话异常，请检查播放设备";
                break;
            case 1016:
                errorMsg = "麦克风出现警告";
                break;
            case 1017:
                errorMsg = "麦克风异常，请检查麦克风";
                break;
            case 1018:
                errorMsg = "麦克风录入失败";
                break;
            case 1019:
                errorMsg = "麦克风无声音";
                break;
            case 1351:
                errorMsg = "初始化音频设备失败";
                break;
            case 1022:
                errorMsg = "音频设备模块：初始化 Loopback 设备错误";
                break;
            case 1112:
                errorMsg = "播放设备启动失败";
                break;
            case 1025:
                errorMsg = "通话被干扰";
                break;
            case 1040:
                errorMsg = "通话无声音";
                break;
            case 1501:
                errorMsg = "视频设备模块：没有摄像头使用权限";
                break;
            case 1023:
                errorMsg = "音频设备模块：启动 Loopback 设备错误";
                break;
            case 1320:
                errorMsg = "启动播放设备失败";
                break;
            case 1033:
                errorMsg = "麦克风被占用";
                break;
            case 1355:
                errorMsg = "初始化播放设备失败";
                break;
            case 1323:
                errorMsg = "播放设备不可用";
                break;
            case 1111:
                errorMsg = "麦克风启动失败";
                break;
            case 1358:
                errorMsg = "启动播放设备失败";
                break;
            case 1357:
                errorMsg = "启动麦克风失败";
                break;
            case 1052:
                errorMsg = "系统繁忙";
                break;
            case 1356:
                errorMsg = "初始化扬声器失败";
                break;
            case 1354:
                errorMsg = "初始化麦克风失败";
                break;
            case 1360:
                errorMsg = "播放设备被占用";
                break;
            case 1311:
                errorMsg = "创建通话失败";
                break;
            case 1319:
                errorMsg = "创建通话失败";
                break;
        }
        // Reached both after any break and when no case matches, which is how unknown codes yield
        // an empty string instead of null.
        return errorMsg;
    }

    // 连接状态与变化原因均为声网 SDK 的取值，原因的提示优先
    public static String onConnectionStateHandler(int connectionState , int reason){
        // Starts empty, so a state outside 3, 4 and 5 combined with an unlisted reason returns the
        // empty string.
        String connectionStateMessage = "";
        switch (connectionState){
            case 3:
                connectionStateMessage = "网络已连接";
                break;
            case 4:
                connectionStateMessage = "重新建立网络连接中";
                break;
            case 5:
                connectionStateMessage = "网络连接失败";
                break;
        }

        // Runs after the state switch and overwrites its text whenever the reason matches: state 5
        // with reason 9 returns the token expiry text, while state 3 with reason 0 keeps the
        // connected text.
        switch (reason){
            case 2:
                connectionStateMessage = "网络连接中断";
                break;
            case 3:
                // Reason 3 clears any state text, so state 3 with reason 3 returns an empty string
                // even though state 3 alone gives the connected message.
                connectionStateMessage = "";
                break;
            case 14:
                connectionStateMessage = "SDK 和服务器连接保活超时，进入自动重连状态";
                break;
            case 9:
                connectionStateMessage = "当前使用的 Token 过期，不再有效，需要重新在您的服务端申请生成 Token";
                break;
            case 6:
                connectionStateMessage = "不是有效的 APP ID。请更换有效的 APP ID 重新加入频道";
                break;
            case 7:
                connectionStateMessage = "不是有效的频道名。请更换有效的频道名重新加入频道";
                break;
        }
        return connectionStateMessage;
    }


    /**
     * Turns a remote user's offline reason into text; reasons 0, 1 and 2 have messages and any
     * other value returns the empty string.
     */
    public static String onUserOffline(int reason){
        String userOfflineMessage = "";
        switch (reason){
            case 0:
                userOfflineMessage = "对方主动离开";
                break;
            case 1:
                userOfflineMessage = "对方超时或异常掉线";
                break;
            case 2:
                userOfflineMessage = "用户身份从主播切换为观众";
                break;
        }
        return userOfflineMessage;
    }

    /**
     * Only reason 2 produces text, the poor call quality message; every other reason, including 0
     * and 1, returns the empty string.
     */
    public static String onLocalVideoStats(int reason){
        String localVideoStateMessage = "";
        switch (reason){
            case 2:
                localVideoStateMessage = "当前通话连接质量不佳";
                break;
        }
        return localVideoStateMessage;
    }

    /**
     * Maps a network type code to text; 0, 2, 3, 4 and 5 are covered, while 1 and any negative or
     * larger value return the empty string because no case handles them.
     */
    public static String onNetworkTypeChanged(int reason){
        String networkType = "";
        switch (reason){
            case 0:
                networkType = "网络连接已断开";
                break;
            case 3:
                networkType = "网络切换为 2 G 移动网络";
                break;
            case 4:
                networkType = "网络切换为 3 G 移动网络";
                break;
            case 5:
                networkType = "网络切换为 4 G 移动网络";
                break;
            case 2:
                networkType = "网络切换为 Wi -Fi";
                break;
        }
        return networkType;
    }
}
