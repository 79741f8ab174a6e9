/*
 * Loads the records of one album page by page and turns the selected ones into a batch download.
 * loadData resets page to 1 and replaces the view's list, and loadMore requests the current page
 * and appends it; each advances page only on success, so a failed page is requested again next
 * time. download builds one download bean per selected index, starts the status upload service for
 * each record, and queues all the beans under the program id.
 */
package com.quanevan.qingshuo.ui.radio.presenter;

import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.radio.contract.AlbumPackDownloadContract.ViewCallback;
import com.quanevan.qingshuo.ui.radio.service.DownloadStatusUploadService;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallback;
import io.reactivex.functions.Consumer;
import zlc.season.rxdownload2.entity.DownloadBean;

/**
 * Pages through the records of one album and queues the selected ones for download.
 */
public class AlbumPackDownloadPresenter extends BasePresenter<ViewCallback> {

    /**
     * It stays -1 until setProgramId is called, and whatever value it holds goes into every page
     * request and names the download group.
     */
    private int programId = -1;
    private String albumImageUrl;
    /**
     * This is the next page to request, counting from 1. For example, after a refresh succeeds it
     * is 2, so the first loadMore asks for page 2.
     */
    private int page = 1;

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public void loadData() {
        view.onLoadStart();
        page = 1;
        ApiManager.getMainService().listAlbumRecords(pageParams())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordBean> data, String msg) {
                        page++;
                        // The count shown is the size of this first page only, or 0 for a null
                        // list; pages appended later do not update it.
                        view.setCountText(data == null ? 0 : data.size());
                        view.refreshRecords(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.onRefreshError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * There is no onLoadStart and no reset here, so the page number is whatever the last
     * successful load left.
     */
    public void loadMore() {
        ApiManager.getMainService().listAlbumRecords(pageParams())
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AlbumRecordBean>>() {
                    @Override
                    public void onSuccess(List<AlbumRecordBean> data, String msg) {
                        page++;
                        view.appendRecords(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.onLoadMoreError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Queues the records at the selected positions; each finished download is reported by
     * DownloadStatusUploadService.
     */
    public void download(SparseBooleanArray selected, List<AlbumRecordBean> records) {
        List<DownloadBean> beans = new ArrayList<>();
        Gson gson = new Gson();
        // i indexes records directly and is also the key read from selected, so both must follow
        // the same list order.
        for (int i = 0; i < records.size(); i++) {
            if (!selected.get(i, false)) continue;
            AlbumRecordBean record = records.get(i);
            MediaExtraJsonBean extra = MediaExtraJsonBean.transform(record);
            // When an album cover was set, it replaces the record's own image in the extras that
            // are stored as JSON with the download.
            if (albumImageUrl != null) extra.setImageUrl(albumImageUrl);
            beans.add(new DownloadBean.Builder(record.getUrl())
                    .setSavePath(null)
                    .setSaveName(null)
                    .setExtra2(gson.toJson(extra))
                    .build());
            // The status upload service starts for each selected record while the beans are
            // collected, before the batch is submitted.
            DownloadStatusUploadService.start(view.getContext(), record.getUrl(), record.getId());
        }
        // If no index is selected, there is no download call and no toast.
        if (beans.isEmpty()) return;
        // All beans are queued in one call, grouped under the program id as a string; for example,
        // programId 42 becomes "42".
        DownloadManager.getMediaInstance().serviceMultiDownload(String.valueOf(programId), beans.toArray(new DownloadBean[0]))
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // This toast only confirms that the batch was accepted; progress reaches
                        // the rows through the status events they observe.
                        view.showToast("已在后台开始下载~");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showErrorToast("下载失败，请检查网络~");
                    }
                });
    }

    /**
     * The map is built fresh on each call, so it carries the page value current at that moment.
     */
    private Map<String, Object> pageParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("programId", programId);
        params.put("pageNumber", page);
        return params;
    }
}
