/*
 * Holds a radio album's detail as parsed: its owner, subscription state, categories, its records
 * and share data. Only hasSubscribed and totalSubscribeCount have setters, so these are the only
 * fields callers can change locally after parsing.
 */
package com.quanevan.qingshuo.module.media.bean;

import java.util.List;

public class RadioAlbumDetailBean {

    private int id;
    private int userId;
    private String title;
    private String photoUrl;
    private String nickname;
    private String userPhotoUrl;
    /**
     * An int flag rather than a boolean; it is changed together with totalSubscribeCount through
     * the two setters below.
     */
    private int hasSubscribed;
    private int totalSubscribeCount;
    private List<String> classify;
    /**
     * Not initialised here, so it is null until parsing fills it; each item can be turned into
     * play data with MediaExtraJsonBean.transform(RadioAlbumRecordBean).
     */
    private List<RadioAlbumRecordBean> radioList;
    private Share share;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public int getHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(int hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public int getTotalSubscribeCount() {
        return totalSubscribeCount;
    }

    public void setTotalSubscribeCount(int totalSubscribeCount) {
        this.totalSubscribeCount = totalSubscribeCount;
    }

    public List<String> getClassify() {
        return classify;
    }

    public List<RadioAlbumRecordBean> getRadioList() {
        return radioList;
    }

    public Share getShare() {
        return share;
    }

    /**
     * Nested share payload whose link, picture and description are read-only.
     */
    public static class Share {
        private String link;
        private String picUrl;
        private String description;

        public String getLink() {
            return link;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getDescription() {
            return description;
        }
    }
}
