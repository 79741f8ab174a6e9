/*
 * Comment list for one record; unlike the column comment contracts, its view has no total count
 * callback, only list updates and a send-success notice.
 */
package com.quanevan.qingshuo.module.media.contract;

import com.quanevan.qingshuo.base.BasePullPresenter;
import com.quanevan.qingshuo.base.IListView;
import com.quanevan.qingshuo.module.media.entry.BaseCommentEntry;

/**
 * 广播录音评论的内容
 */
public interface RadioAlbumRecordCommentContract {

    abstract class Presenter extends BasePullPresenter<View> {

        public abstract void prepare(int recordId);

        public abstract void send(String message);
    }

    interface View extends IListView<BaseCommentEntry> {

        void onSendSuccess();
    }
}
