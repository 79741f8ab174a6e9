/*
 * Fixed order-notice row named 订单消息, with rank 0, so it sorts ahead of system (1),
 * customer-service (2) and IM (3) rows.
 */
package app.conversation;

public class OrderConversation extends PlatformConversation {

    public OrderConversation() {
        setName("订单消息");
    }

    @Override
    public String getConversationId() {
        return "Order";
    }

    @Override
    protected int rank() {
        return 0;
    }
}
