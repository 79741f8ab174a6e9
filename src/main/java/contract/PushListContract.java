/*
 * The view gets a load-start signal and separate success and error callbacks for a refresh and for
 * the next page. The presenter holds the page counter and takes the notice type through setType.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;

import java.util.List;

/** Paged list of push notices (order or system) of one type. */
public interface PushListContract {

    interface PushListView extends MvpContract.MvpView {
        void onLoadStart();

        void onRefreshSuccess(List<PushCustomContentBean> data);

        void onRefreshError(Throwable error);

        void onLoadMoreSuccess(List<PushCustomContentBean> data);

        void onLoadMoreError(Throwable error);
    }

    abstract class Presenter extends BasePresenter<PushListView> {

        /**
         * Starts at 1; advancing and resetting it is left to the implementation.
         */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadNextPage();

        public abstract void setType(int type);
    }
}
