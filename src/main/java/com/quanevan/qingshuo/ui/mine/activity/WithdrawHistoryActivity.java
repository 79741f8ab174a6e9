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
import com.quanevan.qingshuo.ui.mine.adapter.HistoryPageState;
import com.quanevan.qingshuo.module.mine.contract.WithdrawHistoryContract;
import app.mine.presenter.WithdrawHistoryPresenter;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerDecorations;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.ImageTextLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.LoadMoreLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.statusbar.StatusBarHelper;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

/**
 * 提现历史
 */
public class WithdrawHistoryActivity extends MVPActivity<WithdrawHistoryPresenter> implements WithdrawHistoryContract.WithdrawHistoryView,RecyclerAdapter.OnItemChildClickListener{

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.total_withdraw_price)
    AppCompatTextView totalWithdrawPrice;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * 历史分页状态
     */
    private HistoryPageState pageState;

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
        // Tints the status bar black behind the toolbar.
        StatusBarHelper.setColor(this,toolbar, Color.BLACK,0);

        // Must exist before the first refresh, because refreshData and loadMoreData read and
        // update it.
        pageState=new HistoryPageState();

        adapter=new RecyclerAdapter.RecyclerAdapterBuilder<WithdrawHistoryBean.HistoryBean>()
                .imageTextLayout(ImageTextLayout.create(this))
                .emptyLayout(new EmptyLayout(this))
                .loadMoreLayout(new LoadMoreLayout(this))
                .listener(this)
                .build();

        // A fixed size lets RecyclerView skip measuring itself when items change. This holds only
        // while its size does not depend on its content.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new RecyclerDecorations.DividerBuilder()
                .color(Color.WHITE)
                .height(DensityUtils.dp2px(1))
                .margin(DensityUtils.dp2px(12))
                .build());
        recyclerContent.setAdapter(adapter);

        // Loads the first page. retryLoad asks for the next page through loadMoreHistory and does
        // not refresh.
        presenter.refreshHistory();
    }

    @Override
    public void showLoading(){

    }

    @Override
    public void showHistoryRefresh(List<WithdrawHistoryBean.HistoryBean> items){
        RecyclerUtils.refreshData(items,pageState,adapter);
    }

    @Override
    public void showRefreshError(Throwable e){
        // A failed refresh shows the adapter's error state instead of the list.
        adapter.showError(true);
    }

    @Override
    public void showHistoryMore(List<WithdrawHistoryBean.HistoryBean> items){
        RecyclerUtils.loadMoreData(items,pageState,adapter);
    }

    @Override
    public void showLoadMoreError(Throwable e){
        // A failed page leaves loaded items in place and marks only the load-more footer as
        // failed.
        adapter.loadMoreFailed();
    }

    /**
     * 金额增长动画
     */
    private ValueAnimator amountAnimator;

    @Override
    public void animateTotalWithdraw(final double amount){
        // A new total cancels any running animation, so two animators never write the text at
        // once.
        if(amountAnimator!=null)amountAnimator.cancel();

        // The fraction runs from 0 to 1 and is multiplied by amount. For 250.0, the value shown
        // halfway is 125.
        amountAnimator=ValueAnimator.ofFloat(0,1);
        // The duration comes from the withdraw_anim integer resource.
        amountAnimator.setDuration(getResources().getInteger(R.integer.withdraw_anim));
        amountAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        amountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value=(float)animation.getAnimatedValue();

                totalWithdrawPrice.setText(MoneyUtils.format(value*amount)+"元");
            }
        });
        amountAnimator.start();
    }

    @Override
    public void retryLoad(){
        presenter.loadMoreHistory();
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Stops the update callbacks once the screen is gone.
        if(amountAnimator!=null)amountAnimator.cancel();
    }
}
