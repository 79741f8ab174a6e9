/*
 * Fetches the first page of a radio album's or an audio column's items from the HTTP API, converts
 * them to MediaExtraJsonBean for the view, and starts a batch download of the items the user
 * selects. The two loaders differ in the request method, the id parameter and the transform
 * overload. On an empty page or a failed request, both report a count of 0 and pass null to
 * onDataLoad. createDownloadTask turns each selected position into a DownloadBean that carries the
 * item's JSON in extra2. It builds an id-parentId list for the same positions and submits
 * everything in one serviceMultiDownload call.
 */
package com.quanevan.qingshuo.module.media.presenter;

import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.contract.MediaPackDownloadContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.widget.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zlc.season.rxdownload2.entity.DownloadBean;

public class MediaPackDownloadPresenterImpl extends MediaPackDownloadContract.Presenter {

    @Override
    public void loadRadioAlbumData(final int pid) {
        mView.onStartRefresh(true);

        // Only page 1 is requested, so the count shown is that page's item count.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("programId", pid);
        params.put("pageNumber", 1);
        HttpUtils.create().getRadioAlbumRecords(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<RadioAlbumRecordBean>>() {
                    @Override
                    public void onFinish() {
                        // Hides the refresh indicator shown at the start of the method.
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onSuccess(List<RadioAlbumRecordBean> data, String msg) {
                        // The count is pushed before the data; for an empty or null page it is 0,
                        // and the view gets null instead of an empty list.
                        mView.showTotalCount(EmptyUtils.isEmpty(data) ? 0 : data.size());
                        if (EmptyUtils.isEmpty(data)) {
                            mView.showTotalCount(0);
                            mView.onDataLoad(null);
                        } else {
                            List<MediaExtraJsonBean> list = new ArrayList<>(data.size());
                            for (RadioAlbumRecordBean record : data) {
                                // Each record is mapped with the radio album overload of
                                // transform, keeping page order.
                                list.add(MediaExtraJsonBean.transform(record));
                            }
                            mView.showTotalCount(list.size());
                            mView.onDataLoad(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        // A failed request shows the returned message and clears the list, with
                        // count 0 and null data.
                        mView.showErrorToast(msg);
                        mView.showTotalCount(0);
                        mView.onDataLoad(null);
                    }
                });

    }

    @Override
    public void loadAudioColumnData(final int sid) {
        mView.onStartRefresh(true);

        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // The column is addressed by id, where the album request uses programId.
        params.put("id", sid);
        params.put("pageNumber", 1);
        HttpUtils.create().getAudioColumnRecords(params)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallback<List<AudioColumnRecordBean>>() {
                    @Override
                    public void onFinish() {
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onSuccess(List<AudioColumnRecordBean> data, String msg) {
                        mView.showTotalCount(EmptyUtils.isEmpty(data) ? 0 : data.size());
                        if (EmptyUtils.isEmpty(data)) {
                            mView.onDataLoad(null);
                        } else {
                            List<MediaExtraJsonBean> list = new ArrayList<>(data.size());
                            for (AudioColumnRecordBean record : data) {
                                // Same mapping as the album loader, but with the audio column
                                // overload of transform.
                                list.add(MediaExtraJsonBean.transform(record));
                            }
                            mView.onDataLoad(list);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        mView.showErrorToast(msg);
                        mView.showTotalCount(0);
                        mView.onDataLoad(null);
                    }
                });
    }

    /**
     * Positions in sourceData are checked against selectedArray, and a position absent from the
     * array counts as not selected. An empty or null sourceData returns before the loading dialog
     * appears. The dialog is dismissed in both the success and the error consumer.
     */
    @SuppressWarnings("all")
    @Override
    public void createDownloadTask(SparseBooleanArray selectedArray, List<MediaExtraJsonBean> sourceData) {
        if (EmptyUtils.isEmpty(sourceData)) {
            return;
        }

        mView.showLoadingDialog(null);

        // Walks positions 0 to size-1, so each selected index points straight into sourceData.
        Observable.range(0, sourceData.size())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@NonNull Integer integer) throws Exception {
                        return selectedArray.get(integer, false);
                    }
                })
                .map(new Function<Integer, DownloadBean>() {
                    @Override
                    public DownloadBean apply(@NonNull Integer position) throws Exception {
                        Gson gson = new Gson();
                        MediaExtraJsonBean extraJsonBean = sourceData.get(position);
                        // Save path and name are passed as null. The item's full JSON goes into
                        // extra2, which the downloading and downloaded presenters read back when
                        // extra1 yields no entry.
                        return new DownloadBean.Builder(extraJsonBean.getMediaUrl())
                                .setSavePath(null)
                                .setSaveName(null)
                                .setExtra2(gson.toJson(extraJsonBean))
                                .build();
                    }
                })
                .toList()
                .flatMap(new Function<List<DownloadBean>, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(@NonNull List<DownloadBean> list) throws Exception {
                        // Builds "id-parentId" pairs for every selected item, joined by ":".
                        // For example, ids 11 and 12 under parent 5 give "11-5:12-5".
                        StringBuilder builder = new StringBuilder();
                        boolean first = true;
                        // Uses the same selection test and order as the filter above, so the pairs
                        // follow the same order as the DownloadBean list.
                        for (int i = 0; i < sourceData.size(); i++) {
                            if (!selectedArray.get(i, false)) continue;
                            MediaExtraJsonBean extraJsonBean = sourceData.get(i);
                            if (first) {
                                first = false;
                            } else {
                                builder.append(":");
                            }
                            builder.append(extraJsonBean.getId())
                                    .append("-")
                                    .append(extraJsonBean.getParentId());
                        }
                        // toList collects all emissions, so the subscriber gets one callback for
                        // the whole batch; with nothing selected, an empty string and an empty
                        // array are still passed on.
                        return DownloadManager.getMediaInstance().serviceMultiDownload(builder.toString(), list.toArray(new DownloadBean[0])).toList();
                    }
                })
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Runs once, after the batch call has emitted its collected list.
                        mView.dismissLoadingDialog();
                        mView.showToast("已在后台开始下载~");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoadingDialog();
                        // The throwable is logged, and the user sees a fixed toast rather than the
                        // exception message.
                        Logger.e("批量下载", throwable);
                        mView.showErrorToast("下载失败，请检查网络~");
                    }
                });
    }
}
