/*
 * Getter-only holder for a channel number, channel name, room id and token. No code here sets
 * them, so they default to 0 or null.
 */
package com.quanevan.qingshuo.module.chat.bean;

public class AgoraBean {

    private int channel;
    private String channelName;
    private String roomId;
    private String token;

    public int getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }
}
