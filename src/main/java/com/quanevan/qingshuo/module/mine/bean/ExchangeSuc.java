/*
 * Result of an exchange: a type code with its display text, a time string and a count. Only time
 * has a setter, so callers can rewrite it after parsing.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class ExchangeSuc {

    private int type;
    private String typeStr;
    private String time;
    private int count;

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }
}
