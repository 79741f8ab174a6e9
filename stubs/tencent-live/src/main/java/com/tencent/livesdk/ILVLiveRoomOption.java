// Stand-in for Tencent iLiveSDK's ILVLiveRoomOption: the room settings are kept, nothing is streamed.
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption extends ILiveRoomOption {
    public final String hostId;
    public int videoMode;
    public int audioCategory;
    public boolean highAudioQuality;
    public boolean avSupport;
    public boolean imSupport;
    public boolean autoMic;
    public boolean autoCamera;
    public boolean autoSpeaker;
    public String controlRole;
    public String groupType;
    public String imGroupId;
    public ILiveMemStatusLisenter memberStatusListener;
    public onRoomDisconnectListener disconnectListener;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVLiveRoomOption videoMode(int mode) {
        videoMode = mode;
        return this;
    }

    public ILVLiveRoomOption audioCategory(int category) {
        audioCategory = category;
        return this;
    }

    public ILVLiveRoomOption highAudioQuality(boolean enable) {
        highAudioQuality = enable;
        return this;
    }

    public ILVLiveRoomOption avsupport(boolean enable) {
        avSupport = enable;
        return this;
    }

    public ILVLiveRoomOption imsupport(boolean enable) {
        imSupport = enable;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean enable) {
        autoMic = enable;
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean enable) {
        autoCamera = enable;
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean enable) {
        autoSpeaker = enable;
        return this;
    }

    public ILVLiveRoomOption controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILVLiveRoomOption groupType(String type) {
        groupType = type;
        return this;
    }

    public ILVLiveRoomOption imGroupId(String groupId) {
        imGroupId = groupId;
        return this;
    }

    public ILVLiveRoomOption setRoomMemberStatusLisenter(ILiveMemStatusLisenter listener) {
        memberStatusListener = listener;
        return this;
    }

    public ILVLiveRoomOption roomDisconnectListener(onRoomDisconnectListener listener) {
        disconnectListener = listener;
        return this;
    }
}
