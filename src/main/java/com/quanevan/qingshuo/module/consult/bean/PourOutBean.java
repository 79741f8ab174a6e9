/*
 * Holds noticeCount, signCount, the hasPourout flag and a nested PouroutIntention, with plain
 * accessors and no checks.
 */
package com.quanevan.qingshuo.module.consult.bean;

public class PourOutBean {
    private int noticeCount;

    /**
     * Null until set, and the getter hands back this same instance, so callers must check it
     * before use.
     */
    private PouroutIntention pouroutIntention;

    /**
     * This signCount is stored apart from PouroutIntention's own signCount, and setting one never
     * changes the other.
     */
    private int signCount;

    private boolean hasPourout;

    public int getNoticeCount() {
        return noticeCount;
    }

    public PouroutIntention getPouroutIntention() {
        return pouroutIntention;
    }

    public int getSignCount() {
        return signCount;
    }

    public boolean isHasPourout() {
        return hasPourout;
    }

    public void setHasPourout(boolean hasPourout) {
        this.hasPourout = hasPourout;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setPouroutIntention(PouroutIntention pouroutIntention) {
        this.pouroutIntention = pouroutIntention;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
