/*
 * Holds one feed item as mutable fields with plain getters and setters, and makes it Parcelable so
 * that a whole item can pass through an Android Parcel, nested comment, topic and warm lists
 * included. writeToParcel and the Parcel constructor work as a pair: a Parcel carries no field
 * names, so both must touch every field in the same order and with the same types. hasAudioUrl is
 * the only method with logic. It checks this item's own audio url and any type 1 comments in
 * commentList.
 */
package com.quanevan.qingshuo.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.util.EmptyUtils;

public class DynamicItemBean implements Parcelable {
    private int gender;
    private int warmNum;
    private String title;
    private long userId;
    /**
     * content starts as an empty string rather than null, so an item built with the no-arg
     * constructor returns "" from getContent until it is set. The setter and the Parcel
     * constructor can still store null.
     */
    private String content = "";
    private int audioLength;
    private String photoUrl;
    private String audioUrl;
    private int readNum;
    private String nickname;
    private int anonymous;
    private String timeStr;
    private String topic;
    private String backgroundImgUrl;
    private long id;
    private int commentsNum;
    private int isMentorAnchor;
    private boolean hasWarm;
    private boolean hasRead;
    /**
     * useCount and type default to -1 rather than 0. An item made with the no-arg constructor
     * keeps -1 until set, and a Parcel round trip carries -1 through unchanged.
     */
    private int useCount = -1;
    private int type = -1;
    private List<DynamicItemCommentBean> commentList;
    private List<String> pictureList;
    /**
     * topicList and topics are separate TopicBean lists, each parcelled on its own. writeToParcel
     * writes topics first and the constructor reads it first, so swapping them on only one side
     * would mix the two lists up.
     */
    private List<TopicBean> topicList;
    private List<TopicBean> topics;
    private List<DynamicWarmItemBean> warms;
    private String des;
    private int viewCount;

    public int getAnonymous() {
        return anonymous;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public List<DynamicItemCommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public String getContent() {
        return content;
    }

    public String getDes() {
        return des;
    }

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public int getReadNum() {
        return readNum;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public int getType() {
        return type;
    }

    public int getUseCount() {
        return useCount;
    }

    public long getUserId() {
        return userId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    /**
     * Whether the given url is this item's audio or the content of one of its audio comments (type 1).
     */
    public boolean hasAudioUrl(String url) {
        // A url that EmptyUtils.isEmpty rejects returns false at once, even when audioUrl holds
        // the same value.
        if (EmptyUtils.isEmpty(url)) return false;
        // The match uses exact String.equals, so a url that differs in case or by a trailing slash
        // does not match. A null audioUrl fails this test and the search moves on to the comments.
        if (url.equals(audioUrl)) return true;
        if (commentList == null) return false;
        // Comments are scanned in list order and the first type 1 comment whose content equals url
        // returns true. Comments of any other type are skipped: a type 2 comment whose content
        // equals url still leaves the result false.
        for (DynamicItemCommentBean bean : commentList) {
            if (bean.getType() == 1 && bean.getContent().equals(url)) return true;
        }
        return false;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setCommentList(List<DynamicItemCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcelled contents as holding no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the wire format. It must match DynamicItemBean(Parcel) field
        // for field, or every later field is read from the wrong position, so a new field needs
        // the same slot in both methods.
        dest.writeInt(this.gender);
        dest.writeInt(this.warmNum);
        dest.writeString(this.title);
        dest.writeLong(this.userId);
        dest.writeString(this.content);
        dest.writeInt(this.audioLength);
        dest.writeString(this.photoUrl);
        dest.writeString(this.audioUrl);
        dest.writeInt(this.readNum);
        dest.writeString(this.nickname);
        dest.writeInt(this.anonymous);
        dest.writeString(this.timeStr);
        dest.writeString(this.topic);
        dest.writeString(this.backgroundImgUrl);
        dest.writeLong(this.id);
        dest.writeInt(this.commentsNum);
        dest.writeInt(this.isMentorAnchor);
        // Each boolean is written as one byte, 1 for true and 0 for false. The constructor reads
        // any non-zero byte back as true.
        dest.writeByte(this.hasWarm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.useCount);
        dest.writeInt(this.type);
        // writeTypedList writes the list length and then calls each element's writeToParcel, so
        // the element classes must stay Parcelable. A null list is written as a -1 length and is
        // read back as null, not as an empty list.
        dest.writeTypedList(this.commentList);
        dest.writeStringList(this.pictureList);
        dest.writeTypedList(this.topics);
        dest.writeTypedList(this.topicList);
        dest.writeTypedList(this.warms);
        dest.writeString(this.des);
        dest.writeInt(this.viewCount);
    }

    public DynamicItemBean() {
    }

    /**
     * Rebuilds an item by reading the fields in exactly the order writeToParcel wrote them. It is
     * reached through CREATOR.createFromParcel.
     */
    public DynamicItemBean(Parcel in) {
        this.gender = in.readInt();
        this.warmNum = in.readInt();
        this.title = in.readString();
        this.userId = in.readLong();
        this.content = in.readString();
        this.audioLength = in.readInt();
        this.photoUrl = in.readString();
        this.audioUrl = in.readString();
        this.readNum = in.readInt();
        this.nickname = in.readString();
        this.anonymous = in.readInt();
        this.timeStr = in.readString();
        this.topic = in.readString();
        this.backgroundImgUrl = in.readString();
        this.id = in.readLong();
        this.commentsNum = in.readInt();
        this.isMentorAnchor = in.readInt();
        this.hasWarm = in.readByte() != 0;
        this.hasRead = in.readByte() != 0;
        this.useCount = in.readInt();
        this.type = in.readInt();
        // Nested lists are rebuilt through each element class's CREATOR, in the order commentList,
        // pictureList, topics, topicList, warms, which matches the write side.
        this.commentList = in.createTypedArrayList(DynamicItemCommentBean.CREATOR);
        this.pictureList = in.createStringArrayList();
        this.topics = in.createTypedArrayList(TopicBean.CREATOR);
        this.topicList = in.createTypedArrayList(TopicBean.CREATOR);
        this.warms = in.createTypedArrayList(DynamicWarmItemBean.CREATOR);
        this.des = in.readString();
        this.viewCount = in.readInt();
    }

    /**
     * Android's Parcel code uses this static CREATOR to turn a Parcel back into a DynamicItemBean.
     * newArray only allocates an array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<DynamicItemBean> CREATOR = new Parcelable.Creator<DynamicItemBean>() {
        @Override
        public DynamicItemBean createFromParcel(Parcel source) {
            return new DynamicItemBean(source);
        }

        @Override
        public DynamicItemBean[] newArray(int size) {
            return new DynamicItemBean[size];
        }
    };
}
