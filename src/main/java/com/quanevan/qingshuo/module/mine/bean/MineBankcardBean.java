/*
 * A bound bank card: the bank name, the card number as a string and an icon string, all read-only.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MineBankcardBean {

    private String bankName;
    private String cardNo;
    private String icon;

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIcon() {
        return icon;
    }
}
