/*
 * Defines order codes: the product kinds an order can be for, the numeric status values, and the
 * service types with display titles. Statuses 0 to 8 follow the class note, while -1 and -2 are
 * extra negative values outside that range.
 */
package com.quanevan.qingshuo.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 订单常量配置
 * <p>
 * 订单状态 0 待支付 1 平台待分配 2 咨询师待服务 3 咨询中 4 待评价 5 已完成 6 已关闭
 * 7 申请退款中 8 退款成功 -1全部
 */
public final class OrderConstants {
    /**
     * SOURCE retention means the compiler discards the annotation, so it has no runtime effect;
     * its int fields list the four order kinds.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
        int WeikeColume = 0; //知识专栏
        int WeikeDetail = 1; //知识详情音频
        int MentorService = 2; //咨询
        int AudioColume = 3; //声音专栏

    }

    public static final int ORDER_TOTAL = -1, ORDER_WAIT_EVALUATE = -2;
    public static final int ORDER_WAIT_PAY = 0, ORDER_WAIT_ASSIGN = 1, ORDER_WAIT_CONSULT = 2, ORDER_SERVICE_ING = 3, ORDER_SERVICE_END = 4, ORDER_SERVICE_COMPLETE = 5, ORDER_SERVICE_CLOSE = 6,
            ORDER_SERVICE_REFUNDING = 7, ORDER_REFUND_SUCCESS = 8;

    //订单服务类型
    public enum ServiceType {
        /**
         * Ids run 0 to 6 in declaration order, so getId() equals ordinal() for every constant;
         * PHONE_CONSULT keeps id 0 though deprecated.
         */
        @Deprecated
        PHONE_CONSULT(0, "电话咨询")
        , MENU(1, "方案")
        , TASTE(2, "体验")

        , APPOINT(3, "预约")
        , CONSULT(4, "咨询")
        , POUROUT(5, "即时倾诉")
        , HEART(6, "心窝倾诉");

        private final int id;
        private final String title;

        ServiceType(int value, String title) {
            this.id = value;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
