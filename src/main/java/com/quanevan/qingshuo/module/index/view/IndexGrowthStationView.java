/*
 * A home-page section that lists growth-station programs in a two-column grid, with 12dp spacing
 * between cells and around the edges. Item taps come through GrowthStationAdapter's
 * OnStationClickListener, which this view registers on itself, and start MediaPlayActivity for the
 * bean's id. The RecyclerAdapter item callback does nothing. The "more" text opens RadioActivity,
 * at most once per CLICK_INTERVAL_MS, measured from lastClickTime. setPageData refreshes the grid
 * through dataLoader.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.module.media.activity.MediaPlayActivity;
import com.quanevan.qingshuo.module.media.activity.RadioActivity;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.index.GrowthStationAdapter;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import decoration.GridItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class IndexGrowthStationView extends LinearLayout implements RecyclerAdapter.OnItemClickListener
        , GrowthStationAdapter.OnStationClickListener {


    @BindView(R.id.rv_growth_station)
    DisableRecyclerView rvGrowthStation;

    public RecyclerAdapter<GrowthStationV2Bean> adapter;

    /**
     * Registered with this as its station listener, and paired with adapter in refreshData.
     */
    public GrowthStationAdapter dataLoader;

    public Context context;
    public FragmentActivity activity;
    /**
     * Starts at 0, so the first tap always passes, because the current time in milliseconds is far
     * above 1000.
     */
    public long lastClickTime = 0;
    public static final long CLICK_INTERVAL_MS = 1000;

    public IndexGrowthStationView(Context context) {
        this(context, null);
    }

    public IndexGrowthStationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexGrowthStationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_growth_station, this);
        ButterKnife.bind(this);

        dataLoader = new GrowthStationAdapter();
        // Station taps reach onStationClick only through this registration.
        dataLoader.setListener(this);

        rvGrowthStation.setHasFixedSize(true);
        rvGrowthStation.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 12dp spacing at the side edges, between cells and below the last row.
        rvGrowthStation.addItemDecoration(new GridItemDecoration.Builder()
                .setEdgeSpacing(DensityUtil.DP_12, DensityUtil.DP_12)
                .setIncludeBottomEdge(true)
                .setSpacing(DensityUtil.DP_12)
                .build());

        adapter = new RecyclerAdapter.Builder<GrowthStationV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rvGrowthStation.setAdapter(adapter);

    }

    @Override
    public void onStationClick(GrowthStationV2Bean bean) {
        // Passes the bean's id with -1 and true as given.
        MediaPlayActivity.startPlayerForProgram(activity, bean.getId(), -1, true);
    }

    @OnClick(R.id.tv_growth_station_more)
    public void onClick(){
        // Example: a tap at 5000 opens the screen; a tap at 5800 (800 apart) is ignored; a tap at
        // 6001 (1001 apart) opens it. A gap of exactly 1000 is ignored, because the test is
        // strict.
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated taps within CLICK_INTERVAL_MS
        if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MS) {
            // Only accepted taps update the timestamp, so ignored taps do not extend the waiting
            // window.
            lastClickTime = currentTimeMillis;
            ActivityNavigator.openActivityFromRight(activity,RadioActivity.class,true);
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is handed to RecyclerUtils.refreshData with dataLoader and adapter.
     */
    public void setPageData(List<GrowthStationV2Bean> data) {
        RecyclerUtils.refreshData(data, dataLoader, adapter);
    }
}
