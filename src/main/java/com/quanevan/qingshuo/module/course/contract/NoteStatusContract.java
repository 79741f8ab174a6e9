/*
 * Pairs a view that is told when a reply succeeds with a presenter that changes a note's status by
 * id. The presenter reports the resulting note through a ResultCallback, not through the view.
 */
package com.quanevan.qingshuo.module.course.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem;

import app.ui.ResultCallback;

public interface NoteStatusContract {

    interface NoteStatusView extends MvpContract.MvpView {
        void onReplySuccess();
    }

    abstract class Presenter extends BasePresenter<NoteStatusView> {
        public abstract void updateNoteStatus(String noteId, int status, ResultCallback<StudyNoteItem> call);
    }
}
