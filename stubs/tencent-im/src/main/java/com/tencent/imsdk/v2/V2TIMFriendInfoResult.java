// Stand-in for Tencent IM's V2TIMFriendInfoResult.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private final V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult(V2TIMFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    /**
     * Fixed at 0, unlike the real SDK's per-user code.
     */
    public int getResultCode() {
        return 0;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
