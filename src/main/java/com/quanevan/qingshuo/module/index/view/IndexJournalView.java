/*
 * Shows growth journal entries as a vertical list in the index page and routes clicks to journal
 * screens. The constructor inflates the layout, binds rv_journal_growth and attaches an adapter
 * whose clicks come back to onItemClick. setPageData fills the list later through layoutHelper and
 * RecyclerUtils. setActivity must be called before any click, since both click handlers pass that
 * activity when opening a screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.activity.JournalDetailActivity;
import com.quanevan.qingshuo.module.index.activity.JournalIndexActivity;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import app.index.GrowthJournalV2Adapter;

import java.util.List;
import java.util.Objects;

import app.util.ActivityNavigator;
import app.util.DensityUtil;

import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class IndexJournalView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {
    public Context context;
    public FragmentActivity activity;
    @BindView(R.id.rv_journal_growth)
    DisableRecyclerView rvJournalGrowth;
    /**
     * Item helper passed with journalAdapter to RecyclerUtils.refreshData.
     */
    public GrowthJournalV2Adapter layoutHelper;
    public RecyclerAdapter<GrowthJournalV2Bean> journalAdapter;

    public IndexJournalView(Context context) {
        this(context, null);
    }

    public IndexJournalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexJournalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_growth_journal, this);
        ButterKnife.bind(this);

        layoutHelper = new GrowthJournalV2Adapter();
        rvJournalGrowth.setHasFixedSize(true);
        rvJournalGrowth.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets a 0.5dp bottom divider in the color_eeeeee colour; getContext is checked
        // for null before the colour is resolved.
        rvJournalGrowth.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_eeeeee)).build());
        journalAdapter = new RecyclerAdapter.Builder<GrowthJournalV2Bean>().setOnItemClickListener(this).build();
        rvJournalGrowth.setAdapter(journalAdapter);
    }

    /**
     * Ignores the adapter argument and reads the clicked entry from journalAdapter, the only
     * adapter here. Both the entry and its id go to the detail screen.
     */
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        GrowthJournalV2Bean bean = journalAdapter.getItem(position);
        JournalDetailActivity.startWithDetail(activity, bean, bean.getId());
    }

    /**
     * Opens the journal index screen with the slide-from-right navigation, using the stored
     * activity.
     */
    @OnClick({R.id.tv_journal_growth_more})
    public void onClick() {
        ActivityNavigator.openActivityFromRight(activity, JournalIndexActivity.class, true);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list contents with entities through the helper and adapter pair.
     */
    public void setPageData(List<GrowthJournalV2Bean> entities) {
        RecyclerUtils.refreshData(entities, layoutHelper, journalAdapter);
    }
}
