/*
 * Holds an int price and an int default value, both required by the only constructor and both
 * changeable afterwards through setters.
 */
package com.quanevan.qingshuo.module.pour.bean;

public class PourtPrice {
    private int price;
    private int defaultValue;

    public PourtPrice(int price,int defaultValue) {
        this.price=price;
        this.defaultValue=defaultValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
