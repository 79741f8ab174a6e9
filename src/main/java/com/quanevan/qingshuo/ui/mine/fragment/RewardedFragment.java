/*
 * Shows the rewards received over a chosen period. Three header text views hold the
 * money-plus-diamond total, the number of people and the number of times, and a list holds the
 * entries. onViewCreated sets up the list and requests 30 days. Tapping the days button opens a
 * popup that is built once, and the day count of the chosen item is shown on the button and passed
 * to presenter.loadData. Results arrive through onLoadOver, which fills the header and hands the
 * entries to RecyclerUtils.refreshData, while showError resets the header to zeros.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;
import app.exchange.RewardListAdapter;
import com.quanevan.qingshuo.module.mine.contract.RewardedContract;
import com.quanevan.qingshuo.module.mine.presenter.RewardedPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import widget.triangle.TrianglePopup;
import com.quanevan.qingshuo.widget.view.CompatTextView;

public class RewardedFragment extends MVPFragment<RewardedPresenterImpl> implements RewardedContract.View {
    @BindView(R.id.btn_days)
    CompatTextView btnDays;
    /**
     * Created on the first tap in showDialog and reused afterwards, so later taps only show it
     * again under the button.
     */
    private TrianglePopup daysDialog;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Both this and rewardListAdapter are passed to RecyclerUtils.refreshData, but only
     * rewardListAdapter is attached to the list.
     */
    private RewardListAdapter rewardAdapter;
    private RecyclerAdapter<RewardListBean.RewardBean> rewardListAdapter;
    @BindView(R.id.tv_person_count)
    AppCompatTextView tvPersonCount;
    @BindView(R.id.tv_rewarded_count)
    AppCompatTextView tvRewardedCount;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;

    /**
     * Handles a choice in the days popup, where each item is a Pair of a day count and its label.
     * For example, picking the 7-day label puts that label on the button, closes the popup, shows
     * the loading state and calls loadData(7).
     */
    class DaysItemClickListener implements RecyclerAdapter.OnItemClickListener {
        DaysItemClickListener() {
        }

        @Override
        public void onItemClick(RecyclerAdapter adapter, View view, int position) {
            Pair<Integer, String> item = (Pair) adapter.getItem(position);
            RewardedFragment.this.btnDays.setText((CharSequence) item.second);
            // daysDialog is non-null here because this listener is attached only to the popup
            // built in showDialog.
            RewardedFragment.this.daysDialog.dismiss();
            RewardedFragment.this.showLoading(null);
            RewardedFragment.this.presenter.loadData(item.first.intValue());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rewarded;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerContent.setHasFixedSize(true);
        this.recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rewardAdapter = new RewardListAdapter();
        this.recyclerContent.addItemDecoration(new LinearDecoration.Builder().dividerColor(Color.WHITE).bottomDivider(DensityUtils.dp2px(1.0f)).bottomDividerPaddingLeft(DensityUtils.dp2px(66.0f)).build());
        // Load-more is off, so the list shows one page of results; the empty view carries the
        // no-more-records text and the error view uses the network-error layout.
        this.rewardListAdapter = new RecyclerAdapter.Builder().setLoadMoreEnabled(false).setErrorView(ImageTextLayout.createNetErrorLayout(getContext())).setEmptyView(new EmptyLayout(getContext()).setEmptyText("没有更多打赏记录啦")).build();
        this.recyclerContent.setAdapter(this.rewardListAdapter);
        // The first request uses 30 days, the same value as the last popup option.
        this.presenter.loadData(30);
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
        if (this.daysDialog == null) {
            // The three options map 1, 7 and 30 days to their labels; the popup's arrow points up,
            // is centred, and is shifted by -10 dp vertically.
            this.daysDialog = new TrianglePopup.Builder(getContext()).setArrowDirection(TrianglePopup.ArrowDirection.ARROW_TOP).setArrowPosition(0.5f).setArrowOffsetY(-DensityUtils.dp2px(10.0f)).setItemDecoration(new RecyclerAdapter.Builder<Pair>().setItems(java.util.Arrays.asList(new Pair[]{new Pair(Integer.valueOf(1), "昨天"), new Pair(Integer.valueOf(7), "最近7天"), new Pair(Integer.valueOf(30), "最近30天")}), new ItemProvider<Pair>() {
                @Override
                public int layoutId() {
                    return R.layout.item_common_select_days_dialog;
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, Pair item) {
                    holder.setText(R.id.item, (String) item.second);
                }
            }).setOnItemClickListener(new DaysItemClickListener()).setLoadMoreEnabled(false).build()).build();
        }
        this.daysDialog.showAt(this.btnDays);
    }

    @Override
    public void showError(String payState) {
        // After the base error handling, the header is reset using the same span layout as
        // onLoadOver, so the total reads "0.00 元 + 0.00 钻石".
        super.showError(payState);
        this.tvTotalPrice.setText(SpanBuilder.create().append("0.00").append(" 元").setTextSize(14, true).append(" + ").setTextSize(18, true).append("0.00").append(" 钻石").setTextSize(14, true).build());
        this.tvPersonCount.setText("0");
        this.tvRewardedCount.setText("0");
    }

    @Override
    public void onLoadOver(RewardedBean rewarded) {
        // Money and diamonds are each passed through formatTwoDecimals and joined into one spanned
        // string, with separate text sizes set around the units and the plus sign.
        this.tvTotalPrice.setText(SpanBuilder.create().append(FormatUtils.formatTwoDecimals(rewarded.getRewardMoney())).append(" 元").setTextSize(14, true).append(" + ").setTextSize(18, true).append(FormatUtils.formatTwoDecimals(rewarded.getRewardDiamond())).append(" 钻石").setTextSize(14, true).build());
        // The counts are converted to strings because setText with an int would be taken as a
        // string resource id.
        this.tvPersonCount.setText(Integer.toString(rewarded.getPeople()));
        this.tvRewardedCount.setText(Integer.toString(rewarded.getTimes()));
        RecyclerUtils.refreshData(rewarded.getArray(), this.rewardAdapter, this.rewardListAdapter);
    }
}
