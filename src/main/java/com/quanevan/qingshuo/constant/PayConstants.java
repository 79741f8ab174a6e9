/*
 * Holds payment constants: tags for three WeChat pay flows and numeric payment-method codes in two
 * separate schemes.
 */
package com.quanevan.qingshuo.constant;

/**
 * @Description: 支付常量配置
 * <p>
 */
public final class PayConstants {
    public static final String WECHAT_TAG_BALANCE = "wechat_pay_tag_balance";
    public static final String WECHAT_TAG_PAY_ORDER = "wechat_pay_tag_pay_order";
    public static final String WECHAT_TAG_GOLD = "wechat_pay_tag_gold";

    //0-微信支付 1-支付宝支付 2-余额支付
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_BALANCE = 2;

    /**
     * 连连支付
     */
    @Deprecated
    public static final int TYPE_LIANLIAN = 3;

    //1 微信 2 支付宝
    public static final int V2_TYPE_WECHAT = 1;
    /**
     * The V2 scheme shifts the codes: Alipay is 2 here but 1 in TYPE_ALIPAY, and 2 means balance
     * in the first scheme, so a value is only meaningful with its scheme.
     */
    public static final int V2_TYPE_ALIPAY = 2;

    /**
     * 3 充值金币
     */
    public static final int V3_TYPE_GOLD = 3;
}
