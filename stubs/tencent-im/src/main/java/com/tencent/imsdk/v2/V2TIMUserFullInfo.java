// Stand-in for Tencent IM's V2TIMUserFullInfo: the profile (only what this process was told).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;

    V2TIMUserFullInfo(String userID) {
        super(userID);
    }

    public String getSelfSignature() {
        return selfSignature;
    }
}
