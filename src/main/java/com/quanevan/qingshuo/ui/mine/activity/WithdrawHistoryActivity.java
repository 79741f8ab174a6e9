/*
 * Withdrawal history screen: initView sets up a paged list and asks the presenter for the first
 * page with pullToRefresh. The presenter answers through onRefreshSuccess or onRefreshFailure for
 * the first page, and through onLoadSuccess or onLoadFailure for later pages. The adapter's
 * load-more callback calls pullToLoad. The pageState object and the adapter are handed together to
 * RecyclerUtils on each successful reply. showTotalPrice animates the total from zero up to the
 * given amount; its animator is cancelled before a new one starts and when the screen is
 * destroyed.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import app.exchange.WithdrawHistoryAdapter;
import com.quanevan.qingshuo.module.mine.contract.WithdrawHistoryContract;
import com.quanevan.qingshuo.module.mine.presenter.WithdrawHistoryPresenterImpl;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import decoration.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import app.util.StatusBarUtils;
import com.quanevan.qingshuo.view.TitleToolBar;

import java.util.List;

/**
 * 提现历史
 */
public class WithdrawHistoryActivity extends MVPActivity<WithdrawHistoryPresenterImpl> implements WithdrawHistoryContract.View,RecyclerAdapter.OnLoadMoreListener{

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.total_withdraw_price)
    AppCompatTextView totalWithdrawPrice;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * 历史分页状态
     */
    private WithdrawHistoryAdapter pageState;

    //Adapter
    private RecyclerAdapter<WithdrawHistoryBean.HistoryBean> adapter;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        //Toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtils.setColor(this, Color.BLACK);

        // Created before the adapter and the first request, since every success callback passes it
        // to RecyclerUtils.
        pageState=new WithdrawHistoryAdapter();

        // The builder supplies layouts for a network error, an empty list and the load-more
        // footer, and registers this activity as the load-more listener.
        adapter=new RecyclerAdapter.RecyclerAdapterBuilder<WithdrawHistoryBean.HistoryBean>()
                .setErrorView(ImageTextLayout.createNetErrorLayout(this))
                .emptyLayout(new EmptyLayout(this))
                .loadMoreLayout(new LoadMoreLayout(this))
                .setOnLoadMoreListener(this)
                .build();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp white divider below each item, inset 12dp on both sides.
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .dividerColor(Color.WHITE)
                .bottomDivider(DensityUtils.dp2px(1))
                .bottomDividerPaddingLeft(DensityUtils.dp2px(12)).bottomDividerPaddingRight(DensityUtils.dp2px(12))
                .build());
        recyclerContent.setAdapter(adapter);

        presenter.pullToRefresh();
    }

    @Override
    public void showLoading(){

    }

    @Override
    public void onRefreshSuccess(List<WithdrawHistoryBean.HistoryBean> items){
        RecyclerUtils.refreshData(items,pageState,adapter);
    }

    @Override
    public void onRefreshFailure(Throwable e){
        // A failed first page switches the adapter to its error view, while a failed later page
        // only marks the load-more footer as failed and keeps the items already shown.
        adapter.setShowError(true);
    }

    @Override
    public void onLoadSuccess(List<WithdrawHistoryBean.HistoryBean> items){
        RecyclerUtils.setData(items,pageState,adapter);
    }

    @Override
    public void onLoadFailure(Throwable e){
        adapter.loadMoreFailed();
    }

    /**
     * 金额增长动画
     */
    private ValueAnimator amountAnimator;

    @Override
    public void showTotalPrice(final double amount){
        // Cancelling an earlier run stops two animators from writing to the same text view.
        if(amountAnimator!=null)amountAnimator.cancel();

        amountAnimator=ValueAnimator.ofFloat(0,1);
        amountAnimator.setDuration(getResources().getInteger(R.integer.withdraw_anim));
        amountAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        amountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value=(float)animation.getAnimatedValue();

                // The animated fraction scales the target. For amount 200 at value 0.5, the text
                // shows formatTwoDecimals(100.0) with 元 appended; at 1 it shows the full amount.
                totalWithdrawPrice.setText(FormatUtils.formatTwoDecimals(value*amount)+"元");
            }
        });
        amountAnimator.start();
    }

    @Override
    public void loadMore(){
        presenter.pullToLoad();
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Stops further updates to totalWithdrawPrice once the screen is gone.
        if(amountAnimator!=null)amountAnimator.cancel();
    }
}
