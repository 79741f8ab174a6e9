/*
 * Holds a user's mic status as one int code, read through its getter.
 */
package com.quanevan.qingshuo.module.live.bean;

public class UserMicStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
