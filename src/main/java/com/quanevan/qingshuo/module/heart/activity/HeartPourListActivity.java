package com.quanevan.qingshuo.module.heart.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.activity.MentorDetailActivity;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveBean;
import com.quanevan.qingshuo.module.heart.bean.HeartPourBean;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.heart.contract.HeartListContract;
import app.heart.presenter.HeartPourRecordPresenter;
import decoration.RecyclerUtils;
import heart.list.HeartPourAdapter;

/**
 * The heart pour rooms: a pull-to-refresh list; tapping a room opens its info page, tapping its
 * mentor the mentor's page.
 */
public class HeartPourListActivity extends MVPActivity<HeartPourRecordPresenter> implements HeartListContract.HeartListView {

    private RecyclerAdapter<HeartPourBean> adapter;
    private HeartPourAdapter provider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_live_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        provider = new HeartPourAdapter();
        provider.setListenerIfAbsent(bean -> MentorDetailActivity.launch(this, null, String.valueOf(bean.getMentorUserId())));
        adapter = new RecyclerAdapter.Builder<HeartPourBean>().setLoadMoreEnabled(false)
                .setOnItemClickListener((a, view, position) -> HeartPourInfoActivity.start(this, adapter.getListItem(position)))
                .build();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> presenter.refreshList());
        presenter.refreshList();
    }

    @Override
    public void showPourList(List<HeartPourBean> pourList) {
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishRefresh();
        RecyclerUtils.refreshData(pourList, provider, adapter);
    }

    @Override
    public void showTip(String msg) {
        super.showTip(msg);
        // A refused refresh reports here, so the spinner ends here too.
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).finishRefresh();
    }

    @Override
    public void showLiveList(List<HeartLiveBean> liveList) {
        List<HeartPourBean> pourList = new ArrayList<>();
        for (HeartLiveBean live : liveList) {
            pourList.add(live.formatPourBean());
        }
        showPourList(pourList);
    }
}
