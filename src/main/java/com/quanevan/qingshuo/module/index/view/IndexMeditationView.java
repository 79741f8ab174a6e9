/*
 * Shows meditation items as a two-column grid in the index page. Tapping an item starts playback
 * and opens the meditation screen. The constructor inflates the layout, binds rv_meditation and
 * wires a RecyclerAdapter whose clicks return to onItemClick. setPageData fills the grid through
 * layoutHelper. setActivity must run before any click, since both handlers pass that activity.
 */
package com.quanevan.qingshuo.module.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.activity.MeditationActivity;
import com.quanevan.qingshuo.module.meditation.bean.MeditationItem;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.GridItemDecoration;
import decoration.RecyclerUtils;

import app.index.MeditationAdapter;

import java.util.List;

import app.util.ActivityNavigator;
import app.util.DensityUtil;

import player.PlayerManager;

/**
 * des:成长站UI
 */
@SuppressLint("NonConstantResourceId")
public class IndexMeditationView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {
    public Context context;
    public FragmentActivity activity;
    /**
     * The field name differs from its id rv_meditation; the binding class assigns it under this
     * field name.
     */
    @BindView(R.id.rv_meditation)
    DisableRecyclerView rvGrowthStation;
    public MeditationAdapter layoutHelper;
    public RecyclerAdapter<MeditationItem> meditationAdapter;

    public IndexMeditationView(Context context) {
        this(context, null);
    }

    public IndexMeditationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexMeditationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_meditation, this);
        ButterKnife.bind(this);

        layoutHelper = new MeditationAdapter();
        rvGrowthStation.setHasFixedSize(true);
        rvGrowthStation.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two items per row with 14dp spacing, and the spacing also includes the bottom edge.
        rvGrowthStation.addItemDecoration(new GridItemDecoration.Builder().setIncludeBottomEdge(true).setSpacing(DensityUtil.DP_14).build());
        meditationAdapter = new RecyclerAdapter.Builder<MeditationItem>().setOnItemClickListener(this).build();
        rvGrowthStation.setAdapter(meditationAdapter);
    }

    /**
     * Reads the item from meditationAdapter, not from the adapter argument. The shared
     * PlayerManager instance is prepared with the item and then told to play, and only then is
     * MeditationActivity launched with the same item.
     */
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        MeditationItem item = meditationAdapter.getItem(position);
        PlayerManager instance = PlayerManager.getInstance();
        instance.prepare(context, item);
        instance.play();
        MeditationActivity.launch(activity, item);
    }

    /**
     * Opens the meditation screen from the right without passing any item.
     */
    @OnClick({R.id.tv_meditation_more})
    public void onClick() {
        ActivityNavigator.openActivityFromRight(activity, MeditationActivity.class, true);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the grid contents through the helper and adapter pair.
     */
    public void setPageData(List<MeditationItem> list) {
        RecyclerUtils.refreshData(list, layoutHelper, meditationAdapter);
    }

}
