/*
 * Holds the full detail record of one mentor: profile fields, pricing and availability flags,
 * counters, and several lists of nested beans. It implements Parcelable so an instance can travel
 * in a Parcel. writeToParcel and the Parcel constructor form a matched pair: they handle the same
 * fields in the same order. CREATOR calls that constructor to rebuild the object on the receiving
 * side. A field that is not handled by that pair has only a getter and setter, so after a round
 * trip through a Parcel it holds its Java default of 0 or null.
 */
package com.quanevan.qingshuo.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanevan.qingshuo.module.consult.bean.BackgroundListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorAptitudePhotosBean;
import com.quanevan.qingshuo.module.consult.bean.MentorPublicationsListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.module.consult.bean.QualificationsV2Bean;
import com.quanevan.qingshuo.module.consult.bean.TrainingListV2Bean;
import com.quanevan.qingshuo.module.consult.bean.WorkExperiencesV2Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 导师详情实体类
 */
public class MentorDetailsInfoBean implements Parcelable {
    /**
     * Carried as a single int both here and in the parcel, and this class never tests its bits.
     * Any combined value passes through unchanged.
     */
    private int pouroutService;//1 接受语音 2接受视频 3 接受线下 组合 十进制 二进制 位 运算 1,2,3接受所有
    /**
     * Parceled with writeDouble after pouroutSwitch, the last scalar field before the lists.
     */
    private double pouroutPrice;//倾诉价格
    private String realName;//真实姓名
    private int teacherLevel;//导师级别
    private String jobTime;//从业时长
    private String addr;//所在地区
    private int gender; //1男2女
    private String motto;//座右铭
    private String audioIntroduceUrl;//语音信息
    /**
     * Kept as a raw int. This class does not check that the value is 0, 1 or 2.
     */
    private int online;//在线状态 2在线，1忙碌,0离线
    private int receptionCount; //接待倾诉人数
    private String jobResume;//工作经历
    private double score; //综合得分
    private String cname;//擅长领域
    private int hasArticle; //是否有课程
    private int hasActivity;//是否有活动
    private double consultationTime; //每次咨询时长
    private String title; //导师标签
    private String imAccount;// 即时通讯帐号
    private long userId; //用户ID
    private String photoUrl;//导师头像
    private String mentorId; //导师ID
    private int phoneStatus; //手机是否认证
    private int pouroutMinTime; //最少咨询时长
    private int pouroutSwitch;// 是否接受倾诉 1接受 0不接受
    /**
     * A long, although its name is a rate. Any scaling to a percentage is left to the code that
     * reads it.
     */
    private long repurchaseRate;//复购率
    private int goodNumber;//好评数
    private String audioLength;//推荐语音 语音长度
    private String avgConsultationTime;//平均每次咨询时长
    private int longRangeCase;//是否接待远距离倾诉 0不接待 1 接待
    /**
     * Unlike the other lists, photoList is parceled as a typed list through
     * MentorsAlbumV2Bean.CREATOR. That element class must therefore be Parcelable and expose a
     * CREATOR.
     */
    private List<MentorsAlbumV2Bean> photoList;  //相册列表
    /**
     * This list and the lists below it are parceled with writeList/readList. Each element is
     * written through Parcel.writeValue, so every element must be a type Parcel can write, such as
     * a Parcelable or Serializable; otherwise writing throws a RuntimeException.
     */
    private List<BackgroundListV2Bean> backgroundList;  //背景列表
    private List<MentorPublicationsListV2Bean> mentorPublicationsList; //出版物
    private List<MentorsEvaluateV2Bean> mentorEvaluateList; //评价列表
    /**
     * Has a getter and setter only and is not part of the parcel format, so it is null after
     * unparceling.
     */
    private List<MentorAptitudePhotosBean>mentorAptitudePhotos;//资质列表
    private List<QualificationsV2Bean> qualifications;//资质证书列表
    private List<TrainingListV2Bean> trainingList;//导师培训列表
    private List<WorkExperiencesV2Bean> workExperiences;//导师工作经历

    public int getLongRangeCase() {
        return longRangeCase;
    }

    public void setLongRangeCase(int longRangeCase) {
        this.longRangeCase = longRangeCase;
    }

    public long getRepurchaseRate() {
        return repurchaseRate;
    }

    public void setRepurchaseRate(long repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getAvgConsultationTime() {
        return avgConsultationTime;
    }

    public void setAvgConsultationTime(String avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    /**
     * Returns null unless setMentorAptitudePhotos was called on this same instance, including on
     * an instance rebuilt from a Parcel.
     */
    public List<MentorAptitudePhotosBean> getMentorAptitudePhotos() {
        return mentorAptitudePhotos;
    }

    public void setMentorAptitudePhotos(List<MentorAptitudePhotosBean> mentorAptitudePhotos) {
        this.mentorAptitudePhotos = mentorAptitudePhotos;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public int getPouroutMinTime() {
        return pouroutMinTime;
    }

    public void setPouroutMinTime(int pouroutMinTime) {
        this.pouroutMinTime = pouroutMinTime;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public double getPouroutPrice() {
        return pouroutPrice;
    }

    public void setPouroutPrice(double pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(int teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getReceptionCount() {
        return receptionCount;
    }

    public void setReceptionCount(int receptionCount) {
        this.receptionCount = receptionCount;
    }

    public String getJobResume() {
        return jobResume;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getHasArticle() {
        return hasArticle;
    }

    public void setHasArticle(int hasArticle) {
        this.hasArticle = hasArticle;
    }

    public int getHasActivity() {
        return hasActivity;
    }

    public void setHasActivity(int hasActivity) {
        this.hasActivity = hasActivity;
    }

    public double getConsultationTime() {
        return consultationTime;
    }

    public void setConsultationTime(double consultationTime) {
        this.consultationTime = consultationTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    /**
     * May be null: a null photoList is written as an absent typed list, and createTypedArrayList
     * reads it back as null.
     */
    public List<MentorsAlbumV2Bean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<MentorsAlbumV2Bean> photoList) {
        this.photoList = photoList;
    }

    public List<BackgroundListV2Bean> getBackgroundList() {
        return backgroundList;
    }

    public void setBackgroundList(List<BackgroundListV2Bean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public List<MentorPublicationsListV2Bean> getMentorPublicationsList() {
        return mentorPublicationsList;
    }

    public void setMentorPublicationsList(List<MentorPublicationsListV2Bean> mentorPublicationsList) {
        this.mentorPublicationsList = mentorPublicationsList;
    }

    public List<MentorsEvaluateV2Bean> getMentorEvaluateList() {
        return mentorEvaluateList;
    }

    public void setMentorEvaluateList(List<MentorsEvaluateV2Bean> mentorEvaluateList) {
        this.mentorEvaluateList = mentorEvaluateList;
    }

    public List<QualificationsV2Bean> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<QualificationsV2Bean> qualifications) {
        this.qualifications = qualifications;
    }

    public List<TrainingListV2Bean> getTrainingList() {
        return trainingList;
    }

    public void setTrainingList(List<TrainingListV2Bean> trainingList) {
        this.trainingList = trainingList;
    }

    public List<WorkExperiencesV2Bean> getWorkExperiences() {
        return workExperiences;
    }

    public void setWorkExperiences(List<WorkExperiencesV2Bean> workExperiences) {
        this.workExperiences = workExperiences;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel format: the constructor below must read the same types in
     * the same order. For example, swapping the writeInt of teacherLevel and gender here without
     * doing the same in the constructor would put each value into the other field after
     * unparceling. Adding a field means adding a write here and a read at the matching position
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString, which also accepts null. readString returns null
        // for that slot, so null strings survive the round trip.
        dest.writeString(this.realName);
        dest.writeInt(this.teacherLevel);
        dest.writeString(this.jobTime);
        dest.writeString(this.addr);
        dest.writeInt(this.gender);
        dest.writeString(this.motto);
        dest.writeString(this.audioIntroduceUrl);
        dest.writeInt(this.online);
        dest.writeInt(this.receptionCount);
        dest.writeString(this.jobResume);
        dest.writeDouble(this.score);
        dest.writeString(this.cname);
        dest.writeInt(this.hasArticle);
        dest.writeInt(this.hasActivity);
        dest.writeDouble(this.consultationTime);
        dest.writeString(this.title);
        dest.writeString(this.imAccount);
        // userId is the only long in the format. It must be read back with readLong, or every
        // later field shifts.
        dest.writeLong(this.userId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.mentorId);
        dest.writeInt(this.phoneStatus);
        dest.writeInt(this.pouroutMinTime);
        // pouroutMinTime, pouroutService and pouroutSwitch are all ints written one after another.
        // Their order matters even though the types match, because a mismatch would still read
        // without error but swap the values.
        dest.writeInt(this.pouroutService);
        dest.writeInt(this.pouroutSwitch);
        dest.writeDouble(this.pouroutPrice);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output. A null list is written as a count of -1.
        dest.writeTypedList(this.photoList);
        // The flags argument is not passed on by writeList, which writes each element through
        // writeValue with its type tag.
        dest.writeList(this.backgroundList);
        dest.writeList(this.mentorPublicationsList);
        dest.writeList(this.mentorEvaluateList);
        dest.writeList(this.qualifications);
        dest.writeList(this.trainingList);
        dest.writeList(this.workExperiences);
    }

    /**
     * Used outside the Parcel path. Every field starts at its default, so all eight lists are null
     * until set.
     */
    public MentorDetailsInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so code
     * outside this package reaches it only through CREATOR or a subclass.
     */
    protected MentorDetailsInfoBean(Parcel in) {
        this.realName = in.readString();
        this.teacherLevel = in.readInt();
        this.jobTime = in.readString();
        this.addr = in.readString();
        this.gender = in.readInt();
        this.motto = in.readString();
        this.audioIntroduceUrl = in.readString();
        this.online = in.readInt();
        this.receptionCount = in.readInt();
        this.jobResume = in.readString();
        this.score = in.readDouble();
        this.cname = in.readString();
        this.hasArticle = in.readInt();
        this.hasActivity = in.readInt();
        this.consultationTime = in.readDouble();
        this.title = in.readString();
        this.imAccount = in.readString();
        this.userId = in.readLong();
        this.photoUrl = in.readString();
        this.mentorId = in.readString();
        this.phoneStatus = in.readInt();
        this.pouroutMinTime = in.readInt();
        this.pouroutService = in.readInt();
        this.pouroutSwitch = in.readInt();
        this.pouroutPrice = in.readDouble();
        // Returns null when a null list was written, so photoList can be null after unparceling.
        this.photoList = in.createTypedArrayList(MentorsAlbumV2Bean.CREATOR);
        // A fresh list is created before each readList because readList only adds into an existing
        // list. If a null list was written, its count is -1 and nothing is added, so these six
        // lists always come back non-null, possibly empty.
        this.backgroundList = new ArrayList<BackgroundListV2Bean>();
        // The element class's loader is passed so Parcel can find the Parcelable or Serializable
        // element classes when rebuilding values.
        in.readList(this.backgroundList, BackgroundListV2Bean.class.getClassLoader());
        this.mentorPublicationsList = new ArrayList<MentorPublicationsListV2Bean>();
        in.readList(this.mentorPublicationsList, MentorPublicationsListV2Bean.class.getClassLoader());
        this.mentorEvaluateList = new ArrayList<MentorsEvaluateV2Bean>();
        in.readList(this.mentorEvaluateList, MentorsEvaluateV2Bean.class.getClassLoader());
        this.qualifications = new ArrayList<QualificationsV2Bean>();
        in.readList(this.qualifications, QualificationsV2Bean.class.getClassLoader());
        this.trainingList = new ArrayList<TrainingListV2Bean>();
        in.readList(this.trainingList, TrainingListV2Bean.class.getClassLoader());
        this.workExperiences = new ArrayList<WorkExperiencesV2Bean>();
        in.readList(this.workExperiences, WorkExperiencesV2Bean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so it
     * must keep this name and modifiers.
     */
    public static final Creator<MentorDetailsInfoBean> CREATOR = new Creator<MentorDetailsInfoBean>() {
        @Override
        public MentorDetailsInfoBean createFromParcel(Parcel source) {
            return new MentorDetailsInfoBean(source);
        }

        @Override
        public MentorDetailsInfoBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; Parcel fills them when
            // reading arrays of this type.
            return new MentorDetailsInfoBean[size];
        }
    };
}
