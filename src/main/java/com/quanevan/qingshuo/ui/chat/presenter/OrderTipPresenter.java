/*
 * Pages the signed-in user's order tips out of the local DAO through IoMainTransformer and hands
 * each page to the view. oldestDate is a cursor shared between calls. Each query asks only for
 * entries dated strictly before it, and a non-empty page moves it to that page's earliest date.
 * Repeated loadOrderTips calls therefore walk backward in time, one page at a time.
 */
package com.quanevan.qingshuo.ui.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.db.DaoManager;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntryDao;
import com.quanevan.qingshuo.ui.chat.contract.OrderTipContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.network.transform.IoMainTransformer;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The current user's order tips from the local database, a page of older ones per call, oldest
 * first.
 */
public class OrderTipPresenter extends BasePresenter<OrderTipContract.OrderTipView> {
    /**
     * Largest number of tips one call returns.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Paging cursor. It starts at Long.MAX_VALUE so that the first query's "Date < oldestDate"
     * matches every stored date and returns the newest page.
     */
    private long oldestDate = Long.MAX_VALUE;

    public void loadOrderTips() {
        Observable.fromCallable(new Callable<List<ChatOrderTipEntry>>() {
            @Override
            public List<ChatOrderTipEntry> call() {
                // Takes the newest PAGE_SIZE tips older than the cursor, in descending date order.
                // They are copied into an ArrayList so the list can be reversed in place.
                List<ChatOrderTipEntry> list = new ArrayList<>(DaoManager.getInstance().getChatOrderTipEntryDao().queryBuilder()
                        .where(ChatOrderTipEntryDao.Properties.MasterId.eq(App.user.getId()))
                        .where(ChatOrderTipEntryDao.Properties.Date.lt(oldestDate))
                        .orderDesc(ChatOrderTipEntryDao.Properties.Date)
                        .limit(PAGE_SIZE)
                        .list());
                // Turns newest-first into oldest-first. For example, dates 90, 80, 70 become 70,
                // 80, 90, so element 0 holds the earliest date.
                Collections.reverse(list);
                return list;
            }
        })
                .compose(new IoMainTransformer<List<ChatOrderTipEntry>>())
                .compose(this.<List<ChatOrderTipEntry>>bindOnDestroy())
                .subscribe(new Consumer<List<ChatOrderTipEntry>>() {
                    @Override
                    public void accept(List<ChatOrderTipEntry> list) {
                        // An empty page means there are no older tips, so the cursor stays where
                        // it was.
                        if (!list.isEmpty()) {
                            // Index 0 has the smallest date after the reversal, and it becomes the
                            // upper bound for the next page.
                            oldestDate = list.get(0).getDate();
                        }
                        view.showOrderTips(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a query error the view gets null rather than a list, so it must tell
                        // null apart from an empty page.
                        view.showOrderTips(null);
                    }
                });
    }
}
