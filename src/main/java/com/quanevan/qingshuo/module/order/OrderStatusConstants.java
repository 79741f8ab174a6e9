/*
 * Integer order status codes with gaps at 3 and 6, plus ORDER_TOTAL (-1), which means all orders
 * and lies outside the real status range.
 */
package com.quanevan.qingshuo.module.order;

public class OrderStatusConstants {
    public static final int ORDER_TOTAL = -1;//全部订单

    public static final int ORDER_WAIT_PAY = 0;//待付款
    public static final int ORDER_WAIT_ASSIGN = 1;//待接单
    public static final int ORDER_WAIT_CONSULT = 2;//待咨询
    public static final int ORDER_WAIT_EVALUATE = 4;//待评价
    public static final int ORDER_SERVICE_COMPLETE = 5;//已完成
    public static final int ORDER_SERVICE_REFUNDING = 7;//退款中
    public static final int ORDER_REFUND_SUCCESS = 8;//退款成功

}
