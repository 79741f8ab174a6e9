/*
 * Persisted user record holding account identity, IM credentials, auth token, profile data and a
 * VIP discount, with the photo list stored as one String column through a converter. The role
 * checks read the numeric type code, while isCustomer goes through the IM account instead.
 * getImAccount lazily derives that account from the id and writes it back into the field, so
 * reading it can change the object's state. checkValid combines the IM signature, the type code
 * and a nickname check into one readiness test.
 */
package com.quanevan.qingshuo.db.entry;

import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;

import app.message.MessageUtils;
import app.util.EmptyUtils;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

import java.util.List;

@Entity
public class User {
    /**
     * Primary key; getSPName and the lazy IM account in getImAccount are both derived from it, so
     * it should be set before either is called.
     */
    @Id
    private Long id;

    /**
     * Defaults to 3, so a freshly built User counts as isUser; checkValid rejects a type of 0.
     */
    private int type = 3;//用户类型，1是导师，2是主播，3是普通用户
    /*
     *用户的key
     */
    private String key;

    /*
     *用户的imAccount
     */
    private String imAccount;

    /*
     *用户的imSig
     */
    private String imSig;

    /*
     *用户的昵称
     */
    private String nickname;

    /*
     *用户的手机号
     */
    private String phone;

    /*
     *用户的性别
     */
    private int gender;

    /*
     *用户的头像
     */
    private String avatar;

    /*
     *用户的地址
     */
    private String location;

    /*
     *用户的关注数量
     */
    private int followCount;

    /*
     *用户的粉丝数量
     */
    private int fans;

    /*
     *语音介绍地址
     */
    private String audioIntroUrl;

    /*
     *语音介绍时长
     */
    private int audioIntroLength;

    /*
     *个人相册
     */
    @Convert(converter = UserSelectedPhotoConverter.class, columnType = String.class)
    private List<PhotoAlbumBean> photoList;

    /*
     *用户身高
     */
    private int height;

    /*
     *用户的偏好
     */
    private int emotion;

    /*
     *token
     */
    private String Authorization;//token


    /*
     *用户的专属客服
     */
    private String customServiceAccount;

    /*
     *用户是否是VIP
     */
    private boolean isVip;//用户是否是VIP

    /*
     *专属导师折扣
     */
    private double discount = 8.0;//专属导师折扣

    //用户id
    private String mlUId = "";

    /**
     * A user built this way keeps the field initializers: type 3, discount 8.0 and an empty mlUId.
     */
    @Keep
    public User() {
    }

    /**
     * Every field is overwritten here, including type and discount, so those defaults only survive
     * if the caller passes them back in.
     */
    @Keep
    public User(Long id, int type, String key, String imAccount, String imSig, String nickname, String phone, int gender, String avatar, String location, int followCount, int fans, String audioIntroUrl, int audioIntroLength, List<PhotoAlbumBean> photoList, int height, int emotion, String authorization, String customServiceAccount, boolean isVip, double discount, String mlUId) {
        this.id = id;
        this.type = type;
        this.key = key;
        this.imAccount = imAccount;
        this.imSig = imSig;
        this.nickname = nickname;
        this.phone = phone;
        this.gender = gender;
        this.avatar = avatar;
        this.location = location;
        this.followCount = followCount;
        this.fans = fans;
        this.audioIntroUrl = audioIntroUrl;
        this.audioIntroLength = audioIntroLength;
        this.photoList = photoList;
        this.height = height;
        this.emotion = emotion;
        // The field's name is capitalized and the parameter's is not, so this assignment reaches
        // the field without needing "this.".
        Authorization = authorization;
        this.customServiceAccount = customServiceAccount;
        this.isVip = isVip;
        this.discount = discount;
        this.mlUId = mlUId;
    }

    public String getMlUId() {
        return mlUId;
    }

    public void setMlUId(String muId) {
        this.mlUId = muId;
    }

    /**
     * Same field as getIsVip and setIsVip; both accessor pairs read and write isVip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }


    public String getCustomServiceAccount() {
        return customServiceAccount;
    }

    public void setCustomServiceAccount(String customServiceAccount) {
        this.customServiceAccount = customServiceAccount;
    }

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    /**
     * Reads through getImAccount, so calling this on a user with an empty imAccount first fills it
     * from the encoded id.
     */
    public boolean isCustomer() {
        return MessageUtils.isInvalidId(getImAccount());
    }

    public boolean isAnchor() {
        return type == 2;
    }

    public boolean isMentor() {
        return type == 1;
    }

    public boolean isUser() {
        return type == 3;
    }

    /**
     * Per-user name built from the id, e.g. id 42 gives "SP_User42"; a null id is concatenated as
     * "SP_Usernull".
     */
    public String getSPName() {
        return "SP_User" + id;
    }

    /**
     * All three must hold; because && short-circuits, the nickname check only runs when imSig is
     * non-empty and type is not 0.
     */
    public boolean checkValid() {
        return !EmptyUtils.isEmpty(imSig) && type != 0 && !UserBehaviorHelper.isNeedModifyNickname(nickname, phone);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * When EmptyUtils reports the account empty, it is derived from id and stored, so later calls
     * return that cached value even if id changes afterward.
     */
    public String getImAccount() {
        if (EmptyUtils.isEmpty(imAccount)) imAccount = MessageUtils.encodeId(id);
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImSig() {
        return imSig;
    }

    public void setImSig(String imSig) {
        this.imSig = imSig;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getAudioIntroUrl() {
        return audioIntroUrl;
    }

    public void setAudioIntroUrl(String audioIntroUrl) {
        this.audioIntroUrl = audioIntroUrl;
    }

    public int getAudioIntroLength() {
        return audioIntroLength;
    }

    public void setAudioIntroLength(int audioIntroLength) {
        this.audioIntroLength = audioIntroLength;
    }

    public List<PhotoAlbumBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoAlbumBean> photoList) {
        this.photoList = photoList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEmotion() {
        return emotion;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    /**
     * Duplicates isVip and setVip above, so callers can use either naming form for the same flag.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }
}
