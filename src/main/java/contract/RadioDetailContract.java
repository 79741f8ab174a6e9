/*
 * Drives an album detail screen. The presenter loads an album by id and subscribes or unsubscribes
 * a category id; the view shows the detail and the refresh state.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract.MvpView;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;

public interface RadioDetailContract {

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadDetail(int albumId);

        public abstract void subscribe2(int categoryId, boolean subscribe);
    }

    interface View2 extends MvpView {

        void setRefreshing(boolean refresh);

        void showDetail(RadioAlbumDetailBean data);
    }
}
