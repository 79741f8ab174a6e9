/*
 * Shows a paged list of a mentor's evaluations, driven by an EvaluatePresenter through the
 * MentorsEvaluateView callbacks. Callers open it with start or startWithName, which put the mentor
 * ID and an optional name into the intent. initView reads them, configures the list and the
 * SmartRefreshLayout, passes the ID to the presenter and triggers an automatic refresh. Pull-down
 * and pull-up gestures call into the presenter. Its success and failure callbacks feed data to the
 * adapter through RecyclerUtils and close the refresh layout's loading state.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.module.index.view.CommonFooter;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.growth.contract.MentorsEvaluateContract;
import app.mentor.EvaluatePresenter;
import androidx.core.content.ContextCompat;
import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;
import mentor.adapter.MentorEvaluateAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CommentListActivity extends MVPActivity<EvaluatePresenter> implements
        OnRefreshListener, OnLoadMoreListener, MentorsEvaluateContract.MentorsEvaluateView {

    /**
     * Intent extra keys. The ID is read when the presenter is asked to load, and the name is used
     * only to build the title.
     */
    public static final String MENTOR_ID_EXTRA = "mentor_id";
    public static final String MENTOR_NAME_EXTRA = "mentor_name";

    @BindView(R.id.title)
    TitleToolBar title;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;
    @BindView(R.id.common_footer)
    CommonFooter commonFooter;

    public RecyclerAdapter<MentorsEvaluateV2Bean> adapter;
    public MentorEvaluateAdapter loadMoreHelper;

    /**
     * Launches without the name extra, so initView leaves the toolbar title unchanged.
     */
    public static void start(Activity activity, String mentorId) {
        activity.startActivity(new Intent(activity, CommentListActivity.class)
                .putExtra(MENTOR_ID_EXTRA, mentorId));
        // Called right after startActivity so the slide-in transition applies to this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startWithName(Activity activity, String mentorId, String mentorName) {
        activity.startActivity(new Intent(activity, CommentListActivity.class)
                .putExtra(MENTOR_ID_EXTRA, mentorId)
                .putExtra(MENTOR_NAME_EXTRA, mentorName));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView(Bundle savedInstanceState) {
        commonFooter.setEmptyContent("已为您隐藏默认好评");
        // Only a non-null name changes the title; for a name N, the title becomes N followed by
        // the fixed suffix.
        if (getIntent().getStringExtra(MENTOR_NAME_EXTRA) != null) {
            title.setTitle(getIntent().getStringExtra(MENTOR_NAME_EXTRA) + "的评价列表");
        }
        swipeLayout.setOnRefreshListener(CommentListActivity.this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration
                .Builder()
                .setBottomSize(2)
                .setColor(ContextCompat.getColor(CommentListActivity.this, R.color.color_eeeeee))
                .build());

        // loadMoreHelper is passed together with the adapter to each RecyclerUtils call in the
        // callbacks below.
        loadMoreHelper = new MentorEvaluateAdapter();
        // The adapter's own load-more is switched off; paging is driven by the SmartRefreshLayout
        // listeners registered above.
        adapter = new RecyclerAdapter.Builder<MentorsEvaluateV2Bean>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setLoadMoreEnabled(false)
                .build();
        recyclerView.setAdapter(adapter);

        // The mentor ID reaches the presenter before autoRefresh fires the refresh listener
        // registered earlier, so the first refresh already has it. A missing extra passes null.
        presenter.loadEvaluates(getIntent().getStringExtra(MENTOR_ID_EXTRA));
        swipeLayout.autoRefresh();
        swipeLayout.setEnableHeaderTranslationContent(true);
        // Pull-up loading stays disabled while the list does not fill the screen.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.releaseData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.initData();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<MentorsEvaluateV2Bean> data) {
        RecyclerUtils.setData(data, loadMoreHelper, adapter);
        // Null and empty results are treated alike: the layout is marked as having no more data,
        // which blocks further pull-up loads until that state is reset.
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable error) {
        adapter.showError();
        swipeLayout.finishLoadMore();
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<MentorsEvaluateV2Bean> data) {
        swipeLayout.finishRefresh();
        adapter.setLoadMoreFailed(false);
        RecyclerUtils.refreshData(data, loadMoreHelper, adapter);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable error) {
        // Both load-more failure flags are set on the adapter, and finishRefresh(false) ends the
        // gesture as a failure.
        adapter.setLoadMoreFailed(true);
        adapter.setLoadMoreError(true);
        swipeLayout.finishRefresh(false);
    }

    @Override
    public void onLoadComplete() {
    }
}
