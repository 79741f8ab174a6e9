/*
 * A mentor search screen that switches between a search-history list and a paged result list, with
 * the presenter doing the loading and storage. Pressing the keyboard's search action hides the
 * keyboard and shows the result area. It then asks the presenter for the first page of results and
 * records the keyword in history. The presenter reports back through showSearchHistorySnap,
 * showSearchResult and showNextSearchResult. Touching the input swaps back to the history list and
 * reloads it. Pull-to-refresh and load-more both re-read the input's current text, so whatever the
 * input holds decides which keyword later pages use.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.db.entry.DiscoverSearchHistory;
import app.message.MessageUtils;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.discover.adapter.DiscoverSearchHistoryStrategy;
import com.quanevan.qingshuo.module.discover.contract.MentorSearchContract;
import com.quanevan.qingshuo.module.discover.presenter.MentorSearchPresenterImpl;
import com.quanevan.qingshuo.module.index.adapter.MentorsV2Strategy;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.KeyBoardUtils;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MentorSearch2Activity extends MVPActivity<MentorSearchPresenterImpl>
        implements MentorSearchContract.View, MentorsV2Strategy.OnItemClickListener, Strategy.OnItemEntryClickListener<Long>, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {
    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Feeds history rows to the history adapter; its delete callback lands in onItemClick(Long).
     */
    private DiscoverSearchHistoryStrategy searchHistoryStrategy;
    /**
     * Feeds mentor rows to the result adapter and reports avatar, chat and star taps back to this
     * activity.
     */
    private MentorsV2Strategy discoverPageStrategy;
    private FasterAdapter<MentorsV2Bean> contentAdapter;
    private FasterAdapter<DiscoverSearchHistory> historyAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_mentor_search2;
    }

    /**
     * The lint warning is suppressed because the touch listener below never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onContentViewSet(Bundle savedState) {
        //刷新加载监听
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerHistory.setHasFixedSize(true);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration historyDecoration = new LinearDecoration.Builder()
                .dividerBgColor(Color.WHITE)
                .dividerColor(ContextCompat.getColor(this, R.color.dark_eaeaea))
                .bottomDivider(DensityUtil.DP_THIN)
                .bottomDividerPaddingLeft(DensityUtil.DP_12).build();
        recyclerHistory.addItemDecoration(historyDecoration);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration contentDecoration = new LinearDecoration.Builder()
                .bottomDivider(DensityUtil.DP_8)
                .dividerColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0))
                .build();
        recyclerContent.addItemDecoration(contentDecoration);

        searchHistoryStrategy = new DiscoverSearchHistoryStrategy();
        discoverPageStrategy = new MentorsV2Strategy();
        searchHistoryStrategy.setOnDeleteListener(this);
        discoverPageStrategy.setOnItemClickListener(this);

        // History has no paging or empty view. Results get an EmptyLayout, but it starts disabled
        // so it cannot appear before the first search answers.
        historyAdapter = new FasterAdapter.Builder<DiscoverSearchHistory>()
                .itemClickListener(this)
                .loadMoreEnabled(false)
                .emptyEnabled(false).build();
        contentAdapter = new FasterAdapter.Builder<MentorsV2Bean>()
                .itemClickListener(this)
                .emptyView(new EmptyLayout(this))
                .emptyEnabled(false)
                .build();
        recyclerHistory.setAdapter(historyAdapter);
        recyclerContent.setAdapter(contentAdapter);

        swipeLayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页不开启加载更多
        swipeLayout.setEnableHeaderTranslationContent(true);//下拉时头部是否跟随内容

        // Loads history at start so the history list has rows before any search is made.
        mPresenter.loadSearchHistorySnap();


        //发起搜索
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {//键盘事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = etContent.getText().toString().trim();
                    // A blank or whitespace-only query still consumes the action but starts no
                    // search and records no history.
                    if (TextUtils.isEmpty(text)) return true;
                    //隐藏输入框，开启加载动画
                    KeyBoardUtils.hideKeyboard(etContent);
                    startSearchLoading();
                    /*隐藏历史记录，显示搜索结果，并显示加载动画*/
                    mPresenter.refreshPage(text);
                    mPresenter.insertSearchHistory(text);
                    return true;
                }
                return false;
            }
        });
        //点击输入框
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                swipeLayout.setVisibility(View.GONE);
                recyclerHistory.setVisibility(View.VISIBLE);
                mPresenter.loadSearchHistorySnap();//加载最新的搜索记录
                // Returns false so the touch still reaches the edit text and it can take focus and
                // place the cursor.
                return false;
            }
        });
    }

    /**
     * Clears old results and disables the empty view, so "no results" is not shown while a new
     * search is pending. This is called for keyboard and history searches, but not for
     * pull-to-refresh.
     */
    @Override
    public void startSearchLoading() {
        swipeLayout.setVisibility(View.VISIBLE);
        recyclerHistory.setVisibility(View.GONE);

        contentAdapter.clear(true);
        contentAdapter.setEmptyEnabled(false);
    }

    @Override
    public void showSearchHistorySnap(List<DiscoverSearchHistory> searchHistoryList) {
        RecyclerUtils.processRefresh(searchHistoryList, searchHistoryStrategy, historyAdapter);
    }

    @Override
    public void showSearchResult(@Nullable List<MentorsV2Bean> contentSnap) {
        // Re-enables the empty view only once a real answer arrives, so a null or empty first page
        // can show EmptyLayout.
        contentAdapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(contentSnap, discoverPageStrategy, contentAdapter);
        swipeLayout.finishRefresh();
    }

    @Override
    public void showNextSearchResult(@Nullable List<MentorsV2Bean> contentSnap) {
        RecyclerUtils.processLoad(contentSnap, discoverPageStrategy, contentAdapter);
        // A null or zero-length page ends paging. For example, a page of 0 items calls
        // finishLoadMoreWithNoMoreData, and a page of 10 just closes the spinner.
        if (contentSnap == null || contentSnap.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(final Long searchId) {
        mPresenter.deleteSearchHistory(searchId);
        historyAdapter.removeIf(new CollectionUtils.Predicate<DiscoverSearchHistory>() {
            @Override
            public boolean process(DiscoverSearchHistory discoverSearchHistory) {
                // equals compares the Long values; == on boxed Longs would compare object
                // identity.
                return discoverSearchHistory.getId().equals(searchId);
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    void onClicked() {
        finish();
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View itemView, int position) {
        // Both adapters share this listener, so the adapter reference tells which list was tapped.
        if (adapter == historyAdapter) {
            startSearchLoading();
            // The keyword is written into the input first because refresh and load-more read it
            // from there; a history search is not inserted into history again.
            etContent.setText(historyAdapter.getListItem(position).getKeywords());
            mPresenter.refreshPage(historyAdapter.getListItem(position).getKeywords());

        } else if (adapter == contentAdapter) {
            MentorDetailsActivity.startSelf(this, contentAdapter.getListItem(position), String.valueOf(contentAdapter.getListItem(position).getUserId()));
        }
    }

    @Override
    public void onAvatarClick(MentorsV2Bean mentorsV2) {
        MentorDetailsActivity.startSelf(this, mentorsV2, String.valueOf(mentorsV2.getUserId()));
    }

    @Override
    public void onChatClick(MentorsV2Bean mentorsV2) {
        FaceMentorChatActivity.startChat(this, MessageUtils.encodeId(mentorsV2.getUserId()));
    }

    @Override
    public void onChatPourClick(MentorsV2Bean mentorsV2) {
        FaceMentorChatActivity.startChatWithStatus(this, MessageUtils.encodeId(mentorsV2.getUserId()), 1);
    }

    @Override
    public void onStarClick(MentorsV2Bean mentorsV2) {
        MentorDetailsActivity.startSelf(this, mentorsV2, String.valueOf(mentorsV2.getUserId()));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the untrimmed current text. If the user edited the input without submitting, the
        // next page is fetched for the edited text.
        mPresenter.loadNextSearch(etContent.getText().toString());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        String text = etContent.getText().toString();
        // Refresh does not clear the list or record history; it only re-requests the first page
        // for the current text.
        mPresenter.refreshPage(text);
    }
}
