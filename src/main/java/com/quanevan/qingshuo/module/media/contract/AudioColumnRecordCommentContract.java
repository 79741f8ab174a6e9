/*
 * Same shape as the column comment contract but keyed by a record id: a pull-to-refresh presenter,
 * a BaseCommentEntry list view, a total count and a send-success callback.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;

/**
 * 音频专栏下录音评论Contract
 */

public interface AudioColumnRecordCommentContract {


    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void prepare(int recordId);

        public abstract void send(String content);
    }

    interface View extends IListView<BaseCommentEntry> {

        void showTotalCount(int count);

        void onSendSuccess();

    }
}
