/*
 * Getter-only payload describing an order: int id, type, status and method codes, a long time, a
 * consult count, the actual price as a double, and the mentor's name. The codes are stored as
 * received and are not interpreted here.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class TIMOrderComment {

    private int id;
    private int type;
    private int status;
    private int methodId;
    private long time;
    private int consultCount;
    private double actualPrice;
    private String mentorName;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getMethodId() {
        return methodId;
    }

    public long getTime() {
        return time;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public String getMentorName() {
        return mentorName;
    }
}
