/*
 * Integer status codes, going by their names, for sending orders: -1 for an order in progress, and
 * the 5000-series for warnings, bans and low balance.
 */
package com.quanevan.qingshuo.constant;

public class PourOutConstant {

    public static final int ORDER_IN_PROGRESS = -1;
    public static final int SEND_MORE_CANCEL_WARNING = 5000;
    public static final int FORBID_SEND_ORDER_TO_TIME = 5001;
    public static final int TODAY_FORBID_SEND_ORDER = 5003;
    public static final int SEND_ORDER_BALANCE_LESS = 5004;

}
