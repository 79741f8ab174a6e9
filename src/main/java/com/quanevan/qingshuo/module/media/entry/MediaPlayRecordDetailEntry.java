/*
 * Builds one play-detail model from either of two sources, a paid course detail or a radio album
 * record. The factory picks the final mediaType at construction (2 for course, 1 for radio), which
 * tells readers which fields were filled. The course transform fills id, title, image, audio/video
 * URLs, length, detail, purchase, discount, package and type. The radio transform fills record and
 * parent ids, titles and images, author fields, the like flag, duration, description, share URL
 * and recommendations. Fields the chosen transform skips keep their defaults (null, 0, false).
 * Neither transform sets noteCount, audioUrl, the background fields, audioId, operatorId or
 * packageSubjectId, so those come only from callers' setters.
 */
package com.quanevan.qingshuo.module.media.entry;

import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayRecordDetailEntry {

    /**
     * Filled only by the course transform; radio entries carry their identity in recordId and
     * parentId instead.
     */
    private long id;

    /**
     * Radio-only: the record's own id, taken from getRadioId.
     */
    private long recordId;

    /**
     * Radio-only: the id of the program the record belongs to.
     */
    private long parentId;

    /**
     * Course-only: copied from the outer course bean, not from its inner info object.
     */
    private long packageId;

    private String mediaUrl;

    /**
     * The plain title and imageUrl are filled for courses, and the record/parent pairs are filled
     * for radio. parentTitle is the only one of these fields that both transforms write.
     */
    private String title;
    private String recordTitle;
    private String parentTitle;
    private String imageUrl;
    private String recordImage;
    private String parentImage;

    private String author;
    private String authorDesc;
    private long authorUserId;
    private int authorUserType;
    private boolean like;//点赞
    private long timeMilli;
    private String noteCount;
    private String description;//简介
    private String shareUrl;
    private List<MediaPlayRecommendRecordEntry> recommendRecordList;

    private String detail;//详情
    private String audioUrl;//音频地址
    private String videoUrl;//视频地址
    private String videoCover;//视频封面
    private int type;//类型
    /**
     * Course audio length, copied unchanged from getAudioLength with no unit conversion.
     */
    private int length;

    private String imgBackgroundUrl;//图片背景
    private String backgroundSoundId;//背景声音id
    private String audioBackgroundUrl;//背景声音地址
    private String audioId;//声音id
    private boolean isBuy;//是否购买
    private int hasDiscount;//是否折扣
    private int operatorId;
    private String packageSubjectId;
    /**
     * Final, so the source kind cannot change after construction; only the constructor sets it.
     */
    private final int mediaType;//1:陪伴电台 2：付费课程

    public MediaPlayRecordDetailEntry(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Requires content.getData() to be non-null, since the first read from it would otherwise
     * fail. The name goes into title, while the info's getTitle goes into parentTitle. The audio
     * file becomes mediaUrl, not audioUrl.
     */
    public static MediaPlayRecordDetailEntry transform(CourseDetailsBean content) {
        MediaPlayRecordDetailEntry entry = new MediaPlayRecordDetailEntry(2);
        CourseInfoBean info = content.getData();
        entry.setId(info.getId());
        entry.setTitle(info.getName());
        entry.setImageUrl(info.getCover());

        entry.setMediaUrl(info.getAudioFile());
        entry.setLength(info.getAudioLength());
        entry.setVideoUrl(info.getVideoFile());
        entry.setVideoCover(info.getVideoCover());
        entry.setParentTitle(info.getTitle());
        entry.setDetail(info.getDetail());
        entry.setBuy(info.isBuy());
        entry.setHasDiscount(info.getHasDiscount());
        entry.setPackageId(content.getPackageId());
        entry.setType(info.getType());
        // Overwrites the purchase flag already copied from the info object, so the outer bean's
        // isBuy value is the one callers see.
        entry.setBuy(content.isBuy());

        return entry;
    }

    /**
     * No course-only fields are touched here, so id, title, imageUrl, length and isBuy stay at
     * their defaults for radio entries.
     */
    public static MediaPlayRecordDetailEntry transform(RadioAlbumRecordDetailBean content) {
        MediaPlayRecordDetailEntry entry = new MediaPlayRecordDetailEntry(1);
        entry.setRecordId(content.getRadioId());
        entry.setParentId(content.getProgramId());
        entry.setMediaUrl(content.getRadioUrl());
        entry.setRecordTitle(content.getRadioTitle());
        entry.setParentTitle(content.getProgramTitle());
        entry.setRecordImage(content.getRadioPhotoUrl());
        entry.setParentImage(content.getProgramPhotoUrl());
        entry.setAuthor(content.getNickName());
        entry.setAuthorDesc(content.getEmotionaDepict());
        entry.setAuthorUserId(content.getUserId());
        // Fixed at 2 for every entry from this source, whatever the bean holds.
        entry.setAuthorUserType(2);
        // Only the exact value 1 counts as liked; 0 or any other number gives false.
        entry.setLike(content.getHasPraised() == 1);
        // Copied as is, with no unit conversion.
        entry.setTimeMilli(content.getRadioTimeLength());
        entry.setDescription(content.getDescription());
        entry.setShareUrl(content.getShareUrl());
        // The entry always gets a non-null list, possibly empty, so readers can iterate it without
        // a null check.
        List<MediaPlayRecommendRecordEntry> recommendRecordList = new ArrayList<>();
        // The loop runs only when EmptyUtils reports the source list as non-empty; otherwise the
        // empty list created above is stored. Items are converted one by one in source order.
        if (!EmptyUtils.isEmpty(content.getRecommendList())) {
            for (RadioAlbumRecordDetailBean.RecommendListBean bean : content.getRecommendList()) {
                recommendRecordList.add(MediaPlayRecommendRecordEntry.transform(bean));
            }
        }
        entry.setRecommendRecordList(recommendRecordList);
        return entry;
    }

    /**
     * Callers check this value (1 radio, 2 course) to decide which group of getters holds data.
     */
    public int getMediaType() {
        return mediaType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getRecordImage() {
        return recordImage;
    }

    public void setRecordImage(String recordImage) {
        this.recordImage = recordImage;
    }

    public String getParentImage() {
        return parentImage;
    }

    public void setParentImage(String parentImage) {
        this.parentImage = parentImage;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public void setAuthorDesc(String authorDesc) {
        this.authorDesc = authorDesc;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public int getAuthorUserType() {
        return authorUserType;
    }

    public void setAuthorUserType(int authorUserType) {
        this.authorUserType = authorUserType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getTimeMilli() {
        return timeMilli;
    }

    public void setTimeMilli(long timeMilli) {
        this.timeMilli = timeMilli;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<MediaPlayRecommendRecordEntry> getRecommendRecordList() {
        return recommendRecordList;
    }

    public void setRecommendRecordList(List<MediaPlayRecommendRecordEntry> recommendRecordList) {
        this.recommendRecordList = recommendRecordList;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgBackgroundUrl() {
        return imgBackgroundUrl;
    }

    public void setImgBackgroundUrl(String imgBackgroundUrl) {
        this.imgBackgroundUrl = imgBackgroundUrl;
    }

    public String getAudioBackgroundUrl() {
        return audioBackgroundUrl;
    }

    public void setAudioBackgroundUrl(String audioBackgroundUrl) {
        this.audioBackgroundUrl = audioBackgroundUrl;
    }

    public String getBackgroundSoundId() {
        return backgroundSoundId;
    }

    public void setBackgroundSoundId(String backgroundSoundId) {
        this.backgroundSoundId = backgroundSoundId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getPackageSubjectId() {
        return packageSubjectId;
    }

    public void setPackageSubjectId(String packageSubjectId) {
        this.packageSubjectId = packageSubjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isBuy() {
        return isBuy;
    }

    /**
     * Writes the isBuy field; both course-side writes go through here, and the later one wins.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }
}
