/*
 * Setters fill code, tag and json on one side, and readers call isSuccess and getJsonData,
 * typically with PayData.class, to recover the size, unit price and total price.
 */
package com.quanevan.qingshuo.module.bean;

import com.google.gson.Gson;

/**
 * Result of a WeChat payment, posted under "wechat_pay_result": tag tells which purchase it was,
 * json carries its PayData as JSON, and code 0 means paid.
 */
public class WeChatPayBean {

    /**
     * Starts at -1, so a result whose code was never set reads as not successful; isSuccess holds
     * only for 0.
     */
    private int code = -1;
    private String tag;
    private String json;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Builds a new Gson on each call and parses json into the given type. A null json yields null,
     * and malformed JSON throws JsonSyntaxException.
     */
    public <T> T getJsonData(Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static class PayData {

        private int size;
        private double unitPrice;
        private double totalPrice;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
