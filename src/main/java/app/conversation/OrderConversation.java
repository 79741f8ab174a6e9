package app.conversation;

public class OrderConversation extends PlatformConversation {

    @Override
    public String getConversationId() {
        return "Order";
    }

    @Override
    protected int rank() {
        return 0;
    }
}
