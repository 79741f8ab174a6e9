package app.conversation;

/** A fixed platform row (order notices, system notices, customer service) with no IM conversation. */
public abstract class PlatformConversation extends BaseConversation<Object, Object> {

    public PlatformConversation() {
        super(null);
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
