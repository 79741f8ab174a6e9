/*
 * Bundles a boolean flag, an optional PouroutIntention and two int counters into one mutable
 * object with plain getters and setters and no other logic.
 */
package com.quanevan.qingshuo.module.discover.bean;

public class PourOutBean {
    private boolean hasPourout;
    /**
     * Null until setPouroutIntention is called, so callers must check it before reading through
     * it.
     */
    private PouroutIntention pouroutIntention;
    private int noticeCount;
    /**
     * Independent of PouroutIntention's own signCount; neither class keeps the two values equal.
     */
    private int signCount;

    public boolean isHasPourout() {
        return hasPourout;
    }

    public void setHasPourout(boolean hasPourout) {
        this.hasPourout = hasPourout;
    }

    public PouroutIntention getPouroutIntention() {
        return pouroutIntention;
    }

    public void setPouroutIntention(PouroutIntention pouroutIntention) {
        this.pouroutIntention = pouroutIntention;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
