/*
 * A read-only status code for an anchor application, with a reason string alongside.
 */
package com.quanevan.qingshuo.module.bean;

public class ApplyAnchorStatusBean {
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
