/*
 * Fixed customer-service row named 平台客服, with rank 2, so it sorts after the order and system rows
 * and before IM rows.
 */
package app.conversation;

public class PlatformCustomServiceConversation extends PlatformConversation {

    public PlatformCustomServiceConversation() {
        setName("平台客服");
    }

    @Override
    public String getConversationId() {
        return "PlatformCustomService";
    }

    @Override
    protected int rank() {
        return 2;
    }
}
