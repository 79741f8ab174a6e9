/*
 * Lists comments for one album id in a pull-to-refresh list with paging, plus a search box. User
 * gestures go to the presenter: a pull calls releaseData, reaching the list end calls initData,
 * and the button calls search. The presenter reports back through the contract callbacks, which
 * update the adapter and the swipe spinner.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.Nullable;

import app.bean.CommentBean2;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import app.audio.adapter.AlbumCommentAdapter;

import app.media.presenter.RadioCommentPresenter;

import app.util.DensityUtil;

import contract.AudioSearchContract;

public class RadioAlbumRecordCommentActivity extends MVPActivity<RadioCommentPresenter> implements AudioSearchContract.View2, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.LoadMoreListener {

    public static final String EXTRA_ID = "id";

    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    public AlbumCommentAdapter commentHelper;
    public RecyclerAdapter<CommentBean2> commentAdapter;

    /**
     * Stores the given albumId under EXTRA_ID and plays the slide-in-from-right transition.
     */
    public static void start(Activity activity ,int albumId){
        Intent intent = new Intent(activity,RadioAlbumRecordCommentActivity.class);
        intent.putExtra(EXTRA_ID,albumId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_radio_album_record_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5 dp white bottom divider under each item, inset 12 dp from the left.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setStartColor(Color.WHITE)
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());
        commentHelper = new AlbumCommentAdapter();
        // The network-error layout serves as the empty view. This activity is the load-more
        // listener, so reaching the end of the list calls onLoadMore.
        commentAdapter = new RecyclerAdapter.Builder<CommentBean2>()
                .setEmptyLayout(ImageTextLayout.createNetErrorLayout(this))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(commentAdapter);

        // A missing id reaches the presenter as -1. Both calls run in this order before any user
        // input, and the second is the same call a pull-to-refresh makes.
        presenter.loadByType(getIntent().getIntExtra(EXTRA_ID,-1));
        presenter.releaseData();
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Sends the box's current text as typed, so an empty box sends an empty string.
        presenter.search(etContent.getText().toString());
    }

    @Override
    public void showEmpty() {
        // Clearing the input box is this activity's only response to the empty callback.
        etContent.setText(null);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Stops the pull-to-refresh spinner after the base class has done its own loading
        // dismissal.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable throwable) {
        commentAdapter.showLoadFailed();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<CommentBean2> programBeans) {
        // The annotation allows a null list, which is handed on unchanged.
        RecyclerUtils.setData(programBeans, commentHelper, commentAdapter);
    }

    @Override
    public void onLoadComplete() {
        // Shows the spinner, which dismissLoading or either load-more result stops again.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable throwable) {
        swipeLayout.setRefreshing(false);
        // Marks the adapter's load-more footer as failed.
        commentAdapter.setLoadFailed(true);
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<CommentBean2> programBeans) {
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(programBeans, commentHelper, commentAdapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and the initial load both go through releaseData, while paging uses
        // initData.
        presenter.releaseData();
    }

    @Override
    public void onLoadMore() {
        presenter.initData();
    }

}
