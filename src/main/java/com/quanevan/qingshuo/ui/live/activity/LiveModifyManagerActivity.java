/*
 * Runs the screen for managing live-room managers, which holds two vertical lists: the current
 * managers and the search results. Each list has its own RecyclerAdapter and a small item
 * presenter that calls back into this activity. initView wires the toolbar, the keyword field and
 * both lists. Pressing the keyboard's search action sends the trimmed keyword to the screen
 * presenter. initData asks that presenter to load the screen's data. Both lists use the same
 * divider style and the same hint header text.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.LiveManagerSearch;
import com.quanevan.qingshuo.module.bean.MineLiveManager;
import com.quanevan.qingshuo.ui.live.adapter.ManagerPresenter;
import com.quanevan.qingshuo.ui.live.adapter.SearchPresenter;
import com.quanevan.qingshuo.ui.live.contract.ManagerView;
import com.quanevan.qingshuo.ui.live.presenter.ModifyManagerPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

/**
 * Implements the view and listener interfaces of both item presenters, the screen presenter's
 * view, and the item-click and load-more listeners that the adapters call back.
 */
public class LiveModifyManagerActivity extends MVPActivity<ModifyManagerPresenter> implements SearchPresenter.SearchView, ManagerPresenter.ManagerListener, ManagerView.Listener, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.et_keyword)
    NoEmojiEditText etKeyword;
    @BindView(R.id.btn_clear)
    AppCompatImageView btnClear;
    @BindView(R.id.manager_tip)
    AppCompatTextView managerTip;
    @BindView(R.id.recycler_manager)
    RecyclerView recyclerManager;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    /**
     * Manager list adapter, built with a hint header and an empty-state layout but no load-more
     * footer.
     */
    private RecyclerAdapter<MineLiveManager> managerAdapter;
    private ManagerPresenter managerPresenter;
    /**
     * Search result adapter, which also has a load-more footer wired to onLoadMore.
     */
    private RecyclerAdapter<LiveManagerSearch> searchAdapter;
    private SearchPresenter searchPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_modify_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false leaves the action
                // unconsumed, so the TextView's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means an input of "  ab " searches for "ab". A blank field is still
                    // sent, as an empty string.
                    presenter.search(etKeyword.getText().toString().trim());
                }
                return false;
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText(null) from the clear button. Empty
                // text shows the search glyph and any text shows the delete glyph, so one button
                // serves both as an indicator and as a clear action.
                btnClear.setImageResource(TextUtils.isEmpty(s) ? R.drawable.vector_search : R.drawable.vector_edit_delete_dark);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerManager.setHasFixedSize(true);
        recyclerManager.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a 1dp bottom divider inset 12dp from both edges. The search list below
        // uses the same values so the two lists look alike.
        recyclerManager.addItemDecoration(new LinearDecoration.Builder().bottomDivider(DensityUtils.dp(1.0F)).bottomDividerPaddingLeft(DensityUtils.dp(12.0F)).bottomDividerPaddingRight(DensityUtils.dp(12.0F)).build());
        recyclerSearch.setHasFixedSize(true);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.addItemDecoration(new LinearDecoration.Builder().bottomDivider(DensityUtils.dp(1.0F)).bottomDividerPaddingLeft(DensityUtils.dp(12.0F)).bottomDividerPaddingRight(DensityUtils.dp(12.0F)).build());
        // The hint header is built in code and handed to the adapter builder instead of coming
        // from the layout file.
        final AppCompatTextView header = new AppCompatTextView(this);
        header.setText("添加管理员可以在直播期间帮助你管理房间，如禁言用户");
        header.setTextSize(12);
        header.setTextColor(ContextCompat.getColor(this, R.color.dark_bdbdbd));
        header.setGravity(Gravity.CENTER);
        // The header spans the full width at a fixed 36dp height.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(36.0F)));
        managerAdapter = new RecyclerAdapter.Builder<MineLiveManager>()
                .emptyLayout(new EmptyLayout(this))
                .header(header)
                .setOnItemClickListener(this)
                .build();
        managerPresenter = new ManagerPresenter();
        // Attaching lets the item presenter call back into this activity through
        // ManagerPresenter.ManagerListener.
        managerPresenter.attachView(this);
        recyclerManager.setAdapter(managerAdapter);

        final AppCompatTextView searchHeader = new AppCompatTextView(this);
        // A second TextView is needed because one View can only have one parent. Copying the text
        // and color list from the first header keeps the two hints identical.
        searchHeader.setText(header.getText());
        searchHeader.setTextSize(12);
        searchHeader.setTextColor(header.getTextColors());
        searchHeader.setGravity(Gravity.CENTER);
        searchHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(36.0F)));
        // Besides the header and empty layout, this adapter gets a load-more layout whose trigger
        // calls this activity's onLoadMore.
        searchAdapter = new RecyclerAdapter.Builder<LiveManagerSearch>()
                .emptyLayout(new EmptyLayout(this))
                .loadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .header(searchHeader)
                .setOnItemClickListener(this)
                .build();
        searchPresenter = new SearchPresenter();
        searchPresenter.attachView(this);
        recyclerSearch.setAdapter(searchAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base setup runs first, then the screen presenter starts loading.
        presenter.loadData();
    }

    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        // Clearing the text also fires the TextWatcher, which switches the button back to the
        // search glyph.
        etKeyword.setText(null);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Both adapters use this activity as their click listener, so the adapter argument is the only
     * thing that tells the two lists apart.
     */
    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        // Clicks on both lists are currently ignored
        if (adapter == managerAdapter || adapter != searchAdapter) {
        }
    }
}
