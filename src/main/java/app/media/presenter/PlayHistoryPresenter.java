/*
 * Shows and deletes play history stored in the local database. loadPage sets mediaType, and
 * refresh uses it as a filter: it queries the entries of that type, newest UpdateAt first, off the
 * main thread and passes them to the view. loadIds deletes the entries with the given keys in one
 * transaction.
 */
package app.media.presenter;

import com.quanevan.qingshuo.dao.MediaPlayHistoryEntryDao;

import app.config.MediaItem;
import contract.MainContract;
import app.heart.presenter.DatabaseManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.network.transform.IoMainSchedulerTransformer;

import java.util.List;

public class PlayHistoryPresenter extends MainContract.ListPresenterContract {

    /**
     * Starts at 0 and is set only by loadPage, so refresh filters on 0 until loadPage runs.
     */
    public int mediaType;

    @Override
    public void loadIds(List<Long> ids) {
        // Runs synchronously on the caller's thread and does not refresh the list afterwards.
        DatabaseManager.getInstance().getMediaPlayHistoryEntryDao()
                .deleteByKeyInTx(ids);
    }

    @Override
    public void refresh() {
        view.setRefreshing(true);
        Observable.create(new ObservableOnSubscribe<List<MediaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MediaItem>> e) throws Exception {
                // The query runs at subscription time inside create, emits the whole list once,
                // and then completes.
                e.onNext(DatabaseManager.getInstance().getMediaPlayHistoryEntryDao().queryBuilder()
                        .where(MediaPlayHistoryEntryDao.Properties.MediaType.eq(mediaType))
                        .orderDesc(MediaPlayHistoryEntryDao.Properties.UpdateAt)
                        .list());
                e.onComplete();
            }
        }).compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<List<MediaItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MediaItem> mediaItems) {
                        // The spinner stays on here and is cleared in onComplete, which follows
                        // the single emission.
                        view.showList(mediaItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showTip(e.getMessage());
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        view.setRefreshing(false);
                    }
                });
    }

    @Override
    public void loadPage(int pageIndex) {
        // The page index is stored as the media type value that refresh filters on.
        this.mediaType = pageIndex;
    }
}
