/*
 * One schedule slot: a long date value and an int clickable flag, both read-only.
 */
package com.quanevan.qingshuo.module.bean;

public class MentorAppointScheduleBean {

    private int clickable;
    private long date;

    public int getClickable() {
        return clickable;
    }

    public long getDate() {
        return date;
    }
}
