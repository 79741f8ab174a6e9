/*
 * Shows up to four growth-journal items, passed in through the fragment arguments, as a vertical
 * list, and opens the journal detail page for a tapped item. getInstance stores the list under
 * DATA; onViewCreated reads it back, trims it and builds the adapter with this fragment as the
 * click listener; onItemClick then looks the item up in that adapter.
 */
package com.quanevan.qingshuo.module.index.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseFragment;
import com.quanevan.qingshuo.module.index.activity.JournalDetailH5Activity;
import com.quanevan.qingshuo.module.index.adapter.JournalStrategy;
import com.quanevan.qingshuo.module.index.bean.GrowthJournalV2Bean;
import com.quanevan.qingshuo.utils.DensityUtil;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页子页面 ->日志
 */

public class JournalChildIndexFragment extends BaseFragment implements FasterAdapter.OnItemClickListener {
    //数据
    public static final String DATA = "data";
    //最大展示数量
    private static final int MAX = 4;
    @BindView(R.id.recycler_content)
    DisableRecyclerView recyclerContent;
    private JournalStrategy strategy;
    private FasterAdapter<GrowthJournalV2Bean> journalAdapter;

    /**
     * data must not be null: the ArrayList copy constructor throws on null, and the copy is needed
     * because putParcelableArrayList accepts only an ArrayList.
     */
    public static JournalChildIndexFragment getInstance(List<GrowthJournalV2Bean> data) {
        JournalChildIndexFragment fragment = new JournalChildIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA, new ArrayList<>(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_journal_child_fit_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.addItemDecoration(
                new LinearDecoration.Builder()
                        .bottomDivider(DensityUtil.DP_THIN)
                        .bottomDividerPaddingLeft(DensityUtil.DP_12)
                        .dividerBgColor(Color.WHITE)
                        .build());


        strategy = new JournalStrategy();

        // Stays null when there are no arguments; a null or empty list skips the trim and reaches
        // the adapter unchanged.
        List<GrowthJournalV2Bean> data = null;
        if (getArguments() != null) {
            data = getArguments().getParcelableArrayList(DATA);
        }
        if (!EmptyUtils.isEmpty(data)) {
            // For example, six items become a new list of items 0 to 3; copying the subList gives
            // the adapter a list independent of the one from the arguments.
            if (data.size() > MAX){
                data = new ArrayList<>(data.subList(0, MAX));
            }
        }
        // Keeps this list out of nested scrolling with any enclosing scroll container.
        recyclerContent.setNestedScrollingEnabled(false);
        journalAdapter = new FasterAdapter.Builder<GrowthJournalV2Bean>()
                .itemClickListener(this)
                .fillData(data, strategy)
                .build();
        recyclerContent.setAdapter(journalAdapter);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // Reads from journalAdapter rather than the adapter parameter; position is the row index
        // in the trimmed list.
        GrowthJournalV2Bean bean = journalAdapter.getListItem(position);
        JournalDetailH5Activity.startSelf(getActivity(), bean.getId());
    }
}
