/*
 * Runs mentor search. A tag/history list and a pull-to-refresh result list share one area, and the
 * code swaps which of the two is visible. Touching the search box shows the tag list and requests
 * recommendations; submitting a non-empty keyword, or tapping a tag, shows the result list in
 * loading state and asks the presenter for mentors by that text. The presenter answers through
 * showMentorsList for a fresh result set, showMentorsPage for a load-more page, and showMentorTags
 * for the tag list. Row actions open the mentor detail, login, heart room or chat screens.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.TaggedEvent;
import app.config.KeyValuePair;
import app.growth.contract.MentorListContract;
import app.heart.HeartRoomLauncher;
import app.index.MentorSimpleAdapter;
import app.mentor.MentorSearchPresenter;
import app.message.MessageUtils;
import app.util.CollectionUtils;
import app.util.DensityUtil;
import app.util.KeyboardUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.index.bean.MentorsV2Bean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import mentor.adapter.SearchHistoryAdapter;

import java.util.List;
import androidx.core.content.ContextCompat;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 导师搜索
 */
@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
public class MentorSearchActivity extends MVPActivity<MentorSearchPresenter>
        implements MentorListContract.MentorListView,
        MentorSimpleAdapter.OnMentorActionListener,
        ItemProvider.ItemProviderCallback<Long>,
        OnRefreshListener, OnLoadMoreListener, RecyclerAdapter.OnItemClickListener {
  // Filled in by MentorSearchActivity_ViewBinding when the binding is created, and set back to
  // null by its unbind().
  @BindView(R.id.et_content)
  FilterEditText etContent;
  @BindView(R.id.recycler_history)
  RecyclerView recyclerHistory;
  @BindView(R.id.swipe_layout)
  SmartRefreshLayout swipeLayout;
  @BindView(R.id.recycler_content)
  RecyclerView recyclerContent;

  // historyPresenter renders tag/history rows and reports its delete action through accept(Long).
  // suggestPresenter renders mentor rows and reports their actions through the
  // OnMentorActionListener methods.
  public SearchHistoryAdapter historyPresenter;
  public MentorSimpleAdapter suggestPresenter;

  // The adapters own the item lists. onItemClick compares against these exact references to tell
  // which list was tapped.
  public RecyclerAdapter<KeyValuePair> historyAdapter;
  public RecyclerAdapter<MentorsV2Bean> resultAdapter;

  @Override
  public void onViewDetail(MentorsV2Bean booksV2Bean) {
    // The user id is passed as a separate string alongside the bean.
    MentorDetailActivity.launch(this, booksV2Bean, String.valueOf(booksV2Bean.getUserId()));
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Load more uses the raw, untrimmed text of the box as the keyword.
    String keyword = etContent.getText().toString();
    presenter.searchMentors(keyword);
  }

  @Override
  public void showMentorsPage(@Nullable List<MentorsV2Bean> data) {
    // A null or empty page finishes load-more in the no-more-data state, which stops further
    // load-more triggers. A page with any items only closes the footer.
    RecyclerUtils.setData(data, suggestPresenter, resultAdapter);
    if (data != null && !data.isEmpty()) {
      swipeLayout.finishLoadMore();
    } else {
      swipeLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public void onCall(MentorsV2Bean booksV2Bean) {
    FaceMentorChatActivity.startChatWithStatus(this, MessageUtils.encodeId(booksV2Bean.getUserId()), 1);
  }

  @Override
  public void onItemClick(RecyclerAdapter adapter, View view, int position) {
    // Tapping a history entry works like a search: the box takes the entry's value, the result
    // list appears in loading state, and mentors are loaded by that value. Unlike a keyboard
    // search, tags are not reloaded.
    if (adapter == historyAdapter) {
      showEmptyView();
      etContent.setText(historyAdapter.getItem(position).getValue());
      presenter.loadMentorsByTag(historyAdapter.getItem(position).getValue());
    } else if (adapter == resultAdapter) {
      MentorDetailActivity.launch(this, resultAdapter.getItem(position), String.valueOf(resultAdapter.getItem(position).getUserId()));
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Pull-to-refresh reruns the search with the current text, and showMentorsList ends the
    // refresh.
    String keyword = etContent.getText().toString();
    presenter.loadMentorsByTag(keyword);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_mentor_search;
  }

  // Called once the views are bound. Sets up both lists with their decorations, presenters,
  // adapters and listeners, then requests recommendations right away.
  @Override
  public void initViews(Bundle savedInstanceState) {
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setOnLoadMoreListener(this);

    recyclerHistory.setHasFixedSize(true);
    recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
    recyclerHistory.addItemDecoration(new DividerItemDecoration.Builder()
            .setStartColor(Color.WHITE)
            .setColor(ContextCompat.getColor(this, R.color.color_eeeeee))
            .setBottomSize(DensityUtil.DP_0_5)
            .setBottomInsetLeft(DensityUtil.DP_12)
            .build());

    recyclerContent.setHasFixedSize(true);
    recyclerContent.setLayoutManager(new LinearLayoutManager(this));
    recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
            .setBottomSize(DensityUtil.DP_0_5)
            .setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee))
            .build());


    historyPresenter = new SearchHistoryAdapter();
    suggestPresenter = new MentorSimpleAdapter();

    historyPresenter.setDeleteListener(this);
    suggestPresenter.setListener(this);

    // The history adapter has its loading and empty placeholders switched off, so an empty tag
    // list simply shows nothing.
    historyAdapter = new RecyclerAdapter.Builder<KeyValuePair>().setOnItemClickListener(this).setLoadingEnabled(false).setEmptyEnabled(false).build();
    // The result adapter gets an empty-search placeholder and a network-error layout.
    // showEmptyView turns the empty placeholder off and showMentorsList turns it back on, so it
    // can only appear once results have arrived.
    resultAdapter = new RecyclerAdapter.Builder<MentorsV2Bean>().setOnItemClickListener(this).
            setEmptyView(new ImageTextLayout(this).setContentRes(R.string.mentor_search_null).setImageRes(R.drawable.icon_empty_search)).
            setErrorView(ImageTextLayout.createNetErrorLayout(this)).build();

    recyclerHistory.setAdapter(historyAdapter);
    recyclerContent.setAdapter(resultAdapter);


    // Load more is not offered while the results do not fill the list.
    swipeLayout.setEnableLoadMoreWhenContentNotFull(false);
    swipeLayout.setEnableHeaderTranslationContent(true);
    // The initial request for recommendations; the touch listener below repeats it whenever the
    // box is touched.
    presenter.loadRecommendMentors();

    etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed here. Any other action returns false and
        // keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String keyword = etContent.getText().toString().trim();

          // Blank or whitespace-only input is consumed without sending any request.
          if (TextUtils.isEmpty(keyword)) {
            return true;
          }

          KeyboardUtils.hideKeyboard(etContent);
          showEmptyView();
          // Both requests use the trimmed keyword. The tags land in the history list, which is
          // hidden at this point.
          presenter.loadMentorsByTag(keyword);
          presenter.loadMentorTags(keyword);
          return true;
        }
        return false;
      }
    });


    etContent.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event, not only for taps, so each event, moves included, asks for
        // recommendations again. Returning false lets the edit text still handle the touch itself.
        swipeLayout.setVisibility(View.GONE);
        recyclerHistory.setVisibility(View.VISIBLE);

        presenter.loadRecommendMentors();
        return false;
      }
    });


  }

  @Override
  public void onConsult(MentorsV2Bean detailsBean) {
    // Consulting requires a login. A logged-out user is sent to the login screen and nothing else
    // happens.
    if (!App.isLoggedIn()) {
      LoginActivity.launchLoginSafely(this);
      return;
    }


    // A mentor with a room enters that heart room; a mentor without one gets a direct chat opened
    // with their encoded user id.
    if (detailsBean.getRoom() != null) {
      HeartRoomLauncher.checkAndEnterRoom(this, detailsBean.getRoom().formatPourBean());
    } else {
      FaceMentorChatActivity.startChat(this, MessageUtils.encodeId(detailsBean.getUserId()));
    }
  }

  @Override
  public void onAvatarClick(MentorsV2Bean detailsBean) {
    MentorDetailActivity.launch(this, detailsBean, String.valueOf(detailsBean.getUserId()));
  }


  // Wired to the cancel button by MentorSearchActivity_ViewBinding; closes the screen.
  @OnClick(R.id.btn_cancel)
  public void onClicked() {
    finish();
  }

  @Override
  public void onEventReceived(TaggedEvent<?> event) {
    // Any other tag is ignored. A heart-room status change reloads the results for the current
    // text of the box.
    if ("heart_room_status_modify".equals(event.tag)) {
      String keyword = etContent.getText().toString();
      presenter.loadMentorsByTag(keyword);
    }
  }

  // Receives the Long id reported by the history presenter's delete listener.
  @Override
  public void accept(final Long userId) {
    presenter.loadMentorsByCategory(userId);
    // drop the matching entry from the history list
    historyAdapter.removeIf(new RecyclerAdapter.ItemFilter<KeyValuePair>() {
      @Override
      public boolean matches(KeyValuePair item) {
        // Uses the key's own equals with the Long id, so a key held as a String or an Integer
        // never matches.
        return item.getKey().equals(userId);
      }
    });
  }

  @Override
  public void showMentorTags(List<KeyValuePair> data) {
    RecyclerUtils.refreshData(data, historyPresenter, historyAdapter);
  }

  @Override
  public void showEmptyView() {
    // Switches to the result list before a request's results arrive, showing its loading state
    // with the empty placeholder off.
    swipeLayout.setVisibility(View.VISIBLE);
    recyclerHistory.setVisibility(View.GONE);
    resultAdapter.setLoading(true);
    resultAdapter.setEmptyEnabled(false);
  }

  @Override
  public void showMentorsList(@Nullable List<MentorsV2Bean> data) {
    // The empty placeholder is turned back on before the data is applied, so an empty result shows
    // it.
    resultAdapter.setEmptyEnabled(true);
    RecyclerUtils.refreshData(data, suggestPresenter, resultAdapter);
    swipeLayout.finishRefresh();
  }

}
