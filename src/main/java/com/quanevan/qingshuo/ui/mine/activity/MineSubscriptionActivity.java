/*
 * Shows the user's subscribed albums in a list with a count line, and keeps that list in step with
 * unsubscriptions. initViews builds a RecyclerAdapter with empty and load-more layouts, uses
 * SubscriptionAlbumAdapter for the rows, then asks the presenter for data. Presenter callbacks
 * hand results to RecyclerUtils or set error flags on the adapter, and the load-more callback
 * calls presenter.loadMore. An unsubscribe request from a row goes to the presenter. The row is
 * removed only when an "album_unsubscribe" event with the album id arrives, after which the count
 * is reloaded. Row clicks and child clicks both open the album page.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.MineSubscriptionBean;
import com.quanevan.qingshuo.ui.mine.adapter.SubscriptionAlbumAdapter;
import com.quanevan.qingshuo.ui.mine.contract.MineSubscriptionView;
import com.quanevan.qingshuo.ui.mine.presenter.MineSubscriptionPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class MineSubscriptionActivity extends MVPActivity<MineSubscriptionPresenter> implements
        SubscriptionAlbumAdapter.SubscriptionAlbumListener,
        MineSubscriptionView.MineSubscriptionViewCallback,
        RecyclerAdapter.OnItemChildClickListener,
        RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Outer adapter that owns the item list, the empty view and the load-more footer;
     * removeAlbumItem and the click handlers read items from it.
     */
    private RecyclerAdapter<MineSubscriptionBean.AlbumInfo> recyclerAdapter;
    /**
     * Row adapter; it is passed together with the outer adapter to RecyclerUtils whenever results
     * arrive.
     */
    private SubscriptionAlbumAdapter subscriptionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_subscription;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 dp white divider under each row, inset 12 dp from both sides.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder().dividerColor(Color.WHITE).bottomDivider(DensityUtils.dp2px(1)).bottomDividerPaddingLeft(DensityUtils.dp2px(12)).bottomDividerPaddingRight(DensityUtils.dp2px(12)).build());

        subscriptionAdapter = new SubscriptionAlbumAdapter();
        subscriptionAdapter.setAlbumListener(this);
        subscriptionAdapter.setOnItemChildClickListener(this);

        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<MineSubscriptionBean.AlbumInfo>()
                .setEmptyView(new ImageTextLayout(this))
                .setEmptyLayout(new ImageTextLayout(this).setImageRes(R.drawable.icon_follow_null).setContentRes(R.string.mine_subscribe_null))
                .setLoadMoreLayout(new LoadMoreLayout(this)).setOnLoadMoreListener(this).setItemClickListener(this).build();
        recyclerContent.setAdapter(recyclerAdapter);

        presenter.loadData();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("album_unsubscribe")) {
            // The event data must be a non-null Integer album id; otherwise the cast or the
            // unboxing fails.
            removeAlbumItem((Integer) event.getData());
            // The count is reloaded through the presenter rather than decremented locally.
            presenter.refreshCount();
        }
    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onRefreshSuccess(List<MineSubscriptionBean.AlbumInfo> data) {
        RecyclerUtils.refreshData(data, subscriptionAdapter, recyclerAdapter);
    }

    @Override
    public void onRefreshError(Throwable t) {
        // A failed refresh only sets the adapter's refresh-error flag; rows are not cleared here.
        recyclerAdapter.setRefreshError(true);
    }

    @Override
    public void onLoadMoreSuccess(List<MineSubscriptionBean.AlbumInfo> data) {
        RecyclerUtils.setData(data, subscriptionAdapter, recyclerAdapter);
    }

    @Override
    public void onLoadMoreError(Throwable t) {
        recyclerAdapter.setLoadMoreError();
    }

    @Override
    public void showAlbumCount(int count) {
        // For example, a count of 3 shows 共有3个专辑.
        tip.setText("共有" + count + "个专辑");
    }

    @Override
    public void unsubscribeAlbum(int albumId) {
        // This does not touch the list; the row goes away only when the album_unsubscribe event
        // reaches onEventReceived.
        presenter.unsubscribe(albumId);
    }

    public void removeAlbumItem(int albumId) {
        // Size is read once, which holds because the loop stops right after removing, so only the
        // first row with a matching id is removed.
        int size = recyclerAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            MineSubscriptionBean.AlbumInfo item = recyclerAdapter.getItem(i);
            if (item.getId() == albumId) {
                recyclerAdapter.getItems().remove(i);
                // The notification takes the adapter position, which includes the headers: the
                // data index plus the header count.
                recyclerAdapter.notifyItemRemoved(i + recyclerAdapter.getHeaderCount());
                break;
            }
        }
    }

    public void openAlbum(MineSubscriptionBean.AlbumInfo data) {
        ChatNavigator.openAlbumPage(this, data.getId());
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    /**
     * Taps on a whole row and on a child view inside it lead to the same album page.
     */
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        openAlbum(recyclerAdapter.getItem(position));
    }

    @Override
    public void onItemChildClick(RecyclerAdapter adapter, View view, int position) {
        openAlbum(recyclerAdapter.getItem(position));
    }
}
