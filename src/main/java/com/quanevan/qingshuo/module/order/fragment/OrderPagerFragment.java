/*
 * Shows one status tab of the user's mentor-service orders as a pull-to-refresh, paged list. The
 * tab's status and mentor filter come from the fragment arguments and are handed to the presenter,
 * which loads pages and answers through the refresh and load-more success or failure callbacks;
 * these update the adapter, the refresh layout and the skeleton placeholder. Row buttons report
 * through MentorServiceOrderAdapter's listener and either open another screen or, after a
 * confirmation dialog, ask the presenter to delete or confirm an order. Tagged events keep the tab
 * in step with changes made elsewhere by patching, removing or reloading rows, and the loaded flag
 * stops reloads while no view exists.
 */
package com.quanevan.qingshuo.module.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import order.ui.MentorServiceOrderAdapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.order.activity.EvaluateMentorServiceOrderActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.activity.MentorServiceRefundDetailActivity;
import com.quanevan.qingshuo.module.order.activity.PayForOrderActivity;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.module.order.dialog.TMallRefundDialog;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.ProviderFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.constants.ConsultConstants;

import java.util.List;
import java.util.Objects;

import app.message.MessageUtils;

import com.ethanhua.skeleton.SkeletonScreen;

import app.util.ShimmerRecyclerHelper;
import app.util.CollectionUtils;

import app.analytics.TaggedEvent;

import event.OrderStatusEvent;

import decoration.RecyclerUtils;

import app.order.OrderListPresenter;

import mentor.pay.MentorServicePayOrder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import contract.OrderListContract.OrderListView;

/**
 * 用户订单列表
 */
@SuppressLint("NonConstantResourceId")
public class OrderPagerFragment extends MVPFragment<OrderListPresenter>
        implements OrderListView, OnRefreshListener, OnLoadMoreListener, RecyclerAdapter.OnItemClickListener,
        MentorServiceOrderAdapter.OrderActionListener {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_EXT_MENTOR_ID = "ext_mentor_id";

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;

    /**
     * Status code of this tab, taken from the arguments. The event handlers compare it against
     * fixed codes to decide whether a row is patched, removed or reloaded.
     */
    public int orderStatus;
    public MentorServiceOrderAdapter itemHelper;
    public RecyclerAdapter<OrderListBean.OrderInfo> orderAdapter;
    public SkeletonScreen skeletonScreen;
    /**
     * True only between onViewCreated and onDestroyView. refreshOrderList checks it so events that
     * arrive without a view do not start a load.
     */
    public boolean loaded = false;

    /**
     * Storing both values in the arguments bundle lets them survive the system recreating the
     * fragment.
     */
    public static OrderPagerFragment newInstance(int status, String extMentorId) {
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        args.putString(KEY_EXT_MENTOR_ID, extMentorId);
        OrderPagerFragment fragment = new OrderPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or with equivalent arguments.
        orderStatus = getArguments().getInt(KEY_STATUS);
        String extMentorId = getArguments().getString(KEY_EXT_MENTOR_ID);
        // The presenter needs the filter before the autoRefresh further down starts the first
        // load.
        presenter.setFilter(orderStatus, extMentorId);
        this.swipeLayout.setBackgroundColor(getResources().getColor(R.color.dark_f8f8f8));
        this.swipeLayout.setOnRefreshListener(this);
        this.swipeLayout.setOnLoadMoreListener(this);
        this.recyclerContent.setHasFixedSize(true);
        this.recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        this.itemHelper = new MentorServiceOrderAdapter();
        this.itemHelper.setListener(this);
        ImageTextLayout netErrorView = ImageTextLayout.createNetErrorLayoutWithButton(getContext(), true);
        netErrorView.setOnEmptyRefListener(new ImageTextLayout.OnRefreshListener() {
            @Override
            public void onClick() {
                // The error view's retry button starts the same presenter refresh as a pull-down.
                getPresenterForRefresh(OrderPagerFragment.this).refresh();
            }
        });
        // Adapter load-more starts disabled and is switched on in onRefreshSucceeded and
        // onLoadMoreFailed. Paging itself is triggered by the refresh layout's onLoadMore.
        this.orderAdapter =
                new RecyclerAdapter.Builder<OrderListBean.OrderInfo>()
                        .setLoadMoreEnabled(false)
                        .setEmptyView(
                                new ImageTextLayout(getContext())
                                        .setContentRes(R.string.mine_order_null)
                                        .setImageRes(R.drawable.icon_empty_search))
                        .setErrorView(netErrorView)
                        .registerProvider(
                                OrderListBean.OrderInfo.class,
                                getItemHelper(OrderPagerFragment.this)
                        )
                        .setOnItemClickListener(this)
                        .build();
        this.recyclerContent.setAdapter(orderAdapter);
        // The footer's load-more is not offered while the loaded rows do not fill the screen.
        this.swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        this.swipeLayout.setEnableHeaderTranslationContent(true);
        // From here on, refreshOrderList may reach the presenter.
        this.loaded = true;
        // autoRefresh plays the pull animation and calls onRefresh, which starts the first
        // presenter load.
        this.swipeLayout.autoRefresh();
        // Covers the list with a shimmer placeholder based on the order skeleton layout. Each of
        // the four success and failure callbacks hides it.
        this.skeletonScreen = ShimmerRecyclerHelper.applyShimmer(recyclerContent, orderAdapter, R.layout.view_skeleton_order);
    }

    @Override
    public void onRefreshSucceeded(@Nullable List<OrderListBean.OrderInfo> list) {
        // A successful refresh turns adapter load-more back on, ends the pull animation and passes
        // the new list to RecyclerUtils.refreshData.
        orderAdapter.setLoadMoreEnabled(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.refreshData(list, null, orderAdapter);
        skeletonScreen.hide();
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable error) {
        orderAdapter.setLoadMoreEnabled(true);
        swipeLayout.finishLoadMore(false);
        orderAdapter.setLoadMoreError(true);
        skeletonScreen.hide();
    }

    @Override
    public void onLoadMoreSucceeded(@Nullable List<OrderListBean.OrderInfo> list) {
        // A null or empty page is treated as the end of the list: finishLoadMoreWithNoMoreData is
        // used instead of finishLoadMore. For example, a page of 0 items takes the else branch.
        RecyclerUtils.setData(list, null, orderAdapter);
        skeletonScreen.hide();
        if (list != null && !list.isEmpty()) {
            swipeLayout.finishLoadMore();
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable error) {
        // finishRefresh(false) ends the pull animation as failed, and the adapter is put into its
        // refresh-error state.
        swipeLayout.finishRefresh(false);
        orderAdapter.setRefreshError();
        skeletonScreen.hide();
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // position indexes the adapter's data. The order id is passed to the detail screen as a
        // string, and requireNonNull fails fast if the fragment is no longer attached to an
        // activity.
        OrderListBean.OrderInfo orderInfo = orderAdapter.getItem(position);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        MentorServiceOrderDetailActivity.start((Activity) activity, String.valueOf(orderInfo.getId()));
    }

    // Updates or removes the matching order item according to the current status tab
    public final void updateOrderStatusFromEvent(final long id, int status, int action) {
        // Finds the first loaded row whose id equals the event's id, or -1 if this tab holds no
        // such row.
        final int index = CollectionUtils.indexOfMatch(orderAdapter.getData(), new CollectionUtils.Matcher2<OrderListBean.OrderInfo>() {
            @Override
            public boolean match(OrderListBean.OrderInfo data) {
                return id == data.getId();
            }
        });
        // An order that is not loaded in this tab is ignored, unless the action reloads this tab.
        if (index == -1) {
            // For example, action 4 arriving in tab 5 reloads that tab even though the row is
            // absent, while action 4 arriving in tab 2 just returns.
            if ((action == 2 && orderStatus == 1)
                    || (action == 4 && (orderStatus == -2 || orderStatus == 5))) {
                refreshOrderList();
            }
            return;
        }
        // Each action either patches the row in place, removes it, reloads the tab or does
        // nothing, depending on orderStatus. Combinations that are not listed leave the list
        // unchanged.
        switch (action) {
            case 1:
                if (orderStatus == -1 || orderStatus == 0) {
                    orderAdapter.removeItem(index);
                }
                break;
            case 2:
                if (orderStatus == -1) {
                    orderAdapter.getItem(index).setStatus(1);
                    // Passing a non-null payload makes RecyclerView rebind the row as a partial
                    // update, so the default item animator does not cross-fade it.
                    orderAdapter.notifyItemChanged(index, new Object());
                } else if (orderStatus == 0) {
                    orderAdapter.removeItem(index);
                } else if (orderStatus == 1) {
                    refreshOrderList();
                }
                break;
            case 3:
                if (orderStatus == -1) {
                    // Example: action 3 in tab -1 sets the row's status to 7 and redraws it, while
                    // tabs 1, 2 and 3 drop the row.
                    orderAdapter.getItem(index).setStatus(7);
                    orderAdapter.notifyItemChanged(index, new Object());
                } else if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3) {
                    orderAdapter.removeItem(index);
                }
                break;
            case 4:
                // Action 4: tabs -2 and 5 reload, tab -1 sets status 5 and hasEvaluate 0 on the
                // row, and tabs 2 and 3 remove it.
                if (orderStatus == -2) {
                    refreshOrderList();
                } else if (orderStatus == -1) {
                    orderAdapter.getItem(index).setStatus(5);
                    orderAdapter.getItem(index).setHasEvaluate(0);
                    orderAdapter.notifyItemChanged(index, new Object());
                } else if (orderStatus == 2 || orderStatus == 3) {
                    orderAdapter.removeItem(index);
                } else if (orderStatus == 5) {
                    refreshOrderList();
                }
                break;
            case 5:
                // Action 5 removes the row from tab -2 and sets hasEvaluate to 1 in tabs -1 and 5.
                if (orderStatus == -2) {
                    orderAdapter.removeItem(index);
                } else if (orderStatus == -1 || orderStatus == 5) {
                    orderAdapter.getItem(index).setHasEvaluate(1);
                    orderAdapter.notifyItemChanged(index, new Object());
                }
                break;
            case 6:
                // Action 6 removes the row from tabs -2, -1 and 5 and leaves every other tab
                // unchanged.
                if (orderStatus == -2 || orderStatus == -1 || orderStatus == 5) {
                    orderAdapter.removeItem(index);
                }
                break;
        }
    }

    public void refreshOrderList() {
        // Without a view the request is dropped. The tab loads again through autoRefresh when
        // onViewCreated runs for a new view.
        if (loaded) {
            presenter.refresh();
        }
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only these two tags are handled; any other tag is ignored.
        switch (event.tag) {
            case "mine_order_refresh_evaluate":
                // An evaluation refresh reloads only tabs -1, 4 and 5.
                if (orderStatus == -1 || orderStatus == 4 || orderStatus == 5) {
                    refreshOrderList();
                }
                break;
            case "order_status_change":
                // The body is cast without a check, so any sender of this tag must attach an
                // OrderStatusEvent.
                OrderStatusEvent orderStatusEvent = (OrderStatusEvent) event.body;
                updateOrderStatusFromEvent(orderStatusEvent.getOrderId(),
                        orderStatusEvent.getStatus(),
                        orderStatusEvent.getAction());
                break;
        }
    }

    @Override
    public void onOrderCancelled(final long orderId) {
        // The order is deleted only after the user confirms. onCancel is empty, so dismissing the
        // dialog leaves the order as it is.
        new CommonDialog.Builder(getContext())
                .setIconRes(R.drawable.icon_dialog_image_cancel)
                .setTitle(R.string.confirm_dialog_order_delete_title)
                .setSubTitle(R.string.confirm_dialog_order_delete_sub_title)
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenterForDelete(OrderPagerFragment.this).deleteOrder(orderId);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build().show();
    }

    @Override
    public void onOrderDetailClicked(long orderId) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        MentorServiceOrderDetailActivity.start((Activity) activity, String.valueOf(orderId));
    }

    @Override
    public void onPayClicked(long orderId, ConsultConstants.ConsultType type) {
        // The pay screen receives a pay-order object built from the order id and the consult type.
        PayForOrderActivity.start(getActivity(), MentorServicePayOrder.createFromType(orderId, type));
    }

    @Override
    public void onMentorClicked(long mentorId, String mentorName) {
        // The chat is keyed by the mentor id after MessageUtils.encodeId converts it.
        FaceMentorChatActivity.startChat(getContext(), MessageUtils.encodeId(mentorId));
    }

    @Override
    public void onRefundDetailClicked(long orderId) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        MentorServiceRefundDetailActivity.start((Activity) activity, orderId);
    }

    @Override
    public void onEvaluateClicked(long orderId, String mentorId, String mentorName, String mentorAvatar) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        EvaluateMentorServiceOrderActivity.start((Activity) activity, orderId, mentorId, mentorName, mentorAvatar);
    }

    @Override
    public void onServiceFinished(final long orderId, final long orderMentorId, boolean isTMallOrder) {
        // When isTMallOrder is true, the confirmation step is skipped and a TMallRefundDialog
        // tells the user to contact customer service for a refund. The presenter is not called.
        if (isTMallOrder) {
            new TMallRefundDialog(getContext(), "本订单为天猫订单，请联\n系客服进行退款").show();
            return;
        }
        new CommonDialog.Builder(getContext())
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle(R.string.confirm_dialog_service_title)
                .setSubTitle(R.string.confirm_dialog_service_sub_title)
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        // On confirmation, both the order id and the order-mentor id are passed to
                        // the presenter.
                        getPresenterForConfirm(OrderPagerFragment.this).confirmOrder(orderId, orderMentorId);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build().show();
    }

    @Override
    public void finishRefresh() {
        // Plays only the header refresh animation; unlike autoRefresh, it does not call onRefresh.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both a pull-down and autoRefresh lead here. The result comes back through
        // onRefreshSucceeded or onRefreshFailed.
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page. The result comes back through onLoadMoreSucceeded or
        // onLoadMoreFailed.
        presenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that refreshOrderList ignores events while no view exists.
        this.loaded = false;
    }

    /**
     * Static accessors that the anonymous listeners and the adapter builder use to reach the
     * fragment's fields. The three presenter accessors return the same presenter field.
     */
    public static OrderListPresenter getPresenterForRefresh(OrderPagerFragment fragment) {
        return fragment.presenter;
    }

    public static MentorServiceOrderAdapter getItemHelper(OrderPagerFragment fragment) {
        return fragment.itemHelper;
    }

    public static OrderListPresenter getPresenterForConfirm(OrderPagerFragment fragment) {
        return fragment.presenter;
    }

    public static OrderListPresenter getPresenterForDelete(OrderPagerFragment fragment) {
        return fragment.presenter;
    }
}
