/*
 * Loads play-history rows from the database page by page, with offset remembering how many rows
 * have been read. Deletions move offset back so the next page does not skip rows.
 */
package com.quanevan.qingshuo.ui.mine.presenter;

import app.heart.presenter.DatabaseManager;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntryDao;
import com.quanevan.qingshuo.ui.mine.contract.MinePlayHistoryContract;

import java.util.List;

/**
 * Pages through the album play history stored in the app database, newest album id first.
 */
public class MinePlayHistoryPresenter extends BasePresenter<MinePlayHistoryContract.MinePlayHistoryView> {

    private static final int PAGE_SIZE = 20;
    /**
     * Count of rows loaded so far, which is also the start row of the next page.
     */
    private int offset;

    private AlbumPlayHistoryEntryDao dao() {
        return DatabaseManager.getInstance().getDaoSession().getAlbumPlayHistoryEntryDao();
    }

    /**
     * A synchronous database query, returning at most PAGE_SIZE rows starting at from.
     */
    private List<AlbumPlayHistoryEntry> query(int from) {
        return dao().queryBuilder().orderDesc(AlbumPlayHistoryEntryDao.Properties.Id)
                .offset(from).limit(PAGE_SIZE).list();
    }

    public void refresh() {
        if (view == null) return;
        try {
            List<AlbumPlayHistoryEntry> list = query(0);
            // A refresh restarts paging, so offset becomes the size of the first page.
            offset = list.size();
            view.showHistory(list);
        } catch (Exception e) {
            view.showRefreshError(e);
        }
    }

    public void loadMore() {
        if (view == null) return;
        try {
            List<AlbumPlayHistoryEntry> list = query(offset);
            offset += list.size();
            view.appendHistory(list);
        } catch (Exception e) {
            view.showLoadMoreError(e);
        }
    }

    public void remove(List<Long> ids) {
        dao().deleteByKeyInTx(ids);
        // Pulls offset back by the number of deleted rows, never below 0. For example, after pages
        // of 20 and 20 offset is 40, and deleting 3 rows makes it 37, the next unread row of the
        // shorter table.
        offset = Math.max(0, offset - ids.size());
    }

    public void removeAll() {
        dao().deleteAll();
        // An empty table restarts paging at row 0.
        offset = 0;
    }
}
