/*
 * Declares the player contract: playback control and seeking, play-mode selection, status queries
 * and loading a record queue. It also covers the auto-advance setting and injecting path and
 * notification providers. Implementations hold the queue and current position that these calls
 * read and change.
 */
package com.quanevan.qingshuo.module.media.play;

import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 播放相关的逻辑接口
 */
public interface IPlayer {

    //播放相关
    void play(int position);

    void resume();

    void pause();

    void stop();

    void seekRelative(int progress);

    void seek(int progress);

    void playNext();

    //播放模式
    void setPlayMode(int playMode);

    int getPlayMode();

    //播放状态
    PlayStatus getPlayStatus();

    //快捷切换
    void switchPlay(int position);

    //播放队列
    void playList(List<PlayRecord> records, boolean append, int position, boolean needRestore, boolean archive);

    //是否播放
    boolean isPlaying();

    //播放配置
    void setAutoPlayNext(boolean value);

    boolean isAutoPlayNext();

    void setPathProvider(PathProvider pathProvider);

    void setNotifyProvider(NotifyProvider notifyProvider);

    /**
     * Play-mode int constants grouped under a source-retained annotation, which is dropped after
     * compilation so only the plain int values remain. ORDER is 1, RANDOM 2, LOOP 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
        int RANDOM = 2;
        int ORDER = 1;
        int LOOP = 3;
    }

    void playPrevious();
}
