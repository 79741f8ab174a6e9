/*
 * A minimal list contract: the presenter loads one list of MediaExtraJsonBean items, and the view
 * shows it and toggles its refresh indicator.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

public interface MediaListContract {
    abstract class Presenter extends BasePresenter<View2> {
        public abstract void loadList();
    }

    interface View2 extends MvpView {
        void showList(List<MediaExtraJsonBean> data);

        void setRefreshing(boolean refresh);
    }
}
