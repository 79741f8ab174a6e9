/*
 * Shows a diamond-exchange screen: a fixed list of six packages plus a footer for a custom amount,
 * both leading to one confirmation dialog whose confirm calls presenter.calculateFee. initView
 * builds the list, adapter and footer, then calls presenter.submitRecharge. The activity
 * implements showLimit and showFee, which refresh the header text, the row selector, the footer
 * and the adapter from one balance value. On destroy it posts the refresh_mine_asset tag that
 * MineAssetActivity's onEventReceived handles.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventPoster;
import app.exchange.ExchangeDiamondAdapter;
import app.mine.presenter.DiamondPresenter;
import app.ui.ResultCallback;
import app.util.DensityUtil;
import app.util.FormatUtils;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.ExchangeDiamondBean;
import com.quanevan.qingshuo.module.mine.view.ExchangeDiamondFooterView;
import com.quanevan.qingshuo.ui.dialog.NewCommonDialog;
import com.quanevan.qingshuo.ui.dialog.NewCommonDialog.CommonDialogListener;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider.ItemProviderCallback;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import mine.contract.RechargeInput.RechargeInputView;

@SuppressLint("NonConstantResourceId")
public class ExchangeDiamondActivity extends MVPActivity<DiamondPresenter> implements RechargeInputView {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_diamond)
    AppCompatTextView tvDiamond;

    /**
     * Row provider for the packages; showLimit hands it the balance, and its callback opens the
     * confirmation dialog for the tapped row.
     */
    public ExchangeDiamondAdapter selector;
    public ExchangeDiamondFooterView footerView;
    public RecyclerAdapter<ExchangeDiamondBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_diamond;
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

        // Packages are fixed in code, not loaded; a tapped row sends its getDiamond() value to the
        // dialog.
        List<ExchangeDiamondBean> list = new ArrayList<>();
        list.add(ExchangeDiamondBean.create(10, 100));
        list.add(ExchangeDiamondBean.create(30, 300));
        list.add(ExchangeDiamondBean.create(50, 500));
        list.add(ExchangeDiamondBean.create(100, 1000));
        list.add(ExchangeDiamondBean.create(300, 3000));
        list.add(ExchangeDiamondBean.create(800, 8000));

        selector = new ExchangeDiamondAdapter();
        selector.setListener(new ItemProviderCallback<ExchangeDiamondBean>() {
            @Override
            public void accept(ExchangeDiamondBean bean) {
                showConfirmDialog(bean.getDiamond());
            }
        });

        // Created before the adapter because addFooter takes it; its click callback is attached
        // once the adapter is built.
        footerView = new ExchangeDiamondFooterView(this);

        adapter = new RecyclerAdapter.Builder<ExchangeDiamondBean>()
                .setAnimated(false)
                .setData(list, selector)
                .addFooter(footerView)
                .build();

        footerView.setOnExchangeClickListener(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer value) {
                // The footer reports an Integer, widened here so both entry points share
                // showConfirmDialog(double); a null value would fail on unboxing.
                showConfirmDialog((double) value);
            }
        });

        recyclerContent.setAdapter(adapter);

        // Runs last because showLimit uses selector, footerView and adapter, which must all be set
        // by now.
        presenter.submitRecharge();
    }

    @Override
    public void showLimit(double diamond) {
        // One balance drives the header, the selector, the footer and a full adapter refresh, so
        // every row is redrawn against the new value.
        tvDiamond.setText("可用钻石：" + FormatUtils.formatTwoDecimals(diamond) + "钻");
        selector.setBalance(diamond);
        footerView.setDiamond(diamond);
        adapter.notifyDataChanged();
    }

    @Override
    public void showFee(double money) {
        // Treats the value it receives as the new balance and renders it through showLimit.
        showToast("兑换成功！");
        showLimit(money);
    }

    public final void showConfirmDialog(double num) {
        NewCommonDialog dialog = new NewCommonDialog(this, "确定要兑换钻石吗？", "", "");
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                // num is captured when the dialog is built, so confirming sends the amount chosen
                // at that moment.
                presenter.calculateFee(num);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Signals the asset screen to refresh after any visit, whether or not an exchange
        // happened.
        EventPoster.postTag("refresh_mine_asset");
    }

}
