/*
 * Watches the download of one radio item per url and, once the download reports completion, sends
 * that item's id with the current login token to the server. start() packs url and id into the
 * intent, and onStartCommand subscribes to the download status stream for each url not yet
 * watched. One Disposable per url is kept in map, so a repeated start for the same url is ignored.
 * A canceled, failed or deleted download ends its subscription, and onDestroy disposes whatever
 * subscriptions remain.
 */
package com.quanevan.qingshuo.ui.radio.service;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import app.network.ApiManager;
import app.network.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadEvent;
import zlc.season.rxdownload2.entity.DownloadFlag;
import io.reactivex.schedulers.Schedulers;

/**
 * 监听下载进度，下载完成后上传状态。
 */
public class DownloadStatusUploadService extends Service {

    private RxDownload downloadManager;
    /**
     * Active status subscriptions keyed by url. An entry is added when a subscription starts and
     * removed on cancel, failure or delete, so containsKey is the duplicate guard in
     * onStartCommand.
     */
    private Map<String, Disposable> map = new HashMap<>();

    /**
     * Callers pass the url to watch and the radio id to report; onStartCommand ignores id -1 or an
     * empty url.
     */
    public static void start(Context context, String url, int id) {
        Intent starter = new Intent(context, DownloadStatusUploadService.class);
        starter.putExtra("url", url);
        starter.putExtra("id", id);
        context.startService(starter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = DownloadManager.getMediaInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 该Service无需与Activity绑定
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service can be restarted with a null intent, which carries nothing to watch.
        if (intent == null) {
            return START_STICKY;
        }
        final int id = intent.getIntExtra("id", -1);
        final String url = intent.getStringExtra("url");
        // -1 is the getIntExtra default, so it means the id was missing. A url already in map has
        // a live subscription, so a second start for it does nothing.
        if (-1 == id || TextUtils.isEmpty(url) || map.containsKey(url)) {
            return START_STICKY;
        }
        downloadManager.receiveDownloadStatus(url)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        map.put(url, disposable);
                    }
                })
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent status) throws Exception {
                        switch (status.getFlag()) {
                            // A canceled, failed or deleted download ends the watch: dispose it
                            // and drop the url so a later start can watch it again.
                            case DownloadFlag.CANCELED:
                            case DownloadFlag.FAILED:
                            case DownloadFlag.DELETED:
                                Disposable disposable = map.get(url);
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                                map.remove(url);
                                break;
                            // Completion only triggers the upload; the url's entry stays in map.
                            case DownloadFlag.COMPLETED:
                                // 下载完成
                                uploadStatus(id, url);
                                break;
                        }
                    }
                });
        return START_STICKY;
    }

    private void uploadStatus(final int id, final String url) {
        // Without a login token the upload is skipped and nothing is logged.
        if (TextUtils.isEmpty(App.token)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("radioId", id);
        // The request runs on the io scheduler and its outcome is only logged.
        ApiManager.getMainService().uploadRadioDownload(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallback<Object>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Object data, String message) {
                        Logger.d("DownloadStatusUpload", "上传下载信息成功\tid：" + id);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        Logger.e("DownloadStatusUpload", "上传下载信息失败\tid：" + id);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 服务停止后，释放该订阅。
        for (Map.Entry<String, Disposable> entry : map.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isDisposed()) {
                entry.getValue().dispose();
            }
        }
        map.clear();
        map = null;
    }

}
