/*
 * Holds shared network settings: a timeout, a delay, header key names and two success codes, 0 and
 * 200, the second for responses checked with V2_SUCCESS_CODE.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 网络请求常量
 */
public final class HttpConstant {
    public static final int TIME_OUT = 10;
    public static final int HTTP_DELAY = 1000;
    public static final int SUCCESS_CODE = 0;
    public static final int V2_SUCCESS_CODE = 200;

    public static final String HEAD_TOKEN = "headToken";
    public static final String TOKEN = "token";

    /**
     * 动态已被删除 错误态
     */
    public static final String DYNAMIC_INVALID_OR_DEL = "动态已被删除了哦";
}
