/*
 * Detail of a single radio record: its media, the program it belongs to, the poster, the praise
 * state and a list of recommended records. Each RecommendListBean is turned into a
 * MediaPlayRecommendRecordEntry by that class's transform method. All fields are read-only after
 * parsing.
 */
package com.quanevan.qingshuo.module.media.bean;

import java.util.List;

public class RadioAlbumRecordDetailBean {

    private long radioId;
    private String radioTitle;
    private String radioPhotoUrl;
    private String radioUrl;
    private long radioTimeLength;
    /**
     * The record's program; it plays the same parent role as programId in RadioAlbumRecordBean,
     * but here it is a long.
     */
    private long programId;
    private String programTitle;
    private String programPhotoUrl;
    private long userId;
    private String nickName;
    private String emotionaDepict;
    private String description;
    private String shareUrl;
    /**
     * An int flag rather than a boolean; this bean has no setter for it.
     */
    private int hasPraised;
    /**
     * Not initialised here, so it is null until parsing fills it.
     */
    private List<RecommendListBean> recommendList;

    public long getRadioId() {
        return radioId;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public String getRadioPhotoUrl() {
        return radioPhotoUrl;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public long getRadioTimeLength() {
        return radioTimeLength;
    }

    public long getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramPhotoUrl() {
        return programPhotoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmotionaDepict() {
        return emotionaDepict;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    /**
     * Its radioId is an int, while the outer radioId is a long;
     * MediaPlayRecommendRecordEntry.transform widens it to a long recordId.
     */
    public static class RecommendListBean {

        private int radioId;
        private String radioTitle;
        private String radioPhotoUrl;
        private String nickName;

        public int getRadioId() {
            return radioId;
        }

        public String getRadioTitle() {
            return radioTitle;
        }

        public String getRadioPhotoUrl() {
            return radioPhotoUrl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
