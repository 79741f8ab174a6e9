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
import com.quanevan.qingshuo.module.bean.ExchangeGoldBean;
import app.exchange.ExchangeGoldAdapter;
import com.quanevan.qingshuo.module.mine.contract.ExchangeGoldContract;
import com.quanevan.qingshuo.ui.mine.presenter.ExchangeGoldPresenter;
import com.quanevan.qingshuo.ui.mine.view.ExchangeGoldFooterView;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.utils.MoneyUtils;
import com.quanevan.qingshuo.widget.recycler.RecyclerDecorations;
import com.quanevan.qingshuo.widget.recycler.adapter.AdapterListeners;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换金币
 */
public class ExchangeGoldActivity extends MVPActivity<ExchangeGoldPresenter> implements ExchangeGoldContract.ExchangeGoldView {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;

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

        // Built-in gold packages plus a footer. The same layout as the diamond screen, but driven
        // by a money balance.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        //初始化分割线
        recyclerContent.addItemDecoration(new RecyclerDecorations.DividerBuilder()
                .setHeight(DensityUtils.dp2px(1.0F))
                .setColor(0xffffffff)
                .setMarginLeft(DensityUtils.dp2px(12.0F))
                .build());

        // Fixed packages built here. The first pair is 9 and 90, and the rest follow the same
        // ten-times pattern, e.g. 100 and 1000.
        List<ExchangeGoldBean> dataSet = new ArrayList<>();
        dataSet.add(ExchangeGoldBean.create(9, 90));
        dataSet.add(ExchangeGoldBean.create(30, 300));
        dataSet.add(ExchangeGoldBean.create(50, 500));
        dataSet.add(ExchangeGoldBean.create(100, 1000));
        dataSet.add(ExchangeGoldBean.create(300, 3000));
        dataSet.add(ExchangeGoldBean.create(800, 8000));

        adapter = new ExchangeGoldAdapter();
        adapter.setOnItemClickListener(new AdapterListeners.ItemClickListener<ExchangeGoldBean>() {
            @Override
            public void onItemClick(ExchangeGoldBean item) {
                exchange(item);
            }

            private void exchange(ExchangeGoldBean item) {
                // Unlike the diamond screen, a row tap sends the item's price, not its count.
                mPresenter.exchange(item.getPrice());
            }
        });

        footerView = new ExchangeGoldFooterView(this);
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<ExchangeGoldBean>()
                .setLoadMoreEnabled(false)
                .bindData(dataSet, adapter)
                .addFooter(footerView)
                .build();
        // The footer passes a Double price into the same presenter call as the rows.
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

        // Loaded last, because showBalance needs adapter, footerView and recyclerAdapter to be
        // already built.
        mPresenter.loadBalance();
    }

    @Override
    public void showBalance(double balance) {
        // The balance goes to the row adapter and the footer, then all rows are redrawn.
        tvBalance.setText("可用余额：" + MoneyUtils.format(balance) + "元");
        adapter.setBalance(balance);
        footerView.setBalance(balance);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExchangeSuccess(double balance) {
        showToast("兑换成功！");
        showBalance(balance);
    }

    @Override
    protected void onDestroy() {
        // The asset refresh is posted on every close, even when nothing was exchanged.
        super.onDestroy();
        EventHelper.post("refresh_mine_asset");
    }
}
