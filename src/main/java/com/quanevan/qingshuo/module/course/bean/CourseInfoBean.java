/*
 * Parcelable detail of one course lesson. It holds media links (audio file and length, video file
 * and cover), prices and counts, purchase state and a check flag. The Parcel constructor and
 * writeToParcel move the fields in one fixed order. transform builds a bean from a
 * MediaExtraJsonBean, and setters let callers fill packageId, shareUrl, noteCount and check after
 * loading.
 */
package com.quanevan.qingshuo.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

public class CourseInfoBean implements Parcelable {

    private long id;
    private long packageId;
    private int type;
    private String name;
    private String title;
    private String packageName;
    private String cover;
    private String des;
    private String detail;
    private String audioFile;
    private int audioLength;
    private String videoFile;
    private String videoCover;
    private int hasDiscount;
    private double price;
    private double discountPrice;
    private int playCount;
    private int subjectCount;
    private String shareUrl;
    private int noteCount;
    private boolean buy;
    private boolean check;

    /**
     * All numbers start at zero, booleans false and strings null; transform starts from this
     * state.
     */
    public CourseInfoBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: two longs, an int, seven strings, an int, two
     * strings, an int, two doubles, two ints, a string, an int and two bytes. A mismatch anywhere
     * shifts every later field.
     */
    protected CourseInfoBean(Parcel in) {
        id = in.readLong();
        packageId = in.readLong();
        type = in.readInt();
        name = in.readString();
        title = in.readString();
        packageName = in.readString();
        cover = in.readString();
        des = in.readString();
        detail = in.readString();
        audioFile = in.readString();
        audioLength = in.readInt();
        videoFile = in.readString();
        videoCover = in.readString();
        hasDiscount = in.readInt();
        price = in.readDouble();
        discountPrice = in.readDouble();
        playCount = in.readInt();
        subjectCount = in.readInt();
        shareUrl = in.readString();
        noteCount = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        buy = in.readByte() != 0;
        check = in.readByte() != 0;
    }

    /**
     * Keep this in step with the Parcel constructor. A new field needs a write here and a read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(packageId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeString(cover);
        dest.writeString(des);
        dest.writeString(detail);
        dest.writeString(audioFile);
        dest.writeInt(audioLength);
        dest.writeString(videoFile);
        dest.writeString(videoCover);
        dest.writeInt(hasDiscount);
        dest.writeDouble(price);
        dest.writeDouble(discountPrice);
        dest.writeInt(playCount);
        dest.writeInt(subjectCount);
        dest.writeString(shareUrl);
        dest.writeInt(noteCount);
        dest.writeByte((byte) (buy ? 1 : 0));
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses createFromParcel to rebuild beans and newArray to allocate typed arrays during
     * unparcelling.
     */
    public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel in) {
            return new CourseInfoBean(in);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCover() {
        return cover;
    }

    public String getDes() {
        return des;
    }

    public String getDetail() {
        return detail;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns the same value as isCheck; both names read the one check field.
     */
    public boolean getCheck() {
        return check;
    }

    /**
     * Copies nine values from a media record. The media title becomes name, the parent title
     * becomes title, mediaUrl goes to audioFile and imageUrl to cover. Every other field keeps its
     * default, so prices, counts, videoFile and shareUrl stay zero or null and check stays false.
     * A null data argument throws NullPointerException at the first getter call.
     */
    public static CourseInfoBean transform(MediaExtraJsonBean data) {
        CourseInfoBean bean = new CourseInfoBean();
        bean.id = data.getId();
        bean.packageId = data.getPackageId();
        bean.name = data.getTitle();
        bean.title = data.getParentTitle();
        bean.audioFile = data.getMediaUrl();
        bean.cover = data.getImageUrl();
        bean.audioLength = data.getLength();
        bean.type = data.getType();
        bean.buy = data.isBuy();
        return bean;
    }
}
