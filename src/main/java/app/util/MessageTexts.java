/*
 * Returns fixed Chinese display strings for unsupported messages, the upgrade hint, and order
 * receipt and payment entries; every call returns the same literal.
 */
package app.util;

/**
 * 消息类通用文案。
 */
public class MessageTexts {

    /**
     * 当收到的消息类型暂无法显示时，或者接收到未知消息类型时的展示文案。
     */
    public static String getUnsupportedMessageText() {
        return "[收到不支持的消息类型，暂无法显示]";
    }

    /**
     * 不支持的消息类型的升级提示。
     */
    public static String getUpgradeHintText() {
        return "不支持此类消息，请升级到最新版本。";
    }

    /**
     * 订单收款的文案
     */
    public static String getOrderReceiptText() {
        return "[订单收款]";
    }

    /**
     * 订单支付的文案
     */
    public static String getOrderPaymentText() {
        return "[订单支付]";
    }
}
