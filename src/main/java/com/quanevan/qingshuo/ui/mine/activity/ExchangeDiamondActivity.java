/*
 * Shows a fixed list of six diamond exchange tiers plus a footer, gives both the user's current
 * diamond count, and sends the chosen amount to the presenter. Tapping a row passes that row's
 * getDiamond value, and the footer passes an Integer of its own through the same
 * mPresenter.exchange. initAsset starts the flow. onInit, which onExchangeSuccess reruns with the
 * new value, updates the header text, the row adapter and the footer together. Destroying the
 * screen always posts a refresh_mine_asset event.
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
import com.quanevan.qingshuo.module.mine.bean.ExchangeDiamondBean;
import app.exchange.ExchangeDiamondAdapter;
import com.quanevan.qingshuo.module.mine.contract.ExchangeDiamondContract;
import com.quanevan.qingshuo.module.mine.presenter.ExchangeDiamondPresenterImpl;
import com.quanevan.qingshuo.ui.mine.view.ExchangeDiamondFooterView;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换钻石
 */
public class ExchangeDiamondActivity extends MVPActivity<ExchangeDiamondPresenterImpl> implements ExchangeDiamondContract.View {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_diamond)
    AppCompatTextView tvDiamond;

    /**
     * Wraps the row adapter and the footer; onInit notifies it after passing a new value to both,
     * so every row and the footer are rebound.
     */
    private RecyclerAdapter<ExchangeDiamondBean> recyclerAdapter;
    private ExchangeDiamondAdapter adapter;
    private ExchangeDiamondFooterView footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_diamond;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list's own size does not depend on its contents, so item changes skip relaying out
        // the RecyclerView itself.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        //初始化分割线
        recyclerContent.addItemDecoration(new LinearDecoration.Builder()
                .bottomDivider(DensityUtils.dp2px(1.0F))
                .dividerColor(0xffffffff)
                .bottomDividerPaddingLeft(DensityUtils.dp2px(12.0F))
                .build());

        // The tiers are built here and not changed afterwards; in each tier the second argument is
        // ten times the first.
        List<ExchangeDiamondBean> dataSet = new ArrayList<>();
        dataSet.add(ExchangeDiamondBean.create(10, 100.0));
        dataSet.add(ExchangeDiamondBean.create(30, 300.0));
        dataSet.add(ExchangeDiamondBean.create(50, 500.0));
        dataSet.add(ExchangeDiamondBean.create(100, 1000.0));
        dataSet.add(ExchangeDiamondBean.create(300, 3000.0));
        dataSet.add(ExchangeDiamondBean.create(800, 8000.0));

        adapter = new ExchangeDiamondAdapter();
        adapter.setListener(new ItemProvider.ItemProviderCallback<ExchangeDiamondBean>() {
            @Override
            public void accept(ExchangeDiamondBean item) {
                exchange(item);
            }

            private void exchange(ExchangeDiamondBean item) {
                // A row click sends the tier's diamond count, not the other value it was created
                // with.
                mPresenter.exchange(item.getDiamond());
            }
        });

        footerView = new ExchangeDiamondFooterView(this);
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<ExchangeDiamondBean>()
                .setLoadMoreEnabled(false)
                .bindData(dataSet, adapter)
                .addFooter(footerView)
                .build();
        // Footer clicks use the same presenter call; the amount comes from the footer view, not
        // from dataSet.
        footerView.setOnExchangeClickListener(new Callback<Integer>() {
            @Override
            public void call(Integer diamond) {
                exchange(diamond);
            }

            private void exchange(Integer diamond) {
                mPresenter.exchange(diamond);
            }
        });

        recyclerContent.setAdapter(recyclerAdapter);

        // Requested last, because onInit uses adapter, footerView and recyclerAdapter, which are
        // assigned only above.
        mPresenter.initAsset();
    }

    @Override
    public void onInit(double diamond) {
        // Only the header text is formatted to two decimals; the raw double goes to the adapter
        // and the footer.
        tvDiamond.setText("可用钻石：" + FormatUtils.formatTwoDecimals(diamond) + "钻");
        adapter.setBalance(diamond);
        footerView.setDiamond(diamond);
        // Rebinds every row and the footer so they reflect the value just set.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExchangeSuccess(double balance) {
        showToast("兑换成功！");
        // Reusing onInit with the returned value makes the header, rows and footer all show the
        // new amount.
        onInit(balance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not an exchange happened, so any subscriber to
        // refresh_mine_asset can react.
        EventHelper.post("refresh_mine_asset");
    }
}
