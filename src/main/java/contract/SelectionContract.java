/*
 * Supports picking items from a MediaExtraJsonBean list. The presenter selects or deselects by
 * position and saves a SparseBooleanArray of flags together with the data. The view shows the
 * list, the refresh state and how many items are selected.
 */
package contract;

import android.util.SparseBooleanArray;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

public interface SelectionContract {

    /**
     * 列表选择
     */
    abstract class Presenter extends BasePresenter<View2> {

        public abstract void saveSelection(SparseBooleanArray selection, List<MediaExtraJsonBean> data);

        public abstract void select(int position);

        public abstract void deselect(int position);
    }

    interface View2 extends MvpView {

        void showList(List<MediaExtraJsonBean> data);

        void setRefreshing(boolean refresh);

        void showSelected(int count);
    }
}
