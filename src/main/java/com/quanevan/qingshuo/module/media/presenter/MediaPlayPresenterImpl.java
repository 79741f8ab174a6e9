/*
 * Drives a media play screen: it binds to a player service, loads a record's detail and its
 * sibling list through a per-media-type strategy, and hands that list to the remote Player to
 * start, seek or resume playback. prepare() is the entry point; on first use it binds, and the
 * connection callback then calls prepareReal(), which chains the detail request into the list
 * request and ends in prepareOverToPlay(). mDetailEntry, mRecordList and tPlayer together form the
 * ready state that checkPrepareOver() tests, and most player-facing calls do nothing until it
 * holds. A download-status stream for the current media URL keeps mDownloadEvent current so
 * download() can answer repeat requests with a toast, and wifi prompts gate both playing and
 * downloading.
 */
package com.quanevan.qingshuo.module.media.presenter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.module.media.IMediaPlayStrategy;
import com.quanevan.qingshuo.module.media.MediaPlayRadioStrategyImpl;
import app.media2.PlayListener;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import app.media2.Player;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.contract.MediaPlayContract;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIDownloadDialog;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIPlayDialog;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.utils.CollectionUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.NetworkUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;

public class MediaPlayPresenterImpl extends MediaPlayContract.Presenter {
    private static final String TAG = "MediaPlayPresenterImpl";
    /**
     * Main-thread handler for callbacks that may arrive off the UI thread; they are posted here
     * before touching mView, and detach() clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RxDownload rxDownload;
    private Disposable downloadStatusDisposable;
    /**
     * Latest event from subscribeDownloadStatus; download() reads its flag, and while it is still
     * null a download request is ignored.
     */
    private DownloadEvent mDownloadEvent;

    /**
     * Strategies keyed by media type; SparseArrayCompat.get returns null for a missing key, so
     * only the types put in the constructor yield a strategy.
     */
    private final SparseArrayCompat<IMediaPlayStrategy> mediaPlayStrategyMap = new SparseArrayCompat<>(2);

    /**
     * Remote Player proxy, set when the service connects; prepare() checks it for null to choose
     * between binding and preparing at once.
     */
    private Player tPlayer;
    private int mCurrentMediaType;
    private int mCurrentRecordId;
    private volatile boolean mCurrentRecordChangeLock;//当前 记录Id 的过渡/切换 期间锁
    /**
     * Start position from prepare(); prepareOverToPlay seeks to it when it is 0 or more, while the
     * play() flag is set for any non-zero value, so -5 skips the seek yet still sets the flag.
     */
    private int mPosition;

    private boolean mSingleParent;//标记,自动填充parentId
    private MediaPlayRecordDetailEntry mDetailEntry;
    /**
     * Records around the current one, either rebuilt from the player's queue or fetched by the
     * record's parentId; its order becomes the play queue order.
     */
    private List<MediaExtraJsonBean> mRecordList;

    public MediaPlayPresenterImpl() {
        // Key 1 maps to the radio strategy; every request looks its strategy up by
        // mCurrentMediaType or the given type.
        mediaPlayStrategyMap.put(1, new MediaPlayRadioStrategyImpl());
    }

    /**
     * Guards Context.unbindService, which throws IllegalArgumentException for a connection that is
     * not registered.
     */
    private boolean bound;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registering the listener before prepareReal() means updates sent during preparation
            // reach onStatusChanged, which drops them until the ready state holds.
            tPlayer = Player.Stub.asInterface(service);
            try {
                tPlayer.registerCallback(playListener);
                prepareReal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service connection is lost; the listener registered in
            // onServiceConnected is removed from the proxy here.
            if (tPlayer != null && playListener != null) {
                try {
                    tPlayer.unregisterCallback(playListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void bindService() {
        // Explicit intent for the player service; mView must be attached because its Context is
        // used for start and bind.
        Intent intent = new Intent(mView.getContext(), TPLayerService.class);
        mView.getContext().startService(intent);// 不启动service仅仅bind的话，当unBind后，后台的service就运行不了
        // BIND_AUTO_CREATE creates the service if needed; onServiceConnected then runs later on
        // the main thread and continues with prepareReal().
        mView.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    private void unbindService() {
        // Unregistering happens only after the service has connected and set tPlayer. Unbinding
        // happens whenever a bind was made.
        if (tPlayer != null && playListener != null) {
            try {
                tPlayer.unregisterCallback(playListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (bound) {
            bound = false;
            mView.getContext().unbindService(connection);
        }
    }

    /**
     * Cross-process listener registered with the player; its methods run on a binder thread, so
     * view work is posted to mHandler.
     */
    private PlayListener.Stub playListener = new PlayListener.Stub() {

        // One Gson reused to decode the extra JSON of every status update.
        private Gson gson = new Gson();

        @Override
        public void onStatusChanged(PlayStatus playStatus) throws RemoteException {
            // Updates are ignored until preparation has filled detail and list, and whenever the
            // player reports no current record.
            if (!checkPrepareOver() || playStatus.getCurrentRecord() == null) return;

            final MediaExtraJsonBean extraBean = gson.fromJson(playStatus.getCurrentRecord().getExtra(), MediaExtraJsonBean.class);
            if (extraBean == null) return;
            // While a prepare, switch or detail load is in flight the lock keeps the player's old
            // record id from overwriting the one just requested; otherwise the id follows whatever
            // record the player moved to, such as the next one in the queue.
            if (!mCurrentRecordChangeLock) mCurrentRecordId = (int) extraBean.getId();
            // The view may be detached by the time this runs, hence the null check inside.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mView == null) return;
                    mView.onPlayStatusChange(extraBean, playStatus);
                }
            });
        }

        // Queue-position events are received but not used.
        @Override
        public void onPlayEvent(int lastRecordIndex, boolean hasNext) throws RemoteException {
        }
    };

    @Override
    public void detach() {
        // Dropping queued runnables first stops posted status updates from reaching a detached
        // view; unbinding comes before super.detach() because it still needs mView for its
        // Context.
        mHandler.removeCallbacksAndMessages(null);
        unbindService();
        connection = null;
        super.detach();
    }

    @Override
    public void prepare(int mediaType, int recordId, int position, boolean singleParent) {
        // The lock is set before the fields change so onStatusChanged cannot overwrite
        // mCurrentRecordId during preparation; it is released in the subscriber's onError or
        // onComplete.
        mCurrentRecordChangeLock = true;
        rxDownload = DownloadManager.getMediaInstance();
        mCurrentMediaType = mediaType;
        mCurrentRecordId = recordId;
        mPosition = position;
        mSingleParent = singleParent;
        // The first call binds and prepares later from onServiceConnected; once connected, each
        // new prepare runs immediately.
        if (tPlayer == null) {
            bindService();
        } else {
            prepareReal();
        }
    }

    /**
     * Compares the player's current record with the requested one, stops the player when a
     * different record is loaded, then loads detail and list and continues in prepareOverToPlay.
     */
    private void prepareReal() {
        // -1 marks that the player holds no record, so an idle player is never stopped; mediaType
        // defaults to 1.
        int recordId = -1;
        int mediaType = 1;
        Gson gson = new Gson();
        try {
            // A RemoteException here leaves recordId at -1, so the stop below is skipped.
            PlayRecord playRecord = tPlayer.getStatus().getCurrentRecord();
            if (playRecord != null && !EmptyUtils.isEmpty(playRecord.getExtra())) {
                MediaExtraJsonBean jsonBean = gson.fromJson(playRecord.getExtra(), MediaExtraJsonBean.class);
                recordId = (int) jsonBean.getId();
                mediaType = jsonBean.getMediaType();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Example: player on record 7 of type 1; prepare(1, 9, ...) stops it, while prepare(1, 7,
        // ...) leaves it running so prepareOverToPlay can seek or resume instead of restarting.
        if (recordId != -1 && (recordId != mCurrentRecordId || mediaType != mCurrentMediaType)) {
            try {
                tPlayer.stop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Clearing these makes checkPrepareOver() false until onNext refills them, so status
        // callbacks and player calls wait for the new data.
        mDetailEntry = null;
        mRecordList = null;
        // Detail first, then the list: flatMap waits for the detail because the list request needs
        // its parentId.
        getMediaPlayStrategy(mCurrentMediaType).generateRecordDetail(mCurrentRecordId)
                .flatMap(new Function<MediaPlayRecordDetailEntry, ObservableSource<List<MediaExtraJsonBean>>>() {
                    @Override
                    public ObservableSource<List<MediaExtraJsonBean>> apply(MediaPlayRecordDetailEntry entry) throws Exception {
                        mDetailEntry = entry;
                        List<PlayRecord> playRecordList = tPlayer.getStatus().getRecordList();
                        // reuse the player's current list unless a single parent was requested
                        if (!mSingleParent && !EmptyUtils.isEmpty(playRecordList)) {
                            List<MediaExtraJsonBean> jsonBeans = new ArrayList<>();
                            Gson gson = new Gson();
                            for (PlayRecord record : playRecordList) {
                                // A record whose extra is empty or fails to parse is skipped, so
                                // the rebuilt list can be shorter than the player's queue.
                                if (EmptyUtils.isEmpty(record.getExtra())) continue;
                                try {
                                    jsonBeans.add(gson.fromJson(record.getExtra(), MediaExtraJsonBean.class));
                                } catch (Exception ignore) {
                                }
                            }
                            return Observable.just(jsonBeans);
                        }
                        // Otherwise the strategy fetches the siblings by the detail's parentId.
                        return getMediaPlayStrategy(mCurrentMediaType).generateRecordList((int) entry.getParentId());
                    }
                })
                .compose(new AsyncCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MediaExtraJsonBean> jsonBeans) {
                        // Assigning the list completes the ready state; the view is told before
                        // playback starts, and the download status stream moves to the new
                        // detail's URL.
                        mRecordList = jsonBeans;
                        mView.onPrepareOver(mDetailEntry, mRecordList);
                        subscribeDownloadStatus(mDetailEntry.getMediaUrl());
                        prepareOverToPlay(mRecordList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the lock is released and partial state cleared so
                        // checkPrepareOver() stays false.
                        mCurrentRecordChangeLock = false;
                        mDetailEntry = null;
                        mRecordList = null;
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(Utils.getApp().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        // The normal unlock point; it follows onNext, so prepareOverToPlay has
                        // already run with the lock still held.
                        mCurrentRecordChangeLock = false;
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Either seeks or resumes the record the player already holds, or builds a new queue from
     * jsonBeanList and plays it from the current record; off wifi with the prompt flag on, a
     * confirmation dialog calls resume().
     */
    private void prepareOverToPlay(List<MediaExtraJsonBean> jsonBeanList) {
        // Allowed on wifi, or on any network once the no-wifi prompt is off; mobile data with the
        // flag still true gives false.
        boolean canPlay = NetworkUtils.isWifiConnected() || !App.NO_WIFI_PLAY_TIP;
        Gson gson = new Gson();
        try {
            PlayRecord currentRecord = tPlayer.getStatus().getCurrentRecord();
            if (currentRecord != null && !EmptyUtils.isEmpty(currentRecord.getExtra())) {
                MediaExtraJsonBean recordBean = gson.fromJson(currentRecord.getExtra(), MediaExtraJsonBean.class);
                // Same type and id: keep the player's queue and position instead of rebuilding.
                if (recordBean.getMediaType() == mCurrentMediaType && recordBean.getId() == mCurrentRecordId) {
                    if (mPosition >= 0) tPlayer.seekTo(mPosition);
                    // States 4 and 5 lead to resume, directly or after the dialog; state 3 only
                    // refreshes the view with the current status; any other state is left alone.
                    if (tPlayer.getStatus().getState() == 4
                            || tPlayer.getStatus().getState() == 5) {
                        if (canPlay) {
                            tPlayer.resume();
                        } else {
                            NoWIFIPlayDialog dialog = new NoWIFIPlayDialog(mView.getContext());
                            dialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                                @Override
                                public void onPlayConfirm() {
                                    App.NO_WIFI_PLAY_TIP = false;
                                    try {
                                        tPlayer.resume();
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    } else if (tPlayer.getStatus().getState() == 3) {
                        mView.onPlayStatusChange(recordBean, tPlayer.getStatus());
                    }
                    // Returning skips the queue rebuild below; any exception while reading the
                    // status also returns, so play() is not called.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            List<PlayRecord> playRecordList = new ArrayList<>(jsonBeanList.size());
            PlayRecord tempRecord;
            // Stays at the first record when the requested id is not in the list.
            int startIndex = 0;
            for (int i = 0; i < jsonBeanList.size(); i++) {
                tempRecord = PlayRecord.create(jsonBeanList.get(i).getMediaUrl(), gson.toJson(jsonBeanList.get(i)));
                // Example: list ids [3, 7, 9], mCurrentRecordId 7 and mPosition 1200 give
                // startIndex 1, with that record's position set to 1200.
                if (jsonBeanList.get(i).getId() == mCurrentRecordId) {
                    startIndex = i;
                    if (mPosition >= 0) tempRecord.setPosition(mPosition);
                }
                playRecordList.add(tempRecord);
            }
            // canPlay goes in as the last argument and the dialog below calls resume() on confirm;
            // the fourth argument is true for any non-zero mPosition.
            tPlayer.play(playRecordList, false, startIndex, Math.abs(mPosition) > 0, canPlay);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Confirming turns the static prompt flag off for the rest of the process, so later plays
        // skip the dialog, and resumes the player.
        if (!canPlay) {
            NoWIFIPlayDialog dialog = new NoWIFIPlayDialog(mView.getContext());
            dialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                @Override
                public void onPlayConfirm() {
                    App.NO_WIFI_PLAY_TIP = false;
                    try {
                        tPlayer.resume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * Unlike prepare(), always stops the player, starts from position 0 and fetches the list by
     * parentId instead of reusing the player's queue; tPlayer is used directly, so the service
     * must already be connected.
     */
    @Override
    public void switchRecord(int mediaType, int recordId) {
        mView.showLoadingDialog(null);
        mCurrentRecordChangeLock = true;
        try {
            // The player is stopped before any request, even when the same record is chosen again.
            tPlayer.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mCurrentMediaType = mediaType;
        mCurrentRecordId = recordId;
        // Zero passes the seek check in prepareOverToPlay, so playback starts from the beginning.
        mPosition = 0;
        mSingleParent = true;
        mDetailEntry = null;
        mRecordList = null;
        getMediaPlayStrategy(mCurrentMediaType).generateRecordDetail(mCurrentRecordId)
                .flatMap(new Function<MediaPlayRecordDetailEntry, ObservableSource<List<MediaExtraJsonBean>>>() {
                    @Override
                    public ObservableSource<List<MediaExtraJsonBean>> apply(MediaPlayRecordDetailEntry entry) throws Exception {
                        mDetailEntry = entry;
                        return getMediaPlayStrategy(mCurrentMediaType).generateRecordList((int) entry.getParentId());
                    }
                })
                .compose(new AsyncCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaExtraJsonBean> jsonBeans) {
                        mRecordList = jsonBeans;
                        // onSwitchRecord instead of onPrepareOver tells the view the record
                        // changed; the rest mirrors prepareReal.
                        mView.onSwitchRecord(mDetailEntry, mRecordList);
                        subscribeDownloadStatus(mDetailEntry.getMediaUrl());
                        prepareOverToPlay(mRecordList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCurrentRecordChangeLock = false;
                        mDetailEntry = null;
                        mRecordList = null;
                        mView.dismissLoadingDialog();
                        mView.showErrorToast(Utils.getApp().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        mCurrentRecordChangeLock = false;
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void loadRecordDetail(final int mediaType, final int recordId) {
        mDetailEntry = null;
        mCurrentRecordChangeLock = true;
        mCurrentRecordId = recordId;
        mCurrentMediaType = mediaType;
        mDetailEntry = null;
        // The lock is held only for this request; once it ends, onStatusChanged can set
        // mCurrentRecordId from the player again.
        getMediaPlayStrategy(mCurrentMediaType).generateRecordDetail(mCurrentRecordId)
                .compose(new AsyncCall<>())
                .compose(this.bindOnDestroy())
                .subscribe(new Observer<MediaPlayRecordDetailEntry>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaPlayRecordDetailEntry entry) {
                        // Because mRecordList is not cleared here, checkPrepareOver() becomes true
                        // again when a list is still held from before.
                        mDetailEntry = entry;
                        subscribeDownloadStatus(mDetailEntry.getMediaUrl());
                        mView.onLoadRecordDetail(entry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCurrentRecordChangeLock = false;
                        mView.showErrorToast(Utils.getApp().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        mCurrentRecordChangeLock = false;
                    }
                });
    }

    @Override
    public void switchLike(final int mediaType, final int recordId, final boolean isLike) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(mView.getContext());
            return;
        }
        // A toggle for a record whose request is still running is dropped with no view change.
        if (HttpCheckPoint.getInstance().isMediaPlayLikeBlock(mediaType, recordId)) return;
        mView.onLikeSwitch(mediaType, recordId, isLike);
        HttpCheckPoint.getInstance().blockMediaPlayLike(mediaType, recordId);
        getMediaPlayStrategy(mediaType).generateSwitchLike(recordId, isLike)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onFinish() {
                        // Releases the block set above so the next toggle for this record is
                        // accepted.
                        HttpCheckPoint.getInstance().unblockMediaPlayLike(mediaType, recordId);
                    }

                    @Override
                    public void onSuccess(Object response, String message) {
                        // Only the cached detail of the record still current is updated; if the
                        // user has moved on, the response is not stored.
                        if (mCurrentRecordId == recordId && mDetailEntry != null)
                            mDetailEntry.setLike(isLike);
                    }
                });
    }

    @Override
    public void download(final int mediaType, final int recordId) {
        if (!App.isLoggedIn()) {
            LoginActivity.requireSelf(mView.getContext());
            return;
        }
        if (!checkPrepareOver() || mDownloadEvent == null) return;
        if (recordId == mCurrentRecordId) {
            // Flags 9991, 9992 and 9995 each end with a toast instead of a new download; other
            // flags fall through to start one.
            switch (mDownloadEvent.getFlag()) {
                case 9991:
                case 9992:
                    mView.showToast("已在下载队列中");
                    return;
                case 9995:
                    mView.showToast("已经下载好了");
                    return;
            }
        }
        checkNetDownload(mView.getContext(), new Callback<Void>() {
            @Override
            public void call(Void arg) {
                mView.showToast("已在后台开始下载~");
                startDownload(mediaType, recordId);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void subscribeDownloadStatus(String url) {
        if (downloadStatusDisposable != null && !downloadStatusDisposable.isDisposed()) {
            downloadStatusDisposable.dispose();
        }
        rxDownload.receiveDownloadStatus(url)
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(this.<DownloadEvent>bindOnDestroy())
                .compose(new AsyncCall<DownloadEvent>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposable is captured here because the subscribe result is
                        // discarded; the next call uses it to dispose this stream.
                        downloadStatusDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent downloadEvent) throws Exception {
                        // Stored even when the view is gone, so download() still sees the newest
                        // flag.
                        mDownloadEvent = downloadEvent;
                        if (mView == null) return;
                        // Flag 9995 maps to success, 9991 to 9993 to started, and every other flag
                        // to none.
                        switch (downloadEvent.getFlag()) {
                            case 9995:
                                mView.onDownloadSuccess();
                                break;

                            case 9991:
                            case 9992:
                            case 9993:
                                mView.onDownloadStart();
                                break;

                            default:
                                mView.onDownloadNone();
                                break;
                        }
                    }
                });
    }

    @Override
    public void setPlayMode(int mode) {
        // Ignored until ready, so a mode chosen before preparation finishes is not applied.
        if (checkPrepareOver()) {
            try {
                tPlayer.setMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public Player getPlayer() {
        // Callers get null until the ready state holds, even when the service is already
        // connected.
        return checkPrepareOver() ? tPlayer : null;
    }

    public boolean checkPrepareOver() {
        // Ready means a detail entry, a non-empty record list and a connected player; prepareReal
        // and switchRecord clear the first two at the start, so this is false during each
        // preparation.
        return (mDetailEntry != null && !EmptyUtils.isEmpty(mRecordList) && tPlayer != null);
    }

    public void checkNetPlay(Context context, final Callback<Void> callback) {
        // The callback runs at once on wifi or when the prompt flag is off; otherwise only after
        // the user confirms, and confirming turns the flag off for later calls.
        if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_PLAY_TIP) {
            NoWIFIPlayDialog dialog = new NoWIFIPlayDialog(context);
            dialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                @Override
                public void onPlayConfirm() {
                    App.NO_WIFI_PLAY_TIP = false;
                    callback.call(null);
                }
            });
            dialog.show();
        } else {
            callback.call(null);
        }
    }

    public void checkNetDownload(Context context, final Callback<Void> callback) {
        // Same pattern as checkNetPlay but with its own prompt flag, so allowing playback off wifi
        // does not allow downloads.
        if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_DOWNLOAD_TIP) {
            NoWIFIDownloadDialog dialog = new NoWIFIDownloadDialog(context);
            dialog.setListener(new NoWIFIDownloadDialog.DownloadListener() {
                @Override
                public void onDownloadConfirm() {
                    App.NO_WIFI_DOWNLOAD_TIP = false;
                    callback.call(null);
                }
            });
            dialog.show();
        } else {
            callback.call(null);
        }
    }

    private void startDownload(final int mediaType, final int recordId) {
        // Looks the record up by type and id in the current list; a record missing from it, such
        // as one loaded only through loadRecordDetail, is not downloaded.
        int index = CollectionUtils.searchFirstIndex(mRecordList, new CollectionUtils.Predicate<MediaExtraJsonBean>() {
            @Override
            public boolean process(MediaExtraJsonBean data) {
                return data.getMediaType() == mediaType && data.getId() == recordId;
            }
        });
        if (index == -1) return;

        Gson gson = new Gson();
        MediaExtraJsonBean bean = mRecordList.get(index);

        // The whole bean is serialised as JSON into the download entry's extra2.
        DownloadBean downloadBean = new DownloadBean.Builder(bean.getMediaUrl()).setSavePath(null)
                .setSaveName(null).setExtra2(gson.toJson(bean)).build();

        // Only errors are handled: they are posted to the main thread and reset the view's
        // download state, while onDownloadStart below is called right away without waiting for the
        // service.
        rxDownload.serviceDownload(downloadBean).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView == null) return;
                        mView.onDownloadNone();
                        mView.showErrorToast(Utils.getApp().getString(R.string.http_failure));
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });

        mView.onDownloadStart();
    }

    /**
     * Holds the last requested id or, outside the lock, the id the player last reported.
     */
    public int getCurrentRecordId() {
        return mCurrentRecordId;
    }

    public int getCurrentMediaType() {
        return mCurrentMediaType;
    }

    public MediaPlayRecordDetailEntry getDetailEntry() {
        return mDetailEntry;
    }

    /**
     * Returns null for any media type not put in the constructor.
     */
    private IMediaPlayStrategy getMediaPlayStrategy(int mediaType) {
        return mediaPlayStrategyMap.get(mediaType);
    }
}
