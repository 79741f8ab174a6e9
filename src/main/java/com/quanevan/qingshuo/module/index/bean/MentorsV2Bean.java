/*
 * Holds one mentor record as plain fields with getters and setters, and lets it be passed between
 * Android components as a Parcelable. writeToParcel flattens every field, including the nested
 * room object, into a Parcel in a fixed sequence. The Parcel constructor, reached through CREATOR,
 * reads them back in exactly that sequence. That sequence follows writeToParcel, not the field
 * declarations, so room is written second to last and audioIntroduceUrl comes right after cname. A
 * field that is added or moved must change at the same position in both methods, or every later
 * value is read from the wrong slot.
 */
package com.quanevan.qingshuo.module.index.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;

public class MentorsV2Bean implements Parcelable {

  /**
   * A nested object carried with the mentor. It is written with writeParcelable, so its type must
   * itself be Parcelable, and it may be null.
   */
  private HeartLiveBean room;

  private String labelName;
  private int userId;
  private int teacherId;
  private String realName;
  private String photoUrl;
  private int online;
  private int phoneStatus;
  private String addr;
  private String motto;
  /**
   * Kept as a double and written with writeDouble, while pouroutPrice is a float written with
   * writeFloat. Each read call must match the width of the matching write call, or every value
   * after it shifts.
   */
  private double price;
  private String consultMethods;
  private String recommend;
  private int gender = 0;
  private int sortOrder;
  private String jobTime;
  private double score;
  private int consultService;
  private String cname;
  private String imAccount;
  private String lastDate;
  private float pouroutPrice;
  private int pouroutMinTime;
  private int pouroutService;
  private int pouroutSwitch;
  private String repurchaseRate;
  private String receptionCount;
  private String goodNumber;
  //导师音频介绍的长度
  private String audioLength = "0";
  //咨询服务的标题
  private String title = "";
  //平均咨询时长
  private String avgConsultationTime = "0";

  private String audioIntroduceUrl;

  private String lastMentorIds;

  /**
   * Leaves each field at its initializer: null for strings and zero for numbers. The exceptions
   * are audioLength and avgConsultationTime, which start as "0", and title, which starts as "".
   * Those three stay non-null until a setter changes them.
   */
  public MentorsV2Bean () {
    super();
  }

  public String getLabelName () {
    return labelName;
  }

  public int getUserId () {
    return userId;
  }

  public int getTeacherId () {
    return teacherId;
  }

  public String getRealName () {
    return realName;
  }

  public String getPhotoUrl () {
    return photoUrl;
  }

  public int getOnline () {
    return online;
  }

  public int getPhoneStatus () {
    return phoneStatus;
  }

  public String getAddr () {
    return addr;
  }

  public String getMotto () {
    return motto;
  }

  public double getPrice () {
    return price;
  }

  public String getConsultMethods () {
    return consultMethods;
  }

  public String getRecommend () {
    return recommend;
  }

  public int getGender () {
    return gender;
  }

  public int getSortOrder () {
    return sortOrder;
  }

  public String getJobTime () {
    return jobTime;
  }

  public double getScore () {
    return score;
  }

  public int getConsultService () {
    return consultService;
  }

  public String getCname () {
    return cname;
  }


  public String getImAccount () {
    return imAccount;
  }

  public String getLastDate () {
    return lastDate;
  }

  public float getPouroutPrice () {
    return pouroutPrice;
  }

  public int getPouroutMinTime () {
    return pouroutMinTime;
  }

  public int getPouroutService () {
    return pouroutService;
  }

  public int getPouroutSwitch () {
    return pouroutSwitch;
  }

  public String getRepurchaseRate () {
    return repurchaseRate;
  }

  public String getReceptionCount () {
    return receptionCount;
  }

  public String getGoodNumber () {
    return goodNumber;
  }


  public String getAudioIntroduceUrl () {
    return audioIntroduceUrl;
  }

  public String getAudioLength () {
    return audioLength;
  }

  public String getTitle () {
    return title;
  }

  public String getAvgConsultationTime () {
    return avgConsultationTime;
  }

  public HeartLiveBean getRoom () {
    return room;
  }

  public String getLastMentorIds () {
    return lastMentorIds;
  }

  public void setLabelName (String labelName) {
    this.labelName = labelName;
  }

  public void setUserId (int userId) {
    this.userId = userId;
  }

  public void setTeacherId (int teacherId) {
    this.teacherId = teacherId;
  }

  public void setRealName (String realName) {
    this.realName = realName;
  }

  public void setPhotoUrl (String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public void setOnline (int online) {
    this.online = online;
  }

  public void setPhoneStatus (int phoneStatus) {
    this.phoneStatus = phoneStatus;
  }

  public void setAddr (String addr) {
    this.addr = addr;
  }

  public void setMotto (String motto) {
    this.motto = motto;
  }

  public void setPrice (double price) {
    this.price = price;
  }

  public void setConsultMethods (String consultMethods) {
    this.consultMethods = consultMethods;
  }

  public void setRecommend (String recommend) {
    this.recommend = recommend;
  }

  public void setGender (int gender) {
    this.gender = gender;
  }

  public void setSortOrder (int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setJobTime (String jobTime) {
    this.jobTime = jobTime;
  }

  public void setScore (double score) {
    this.score = score;
  }

  public void setConsultService (int consultService) {
    this.consultService = consultService;
  }

  public void setCname (String cname) {
    this.cname = cname;
  }

  public void setImAccount (String imAccount) {
    this.imAccount = imAccount;
  }

  public void setLastDate (String lastDate) {
    this.lastDate = lastDate;
  }

  public void setPouroutPrice (float pouroutPrice) {
    this.pouroutPrice = pouroutPrice;
  }

  public void setPouroutMinTime (int pouroutMinTime) {
    this.pouroutMinTime = pouroutMinTime;
  }

  public void setPouroutService (int pouroutService) {
    this.pouroutService = pouroutService;
  }

  public void setPouroutSwitch (int pouroutSwitch) {
    this.pouroutSwitch = pouroutSwitch;
  }

  public void setRepurchaseRate (String repurchaseRate) {
    this.repurchaseRate = repurchaseRate;
  }

  public void setReceptionCount (String receptionCount) {
    this.receptionCount = receptionCount;
  }

  public void setGoodNumber (String goodNumber) {
    this.goodNumber = goodNumber;
  }

  public void setAudioLength (String audioLength) {
    this.audioLength = audioLength;
  }

  public void setTitle (String title) {
    this.title = title;
  }

  public void setAvgConsultationTime (String avgConsultationTime) {
    this.avgConsultationTime = avgConsultationTime;
  }

  public void setAudioIntroduceUrl (String audioIntroduceUrl) {
    this.audioIntroduceUrl = audioIntroduceUrl;
  }

  public void setRoom (HeartLiveBean room) {
    this.room = room;
  }

  public void setLastMentorIds (String lastMentorIds) {
    this.lastMentorIds = lastMentorIds;
  }

  /**
   * Writes each field in a fixed order that the Parcel constructor mirrors one to one. A null
   * string is recorded by Parcel and comes back as null. The flags are passed on to room, so the
   * nested object is written under the same rules as this one.
   */
  @Override
  public void writeToParcel (Parcel dest, int flags) {
    dest.writeString(this.labelName);
    dest.writeInt(this.userId);
    dest.writeInt(this.teacherId);
    dest.writeString(this.realName);
    dest.writeString(this.photoUrl);
    dest.writeInt(this.online);
    dest.writeInt(this.phoneStatus);
    dest.writeString(this.addr);
    dest.writeString(this.motto);
    dest.writeDouble(this.price);
    dest.writeString(this.consultMethods);
    dest.writeString(this.recommend);
    dest.writeInt(this.gender);
    dest.writeInt(this.sortOrder);
    dest.writeString(this.jobTime);
    dest.writeDouble(this.score);
    dest.writeInt(this.consultService);
    dest.writeString(this.cname);
    // audioIntroduceUrl is written here, between cname and imAccount, not at its declared
    // position. The reader takes it at this same position.
    dest.writeString(this.audioIntroduceUrl);
    dest.writeString(this.imAccount);
    dest.writeString(this.lastDate);
    dest.writeFloat(this.pouroutPrice);
    dest.writeInt(this.pouroutMinTime);
    dest.writeInt(this.pouroutService);
    dest.writeInt(this.pouroutSwitch);
    dest.writeString(this.repurchaseRate);
    dest.writeString(this.receptionCount);
    dest.writeString(this.goodNumber);
    dest.writeString(this.audioLength);
    dest.writeString(this.title);
    dest.writeString(this.avgConsultationTime);
    // A null room is written as a null marker and is read back as null.
    dest.writeParcelable(this.room, flags);
    dest.writeString(this.lastMentorIds);
  }

  /**
   * Rebuilds a bean from a Parcel produced by writeToParcel, with the same order and the same type
   * for each slot. Field initializers run first, but each read then overwrites them. So a bean
   * whose title was set to null comes back with a null title, not "".
   */
  public MentorsV2Bean (Parcel in) {
    this.labelName = in.readString();
    this.userId = in.readInt();
    this.teacherId = in.readInt();
    this.realName = in.readString();
    this.photoUrl = in.readString();
    this.online = in.readInt();
    this.phoneStatus = in.readInt();
    this.addr = in.readString();
    this.motto = in.readString();
    this.price = in.readDouble();
    this.consultMethods = in.readString();
    this.recommend = in.readString();
    this.gender = in.readInt();
    this.sortOrder = in.readInt();
    this.jobTime = in.readString();
    this.score = in.readDouble();
    this.consultService = in.readInt();
    this.cname = in.readString();
    this.audioIntroduceUrl = in.readString();
    this.imAccount = in.readString();
    this.lastDate = in.readString();
    this.pouroutPrice = in.readFloat();
    this.pouroutMinTime = in.readInt();
    this.pouroutService = in.readInt();
    this.pouroutSwitch = in.readInt();
    this.repurchaseRate = in.readString();
    this.receptionCount = in.readString();
    this.goodNumber = in.readString();
    this.audioLength = in.readString();
    this.title = in.readString();
    this.avgConsultationTime = in.readString();
    // Passes HeartLiveBean's class loader so the Parcel can find the nested type's class while it
    // rebuilds room. A null loader would fall back to the framework's loader, which does not see
    // the app's classes.
    this.room = in.readParcelable(HeartLiveBean.class.getClassLoader());
    this.lastMentorIds = in.readString();
  }

  /**
   * The factory Android uses to rebuild instances and typed arrays. createFromParcel delegates to
   * the Parcel constructor, so the read order is kept in one place.
   */
  public static final Parcelable.Creator<MentorsV2Bean> CREATOR = new Parcelable.Creator<MentorsV2Bean>() {
    @Override
    public MentorsV2Bean createFromParcel (Parcel source) {
      return new MentorsV2Bean(source);
    }

    @Override
    public MentorsV2Bean[] newArray (int size) {
      return new MentorsV2Bean[size];
    }
  };

  /**
   * Returns 0 because no field holds a file descriptor, so the Parcel needs no special content
   * flags.
   */
  @Override
  public int describeContents () {
    return 0;
  }
}
