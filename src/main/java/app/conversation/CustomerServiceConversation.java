/*
 * One-to-one IM row: every instance reports the same id, C2C, while getKey still comes from the
 * conversation.
 */
package app.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A one-to-one chat row. */
public class CustomerServiceConversation extends ImConversation {

    public CustomerServiceConversation(V2TIMConversation conversation) {
        super(conversation);
    }

    @Override
    public String getConversationId() {
        return "C2C";
    }
}
