package com.quanevan.qingshuo.module.chat.contract;

/**
 * Message type codes are plain ints, so nothing enforces uniqueness. Every value here is distinct
 * and must stay so.
 */
public class MentorOrderConstants {

    /**
     * No_Response_Message = 360;无响应 提示文字
     * User_Payment_Order = 351;用户创建订单后支付
     * Mentor_Create_Order = 350;导师创建订单代码
     * Mentor_Welcome_Message = 380; 发送欢迎语消息
     * User_Follow = 390;用户关注状态
     * User_Search_Eval = 391;用户查看点评
     * Mentor_modify_price = 414;修改倒水价格
     * POUR_OUT_SWITCH_OPEN = 415; //开启倒水
     * POUR_OUT_SWITCH_OPEN_SUCCESS = 416; //开启倒水成功
     */

    public static final int NO_RESPONSE_MESSAGE = 360;
    public static final int USER_PAYMENT_ORDER = 351;
    public static final int MENTOR_CREATE_ORDER = 350;
    public static final int MENTOR_WELCOME_MESSAGE = 380;
    public static final int USER_FOLLOW = 390;
    public static final int USER_SEARCH_EVAL = 391;
    public static final int MENTOR_MODIFY_PRICE = 414;
    public static final int POUR_OUT_SWITCH_OPEN = 415;
    public static final int POUR_OUT_SWITCH_OPEN_SUCCESS = 416;
    /**
     * 417 has no entry in the list above.
     */
    public static final int SEND_VIP_COUPON_MESSAGE = 417;
}
