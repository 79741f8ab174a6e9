// Stand-in for Tencent IM's V2TIMFriendInfo.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo(V2TIMUserFullInfo userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserID() {
        return userProfile.getUserID();
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
