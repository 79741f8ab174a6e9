// Stand-in for Tencent IM's V2TIMFriendshipManager: friends' profiles as V2TIMManager holds them.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (userIDList == null) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userIDList is null");
            return;
        }
        List<V2TIMFriendInfoResult> result = new ArrayList<>();
        // Every ID gets a result built from its stored profile, friend or not; no server is asked.
        for (String id : userIDList) {
            result.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(im.profile(id))));
        }
        im.succeed(callback, result);
    }
}
