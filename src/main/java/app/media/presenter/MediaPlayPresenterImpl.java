/*
 * Drives the media player screen. It binds to the play service, fetches a media detail and its
 * play list from the repository chosen by media type, hands the list to the service as
 * PlayRecords, and reflects download state in the view. playItem is the usual entry: when the
 * service is not yet connected it binds first, and onServiceConnected then calls loadPlayRecords,
 * which fetches the detail and then the list and ends in startPlayList. updateProgress runs the
 * same chain after stopping the service, while setPlayMode loads only the detail. PlayCallback
 * receives status pushes from the service, may overwrite mediaId, and posts StatusUpdateTask to
 * mainHandler, so mediaId, mediaDetail, playList, loading and resultEvent are state shared by
 * these flows.
 */
package app.media.presenter;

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

import com.quanevan.qingshuo.widget.download.DownloadManager;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.aidl.PlayRecord;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIDownloadDialog;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIPlayDialog;
import com.quanevan.qingshuo.module.media.play.TPLayerService;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import app.media.ColumnRepository;
import app.media.MediaApi;
import app.media.MediaRepository;
import app.media2.Player;
import app.media2.PlayListener;
import app.message.FlagCache;
import app.network.HttpCallback;
import app.network.transform.IoMainTransformer;
import app.ui.ResultCallback;
import app.util.AppContextHolder;
import app.util.CollectionUtils;
import app.util.EmptyUtils;
import app.util.NetworkUtils;

import contract.PlayerContract;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.MediaDetailEntry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import zlc.season.rxdownload2.RxDownload;

import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadEvent;
import androidx.collection.SparseArrayCompat;

/**
 * desc      : 播放控制Presenter实现类
 */
public class MediaPlayPresenterImpl extends PlayerContract.Presenter {
    public static final String TAG = "MediaPlayPresenterImpl";
    /**
     * Main-thread handler that carries service status updates and download errors onto the UI
     * thread; detach removes all of its pending posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 按媒体类型缓存的数据源
     */
    public final SparseArrayCompat<MediaApi> presenterCache = new SparseArrayCompat<>(2);

    /**
     * 正在加载课程信息
     */
    public volatile boolean loading;

    /**
     * 播放列表
     */
    public List<MediaExtraJsonBean> playList;

    /**
     * 下载服务
     */
    public RxDownload downloadService;

    /**
     * 当前媒体的下载状态
     */
    public DownloadEvent resultEvent;

    /**
     * 播放服务
     */
    public Player mediaService;

    /**
     * True while serviceConnection is bound to the play service.
     */
    private boolean serviceBound;
    /**
     * Subscription to the current download-status stream. queryDownloadState disposes it before
     * subscribing again, so only one stream writes resultEvent at a time.
     */
    public Disposable disposable;

    /// ---------------------- params ----------------------

    /**
     * 播放位置
     */
    public int playPosition;

    /**
     * 外部指定的要播放的类型
     */
    public int mediaType;

    /**
     * 当前正在播放或外部指定的要播放的Id
     */
    public int mediaId;

    /**
     * 详情
     */
    public MediaDetailEntry mediaDetail;
    /**
     * When false, loadPlayRecords rebuilds the list from the records the service already holds
     * instead of fetching it; updateProgress forces it to true.
     */
    public boolean autoPlay;

    public MediaPlayPresenterImpl() {
        // Registers the repositories under media type 0 (audio-column lessons) and 1 (radio).
        this.presenterCache.put(0, new ColumnRepository());
        this.presenterCache.put(1, new MediaRepository());
    }

    /**
     * On connect the binder is wrapped as Player, serviceCallback is registered, and
     * loadPlayRecords starts the load that playItem deferred while binding.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mediaService = Player.Stub.asInterface(service);
            try {
                mediaService.registerCallback(serviceCallback);
                // Runs only if registerCallback did not throw, since a RemoteException skips to
                // the catch.
                loadPlayRecords();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the callback is unregistered here; the mediaService field keeps its value after
            // the disconnect.
            if (mediaService != null && serviceCallback != null) {
                try {
                    mediaService.unregisterCallback(serviceCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Status listener handed to the service; it holds this presenter and writes its mediaId.
     */
    public PlayListener.Stub serviceCallback = new PlayCallback(this);

    /**
     * startService keeps the service running beyond this binding, and bindService with
     * BIND_AUTO_CREATE leads to onServiceConnected. serviceBound records that a bind was
     * requested, so unbindPlayService unbinds only after one.
     */
    public final void bindPlayService() {
        Intent intent = new Intent(mView.getContext(), TPLayerService.class);
        mView.getContext().startService(intent);
        mView.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * Runs callback at once on Wi-Fi or when App.NO_WIFI_DOWNLOAD_TIP is off. Otherwise it shows
     * the download dialog, and callback runs only from onDownloadConfirm, which also clears the
     * flag so later calls skip the dialog.
     */
    public void checkWifiForDownload(Context context, ResultCallback<Void> callback) {
        if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_DOWNLOAD_TIP) {
            NoWIFIDownloadDialog downloadDialog = new NoWIFIDownloadDialog(context);
            downloadDialog.setListener(new NoWIFIDownloadDialog.DownloadListener() {
                @Override
                public void onDownloadConfirm() {
                    App.NO_WIFI_DOWNLOAD_TIP = false;
                    callback.onResult(null);
                }
            });
            downloadDialog.show();
        } else {
            callback.onResult(null);
        }
    }


    /**
     * Same gate as checkWifiForDownload, applied to playback with App.NO_WIFI_PLAY_TIP.
     */
    public void checkWifiForPlay(Context context, ResultCallback<Void> callback) {
        if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_PLAY_TIP) {
            NoWIFIPlayDialog playDialog = new NoWIFIPlayDialog(context);
            playDialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                @Override
                public void onPlayConfirm() {
                    App.NO_WIFI_PLAY_TIP = false;
                    callback.onResult(null);
                }
            });
            playDialog.show();
        } else {
            callback.onResult(null);
        }
    }

    /**
     * True only once the detail and a non-empty list are loaded and a service binder is held;
     * seekTo, play, getController and PlayCallback all use it as their guard.
     */
    public boolean hasPlayData() {
        return mediaDetail != null && !EmptyUtils.isEmpty(playList) && mediaService != null;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getMediaId() {
        return mediaId;
    }

    public MediaDetailEntry getMediaDetail() {
        return mediaDetail;
    }

    /**
     * Queues a download of the item (type, id) rather than seeking. It requires login, loaded play
     * data and at least one download-status event.
     */
    @Override
    public void seekTo(final int type, final int id) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(mView);
            return;
        }
        if (!hasPlayData()) {// 没有播放数据就点击下载，毕竟还在loading呢
            return;
        }
        // resultEvent is set by queryDownloadState; until its first event arrives, taps are
        // ignored.
        if (resultEvent == null) {
            return;
        }

        // The flag checks apply only to the current media, because resultEvent follows the status
        // of mediaDetail's URL; for any other id the download proceeds without them.
        if (id == mediaId) {
            final int code = resultEvent.getFlag();
            if (code == 9991 || code == 9992) {
                mView.showToast("已在下载队列中");
                return;
            }

            if (code == 9995) {
                mView.showToast("已经下载好了");
                return;
            }
        }

        // After the Wi-Fi gate passes, the toast is shown and then downloadItem sends the request.
        checkWifiForDownload(mView.getContext(), new ResultCallback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                mView.showToast("已在后台开始下载~");
                downloadItem(type, id);
            }
        });
    }

    /**
     * Returns the repository registered for the type in the constructor, or null for a type that
     * was not registered.
     */
    public final MediaApi getPresenterByType(int type) {
        return presenterCache.get(type);
    }

    @Nullable
    @Override
    public Player getController() {
        // The binder is exposed only while hasPlayData holds; callers get null during a load or
        // before connection.
        if (hasPlayData()) {
            return mediaService;
        }
        return null;
    }

    /**
     * Either resumes the item the service already holds or hands it a fresh list. flag is true on
     * Wi-Fi or once the no-Wi-Fi play tip has been accepted, and it decides between auto-start and
     * the confirmation dialog.
     */
    public final void startPlayList(List<MediaExtraJsonBean> list) {
        final boolean flag = NetworkUtils.isWifiConnected() || !App.NO_WIFI_PLAY_TIP;
        Gson gson = new Gson();
        try {
            // The record's JSON is a MediaExtraJsonBean, in the same form the loop below writes
            // with gson.toJson.
            PlayRecord record = mediaService.getStatus().getRecord();
            if (record != null && !EmptyUtils.isEmpty(record.getJson())) {
                MediaExtraJsonBean bean = gson.fromJson(record.getJson(), MediaExtraJsonBean.class);
                // 播放服务中已是当前媒体，无需重新设置播放列表
                if (bean.getMediaType() == mediaType && bean.getId() == mediaId) {
                    // A negative playPosition means no seek.
                    if (playPosition >= 0) {
                        mediaService.seekTo(playPosition);
                    }
                    // State 3 refreshes the view with the current status; states other than 3, 4
                    // and 5 change nothing.
                    if (mediaService.getStatus().getState() != 4 && mediaService.getStatus().getState() != 5) {
                        if (mediaService.getStatus().getState() == 3) {
                            mView.showStatus(bean, mediaService.getStatus());
                        }
                    } else if (flag) {
                        // For service states 4 and 5, playback is resumed.
                        mediaService.resume();
                    } else {
                        NoWIFIPlayDialog playDialog = new NoWIFIPlayDialog(mView.getContext());
                        playDialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                            @Override
                            public void onPlayConfirm() {
                                App.NO_WIFI_PLAY_TIP = false;
                                try {
                                    mediaService.resume();
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        playDialog.show();
                    }
                    // Returns so the same item is not handed to the service again.
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure here, a RemoteException, bad JSON or a null bean, abandons the whole
            // start, so no list is sent.
            e.printStackTrace();
            return;
        }
        try {
            // Builds one record per item from its URL and its JSON. first is the index of the item
            // whose id equals mediaId; it stays 0 when none matches, and with duplicate ids the
            // last match wins. Example: ids [7, 9, 12] and mediaId 9 give first = 1, and only that
            // record gets playPosition.
            List<PlayRecord> records = new ArrayList<>(list.size());
            int first = 0;

            for (int i = 0; i < list.size(); i++) {
                PlayRecord record = PlayRecord.create(list.get(i).getMediaUrl(), gson.toJson(list.get(i)));
                if (list.get(i).getId() == mediaId) {
                    if (playPosition >= 0) {
                        record.setPosition(playPosition);
                    }
                    first = i;
                }
                records.add(record);
            }
            // True for any non-zero position, negatives included: -1 gives true, 0 gives false.
            boolean fromStart = Math.abs(playPosition) > 0;
            // flag is passed through; when it is false the list is handed over and the dialog
            // below offers to start it.
            mediaService.play(records, false, first, fromStart, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The list has been handed over without auto-start. Confirming the dialog starts it
        // through resume.
        if (!flag) {
            // 当前的播放计划不需要自动播放
            NoWIFIPlayDialog playDialog = new NoWIFIPlayDialog(mView.getContext());
            playDialog.setListener(new NoWIFIPlayDialog.PlayListener() {
                @Override
                public void onPlayConfirm() {
                    App.NO_WIFI_PLAY_TIP = false;
                    try {
                        mediaService.resume();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            playDialog.show();
        }
    }

    @Override
    public void detach() {
        // Drops pending status and error posts so none run after detach.
        mainHandler.removeCallbacksAndMessages(null);
        // Unbinds before serviceConnection is cleared, because unbindService needs the same
        // connection object that was bound.
        unbindPlayService();
        serviceConnection = null;
        super.detach();
    }

    /**
     * Loads only the detail for (type, id): it shows the album and starts tracking its download
     * state without touching playList or the service. loading stays true until the request ends,
     * which keeps PlayCallback from overwriting mediaId meanwhile.
     */
    @Override
    public void setPlayMode(int type, int id) {
        mediaDetail = null;
        loading = true;
        mediaId = id;
        mediaType = type;
        mediaDetail = null;

        getPresenterByType(mediaType).fetchRadioDetail(mediaId)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<MediaDetailEntry>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MediaDetailEntry entry) {
                        mediaDetail = entry;
                        // Re-subscribes the download-status stream for the new detail's URL, which
                        // also resets resultEvent's source.
                        queryDownloadState(mediaDetail.getUrl());
                        mView.showAlbum(entry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        mView.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });
    }

    /**
     * 加载播放数据，如果播放服务中已达到播放状态，则无需更新 展示数据即可
     */
    public final void loadPlayRecords() {
        // curId stays -1 when the service holds no record, which skips the stop below; a record
        // for another id or type stops the service first. Example: service on type 1 id 5, request
        // for type 1 id 8, so the service is stopped.
        int curId = -1, curType;
        Gson gson = new Gson();
        try {
            PlayRecord record = mediaService.getStatus().getRecord();
            if (record != null && !EmptyUtils.isEmpty(record.getJson())) {
                MediaExtraJsonBean bean = gson.fromJson(record.getJson(), MediaExtraJsonBean.class);
                curId = (int) bean.getId();
                curType = bean.getMediaType();
            } else {
                // Assigned only so curType is definitely assigned; with curId still -1 the
                // comparison below short-circuits before reading it.
                curType = 1;
            }
            if (curId != -1 && (curId != mediaId || curType != mediaType)) {
                mediaService.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Clearing these makes hasPlayData false, so seekTo, play and PlayCallback ignore events
        // until the new list arrives.
        mediaDetail = null;
        playList = null;

        getPresenterByType(mediaType).fetchRadioDetail(mediaId)
                .flatMap(new Function<MediaDetailEntry, ObservableSource<List<MediaExtraJsonBean>>>() {
                    @Override
                    public ObservableSource<List<MediaExtraJsonBean>> apply(MediaDetailEntry entry) throws Exception {
                        // Stored here so onNext can pass the same detail to the view and read its
                        // URL.
                        mediaDetail = entry;
                        List<PlayRecord> records = mediaService.getStatus().getPlayRecords();

                        // Without autoPlay and with records already in the service, the list is
                        // rebuilt from their JSON instead of refetched; records with empty or
                        // unparsable JSON are dropped.
                        if (!autoPlay && !EmptyUtils.isEmpty(records)) {
                            List<MediaExtraJsonBean> jsonBeans = new ArrayList<>();
                            Gson gson = new Gson();
                            for (PlayRecord record : records) {
                                if (!EmptyUtils.isEmpty(record.getJson())) {
                                    try {
                                        jsonBeans.add(gson.fromJson(record.getJson(), MediaExtraJsonBean.class));
                                    } catch (Exception ex) {
                                        // do nothing
                                    }
                                }
                            }
                            return Observable.just(jsonBeans);
                        }

                        // Otherwise fetches the list for the detail's radio id from the repository
                        // of the same media type.
                        return getPresenterByType(mediaType).fetchRadioMedia((int) entry.getRadioId());
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(List<MediaExtraJsonBean> list) {
                        playList = list;
                        mView.showNext(mediaDetail, playList);
                        queryDownloadState(mediaDetail.getUrl());

                        // startPlayList then decides between resuming the service's current item
                        // and sending this list.
                        startPlayList(playList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets the loaded state so hasPlayData stays false after a failed load.
                        loading = false;
                        mediaDetail = null;
                        playList = null;
                        mView.dismissLoading();
                        mView.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void playItem(int type, int id, int position, boolean autoPlay) {
        loading = true;

        this.downloadService = DownloadManager.getMediaInstance();
        mediaType = type;
        this.mediaId = id;
        this.playPosition = position;
        this.autoPlay = autoPlay;

        if (mediaService == null) {
            bindPlayService();
        } else {
            loadPlayRecords();
        }
    }

    public final void downloadItem(final int type, final int id) {
        // Finds the item in playList by both type and id and returns when absent. The request
        // carries the item's JSON as extra, linking the stored download back to the media.
        int index = CollectionUtils.indexOfMatch(playList, new CollectionUtils.Matcher2<MediaExtraJsonBean>() {
            @Override
            public boolean match(MediaExtraJsonBean item) {
                return item.getMediaType() == type && item.getId() == id;
            }
        });
        if (index == -1)
            return;
        Gson gson = new Gson();

        MediaExtraJsonBean bean = playList.get(index);
        DownloadBean request = new DownloadBean.Builder(bean.getMediaUrl())
                .setSaveName(null)
                .setSavePath(null)
                .setExtra2(gson.toJson(bean)).build();

        // No scheduler is applied to this stream, so the error path posts to mainHandler and
        // checks mView, which may be gone by then.
        downloadService.serviceDownload(request).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable th) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView == null) return;
                        mView.onStop2();
                        mView.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure));
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
        // The same view call that queryDownloadState makes for flags 9991 to 9993, so the view
        // changes before any status event arrives.
        mView.onError3();
    }

    @Override
    public void play(int index) {
        if (!hasPlayData()) {
            return;
        }
        try {
            mediaService.setMode(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public final void queryDownloadState(String url) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        downloadService.receiveDownloadStatus(url)
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(bindLifecycle())
                .compose(new IoMainTransformer<DownloadEvent>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Kept so the next call can dispose this stream before starting another.
                        MediaPlayPresenterImpl.this.disposable = disposable;
                    }
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent resultEvent) throws Exception {
                        // Stored before the mView check, so seekTo sees the latest event even
                        // while no view is attached.
                        MediaPlayPresenterImpl.this.resultEvent = resultEvent;
                        if (mView == null) {
                            return;
                        }
                        int resultCode = resultEvent.getFlag();
                        switch (resultCode) {
                            case 9991:
                            case 9992:
                            case 9993:
                                mView.onError3();
                                break;
                            case 9995:
                                mView.onPrepared();
                                break;
                            default:
                                mView.onStop2();
                                break;
                        }
                    }
                });
    }


    @Override
    public void updateState(final int type, final int itemId, final boolean flag) {
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(mView);
            return;
        }
        boolean flagged = FlagCache.getInstance().isPairFlagged(type, itemId);
        if (flagged) {
            return;
        }
        mView.showProgress(type, itemId, flag);

        // 上锁
        FlagCache.getInstance().setPairFlag(type, itemId);
        getPresenterByType(type).updateRadioState(itemId, flag)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, String requestId) {
                        // Updates the cached detail only if it still belongs to itemId, since the
                        // user may have moved on during the request.
                        if (mediaId == itemId && mediaDetail != null) {
                            mediaDetail.setCollected(flag);
                        }
                    }

                    @Override
                    public void onFinish() {
                        FlagCache.getInstance().clearPairFlag(type, itemId);
                    }
                });
    }

    public final void unbindPlayService() {
        // Unregisters the callback only when connected, and unbinds whenever a bind was made.
        if (mediaService != null && serviceCallback != null) {
            try {
                mediaService.unregisterCallback(serviceCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (serviceBound) {
            // Cleared before unbinding so a second call cannot unbind again.
            serviceBound = false;
            mView.getContext().unbindService(serviceConnection);
        }
    }

    @Override
    public void updateProgress(int type, int id) {
        // 1. 停止播放服务，重置状态
        mView.showLoading(null);

        loading = true;
        try {
            mediaService.stop();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mediaType = type;
        mediaId = id;
        // With 0 here, startPlayList sets position 0 on the matching record and passes false for
        // the fromStart argument.
        playPosition = 0;
        autoPlay = true;
        mediaDetail = null;
        playList = null;

        // 2. 请求完成后，上一页
        getPresenterByType(mediaType).fetchRadioDetail(mediaId)
                .flatMap(new Function<MediaDetailEntry, ObservableSource<List<MediaExtraJsonBean>>>() {
                    @Override
                    public ObservableSource<List<MediaExtraJsonBean>> apply(MediaDetailEntry entry) throws Exception {
                        mediaDetail = entry;
                        return getPresenterByType(mediaType).fetchRadioMedia((int) entry.getRadioId());
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaExtraJsonBean> list) {
                        playList = list;
                        mView.showPrevious(mediaDetail, playList);
                        queryDownloadState(mediaDetail.getUrl());

                        startPlayList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets the loaded state so hasPlayData stays false after a failed
                        // switch.
                        loading = false;
                        mediaDetail = null;
                        playList = null;
                        mView.dismissLoading();
                        mView.showTip(AppContextHolder.getAppContext().getString(R.string.http_failure));
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        mView.dismissLoading();
                    }
                });
    }
}
