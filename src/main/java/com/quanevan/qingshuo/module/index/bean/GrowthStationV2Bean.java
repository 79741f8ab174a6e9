package com.quanevan.qingshuo.module.index.bean;

/**
 * One radio programme of the home page's growth station (anchorRadios).
 */
public class GrowthStationV2Bean {

    private int id;
    private String title;
    private String nickname;
    private String photoUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
