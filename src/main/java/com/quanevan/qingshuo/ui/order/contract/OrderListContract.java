/*
 * Adapts the older order-list view to the current contract and the adapter's load-more listener.
 */
package com.quanevan.qingshuo.ui.order.contract;

import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

/**
 * The older order-list view, fed by the current order-list presenter.
 */
public interface OrderListContract {

    /**
     * Implementers write only the older methods. Each default below forwards one current callback
     * to one of them, passing the argument through.
     */
    interface OrderListView extends contract.OrderListContract.OrderListView, RecyclerAdapter.OnLoadMoreListener {
        void showRefreshing();

        void onLoadSuccess(List<OrderListBean.OrderInfo> data);

        void onLoadError(Throwable t);

        void onLoadMoreSuccess(List<OrderListBean.OrderInfo> data);

        void onLoadMoreError(Throwable e);

        void onLoadMoreRequested();

        @Override
        default void onRefreshSucceeded(List<OrderListBean.OrderInfo> list) {
            onLoadSuccess(list);
        }

        @Override
        default void onRefreshFailed(Throwable error) {
            onLoadError(error);
        }

        @Override
        default void onLoadMoreSucceeded(List<OrderListBean.OrderInfo> list) {
            onLoadMoreSuccess(list);
        }

        @Override
        default void onLoadMoreFailed(Throwable error) {
            onLoadMoreError(error);
        }

        @Override
        default void finishRefresh() {
            // The end of a refresh is forwarded to showRefreshing.
            showRefreshing();
        }

        @Override
        default void loadMore() {
            onLoadMoreRequested();
        }
    }
}
