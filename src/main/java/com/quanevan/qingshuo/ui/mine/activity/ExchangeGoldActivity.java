/*
 * Lists six fixed gold exchange tiers with a footer and forwards the chosen price to the
 * presenter; both the rows and the footer are given the user's balance. Rows send their getPrice
 * value, and the footer sends a Double through the same mPresenter.exchange. initAsset, requested
 * once the list is built, leads to onInit. onExchangeSuccess reruns onInit with the new balance to
 * refresh the header, rows and footer. Destroying the screen posts refresh_mine_asset.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.mine.bean.ExchangeGoldBean;
import app.exchange.ExchangeGoldAdapter;
import com.quanevan.qingshuo.module.mine.contract.ExchangeGoldContract;
import com.quanevan.qingshuo.module.mine.presenter.ExchangeGoldPresenterImpl;
import com.quanevan.qingshuo.ui.mine.view.ExchangeGoldFooterView;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换金币
 */
public class ExchangeGoldActivity extends MVPActivity<ExchangeGoldPresenterImpl> implements ExchangeGoldContract.View {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;

    /**
     * Wraps the row adapter and the footer; it must be notified after either receives a new
     * balance so the rows and footer are rebound.
     */
    private RecyclerAdapter<ExchangeGoldBean> recyclerAdapter;
    private ExchangeGoldAdapter adapter;
    private ExchangeGoldFooterView footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_gold;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RecyclerView's own size is independent of its items, so item changes skip relaying
        // out the list view itself.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        //初始化分割线
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dp2px(1.0F))
                .dividerColor(0xffffffff)
                .bottomDividerPaddingLeft(DensityUtils.dp2px(12.0F))
                .build());

        // Each tier pairs two ints, and in every tier the second is ten times the first, starting
        // with 9 and 90.
        List<ExchangeGoldBean> dataSet = new ArrayList<>();
        dataSet.add(ExchangeGoldBean.create(9, 90));
        dataSet.add(ExchangeGoldBean.create(30, 300));
        dataSet.add(ExchangeGoldBean.create(50, 500));
        dataSet.add(ExchangeGoldBean.create(100, 1000));
        dataSet.add(ExchangeGoldBean.create(300, 3000));
        dataSet.add(ExchangeGoldBean.create(800, 8000));

        adapter = new ExchangeGoldAdapter();
        adapter.setListener(new ItemProvider.ItemProviderCallback<ExchangeGoldBean>() {
            @Override
            public void accept(ExchangeGoldBean item) {
                exchange(item);
            }

            private void exchange(ExchangeGoldBean item) {
                // A row click sends that tier's getPrice value.
                mPresenter.exchange(item.getPrice());
            }
        });

        footerView = new ExchangeGoldFooterView(this);
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<ExchangeGoldBean>()
                .setLoadMoreEnabled(false)
                .bindData(dataSet, adapter)
                .addFooter(footerView)
                .build();
        // The footer reports a Double price and takes the same presenter path as a row.
        footerView.setOnExchangeClickListener(new Callback<Double>() {
            @Override
            public void call(Double price) {
                exchange(price);
            }

            private void exchange(Double price) {
                mPresenter.exchange(price);
            }
        });

        recyclerContent.setAdapter(recyclerAdapter);

        // Requested only after adapter, footerView and recyclerAdapter are assigned, since onInit
        // uses all three.
        mPresenter.initAsset();
    }

    @Override
    public void onInit(double balance) {
        // Only the header shows the two-decimal yuan text; the adapter and footer take the raw
        // double.
        tvBalance.setText("可用余额：" + FormatUtils.formatTwoDecimals(balance) + "元");
        adapter.setBalance(balance);
        footerView.setBalance(balance);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExchangeSuccess(double balance) {
        showToast("兑换成功！");
        // Reusing onInit with the returned balance keeps the header, rows and footer consistent
        // after an exchange.
        onInit(balance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, even when nothing was exchanged, so any subscriber to
        // refresh_mine_asset can react.
        EventHelper.post("refresh_mine_asset");
    }
}
