/*
 * Declares the history presenter and view, plus listener types for selection. A history screen
 * reports selection changes through OnSelectChangeListener and offers delete, select-all and clear
 * actions through HistoryFunctionListener.
 */
package com.quanevan.qingshuo.module.media.contract;

import androidx.fragment.app.Fragment;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.db.entry.MediaPlayHistoryEntry;
import com.quanevan.qingshuo.widget.recycler.toggle.IToggle;

import java.util.List;

/**
 * 播放历史的契约类
 */
public interface MediaPlayHistoryContract {

    abstract class Presenter extends BasePresenter<View> {

        public abstract void prepare(int type);

        public abstract void loadData();

        /**
         * Deletes by a list of ids rather than by entry, unlike the downloaded contracts.
         */
        public abstract void delete(List<Long> selectedIds);

    }

    interface View extends Contract.IView {

        void onStartRefresh(boolean isRefresh);

        void onDataLoad(List<MediaPlayHistoryEntry> data);

    }

    interface OnSelectChangeListener {

        /**
         * Passes the initiating Fragment, so one listener shared by several fragments can tell
         * them apart.
         */
        void onSelectChange(Fragment initiator, boolean hasSelected);

    }

    /**
     * 增加一个选择变化监听
     * 增加一个全选作用
     */
    interface HistoryFunctionListener extends IToggle {

        void setOnSelectChangeListener(OnSelectChangeListener listener);

        void deleteConfirmClick();

        void selectAllClick();

        void clearSelectedClick();

    }
}
