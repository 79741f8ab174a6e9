// Stand-in for Tencent IM 4.x's TIMGroupManager: joining and quitting go to the V2TIM in-process store.
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMManager;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        V2TIMManager.getInstance().joinGroup(groupId, reason, TIMManager.wrap(callback));
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        V2TIMManager.getInstance().quitGroup(groupId, TIMManager.wrap(callback));
    }
}
