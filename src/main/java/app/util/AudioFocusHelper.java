/*
 * Requests and releases lasting audio focus on the music stream and passes focus changes on to a
 * FocusCallback: regaining focus calls onFocusGained, permanent or temporary loss calls
 * onFocusLost. The helper itself is the listener given to the AudioManager, so abandonFocus must
 * be called on the same instance that requested focus.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus for music playback and reports gaining and losing it.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public interface FocusCallback {
        void onFocusGained();

        void onFocusLost();
    }

    private final AudioManager audioManager;
    private final FocusCallback callback;

    private AudioFocusHelper(FocusCallback callback) {
        this.callback = callback;
        audioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioFocusHelper create(FocusCallback callback) {
        return new AudioFocusHelper(callback);
    }

    /** True when the focus was granted. */
    public boolean requestFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            callback.onFocusGained();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            callback.onFocusLost();
        }
    }
}
