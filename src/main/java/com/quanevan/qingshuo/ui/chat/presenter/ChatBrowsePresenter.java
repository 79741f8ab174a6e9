/*
 * Pages browse tips out of the local database, newest pages first, with each page returned in
 * ascending date order. oldestDate is the cursor shared between loadTips calls.
 */
package com.quanevan.qingshuo.ui.chat.presenter;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntryDao;
import com.quanevan.qingshuo.ui.chat.contract.ChatBrowseContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.network.transform.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Browse tips from the local database, a page of older ones per call, oldest first.
 */
public class ChatBrowsePresenter extends BasePresenter<ChatBrowseContract.ChatBrowseView> {
    private static final int PAGE_SIZE = 20;
    /**
     * Cursor holding the date of the oldest tip shown so far. Starting at MAX_VALUE makes the
     * first query take the newest tips.
     */
    private long oldestDate = Long.MAX_VALUE;

    public void loadTips() {
        Observable.fromCallable(new Callable<List<ChatBrowseTipEntry>>() {
            @Override
            public List<ChatBrowseTipEntry> call() {
                // Takes the 20 newest tips strictly older than the cursor, then reverses them.
                // With 45 tips, successive calls return 20, 20 and 5, then empty lists.
                List<ChatBrowseTipEntry> list = new ArrayList<>(DaoManager.getInstance().getChatBrowseTipEntryDao().queryBuilder()
                        .where(ChatBrowseTipEntryDao.Properties.Date.lt(oldestDate))
                        .orderDesc(ChatBrowseTipEntryDao.Properties.Date)
                        .limit(PAGE_SIZE)
                        .list());
                Collections.reverse(list);
                return list;
            }
        })
                .compose(new IoMainTransformer<List<ChatBrowseTipEntry>>())
                .compose(this.<List<ChatBrowseTipEntry>>bindOnDestroy())
                .subscribe(new Consumer<List<ChatBrowseTipEntry>>() {
                    @Override
                    public void accept(List<ChatBrowseTipEntry> list) {
                        if (!list.isEmpty()) {
                            // After the reverse, element 0 is the oldest tip of the page, so its
                            // date becomes the next cursor. An empty page leaves the cursor
                            // unchanged.
                            oldestDate = list.get(0).getDate();
                        }
                        view.onListLoaded(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure is reported as a null list, so the view must handle null as
                        // well as empty.
                        view.onListLoaded(null);
                    }
                });
    }
}
