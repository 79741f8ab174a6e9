/*
 * Pairs a presenter that refreshes the list and loads single AudioColumn items with a view that
 * shows the list, the refresh indicator and one chosen item.
 */
package contract;

import app.bean.AudioColumn;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;

import java.util.List;

public interface AlbumContract {

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * 数据加载
         */
        public abstract void refresh();

        public abstract void loadItem(AudioColumn item);
    }

    interface View2 extends MvpView {

        void showList(List<AudioColumn> data);

        void setRefreshing(boolean refresh);

        void showItem(AudioColumn item);
    }
}
