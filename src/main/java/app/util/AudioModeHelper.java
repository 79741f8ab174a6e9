/*
 * Switches the device audio between normal mode and communication mode through the platform
 * AudioManager, using the application context that AppContextHolder returns.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

public final class AudioModeHelper {

    public static void setCallMode(boolean closeAll) {
        Context context = AppContextHolder.getAppContext();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (closeAll) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Writes back the music stream's current level, so its volume stays unchanged; flags 0
            // shows no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
    }

}
