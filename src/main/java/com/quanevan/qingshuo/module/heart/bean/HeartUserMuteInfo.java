package com.quanevan.qingshuo.module.heart.bean;

/**
 * A room user's IM account with whether the user may not type (muteSpeak) or speak (muteMic).
 */
public class HeartUserMuteInfo {

    private final String account;
    private boolean muteSpeak;
    private boolean muteMic;

    public HeartUserMuteInfo(String account, boolean muteSpeak, boolean muteMic) {
        this.account = account;
        this.muteSpeak = muteSpeak;
        this.muteMic = muteMic;
    }

    public String getAccount() {
        return account;
    }

    public boolean getMuteSpeak() {
        return muteSpeak;
    }

    public void setMuteSpeak(boolean muteSpeak) {
        this.muteSpeak = muteSpeak;
    }

    public boolean getMuteMic() {
        return muteMic;
    }

    public void setMuteMic(boolean muteMic) {
        this.muteMic = muteMic;
    }
}
