/*
 * Searches a fans list by keyword. Each text edit and each IME search action pushes the trimmed
 * text into a PublishSubject, and the presenter receives that subject in initView. Results come
 * back through showFans and appendFans, which pass each batch to RecyclerUtils together with the
 * item adapter. Reaching the end of the list asks for more results for the current text. A row tap
 * opens a profile chosen by the row's isMentorAnchor value. Emptying the field hides the clear
 * button and empties the list immediately.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import io.reactivex.subjects.Subject;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import app.exchange.FansListAdapter;
import mine.contract.FansPage;
import app.mine.presenter.FansSearchPresenter;
import com.quanevan.qingshuo.utils.ChatNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.KeyboardUtils;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.FilterEditText;

import java.util.List;
import io.reactivex.subjects.PublishSubject;

/**
 * 粉丝页搜索
 */

public class SearchFansActivity extends MVPActivity<FansSearchPresenter> implements FansPage.FansPageView,
        RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.btn_clear)
    AppCompatImageView btnClear;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * A PublishSubject only delivers keys emitted after a subscription, so the presenter has to
     * hold it before the user types. initView hands it over before any input can arrive.
     */
    private Subject<String> searchSubject = PublishSubject.create();
    /**
     * Not set on the RecyclerView itself; it travels with each result batch to RecyclerUtils,
     * which pairs it with recyclerAdapter.
     */
    private FansListAdapter fansAdapter;
    private RecyclerAdapter<MineFansListBean.FansInfo> recyclerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_search_follow_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        LinearDecoration.Builder builder = new LinearDecoration.Builder();
        recyclerContent.addItemDecoration(builder.bottomDivider(DensityUtils.dp2px(1)).bottomDividerPaddingLeft(DensityUtils.dp2px(12)).build());
        fansAdapter = new FansListAdapter(false);
        // The adapter starts without data, so the empty view shows until results arrive. The
        // load-more view and listener drive paging.
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<MineFansListBean.FansInfo>()
                .setEmptyView(new EmptyLayout(this))
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(recyclerAdapter);

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden first, then the trimmed text is sent; this may repeat
                    // a key the text watcher already emitted.
                    KeyboardUtils.hideKeyboard(etContent);
                    searchSubject.onNext(etContent.getText().toString().trim());
                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means input of only spaces counts as empty; for example, "  ab "
                // becomes "ab".
                String key = s.toString().trim();
                if (EmptyUtils.isEmpty(key)) {
                    btnClear.setVisibility(View.INVISIBLE);
                    // The list is emptied here at once rather than waiting for the presenter to
                    // answer.
                    recyclerAdapter.clear();
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
                // Empty keys are emitted too, so the presenter also sees the cleared state.
                searchSubject.onNext(key);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The subject is handed over after both listeners are attached, and this is the only place
        // it reaches the presenter.
        presenter.searchFans(searchSubject);
    }

    @Override
    public void showFans(List<MineFansListBean.FansInfo> data) {
        RecyclerUtils.refreshData(data, fansAdapter, recyclerAdapter);
    }

    @Override
    public void appendFans(List<MineFansListBean.FansInfo> data) {
        RecyclerUtils.setData(data, fansAdapter, recyclerAdapter);
    }

    // A new search is starting; the list keeps its rows until the first page arrives.
    @Override
    public void onFansEnd() {
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear:
                // Setting null text fires the watcher with an empty key, which hides this button
                // and clears the list.
                etContent.setText(null);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Paging uses the field's current trimmed text, so after an edit, further pages follow the
        // new text.
        presenter.loadFans(etContent.getText().toString().trim());
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
        // Without a header, the position indexes the data directly.
        final MineFansListBean.FansInfo bean = recyclerAdapter.getItem(position);
        // Values 0 and 1 open the user home, 2 opens the mentor home with null as its last
        // argument, and 3 opens the anchor home. Any other value does nothing.
        switch (bean.getIsMentorAnchor()) {
            case 0:
            case 1:
                ChatNavigator.toUserHome(this, bean.getUserId());
                break;
            case 2:
                ChatNavigator.toMentorHome(this, bean.getUserId(), null);
                break;
            case 3:
                ChatNavigator.toAnchorHome(this, bean.getUserId());
                break;
        }
    }
}
