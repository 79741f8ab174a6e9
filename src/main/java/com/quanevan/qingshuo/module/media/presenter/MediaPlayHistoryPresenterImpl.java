/*
 * Reads the local play history for one media type, newest first, and deletes history rows by key.
 * prepare must be called before loadData so that the query filters on the intended type; otherwise
 * mediaType stays 0.
 */
package com.quanevan.qingshuo.module.media.presenter;

import com.quanevan.qingshuo.dao.MediaPlayHistoryEntryDao;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.db.entry.MediaPlayHistoryEntry;
import com.quanevan.qingshuo.module.media.contract.MediaPlayHistoryContract;
import com.quanevan.qingshuo.rx.DelayCall;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaPlayHistoryPresenterImpl extends MediaPlayHistoryContract.Presenter {
    /**
     * Used in the where clause of each query; set only through prepare.
     */
    private int mediaType;

    @Override
    public void prepare(int type) {
        mediaType = type;
    }

    @Override
    public void loadData() {
        mView.onStartRefresh(true);

        Observable.create(new ObservableOnSubscribe<List<MediaPlayHistoryEntry>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MediaPlayHistoryEntry>> emitter) throws Exception {
                // The query runs when the observable is subscribed and emits one list, ordered by
                // UpdateAt descending.
                emitter.onNext(DaoManager.getInstance().getMediaPlayHistoryEntryDao().queryBuilder()
                        .where(MediaPlayHistoryEntryDao.Properties.MediaType.eq(mediaType))
                        .orderDesc(MediaPlayHistoryEntryDao.Properties.UpdateAt)
                        .list());
                emitter.onComplete();
            }
        })
                .compose(new DelayCall<List<MediaPlayHistoryEntry>>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<List<MediaPlayHistoryEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaPlayHistoryEntry> entries) {
                        // The refresh indicator is turned off in onComplete, which follows this
                        // single emission.
                        mView.onDataLoad(entries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorToast(e.getMessage());
                        mView.onStartRefresh(false);
                    }

                    @Override
                    public void onComplete() {
                        mView.onStartRefresh(false);
                    }
                });
    }

    @Override
    public void delete(List<Long> keyList) {
        // Deletes all given keys in one transaction, on the calling thread. The view is not
        // notified, so the caller has to update its own list.
        DaoManager.getInstance()
                .getMediaPlayHistoryEntryDao()
                .deleteByKeyInTx(keyList);
    }
}
