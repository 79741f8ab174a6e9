/*
 * Runs the play screen for one album. It binds RadioAlbumRecordService when the view attaches,
 * fetches the album's record list and the current record's detail, and hands the list to the
 * player. Both the service connection and the list request call startPlayList, and it returns
 * until both are present, so whichever arrives second starts playback. Player callbacks are posted
 * to the main thread, and an index change that lands on another record reloads the detail. Play
 * mode and the sleep timer are saved in one RecordPlayTaskEntry row, and detach undoes attach by
 * unregistering the listener and unbinding.
 */
package com.quanevan.qingshuo.ui.radio.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.event.RecordPlayEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.module.bean.AlbumRecordDetailBean;
import com.quanevan.qingshuo.module.entry.RecordPlayTaskEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.radio.aidl.PlayRecord;
import com.quanevan.qingshuo.ui.radio.aidl.PlayState;
import com.quanevan.qingshuo.ui.radio.aidl.PlayStateListener;
import com.quanevan.qingshuo.ui.radio.aidl.RadioPlayer;
import com.quanevan.qingshuo.ui.radio.contract.RecordDetailContract.RecordDetailView;
import com.quanevan.qingshuo.ui.radio.service.DownloadStatusUploadService;
import com.quanevan.qingshuo.ui.radio.service.RadioAlbumRecordService;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallback;
import io.reactivex.functions.Consumer;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Plays the records of one album through RadioAlbumRecordService and keeps the screen in step:
 * record detail, play state, sleep timer (RecordPlayTaskEntry), like and download state.
 */
public class RecordPlayDetailPresenter extends BasePresenter<RecordDetailView> {

    /**
     * Minutes of the timer options 2 to 5 (0 off, 1 stop after the current record).
     */
    private static final int[] TIMER_MINUTES = {0, 0, 10, 20, 30, 60};

    /**
     * Used to move player callbacks onto the main thread before they touch the view or the
     * presenter's fields.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Player interface obtained from the binder. It is null until onServiceConnected and again
     * after a disconnect, which is why each call on it is preceded by a null check.
     */
    private RadioPlayer playService;
    private AlbumRecordDetailBean recordDetail;
    /**
     * Starts as an empty list rather than null, so startPlayList and onIndexChanged can call
     * isEmpty and size before the list arrives.
     */
    private List<AlbumRecordBean> recordList = new ArrayList<>();
    /**
     * Id of the record whose detail is shown. The record_play event sets it, and the player
     * changes it when playback moves to a different record.
     */
    private int recordId;
    private int albumId;
    /**
     * Index into recordList that play and togglePlay start from. It is set from recordId when the
     * list loads and updated by onIndexChanged.
     */
    private int currentPosition;

    private final PlayStateListener stateListener = new PlayStateListener.Stub() {
        @Override
        public void onStateChanged(PlayState state) {
            mainHandler.post(() -> {
                if (view != null) view.updatePlayState(state);
            });
        }

        @Override
        public boolean onPrepareSwitch(int index) {
            // Returns true for every index, so the player is never stopped from switching records.
            return true;
        }

        @Override
        public void onIndexChanged(int index) {
            mainHandler.post(() -> {
                // Stored before the guard, so the position is kept even when the view is gone or
                // the index is out of range.
                currentPosition = index;
                if (view == null || index < 0 || index >= recordList.size()) return;
                // The detail is reloaded only when playback reaches a different record. For
                // example, with ids [7, 9] and recordId 7, index 1 sets recordId to 9 and fetches
                // its detail, while index 0 only selects the row.
                if (recordList.get(index).getId() != recordId) {
                    recordId = recordList.get(index).getId();
                    loadDetail();
                }
                view.selectPlayRecord(index);
            });
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            playService = RadioPlayer.PlayerStub.asInterface(binder);
            try {
                // Registered before the list is started, so the first state and index reports
                // reach the screen.
                playService.registerCallback(stateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // If the record list has already arrived, playback starts here; otherwise the list's
            // success callback starts it.
            startPlayList();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playService = null;
        }
    };

    @Override
    public void attach(RecordDetailView v) {
        super.attach(v);
        // BIND_AUTO_CREATE creates the service if needed; the connection callback arrives later,
        // after the view is attached.
        context.bindService(new Intent(context, RadioAlbumRecordService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void detach() {
        // playService is null if the service never connected or has disconnected, and in that case
        // there is nothing to unregister.
        if (playService != null) {
            try {
                playService.unregisterCallback(stateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        context.unbindService(connection);
        super.detach();
    }

    public void handleEvent(Event<?> event) {
        switch (event.getTag()) {
            // Only the "record_play" tag is handled; events with any other tag are ignored.
            case "record_play":
                RecordPlayEvent playEvent = (RecordPlayEvent) event.getData();
                albumId = playEvent.getAlbumId();
                recordId = playEvent.getRecordId();
                loadData();
                break;
        }
    }

    public void loadData() {
        // The detail request is started alongside the list request, and neither waits for the
        // other.
        loadDetail();
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("programId", albumId);
        // Only page 1 is requested, so recordList and the play queue hold just the first page of
        // records.
        params.put("pageNumber", 1);
        ApiManager.getMainService().listAlbumRecords(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordBean> data, String msg) {
                        // A null response becomes an empty list, which makes startPlayList return
                        // without playing.
                        recordList = data == null ? new ArrayList<>() : data;
                        currentPosition = 0;
                        // The position defaults to 0 when recordId is not in the list. For
                        // example, ids [3, 5, 8] with recordId 8 give position 2.
                        for (int i = 0; i < recordList.size(); i++) {
                            if (recordList.get(i).getId() == recordId) currentPosition = i;
                        }
                        startPlayList();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        // The token is optional here, so the detail can load without login.
        if (App.token != null) params.put("token", App.token);
        params.put("radioId", recordId);
        ApiManager.getMainService().getRecordDetail(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<AlbumRecordDetailBean>(view) {
                    @Override
                    public void onSuccess(AlbumRecordDetailBean data, String msg) {
                        recordDetail = data;
                        view.showRecordDetail(data);
                        // The download state is looked up by the detail's url and is refreshed
                        // each time a detail loads.
                        checkDownload(data.getUrl());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void checkDownload(String url) {
        DownloadManager.getMediaInstance().getDownloadRecord(url)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<DownloadRecord>() {
                    @Override
                    public void accept(DownloadRecord record) {
                        // 9995 finished, 9990 none, 9994/9996/9999 paused, failed or deleted
                        switch (record.getFlag()) {
                            case DownloadFlag.COMPLETED:
                                view.showDownloaded();
                                break;
                            case DownloadFlag.NORMAL:
                            case DownloadFlag.CANCELED:
                            case DownloadFlag.FAILED:
                            case DownloadFlag.DELETED:
                                view.showNotDownloaded();
                                break;
                            default:
                                view.showDownloading();
                                break;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Hands the album's records to the service once both the list and the service are there.
     */
    private void startPlayList() {
        // Needs both the bound service and a non-empty list. Its two callers, the connection and
        // the list response, may finish in either order.
        if (playService == null || recordList.isEmpty()) return;
        Gson gson = new Gson();
        List<PlayRecord> records = new ArrayList<>();
        for (AlbumRecordBean bean : recordList) {
            PlayRecord record = new PlayRecord();
            record.setUrl(bean.getUrl());
            // The cast applies before the multiplication, so a time length of 95 becomes a
            // duration of 95000.
            record.setDuration((int) bean.getTimeLength() * 1000);
            record.setExtra(gson.toJson(MediaExtraJsonBean.transform(bean)));
            records.add(record);
        }
        try {
            // Playback starts at the record the event asked for, as found in the list.
            playService.playListAt(records, currentPosition);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public RadioPlayer getPlayService() {
        return playService;
    }

    public AlbumRecordDetailBean getRecordDetail() {
        return recordDetail;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getAlbumId() {
        return albumId;
    }

    /**
     * -1 while no detail is loaded.
     */
    public int getAnchorId() {
        return recordDetail == null ? -1 : recordDetail.getAnchorId();
    }

    public List<AlbumRecordBean> getRecordList() {
        return recordList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void togglePlay() {
        if (playService == null) return;
        try {
            // Status 2 pauses playback; any other status plays from currentPosition with
            // continueProgress set.
            if (playService.getPlayState().getStatus() == 2) {
                playService.pause();
            } else {
                playService.play(currentPosition, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playPrevious() {
        if (playService == null) return;
        try {
            playService.playPrevious();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playNext() {
        if (playService == null) return;
        try {
            playService.playNextTrack();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void selectRecord(int position) {
        // Starts the chosen record without continueProgress.
        play(position, false, false);
    }

    /**
     * restart is unused by the service: a record starts from its stored progress when
     * continueProgress is set.
     */
    public void play(int position, boolean continueProgress, boolean restart) {
        if (playService == null) return;
        try {
            playService.play(position, continueProgress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlayMode(int mode) {
        // The mode is saved before the service check, so it is stored even when no player is
        // bound.
        RecordPlayTaskEntry entry = taskEntry();
        entry.setPlayMode(mode);
        // The entry always carries id 1, so insertOrReplace keeps a single settings row.
        DaoManager.getInstance().getRecordPlayTaskEntryDao().insertOrReplace(entry);
        if (playService == null) return;
        try {
            playService.setPlayMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getTimerIndex() {
        // Read from the saved row, so after the screen is recreated it returns the choice made by
        // the last startTimer.
        return taskEntry().getPlayTaskCancelMode();
    }

    public long getTimerEndTime() {
        return taskEntry().getPlayTaskCancelTime();
    }

    /**
     * 0 cancels, 1 stops after the current record, 2 to 5 stop after 10, 20, 30 or 60 minutes
     * (a "PLAY_STOP_ACTION" alarm, which the service receives).
     */
    public void startTimer(int index) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("PLAY_STOP_ACTION"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The intent has the same action and request code every time, so this drops any alarm set
        // by an earlier call and only the latest choice stays active.
        alarmManager.cancel(pendingIntent);
        long endTime = 0L;
        if (index > 1) {
            // For example, index 3 selects 20 minutes, so endTime is now plus 1,200,000 ms.
            // Indices 0 and 1 set no alarm and leave endTime at 0.
            endTime = System.currentTimeMillis() + TIMER_MINUTES[index] * 60_000L;
            alarmManager.set(AlarmManager.RTC_WAKEUP, endTime, pendingIntent);
        }
        if (playService != null) {
            try {
                // Only index 1 turns on stop-after-track; every other index turns it off.
                playService.setStopAfterTrack(index == 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        RecordPlayTaskEntry entry = taskEntry();
        entry.setPlayTaskCancelMode(index);
        // An end time of 0 is saved for the options that set no alarm.
        entry.setPlayTaskCancelTime(endTime);
        DaoManager.getInstance().getRecordPlayTaskEntryDao().insertOrReplace(entry);
        view.onTimerStateChanged(index, endTime);
    }

    public void toggleLike() {
        if (recordDetail == null) return;
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelfByView(view);
            return;
        }
        // Captured so the response updates the record the request was made for, even if
        // recordDetail is replaced in the meantime.
        final AlbumRecordDetailBean detail = recordDetail;
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("radioId", detail.getId());
        ApiManager.getMainService().likeRadio(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Flips the state held before the request. For example, hasPraised 0 with
                        // 12 likes becomes 1 with 13, and the reverse subtracts one.
                        boolean like = detail.getHasPraised() != 1;
                        detail.setHasPraised(like ? 1 : 0);
                        detail.setPraiseCount(detail.getPraiseCount() + (like ? 1 : -1));
                        view.onLikeChanged(detail.getId(), like, detail.getPraiseCount());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void download() {
        if (recordDetail == null) return;
        AlbumRecordDetailBean detail = recordDetail;
        // The status upload service is started for the same url and id before the download itself
        // is queued.
        DownloadStatusUploadService.start(context, detail.getUrl(), detail.getId());
        DownloadManager.getMediaInstance()
                .serviceDownload(new DownloadBean.Builder(detail.getUrl())
                        .setSaveName(null)
                        .setSavePath(null)
                        .build())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(o -> view.showDownloading(), Throwable::printStackTrace);
    }

    private RecordPlayTaskEntry taskEntry() {
        // If no row exists yet, a default with id 1 and play mode 1 is returned; it is only saved
        // when setPlayMode or startTimer saves it.
        RecordPlayTaskEntry entry = DaoManager.getInstance().getRecordPlayTaskEntryDao().queryBuilder().unique();
        if (entry == null) {
            entry = new RecordPlayTaskEntry();
            entry.setId(1L);
            entry.setPlayMode(1);
        }
        return entry;
    }
}
