/*
 * Paged list of one mentor's reviews with pull-to-refresh and load-more. The mentor id from the
 * launching intent goes to the presenter, which the pull listeners call; it reports back through
 * the contract's refresh and load callbacks. Those callbacks finish the pull animations and pass
 * data to the adapter through RecyclerUtils. The title is replaced only when a mentor name was
 * passed.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.discover.adapter.MentorsEvaluateV2Strategy;
import com.quanevan.qingshuo.module.consult.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuo.module.discover.contract.CommentListContact;
import com.quanevan.qingshuo.module.discover.presenter.CommentListPresenterImpl;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommentListActivity extends MVPActivity<CommentListPresenterImpl> implements OnRefreshListener, OnLoadMoreListener, CommentListContact.View {

    @BindView(R.id.title)
    TitleToolBar title;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;

    private FasterAdapter<MentorsEvaluateV2Bean> mentorsEvaluateV2Adapter;
    private MentorsEvaluateV2Strategy mentorsEvaluateV2Strategy;

    /**
     * Intent extra keys; MENTOR_NAME is optional, since the one-argument startSelf leaves it out.
     */
    public static final String MENTOR_ID = "mentor_id";
    public static final String MENTOR_NAME = "mentor_name";

    public static void startSelf(Activity fromActivity, String mentorId) {
        fromActivity.startActivity(new Intent(fromActivity, CommentListActivity.class).putExtra(MENTOR_ID, mentorId));
        fromActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void startSelf(Activity fromActivity, String mentorId, String mentorName) {
        fromActivity.startActivity(new Intent(fromActivity, CommentListActivity.class)
                .putExtra(MENTOR_ID, mentorId)
                .putExtra(MENTOR_NAME, mentorName));
        fromActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        String mentorName = getIntent().getStringExtra(MENTOR_NAME);
        // Without a name the layout's own title stays.
        if (mentorName != null) {
            title.setTitle(mentorName + "的评价列表");
        }
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDecoration.Builder().bottomDivider(2).dividerColor(ContextCompat.getColor(getContext(), R.color.color_v2_D8D8D8)).build());
        mentorsEvaluateV2Strategy = new MentorsEvaluateV2Strategy();
        // The empty view starts disabled and is switched on only after the first refresh succeeds
        // or fails, so no empty state shows while the first page is still loading.
        mentorsEvaluateV2Adapter = new FasterAdapter.Builder<MentorsEvaluateV2Bean>().errorView(ImageTextLayout.createNetErrorLayout(getContext())).emptyView(new EmptyLayout(getContext())).emptyEnabled(false).build();
        recyclerView.setAdapter(mentorsEvaluateV2Adapter);
        // The id must reach the presenter before autoRefresh, which fires onRefresh and so
        // pullToRefresh.
        mPresenter.setMentorId(getIntent().getStringExtra(MENTOR_ID));
        swipeLayout.autoRefresh();
        // Load-more stays off while the list does not fill the screen.
        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeLayout.setEnableHeaderTranslationContent(true);//下拉时内容跟随头部偏移
    }

    @Override
    public void startRefresh() {
        // Only the header animation runs, without firing onRefresh, so a refresh the presenter
        // starts itself is not requested a second time.
        swipeLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<MentorsEvaluateV2Bean> dataList) {
        swipeLayout.finishRefresh();
        // Enabled here so an empty or null result can show the empty view.
        mentorsEvaluateV2Adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(dataList, mentorsEvaluateV2Strategy, mentorsEvaluateV2Adapter);
    }

    @Override
    public void onRefreshFailure(@Nullable Throwable e) {
        mentorsEvaluateV2Adapter.setEmptyEnabled(true);
        // Shows the network error view; finishRefresh(false) marks the pull as failed.
        mentorsEvaluateV2Adapter.setDisplayError(true);
        swipeLayout.finishRefresh(false);
    }

    @Override
    public void onLoadSuccess(@Nullable List<MentorsEvaluateV2Bean> dataList) {
        RecyclerUtils.processLoad(dataList, mentorsEvaluateV2Strategy, mentorsEvaluateV2Adapter);
        //检查加载完成
        if (dataList == null || dataList.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadFailure(@Nullable Throwable e) {
        // Finishes normally rather than with no more data, so the user can pull up again to retry.
        mentorsEvaluateV2Adapter.loadMoreFailure();
        swipeLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.pullToRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_comment_list;
    }
}
