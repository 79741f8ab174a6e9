// Stand-in for Tencent IM's V2TIMGroupMemberFullInfo: no one is muted here.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    V2TIMGroupMemberFullInfo(String userID) {
        super(userID);
    }

    public long getMuteUntil() {
        return 0;
    }
}
