/*
 * Gathers the detail of one playable item into one shape, whatever bean it came from. Each of the
 * three factories sets mediaType and copies the fields its source offers, leaving the rest at
 * their defaults (zero, false, null, empty list), so callers must expect, for example, no share
 * URL for a column lesson and no recommendations except for a radio record. Getters read the
 * fields; packageId and like can also be changed later.
 */
package app.model;

import app.bean.RecommendItemBean;

import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of the media on the play screen: mediaType 0 audio-column lesson, 1 radio record, 2
 * course. radioId is the id whose media list is played (the column, the radio album, or the course
 * package).
 */
public class MediaDetailEntry {

    private int mediaType;
    private long id;
    private long radioId;
    private long packageId;
    private String url;
    private String title;
    private String coverUrl;
    private String authorName;
    private String authorDesc;
    private long duration;
    private int authorType;
    private long authorId;
    private String shareUrl;
    private String summary;
    private boolean like;
    private int feeType;
    private boolean bought;
    /**
     * Starts empty, not null, so getRecommendList needs no null check; only fromRadioDetail fills
     * it.
     */
    private List<RecommendItemBean> recommendList = new ArrayList<>();

    public static MediaDetailEntry fromRadioDetail(RadioAlbumRecordDetailBean bean) {
        MediaDetailEntry entry = new MediaDetailEntry();
        entry.mediaType = 1;
        // The fields cross: the record's radioId becomes id, while its programId becomes radioId,
        // the id of the list to play.
        entry.id = bean.getRadioId();
        entry.radioId = bean.getProgramId();
        entry.url = bean.getRadioUrl();
        entry.title = bean.getRadioTitle();
        entry.coverUrl = bean.getRadioPhotoUrl();
        entry.authorName = bean.getNickName();
        entry.authorDesc = bean.getEmotionaDepict();
        entry.duration = bean.getRadioTimeLength();
        // hasPraised counts as liked only when it is exactly 1; any other value is unliked.
        entry.like = bean.getHasPraised() == 1;
        entry.authorId = bean.getUserId();
        entry.shareUrl = bean.getShareUrl();
        entry.summary = bean.getDescription();
        // A null recommend list from the bean leaves the entry's list empty; each item is built
        // with 1 as first argument, the same value as this entry's mediaType.
        if (bean.getRecommendList() != null) {
            for (RadioAlbumRecordDetailBean.RecommendListBean item : bean.getRecommendList()) {
                entry.recommendList.add(new RecommendItemBean(1, item.getRadioId(), item.getRadioPhotoUrl(), item.getRadioTitle(), item.getNickName()));
            }
        }
        return entry;
    }

    /**
     * The cover comes from the parent's image URL, not the lesson's own; authorId, authorType,
     * like, share URL and summary stay at their defaults.
     */
    public static MediaDetailEntry fromColumnRecord(AudioColumnRecordDetailBean bean) {
        MediaDetailEntry entry = new MediaDetailEntry();
        entry.mediaType = 0;
        entry.id = bean.getId();
        entry.radioId = bean.getParentId();
        entry.url = bean.getMediaUrl();
        entry.title = bean.getTitle();
        entry.coverUrl = bean.getParentImageUrl();
        entry.authorName = bean.getAuthor();
        entry.duration = bean.getTimeLength();
        return entry;
    }

    public static MediaDetailEntry fromCourseDetails(CourseDetailsBean bean) {
        MediaDetailEntry entry = new MediaDetailEntry();
        // bean.getData() must not be null, or the next line throws.
        CourseInfoBean info = bean.getData();
        entry.mediaType = 2;
        entry.id = info.getId();
        // The course package id fills both radioId and packageId, so the played list is the
        // package's.
        entry.radioId = info.getPackageId();
        entry.packageId = info.getPackageId();
        entry.url = info.getAudioFile();
        entry.title = info.getName();
        entry.coverUrl = info.getCover();
        entry.duration = info.getAudioLength();
        entry.shareUrl = bean.getShareUrl();
        entry.summary = info.getDes();
        entry.feeType = info.getType();
        // Counts as bought when either the outer bean or the course info says so.
        entry.bought = bean.isBuy() || info.isBuy();
        return entry;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getId() {
        return id;
    }

    public long getRadioId() {
        return radioId;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public long getDuration() {
        return duration;
    }

    public int getAuthorType() {
        return authorType;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getFeeType() {
        return feeType;
    }

    public boolean isBought() {
        return bought;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Writes the same flag isLike reads, so collecting and liking share one state.
     */
    public void setCollected(boolean collected) {
        this.like = collected;
    }

    public List<RecommendItemBean> getRecommendList() {
        return recommendList;
    }
}
