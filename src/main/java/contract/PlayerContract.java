/*
 * Connects a player screen to a presenter that tracks progress and playback state, starts an album
 * or a single item, sets the play mode and seeks. The view gets progress, album, status, previous
 * and next item, stop and error callbacks.
 */
package contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media2.Player;
import app.model.MediaDetailEntry;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.media.aidl.PlayStatus;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

public interface PlayerContract {
    abstract class Presenter extends BasePresenter<View2> {

        /**
         * position and duration arrive as a pair here and in playItem and seekTo, so every caller
         * must give both in the same unit.
         */
        public abstract void updateProgress(int position, int duration);

        public abstract void updateState(int albumId, int mediaId, boolean playWhenReady);

        public abstract void play(int albumId);

        public abstract void playItem(int albumId, int position, int duration, boolean restart);

        public abstract void setPlayMode(int mode, int playMethod);

        /**
         * May return null, so callers must check it before using the Player.
         */
        @Nullable
        public abstract Player getController();

        /**
         * 拖动进度
         */
        public abstract void seekTo(int position, int duration);
    }

    interface View2 extends MvpView {
        void showProgress(int position, int duration, boolean force);

        void onPrepared();

        void showAlbum(MediaDetailEntry album);

        void onStop2();

        void showStatus(MediaExtraJsonBean item, PlayStatus status);

        void showPrevious(MediaDetailEntry album, @NonNull List<MediaExtraJsonBean> data);

        void showNext(MediaDetailEntry album, @NonNull List<MediaExtraJsonBean> data);

        void onError3();
    }
}
