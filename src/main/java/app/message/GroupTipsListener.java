/*
 * Callback for group membership and group-info changes that dispatchGroupTips reports.
 */
package app.message;

public interface GroupTipsListener {
    void onGroupJoined(String groupId);

    void onGroupLeft(String groupId);

    void onMemberListChanged(String groupId, long timestamp, String memberList);
}
