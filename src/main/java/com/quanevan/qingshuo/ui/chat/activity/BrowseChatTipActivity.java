/*
 * Shows a pull-to-refresh list of chat tip entries loaded by ChatBrowsePresenter and opens a
 * one-to-one chat when an entry is tapped. initData sets up the toolbar, the item model and the
 * adapter, then starts the first load with the spinner already showing. Each later pull calls the
 * same presenter load. Results come back through onListLoaded, which either fills an empty list or
 * puts new entries at the top. Opening a chat needs a login token; without one the login screen
 * opens instead.
 */
package com.quanevan.qingshuo.ui.chat.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.entry.ChatBrowseTipEntry;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.ui.chat.ChatHelper;
import com.quanevan.qingshuo.ui.chat.adapter.ChatBrowseModel;
import com.quanevan.qingshuo.ui.chat.contract.ChatBrowseContract.ChatBrowseView;
import com.quanevan.qingshuo.ui.chat.presenter.ChatBrowsePresenter;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class BrowseChatTipActivity extends MVPActivity<ChatBrowsePresenter> implements SwipeRefreshLayout.OnRefreshListener, ChatBrowseView,
        ChatBrowseModel.OnItemClickListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;

    /**
     * Item model shared by setData and every createItems call, so every row reports taps to this
     * activity.
     */
    private ChatBrowseModel chatBrowseModel;
    private RecyclerAdapter<ChatBrowseTipEntry> adapter;

    @Override
    public void onItemClick(Object o) {
        // The model passes the tapped row's item as Object. The cast holds because every row here
        // is built from ChatBrowseTipEntry.
        openChat((ChatBrowseTipEntry) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browse_chat_tip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatBrowseModel = new ChatBrowseModel();
        chatBrowseModel.setOnItemClickListener(this);
        // Load-more is off, so the list only grows through pull-to-refresh. The empty layout is
        // shown when there are no entries.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<ChatBrowseTipEntry>()
                .setLoadMoreEnabled(false)
                .setEmptyView(new EmptyLayout(this))
                .build();
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load even though the user did not pull. onListLoaded
        // hides it again.
        swipeLayout.setRefreshing(true);
        presenter.loadTips();
    }

    public void openChat(ChatBrowseTipEntry item) {
        // A null or empty App.token counts as logged out.
        if (TextUtils.isEmpty(App.token)) {
            LoginActivity.start(this);
        } else {
            // Turns the entry's user id into a chat identify through ChatHelper, then opens the
            // one-to-one chat with the nickname as its title.
            ChatHelper.startC2CChat(this, ChatHelper.getIdentify(item.getUserId()), item.getNickName());
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadTips();
    }

    @Override
    public void onListLoaded(List<ChatBrowseTipEntry> result) {
        // Stops the spinner before anything else, so both the first load and a refresh end it
        // whatever the result.
        swipeLayout.setRefreshing(false);
        // An empty adapter means first load. The whole list is set, then scrollToPosition is given the last
        // position (itemCount - 1).
        if (adapter.getDataCount() == 0) {
            //初次加载
            adapter.setData(result, chatBrowseModel);
            // For example, 10 rows and no extra adapter items give 9, the bottom row.
            recyclerContent.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            //refresh
            if (result != null) {
                // On refresh the new batch goes in at index 0, above the rows already shown, and
                // the existing rows are kept. A null result leaves the list unchanged.
                adapter.addAll(0, RecyclerAdapter.createItems(result, chatBrowseModel));
            }
        }
    }
}
