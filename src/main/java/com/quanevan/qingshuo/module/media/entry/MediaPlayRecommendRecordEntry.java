/*
 * A display entry built only through transform from a RecommendListBean. It has no setters, so its
 * values are fixed once built.
 */
package com.quanevan.qingshuo.module.media.entry;

import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;

/**
 * A recommended radio record shown under the playing one.
 */
public class MediaPlayRecommendRecordEntry {

    private long recordId;
    private String recordImage;
    private String recordTitle;
    private String author;

    /**
     * Copies radioId (widened from int to long), the photo URL, the title and the nickname. A null
     * bean throws NullPointerException at the first getter call.
     */
    public static MediaPlayRecommendRecordEntry transform(RadioAlbumRecordDetailBean.RecommendListBean bean) {
        MediaPlayRecommendRecordEntry entry = new MediaPlayRecommendRecordEntry();
        entry.recordId = bean.getRadioId();
        entry.recordImage = bean.getRadioPhotoUrl();
        entry.recordTitle = bean.getRadioTitle();
        entry.author = bean.getNickName();
        return entry;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRecordImage() {
        return recordImage;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getAuthor() {
        return author;
    }
}
