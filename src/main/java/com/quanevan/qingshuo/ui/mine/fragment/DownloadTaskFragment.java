/*
 * Lists download tasks through a presenter. onViewCreated sets up the adapter with an empty-state
 * view and starts the first refresh, and the presenter's results come back through the View
 * callbacks. A refresh rebinds the whole list through RecyclerUtils.refreshData. A load-more
 * result goes through RecyclerUtils.setData, and a load-more failure makes the adapter show its
 * failed state.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.media.bean.DownloadRecordEntry;
import com.quanevan.qingshuo.ui.mine.adapter.DownloadTaskListener;
import com.quanevan.qingshuo.ui.mine.contract.DownloadTaskContract;
import com.quanevan.qingshuo.ui.mine.presenter.DownloadTaskPresenter;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class DownloadTaskFragment extends MVPFragment<DownloadTaskPresenter> implements DownloadTaskContract.DownloadTaskView {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private DownloadTaskListener taskListener;
    private RecyclerAdapter<DownloadRecordEntry> taskAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_download_task;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener gets this fragment as a constructor argument.
        taskListener = new DownloadTaskListener(this);
        taskAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<DownloadRecordEntry>()
                .setEmptyLayout(new ImageTextLayout(getContext())
                        .setContentRes(R.string.mine_download_task_null)
                        .setImageRes(R.drawable.icon_download_task_null))
                .build();
        recyclerContent.setAdapter(taskAdapter);
        // First load; the result comes back in onRefreshSuccess or onRefreshError.
        presenter.refresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefreshSuccess(List<DownloadRecordEntry> data) {
        RecyclerUtils.refreshData(data, taskListener, taskAdapter);
    }

    @Override
    public void onRefreshError(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(List<DownloadRecordEntry> data) {
        // Load-more pages go through setData, not the refreshData call used for a full refresh.
        RecyclerUtils.setData(data, taskListener, taskAdapter);
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        // Has the adapter show that loading more failed.
        taskAdapter.showLoadMoreFailed();
    }
}
