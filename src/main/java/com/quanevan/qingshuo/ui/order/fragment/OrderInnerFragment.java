/*
 * Shows one tab of an order list, filtered by a status and flag passed in through newInstance.
 * Loading goes through the presenter: the first time the tab becomes visible it refreshes, and
 * swipe gestures, bus events and reloadOrders refresh it again later. Results come back through
 * the OrderListView callbacks into listAdapter. Row buttons report through OrderAdapterListener
 * and either open another screen or show a confirm dialog before calling the presenter. Order
 * status events are mapped to operations that edit, remove or reload rows locally, so the tab
 * stays consistent without always fetching again.
 */
package com.quanevan.qingshuo.ui.order.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPLazyFragment;
import com.quanevan.qingshuo.constant.OrderConstants;
import event.OrderStatusEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import service.ServiceTypeUtil;
import com.quanevan.qingshuo.module.order.activity.EvaluateMentorServiceOrderActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceRefundDetailActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import mentor.pay.MentorServicePayOrder;
import com.quanevan.qingshuo.ui.order.adapter.OrderAdapter;
import com.quanevan.qingshuo.ui.order.contract.OrderListContract;
import com.quanevan.qingshuo.ui.order.presenter.OrderPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.CollectionUtils;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;

import java.util.List;

public class OrderInnerFragment extends MVPLazyFragment<OrderPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, OrderListContract.OrderListView, OrderAdapter.OrderAdapterListener,
        RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    /**
     * Tab filter read from the arguments in onViewCreated; compared with OrderConstants values in
     * updateOrderStatus and with the data of mine_order_list_request events.
     */
    private int status;
    /**
     * Second filter value, only forwarded to the presenter.
     */
    private int flag;
    /**
     * Set on the first visible callback; until then reloadOrders does nothing, so tabs never shown
     * never fetch.
     */
    private boolean loaded;

    /**
     * Renders rows and reports row buttons back here; passed together with listAdapter to
     * RecyclerUtils on every load.
     */
    private OrderAdapter orderAdapter;
    /**
     * Holds the rows plus the empty, error and load-more states; updateOrderStatus edits its items
     * in place.
     */
    private RecyclerAdapter<OrderListBean.OrderInfo> listAdapter;

    /**
     * Values go into the argument Bundle rather than fields, so the framework keeps them when it
     * recreates the fragment; onViewCreated reads them back.
     */
    public static OrderInnerFragment newInstance(int status, int flag) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("flag", flag);
        OrderInnerFragment f = new OrderInnerFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_inner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets 8dp of space below it, converted to pixels for the current screen density.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder().setBottomSize(DensityUtils.dp2px(8.0F)).build());

        orderAdapter = new OrderAdapter();
        orderAdapter.setListener(this);

        listAdapter = new RecyclerAdapter.Builder<OrderListBean.OrderInfo>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyLayout(new ImageTextLayout(getContext())
                        .setContentRes(R.string.mine_order_null)
                        .setImageRes(R.drawable.icon_order_null))
                .setLoadMoreLayout(new LoadMoreLayout(getContext()))
                .setOnItemClickListener(this)
                .setOnItemChildClickListener(this)
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(listAdapter);

        status = getArguments().getInt("status");
        flag = getArguments().getInt("flag");

        // The presenter must know the filter before its first refresh, which only comes from
        // onVisibleChanged or a refresh request.
        presenter.setOrderFilter(status, flag);
    }

    @Override
    public void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onLoadSuccess(List<OrderListBean.OrderInfo> data) {
        // The spinner stops in both outcomes so a failed pull does not leave it spinning.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.setData(data, orderAdapter, listAdapter);
    }

    @Override
    public void onLoadError(Throwable t) {
        swipeLayout.setRefreshing(false);
        // The failure is handed to listAdapter, which was built with a network-error layout.
        listAdapter.setLoadError(true);
    }

    @Override
    public void onLoadMoreSuccess(List<OrderListBean.OrderInfo> data) {
        // Later pages go through refreshData instead of setData and leave the swipe spinner alone;
        // a failed page only marks the load-more footer failed.
        RecyclerUtils.refreshData(data, orderAdapter, listAdapter);
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        listAdapter.loadMoreFailed();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by listAdapter, with which the fragment registered itself as load-more listener.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // Pull-down gesture on swipeLayout asks the presenter for a full reload.
        presenter.refresh();
    }

    // Applies an order status change to the item shown in this tab, depending on the tab's status filter
    private void updateOrderStatus(final long orderId, int operation) {
        // Matches on order id. If this tab does not hold the order (-1), only the reloads run. Each
        // operation edits the row in place, removes it or reloads, depending on this tab's status.
        // Combinations not listed leave the list as it is.
        int position = CollectionUtils.indexOfMatch(listAdapter.getItems(), new CollectionUtils.Matcher2<DataItem<OrderListBean.OrderInfo>>() {
            @Override
            public boolean match(DataItem<OrderListBean.OrderInfo> item) {
                return orderId == item.getData().getId();
            }
        });
        // An absent order is only fetched where the operation can add it: operation 2 gives an
        // order the wait-assign status (see the total-tab case below), so the wait-assign tab
        // reloads, and 5 gives it service-complete, so the complete and wait-evaluate tabs reload.
        if (-1 == position && ((2 == operation && OrderConstants.ORDER_WAIT_ASSIGN == status) || (5 == operation && (OrderConstants.ORDER_SERVICE_COMPLETE == status || OrderConstants.ORDER_WAIT_EVALUATE == status)))) {
            reloadOrders();
        }
        if (-1 != position) {
            switch (operation) {
                // Operation 1 drops the order from the total and wait-pay tabs only; other tabs
                // keep it.
                case 1:
                    if (OrderConstants.ORDER_TOTAL == status || OrderConstants.ORDER_WAIT_PAY == status) {
                        listAdapter.removeItem(position);
                    }
                    break;
                case 2:
                    switch (status) {
                        case OrderConstants.ORDER_TOTAL:
                            // The total tab lists every status, so the row stays and only its
                            // status changes; a non-null payload lets RecyclerView rebind the same
                            // holder instead of running a full change animation.
                            listAdapter.getItemData(position).setStatus(OrderConstants.ORDER_WAIT_ASSIGN);
                            listAdapter.notifyItemChanged(position, new Object());
                            break;
                        case OrderConstants.ORDER_WAIT_PAY:
                            listAdapter.removeItem(position);
                            break;
                        case OrderConstants.ORDER_WAIT_ASSIGN:
                            reloadOrders();
                            break;
                    }
                    break;
                case 4:
                    switch (status) {
                        case OrderConstants.ORDER_TOTAL:
                            // Operation 4 marks the row as refunding in the total tab and removes
                            // it from the wait-assign, wait-consult and in-service tabs.
                            listAdapter.getItemData(position).setStatus(OrderConstants.ORDER_SERVICE_REFUNDING);
                            listAdapter.notifyItemChanged(position, new Object());
                            break;
                        case OrderConstants.ORDER_WAIT_ASSIGN:
                        case OrderConstants.ORDER_WAIT_CONSULT:
                        case OrderConstants.ORDER_SERVICE_ING:
                            listAdapter.removeItem(position);
                            break;
                    }
                    break;
                case 5:
                    switch (status) {
                        case OrderConstants.ORDER_TOTAL:
                            // Operation 5 also resets hasEvaluate to 0, so the total-tab row shows
                            // as completed but not yet evaluated.
                            listAdapter.getItemData(position).setStatus(OrderConstants.ORDER_SERVICE_COMPLETE);
                            listAdapter.getItemData(position).setHasEvaluate(0);
                            listAdapter.notifyItemChanged(position, new Object());
                            break;
                        case OrderConstants.ORDER_WAIT_CONSULT:
                        case OrderConstants.ORDER_SERVICE_ING:
                            listAdapter.removeItem(position);
                            break;
                        case OrderConstants.ORDER_SERVICE_COMPLETE:
                        case OrderConstants.ORDER_WAIT_EVALUATE:
                            reloadOrders();
                            break;
                    }
                    break;
                case 6:
                    switch (status) {
                        case OrderConstants.ORDER_TOTAL:
                        case OrderConstants.ORDER_SERVICE_COMPLETE:
                            // Operation 6 sets hasEvaluate to 1 in the total and complete tabs,
                            // and the wait-evaluate tab drops the row.
                            listAdapter.getItemData(position).setHasEvaluate(1);
                            listAdapter.notifyItemChanged(position, new Object());
                            break;
                        case OrderConstants.ORDER_WAIT_EVALUATE:
                            listAdapter.removeItem(position);
                            break;
                    }
                    break;
                case 7:
                    switch (status) {
                        // Operation 7 removes the row from the total, complete and wait-evaluate
                        // tabs; other tabs leave it.
                        case OrderConstants.ORDER_TOTAL:
                        case OrderConstants.ORDER_SERVICE_COMPLETE:
                        case OrderConstants.ORDER_WAIT_EVALUATE:
                            listAdapter.removeItem(position);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // position indexes listAdapter's items, so the tapped row's id, passed as a string, opens
        // the detail screen.
        MentorServiceOrderDetailActivity.start(getHostActivity(), String.valueOf(listAdapter.getItemData(position).getId()));
    }

    @Override
    public void onItemChildClick(RecyclerAdapter adapter, View view, int position) {
    }

    @Override
    public void onDetailClick(OrderListBean.OrderInfo order) {
        MentorServiceOrderDetailActivity.start(getHostActivity(), String.valueOf(order.getId()));
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "order_status_change":
                OrderStatusEvent statusEvent = (OrderStatusEvent) event.getData();
                // The action codes from 3 on stand one below the operations handled here.
                updateOrderStatus(statusEvent.getOrderId(), statusEvent.getAction() < 3 ? statusEvent.getAction() : statusEvent.getAction() + 1);
                break;

            case "mine_order_list_request":
                // status is autoboxed to an Integer, so only Integer data with the same value
                // matches; the event refreshes just the tab with that status.
                if (event.getData().equals(status)) {
                    presenter.refresh();
                }
                break;
        }
    }

    @Override
    public void onContactClick(OrderListBean.OrderInfo order) {
        // Third-party orders get no chat at all; otherwise the logged-in user chats with the other
        // side, the client when they are the order's mentor and the mentor otherwise.
        if (!ServiceTypeUtil.isThirdPartySource(String.valueOf(order.getSource()))) {
            if (order.getMentorUserId() == App.user.getId().longValue()) {
                ChatHelper.chatWithUser(getHostActivity(), order.getUserId(), order.getNickname());
            } else {
                ChatHelper.chatWithMentor(getHostActivity(), order.getMentorUserId(), order.getMentorNickname());
            }
        }
    }

    @Override
    public void onDeleteClick(final OrderListBean.OrderInfo order) {
        // Deletion runs only after the confirm button; cancelling does nothing.
        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_order_delete_title)
                .setSubTitle(R.string.confirm_dialog_order_delete_sub_title).setCancelText("取消").setConfirmText("确认").build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                presenter.deleteOrder(order.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void onPayClick(OrderListBean.OrderInfo order) {
        // Builds the pay request from the order id and type and opens the payment screen.
        PayForOrderActivity.start(getHostActivity(), MentorServicePayOrder.createFromCode(order.getId(), order.getType()));
    }

    @Override
    public void onConfirmClick(final OrderListBean.OrderInfo order) {
        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_service_title)
                .setSubTitle(R.string.confirm_dialog_service_sub_title).setCancelText("取消").setConfirmText("确认").build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Sends both the order id and the mentor user id once the dialog is confirmed.
                presenter.confirmService(order.getId(), order.getMentorUserId());
            }
        });
        dialog.show();
    }

    @Override
    public void onRemoveClick(final OrderListBean.OrderInfo order) {
        // Same dialog texts as delete, but confirming calls removeOrder instead of deleteOrder.
        CommonDialog dialog = new CommonDialog.Builder(getContext()).setTitle(R.string.confirm_dialog_order_delete_title)
                .setSubTitle(R.string.confirm_dialog_order_delete_sub_title).setCancelText("取消").setConfirmText("确认").build();
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                presenter.removeOrder(order.getId());
            }
        });
        dialog.show();
    }

    @Override
    public void onEvaluateClick(OrderListBean.OrderInfo order) {
        EvaluateMentorServiceOrderActivity.start(getHostActivity(), order.getId(), order.getMentorPhotoUrl(), order.getMentorNickname(), order.getMentorTitle());
    }

    @Override
    public void onRefundClick(OrderListBean.OrderInfo order) {
        MentorServiceRefundDetailActivity.start(getHostActivity(), order.getId());
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // Lazy first load: the flag is set before refreshing so later visibility changes do not
        // load again.
        if (visible && !loaded) {
            loaded = true;
            presenter.refresh();
        }
    }

    /**
     * Entry point for outside refreshes; ignored until the tab has loaded once, because its first
     * visible callback loads it anyway.
     */
    public void reloadOrders() {
        if (loaded) {
            presenter.refresh();
        }
    }
}
