package event;

/**
 * Body of the "user_follow_switch" event: a user was followed or unfollowed.
 */
public class FollowSwitchEvent {

    private long userId;
    private boolean followed;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
