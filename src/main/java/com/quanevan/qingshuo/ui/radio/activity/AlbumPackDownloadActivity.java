/*
 * Lists an album's episodes so the user can tick which ones to download. Records arrive in one of
 * two ways through an "album_pack_download" event: an AlbumDetailBean, whose list is shown at
 * once, or a program id, which makes the presenter load the data itself. Later pages come back
 * through appendRecords, and the load-more footer asks for them. The selected and disabled
 * position arrays belong to the selection manager; the select-all handler edits them directly and
 * updateDownloadState reads them to set the download button and the select-all icon. The download
 * button hands the selected positions and the adapter's data to the presenter, after a prompt when
 * not on Wi-Fi.
 */
package com.quanevan.qingshuo.ui.radio.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.AlbumDetailBean;
import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.ui.mine.activity.MineDownloadActivity;
import com.quanevan.qingshuo.ui.radio.adapter.AlbumRecordSelection;
import com.quanevan.qingshuo.ui.radio.contract.AlbumPackDownloadContract;
import com.quanevan.qingshuo.ui.radio.presenter.AlbumPackDownloadPresenter;
import com.quanevan.qingshuo.ui.radio.dialog.NoWIFIDownloadDialog;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.NetworkUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import decoration.DividerItemDecoration;

import java.util.List;

public class AlbumPackDownloadActivity extends MVPActivity<AlbumPackDownloadPresenter> implements
        Callback, AlbumRecordSelection.OnSelectChangeListener, AlbumPackDownloadContract.ViewCallback,
        RecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.select_all_view)
    AppCompatImageView selectAllView;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.btn_download)
    CompatTextView btnDownload;

    /**
     * Owns the selected and disabled position arrays, keyed by adapter position; the click handler
     * and updateDownloadState both read and change them, so they must describe the same list the
     * adapter holds.
     */
    private AlbumRecordSelection selectionManager;
    /**
     * Its getDataCount is the total that select-all loops over and that updateDownloadState
     * compares against.
     */
    private RecyclerAdapter<AlbumRecordBean> adapter;

    /**
     * Selection changes from the manager arrive here; the value is cast to Boolean, so any other
     * type throws, but the flag itself is ignored because the state is recomputed from the arrays.
     */
    @Override
    public void call(Object value) {
        onSelectStateChanged((Boolean) value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_pack_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp white line under each row, inset 12dp on both sides.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setColor(Color.WHITE)
                .setBottomSize(DensityUtils.dp2px(1))
                .setBottomInsetLeft(DensityUtils.dp2px(12))
                .setBottomInsetRight(DensityUtils.dp2px(12)).build());

        // The manager is created before any records can arrive, since refreshRecords and
        // appendRecords pass it to RecyclerUtils together with the adapter.
        selectionManager = new AlbumRecordSelection(this);
        selectionManager.setCallback(this);
        selectionManager.setOnSelectChangeListener(this);

        // Reaching the load-more footer calls loadMore, which asks the presenter for the next
        // page; the result comes back through appendRecords or onLoadMoreError.
        adapter = new RecyclerAdapter.RecyclerAdapterBuilder<AlbumRecordBean>()
                .setEmptyView(new EmptyLayout(this))
                .setLoadMoreView(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void refreshRecords(List<AlbumRecordBean> datas) {
        RecyclerUtils.refreshList(datas, selectionManager, adapter);
    }

    @Override
    public void onRefreshError(Throwable e) {

    }

    @Override
    public void appendRecords(List<AlbumRecordBean> datas) {
        RecyclerUtils.appendList(datas, selectionManager, adapter);
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        // Reports the failed page to the adapter so its load-more view can react; the list data is
        // not changed.
        adapter.loadMoreFailed();
    }

    @OnClick({R.id.btn_back, R.id.btn_download, R.id.btn_mine_download, R.id.btn_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_mine_download:
                //跳转到下载管理
                EventBus.post(new Event<>("mine_download_pager", 1));
                ActivityNavigator.openActivityFromRight(this, MineDownloadActivity.class, true);
                break;
            case R.id.btn_select_all:
                // The select-all icon's selected state doubles as the toggle: when it is set,
                // every selection is cleared; otherwise every enabled position is selected.
                if (selectAllView.isSelected()) {
                    selectionManager.getSelectedArray().clear();
                    adapter.notifyDataSetChanged();
                    btnDownload.setEnabled(false);
                    selectAllView.setSelected(false);
                } else {
                    SparseBooleanArray selected = selectionManager.getSelectedArray();
                    SparseBooleanArray disable = selectionManager.getDisabledArray();
                    // Disabled positions are deleted rather than skipped so the selected array
                    // never overlaps the disabled one, which updateDownloadState relies on.
                    // Example: 5 records with positions 1 and 3 disabled give selected {0, 2, 4},
                    // size 3, so the button and icon turn on; if all 5 were disabled, size is 0
                    // and both stay off.
                    for (int i = 0; i < adapter.getDataCount(); i++) {
                        if (disable.get(i,false))
                            selected.delete(i);
                        else
                            selected.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                    if (selected.size() == 0) {
                        btnDownload.setEnabled(false);
                        selectAllView.setSelected(false);
                    }else {
                        btnDownload.setEnabled(true);
                        selectAllView.setSelected(true);
                    }
                }
                break;
            case R.id.btn_download:
                // Confirming the dialog sets App.NO_WIFI_DOWNLOAD_TIP to false, so later downloads skip
                // the prompt while it stays false. Cancelling leaves the flag set and starts no
                // download.
                if (!NetworkUtils.isWifiConnected() && App.NO_WIFI_DOWNLOAD_TIP) {
                    NoWIFIDownloadDialog dialog = new NoWIFIDownloadDialog(this);
                    dialog.setPlayListener(new NoWIFIDownloadDialog.DownloadConfirmListener() {
                        @Override
                        public void onConfirm() {
                            App.NO_WIFI_DOWNLOAD_TIP = false;
                            // The selection is read when the dialog is confirmed, not when it was
                            // opened, so changes made in between are included.
                            presenter.download(selectionManager.getSelectedArray(), adapter.getData());
                        }
                    });
                    dialog.show();
                } else {
                    // The selected keys are positions into adapter.getData(), so both arguments
                    // must come from the same list.
                    presenter.download(selectionManager.getSelectedArray(), adapter.getData());
                }
                break;
        }
    }

    /**
     * 更新下载按钮状态
     */
    @Override
    public void updateDownloadState() {
        //已选中数量
        int selectedCount = selectionManager.getSelectedArray().size();
        // Select-all counts as on when every record is either selected or disabled. Example: 10
        // records, 2 disabled and 8 selected give 8 + 2 = 10, so the icon is set; with 7 selected
        // it is cleared. This needs the two arrays to share no position, or the sum overcounts.
        if (selectedCount > 0) {
            btnDownload.setEnabled(true);

            int noDownloadCount = selectionManager.getDisabledArray().size();
            if (selectedCount + noDownloadCount == adapter.getDataCount()) {
                selectAllView.setSelected(true);
            } else {
                selectAllView.setSelected(false);
            }
        } else {
            btnDownload.setEnabled(false);
            selectAllView.setSelected(false);
        }
    }

    /**
     * The flag is not used; the button and icon are always recomputed from the arrays.
     */
    public void onSelectStateChanged(Boolean isSelected) {
        // 更新下载选择状态
        updateDownloadState();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void setCountText(int count) {
        // Shows the total as "共N集", N episodes in total; the caller below passes the album's count
        // from the bean, not the loaded list size.
        this.count.setText("共" + count + "集");
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("album_pack_download")) {
            if (event.getData() instanceof AlbumDetailBean) {
                AlbumDetailBean bean = (AlbumDetailBean) event.getData();
                // A non-empty radio list supplies the album image and the first record's program
                // id; an empty or null list sets the program id to -1.
                if (bean.getRadioList() != null && !bean.getRadioList().isEmpty()) {
                    presenter.setAlbumImageUrl(bean.getPhotoUrl());
                    presenter.setProgramId(bean.getRadioList().get(0).getProgramId());
                } else {
                    presenter.setProgramId(-1);
                }
                // The bean's radio list is shown directly as the first page, with no request to
                // the presenter.
                setCountText(bean.getCount());
                refreshRecords(bean.getRadioList());
            } else if (event.getData() instanceof Integer) {
                // With only an id, the presenter is given it first and then asked to load the
                // data.
                int programId = (Integer) event.getData();
                presenter.setProgramId(programId);
                presenter.loadData();
            }
        }
    }
}
