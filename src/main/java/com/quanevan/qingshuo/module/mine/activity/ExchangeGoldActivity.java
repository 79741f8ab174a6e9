/*
 * Shows a gold-exchange screen: seven fixed packages plus a footer for a custom amount, both
 * leading to one confirmation dialog whose confirm calls presenter.calculateFee with the chosen
 * value. initView builds the list, adapter and footer, then calls presenter.submitWithdraw. The
 * activity implements showLimit and showFee, which refresh the balance header, the selector, the
 * footer and the adapter. On destroy it posts the refresh_mine_asset tag that MineAssetActivity
 * listens for.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventPoster;
import app.exchange.ExchangeGoldAdapter;
import app.mine.presenter.BalancePresenter;
import app.ui.ResultCallback;
import app.util.DensityUtil;
import app.util.FormatUtils;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.ExchangeGoldBean;
import com.quanevan.qingshuo.module.mine.view.ExchangeGoldFooterView;
import com.quanevan.qingshuo.ui.dialog.NewCommonDialog;
import com.quanevan.qingshuo.ui.dialog.NewCommonDialog.CommonDialogListener;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider.ItemProviderCallback;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import mine.contract.WithdrawInput.WithdrawInputView;

@SuppressLint("NonConstantResourceId")
public class ExchangeGoldActivity extends MVPActivity<BalancePresenter> implements WithdrawInputView {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;

    /**
     * Row provider for the packages; it receives the balance from showLimit, and its callback
     * opens the dialog with the row's getPrice().
     */
    public ExchangeGoldAdapter selector;
    public ExchangeGoldFooterView footerView;
    public RecyclerAdapter<ExchangeGoldBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_gold;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder()
                .setBottomSize(DensityUtil.DP_0_5)
                .setStartColor(Color.WHITE)
                .setBottomInsetLeft(DensityUtil.DP_12)
                .build());

        // Fixed package list; a row contributes its getPrice() value, not its other constructor
        // argument, to the exchange request.
        List<ExchangeGoldBean> list = new ArrayList<>();
        list.add(ExchangeGoldBean.create(6, 60));
        list.add(ExchangeGoldBean.create(30, 300));
        list.add(ExchangeGoldBean.create(68, 680));
        list.add(ExchangeGoldBean.create(98, 980));
        list.add(ExchangeGoldBean.create(198, 1980));
        list.add(ExchangeGoldBean.create(328, 3280));
        list.add(ExchangeGoldBean.create(648, 6480));

        selector = new ExchangeGoldAdapter();
        selector.setListener(new ItemProviderCallback<ExchangeGoldBean>() {
            @Override
            public void accept(ExchangeGoldBean bean) {
                showConfirmDialog(bean.getPrice());
            }
        });

        // Must exist before the adapter build, which adds it as the footer; its callback is set
        // afterwards.
        footerView = new ExchangeGoldFooterView(this);

        adapter = new RecyclerAdapter.Builder<ExchangeGoldBean>()
                .setAnimated(false)
                .setData(list, selector)
                .addFooter(footerView)
                .build();

        footerView.setOnExchangeClickListener(new ResultCallback<Double>() {
            @Override
            public void onResult(Double value) {
                // The footer already reports a Double, which is auto-unboxed here; a null would
                // throw NullPointerException.
                showConfirmDialog(value);
            }
        });

        recyclerContent.setAdapter(adapter);

        // Called only after selector, footerView and adapter are assigned, since showLimit
        // dereferences all three.
        presenter.submitWithdraw();
    }

    @Override
    public void showLimit(double balance) {
        // The same balance feeds the header, the selector and the footer, then notifyDataChanged
        // redraws the rows.
        tvBalance.setText("可用余额：" + FormatUtils.formatTwoDecimals(balance) + "元");
        selector.setBalance(balance);
        footerView.setBalance(balance);
        adapter.notifyDataChanged();
    }

    @Override
    public void showFee(double money) {
        // The value passed in becomes the displayed balance through showLimit.
        showToast("兑换成功！");
        showLimit(money);
    }

    public final void showConfirmDialog(double num) {
        NewCommonDialog dialog = new NewCommonDialog(this, "确定要兑换金币吗？", "", "");
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                // num is captured when the dialog is created, so it matches the package or amount
                // the user picked.
                presenter.calculateFee(num);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every exit so the asset screen reloads even when nothing was exchanged.
        EventPoster.postTag("refresh_mine_asset");
    }

}
