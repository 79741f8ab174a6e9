/*
 * Plays a one-shot notification sound through a single static MediaPlayer shared by all callers.
 * setPushRing stops and releases any previous player before creating a new one, and
 * clearRingPlayer releases it and clears the field. Only resId 372 maps to a raw resource. Any
 * other id, or a failed setDataSource, leaves a new player that is unconfigured and never started.
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.quanevan.qingshuo.R;

import java.io.IOException;

public class PushRingUtils {
    private static MediaPlayer ringPlayer;
    private static AssetFileDescriptor file;

    public static void setPushRing(Context context, int resId) {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }
        ringPlayer = new MediaPlayer();
        // file is reset so that an unmatched resId is caught by the null check below.
        file = null;
        switch (resId) {
            case 372:
                file = context.getResources().openRawResourceFd(R.raw.money);
                break;
        }
        if (file == null) {
            return;
        }
        try {
            ringPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor is closed as soon as setDataSource returns.
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ringPlayer.setLooping(false);
        ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        ringPlayer.setVolume(1, 1);
        ringPlayer.prepareAsync();
        // The listener starts whatever the static ringPlayer holds when preparation finishes, not
        // necessarily the mp that was prepared.
        ringPlayer.setOnPreparedListener(mp -> ringPlayer.start());
    }

    /**
     * After this call ringPlayer is null, so a later setPushRing skips the release step.
     */
    public static void clearRingPlayer() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
    }
}
