package com.quanevan.qingshuo.event;

/**
 * The anchor an anchor detail page shows, and where it was opened from.
 */
public class AnchorDetailEvent {

    private long userId;
    private String from;

    public long getUserId() {
        return userId;
    }

    public String getFrom() {
        return from;
    }
}
