/*
 * Static helpers that turn numeric order fields into service types or display labels, and test
 * channel and openId strings. Each switch falls back to a default for unknown input rather than
 * failing, and the private constructor throws, so the class is never instantiated.
 */
package com.quanevan.qingshuo.module.order;

import com.quanevan.qingshuo.constant.OrderConstants;
import app.util.EmptyUtils;

public final class OrderUtils {
    private OrderUtils() {
        throw new IllegalStateException();
    }

    /**
     * Maps the order source constants below to service types; unknown values fall back to
     * PHONE_CONSULT, the same result as 0, e.g. 4 gives CONSULT and 99 gives PHONE_CONSULT.
     */
    public static OrderConstants.ServiceType findServiceType(int type) {
        switch (type) {
            case MENGLIFANG_ORDER:
                return OrderConstants.ServiceType.PHONE_CONSULT;
            case IOS_ORDER:
                return OrderConstants.ServiceType.MENU;
            case ANDROID_ORDER:
                return OrderConstants.ServiceType.TASTE;
            case WEB_ORDER:
                return OrderConstants.ServiceType.APPOINT;
            case YUERANYIXIN_ORDER:
                return OrderConstants.ServiceType.CONSULT;
            case OFFLINE_ORDER:
                return OrderConstants.ServiceType.POUROUT;
            case QINGSHUO_ORDER:
                return OrderConstants.ServiceType.HEART;
            default:
                return OrderConstants.ServiceType.PHONE_CONSULT;
        }
    }


    public static boolean isTmallOrder(String channel) {
        // A substring check on the digits 0, 4 and 6, so "40" and "16" match while "12" does not;
        // null or empty input returns false before contains is reached.
        return !EmptyUtils.isEmpty(channel) && (channel.contains("0") || channel.contains("4") || channel.contains("6"));
    }

    public static boolean isOpenOrder(String openId) {
        return !EmptyUtils.isEmpty(openId);
    }

    public static String findGrowthOrderDesc(int orderType) {
        switch (orderType) {
            // Types 0 and 3 share a label, 1 has its own, and any other type yields an empty
            // string.
            case 0:
                return "在线专栏";
            case 1:
                return "在线课程";
            case 3:
                return "在线专栏";
            default:
                return "";
        }
    }

    public static String method(int method) {
        // Values outside 1 to 6 fall back to the same label as 1.
        switch (method) {
            case 1:
                return "视频";
            case 2:
                return "电话";
            case 3:
                return "图文+语音条";
            case 4:
                return "通话";
            case 5:
                return "倾诉";
            case 6:
                return "心窝";
            default:
                return "视频";

        }
    }

    public static final int MENGLIFANG_ORDER = 0;
    /**
     * IOS
     */
    public static final int IOS_ORDER = 1;
    /**
     * ANDROID
     */
    public static final int ANDROID_ORDER = 2;
    /**
     * WEB
     */
    public static final int WEB_ORDER = 3;
    public static final int YUERANYIXIN_ORDER = 4;
    /**
     * 线下
     */
    public static final int OFFLINE_ORDER = 5;
    public static final int QINGSHUO_ORDER = 6;
}
