// Stand-in for Tencent iLiveSDK's AudioEngine: the microphone state only, no audio.
package com.tencent.ilivesdk.adapter;

public class AudioEngine {
    public enum AudioStatus {
        AudioUnknown, AudioClose, AudioOpen
    }

    private AudioStatus micStatus = AudioStatus.AudioClose;

    public AudioStatus getMicStatus() {
        return micStatus;
    }

    public int enableMic(boolean enable) {
        micStatus = enable ? AudioStatus.AudioOpen : AudioStatus.AudioClose;
        return 0;
    }
}
