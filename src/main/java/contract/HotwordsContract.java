/*
 * Backs a search entry screen. The presenter loads hot words for a category id and lists of album
 * and track key-names, clears history, searches and sets a followed flag. The view shows each list
 * and a count.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import app.config.KeyName;

import java.util.List;

public interface HotwordsContract {
    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadHotwords(long categoryId);

        public abstract void loadAlbums();

        public abstract void loadTracks();

        public abstract void clearHistory();

        public abstract void search(String query);

        public abstract void setFollowed(long albumId, boolean isMark);
    }

    interface View2 extends MvpView {

        void showHotwords(List<RadioSearchHotwordsBean> data);

        void showAlbums(List<KeyName> data);

        void showTracks(List<KeyName> data);

        void showCount(long count);
    }
}
