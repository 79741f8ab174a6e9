package com.quanevan.qingshuo.helper;

import app.message.UnreadPrefs;
import app.util.EmptyUtils;

/**
 * What the user is doing now: in a chat room, in a live room (as its master, or hidden behind
 * another screen).
 */
public final class UserBehaviorHelper {

    public static boolean chatRoomIng;
    public static boolean isLiveRoomIng;
    public static boolean isLiveRoomMaster;
    public static boolean liveRoomHide;
    public static String liveRoomId;

    private UserBehaviorHelper() {
    }

    /** Clears the live room state when the user leaves the room. */
    public static void resetLiveStatus() {
        isLiveRoomIng = false;
        isLiveRoomMaster = false;
        liveRoomHide = false;
        liveRoomId = null;
    }

    public static void setDynamicPointShow(boolean shown) {
        UnreadPrefs.setDynamicPointShown(shown);
    }

    /** A nickname still has to be chosen when it is empty or is the phone number. */
    public static boolean isNeedModifyNickname(String nickname, String phone) {
        return EmptyUtils.isEmpty(nickname) || nickname.equals(phone);
    }
}
