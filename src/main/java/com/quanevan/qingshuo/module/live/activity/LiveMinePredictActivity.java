/*
 * Lists the current user's live predict entries in a RecyclerView and lets each row be shared or
 * deleted. onContentViewSet builds the list, shows the loading spinner and calls the presenter's
 * initData; the presenter answers through showData or showErrorToast, and both stop the spinner.
 * Taps on a row come from LiveMinePredictStrategy into onShareClick or onDeleteClick. A delete is
 * sent to the presenter, which reports back through onDeleteLivePredict; that removes the row with
 * the matching id and posts an event tag.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.live.adapter.LiveMinePredictStrategy;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.module.live.contract.LiveMinePredictContract;
import com.quanevan.qingshuo.module.live.presenter.LiveMinePredictPresenterImpl;
import com.quanevan.qingshuo.ui.dialog.ShareDialog;
import com.quanevan.qingshuo.utils.CollectionUtils;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ShareUtils;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;

import java.util.List;

/**
 * 我的预告
 */
public class LiveMinePredictActivity extends MVPActivity<LiveMinePredictPresenterImpl>
        implements LiveMinePredictContract.View, LiveMinePredictStrategy.OnItemSelectListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.swipeLayout)
    BaseSwipeRefreshLayout swipeLayout;
    /**
     * The adapter owns the rows, and the strategy renders each LiveMinePredictBean and forwards
     * its share and delete taps to this activity.
     */
    private FasterAdapter<LiveMinePredictBean> adapter;
    private LiveMinePredictStrategy strategy;

    @Override
    protected int layoutId() {
        return R.layout.activity_live_mine_predict;
    }

    @Override
    protected void onContentViewSet(Bundle intentExtras) {
        // Pull-to-refresh is switched off, so the swipe layout serves only as a loading indicator,
        // turned on before initData and off in showData or showErrorToast.
        swipeLayout.setEnabled(false);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        strategy = new LiveMinePredictStrategy();
        strategy.setOnItemSelectListener(this);
        TextView textView = new AppCompatTextView(this);
        textView.setText("仅显示当前未过期的预告");
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(this, R.color.dark_bdbdbd));
        int padding = DensityUtil.DP_12;
        // Padding is applied on the top, left and bottom only, none on the right.
        textView.setPadding(padding, padding, 0, padding);
        // The empty view starts disabled so it cannot appear before the first response, and
        // showData enables it; load-more is off because the list arrives in a single request.
        adapter = new FasterAdapter.Builder<LiveMinePredictBean>()
                .emptyView(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_live_null)
                        .setContentRes(R.string.live_mine_predict_null))
                .emptyEnabled(false)
                .errorView(ImageTextLayout.createNetErrorLayout(this))
                .loadMoreEnabled(false)
                .addFooterView(textView)
                .build();
        recyclerContent.setAdapter(adapter);
        // The spinner is started before the request so whichever callback answers first can clear
        // it.
        swipeLayout.setRefreshing(true);
        mPresenter.initData();
    }

    @Override
    public void showData(@Nullable List<LiveMinePredictBean> data) {
        swipeLayout.setRefreshing(false);
        // The empty layout is enabled only once a response has arrived, so an empty result shows
        // it instead of a blank list.
        adapter.setEmptyEnabled(true);
        RecyclerUtils.processRefresh(data, strategy, adapter);
    }

    @Override
    public void showErrorToast(String message) {
        // Without this, a failed load would leave the spinner running, because showData is not
        // called on error.
        super.showErrorToast(message);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onShareClick(LiveMinePredictBean bean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareSelected(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
                // The integer picked in ShareDialog selects the share channel and is passed on
                // with the item's link, name, cover and description.
                ShareUtils.share(LiveMinePredictActivity.this, bean.getLink(), bean.getName()
                        , bean.getCover(), bean.getDescription(), integer, ShareUtils.LocalShareEnum.LIVE, null);
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteClick(LiveMinePredictBean bean) {
        // The row is not removed here; it goes only after the presenter confirms through
        // onDeleteLivePredict.
        mPresenter.deleteLivePredict(bean.getId());
    }

    @Override
    public void onDeleteLivePredict(int predictId) {
        // removeIf matches rows by id and reports whether any were removed; with rows 5 and 8 and
        // predictId 8, row 8 goes and success is true.
        boolean success = adapter.removeIf(new CollectionUtils.Predicate<LiveMinePredictBean>() {
            @Override
            public boolean process(LiveMinePredictBean data) {
                return data.getId() == predictId;
            }
        });
        // The event is posted only when a row was actually removed, so a callback for an id no
        // longer listed posts nothing.
        if (success) EventHelper.postByTag("live_request_predict");
    }
}
