/*
 * Defines the playback operations TPLayerService drives: playing a list, seeking, moving between
 * items, mode and auto-play settings, status queries, and attaching a status listener and a url
 * resolver.
 */
package com.quanevan.qingshuo.module.media.play;

import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

import app.media3.PlayStatusListener;
import app.media3.StringRequester;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface Player {

    void play(List<PlayRecord> list, boolean isForced, int index, boolean isShuffle,boolean isLoop);

    void seekBy(int offset);

    void setAutoPlay(boolean autoPlay);

    void setRepeatMode(int repeatMode);

    void playPrevious();

    void resume();

    void playAt(int index);

    void seekTo(int position);

    void setStatusListener(PlayStatusListener statusListener);

    void setUrlResolver(StringRequester urlResolver);

    void pause();

    void stop();

    void playNext();

    void setMode(int mode);

    PlayStatus getStatus();

    int getMode();

    boolean isPlaying();

    boolean isAutoPlay();

    /**
     * Source-retained int constants for setMode and getMode. The service uses MODE_SINGLE as its
     * default.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayMode {
        int MODE_SINGLE = 1;
        int MODE_LOOP = 2;
        int MODE_SHUFFLE = 3;
    }
}
