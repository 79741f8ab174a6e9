/*
 * Getter-only call entry: the duration in seconds as a long, an int type code, and a start time
 * kept as text.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class PhoneRecordBean {

    private long second;
    private int type;
    private String callStartTime;

    public long getSecond() {
        return second;
    }

    public int getType() {
        return type;
    }

    public String getCallStartTime() {
        return callStartTime;
    }
}
