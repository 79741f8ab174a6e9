/*
 * Group IM row with the fixed id Group, whose sort time can be raised by a separately set base
 * time.
 */
package app.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A group chat row; the base time is the latest group tip time. */
public class GroupConversation extends ImConversation {

    private long baseTime;

    public GroupConversation(V2TIMConversation conversation) {
        super(conversation);
    }

    @Override
    public String getConversationId() {
        return "Group";
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    @Override
    public long getSortTime() {
        // The larger value wins: a base of 5000 against a last message at 3000 ms sorts the row at
        // 5000.
        return Math.max(baseTime, super.getSortTime());
    }

    @Override
    public void clearLocal(boolean clear) {
        // clearLocal(false) keeps the base time and subtitle, and unlike ImConversation this
        // override does not delete the IM conversation.
        if (clear) {
            baseTime = 0;
            setSubtitle(null);
        }
    }
}
