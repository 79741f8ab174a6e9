/*
 * Pairs an order-list view with its presenter. The presenter declares paging through refresh and
 * loadMore, actions on single orders (cancel, confirm, delete) and a status and mentor filter. The
 * view receives page results and failures, plus finishRefresh to end the refresh state.
 */
package contract;

import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;

import java.util.List;

public interface OrderListContract {

    interface OrderListView extends MvpContract.MvpView {
        void onRefreshSucceeded(List<OrderListBean.OrderInfo> list);

        void onRefreshFailed(Throwable error);

        void onLoadMoreSucceeded(List<OrderListBean.OrderInfo> list);

        void onLoadMoreFailed(Throwable error);

        void finishRefresh();
    }

    abstract class OrderListBasePresenter extends BasePresenter<OrderListView> {
        /**
         * Page counter starting at 1 and visible to subclasses; how refresh and loadMore move it
         * is left to each implementation.
         */
        public int page = 1;

        public abstract void refresh();

        public abstract void loadMore();

        public abstract void cancelOrder(long id, int type);

        public abstract void confirmOrder(long id, long orderId);

        public abstract void deleteOrder(long id);

        public abstract void setFilter(int status, String mentorId);
    }
}
