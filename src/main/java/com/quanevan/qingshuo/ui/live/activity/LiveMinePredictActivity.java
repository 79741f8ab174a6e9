/*
 * Lists the user's own live previews under a header saying that only unexpired ones are shown.
 * initViews builds the adapters and calls loadPredictList; the presenter answers with
 * showPredictList or onLoadFailed. A row action reaches onPredictAction from LivePredictAdapter
 * and asks the presenter to delete that id; removePredict then drops the matching rows and posts
 * "live_request_predict_h5". showShareDialog opens a ShareDialog and hands the chosen target to
 * sharePredict.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.ui.live.adapter.LivePredictAdapter;
import com.quanevan.qingshuo.ui.live.contract.LiveMinePredictContract;
import com.quanevan.qingshuo.ui.live.presenter.LiveMinePredictPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class LiveMinePredictActivity extends MVPActivity<LiveMinePredictPresenter>
        implements LivePredictAdapter.OnPredictActionListener, LiveMinePredictContract.View {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Turns beans into rows and reports each row's action back to this activity through the
     * listener set in initViews.
     */
    private LivePredictAdapter predictAdapter;
    private RecyclerAdapter<LiveMinePredictBean> listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_mine_predict;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        predictAdapter = new LivePredictAdapter();
        predictAdapter.setOnPredictActionListener(this);

        // The header is built in code and added to the adapter, so it scrolls with the list.
        TextView view = new AppCompatTextView(this);
        view.setText("仅显示当前未过期的预告");
        view.setTextSize(12);
        // Opaque light grey in ARGB.
        view.setTextColor(0xff_bd_bd_bd);
        int pad = DensityUtils.dp2px(12.0F);
        // No right padding, because the text only needs room on the left, top and bottom.
        view.setPadding(pad, pad, 0, pad);
        listAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<LiveMinePredictBean>()
                .setEmptyView(new EmptyLayout(this))
                .setErrorView(ImageTextLayout.createNetErrorLayout(this))
                .setLoadMoreEnabled(false)
                .addHeaderView(view)
                .build();
        recyclerContent.setAdapter(listAdapter);

        presenter.loadPredictList();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showPredictList(List<LiveMinePredictBean> data) {
        RecyclerUtils.setData(data, predictAdapter, listAdapter);
    }

    @Override
    public void onLoadFailed(Throwable ignore) {
        // Marks the list as failed; the builder set the network-error layout as its error view.
        listAdapter.setLoadFailed(true);
    }

    @Override
    public void onMoreLoaded(List<LiveMinePredictBean> data) {

    }

    @Override
    public void onRefreshFailed(Throwable t) {

    }

    @Override
    public void showShareDialog(LiveMinePredictBean predict) {
        ShareDialog dialog = new ShareDialog(this);
        // The callback gets the chosen share target as an Integer, and passing it to
        // sharePredict's int parameter unboxes it, so a null value would throw
        // NullPointerException.
        dialog.setOnShareSelected(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer params) {
                sharePredict(params);
            }

            private void sharePredict(Integer params) {
                // Qualified with the outer instance because the inner helper has the same name and
                // would otherwise call itself.
                LiveMinePredictActivity.this.sharePredict(predict, params);
            }
        });
        dialog.show();
    }

    private void sharePredict(LiveMinePredictBean predict, int shareTo) {
    }

    @Override
    public void onPredictAction(LiveMinePredictBean predict) {
        // Only the request is sent here; the row is removed later, when the presenter calls
        // removePredict.
        presenter.deletePredict(predict.getId());
    }

    @Override
    public void removePredict(int predictId) {
        // Removes every item whose id matches. The cast assumes all filtered items are
        // LiveMinePredictBean.
        listAdapter.removeItems(new RecyclerAdapter.ItemFilter() {
            @Override
            public boolean accept(Object item) {
                return matchPredictId((LiveMinePredictBean) item);
            }

            private boolean matchPredictId(LiveMinePredictBean item) {
                // Plain int comparison, so every row with this id is removed, not just the first.
                return item.getId() == predictId;
            }
        });

        // Posted with null data after the rows are removed, as a notice only.
        EventBus.post(new Event<>("live_request_predict_h5", null));
    }
}
