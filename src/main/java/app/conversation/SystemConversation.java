/*
 * Fixed system-notice row named 系统通知, with rank 1, so it sorts after the order row and before the
 * customer-service and IM rows.
 */
package app.conversation;

public class SystemConversation extends PlatformConversation {

    public SystemConversation() {
        setName("系统通知");
    }

    @Override
    public String getConversationId() {
        return "PlatformSystem";
    }

    @Override
    protected int rank() {
        return 1;
    }
}
