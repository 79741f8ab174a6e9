/*
 * Shows the order tips of a chat in a pull-to-refresh list, and opens the order detail screen when
 * a tip row is tapped. initData wires the toolbar, the item binder, the adapter and the refresh
 * layout, then asks the presenter for tips. The presenter calls back into showOrderTips, which
 * stops the spinner and fills or extends the list. A pull-to-refresh runs the same load again, so
 * first loads and refreshes end in the same callback.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.entry.ChatOrderTipEntry;
import com.quanevan.qingshuo.ui.chat.adapter.ChatTipItemBinder;
import com.quanevan.qingshuo.ui.chat.contract.OrderTipContract.OrderTipView;
import com.quanevan.qingshuo.ui.chat.presenter.OrderTipPresenter;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class OrderChatTipActivity extends MVPActivity<OrderTipPresenter> implements
    SwipeRefreshLayout.OnRefreshListener, OrderTipView,
    ChatTipItemBinder.OnItemClickListener {

  @BindView(R.id.toolbar)
  TitleToolBar toolbar;
  @BindView(R.id.recycler_content)
  RecyclerView recyclerContent;
  @BindView(R.id.swipe_layout)
  BaseSwipeRefreshLayout swipeLayout;

  private RecyclerAdapter<ChatOrderTipEntry> adapter;
  /**
   * The single item binder shared by every tip row; it reports row clicks back to this activity
   * through onItemClick.
   */
  private ChatTipItemBinder tipPresenter;

  @Override
  public void onItemClick(Object item) {
    // The cast holds because every row is built from the ChatOrderTipEntry list handed to the
    // adapter together with this binder.
    openOrderDetail((ChatOrderTipEntry) item);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_chat_tip;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // The binder and its click listener must exist before showOrderTips runs, because both list
    // paths pass it in with the tips.
    tipPresenter = new ChatTipItemBinder();
    tipPresenter.setOnItemClickListener(this);
    adapter = new RecyclerAdapter.RecyclerAdapterBuilder<ChatOrderTipEntry>()
        .setLoadMoreEnabled(false)
        .setEmptyView(new EmptyLayout(this))
        .build();

    recyclerContent.setHasFixedSize(true);
    recyclerContent.setLayoutManager(new LinearLayoutManager(this));
    recyclerContent.setAdapter(adapter);
    swipeLayout.setOnRefreshListener(this);
    // The spinner is turned on before the first load so the user sees progress; showOrderTips
    // turns it off whatever the result.
    swipeLayout.setRefreshing(true);

    presenter.loadOrderTips();
  }

  public void openOrderDetail(ChatOrderTipEntry item) {
    MentorServiceOrderDetailActivity.start(this, item.getOrderNumber());
  }

  @Override
  public void showOrderTips(List<ChatOrderTipEntry> tips) {
    swipeLayout.setRefreshing(false);
    // On the first result the list is filled and scrolled to its last row. When rows are already
    // shown, later results are put in front of them, not in place of them: three tips returned
    // onto five shown rows give eight rows, the three new ones first. A null result is skipped
    // only in the second case.
    if (adapter.getDataCount() == 0) {
      adapter.setItems(tips, tipPresenter);
      recyclerContent.scrollToPosition(adapter.getItemCount() - 1);
    } else if (tips != null) {
      adapter.insertItems(0, RecyclerAdapter.createItems(tips, tipPresenter));
    }
  }

  @Override
  public void onRefresh() {
    presenter.loadOrderTips();
  }
}
