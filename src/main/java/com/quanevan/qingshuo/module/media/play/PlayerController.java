/*
 * Drives one MediaPlayer over a playlist kept in a PlayStatus, and reports changes to a single
 * PlayStatusListener as fresh copies. Track changes (play, playAt, setRepeatMode, and resume from
 * a non-paused state) reset the player and go through prepareAndPlay. That path may resolve the
 * path through urlResolver, installs the callbacks and prepares asynchronously; onPrepared then
 * starts playback and the progress timer. State is an int: 1 while preparing, 2 playing, 3 paused,
 * 4 stopped, 5 error, and 0 after a track completes. Audio focus is requested on prepare or
 * resume, abandoned on pause and stop, and losing it pauses. The timer thread writes positions
 * into the shared status unless seeking is true.
 */
package com.quanevan.qingshuo.module.media.play;

import android.media.AudioManager;
import android.media.MediaPlayer;

import app.ui.ResultCallback;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import app.analytics.EventPoster;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.media3.PlayStatusListener;
import app.media3.StringRequester;

import toast.ToastUtils;

import app.util.AudioFocusHelper;
import app.util.AudioModeHelper;
import app.util.EmptyUtils;

/**
 * 播放操作的实现类
 */
public class PlayerController implements Player, AudioFocusHelper.FocusCallback {

    /**
     * Period of the progress timer in milliseconds. The first tick runs at once and then one every
     * 200 ms, so the listener gets about five updates a second while playing.
     */
    public static final int PROGRESS_INTERVAL_MS = 200;

    /**
     * Shared with the timer thread and the MediaPlayer callbacks. getStatus() returns this live
     * object, while the listener only receives snapshots from copyStatus().
     */
    public PlayStatus status;
    public PlayStatusListener listener;
    public MediaPlayer mediaPlayer;
    public StringRequester urlResolver;
    public AudioFocusHelper audioFocus;
    /**
     * Read once per completion; when false, a finished track stays in state 0 instead of moving
     * on.
     */
    public boolean autoNext = true;

    public Timer progressTimer;
    public TimerTask progressTask;

    /**
     * Mode 1 steps through the list in order and wraps around, mode 2 picks a random index, and
     * any other value keeps the current index, so next and previous replay the same track.
     */
    public int playMode;
    /**
     * Set before each seekTo and cleared by onSeekComplete or onError; while it is true, the
     * progress task does not read the player position, so it cannot overwrite the target with a
     * stale value.
     */
    public boolean seeking;   //是否正在跳转播放位置

    /**
     * Starts in sequential mode 1 with an empty status. The MediaPlayer is created once here and
     * is reset, not recreated, for each track.
     */
    public PlayerController() {
        AudioModeHelper.setCallMode(true);
        status = new PlayStatus();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playMode = 1;
        audioFocus = AudioFocusHelper.create(this);
    }

    @Override
    public PlayStatus getStatus() {
        return status;
    }

    @Override
    public void setStatusListener(PlayStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUrlResolver(StringRequester resolver) {
        this.urlResolver = resolver;
    }

    /**
     * Reports autoNext, the same flag onCompletion reads before moving on through playNext().
     */
    @Override
    public boolean isAutoPlay() {
        return this.autoNext;
    }

    @Override
    public void setAutoPlay(boolean play) {
        this.autoNext = play;
    }

    @Override
    public int getMode() {
        return playMode;
    }

    @Override
    public void setMode(int mode) {
        this.playMode = mode;
    }

    /**
     * Replaces or extends the playlist and points the index at list[index]. With append, the index
     * is offset by the old length: an old list of 3 and index 1 give index 4. An empty list or an
     * out-of-range index returns before the player is touched. pause is forwarded to
     * prepareAndPlay, where true seeks to the record's saved position.
     */
    @Override
    public void play(List<PlayRecord> list, boolean append, int index, boolean pause, boolean start) {
        if (EmptyUtils.isEmpty(list) || index < 0 || index >= list.size()) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        // No notification is sent here, so with start false the listener keeps its previous
        // snapshot until resume() prepares the track.
        status.setState(4);
        // Measured before this call's items are added, so it is the old length.
        int startIndex = EmptyUtils.isEmpty(status.getPlayList()) ? 0 : status.getPlayList().size();
        if (append) {
            status.getPlayList().addAll(list);
            status.setIndex(startIndex + index);
        } else {
            status.getPlayList().clear();
            status.getPlayList().addAll(list);
            status.setIndex(index);
        }
        if (start) {
            prepareAndPlay(status.getCurrent().getId(), pause);
        }
    }

    /**
     * Continues from state 3 without preparing again. From any other state except 1 and 2
     * (stopped, completed, error) it resets and prepares the current track with pause true, so
     * onPrepared seeks back to the saved position.
     */
    @Override
    public void resume() {
        // 准备中(1)或播放中(2)时不处理
        if (status.getCurrent() == null
                || status.getState() == 1
                || status.getState() == 2) {
            return;
        }
        if (status.getCurrent() == null) {
            return;
        }
        switch (status.getState()) {
            case 3: {
                // 暂停后继续播放
                audioFocus.requestFocus();
                status.setState(2);
                mediaPlayer.start();
                startProgressTimer();
                notifyStatusChanged();
                break;
            }
            default:
                mediaPlayer.reset();
                prepareAndPlay(status.getCurrent().getId(), true);
                break;
        }
    }

    /**
     * When nextIndex() lands on the current track (repeat mode, a one-item list, or a random pick
     * of the same index), the track is rewound and restarted in place without preparing again.
     * Otherwise setRepeatMode switches tracks, which also applies the purchase check.
     */
    @Override
    public void playNext() {
        int nextIndex = nextIndex();
        // An empty list makes nextIndex() return 0, which this bound rejects.
        if (nextIndex < 0 || nextIndex >= status.getSize()) {
            return;
        }
        if (nextIndex == status.getIndex() && status.getRecord(nextIndex).getId().equals(status.getCurrent().getId())) {
            // Set before seekTo so the progress task does not publish the old position while the
            // rewind is pending.
            seeking = true;
            status.getCurrent().setPosition(0);
            mediaPlayer.seekTo(0);
            status.setState(2);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTimer();
            notifyStatusChanged();
            return;
        }
        setRepeatMode(nextIndex);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Same as playNext(), but steps with previousIndex().
     */
    @Override
    public void playPrevious() {
        int prevIndex = previousIndex();
        if (prevIndex < 0 || prevIndex >= status.getSize()) {
            return;
        }
        if (prevIndex == status.getIndex() && status.getRecord(prevIndex).getId().equals(status.getCurrent().getId())) {
            seeking = true;
            status.getCurrent().setPosition(0);
            mediaPlayer.seekTo(0);
            status.setState(2);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTimer();
            notifyStatusChanged();
            return;
        }
        setRepeatMode(prevIndex);
    }

    /**
     * 是否需要购买后才能收听
     */
    public final boolean requiresPurchase(String extra) {
        // Parses extra as JSON on each call; type 3 together with isBuy false is the only
        // combination that blocks.
        MediaExtraJsonBean extraJsonBean = new Gson().fromJson(extra, MediaExtraJsonBean.class);
        if (extraJsonBean.getType() == 3
                && !extraJsonBean.isBuy()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Switches to the track at index. When requiresPurchase holds, it shows a toast and posts the
     * sticky course_need_pay event. Otherwise it resets the player, rewinds the chosen record to 0
     * and prepares it with pause false, so playback starts from the beginning.
     */
    @Override
    public void setRepeatMode(int index) {
        if (EmptyUtils.isEmpty(status.getPlayList()) || index < 0 || index >= status.getPlayList().size()) {
            return;
        }
        String extra = status.getPlayList().get(index).getExtra();
        if (requiresPurchase(extra)) {
            MediaExtraJsonBean extraJsonBean = new Gson().fromJson(extra, MediaExtraJsonBean.class);
            ToastUtils.getInstance().show("需要购买后才能收听~");
            EventPoster.postStickyTag("course_need_pay");
            return;
        }
        // The purchase check runs before stop, so a blocked track leaves the current one playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        status.setIndex(index);
        status.getPlayList().get(index).setPosition(0);
        prepareAndPlay(status.getCurrent().getId(), false);
    }

    /**
     * Abandons focus and stops the progress task. State 3 is what resume() looks for to continue
     * without preparing.
     */
    @Override
    public void pause() {
        audioFocus.abandonFocus();
        status.setState(3);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopProgressTimer();
        notifyStatusChanged();
    }

    /**
     * Same switch as setRepeatMode but without the purchase check; an index outside the list is
     * ignored.
     */
    @Override
    public void playAt(int index) {
        if (!EmptyUtils.isEmpty(status.getPlayList())) {
            if (index >= 0 && index < status.getPlayList().size()) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                status.setIndex(index);
                status.getPlayList().get(index).setPosition(0);
                prepareAndPlay(status.getCurrent().getId(), false);
            }
        }
    }

    /**
     * Unlike pause, this rewinds the current record and resets the player, so a later resume()
     * goes through prepareAndPlay instead of start().
     */
    @Override
    public void stop() {
        audioFocus.abandonFocus();
        status.setState(4);
        if (status.getCurrent() != null) {
            status.getCurrent().setPosition(0);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        stopProgressTimer();
        notifyStatusChanged();
    }

    /**
     * Passes position straight to MediaPlayer.seekTo, which takes milliseconds. The position is
     * saved first so snapshots show the target at once. seeking pauses progress updates until
     * onSeekComplete.
     */
    @Override
    public void seekTo(int position) {
        if (status.getCurrent() != null) {
            status.getCurrent().setPosition(position);
        }
        seeking = true;
        mediaPlayer.seekTo(position);
    }

    /**
     * Relative seek: offset is added as is to the saved position. For example, 30000 + 15000 seeks to
     * 45000.
     */
    @Override
    public void seekBy(int offset) {
        if (status.getCurrent() != null) {
            seekTo(status.getCurrent().getPosition() + offset);
        }
    }

    /**
     * Regaining focus does not restart playback; after a loss, playback continues only through
     * resume().
     */
    @Override
    public void onFocusGained() {

    }

    @Override
    public void onFocusLost() {
        pause();
    }

    /**
     * The reset must happen before this call, because setDataSource needs an idle player. With
     * urlResolver set, path is resolved asynchronously first. State 1 is published up front so
     * resume() ignores repeated taps. On IOException state 5 is published, as on a player error.
     */
    public final void prepareAndPlay(String path, final boolean pause) {
        audioFocus.requestFocus();
        status.setState(1);
        // Tried as a local file first; only an existing file marks the buffer as full, while a
        // stream reports its progress later through onBufferingUpdate.
        File file = new File(path);
        // 本地文件无需缓冲
        if (file.exists() && status.getCurrent() != null) {
            status.getCurrent().setBufferProgress(100);
        }
        notifyStatusChanged();
        if (urlResolver == null) {
            try {
                // Callbacks are installed again for each preparation, so onPrepared holds this
                // call's pause flag.
                setPlayerListeners(pause);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (IOException ignore) {
                status.setState(5);
                notifyStatusChanged();
            }
        } else {
            // The player opens the resolved target, while the local-file check above used the
            // unresolved path.
            urlResolver.requestData(path, new ResultCallback<String>() {
                @Override
                public void onResult(String target) {
                    try {
                        setPlayerListeners(pause);
                        mediaPlayer.setDataSource(target);
                        mediaPlayer.prepareAsync();
                    } catch (IOException ignore) {
                        status.setState(5);
                        notifyStatusChanged();
                    }
                }
            });
        }
    }

    /**
     * Each callback reads the shared status when it fires, not when it is installed; only
     * onPrepared also keeps the pause flag given here.
     */
    public final void setPlayerListeners(final boolean pause) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (status.getCurrent() == null) {
                    return;
                }
                // Duration is known only once the track is prepared, so it is stored on the
                // current record here.
                status.getCurrent().setDuration(player.getDuration());
                // 从记录的位置继续播放
                if (pause) {
                    mediaPlayer.seekTo(status.getCurrent().getPosition());
                }
                // Stays paused when pause() came before preparation finished.
                if (status.getState() == 3) {
                    return;
                }
                status.setState(2);
                mediaPlayer.start();
                startProgressTimer();
                notifyStatusChanged();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (PlayerController.this.status.getCurrent() == null) {
                    return;
                }
                status.getCurrent().setBufferProgress(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                seeking = false;
            }
        });
        // Only acts in state 2, so a completion after stop or an error does nothing. State 0 and
        // position 0 are published before playNext() picks the next track.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                final boolean autoNextEnable = autoNext;
                if (status.getState() != 2
                        || status.getCurrent() == null) {
                    return;
                }
                status.getCurrent().setPosition(0);
                status.setState(0);
                notifyStatusChanged();
                // Mode and autoNext are published alongside, the two values that decide whether
                // and where playback continues.
                notifyModeChanged();
                // In mode 1 the last track wraps to index 0; in a repeat mode playNext() rewinds
                // the same track.
                if (autoNextEnable) {
                    playNext();
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                seeking = false;
                stopProgressTimer();
                status.setState(5);
                notifyStatusChanged();
                // Returning false makes MediaPlayer also call onCompletion, which then finds state
                // 5 and returns without advancing.
                return false;
            }
        });
    }

    /**
     * Cancels any running timer first, so repeated starts leave one timer. Each tick clamps the
     * player position into 0..duration (185230 with a duration of 185000 becomes 185000) and
     * publishes a snapshot. The first tick that finds the player not playing publishes once more
     * and then stops the timer.
     */
    public final void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (seeking || status.getCurrent() == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    int pos = mediaPlayer.getCurrentPosition();
                    // A duration of 0 or less skips the upper clamp.
                    if (mediaPlayer.getDuration() > 0) {
                        pos = Math.min(pos, mediaPlayer.getDuration());
                    }
                    pos = Math.max(0, pos);
                    status.getCurrent().setPosition(pos);
                }
                // Publishes even when nothing changed, so the last position goes out before the
                // timer stops itself below.
                notifyStatusChanged();

                // 未在播放时，定时器停止
                if (!isPlaying()) {
                    stopProgressTimer();
                }
            }
        };
        progressTimer.schedule(progressTask, 0, PROGRESS_INTERVAL_MS);
    }

    /**
     * Cancels and clears both the Timer and the task; with nothing running it does nothing, and it
     * may be called from inside the task's own run.
     */
    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Both notify methods lock this controller, so the timer thread and the callback thread never
     * call the listener at the same time through them.
     */
    public final synchronized void notifyStatusChanged() {
        if (listener != null) {
            listener.onPlayStatusChanged(copyStatus());
        }
    }

    public final synchronized void notifyModeChanged() {
        if (listener != null) {
            listener.onPlayModeChanged(playMode, autoNext);
        }
    }

    /**
     * Copies only state, index and the list. The list is new but holds the same PlayRecord
     * objects, so positions and durations written later show through earlier snapshots.
     */
    public final PlayStatus copyStatus() {
        PlayStatus copy = new PlayStatus();
        copy.setState(status.getState());
        copy.setPlayList(new ArrayList<>(status.getPlayList()));
        copy.setIndex(status.getIndex());
        return copy;
    }

    /**
     * Mode 1 wraps, so index 4 of 5 goes to 0. Mode 2 may return the current index, which
     * playNext() treats as a restart. An empty list returns 0, which callers reject by checking
     * against the size.
     */
    public final int nextIndex() {
        if (status.getSize() == 0) {
            return 0;
        }
        int current = status.getIndex();
        switch (playMode) {
            case 1: {
                // 顺序播放
                int next = current + 1;
                return next < status.getSize() ? next : 0;
            }
            case 2: {
                // 随机播放
                return new Random().nextInt(status.getSize());
            }
            default: {
                return current;
            }
        }
    }

    /**
     * Mode 1 wraps backwards, so index 0 of 5 goes to 4.
     */
    public final int previousIndex() {
        if (status.getSize() == 0) {
            return 0;
        }
        int current = status.getIndex();
        switch (playMode) {
            case 1: {
                // 顺序播放
                int next = current - 1;
                return next < 0 ? status.getSize() - 1 : next;
            }
            case 2: {
                // 随机播放
                return new Random().nextInt(status.getSize());
            }
            default: {
                return current;
            }
        }
    }
}
