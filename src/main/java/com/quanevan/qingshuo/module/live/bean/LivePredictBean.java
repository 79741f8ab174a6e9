/*
 * Read-only entry with a long userId, nickname, background, title, categoryName, a String pubdate
 * and an int isMentor flag, with getters only.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LivePredictBean {
    private long userId;
    private String nickname;
    private String background;
    private String title;
    private String categoryName;
    private String pubdate;
    /**
     * An int rather than a boolean; the getter returns the raw value.
     */
    private int isMentor;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPubdate() {
        return pubdate;
    }

    public int getIsMentor() {
        return isMentor;
    }
}
