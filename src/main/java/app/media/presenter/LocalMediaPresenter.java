/*
 * Shows downloaded media as a flat list, leaving out records with flags 9994, 9999 and 9995.
 * loadList reads all download records from the media RxDownload instance on a background scheduler
 * and parses each record's extra JSON into a MediaExtraJsonBean: a DownloadRecordEntry from
 * getExtra1() is converted, otherwise getExtra2() is read directly. The beans then go to the view.
 * attachView must be called first because it sets repository.
 */
package app.media.presenter;

import com.google.gson.Gson;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import contract.MediaListContract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.network.transform.IoMainTransformer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class LocalMediaPresenter extends MediaListContract.Presenter {
    /**
     * Assigned in attachView; loadList uses it without a null check.
     */
    public RxDownload repository;

    @Override
    public void loadList() {
        // The spinner is turned off in both onNext and onError.
        view.setRefreshing(true);
        // subscribeOn moves the subscription, and so the map below, onto the io scheduler.
        repository.getTotalDownloadRecords()
                .subscribeOn(Schedulers.io())
                .map(new Function<List<DownloadRecord>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(List<DownloadRecord> records) throws Exception {
                        List<MediaExtraJsonBean> beans = new ArrayList<>();
                        MediaExtraJsonBean bean;
                        Gson gson = new Gson();
                        for (DownloadRecord record : records) {
                            // Records with getFlag() of 9994, 9999 or 9995 are left out. The 9995
                            // records are the ones DownloadAlbumPresenter groups into albums.
                            // Unlike there, no media type filter applies here.
                            if (record.getFlag() == 9994 || record.getFlag() == 9999 || record.getFlag() == 9995)
                                continue;
                            // Records that fail to parse, or give no bean from either getExtra1() or getExtra2(),
                            // are skipped rather than failing the whole list.
                            try {
                                DownloadRecordEntry entry = gson.fromJson(record.getExtra1(), DownloadRecordEntry.class);
                                if (entry == null) bean = gson.fromJson(record.getExtra2(), MediaExtraJsonBean.class);
                                else bean = MediaExtraJsonBean.transform(entry);
                                if (bean == null) continue;
                            } catch (Exception ignored) {
                                continue;
                            }
                            // The beans keep the order of the records they came from.
                            beans.add(bean);
                        }
                        return beans;
                    }
                })
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<MediaExtraJsonBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaExtraJsonBean> beans) {
                        view.showList(beans);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is cleared with null, and no tip is shown.
                        view.showList(null);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void attachView(MediaListContract.View2 view) {
        super.attachView(view);
        // Set after super.attachView, so the repository exists only once a view is attached.
        repository = DownloadManager.getMediaInstance();
    }
}
