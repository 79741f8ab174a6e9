/*
 * Getter-only record of a call's length, split into minute and second parts, plus start and end
 * times that are kept as strings and not parsed here.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class CallRecordBean {

    private int minute;
    private int second;
    private String callStartTime;
    private String callEndTime;

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public String getCallEndTime() {
        return callEndTime;
    }
}
