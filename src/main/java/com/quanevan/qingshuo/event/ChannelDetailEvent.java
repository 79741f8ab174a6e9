package com.quanevan.qingshuo.event;

/**
 * The radio channel a channel detail page shows: its classify id and title.
 */
public class ChannelDetailEvent {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
