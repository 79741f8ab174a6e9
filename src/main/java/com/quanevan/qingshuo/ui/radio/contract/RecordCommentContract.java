/*
 * Declares the view side of one record's comment list: a loading state, a first page that replaces
 * the list or fails, later pages that are appended or fail, and clearing the input box.
 */
package com.quanevan.qingshuo.ui.radio.contract;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;

import java.util.List;

/**
 * Comments of one radio record: paged list plus sending.
 */
public interface RecordCommentContract {

    interface RecordCommentView extends MvpContract.MvpView {

        void showLoading();

        void showRefreshedComments(List<AlbumRecordCommentBean> comments);

        void onRefreshError(Throwable e);

        void showMoreComments(List<AlbumRecordCommentBean> comments);

        void onLoadMoreError(Throwable e);

        void clearInput();
    }
}
