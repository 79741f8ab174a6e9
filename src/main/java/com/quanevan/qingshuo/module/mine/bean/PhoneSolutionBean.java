/*
 * Pairs a list position with an integer url id; the only constructor requires both, so there is no
 * no-argument way to create one.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class PhoneSolutionBean {
    private int urlId;
    private int position;


    /**
     * Takes position first and urlId second, the reverse of the field declaration order.
     */
    public PhoneSolutionBean(int position, int urlId) {
        this.urlId = urlId;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getUrlId() {
        return urlId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrlId(int urlId) {
        this.urlId = urlId;
    }
}
