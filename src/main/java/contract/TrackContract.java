/*
 * Covers a list of DownloadMediaItem tracks. The presenter refreshes it, loads one track and
 * updates a progress value by id. The view shows the list, the refresh state and a single track.
 */
package contract;

import app.media.DownloadMediaItem;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;

import java.util.List;

public interface TrackContract {
    abstract class Presenter extends BasePresenter<View2> {

        /**
         * 数据加载
         */
        public abstract void refresh();

        public abstract void loadTrack(DownloadMediaItem track);

        public abstract void updateProgress(long id, int progress);
    }

    interface View2 extends MvpView {

        void showList(List<DownloadMediaItem> data);

        void setRefreshing(boolean refresh);

        void showTrack(DownloadMediaItem item);

    }
}
