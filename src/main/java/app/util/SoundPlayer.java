/*
 * Plays a one-shot sound through a single static MediaPlayer shared by all callers, so each
 * playSound call stops and releases the previous player before creating a new one. Only soundType
 * 372 maps to a raw resource; any other value returns early after creating a player that is never
 * prepared. Playback starts asynchronously once preparation completes.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.quanevan.qingshuo.R;

import java.io.IOException;

public class SoundPlayer {

    public static MediaPlayer mediaPlayer;
    public static AssetFileDescriptor soundAsset;

    public static void stopAndRelease(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void startPlayback(MediaPlayer player) {
        mediaPlayer.start();
    }

    public static void playSound(Context context, int soundType) {
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();
        soundAsset = null;
        if(soundType == 372){
            soundAsset = context.getResources().openRawResourceFd(R.raw.money);
        }

        if(soundAsset == null)
            return;

        try {
            mediaPlayer.setDataSource(soundAsset.getFileDescriptor(), soundAsset.getStartOffset(), soundAsset.getLength());
            // The player needs the descriptor only for setDataSource, so it is closed right after
            // that call.
            soundAsset.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(mp -> startPlayback(mp));
    }
}
