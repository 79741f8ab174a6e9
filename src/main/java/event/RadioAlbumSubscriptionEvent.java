package event;

/**
 * Body of the "radio_album_subscription_switch" event: a radio album was subscribed or unsubscribed.
 */
public class RadioAlbumSubscriptionEvent {

    private long programId;
    private boolean subscribed;

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
