/*
 * Same shape as the album contract, but for RadioAlbum. The presenter refreshes the list or loads
 * one album, and the view shows the list, the refresh state and one column.
 */
package contract;

import app.bean.RadioAlbum;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;

import java.util.List;

public interface ColumnContract {
    abstract class Presenter extends BasePresenter<View2> {

        /**
         * 数据加载
         */
        public abstract void refresh();

        public abstract void loadColumn(RadioAlbum item);
    }

    interface View2 extends MvpView {

        void showList(List<RadioAlbum> data);

        void setRefreshing(boolean refresh);

        void showColumn(RadioAlbum column);
    }
}
