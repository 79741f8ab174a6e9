package app.event;

/** Body of the "chat_conversation_read" event: the conversation that was read and its type name. */
public class ConversationReadEvent {

    private final String conversationId;
    private final String type;

    public ConversationReadEvent(String conversationId, String type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getType() {
        return type;
    }
}
