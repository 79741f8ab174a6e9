/*
 * Read-only open status: a status code, a remind flag and a remaining time, defaulting to 0 and
 * false.
 */
package com.quanevan.qingshuo.module.heart.bean;

public class HeartOpenStatus {

    private int status;
    private boolean remind;
    private long remainTime;

    public int getStatus() {
        return status;
    }

    public boolean getRemind() {
        return remind;
    }

    public long getRemainTime() {
        return remainTime;
    }
}
