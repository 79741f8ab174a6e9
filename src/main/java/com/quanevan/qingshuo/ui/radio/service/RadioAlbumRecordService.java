/*
 * Plays a list of PlayRecord items through one MediaPlayer and exposes control to bound clients
 * through RecordBinder. A request flows playListAt or playIndex, then prepare, which looks up the
 * url's download record and plays the saved file when complete or streams the url otherwise;
 * onPrepared then starts playback and a 250 ms timer that pushes progress to registered
 * PlayStateListener callbacks. A track end goes through playNext, which picks the next index by
 * playMode, lets every listener veto the switch through canSwitchTo and honors a one-shot
 * stop-after-track flag. playMode and the timed-stop task live in one stored RecordPlayTaskEntry
 * row, which a PLAY_STOP_ACTION broadcast resets after stopping playback.
 */
package com.quanevan.qingshuo.ui.radio.service;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntry;
import com.quanevan.qingshuo.ui.radio.aidl.PlayRecord;
import com.quanevan.qingshuo.ui.radio.aidl.PlayState;
import com.quanevan.qingshuo.ui.radio.aidl.PlayStateListener;
import com.quanevan.qingshuo.ui.radio.aidl.RadioPlayer.PlayerStub;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import app.network.transform.IoMainTransformer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Bound playback service for a list of PlayRecord items. playState.getPlayIndex()/setPlayIndex()
 * hold the current list index. The playMode field holds the repeat mode (1 list loop, 2 random, 3
 * single).
 */
public class RadioAlbumRecordService extends Service {

    private RecordBinder binder = new RecordBinder();

    /**
     * Created in init and reused for every track: each switch calls reset() before a new data
     * source is set; it is released only in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    // 状态：1准备中 2播放中 3暂停 4停止 5出错
    private PlayState playState = null;
    // 播放模式：1列表循环 2随机 3单曲循环
    private int playMode = 1;

    /**
     * progressTimer and progressTask are created together in startProgressTimer and both nulled in
     * stopProgressTimer, so a non-null pair means the timer is running.
     */
    private Timer progressTimer;
    private TimerTask progressTask;

    /**
     * True from a seekTo call until onSeekComplete or onError; while set, timer ticks skip reading
     * the position.
     */
    private boolean seeking;
    /**
     * Listeners from bound clients. Every pass over them must sit between beginBroadcast and
     * finishBroadcast, as the three notify methods do.
     */
    private RemoteCallbackList<PlayStateListener> callbacks = new RemoteCallbackList<>();

    /**
     * 拔出耳机时暂停播放
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pause();
            }
        }
    };

    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d("onReceive", "取消播放_电台音乐");
            // Sent for the timed stop: stop with notification, cancel the alarm and clear the
            // stored task.
            if ("PLAY_STOP_ACTION".equals(action)) {
                stopPlayback(true);
                //取消既定任务
                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent alarmIntent = new Intent("PLAY_STOP_ACTION");
                // A PendingIntent with the same action and request code 0 matches the scheduled
                // alarm, so cancel removes it.
                PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mAlarmManager.cancel(mPendingIntent);
                //重置进入默认状态
                RecordPlayTaskEntry entry = DaoManager.getInstance().getRecordPlayTaskEntryDao().queryBuilder().unique();
                // With no stored row yet, a default row with id 1 and list loop mode is created so
                // the reset can be saved.
                if (entry == null) {
                    entry = new RecordPlayTaskEntry();
                    entry.setId(1L);
                    entry.setPlayMode(1);

                }
                // Zero cancel time and zero cancel mode are the default written on reset.
                entry.setPlayTaskCancelTime(0L);
                entry.setPlayTaskCancelMode(0);
                DaoManager.getInstance().getRecordPlayTaskEntryDao().insertOrReplace(entry);
            }
        }
    };

    private RxDownload downloadManager = null;
    /**
     * The pending download-record lookup of the latest prepare call, disposed before a new one
     * starts and in onDestroy.
     */
    private Disposable subscription = null;
    /**
     * The local path or url last given to the player. The progress timer checks it as a file to
     * decide whether buffering is complete.
     */
    private String playbackSource;
    /**
     * One-shot flag: playNext clears it and stops playback instead of moving on.
     */
    private boolean stopAfterTrack = false;

    /**
     * Binder handed to clients in onBind. Most calls delegate to the service; the previous and
     * next logic lives here.
     */
    private class RecordBinder extends PlayerStub {

        @Override
        public void setPlayMode(int mode) {
            RadioAlbumRecordService.this.setPlayMode(mode);
        }

        @Override
        public PlayState getPlayState() {
            return playState;
        }

        @Override
        public void play(int index, boolean continueProgress) {
            playIndex(index, continueProgress);
        }

        @Override
        public void playList(List<PlayRecord> recordList) {
            RadioAlbumRecordService.this.playList(recordList);
        }

        @Override
        public void playListAt(List<PlayRecord> recordList, int index) {
            RadioAlbumRecordService.this.playListAt(recordList, index);
        }

        @Override
        public void playPrevious() {
            // Modes 1 and 3 step back with wraparound, e.g. index 0 in a list of 5 goes to 4. Mode
            // 2 picks a random index in [0, size); any other mode keeps the current index.
            int index = playState.getPlayIndex();
            switch (playMode) {
                case 1:
                case 3:
                    if (index == 0) {
                        index = playState.getRecordList().size() - 1;
                    } else {
                        index--;
                    }
                    break;
                case 2:
                    Random random = new Random();
                    index = random.nextInt(playState.getRecordList().size());
                    break;
            }
            // The switch happens only if every registered listener agrees.
            if (RadioAlbumRecordService.this.canSwitchTo(index)) {
                playIndex(index, false);
            }
        }

        @Override
        public void playNextTrack() {
            // Unlike playNext, mode 3 also advances here. Example with 5 records: index 4 wraps to
            // 0.
            int index = playState.getPlayIndex();
            switch (playMode) {
                case 1:
                case 3:
                    if (index == playState.getRecordList().size() - 1) {
                        index = 0;
                    } else {
                        index++;
                    }
                    break;
                case 2:
                    Random random = new Random();
                    index = random.nextInt(playState.getRecordList().size());
                    break;
            }
            if (RadioAlbumRecordService.this.canSwitchTo(index)) {
                playIndex(index, false);
            }
        }

        @Override
        public void pause() {
            RadioAlbumRecordService.this.pause();
        }

        @Override
        public void stop(boolean updateProgress) {
            stopPlayback(updateProgress);
        }

        @Override
        public void seek(int position) {
            // Stopped or failed means the player was reset and cannot seek, so only the reported
            // progress changes.
            if (4 == playState.getStatus() ||
                    5 == playState.getStatus()) {
                playState.setProgress(position);
            } else {
                // seeking stays true until onSeekComplete, so the timer does not publish a
                // position mid-seek.
                seeking = true;
                mediaPlayer.seekTo(position);
            }
        }

        @Override
        public void registerCallback(PlayStateListener callback) {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(PlayStateListener callback) {
            callbacks.unregister(callback);
        }

        @Override
        public void setStopAfterTrack(boolean stop) {
            stopAfterTrack = stop;
        }
    }

    /**
     * Runs once from onCreate: builds the state and player, registers both receivers and loads the
     * stored play mode.
     */
    private void init() {
        binder = new RecordBinder();
        playState = new PlayState();

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        //定时器
        registerReceiver(stopReceiver, new IntentFilter("PLAY_STOP_ACTION"));
        downloadManager = DownloadManager.getMediaInstance();
        RecordPlayTaskEntry entry = DaoManager.getInstance().getRecordPlayTaskEntryDao().queryBuilder().unique();
        // The mode saved by setPlayMode survives restarts; with no stored row it falls back to
        // list loop.
        playMode = (entry == null) ? 1 : entry.getPlayMode();
    }

    private void playIndex(final int index, boolean continueProgress) {
        // Resume a paused track in place, with no re-prepare. The listeners already installed for
        // this track stay valid.
        if (continueProgress && 3 == playState.getStatus()) {
            playState.setStatus(2);
            mediaPlayer.start();
            startProgressTimer();
            return;
        }
        // The same index without continueProgress restarts the current track while it is playing
        // or paused. playNext relies on this for mode 3, where the index is left unchanged. While
        // preparing, stopped or failed the player holds no prepared track, so it is prepared again.
        if (index == playState.getPlayIndex() && !continueProgress &&
                (2 == playState.getStatus() || 3 == playState.getStatus())) {
            playState.setStatus(2);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            return;
        }
        // Switching to a new track: its buffering sequence is cleared and its progress is decided
        // below.
        PlayRecord record = playState.getRecordList().get(index);
        record.setSequence(0);
        playState.setPlayIndex(index);
        playState.setDuration(record.getDuration());
        playState.setSequence(0);
        if (continueProgress) {
            // Resume from saved progress only if the track is not finished and the player is not
            // stopped or failed. Example: progress 30000 of 180000 seeks to 30000 after prepare,
            // while progress equal to duration starts at 0.
            if (record.getProgress() == record.getDuration() ||
                    4 == playState.getStatus() ||
                    5 == playState.getStatus()) {
                record.setProgress(0);
                playState.setProgress(0);
                // Clearing the flag makes onPrepared skip its seek.
                continueProgress = false;
            } else {
                playState.setProgress(record.getProgress());
            }
        } else {
            record.setProgress(0);
            playState.setProgress(0);
        }
        // MediaPlayer accepts setDataSource only from the idle state, which reset() returns it to.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        // Listeners see status 1 before the asynchronous lookup and preparation begin.
        playState.setStatus(1);
        notifyPlayState();

        // Listeners are reinstalled for each track so onPrepared captures this call's
        // continueProgress.
        setPlayerListeners(continueProgress);
        prepare(playState.getRecordList().get(index).getUrl());
    }

    private void playList(List<PlayRecord> recordList) {
        playListAt(recordList, 0);
    }

    /**
     * Replaces the whole list and starts the given index from zero. Unlike playIndex, it has no
     * same-index shortcut.
     */
    private void playListAt(List<PlayRecord> recordList, int index) {
        if (recordList.isEmpty()) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        // Without this, startProgressTimer would return early on the next onPrepared because the
        // old timer pair still exists.
        stopProgressTimer();
        playState.setRecordList(recordList);
        playState.setPlayIndex(index);
        playState.setProgress(0);
        playState.setSequence(0);
        playState.setDuration(0);
        playState.setStatus(1);
        notifyPlayState();

        setPlayerListeners(false);
        prepare(playState.getRecordList().get(index).getUrl());
    }

    private void prepare(final String url) {
        // Disposing the earlier lookup keeps a slower result for a previous track from setting the
        // data source after a newer track was chosen.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        downloadManager.getDownloadRecord(url)
                .compose(new IoMainTransformer<DownloadRecord>())
                .subscribe(new Observer<DownloadRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(DownloadRecord status) {
                        // 已下载完成时播放本地文件
                        if (DownloadFlag.COMPLETED == status.getFlag()) {
                            // The local path joins savePath and saveName with the platform
                            // separator.
                            playbackSource = status.getSavePath() + File.separator + status.getSaveName();
                        } else {
                            playbackSource = url;
                        }
                        try {
                            mediaPlayer.setDataSource(playbackSource);
                        } catch (IOException DownloadRecord) {
                            DownloadRecord.printStackTrace();
                            playState.setStatus(5);
                            notifyPlayState();
                            return;
                        }
                        // Returns at once; the onPrepared listener from setPlayerListeners starts
                        // playback.
                        mediaPlayer.prepareAsync();
                    }

                    @Override
                    public void onError(Throwable DownloadRecord) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setPlayerListeners(final boolean continueProgress) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The player's real duration replaces the one the record carried, in both the
                // record and the state.
                playState.getRecordList().get(playState.getPlayIndex()).setDuration(player.getDuration());
                playState.setDuration(player.getDuration());
                playState.setStatus(2);
                if (continueProgress) {
                    // The saved position is applied only now, because seekTo needs a prepared
                    // player.
                    mediaPlayer.seekTo(playState.getProgress());
                }
                mediaPlayer.start();
                startProgressTimer();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                // The buffering percent, 0 to 100, is published as the sequence.
                playState.setSequence(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                seeking = false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                playNext();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                seeking = false;
                stopProgressTimer();
                playState.setStatus(5);
                notifyPlayState();
                // Returning false makes MediaPlayer also call onCompletion; playNext then returns
                // at once because the status is 5.
                return false;
            }
        });
    }

    /**
     * Only a completion while playing (status 2) advances, so completions while paused, stopped or
     * failed are ignored. Mode 3, and any mode other than 1 or 2, keeps the index, so playIndex's
     * same-index branch restarts the track. Example in mode 1 with 3 records: index 2 wraps to 0.
     */
    private void playNext() {
        if (2 != playState.getStatus()) {
            return;
        }

        int index = playState.getPlayIndex();
        switch (playMode) {
            case 1:
                if (index != playState.getRecordList().size() - 1) {
                    index = index + 1;
                } else {
                    index = 0;
                }
                break;
            case 2:
                Random random = new Random();
                index = random.nextInt(playState.getRecordList().size());
                break;
        }

        // The broadcast index is the finished track's, since the new index is only set later in
        // playIndex.
        notifyIndexChanged();

        // A one-shot stop request: stop with notification and reset the stored timed-stop task
        // instead of advancing.
        if (stopAfterTrack) {
            stopAfterTrack = false;
            stopPlayback(true);
            //重置进入默认状态
            RecordPlayTaskEntry entry = DaoManager.getInstance().getRecordPlayTaskEntryDao().queryBuilder().unique();
            if (entry == null) {
                entry = new RecordPlayTaskEntry();
                entry.setId(1L);
            }
            entry.setPlayTaskCancelMode(0);
            entry.setPlayTaskCancelTime(0L);
            DaoManager.getInstance().getRecordPlayTaskEntryDao().insertOrReplace(entry);
            return;
        }
        if (canSwitchTo(index)) {
            playIndex(index, false);
        }
    }

    /**
     * Status 3 is set even if the player is not playing; playIndex with continueProgress resumes
     * from it. The progress timer keeps running while paused.
     */
    private void pause() {
        playState.setStatus(3);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * With updateProgress false the timer is left running and no notification is sent here; the
     * timer's next tick publishes status 4 and then stops itself.
     */
    private void stopPlayback(boolean updateProgress) {
        if (updateProgress) {
            stopProgressTimer();
        }
        playState.setStatus(4);
        playState.setProgress(0);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        if (updateProgress) {
            notifyPlayState();
        }
    }

    /**
     * Called only from onDestroy; after release the player cannot be used again.
     */
    private void release() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }


    /**
     * Stores the mode in the single row, creating it with id 1 if absent, so init restores it on
     * the next start.
     */
    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        RecordPlayTaskEntry entry = DaoManager.getInstance().getRecordPlayTaskEntryDao().queryBuilder().unique();
        if (entry == null) {
            entry = new RecordPlayTaskEntry();
            entry.setId(1L);
        }
        entry.setPlayMode(playMode);
        DaoManager.getInstance().getRecordPlayTaskEntryDao().insertOrReplace(entry);
    }

    /**
     * Synchronized because the timer thread and other threads both broadcast, and
     * RemoteCallbackList does not allow one broadcast to begin while another is active.
     */
    private synchronized void notifyPlayState() {
        int threads = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < threads; i++) {
                callbacks.getBroadcastItem(i).onStateChanged(playState);
            }
        } catch (RemoteException DownloadRecord) {
            DownloadRecord.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /**
     * ANDs the answers of all listeners: true with no listeners, and only the answers gathered so
     * far if a RemoteException cuts the loop.
     */
    private synchronized boolean canSwitchTo(int index) {
        boolean isAllowedSwitch = true;
        int threads = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < threads; i++) {
                isAllowedSwitch &= callbacks.getBroadcastItem(i).onPrepareSwitch(index);
            }
        } catch (RemoteException DownloadRecord) {
            DownloadRecord.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
        return isAllowedSwitch;
    }

    private synchronized void notifyIndexChanged() {
        int threads = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < threads; i++) {
                callbacks.getBroadcastItem(i).onIndexChanged(playState.getPlayIndex());
            }
        } catch (RemoteException DownloadRecord) {
            DownloadRecord.printStackTrace();
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /**
     * A no-op while the timer is running. A cancelled Timer cannot be rescheduled, which is why
     * stopProgressTimer nulls both and a fresh Timer is built here.
     */
    private void startProgressTimer() {
        if (progressTimer != null && progressTask != null) {
            return;
        }
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (seeking || mediaPlayer == null) {
                        return;
                    }
                    int position = mediaPlayer.getCurrentPosition();
                    // Clamps the position to [0, duration] before storing it in the record and the
                    // state.
                    if (position > mediaPlayer.getDuration()) {
                        position = mediaPlayer.getDuration();
                    }
                    if (position < 0) {
                        position = 0;
                    }
                    playState.getRecordList().get(playState.getPlayIndex()).setProgress(position);
                    playState.setProgress(position);
                    if (playState.getSequence() == 0) {
                        //播放源为已存在的本地文件时，缓冲进度直接设为100
                        File file = new File(playbackSource);
                        // Only a non-empty regular file counts. When playbackSource is a url, no
                        // such file exists, so the sequence waits for buffering updates.
                        if (file.exists() && !file.isDirectory() && 0 != file.length()) {
                            playState.setSequence(100);
                            playState.getRecordList().get(playState.getPlayIndex()).setSequence(100);
                        }
                    }
                    notifyPlayState();
                    // Stopped or failed ends the timer after this final notification.
                    if (4 == playState.getStatus() ||
                            5 == playState.getStatus()) {
                        stopProgressTimer();
                    }
                }
            };
        }
        // The first tick runs at once, then one every 250 ms.
        progressTimer.schedule(progressTask, 0, 250);
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Commands carry nothing; control comes only through the binder.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending lookup is disposed before the player is released, so its onNext cannot set a
        // source on a released player.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        release();
        stopProgressTimer();
        unregisterReceiver(noisyReceiver);
        noisyReceiver = null;
        unregisterReceiver(stopReceiver);
        stopReceiver = null;
    }

}
