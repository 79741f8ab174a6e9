package com.quanevan.qingshuo.module.pour.bean;

/**
 * A cancel reason (title, checked state) or a cancel rule (title and its description).
 */
public class CancelPourReasonBean {

    private final String title;
    private final String desc;
    private boolean check;

    public CancelPourReasonBean(String title, String desc, boolean check) {
        this.title = title;
        this.desc = desc;
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
