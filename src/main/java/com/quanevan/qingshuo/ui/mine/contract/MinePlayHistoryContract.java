/*
 * View side of the play-history screen. showHistory and appendHistory deliver lists of
 * AlbumPlayHistoryEntry, each paired with its own error callback, one for refresh and one for
 * load-more.
 */
package com.quanevan.qingshuo.ui.mine.contract;

import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;

import java.util.List;

public interface MinePlayHistoryContract {

    interface MinePlayHistoryView extends Contract.IView {

        void showLoading();

        void showHistory(List<AlbumPlayHistoryEntry> histories);

        void showRefreshError(Throwable e);

        void appendHistory(List<AlbumPlayHistoryEntry> histories);

        void showLoadMoreError(Throwable e);
    }
}
