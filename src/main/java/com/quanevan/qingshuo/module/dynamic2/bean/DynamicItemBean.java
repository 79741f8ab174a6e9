/*
 * Holds the fields of one dynamic entry, from author and text to audio, pictures, topics, warms
 * and comments, behind plain getters and setters. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR connects that constructor to the platform. hasAudioUrl reports whether a URL
 * matches audioUrl or the content of a type 1 comment. The two TopicBean lists, topics and
 * topicList, are kept and parceled separately.
 */
package com.quanevan.qingshuo.module.dynamic2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemCommentBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;
import app.util.EmptyUtils;

import java.util.List;

public class DynamicItemBean implements Parcelable {
    private int viewCount;
    private String des;
    private List<TopicBean> topicList;
    private String topic;
    private String backgroundImgUrl;
    /**
     * Starts at -1, not 0, when the no-argument constructor is used and nothing sets it; the
     * Parcel constructor always overwrites it with the parceled value.
     */
    private int useCount=-1;
    /**
     * Has the same -1 starting value as useCount, so getType() on an unset bean returns -1.
     */
    private int type=-1;
    private List<DynamicWarmItemBean> warms;
    /**
     * Separate from topicList even though both hold TopicBean; each is written and read at its own
     * position in the parcel.
     */
    private List<TopicBean> topics;
    private int gender;
    private int warmNum;
    private String title;
    private long userId;
    private String content;
    private int audioLength;
    private String photoUrl;
    private String audioUrl;
    private int readNum;
    private String nickname;
    private int anonymous;
    private String timeStr;
    private long id;
    private int commentsNum;
    private int isMentorAnchor;
    private boolean hasWarm;
    private boolean hasRead;
    /**
     * Also scanned by hasAudioUrl, which treats null as having no comments.
     */
    private List<DynamicItemCommentBean> commentList;
    private List<String> pictureList;

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Lets the bean be created empty and filled in through setters; it leaves useCount and type at
     * -1.
     */
    public DynamicItemBean() {

    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public List<DynamicItemCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DynamicItemCommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Example: with audioUrl "b.mp3" and two comments of type 0 and type 1 whose content is
     * "a.mp3", hasAudioUrl("a.mp3") skips the type 0 comment and returns true on the type 1
     * comment, while hasAudioUrl("b.mp3") returns true without scanning the comments.
     */
    public boolean hasAudioUrl(String url) {
        // Rejects url up front when EmptyUtils.isEmpty reports it empty, so the comparisons below
        // run only on a non-empty url.
        if (EmptyUtils.isEmpty(url)) {
            return false;
        }
        // url is the receiver, so a null audioUrl just fails the match and the method goes on to
        // the comments.
        if (url.equals(audioUrl)) {
            return true;
        } else {
            if (commentList == null) {
                return false;
            }
            for (DynamicItemCommentBean bean : commentList) {
                // Only comments whose type is exactly 1 are compared, and the first match ends the
                // scan.
                if (bean.getType() == 1 && bean.getContent().equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors; none of the fields is one.
        return 0;
    }

    /**
     * Every write here is mirrored by a read at the same position in the Parcel constructor.
     * Reordering, adding or removing one shifts every later field and corrupts the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Each boolean is written as one byte, 1 or 0, and is read back with != 0.
        dest.writeByte(this.hasWarm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.useCount);
        dest.writeInt(this.type);
        // writeTypedList records a null list as length -1, which createTypedArrayList turns back
        // into null, so null lists survive the round trip.
        dest.writeTypedList(this.commentList);
        dest.writeStringList(this.pictureList);
        dest.writeTypedList(this.topics);
        dest.writeTypedList(this.topicList);
        dest.writeTypedList(this.warms);
        dest.writeString(this.des);
        dest.writeInt(this.viewCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; CREATOR calls it.
     */
    protected DynamicItemBean(Parcel in) {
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
        // Each typed list is rebuilt with its element class's CREATOR. A CREATOR that does not
        // match what writeTypedList wrote would misread the rest of the parcel.
        this.commentList = in.createTypedArrayList(DynamicItemCommentBean.CREATOR);
        this.pictureList = in.createStringArrayList();
        this.topics = in.createTypedArrayList(TopicBean.CREATOR);
        this.topicList = in.createTypedArrayList(TopicBean.CREATOR);
        this.warms = in.createTypedArrayList(DynamicWarmItemBean.CREATOR);
        this.des = in.readString();
        this.viewCount = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR; the platform uses it to
     * rebuild the bean from a parcel and to allocate arrays of it.
     */
    public static final Creator<DynamicItemBean> CREATOR = new Creator<DynamicItemBean>() {
        @Override
        public DynamicItemBean createFromParcel(Parcel source) {
            return new DynamicItemBean(source);
        }

        @Override
        public DynamicItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new DynamicItemBean[size];
        }
    };
}
