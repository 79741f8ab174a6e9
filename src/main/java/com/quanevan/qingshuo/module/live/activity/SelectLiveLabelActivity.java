/*
 * Shows the live labels in a three-column grid and returns the one the user taps to the caller.
 * The id of the caller's current label, passed under DATA, is handed to the list strategy. The
 * presenter then loads the labels and delivers them through showData. A tap sets RESULT_OK with
 * the tapped bean under DATA and finishes the screen.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.live.adapter.LiveLabelStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.module.live.contract.LiveLabelContract;
import com.quanevan.qingshuo.module.live.presenter.LiveLabelPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SelectLiveLabelActivity extends MVPActivity<LiveLabelPresenterImpl> implements LiveLabelContract.View {
    /**
     * Key for both the incoming current label and the returned one. ReleasePredictActivity reads
     * and writes the same "data" string.
     */
    public static final String DATA = "data";
    
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    
    private FasterAdapter<LiveLabelBean> adapter;
    private LiveLabelStrategy strategy;
    
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // Pull-to-refresh is disabled, and the layout serves only as the loading indicator driven
        // by showLoadingDialog and dismissLoadingDialog.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerContent.addItemDecoration(new GridItemDecoration.Builder().setIncludeTopEdge(true).setSpacing(DensityUtil.DP_12).setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12).build());
        strategy = new LiveLabelStrategy();
        LiveLabelBean labelBean = getIntent().getParcelableExtra(DATA);
        if (labelBean != null) {
            // Only the id is passed on; with no incoming label, nothing is preset.
            strategy.setSelectedId(labelBean.getId());
        }
        adapter = new FasterAdapter.Builder<LiveLabelBean>()
            .loadMoreEnabled(false)
            .itemClickListener(new FasterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(FasterAdapter adapter, View view, int position) {
                    // The item is read from this activity's adapter field rather than the
                    // raw-typed parameter. It is cast to Parcelable so it goes into the Intent as
                    // a parcel that the caller reads with getParcelableExtra.
                    setResult(Activity.RESULT_OK, new Intent().putExtra(DATA, (Parcelable) SelectLiveLabelActivity.this.adapter.getListItem(position)));
                    finish();
                }
            }).build();
        recyclerContent.setAdapter(adapter);
        // Loading starts only after the strategy and adapter exist, because showData uses both.
        mPresenter.initData();
    }
    
    @Override
    protected int layoutId() {
        return R.layout.activity_select_live_label;
    }
    
    @Override
    public void showLoadingDialog(String msg) {
        swipeLayout.autoRefreshAnimationOnly();
    }
    
    @Override
    public void dismissLoadingDialog() {
        swipeLayout.finishRefresh();
    }
    
    @Override
    public void showData(List<LiveLabelBean> data) {
        // Hands the loaded list to RecyclerUtils together with the strategy holding the preset id.
        RecyclerUtils.processRefresh(data, strategy, adapter);
    }
}
