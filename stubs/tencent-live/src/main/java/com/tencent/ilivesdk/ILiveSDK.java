// Stand-in for Tencent iLiveSDK's ILiveSDK: gives the audio engine.
package com.tencent.ilivesdk;

import com.tencent.ilivesdk.adapter.AudioEngine;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();

    private final AudioEngine audioEngine = new AudioEngine();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public AudioEngine getAudioEngine() {
        return audioEngine;
    }
}
