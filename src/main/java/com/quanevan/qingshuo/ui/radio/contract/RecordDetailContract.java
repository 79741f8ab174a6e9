package com.quanevan.qingshuo.ui.radio.contract;

import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.AlbumRecordDetailBean;
import com.quanevan.qingshuo.ui.radio.aidl.PlayState;

/**
 * Playing one record of an album: detail, play state, timer, like and download state.
 */
public interface RecordDetailContract {

    interface RecordDetailView extends MvpContract.MvpView {

        /**
         * endTime is the moment the timer stops playback.
         */
        void onTimerStateChanged(int index, long endTime);

        void updateCommentCount(int size);

        void showRecordDetail(AlbumRecordDetailBean bean);

        void selectPlayRecord(int index);

        void updatePlayState(PlayState state);

        void onLikeChanged(int id, boolean isLike, int likeCount);

        void showDownloading();

        void showDownloaded();

        void showNotDownloaded();

        void onRefreshRequested();

        void onReloadRequested();

        void onPraiseReset();

        void onPraiseReverted();

        void onPraiseUndone();

        void onEmptyClick();
    }
}
