/*
 * Plays a list of records held in one shared PlayStatus through a single Android MediaPlayer,
 * using integer state codes: 1 buffering, 2 playing, 3 paused, 4 stopped, 5 failed, and 0 after a
 * track completes. The methods play, switchPlay, playList, playNext and playPrevious reset the
 * player, move the index and call playReal. playReal requests audio focus, may pass the path
 * through a PathProvider, and prepares the player asynchronously. The prepared listener then
 * starts playback and a Timer task that copies the position into the current record every 200 ms.
 * Each change is pushed to the NotifyProvider as a copied PlayStatus, and completion can move on
 * through playNext.
 */
package com.quanevan.qingshuo.module.media.play;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.utils.AudioFocusHelper;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.SoundUtils;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerImpl implements IPlayer, AudioFocusHelper.AudioListener {

    private NotifyProvider notifyProvider;
    private PathProvider pathProvider;
    /**
     * Set when seekTo is issued and cleared by the seek-complete or error listener; while it is
     * set, the progress task skips a tick so it does not overwrite the target position with the
     * pre-seek one.
     */
    private boolean isSeeking;
    private MediaPlayer mediaPlayer;
    private Timer mTimer;
    private TimerTask mTimeTask;
    /**
     * Mode 1 steps through the list and wraps at both ends, mode 2 picks a random index, and any
     * other value keeps the current index so the same record restarts.
     */
    private int playMode;
    /**
     * Period in milliseconds of the progress task, whose first run happens immediately.
     */
    public static final int PROGRESS_TASK = 200;
    private boolean autoPlay = true;
    private PlayStatus playStatus;
    private AudioFocusHelper audioFocusHelper;

    public MediaPlayerImpl() {
        SoundUtils.setSpeakerOn(true);
        playStatus = new PlayStatus();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // list loop
        playMode = 1;
        // Passing this as the listener makes a loss of audio focus pause playback through
        // lossFocus.
        audioFocusHelper = AudioFocusHelper.create(this);
    }

    private void startProgressTask() {
        // Cancels any previous timer so only one progress task runs; a cancelled Timer cannot be
        // rescheduled, so a new one is built each time.
        cancelProgressTask();
        mTimer = new Timer();
        mTimeTask = new TimerTask() {
            public void run() {
                if (isSeeking)
                    return;
                if (playStatus.getCurrentRecord() == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    int duration = mediaPlayer.getCurrentPosition();
                    // Clamps the position to the range 0 to duration when the duration is known,
                    // so a position of 30500 with a duration of 30000 is stored as 30000.
                    if (mediaPlayer.getDuration() > 0) {
                        duration = Math.min(duration, mediaPlayer.getDuration());
                    }
                    duration = Math.max(0, duration);
                    playStatus.getCurrentRecord().setPosition(duration);
                }
                // Runs on the Timer thread and notifies even when not playing, which gives
                // listeners one last update before the task stops itself below.
                notifyPlayStatusChange();
                if (!isPlaying()) {
                    cancelProgressTask();
                }
            }
        };
        mTimer.schedule(mTimeTask, 0, PROGRESS_TASK);
    }

    /**
     * Nulls both references, so it can be called repeatedly, including from inside the running
     * task.
     */
    private void cancelProgressTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public void setAutoPlayNext(boolean auto) {
        autoPlay = auto;
    }

    @Override
    public boolean isAutoPlayNext() {
        return autoPlay;
    }

    @Override
    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void playList(List<PlayRecord> recordList, boolean append, int recordPosition, boolean isCache, boolean play) {
        // An empty list or an out-of-range position returns without touching the player or the
        // status.
        if (EmptyUtils.isEmpty(recordList) || recordPosition < 0 || recordPosition >= recordList.size())
            return;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // The player must be back in its idle state before playReal sets a new data source.
        mediaPlayer.reset();

        // Size of the existing list before appending, so with 5 records already queued, appending
        // 3 with recordPosition 1 sets the index to 6.
        int order;
        if (EmptyUtils.isEmpty(playStatus.getRecordList()))
            order = 0;
        else
            order = playStatus.getRecordList().size();

        if (append) {
            playStatus.getRecordList().addAll(recordList);
            playStatus.setIndex(order + recordPosition);
        } else {
            playStatus.getRecordList().clear();
            playStatus.getRecordList().addAll(recordList);
            playStatus.setIndex(recordPosition);
        }
        // When play is false, the list and position change, status becomes stopped and the player
        // is left reset.
        if (play)
            playReal(playStatus.getCurrentRecord().getId(), isCache);
        else
            playStatus.setState(4);
    }

    private void playReal(String path, boolean isCache) {
        audioFocusHelper.requestAudioFocus();
        playStatus.setState(1);   //设置缓冲中
        // A file that exists locally needs no network buffering, so its buffer progress is
        // reported as full at once.
        if (new File(path).exists() && playStatus.getCurrentRecord() != null) {
            playStatus.getCurrentRecord().setBufferProgress(100);
        }
        notifyPlayStatusChange();

        // Without a provider the path is used as is; with one, preparation waits for the
        // transformed path to arrive in the callback.
        if (pathProvider == null) {
            try {
                setMediaPlayerListener(isCache);
                mediaPlayer.setDataSource(path);
                // Playback starts only in onPrepared, which setMediaPlayerListener installs just
                // before the data source is set.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                playStatus.setState(5);
                notifyPlayStatusChange();
            }
        } else {
            pathProvider.onPathTransform(path, new Callback<String>() {
                @Override
                public void call(String path) {
                    try {
                        setMediaPlayerListener(isCache);
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        playStatus.setState(5);
                        notifyPlayStatusChange();
                    }
                }
            });
        }
    }

    @Override
    public void playPrevious() {
        final int previousPosition = getPreviousPosition();

        if (previousPosition < 0 || previousPosition >= playStatus.getSize()) {
            return;
        }
        // Reached when the computed position is the current record, for example with a one-item
        // list in mode 1 or a random pick of the same index; the track restarts from 0 instead of
        // being reloaded.
        if (previousPosition == playStatus.getIndex()
                && playStatus.getRecord(previousPosition).getId().equals(playStatus.getCurrentRecord().getId())) {
            // Keeps the progress task from writing the old position back before the seek finishes.
            isSeeking = true;
            playStatus.getCurrentRecord().setPosition(0);
            mediaPlayer.seekTo(0);
            // playing
            playStatus.setState(2);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTask();
            notifyPlayStatusChange();
            return;
        }
        // Goes through switchPlay, so the purchase check applies.
        switchPlay(previousPosition);
    }

    @Override
    public void playNext() {
        final int nextPosition = getNextPosition();

        if (nextPosition < 0 || nextPosition >= playStatus.getSize()) {
            return;
        }
        if (nextPosition == playStatus.getIndex()
                && playStatus.getRecord(nextPosition).getId().equals(playStatus.getCurrentRecord().getId())) {
            isSeeking = true;
            playStatus.getCurrentRecord().setPosition(0);
            mediaPlayer.seekTo(0);
            // playing
            playStatus.setState(2);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTask();
            notifyPlayStatusChange();
            return;
        }
        switchPlay(nextPosition);
    }

    @Override
    public void resume() {
        // Returns when there is no record or when the state is buffering or playing.
        if (playStatus.getCurrentRecord() == null
                || playStatus.getState() == 1
                || playStatus.getState() == 2
                || playStatus.getCurrentRecord() == null)   //如果正在播放或者缓冲中则直接返回
            return;

        // paused
        if (playStatus.getState() == 3) {
            audioFocusHelper.requestAudioFocus();
            playStatus.setState(2);
            mediaPlayer.start();
            startProgressTask();
            notifyPlayStatusChange();
        } else {
            //开始播放
            mediaPlayer.reset();
            playReal(playStatus.getCurrentRecord().getId(), true);
        }
    }

    @Override
    public void switchPlay(int position) {
        if (EmptyUtils.isEmpty(playStatus.getRecordList()) || position < 0 || position >= playStatus.getRecordList().size()) {
            return;
        }
        // The record's extra field is JSON; a type 3 record that is not bought shows a message,
        // posts a sticky event tagged course_need_pay and leaves current playback as it is.
        String extra = playStatus.getRecordList().get(position).getExtra();
        if (isBuyCourse(extra)) {
            MediaExtraJsonBean extraJsonBean = new Gson().fromJson(extra, MediaExtraJsonBean.class);
            ToastManager.getInstance().show("需要购买后才能收听~");
            EventHelper.postStickyByTag("course_need_pay");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playStatus.setIndex(position);
        // A switched-to record always starts from 0.
        playStatus.getRecordList().get(position).setPosition(0);
        playReal(playStatus.getCurrentRecord().getId(), false);
    }

    /**
     * Returns true only when the parsed type is 3 and isBuy is false.
     */
    private boolean isBuyCourse(String extra) {
        MediaExtraJsonBean extraJsonBean = new Gson().fromJson(extra, MediaExtraJsonBean.class);
        if (extraJsonBean.getType() != 3) {
            return false;
        }
        return !extraJsonBean.isBuy();
    }

    @Override
    public void pause() {
        audioFocusHelper.releaseAudioFocus();
        // Setting state 3 even when nothing is playing yet makes a pending preparation stop in
        // onPrepared instead of starting.
        playStatus.setState(3);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        cancelProgressTask();
        notifyPlayStatusChange();
    }

    @Override
    public void stop() {
        audioFocusHelper.releaseAudioFocus();
        playStatus.setState(4);
        if (playStatus.getCurrentRecord() != null)
            playStatus.getCurrentRecord().setPosition(0);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // After reset, resume goes through playReal again.
        mediaPlayer.reset();
        cancelProgressTask();
        notifyPlayStatusChange();
    }

    @Override
    public void seek(int progress) {
        if (playStatus.getCurrentRecord() != null)
            playStatus.getCurrentRecord().setPosition(progress);
        isSeeking = true;
        mediaPlayer.seekTo(progress);
    }

    @Override
    public void seekRelative(int millisecond) {
        if (playStatus.getCurrentRecord() != null) {
            // The sum is passed to seek unchanged, so a position of 10000 and an offset of 15000
            // seek to 25000.
            seek(playStatus.getCurrentRecord().getPosition() + millisecond);
        }
    }

    @Override
    public void setNotifyProvider(NotifyProvider provider) {
        this.notifyProvider = provider;
    }

    @Override
    public void setPathProvider(PathProvider provider) {
        pathProvider = provider;
    }

    @Override
    public void play(int position) {
        if (EmptyUtils.isEmpty(playStatus.getRecordList()) || position < 0 || position >= playStatus.getRecordList().size()) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playStatus.setIndex(position);
        playStatus.getRecordList().get(position).setPosition(0);  //播放指定录音要从0开始，seek则不用管
        playReal(playStatus.getCurrentRecord().getId(), false);
    }

    /**
     * Called before every setDataSource, replacing the previous listeners so each load captures
     * its own needCache value.
     */
    private void setMediaPlayerListener(final boolean needCache) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playStatus.getCurrentRecord() == null)
                    return;
                playStatus.getCurrentRecord().setDuration(mp.getDuration());
                // Restores the saved position for loads that ask for it, such as resume after a
                // stop or failure.
                if (needCache)
                    mediaPlayer.seekTo(playStatus.getCurrentRecord().getPosition());
                // Stays paused when pause() came before preparation finished.
                if (playStatus.getState() == 3)
                    return;
                playStatus.setState(2);
                mediaPlayer.start();
                startProgressTask();
                notifyPlayStatusChange();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (playStatus.getCurrentRecord() == null)
                    return;
                playStatus.getCurrentRecord().setBufferProgress(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                isSeeking = false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // autoPlay is read before the notifications, so the value at that moment decides
                // whether playNext runs.
                boolean auto = autoPlay;
                // Acts only in the playing state, so a completion that follows an error, where the
                // state is already 5, does nothing.
                if (playStatus.getState() != 2 || playStatus.getCurrentRecord() == null)
                    return;
                playStatus.getCurrentRecord().setPosition(0);
                playStatus.setState(0);
                notifyPlayStatusChange();
                notifyPlayFinish();
                if (auto) {
                    // In a mode other than 1 or 2, this restarts the same record from 0.
                    playNext();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isSeeking = false;
                cancelProgressTask();
                // failed
                playStatus.setState(5);
                notifyPlayStatusChange();
                // Returning false makes Android call the completion listener next, which returns
                // early because the state is 5.
                return false;
            }
        });
    }

    /**
     * Synchronized because it is called both from the Timer thread and from player callbacks.
     */
    private synchronized void notifyPlayStatusChange() {
        if (notifyProvider != null) {
            notifyProvider.notifyPlayStatusChange(getClonePlayStatus());
        }
    }

    private synchronized void notifyPlayFinish() {
        if (notifyProvider != null) {
            notifyProvider.notifyPlayFinish(playMode, autoPlay);
        }
    }

    private PlayStatus getClonePlayStatus() {
        // Copies the state and index and builds a new list, but the records in it are the same
        // objects as in playStatus.
        PlayStatus clonePlayStatus = new PlayStatus();
        clonePlayStatus.setState(playStatus.getState());
        clonePlayStatus.setPlayList(new ArrayList<>(playStatus.getRecordList()));
        clonePlayStatus.setIndex(playStatus.getIndex());
        return clonePlayStatus;
    }

    private int getPreviousPosition() {
        // With an empty list it returns 0, which the caller's range check rejects because the size
        // is 0.
        if (playStatus.getSize() == 0) {
            return 0;
        }
        int position = playStatus.getIndex();
        switch (playMode) {
            case 1:
                position--;
                if (position < 0) {
                    // Going back from index 0 in a list of 4 wraps to 3.
                    position = playStatus.getSize() - 1;
                }
                break;
            case 2:
                // A random pick can land on the current index.
                position = new Random().nextInt(playStatus.getSize());
                break;
            default:
                break;
        }
        return position;
    }

    private int getNextPosition() {
        if (playStatus.getSize() == 0) {
            return 0;
        }
        int position = playStatus.getIndex();
        switch (playMode) {
            case 1:
                position++;
                // Going forward from index 3 in a list of 4 wraps to 0.
                if (position >= playStatus.getSize()) {
                    position = 0;
                }
                break;
            case 2:
                position = new Random().nextInt(playStatus.getSize());
                break;
            default:
                break;
        }
        return position;
    }

    @Override
    public void lossFocus() {
        pause();
    }

    @Override
    public void recoverFocus() {
    }
}
