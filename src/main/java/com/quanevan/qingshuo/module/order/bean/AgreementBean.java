/*
 * Carries a single contract string, readable only through its getter.
 */
package com.quanevan.qingshuo.module.order.bean;

public class AgreementBean {

    private String contract;

    public String getContract() {
        return contract;
    }
}
