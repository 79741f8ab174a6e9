/*
 * Describes one booked time slot: a long id, an int status code, an int teacher confirmation value
 * and the time as text, all read-only through getters.
 */
package com.quanevan.qingshuo.module.order.bean;

public class BespeakTimeBean {

    private long id;
    private int status;
    private int teacherConfirm;
    private String time;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getTeacherConfirm() {
        return teacherConfirm;
    }

    public String getTime() {
        return time;
    }
}
