/*
 * Plays one chat audio source at a time through a single MediaPlayer and reports its life cycle to
 * registered PlaybackObserver objects. play streams from a url, playAt plays a local file while
 * reporting a separate url, and playOrDownload chooses between them from a DownloadManager record.
 * Each play call resets the player, sends onSwitch with the previous url when it differs, and
 * starts playback in onPrepared unless pause was called. The prepared, paused and url fields and
 * the listener list are shared by every call and callback. With looping set, play prepares the url
 * again after completion, while playAt restarts the file in place.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class ChatAudioPlayer {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance without
     * taking the lock on every call.
     */
    public static volatile ChatAudioPlayer instance;
    /**
     * Null only after release; ensurePlayer builds a new one, and pause, resume and stop return
     * early while it is null.
     */
    public MediaPlayer player = null;
    /**
     * prepared becomes true in onPrepared, and false on completion, error, stop, release
     * or an IOException.
     */
    public boolean prepared = false, paused = false;
    /**
     * Stays null until the first addListener, so every loop checks it first; release empties it.
     */
    public List<PlaybackObserver> listeners = null;
    /**
     * After playAt this is the reported url, not the file path; it is "" at start and after
     * release.
     */
    public String url = ""; // 播放地址
    /**
     * Read by both completion handlers: play's prepares the url again, playAt's restarts the file.
     */
    public boolean looping = false; // 是否循环

    /**
     * Builds the shared player on the first call; the second null check inside the lock keeps two
     * threads that both saw null from each building one.
     */
    public static ChatAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (ChatAudioPlayer.class) {
                if (instance == null) {
                    instance = new ChatAudioPlayer();
                }
            }
        }

        return instance;
    }

    /**
     * setCallMode(true) selects normal audio mode before the first MediaPlayer is built.
     */
    public ChatAudioPlayer() {
        AudioModeHelper.setCallMode(true);
        ensurePlayer();
    }

    /**
     * Adds a listener only if the list does not already contain it (by equals); synchronized
     * together with removeListener.
     */
    public synchronized void addListener(@NonNull PlaybackObserver listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // 当前播放地址
    public String getCurrentUrl() {
        return url == null ? "" : url;
    }

    /**
     * Builds a player only when none exists, on first use or after release, and marks it
     * unprepared.
     */
    public final void ensurePlayer() {
        if (player == null) {
            prepared = false;

            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(1.0f, 1.0f);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * paused is set even when nothing is playing, so a prepare still in progress will not start
     * playback in onPrepared.
     */
    public void pause() {
        if (player == null) return;

        paused = true;
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void play(@NonNull String playUrl) {
        try {
            ensurePlayer();
            paused = false;

            if (player.isPlaying()) {
                player.stop();
            }

            // reset returns the player to its idle state, where setDataSource is allowed; without
            // it setDataSource would fail on a used player.
            player.reset();
            // An IOException here skips the rest, so url keeps its old value and no onSwitch is
            // sent.
            player.setDataSource(playUrl);
            player.prepareAsync();

            // Example: playing b after a sends onSwitch(a); replaying a, or the first play while
            // url is empty, sends nothing.
            if (!EmptyUtils.isEmpty(url) && !url.equals(playUrl)) {
                if (listeners != null) {
                    for (PlaybackObserver listener : listeners) {
                        if (listener != null) {
                            listener.onSwitch(url);
                        }
                    }
                }
            }

            url = playUrl;
            // The callbacks read the url field when they run, not playUrl.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;

                    if (listeners != null) {
                        for (PlaybackObserver listener : listeners) {
                            if (listener != null) {
                                listener.onPrepared(url);
                            }
                        }
                    }

                    if (!paused) player.start();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    prepared = false;

                    if (listeners != null && !listeners.isEmpty()) {
                        // A listener that throws ends the loop early; the exception is printed and
                        // looping still applies.
                        try {
                            for (PlaybackObserver listener : listeners) {
                                if (listener != null) {
                                    listener.onComplete(url);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // play(url) prepares the same url again, so each pass sends onComplete and
                    // then onPrepared but no onSwitch, since url is unchanged.
                    if (looping) {
                        play(url);
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    prepared = false;

                    if (listeners != null) {
                        for (PlaybackObserver listener : listeners) {
                            if (listener != null) {
                                listener.onError(url);
                            }
                        }
                    }

                    // Returning false makes MediaPlayer call the completion handler next, so
                    // listeners get onError then onComplete, and with looping set play runs again.
                    return false;
                }
            });

        } catch (IOException e) {
            // Listeners get the requested playUrl, since the url field still holds the previous
            // address.
            prepared = false;
            e.printStackTrace();
            if (listeners != null) {
                for (PlaybackObserver listener : listeners) {
                    if (listener != null) {
                        listener.onError(playUrl);
                    }
                }
            }
        }
    }

    /**
     * Plays the file at localFile but records and reports url, so listeners and getCurrentUrl
     * never see the file path.
     */
    public final void playAt(@NonNull String url, @NonNull String localFile) {
        try {
            ensurePlayer();
            paused = false;

            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.setDataSource(localFile);
            player.prepareAsync();

            // The parameter url hides the field, hence ChatAudioPlayer.this.url.
            String prevPlayUrl = ChatAudioPlayer.this.url;
            if (!EmptyUtils.isEmpty(prevPlayUrl) && !prevPlayUrl.equals(url)) {
                if (listeners != null) {
                    for (PlaybackObserver listener : listeners) {
                        if (listener != null) {
                            listener.onSwitch(prevPlayUrl);
                        }
                    }
                }
            }

            ChatAudioPlayer.this.url = url;
            // Inside these callbacks url is the parameter fixed by this call.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;

                    if (listeners != null) {
                        for (PlaybackObserver listener : listeners) {
                            if (listener != null) {
                                listener.onPrepared(url);
                            }
                        }
                    }

                    if (!paused) player.start();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (looping) {
                        // start after completion replays the file from its beginning; prepared
                        // stays true and no onComplete is sent while looping.
                        mp.start();
                    } else {
                        prepared = false;

                        if (listeners != null) {
                            for (PlaybackObserver listener : listeners) {
                                if (listener != null) {
                                    listener.onComplete(url);
                                }
                            }
                        }
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    prepared = false;

                    if (listeners != null) {
                        for (PlaybackObserver listener : listeners) {
                            if (listener != null) {
                                listener.onError(url);
                            }
                        }
                    }

                    return false;
                }
            });

        } catch (IOException e) {
            // Unlike play, listeners are not told of this failure.
            prepared = false;
            e.printStackTrace();
        }
    }

    /**
     * Silences the lint warning about the Disposable that subscribe returns and this method does
     * not keep.
     */
    @SuppressLint("CheckResult")
    public void playOrDownload(@NonNull Context context, @NonNull String url) {
        // A url that names an existing file is played directly, without the DownloadManager lookup.
        if (new File(url).exists()) {
            play(url);
            return;
        }

        DownloadManager.getSoundCacheInstance().getDownloadRecord(url).subscribe(new Consumer<DownloadRecord>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull DownloadRecord record) {
                // flag 9995: play the saved file when it is present
                if (9995 == record.getFlag()) {
                    // Example: save path /a and save name b.mp3 give /a/b.mp3.
                    String localPath = record.getSavePath() + File.separator + record.getSaveName();
                    if (new File(localPath).exists()) {
                        playAt(url, localPath);
                        return;
                    }
                }

                // Reached for any other flag, and for flag 9995 when the file is missing, so such
                // a record streams the url and also starts a download below.
                play(url);
                // flags 9991 and 9992 need no new download
                if (9992 == record.getFlag() || 9991 == record.getFlag()) {
                    return;
                }

                // For any other flag a further DownloadManager request runs on Schedulers.io(). All of its events are
                // ignored.
                DownloadManager.getSoundCacheInstance().download(url).subscribeOn(Schedulers.io()).subscribe(new Observer<DownloadStatus>() {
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
        });
    }

    /**
     * Frees the player, drops every listener and clears url; paused and looping keep their values.
     */
    public void release() {
        if (player != null) {
            prepared = false;
            if (player.isPlaying()) player.stop();
            if (listeners != null) listeners.clear();
            player.release();
            player = null;
            url = "";
        }
    }

    public synchronized void removeListener(@NonNull PlaybackObserver listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * paused is cleared even while unprepared, so a pending prepare starts playback when done;
     * start runs only on a prepared player.
     */
    public void resume() {
        if (player == null) return;

        paused = false;
        if (!prepared) return;
        player.start();
    }

    public void setLooping(boolean value) {
        looping = value;
    }

    /**
     * Reports the stop as onSwitch with the current url and keeps url, so replaying the same url
     * later sends no onSwitch.
     */
    public void stop() {
        if (player == null) return;

        if (!EmptyUtils.isEmpty(url)) {
            List<PlaybackObserver> temp = listeners;
            if (temp != null) {
                for (PlaybackObserver listener : temp) {
                    if (listener != null) {
                        listener.onSwitch(url);
                    }
                }
            }
        }

        prepared = false;
        if (player.isPlaying()) player.stop();
        player.reset();
    }

    public interface PlaybackObserver {
        void onComplete(String url);
        void onError(String url);
        void onPrepared(String url);
        void onSwitch(String url);
    }

}
