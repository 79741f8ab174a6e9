/*
 * Lets callers handle audio focus by implementing only AudioListener: a gain from the library
 * helper becomes recoverFocus and a loss becomes lossFocus. create builds the wrapped helper
 * immediately, and requestAudioFocus and releaseAudioFocus forward to its requestFocus and
 * abandonFocus.
 */
package com.quanevan.qingshuo.utils;

/**
 * Audio focus for playback (see app.util.AudioFocusHelper), reported as loss and recovery.
 */
public class AudioFocusHelper {

    public interface AudioListener {
        void lossFocus();

        void recoverFocus();
    }

    private final app.util.AudioFocusHelper helper;

    private AudioFocusHelper(AudioListener listener) {
        helper = app.util.AudioFocusHelper.create(new app.util.AudioFocusHelper.FocusCallback() {
            @Override
            public void onFocusGained() {
                listener.recoverFocus();
            }

            @Override
            public void onFocusLost() {
                listener.lossFocus();
            }
        });
    }

    public static AudioFocusHelper create(AudioListener listener) {
        return new AudioFocusHelper(listener);
    }

    public void requestAudioFocus() {
        helper.requestFocus();
    }

    public void releaseAudioFocus() {
        helper.abandonFocus();
    }
}
