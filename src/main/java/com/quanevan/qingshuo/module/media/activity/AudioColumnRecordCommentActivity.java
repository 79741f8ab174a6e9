/*
 * Shows the comments for one audio column in a pull-to-refresh list with paging, and lets the user
 * type and send text from an input box. The screen is opened through start with the column id as
 * an int extra. initView reads that id, hands it to the presenter with loadByType, and then calls
 * releaseData, which is the same call a swipe refresh or refreshComments makes. The presenter
 * answers through the RadioSearchContract.View2 callbacks. These feed pages into the adapter and
 * loadState pair via RecyclerUtils and drive the swipe spinner, while showCount writes the total
 * into the toolbar title.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.audio.adapter.AudioColumnCommentAdapter;
import app.media.presenter.AudioColumnRecordCommentPresenter;
import app.util.DensityUtil;
import app.util.StateDrawableBuilder;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import contract.RadioSearchContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

import app.bean.CommentBean2;

public class AudioColumnRecordCommentActivity extends MVPActivity<AudioColumnRecordCommentPresenter> implements RadioSearchContract.View2, SwipeRefreshLayout.OnRefreshListener, RecyclerAdapter.OnLoadMoreListener {

    public static final String EXTRA_ID = "id";

    /**
     * Launches the screen for the given column id and plays a slide-in-from-right transition.
     * overridePendingTransition must come right after startActivity to apply to this launch.
     */
    public static void start(Activity activity, int id) {
        activity.startActivity(new Intent(activity, AudioColumnRecordCommentActivity.class)
                .putExtra(EXTRA_ID, id));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.et_content)
    FilterEditText etContent;
    /**
     * loadState goes with adapter into every RecyclerUtils call, so replacing either one means
     * updating all of those calls.
     */
    public RecyclerAdapter<CommentBean2> adapter;
    public AudioColumnCommentAdapter loadState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_column_comment;
    }

    @Override
    public void showCount(int count) {
        toolbar.setTitle("用户评价（" + count + "）");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Gives the input box a flat rounded background: a solid color taken from the color
        // resources and a 16dp corner radius converted to pixels.
        etContent.setBackground(StateDrawableBuilder.create().setNormalSolidColor(ContextCompat.getColor(this, R.color.dark_f0f0f0)).setCornerRadius(DensityUtil.dpToPx(16.0F)).build());
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a half-dp divider under each row, inset 12dp from the left, with white as the
        // start color.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setStartColor(Color.WHITE)
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        loadState = new AudioColumnCommentAdapter();
        // The list starts empty; rows arrive only through RecyclerUtils in the page callbacks. The
        // builder supplies the network-error layout and the load-more footer, and registers this
        // activity as the load-more listener.
        adapter = new RecyclerAdapter.Builder<CommentBean2>()
                .setErrorLayout(ImageTextLayout.createNetErrorLayout(this))
                .setLoadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // When the extra is missing, -1 is passed on to the presenter unchanged. loadByType
        // receives the id before releaseData is called, so anything releaseData requests happens
        // after the id has been handed over.
        int columnId = getIntent().getIntExtra(EXTRA_ID, -1);
        presenter.loadByType(columnId);
        presenter.releaseData();
    }

    @Override
    public void showEmpty() {
        etContent.setText(null);
    }

    /**
     * Public way for other code to reload; it makes the same presenter call as a swipe refresh.
     */
    public void refreshComments() {
        presenter.releaseData();
    }

    @Override
    public void onRefreshSuccess(@Nullable List<CommentBean2> data) {
        // This callback uses RecyclerUtils.setData, while onLoadMoreSuccess uses refreshData. Both
        // receive the possibly null list together with loadState and adapter.
        RecyclerUtils.setData(data, loadState, adapter);
    }

    @Override
    public void onRefreshFailed(@Nullable Throwable e) {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadComplete() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMoreSuccess(@Nullable List<CommentBean2> data) {
        // Stops the swipe spinner before handing the nullable list to RecyclerUtils.refreshData.
        swipeLayout.setRefreshing(false);
        RecyclerUtils.refreshData(data, loadState, adapter);
    }

    @Override
    public void onLoadMoreFailed(@Nullable Throwable e) {
        swipeLayout.setRefreshing(false);
        // Turns on the adapter's error layout, which is the network-error view built in initView.
        adapter.setShowError(true);
    }

    @Override
    public void onRefresh() {
        presenter.releaseData();
    }

    @Override
    public void dismissLoading() {
        // Runs the base dismissal first, then also stops the swipe spinner so it does not stay
        // visible after loading ends.
        super.dismissLoading();
        swipeLayout.setRefreshing(false);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        presenter.search(etContent.getText().toString());
    }
}
