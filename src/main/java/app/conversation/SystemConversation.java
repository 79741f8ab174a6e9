package app.conversation;

public class SystemConversation extends PlatformConversation {

    @Override
    public String getConversationId() {
        return "PlatformSystem";
    }

    @Override
    protected int rank() {
        return 1;
    }
}
