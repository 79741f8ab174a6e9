/*
 * Turns numeric status codes into Chinese user-facing messages through static lookups. Each lookup
 * returns an empty string, never null, for a code it does not list. The connection lookup combines
 * two codes: the reason sets a base message, then a matching error code replaces it. The int
 * constants at the top are plain values that none of these lookups read.
 */
package app.constants;

public class ErrorMessages {
    /**
     * These codes come in start/stop pairs, where each stop code is its start code plus one:
     * 200/201, 210/211, 220/221, 230/231 and 370/371.
     */
    public static final int ENGINE_START_CODE = 200;
    public static final int ENGINE_STOP_CODE = 201;
    public static final int CHANNEL_START_CODE = 210;
    public static final int CHANNEL_STOP_CODE = 211;
    public static final int AUDIO_START_CODE = 220;
    public static final int AUDIO_STOP_CODE = 221;
    public static final int VIDEO_START_CODE = 230;
    public static final int VIDEO_STOP_CODE = 231;
    public static final int PROFILE_START_CODE = 370;
    public static final int PROFILE_STOP_CODE = 371;

    /**
     * The errorCode switch runs after the reason switch and wins whenever it matches. Example:
     * reason 3 with errorCode 9 returns the token-expired text rather than the connected text.
     * Reason 5 with errorCode 3 returns an empty string, because case 3 clears the failure text.
     */
    public static String getConnectionMessage(int reason, int errorCode) {
        String msg = "";
        switch (reason) {
            case 3:
                msg = "网络已连接";
                break;
            case 4:
                msg = "重新建立网络连接中";
                break;
            case 5:
                msg = "网络连接失败";
                break;
            default:
                msg = "";
                break;
        }
        // Only errorCodes 2, 3, 6, 7, 9 and 14 change the message. Any other errorCode leaves the
        // text chosen by the reason.
        switch (errorCode) {
            case 2:
                msg = "网络连接中断";
                break;
            case 3:
                // This case blanks the message even when the reason produced one.
                msg = "";
                break;
            case 6:
                msg = "不是有效的 APP ID。请更换有效的 APP ID 重新加入频道";
                break;
            case 7:
                msg = "不是有效的频道名。请更换有效的频道名重新加入频道";
                break;
            case 9:
                msg = "当前使用的 Token 过期，不再有效，需要重新在您的服务端申请生成 Token";
                break;
            case 14:
                msg = "SDK 和服务器连接保活超时，进入自动重连状态";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Some codes share one message through fall-through cases, for example 1018 and 1115, or 1309,
     * 1314 and 1357. Codes not listed, including 0 and negative values, give an empty string.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 3:
                return "SDK 初始化失败";
            case 4:
                return "SDK 当前状态不支持此操作";
            case 7:
                return "SDK 尚未初始化";
            case 10:
                return "API 调用超时";
            case 14:
                return "网络不可用";
            case 16:
                return "初始化视频功能失败";
            case 102:
                return "不是有效的频道名";
            case 1001:
                return "加载媒体引擎失败";
            case 1005:
                return "设备被占用";
            case 1007:
                return "音频设备模块：设置的采样频率出现错误";
            case 1008:
                return "初始化失败，请检查播放设备";
            case 1009:
                return "启动播放设备出错";
            case 1010:
                return "停止播放设备出错";
            case 1011:
                return "初始化麦克风出错";
            case 1012:
                return "启动麦克风出错";
            case 1013:
                return "停止麦克风出错";
            case 1014:
                return "播放设备出现警告";
            case 1015:
                return "通话异常，请检查播放设备";
            case 1016:
                return "麦克风出现警告";
            case 1017:
                return "麦克风异常，请检查麦克风";
            case 1018:
            case 1115:
                return "麦克风录入失败";
            case 1019:
                return "麦克风无声音";
            case 1022:
                return "音频设备模块：初始化 Loopback 设备错误";
            case 1023:
                return "音频设备模块：启动 Loopback 设备错误";
            case 1025:
                return "通话被干扰";
            case 1027:
                return "缺少麦克风权限";
            case 1031:
                return "麦克风音量过低";
            case 1032:
                return "播放设备音量过低";
            case 1033:
            case 1359:
                return "麦克风被占用";
            case 1040:
                return "通话无声音";
            case 1052:
                return "系统繁忙";
            case 1108:
                return "麦克风未启动";
            case 1111:
                return "麦克风启动失败";
            case 1112:
                return "播放设备启动失败";
            case 1309:
            case 1314:
            case 1357:
                return "启动麦克风失败";
            case 1311:
            case 1319:
                return "创建通话失败";
            case 1320:
            case 1358:
                return "启动播放设备失败";
            case 1322:
                return "麦克风不可用";
            case 1323:
                return "播放设备不可用";
            case 1351:
                return "初始化音频设备失败";
            case 1353:
            case 1354:
                return "初始化麦克风失败";
            case 1355:
                return "初始化播放设备失败";
            case 1356:
                return "初始化扬声器失败";
            case 1360:
                return "播放设备被占用";
            case 1501:
                return "视频设备模块：没有摄像头使用权限";
            // An unrecognised code is signalled by the empty string, so callers test for length
            // rather than null.
            default:
                return "";
        }
    }

    /**
     * Only quality value 2 produces text. Every other value, including larger ones, returns an
     * empty string.
     */
    public static String getQualityMessage(int quality) {
        if (quality == 2) {
            return "当前通话连接质量不佳";
        }
        return "";
    }

    /**
     * Type 1, any negative value and anything above 5 fall through to the empty string.
     */
    public static String getNetworkChangeMessage(int type) {
        switch (type) {
            case 0:
                return "网络连接已断开";
            case 2:
                return "网络切换为 Wi -Fi";
            case 3:
                return "网络切换为 2 G 移动网络";
            case 4:
                return "网络切换为 3 G 移动网络";
            case 5:
                return "网络切换为 4 G 移动网络";
            default:
                return "";
        }
    }

    /**
     * Only reasons 0, 1 and 2 map to a message; any other value returns an empty string.
     */
    public static String getDisconnectReason(int reason) {
        switch (reason) {
            case 0:
                return "对方主动离开";
            case 1:
                return "对方超时或异常掉线";
            case 2:
                return "用户身份从主播切换为观众";
            default:
                return "";
        }
    }
}
