/*
 * Carries one mentor's profile details and lets Android pass them between components as a
 * Parcelable. The details are scalar fields, nested lists of related beans and a HeartLiveBean.
 * Getters and setters read and replace fields directly, with no copying or checks. writeToParcel
 * and the Parcel constructor form a pair that writes and reads 32 values in one fixed order. A
 * field added to one must be added to the other at the same position and with the matching Parcel
 * method. Nine fields are left out of that pair and come back at their Java defaults after a round
 * trip.
 */
package com.quanevan.qingshuo.module.consult.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;

import java.util.ArrayList;
import java.util.List;

public class MentorDetailsInfoBean implements Parcelable {

    /**
     * room and mentorAptitudePhotos are not parceled, so an instance rebuilt from a Parcel has
     * both null.
     */
    private HeartLiveBean room;
    private List<MentorAptitudePhotosBean> mentorAptitudePhotos;
    /**
     * photoList is written as a typed list, and its items are rebuilt with
     * MentorsAlbumV2Bean.CREATOR.
     */
    private List<MentorsAlbumV2Bean> photoList;
    /**
     * These six lists go through writeList and readList, so each element must be a type
     * Parcel.writeValue can write, such as a Parcelable.
     */
    private List<BackgroundListV2Bean> backgroundList;
    private List<MentorPublicationsListV2Bean> mentorPublicationsList;
    private List<MentorsEvaluateV2Bean> mentorEvaluateList;
    private List<QualificationsV2Bean> qualifications;
    private List<TrainingListV2Bean> trainingList;
    private List<WorkExperiencesV2Bean> workExperiences;
    private double score;
    private double pouroutPrice;
    /**
     * repurchaseRate is not written to the parcel and reads back as 0.
     */
    private long repurchaseRate;
    private int pouroutSwitch;
    private int pouroutService;
    private int pouroutMinTime;
    /**
     * consultationSwitch and consultSwitch are separate fields, and neither is parceled, so both
     * read back as 0.
     */
    private int consultationSwitch;
    private int phoneStatus;
    private int consultSwitch;
    /**
     * longRangeCase is not parceled and reads back as 0.
     */
    private int longRangeCase;
    private int teacherLevel;
    /**
     * consultationTime is a parceled double, while avgConsultationTime below is a String that is
     * not parceled and comes back null.
     */
    private double consultationTime;
    private long userId;
    /**
     * mentorId is kept as a String while userId is a long, and both are parceled in their own
     * types.
     */
    private String mentorId;
    /**
     * goodNumber is not parceled and reads back as 0.
     */
    private int goodNumber;
    private int hasArticle;
    private int hasActivity;
    private String title;
    private String avgConsultationTime;
    private String realName;
    private String jobTime;
    private String addr;
    private int gender;
    private String motto;
    private String audioIntroduceUrl;
    /**
     * audioLength is not parceled even though audioIntroduceUrl is, so after a round trip the URL
     * survives but the length is null.
     */
    private String audioLength;
    private int online;
    private int receptionCount;
    private String jobResume;
    private String cname;
    private String imAccount;
    private String photoUrl;


    public String getAddr() {
        return addr;
    }

    public String getAudioIntroduceUrl() {
        return audioIntroduceUrl;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getAvgConsultationTime() {
        return avgConsultationTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean and
     * anything it is later written to; the other list getters behave the same way.
     */
    public List<BackgroundListV2Bean> getBackgroundList() {
        return backgroundList;
    }

    public String getCname() {
        return cname;
    }

    public int getConsultSwitch() {
        return consultSwitch;
    }

    public int getConsultationSwitch() {
        return consultationSwitch;
    }

    public double getConsultationTime() {
        return consultationTime;
    }

    public int getGender() {
        return gender;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public int getHasActivity() {
        return hasActivity;
    }

    public int getHasArticle() {
        return hasArticle;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getJobResume() {
        return jobResume;
    }

    public String getJobTime() {
        return jobTime;
    }

    public int getLongRangeCase() {
        return longRangeCase;
    }

    public List<MentorAptitudePhotosBean> getMentorAptitudePhotos() {
        return mentorAptitudePhotos;
    }

    public List<MentorsEvaluateV2Bean> getMentorEvaluateList() {
        return mentorEvaluateList;
    }

    public String getMentorId() {
        return mentorId;
    }

    public List<MentorPublicationsListV2Bean> getMentorPublicationsList() {
        return mentorPublicationsList;
    }

    public String getMotto() {
        return motto;
    }

    public int getOnline() {
        return online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public List<MentorsAlbumV2Bean> getPhotoList() {
        return photoList;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPouroutMinTime() {
        return pouroutMinTime;
    }

    public double getPouroutPrice() {
        return pouroutPrice;
    }

    public int getPouroutService() {
        return pouroutService;
    }

    public int getPouroutSwitch() {
        return pouroutSwitch;
    }

    public List<QualificationsV2Bean> getQualifications() {
        return qualifications;
    }

    public String getRealName() {
        return realName;
    }

    public int getReceptionCount() {
        return receptionCount;
    }

    public long getRepurchaseRate() {
        return repurchaseRate;
    }

    public HeartLiveBean getRoom() {
        return room;
    }

    public double getScore() {
        return score;
    }

    public int getTeacherLevel() {
        return teacherLevel;
    }

    public String getTitle() {
        return title;
    }

    public List<TrainingListV2Bean> getTrainingList() {
        return trainingList;
    }

    public long getUserId() {
        return userId;
    }

    public List<WorkExperiencesV2Bean> getWorkExperiences() {
        return workExperiences;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAudioIntroduceUrl(String audioIntroduceUrl) {
        this.audioIntroduceUrl = audioIntroduceUrl;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public void setAvgConsultationTime(String avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list show up here; the other
     * list setters behave the same way.
     */
    public void setBackgroundList(List<BackgroundListV2Bean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setConsultSwitch(int consultSwitch) {
        this.consultSwitch = consultSwitch;
    }

    public void setConsultationSwitch(int consultationSwitch) {
        this.consultationSwitch = consultationSwitch;
    }

    public void setConsultationTime(double consultationTime) {
        this.consultationTime = consultationTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setHasActivity(int hasActivity) {
        this.hasActivity = hasActivity;
    }

    public void setHasArticle(int hasArticle) {
        this.hasArticle = hasArticle;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setJobResume(String jobResume) {
        this.jobResume = jobResume;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public void setLongRangeCase(int longRangeCase) {
        this.longRangeCase = longRangeCase;
    }

    public void setMentorAptitudePhotos(List<MentorAptitudePhotosBean> mentorAptitudePhotos) {
        this.mentorAptitudePhotos = mentorAptitudePhotos;
    }

    public void setMentorEvaluateList(List<MentorsEvaluateV2Bean> mentorEvaluateList) {
        this.mentorEvaluateList = mentorEvaluateList;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorPublicationsList(List<MentorPublicationsListV2Bean> mentorPublicationsList) {
        this.mentorPublicationsList = mentorPublicationsList;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setPhotoList(List<MentorsAlbumV2Bean> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPouroutMinTime(int pouroutMinTime) {
        this.pouroutMinTime = pouroutMinTime;
    }

    public void setPouroutPrice(double pouroutPrice) {
        this.pouroutPrice = pouroutPrice;
    }

    public void setPouroutService(int pouroutService) {
        this.pouroutService = pouroutService;
    }

    public void setPouroutSwitch(int pouroutSwitch) {
        this.pouroutSwitch = pouroutSwitch;
    }

    public void setQualifications(List<QualificationsV2Bean> qualifications) {
        this.qualifications = qualifications;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReceptionCount(int receptionCount) {
        this.receptionCount = receptionCount;
    }

    public void setRepurchaseRate(long repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public void setRoom(HeartLiveBean room) {
        this.room = room;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTeacherLevel(int teacherLevel) {
        this.teacherLevel = teacherLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrainingList(List<TrainingListV2Bean> trainingList) {
        this.trainingList = trainingList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWorkExperiences(List<WorkExperiencesV2Bean> workExperiences) {
        this.workExperiences = workExperiences;
    }

    /**
     * Android looks up this static field by name to rebuild instances, for example from
     * getParcelableExtra, and createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<MentorDetailsInfoBean> CREATOR = new Creator<MentorDetailsInfoBean>() {
        @Override
        public MentorDetailsInfoBean createFromParcel(Parcel in) {
            return new MentorDetailsInfoBean(in);
        }

        @Override
        public MentorDetailsInfoBean[] newArray(int size) {
            return new MentorDetailsInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads in exactly
        // this sequence, so reordering or inserting a line here without the same change there
        // shifts every later value.
        dest.writeString(realName);
        dest.writeInt(teacherLevel);
        dest.writeString(jobTime);
        dest.writeString(addr);
        dest.writeInt(gender);
        dest.writeString(motto);
        dest.writeString(audioIntroduceUrl);
        dest.writeInt(online);
        dest.writeInt(receptionCount);
        dest.writeString(jobResume);
        dest.writeDouble(score);
        dest.writeString(cname);
        dest.writeInt(hasArticle);
        dest.writeInt(hasActivity);
        dest.writeDouble(consultationTime);
        dest.writeString(title);
        dest.writeString(imAccount);
        // userId is written with writeLong, so the reader must call readLong at the same step or
        // all following fields misalign.
        dest.writeLong(userId);
        dest.writeString(photoUrl);
        dest.writeString(mentorId);
        dest.writeInt(phoneStatus);
        dest.writeInt(pouroutMinTime);
        dest.writeInt(pouroutService);
        dest.writeInt(pouroutSwitch);
        dest.writeDouble(pouroutPrice);
        // photoList alone uses writeTypedList, which writes its elements without per-item class
        // names, so the reading side must name the CREATOR.
        dest.writeTypedList(photoList);
        // writeList records each element's type along with its value, which lets readList rebuild
        // mixed elements given a class loader.
        dest.writeList(backgroundList);
        dest.writeList(mentorPublicationsList);
        dest.writeList(mentorEvaluateList);
        dest.writeList(qualifications);
        dest.writeList(trainingList);
        dest.writeList(workExperiences);
    }

    /**
     * Leaves every field at its default: null references, including all lists, and zero numbers.
     */
    public MentorDetailsInfoBean() {
    }

    public MentorDetailsInfoBean(Parcel in) {
        realName = in.readString();
        teacherLevel = in.readInt();
        jobTime = in.readString();
        addr = in.readString();
        gender = in.readInt();
        motto = in.readString();
        audioIntroduceUrl = in.readString();
        online = in.readInt();
        receptionCount = in.readInt();
        jobResume = in.readString();
        score = in.readDouble();
        cname = in.readString();
        hasArticle = in.readInt();
        hasActivity = in.readInt();
        consultationTime = in.readDouble();
        title = in.readString();
        imAccount = in.readString();
        userId = in.readLong();
        photoUrl = in.readString();
        mentorId = in.readString();
        phoneStatus = in.readInt();
        pouroutMinTime = in.readInt();
        pouroutService = in.readInt();
        pouroutSwitch = in.readInt();
        pouroutPrice = in.readDouble();
        // createTypedArrayList returns a new list, or null when a null list was written, so
        // photoList can still be null after unparceling.
        photoList = in.createTypedArrayList(MentorsAlbumV2Bean.CREATOR);
        // Each list is created empty before readList fills it, because readList appends into an
        // existing list instead of returning one; the result is non-null even if the written list
        // was null.
        backgroundList = new ArrayList<>();
        // The element class's loader lets Parcel find and rebuild the element types while reading.
        in.readList(backgroundList, BackgroundListV2Bean.class.getClassLoader());
        mentorPublicationsList = new ArrayList<>();
        in.readList(mentorPublicationsList,MentorPublicationsListV2Bean.class.getClassLoader());
        mentorEvaluateList = new ArrayList<>();
        in.readList(mentorEvaluateList, MentorsEvaluateV2Bean.class.getClassLoader());
        qualifications = new ArrayList<>();
        in.readList(qualifications, QualificationsV2Bean.class.getClassLoader());
        trainingList = new ArrayList<>();
        in.readList(trainingList, TrainingListV2Bean.class.getClassLoader());
        workExperiences = new ArrayList<>();
        in.readList(workExperiences, WorkExperiencesV2Bean.class.getClassLoader());
    }

}
