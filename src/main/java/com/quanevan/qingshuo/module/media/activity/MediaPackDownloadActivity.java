/*
 * Lets the user pick episodes of a media pack and download them, with a select-all toggle, a
 * selected-count label and a download button that the code enables when the selection is
 * non-empty. The screen starts from startDownloadPack (type 0) or startMediaPackWithType (type 1).
 * initView and onNewIntent both read the id and type and call presenter.select or
 * presenter.deselect with the id. selectionHelper keeps two SparseBooleanArray sets keyed by row
 * position, one for selected rows and one for completed rows, and reports changes through
 * onStateChanged, which recomputes both buttons. Download passes the selected positions and the
 * full data list to presenter.saveSelection, after an optional no-WiFi prompt.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.MediaDownloadAdapter;
import app.media.presenter.MediaDownloadPresenter;
import app.util.DensityUtil;
import app.util.NetworkUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.dialog.NoWIFIDownloadDialog;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import contract.SelectionContract;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

public class MediaPackDownloadActivity extends MVPActivity<MediaDownloadPresenter> implements SelectionContract.View2, MediaDownloadAdapter.DownloadStateListener {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TYPE = "type";

    /**
     * Type 0 makes initView call presenter.select with packId.
     */
    public static void startDownloadPack(Activity activity, int packId) {
        activity.startActivity(new Intent(activity, MediaPackDownloadActivity.class)
                .putExtra(EXTRA_ID, packId)
                .putExtra(EXTRA_TYPE, 0));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Type 1 makes initView call presenter.deselect with typeId instead.
     */
    public static void startMediaPackWithType(Activity activity, int typeId) {
        activity.startActivity(new Intent(activity, MediaPackDownloadActivity.class)
                .putExtra(EXTRA_ID, typeId)
                .putExtra(EXTRA_TYPE, 1));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @BindView(R.id.btn_select_all)
    TUITextView btnSelectAll;
    @BindView(R.id.count)
    AppCompatTextView count;
    @BindView(R.id.swipe_layout)
    BaseSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.btn_download)
    TUITextView btnDownload;
    /**
     * Holds the selected and completed position sets read by onStateChanged and the select-all
     * button, and is passed with adapter to RecyclerUtils in showList.
     */
    public MediaDownloadAdapter selectionHelper;
    public RecyclerAdapter<MediaExtraJsonBean> adapter;

    @Override
    public void showSelected(int selectedCount) {
        // For 5 selected items the label reads 共5集.
        count.setText("共" + selectedCount + "集");
    }

    @Override
    public void showList(List<MediaExtraJsonBean> data) {
        RecyclerUtils.refreshData(data, selectionHelper, adapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_pack_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pull-to-refresh is disabled, but swipeLayout is still used by setRefreshing for its
        // spinner.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setStartColor(Color.WHITE)
                .setBottomSize(DensityUtil.DP_0_5)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        selectionHelper = new MediaDownloadAdapter(this);
        selectionHelper.setCallback(this);
        adapter = new RecyclerAdapter.Builder<MediaExtraJsonBean>()
                .setEmptyViewEnabled(false)
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);

        // Missing extras default to an id of -1 and a type of 0, which goes to presenter.select.
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        int viewType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (viewType == 0) {
            presenter.select(id);
        } else {
            presenter.deselect(id);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Repeats initView's dispatch for a new launch intent. It reads the intent passed in, not
        // getIntent, which still returns the earlier intent unless setIntent is called.
        super.onNewIntent(intent);

        int id = intent.getIntExtra(EXTRA_ID, -1);
        int viewType = intent.getIntExtra(EXTRA_TYPE, 0);
        if (viewType == 0) {
            presenter.select(id);
        } else {
            presenter.deselect(id);
        }
    }

    @Override
    public void onStateChanged() {
        // Example: with 10 rows, 3 completed and 7 selected give 7 + 3 = 10, so select-all shows
        // as selected; with 6 selected it shows as unselected. With nothing selected, both buttons
        // switch off no matter how many rows are completed.
        if (selectionHelper.getSelectedItems().size() > 0) {
            btnDownload.setEnabled(true);
            // everything is selected once selected and already downloaded items cover the whole list
            if (selectionHelper.getSelectedItems().size() + selectionHelper.getCompletedItems().size() == adapter.getDataSize()) {
                btnSelectAll.setSelected(true);
            } else {
                btnSelectAll.setSelected(false);
            }
        } else {
            btnDownload.setEnabled(false);
            btnSelectAll.setSelected(false);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_download, R.id.btn_mine_download, R.id.btn_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download:
                // off WiFi, ask once before downloading
                if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_DOWNLOAD_TIP) {
                    // No other dialog listener is set here, so when the prompt is shown nothing is
                    // saved unless onDownloadConfirm runs.
                    NoWIFIDownloadDialog dialog = new NoWIFIDownloadDialog(this);
                    dialog.setListener(new NoWIFIDownloadDialog.DownloadListener() {
                        @Override
                        public void onDownloadConfirm() {
                            // App.NO_WIFI_DOWNLOAD_TIP is a static field. Once it is cleared, later
                            // downloads off WiFi skip the dialog for the rest of the process.
                            App.NO_WIFI_DOWNLOAD_TIP = false;
                            presenter.saveSelection(selectionHelper.getSelectedItems(), adapter.getData());
                        }
                    });
                    dialog.show();
                } else {
                    // On WiFi, or after the prompt has been turned off, saving happens at once
                    // with the same arguments.
                    presenter.saveSelection(selectionHelper.getSelectedItems(), adapter.getData());
                }
                break;
            case R.id.btn_mine_download:
                // Opens the user's downloads screen at page index 1.
                MineDownloadActivity.launchAtPage(this, 1);
                break;
            case R.id.btn_select_all:
                if (btnSelectAll.isSelected()) {
                    // Turning select-all off empties the selected set, redraws every row and
                    // disables download; the completed positions are left untouched.
                    btnSelectAll.setSelected(false);
                    selectionHelper.getSelectedItems().clear();
                    adapter.notifyDataSetChanged();
                    btnDownload.setEnabled(false);
                } else {
                    SparseBooleanArray selectItems = selectionHelper.getSelectedItems();
                    SparseBooleanArray completedItems = selectionHelper.getCompletedItems();
                    // select every position that is not already downloaded
                    for (int i = 0; i < adapter.getDataSize(); i++) {
                        // Completed positions are removed from the selection so they are never
                        // counted twice in onStateChanged's sum.
                        if (completedItems.get(i, false)) {
                            selectItems.delete(i);
                        } else {
                            selectItems.put(i, true);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // If every row is already completed, the selection stays empty, download stays
                    // off and select-all is not set; for example, 4 rows that are all completed
                    // leave a size of 0.
                    if (selectItems.size() == 0) {
                        btnDownload.setEnabled(false);
                    } else {
                        btnDownload.setEnabled(true);
                        btnSelectAll.setSelected(true);
                    }
                }
                break;
        }
    }
}
