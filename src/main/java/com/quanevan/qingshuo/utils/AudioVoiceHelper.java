/*
 * Plays voice clips through one shared MediaPlayer held by a process-wide singleton, and tells
 * registered listeners when a clip starts, stops, fails or finishes. Each listener event carries
 * the url the caller asked for, even when the player reads a cached local file. playByCache
 * prefers a local file, then a completed download, and otherwise streams the url while starting a
 * background download for later calls. The player, the isStart flag, currentPlayUrl and the
 * listener list are shared by every method. After release() the next play call builds a new player
 * through init().
 */
package com.quanevan.qingshuo.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import androidx.annotation.NonNull;

import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.util.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class AudioVoiceHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a half-built instance.
     */
    private static volatile AudioVoiceHelper audioVoiceHelper;
    /**
     * True only from onPrepared until completion, error, stop or release. The play methods leave
     * it false because prepareAsync returns before playback begins.
     */
    private boolean isStart;
    private MediaPlayer mediaPlayer  = null;
    /**
     * Stays null until the first addDisplayListener call, so every notify loop checks for null
     * first.
     */
    private List<OnAudioVoicePlayListener> listeners;
    /**
     * An empty string means no clip is current. It is set as soon as preparation starts, not when
     * sound begins.
     */
    private String  currentPlayUrl;
    // 私有的无参数构造方法
    private AudioVoiceHelper() {

        mediaPlayer  = null;
        isStart = false;
        listeners = null;
        currentPlayUrl = "";
        SoundUtils.setSpeakerOn(true);
        init();
    }

    // 单例模式二次检查
    public static AudioVoiceHelper getInstance() {
        if (audioVoiceHelper == null) {
            synchronized (AudioVoiceHelper.class) {
                if (audioVoiceHelper == null) {
                    audioVoiceHelper = new AudioVoiceHelper();
                }
            }
        }
        return audioVoiceHelper;
    }

    /**
     * Creates the player only when none exists. It runs from the constructor and at the start of
     * each play, which lets the helper recover after release() has set the player to null.
     */
    private void init() {
        if (mediaPlayer == null) {
            isStart = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);

        }
    }

    public interface OnAudioVoicePlayListener {
        void onStartPlay(String voicePath);

        void onStopPlay(String voicePath);

        void onPlayError(String voicePath);

        void onPlayFinish(String voicePath);
    }

    /**
     * The url is first treated as a local path. If that file exists, it is played directly and no
     * download record is consulted.
     */
    public void playByCache(@NonNull final Context context, @NonNull final String url) {
        File file = new File(url);
        if (file.exists()) {
            play(url);
            return;
        }
        // Looks up the download record for this url. The callback then decides between the cached
        // file and streaming.
        DownloadManager.getSoundCacheInstance().getDownloadRecord(url).subscribe(new Consumer<DownloadRecord>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull DownloadRecord downloadRecord) throws Exception {
                // 9995: download completed
                if (DownloadFlag.COMPLETED == downloadRecord.getFlag()) {
                    // The cached file's location is the record's save directory joined with its
                    // save name.
                    String resultPath = downloadRecord.getSavePath() + File.separator + downloadRecord.getSaveName();
                    File file1 = new File(resultPath);
                    if (file1.exists()) {
                        play(url, resultPath);
                        return;
                    }
                }
                // This is reached when the record is not completed or its file has been deleted,
                // so the url itself is streamed.
                play(url);
                // 9992 / 9991: download already started or waiting
                if (DownloadFlag.STARTED != downloadRecord.getFlag() && DownloadFlag.WAITING != downloadRecord.getFlag()) {
                    // Runs the download on the io scheduler. The observer ignores progress and the
                    // result, so the file only helps later calls of playByCache.
                    DownloadManager.getSoundCacheInstance().download(url)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<DownloadStatus>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(DownloadStatus downloadStatus) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

            }
        });
    }

    /**
     * Plays a local file but reports the url to listeners, so they can match events by url whether
     * or not a cache was used.
     */
    private void play(@NonNull final String url, @NonNull final String file) {
        try {
            init();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state, which setDataSource needs when the
            // player already holds a source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file);
            // prepareAsync returns at once; the sound starts in the OnPreparedListener set below.
            mediaPlayer.prepareAsync();
            String preAudioVoiceFilePath = currentPlayUrl;
            // onStopPlay is sent for the previous clip only if it differs from the new one. For
            // example, with "a" current, play("b") sends onStopPlay("a"), but playing "a" again
            // sends nothing.
            if (!EmptyUtils.isEmpty(preAudioVoiceFilePath) && !preAudioVoiceFilePath.equals(url) && null != listeners) {
                for (OnAudioVoicePlayListener listener : listeners) {
                    if (null != listener)
                        listener.onStopPlay(preAudioVoiceFilePath);
                }
            }
            currentPlayUrl = url;
            // These callbacks capture the url parameter, so they report this clip even if another
            // play call changes currentPlayUrl later.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isStart = true;
                    if (null != listeners) {
                        for (OnAudioVoicePlayListener listener : listeners) {
                            if (null != listener)
                                listener.onStartPlay(url);
                        }
                    }
                    // Listeners hear onStartPlay just before start() is called.
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isStart = false;
                    if (null != listeners)
                        for (OnAudioVoicePlayListener listener : listeners) {
                            if (null != listener)
                                listener.onPlayFinish(url);
                        }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    isStart = false;
                    if (null != listeners)
                        for (OnAudioVoicePlayListener listener : listeners) {
                            if (null != listener)
                                listener.onPlayError(url);
                        }
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // after an error listeners receive onPlayError and then onPlayFinish.
                    return false;
                }
            });
        } catch (IOException e) {
            // If setDataSource throws, no listener is told. currentPlayUrl is left unchanged,
            // because the exception comes before it is assigned.
            isStart = false;
            e.printStackTrace();
        }
    }

    /**
     * The url may be a local path or a network address. Unlike the overload above, these callbacks
     * read currentPlayUrl when they fire, so they report whichever url is current at that moment.
     */
    public void play(@NonNull final String url) {
        try {
            init();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            String preAudioVoiceFilePath = currentPlayUrl;
            if (!EmptyUtils.isEmpty(preAudioVoiceFilePath) && !preAudioVoiceFilePath.equals(url) && null != listeners) {
                for (OnAudioVoicePlayListener listener : listeners) {
                    if (null != listener)
                        listener.onStopPlay(preAudioVoiceFilePath);
                }
            }
            currentPlayUrl = url;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isStart = true;
                    if (null != listeners) {
                        for (OnAudioVoicePlayListener listener : listeners) {
                            if (null != listener)
                                listener.onStartPlay(currentPlayUrl);
                        }
                    }
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isStart = false;
                    // Only this loop catches exceptions thrown by a listener, so a failing
                    // onPlayFinish does not reach the player's callback.
                    if (null != listeners && !listeners.isEmpty())
                        try {
                            for (OnAudioVoicePlayListener listener : listeners) {
                                if (null != listener)
                                    listener.onPlayFinish(currentPlayUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    isStart = false;
                    if (null != listeners) {
                        for (OnAudioVoicePlayListener listener : listeners) {
                            if (null != listener)
                                listener.onPlayError(currentPlayUrl);
                        }
                    }
                    return false;
                }
            });
        } catch (IOException e) {
            isStart = false;
            e.printStackTrace();
        }
    }

    /**
     * Stops and frees the player and also clears every listener, so screens must add their
     * listeners again after this. No onStopPlay is sent here, and the singleton itself remains.
     */
    public void release() {
        if (null != mediaPlayer) {
            isStart = false;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (null != listeners) {
                listeners.clear();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            currentPlayUrl = "";
        }
    }

    /**
     * Sends onStopPlay for the current url even when nothing is playing. currentPlayUrl is kept,
     * so getCurrentPlayUrl still returns it afterwards.
     */
    public void stop() {
        if (null == mediaPlayer) {
            return;
        }
        if (!EmptyUtils.isEmpty(currentPlayUrl) && null != listeners) {
            for (OnAudioVoicePlayListener listener : listeners) {
                if (null != listener)
                    listener.onStopPlay(currentPlayUrl);
            }
        }
        isStart = false;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        // Unlike release, reset keeps the player object, which stays usable for the next play call
        // without a new init.
        mediaPlayer.reset();
    }

    public String getCurrentPlayUrl() {
        if (null == currentPlayUrl) {
            return "";
        }
        return currentPlayUrl;
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * Synchronized on the singleton. A listener that is already registered, judged by equals, is
     * not added a second time.
     */
    synchronized public void addDisplayListener(@NonNull OnAudioVoicePlayListener listener) {
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added, or removing before any add, changes nothing.
     */
    synchronized public void removeDisplayListener(@NonNull OnAudioVoicePlayListener listener) {
        if (null != listeners) {
            listeners.remove(listener);
        }

    }
}
