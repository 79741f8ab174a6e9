/*
 * Holds the result of placing an order for payment: the order id and number, a consult count, a
 * pay channel name, an order string, and a nested PayForData with app payment parameters. All
 * fields are read-only through getters.
 */
package com.quanevan.qingshuo.module.order.bean;

public class PayForOrderBean {

    private long id;
    private String number;
    private int consultCount;
    /**
     * The channel is given as a String, not an enum type, so checking it is a string comparison.
     */
    private String payChannelEnum;
    /**
     * orderString appears both here and in PayForData. The two are independent fields, and either
     * may be the one populated.
     */
    private String orderString;
    private PayForData data;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getPayChannelEnum() {
        return payChannelEnum;
    }

    public String getOrderString() {
        return orderString;
    }

    public PayForData getData() {
        return data;
    }

    /**
     * Payment parameters: app id, partner id, prepay id, package value, nonce, timestamp and
     * signature, all as strings, plus this object's own orderString.
     */
    public static class PayForData {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String orderString;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderString() {
            return orderString;
        }
    }
}
