/*
 * Declares the MVP pair for a course's study notes. refresh and loadMore share the public page
 * counter and report lists or failures on separate view callbacks. updateSubject sets the id and
 * type the notes are for, and updateNoteStatus returns the changed note through a ResultCallback.
 */
package com.quanevan.qingshuo.module.course.contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem;

import java.util.List;

import app.ui.ResultCallback;

/** The study notes of a course, paged; liking a note and replying to one. */
public interface StudyNoteContract {

    interface StudyNoteView extends MvpContract.MvpView {
        void onRefreshSuccess(List<StudyNoteItem> list);

        void onRefreshFailed(Throwable throwable);

        void onLoadMoreSuccess(List<StudyNoteItem> list);

        void onLoadFailed(Throwable throwable);

        /**
         * The empty default means only views that show an empty state need to override this.
         */
        default void onEmptyCallback() {
        }

        void onReplySuccess();
    }

    abstract class Presenter extends BasePresenter<StudyNoteView> {
        /** The next page to load, from 1. */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void updateSubject(String id, int type);

        public abstract void updateNoteStatus(String noteId, int status, ResultCallback<StudyNoteItem> call);
    }
}
