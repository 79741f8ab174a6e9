/*
 * Extends the current order adapter and remembers each bound order by id. That lets the id-based
 * action callbacks reach the older listener with the whole order object.
 */
package com.quanevan.qingshuo.ui.order.adapter;

import androidx.collection.LongSparseArray;

import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import app.constants.ConsultConstants;
import order.ui.MentorServiceOrderAdapter;

/**
 * The order row of the current list, reporting its actions with the whole order.
 */
public class OrderAdapter extends MentorServiceOrderAdapter {

    /**
     * Filled as rows are bound and never cleared here, so any order bound so far can be looked up.
     */
    private final LongSparseArray<OrderListBean.OrderInfo> orders = new LongSparseArray<>();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, OrderListBean.OrderInfo data) {
        // Recorded before the parent binds the row, so the order is in the map before any of the
        // row's actions can report its id.
        orders.put(data.getId(), data);
        super.onBindViewHolder(holder, data);
    }

    public void setListener(final OrderAdapterListener l) {
        setListener(new OrderActionListener() {
            @Override
            public void onOrderCancelled(long orderId) {
                // Each callback turns the reported id back into the order; an id that was never
                // bound gives null.
                l.onDeleteClick(orders.get(orderId));
            }

            @Override
            public void onPayClicked(long orderId, ConsultConstants.ConsultType consultType) {
                l.onPayClick(orders.get(orderId));
            }

            @Override
            public void onEvaluateClicked(long orderId, String mentorAvatar, String mentorName, String mentorTitle) {
                l.onEvaluateClick(orders.get(orderId));
            }

            @Override
            public void onRefundDetailClicked(long orderId) {
                l.onRefundClick(orders.get(orderId));
            }

            @Override
            public void onServiceFinished(long orderId, long mentorId, boolean fromWaitPayOrder) {
                l.onConfirmClick(orders.get(orderId));
            }

            @Override
            public void onMentorClicked(long mentorUserId, String mentorName) {
                // The avatar of any row opens the chat of that row's order.
                for (int i = 0; i < orders.size(); i++) {
                    // LongSparseArray keeps its keys sorted, so this scan reports the bound order
                    // with the lowest id for that mentor. If no order matches, nothing is
                    // reported.
                    if (orders.valueAt(i).getMentorUserId() == mentorUserId) {
                        l.onContactClick(orders.valueAt(i));
                        return;
                    }
                }
            }

            @Override
            public void onOrderDetailClicked(long orderId) {
                l.onDetailClick(orders.get(orderId));
            }
        });
    }

    /**
     * Each callback receives the whole order object. onRemoveClick has no caller in this adapter.
     */
    public interface OrderAdapterListener {
        void onContactClick(OrderListBean.OrderInfo order);

        void onDeleteClick(OrderListBean.OrderInfo order);

        void onPayClick(OrderListBean.OrderInfo order);

        void onConfirmClick(OrderListBean.OrderInfo order);

        void onRemoveClick(OrderListBean.OrderInfo order);

        void onEvaluateClick(OrderListBean.OrderInfo order);

        void onRefundClick(OrderListBean.OrderInfo order);

        void onDetailClick(OrderListBean.OrderInfo order);
    }
}
