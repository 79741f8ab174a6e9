// Stand-in for Tencent IM's V2TIMUserFullInfo: the profile a user set (setSelfInfo) or a run gave for them.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;

    public V2TIMUserFullInfo() {
        super(null);
    }

    V2TIMUserFullInfo(String userID) {
        super(userID);
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }
}
