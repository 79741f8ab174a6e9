/*
 * Declares two presenter and view pairs for playback. Presenter with View handles pack-based play,
 * liking, record details, downloads and record switching. MediaPresenterBase with MediaView drives
 * course playback by media type and id. Both presenters expose the Player as nullable, so callers
 * must check for null before using it.
 */
package com.quanevan.qingshuo.module.media.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;

import java.util.List;

import app.media2.Player;
import app.model.MediaDetailEntry;

/**
 * 广播电台播放的契约类
 */
public interface MediaPlayContract {

    abstract class Presenter extends BasePresenter<View> {

        /**
         * All ids here are int, while MediaPresenterBase uses long media ids.
         */
        public abstract void prepare(int packType, int packId, int mediaId, boolean play);

        public abstract void setPlayMode(int playMode);

        public abstract void switchLike(int packType, int packId, boolean like);

        public abstract void loadRecordDetail(int packType, int packId);

        public abstract void download(int packType, int packId);

        public abstract void switchRecord(int packType, int packId);

        /**
         * Nullable, so a caller has to handle a missing player instead of dereferencing the
         * result.
         */
        @Nullable
        public abstract Player getPlayer();
    }

    /** Presenter of the course play screen; the view is a MediaView. */
    abstract class MediaPresenterBase extends BasePresenter<MediaView> {

        @Nullable
        public abstract Player getPlayerIfReady();

        public abstract void startPlayback(int mediaType, long mediaId, int startPosition, boolean restart);

        public abstract void setAutoPlay(boolean autoPlay);

        public abstract void setSubjectId(long subjectId);

        public abstract void seekTo(int position);

        /**
         * Unlike startPlayback, it takes no start position or restart flag.
         */
        public abstract void playMedia(int mediaType, long mediaId);
    }

    interface MediaView extends Contract.IView {

        void showCourseDetail(MediaDetailEntry detail);

        void onDetailLoaded(MediaDetailEntry detail, List<MediaExtraJsonBean> data);

        void onDetailRefreshed(MediaDetailEntry detail, List<MediaExtraJsonBean> data);

        /**
         * The past-tense name differs from View.onPlayStatusChange, so one method cannot satisfy
         * both view interfaces.
         */
        void onPlayStatusChanged(MediaExtraJsonBean extraBean, PlayStatus status);

        void showLoading();

        /**
         * The three state methods default to no-ops, so an implementer overrides only the states
         * it displays.
         */
        default void showProgressState() {
        }

        default void showErrorState() {
        }

        default void showNormalState() {
        }
    }

    interface View extends Contract.IView {
        /**
         * 准备完成回调
         *
         * @param recordDetail 录音详情
         * @param playList     播放列表
         */
        void onPrepareOver(MediaPlayRecordDetailEntry recordDetail, @NonNull List<MediaExtraJsonBean> playList);

        void onDownloadStart();

        void onDownloadSuccess();

        void onPlayStatusChange(MediaExtraJsonBean playItem, PlayStatus status);

        void onLikeSwitch(int packType, int packId, boolean like);

        void onLoadRecordDetail(MediaPlayRecordDetailEntry record);

        void onSwitchRecord(MediaPlayRecordDetailEntry record, @NonNull List<MediaExtraJsonBean> playList);

        void onDownloadNone();
    }
}
