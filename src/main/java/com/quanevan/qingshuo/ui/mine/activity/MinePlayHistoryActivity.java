/*
 * Shows the user's album play history as a paged list and lets them delete chosen entries or all
 * of them. The presenter loads pages and calls back showHistory after a refresh or appendHistory
 * for the next page, and both pass through RecyclerUtils with the same PlayHistorySelector. The
 * select button works as a two-step delete. The first press turns selection mode on; the second
 * reads the adapter's selection map, asks the presenter to remove those ids and drops the matching
 * rows locally. Tapping a row announces the record on EventBus and opens the playback detail
 * screen, and a "request_album_play_history" event starts a fresh load.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.collection.LongSparseArray;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.RecordPlayEvent;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.entry.AlbumPlayHistoryEntry;
import com.quanevan.qingshuo.ui.mine.adapter.PlayHistorySelector;
import com.quanevan.qingshuo.ui.mine.contract.MinePlayHistoryContract.MinePlayHistoryView;
import com.quanevan.qingshuo.ui.mine.presenter.MinePlayHistoryPresenter;
import com.quanevan.qingshuo.ui.radio.activity.RecordPlayDetailActivity;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.DrawableUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the adapter's row-click listener and its load-more listener.
 */
public class MinePlayHistoryActivity extends MVPActivity<MinePlayHistoryPresenter>
        implements MinePlayHistoryView, RecyclerAdapter.OnItemClickListener, RecyclerAdapter.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.function_layout)
    LinearLayout functionLayout;
    @BindView(R.id.btn_select_image)
    AppCompatImageView btnSelectImage;
    @BindView(R.id.btn_select_text)
    AppCompatTextView btnSelectText;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    private RecyclerAdapter<AlbumPlayHistoryEntry> adapter;
    /**
     * Row helper passed to RecyclerUtils for both refresh and append; its open() and close() calls
     * are paired with the select button's selected state.
     */
    private PlayHistorySelector historySelector;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_play_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dpToPx(1f))
                .bottomDividerPaddingLeft(DensityUtils.dpToPx(12f)).bottomDividerPaddingRight(DensityUtils.dpToPx(12f))
                .build());

        // Created before the adapter is built and before the first refresh, so it exists by the
        // time showHistory or appendHistory use it.
        historySelector = new PlayHistorySelector();
        // A blank View serves as the header, the image-and-text layout is registered as the empty
        // view, and the load-more footer calls back loadMore on this activity.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<AlbumPlayHistoryEntry>()
                .setHeader(new View(this))
                .setEmpty(new ImageTextLayout(this)
                        .setImageRes(R.drawable.icon_play_history_null)
                        .setContentRes(R.string.mine_play_history_null))
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);

        // The first load starts only after the adapter is attached, so results reaching
        // showHistory have a list to fill.
        presenter.refresh();

        // Tint table for the select icon, paired by index with colors below. The first entry
        // applies when the view is selected, and the empty state set matches any state, so it must
        // stay last to act as the fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                ContextCompat.getColor(this, R.color.baseColor),
                ContextCompat.getColor(this, R.color.dark_666666)
        };
        Drawable selectDrawable = ContextCompat.getDrawable(this, R.drawable.vector_hook_empty);
        selectDrawable = DrawableUtils.createColorStateDrawable(selectDrawable, states, colors);
        btnSelectImage.setImageDrawable(selectDrawable);
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showHistory(List<AlbumPlayHistoryEntry> histories) {
        // A null or empty page hides the select and remove-all bar, since there is nothing to act
        // on, and any other page shows it again.
        if (histories == null || histories.isEmpty()) {
            functionLayout.setVisibility(View.GONE);
        } else {
            functionLayout.setVisibility(View.VISIBLE);
        }
        // Uses the same selector as appendHistory, so refreshed and appended rows are bound by one
        // helper.
        RecyclerUtils.refreshData(histories, historySelector, adapter);
    }

    @Override
    public void showRefreshError(Throwable e) {
        adapter.setRefreshFailed(true);
    }

    @Override
    public void appendHistory(List<AlbumPlayHistoryEntry> histories) {
        RecyclerUtils.setData(histories, historySelector, adapter);
    }

    @Override
    public void showLoadMoreError(Throwable e) {
        adapter.setLoadMoreFailed();
    }

    /**
     * Both buttons share this handler and are told apart by view id; btnSelectImage's selected
     * state records which mode the select button is in.
     */
    @OnClick({R.id.btn_select, R.id.btn_remove_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                // Selected means selection mode is already on, so this press performs the delete;
                // the else branch only enters selection mode.
                if (btnSelectImage.isSelected()) {
                    final List<Long> selectedIds = new ArrayList<>();
                    // Only the keys of this map are read below, so any row id present counts as
                    // selected whatever its Boolean value.
                    android.util.LongSparseArray<Boolean> selected = adapter.getSelectionMap();
                    // With nothing chosen, a toast is shown and break leaves before the mode is
                    // reset, so the screen stays in selection mode.
                    if (selected.size() == 0) {
                        showToast("请选择需要删除的记录");
                        break;
                    }
                    // The keys are copied before the map is cleared below; the removeIf filter
                    // reads this copy, so clearing the map does not lose them.
                    for (int i = 0; i < selected.size(); i++) {
                        selectedIds.add(selected.keyAt(i));
                    }
                    // The rows are dropped locally right after this call, without checking any
                    // result from the presenter.
                    presenter.remove(selectedIds);
                    selected.clear();
                    // List.contains compares the boxed Long ids with equals. For example, if ids
                    // 4, 9 and 12 were selected, exactly the rows whose getId() returns one of
                    // those go.
                    adapter.removeIf(new RecyclerAdapter.ItemFilter<AlbumPlayHistoryEntry>() {
                        @Override
                        public boolean matches(AlbumPlayHistoryEntry item) {
                            return selectedIds.contains(item.getId());
                        }
                    });
                    // Deleting the last rows hides the bar, matching what showHistory does for an
                    // empty page.
                    if (adapter.getDataCount() == 0) {
                        functionLayout.setVisibility(View.GONE);
                    }
                    // Restores the idle label, colour and unselected state and closes the
                    // selector, so the next press enters selection mode again.
                    btnSelectText.setText("选择删除");
                    btnSelectText.setTextColor(getResources().getColor(R.color.dark_666666));
                    btnSelectImage.setSelected(false);
                    historySelector.close();
                } else {
                    btnSelectText.setText("删除选中");
                    btnSelectText.setTextColor(getResources().getColor(R.color.baseColor));
                    btnSelectImage.setSelected(true);
                    historySelector.open();
                }
                break;
            case R.id.btn_remove_all:
                // Does nothing on an empty list; otherwise the presenter removes everything, and
                // the selection map, rows and bar are cleared together.
                if (!adapter.getItems().isEmpty()) {
                    presenter.removeAll();
                    adapter.getSelectionMap().clear();
                    adapter.clear();
                    functionLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag cleared below is static, so it outlives this activity unless it is reset here.
        super.onDestroy();
        // Reset the shared selection state of the list items
        PlayHistorySelector.SelectorConfig.enabled = false;
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        EventBus.post(new Event<>("record_play_close", null));
        RecordPlayEvent event = new RecordPlayEvent();
        // The entry's Long id becomes the album id through intValue, which keeps only the low 32
        // bits, so album ids must fit in an int.
        event.setAlbumId(adapter.getItem(position).getId().intValue());
        event.setRecordId(adapter.getItem(position).getRecordId());
        // The close event goes out first, then this sticky play event, and only then does the
        // detail activity start, so the event is already posted when that screen opens.
        EventBus.postSticky(new Event<>("record_play", event));
        ActivityNavigator.openActivityFromRight(this, RecordPlayDetailActivity.class, true);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Other tags are ignored; this one reloads through the same refresh used at startup.
        if (event.getTag().equals("request_album_play_history")) {
            presenter.refresh();
        }
    }
}
