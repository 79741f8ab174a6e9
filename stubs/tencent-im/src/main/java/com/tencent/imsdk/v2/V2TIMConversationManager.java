// Stand-in for Tencent IM's V2TIMConversationManager: conversations derived from this process's message store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private static final String C2C_PREFIX = "c2c_";
    private static final String GROUP_PREFIX = "group_";

    V2TIMConversationManager() {
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // newest first: walk the store from its end
        Map<String, V2TIMConversation> found = new LinkedHashMap<>();
        synchronized (im) {
            for (int i = im.messages.size() - 1; i >= 0; i--) {
                V2TIMMessage m = im.messages.get(i);
                String id = null;
                if (m.deletedBy.contains(user)) {
                    continue;
                }
                if (m.groupID != null) {
                    if (user.equals(m.sender) || V2TIMMessageManager.isMember(m.groupID, user)) {
                        id = GROUP_PREFIX + m.groupID;
                    }
                } else if (user.equals(m.sender) || user.equals(m.receiver)) {
                    id = C2C_PREFIX + (user.equals(m.sender) ? m.receiver : m.sender);
                }
                if (id != null && !found.containsKey(id)) {
                    found.put(id, build(id, user));
                }
            }
            for (Map.Entry<String, java.util.Set<String>> group : im.groups.entrySet()) {
                String id = GROUP_PREFIX + group.getKey();
                if (group.getValue().contains(user) && !found.containsKey(id)) {
                    found.put(id, build(id, user));
                }
            }
        }
        List<V2TIMConversation> list = new ArrayList<>(found.values());
        // nextSeq is used here as an offset into the newest-first list, and count <= 0 returns the
        // rest, whereas the real SDK's nextSeq is a cursor it hands back; for example, nextSeq 2
        // and count 3 over 4 conversations gives from 2 and to min(4, 5) = 4, so the third and
        // fourth conversations.
        int from = (int) Math.min(Math.max(nextSeq, 0), list.size());
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        im.succeed(callback, new V2TIMConversationResult(new ArrayList<>(list.subList(from, to))));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversationID == null || !(conversationID.startsWith(C2C_PREFIX) || conversationID.startsWith(GROUP_PREFIX))) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID " + conversationID);
            return;
        }
        V2TIMConversation conversation;
        synchronized (im) {
            conversation = build(conversationID, user);
        }
        im.succeed(callback, conversation);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (im) {
            if (draftText == null || draftText.isEmpty()) {
                im.drafts.remove(user + "|" + conversationID);
            } else {
                im.drafts.put(user + "|" + conversationID, draftText);
            }
        }
        im.succeed(callback);
    }

    /** Deletes the conversation and its messages for the login user; a new message brings it back. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String user = im.getLoginUser();
        if (user == null) {
            im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversationID == null || !(conversationID.startsWith(C2C_PREFIX) || conversationID.startsWith(GROUP_PREFIX))) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID " + conversationID);
            return;
        }
        boolean group = conversationID.startsWith(GROUP_PREFIX);
        String peer = conversationID.substring(group ? GROUP_PREFIX.length() : C2C_PREFIX.length());
        synchronized (im) {
            for (V2TIMMessage m : im.messages) {
                if (V2TIMMessageManager.belongsTo(m, user, group ? null : peer, group ? peer : null)) {
                    m.deletedBy.add(user);
                }
            }
            im.drafts.remove(user + "|" + conversationID);
        }
        im.succeed(callback);
    }

    /** Called holding the manager's lock. */
    private static V2TIMConversation build(String conversationID, String user) {
        V2TIMManager im = V2TIMManager.getInstance();
        boolean group = conversationID.startsWith(GROUP_PREFIX);
        String peer = conversationID.substring(group ? GROUP_PREFIX.length() : C2C_PREFIX.length());
        String userID = group ? null : peer;
        String groupID = group ? peer : null;
        V2TIMMessage last = null;
        int unread = 0;
        for (V2TIMMessage m : im.messages) {
            if (V2TIMMessageManager.belongsTo(m, user, userID, groupID)) {
                last = m;
                if (!user.equals(m.sender) && !m.readBy.contains(user)) {
                    unread++;
                }
            }
        }
        return new V2TIMConversation(conversationID, group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                userID, groupID, last, unread, im.drafts.get(user + "|" + conversationID));
    }
}
