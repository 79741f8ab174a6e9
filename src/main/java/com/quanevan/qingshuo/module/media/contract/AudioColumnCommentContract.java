/*
 * Binds a pull-to-refresh presenter to a list view of BaseCommentEntry items for one column's
 * comments. It adds a prepare step, sending, and a separate total count.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;

/**
 * 音频专栏评论的契约类
 */
public interface AudioColumnCommentContract {

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void prepare(int columnId);

        public abstract void send(String content);
    }

    interface View extends IListView<BaseCommentEntry> {

        void showTotalCount(int count);

        void onSendSuccess();
    }
}
