package com.quanevan.qingshuo.module.bean;

/** Payload of a price-change message (cmd 416 and the open-pour notice). */
public class ModifyPriceBean {

    private String price;

    public String getPrice() {
        return price;
    }
}
