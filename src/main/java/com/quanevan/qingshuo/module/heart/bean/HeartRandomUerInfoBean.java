package com.quanevan.qingshuo.module.heart.bean;

public class HeartRandomUerInfoBean {

    private long id;
    private String nickname;
    private String photoUrl;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public HeartRandomUerInfoBean() {
    }

    public HeartRandomUerInfoBean(long id, String nickname, String photoUrl) {
        this.id = id;
        this.nickname = nickname;
        this.photoUrl = photoUrl;
    }
}
