/*
 * Switches audio output between the loudspeaker and the earpiece through the system AudioManager,
 * obtained from the application context returned by Utils.getApp(). Turning the speaker on uses
 * normal mode. Turning it off uses a communication or in-call mode and raises the voice-call
 * stream to its maximum volume.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public final class SoundUtils {

    public static void setSpeakerOn(boolean isSpeakerOn) {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (isSpeakerOn) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Writes back the current music volume, so the level stays the same.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setSpeakerphoneOn(false);
            // MODE_IN_COMMUNICATION is used from API 21 on, and MODE_IN_CALL on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        }
    }
}
