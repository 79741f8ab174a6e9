/*
 * One coupon: a String id; int type, status, count and time values; a title and remark; and a long
 * due time, all read-only. It also carries a check flag.
 */
package com.quanevan.qingshuo.module.pour.bean;

public class CouponItem {

    private String id;
    private int type;
    private int status;
    private int count;
    private int time;
    private String couponTitle;
    private String remark;
    private long dueTime;
    /**
     * check is the only field with a setter. It is a selection state the client can flip in place,
     * while the loaded values stay fixed.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public int getTime() {
        return time;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getRemark() {
        return remark;
    }

    public long getDueTime() {
        return dueTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
