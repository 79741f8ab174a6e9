/*
 * One asset history row with title, subtitle, image, creation time and amount. Unlike the recharge
 * and withdrawal rows, its createdAt is a string, not a long.
 */
package com.quanevan.qingshuo.module.mine.bean;

public class MineAssetHistoryBean {

    private String title;
    private String subtitle;
    private String photoUrl;
    private String createdAt;
    private double cash;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getCash() {
        return cash;
    }
}
