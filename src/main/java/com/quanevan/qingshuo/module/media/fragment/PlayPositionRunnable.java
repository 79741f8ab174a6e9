/*
 * Runnable posted to the main handler that just calls updatePlayingPosition on its callback.
 */
package com.quanevan.qingshuo.module.media.fragment;

/**
 * 在主线程更新列表中的播放条目
 */
public class PlayPositionRunnable implements Runnable {
    private final PlayStatusCallback callback;

    public PlayPositionRunnable(PlayStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.updatePlayingPosition();
    }
}
