package com.quanevan.qingshuo.module.index.bean;

/**
 * One radio entry of the home page (radioList).
 */
public class IndexRadioBean {

    private String title;
    private String nickname;
    private String photoUrl;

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
