// Stand-in for Tencent IM's V2TIMConversationResult: one page holding all conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(List<V2TIMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }

    /**
     * Fixed at 0 here; the real SDK returns the next page's seq.
     */
    public long getNextSeq() {
        return 0;
    }

    public boolean isFinished() {
        return true;
    }
}
