/*
 * Mutable user profile that exposes several fields under more than one accessor name, so one
 * stored value backs several meanings. Role checks read two separate ints: userType for teacher,
 * mentor and student, and type for the live anchor role. The display id is filled lazily from the
 * numeric record id through MessageUtils.encodeId and then cached. isComplete and isValid combine
 * the phone, the user type and an UnreadPrefs match on region and regionCode. Defaults make a bare
 * instance a teacher with ratio 8 and an empty version string.
 */
package app.config;

import com.quanevan.qingshuo.module.mine.bean.PhotoAlbumBean;

import java.util.List;

import app.message.MessageUtils;
import app.message.UnreadPrefs;
import app.util.EmptyUtils;

public class UserProfile {
    public Long recordId;

    public String displayId;
    public String phone;
    /**
     * Defaults to 3, so an instance from the no-argument constructor reports isTeacher as true
     * until setUserType runs.
     */
    public int userType = 3;
    public String realName;
    public String langCode;
    /**
     * Defaults to the empty string rather than null; the full constructor overwrites it with
     * whatever value is passed.
     */
    public String version = "";
    public String region;
    public String regionCode;
    public String remark;
    public String bio;
    public List<PhotoAlbumBean> albums;
    public boolean approved;
    public String signature;
    public String address;
    public int gender;
    public int age;
    public int followCount;
    /**
     * Defaults to 8; getRatio, getDiscount, getVipDiscount and getBalance all return this same
     * value.
     */
    public double ratio = 8;
    public int level;
    public int score;
    public int rank;
    public String customerServiceAccount;
    /**
     * Live role as the live screens read it (isMentorAnchor): 0 user, 1 mentor, 2 anchor.
     */
    public int type;
    public int height;
    public int emotion;
    public String audioIntroUrl;
    public int audioIntroLength;

    /**
     * Parameter order differs from field order, so pass arguments by position with care.
     * customerServiceAccount, type, height, emotion and the audio intro fields are not set here
     * and keep their defaults.
     */
    public UserProfile(Long recordId, int userType, String realName, String displayId, String phone, String region, String regionCode, int level, String signature, String langCode, int gender, int age, String address, int followCount, List<PhotoAlbumBean> albums, int score, int rank, String remark, String bio, boolean approved, double ratio, String version) {
        this.recordId = recordId;

        this.userType = userType;
        this.realName = realName;
        this.displayId = displayId;
        this.phone = phone;
        this.region = region;
        this.regionCode = regionCode;
        this.level = level;
        this.signature = signature;
        this.langCode = langCode;
        this.gender = gender;
        this.age = age;
        this.address = address;
        this.followCount = followCount;
        this.albums = albums;
        this.score = score;
        this.rank = rank;
        this.remark = remark;
        this.bio = bio;
        this.approved = approved;
        this.ratio = ratio;
        this.version = version;
    }

    public UserProfile() {
    }

    public boolean isTeacher() {
        return userType == 3;
    }

    public boolean isStudent() {
        return userType == 1;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignature() {
        return signature;
    }

    public String getBio() {
        return bio;
    }

    public double getRatio() {
        return   ratio;
    }

    public int getRank() {
        return rank;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getDisplayId() {
        // When EmptyUtils reports the display id as empty, it is replaced by the encoded record id
        // and written back. This getter therefore changes state on its first call, and later calls
        // reuse the cached value.
        if (EmptyUtils.isEmpty(displayId)) {
            displayId = MessageUtils.encodeId(recordId);
        }
        return displayId;
    }

    public Long getId() {
        return recordId;
    }

    public Long getUserId() {
        return recordId;
    }

    /**
     * Encodes recordId on every call without reading or caching displayId, so the result can
     * differ from getDisplayId once setDisplayId has stored another value.
     */
    public String getUid() {
        return MessageUtils.encodeId(recordId);
    }

    /**
     * Both IM account getters go through getDisplayId and so trigger the same lazy fill.
     */
    public String getImAccount() {
        return getDisplayId();
    }

    public String getImUserId() {
        return getDisplayId();
    }

    // phone holds the IM signature.
    public String getImSig() {
        return phone;
    }

    /**
     * getUserSig, getImUserSig and getImSign return the same phone field as getImSig.
     */
    public String getUserSig() {
        return phone;
    }

    public String getImUserSig() {
        return phone;
    }

    public String getImSign() {
        return phone;
    }

    // remark holds the "Bearer" course token.
    public String getAuthorization() {
        return remark;
    }

    /**
     * setAuthorization, setToken, setAuthToken, setHeadToken and setRemark all overwrite the same
     * remark field, so the last call wins.
     */
    public void setAuthorization(String authorization) {
        this.remark = authorization;
    }

    public String getToken() {
        return remark;
    }

    public void setToken(String token) {
        this.remark = token;
    }

    public void setAuthToken(String token) {
        this.remark = token;
    }

    public String getHeadToken() {
        return remark;
    }

    public void setHeadToken(String token) {
        this.remark = token;
    }

    // region holds the nickname, signature the avatar URL, regionCode the mobile.
    public String getNickname() {
        return region;
    }

    public String getNickName() {
        return region;
    }

    public String getAvatar() {
        return signature;
    }

    public String getPhotoUrl() {
        return signature;
    }

    public String getAccount() {
        return regionCode;
    }

    // approved holds the membership flag, ratio the member discount in tenths.
    public boolean isVip() {
        return approved;
    }

    /**
     * setMember, setApprovedFlag and setVerified all write approved, which isVip, isVerified and
     * isApproved read back.
     */
    public void setMember(boolean member) {
        this.approved = member;
    }

    public double getDiscount() {
        return ratio;
    }

    public void setDiscount(double discount) {
        this.ratio = discount;
    }

    public double getVipDiscount() {
        return ratio;
    }

    /**
     * Returns the discount ratio field, not a separate balance.
     */
    public double getBalance() {
        return ratio;
    }

    public String getCustomerServiceAccount() {
        return customerServiceAccount;
    }

    /**
     * Both customer account setters write customerServiceAccount, which only
     * getCustomerServiceAccount reads.
     */
    public void setCustomerAccount(String account) {
        this.customerServiceAccount = account;
    }

    public void setCustomerImAccount(String account) {
        this.customerServiceAccount = account;
    }

    public boolean isValid() {
        return isComplete();
    }

    public String getPhone() {
        return phone;
    }

    public boolean isVerified() {
        return approved;
    }

    public String getRealName() {
        return realName;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getVersion() {
        return version;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<PhotoAlbumBean> getAlbums() {
        return albums;
    }

    public String getSpUserKey() {
        // String concatenation turns the Long into text, so recordId 42 gives SP_User42 and a null
        // recordId gives SP_Usernull.
        return "SP_User" + recordId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Mentor is userType 2, teacher is 3 and student is 1; any other value matches none of the
     * three checks.
     */
    public boolean isMentor() {
        return userType == 2;
    }

    /**
     * Calls getDisplayId, so an empty display id is filled first and the filled value is then
     * validated through MessageUtils.checkId.
     */
    public boolean checkDisplayId() {
        return MessageUtils.checkId(getDisplayId());
    }

    public boolean isApproved() {
        return approved;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setAlbums(List<PhotoAlbumBean> albums) {
        this.albums = albums;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setApprovedFlag(boolean approved) {
        this.approved = approved;
    }

    public void setVerified(boolean approved) {
        this.approved = approved;
    }

    public boolean isComplete() {
        // Requires a non-empty phone and a non-zero userType, and fails when
        // UnreadPrefs.isAccountMatch reports region and regionCode as matching. The checks run
        // left to right and stop at the first false.
        return !EmptyUtils.isEmpty(phone) && userType != 0 && !UnreadPrefs.isAccountMatch(region, regionCode);
    }

    public int getHeight() {
        return height;
    }

    public int getEmotion() {
        return emotion;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads type, not userType, so a profile can be a mentor by userType and an anchor by type at
     * the same time.
     */
    public boolean isAnchor() {
        return type == 2;
    }

}
