/*
 * Shows a paged list of warm items for an id passed in the start intent, with pull-to-refresh and
 * load-more. On creation the presenter is given the id and asked to refresh. It reports back
 * through the view methods, which update the swipe indicator and pass each result list, together
 * with WarmListStrategy, to RecyclerUtils to fill or extend the adapter. The empty view stays off
 * until the first refresh succeeds, so no empty screen appears while the first load is pending.
 * Tapping an item opens mentor details when the item is flagged as a mentor anchor, and a user
 * detail page otherwise.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.discover.activity.MentorDetailsActivity;
import com.quanevan.qingshuo.module.dynamic.adapter.WarmListStrategy;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicWarmItemBean;
import com.quanevan.qingshuo.module.dynamic.contract.WarmListContract;
import com.quanevan.qingshuo.module.dynamic.presenter.WarmListPresenterImpl;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;

import java.util.List;

public class WarmListActivity extends MVPActivity<WarmListPresenterImpl> implements WarmListContract.View, FasterAdapter.OnLoadListener, FasterAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key for the int id that onContentViewSet reads and hands to the presenter.
     */
    public static final String ID = "id";

    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private FasterAdapter<DynamicWarmItemBean> adapter;
    private WarmListStrategy strategy;

    /**
     * Puts the id in the intent, then applies a slide-in-from-right transition to the calling
     * activity.
     */
    public static void startSelf(Activity activity, int id) {
        activity.startActivity(new Intent(activity, WarmListActivity.class).putExtra(ID, id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_warm_list;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);

        strategy = new WarmListStrategy();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Adds a transparent 20dp gap above items; dp2px converts it to pixels for the current
        // screen density.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .topDivider(DensityUtil.dp2px(20.0F))
                .dividerColor(Color.TRANSPARENT)
                .build());

        adapter = new FasterAdapter.Builder<DynamicWarmItemBean>()
                .emptyView(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_dynamic_null)
                        .setContentRes(R.string.dynamic_warm_null))
                .emptyEnabled(false)
                .errorView(ImageTextLayout.createNetErrorLayout(getContext()))
                .itemClickListener(this)
                .loadMoreView(new LoadMoreLayout(this))
                .loadListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // Falls back to -1 when the extra is absent, and that value still goes to the presenter.
        mPresenter.setId(getIntent().getIntExtra(ID, -1));
        mPresenter.pullToRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.pullToRefresh();
    }

    @Override
    public void startRefresh() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onRefreshSuccess(@Nullable List<DynamicWarmItemBean> list) {
        swipeLayout.setRefreshing(false);
        // From now on, an empty result shows the empty layout.
        adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(list, strategy, adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable t) {
        swipeLayout.setRefreshing(false);
        // Only the error display is switched on; the adapter's current items are left as they are.
        adapter.setDisplayError(true);
    }

    @Override
    public void onLoadSuccess(@Nullable List<DynamicWarmItemBean> list) {
        // Appends the next page through the strategy, as opposed to processRefresh, which handles
        // the first page.
        RecyclerUtils.processLoad(list, strategy, adapter);
    }

    @Override
    public void onLoadFailure(@Nullable Throwable t) {
        // Reports the failed page to the adapter's load-more footer.
        adapter.loadMoreFailure();
    }

    @Override
    public void onLoad() {
        mPresenter.pullToLoad();
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View itemView, int position) {

        // The parameter shadows the field, hence this.adapter; position indexes the adapter's data
        // list.
        DynamicWarmItemBean dynamicWarmItemBean=this.adapter.getListItem(position);
        // Any value other than 1, including 0, opens the user page instead.
        if (dynamicWarmItemBean.getIsMentorAnchor()==1){
            // The mentor screen takes null as its second argument and the user id as a string.
            MentorDetailsActivity.startSelf(this, null, String.valueOf(dynamicWarmItemBean.getUserId()));
        }else {
            UserDetailH5Activity.start(this, this.adapter.getListItem(position).getUserId());
        }
    }
}
