// Stand-in for Tencent IM's V2TIMGroupManager: groups as joined in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (groupIDList == null) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "groupIDList is null");
            return;
        }
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        synchronized (im) {
            for (String id : groupIDList) {
                // Any id, known or not, gets code 0 and its id as name; the real SDK fails unknown
                // groups.
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.groupID = id;
                info.groupName = id;
                info.groupType = "Public";
                info.faceUrl = "";
                Set<String> members = im.groups.get(id);
                info.memberCount = members == null ? 0 : members.size();
                result.add(new V2TIMGroupInfoResult(0, info));
            }
        }
        im.succeed(callback, result);
    }

    /**
     * filter and nextSeq are ignored; one page holds all members.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (im) {
            Set<String> members = im.groups.get(groupID);
            if (members != null) {
                for (String id : members) {
                    list.add(new V2TIMGroupMemberFullInfo(id));
                }
            }
        }
        im.succeed(callback, new V2TIMGroupMemberInfoResult(list));
    }
}
