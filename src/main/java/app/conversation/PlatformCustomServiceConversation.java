package app.conversation;

public class PlatformCustomServiceConversation extends PlatformConversation {

    @Override
    public String getConversationId() {
        return "PlatformCustomService";
    }

    @Override
    protected int rank() {
        return 2;
    }
}
