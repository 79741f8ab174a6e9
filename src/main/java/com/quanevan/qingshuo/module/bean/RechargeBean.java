/*
 * Holds a recharge order's payment parameters as read through Gson; the values can appear at top
 * level or inside the nested PayForData object, and each level has its own orderString.
 */
package com.quanevan.qingshuo.module.bean;

import com.google.gson.annotations.SerializedName;

public class RechargeBean {

    /**
     * Gson matches field names case-sensitively, so appId and appid are distinct keys and each
     * reads only its own spelling.
     */
    private String appId;
    private PayForData data;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so this annotation binds the JSON key "package" to packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderString;

    public String getAppId() {
        return appId;
    }

    public PayForData getData() {
        return data;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderString() {
        return orderString;
    }

    /**
     * In the nested data object, camel-cased names such as partnerId differ from partnerid at top
     * level, so the two levels read different keys.
     */
    public static class PayForData {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * packageValue has no annotation, so it reads only a JSON key named packageValue, never
         * "package".
         */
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
