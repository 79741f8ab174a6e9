/*
 * Lets the user top up a balance by picking one of six preset amounts in a two-column grid or by
 * typing an amount into a field that sits in the list's footer. A pay tap resolves the amount into
 * money and opens the payment-way dialog, whose callback passes money and a channel code to the
 * presenter. The result arrives later as a bus event. On success the activity posts an asset
 * refresh and shows a success dialog whose dismissal closes the screen.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import pour.adapters.RechargeBalanceAdapter;
import com.quanevan.qingshuo.module.mine.contract.RechargeBalanceContract;
import com.quanevan.qingshuo.module.mine.presenter.RechargeBalancePresenterImpl;
import com.quanevan.qingshuo.ui.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuo.ui.mine.dialog.RechargeSuccessDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户充值活动
 */

public class RechargeBalanceActivity extends MVPActivity<RechargeBalancePresenterImpl> implements RechargeBalanceAdapter.OnAmountSelectedListener,
        RechargeBalanceContract.View, RechargePayWayDialog.PayWayListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private RechargePayWayDialog rechargePayWayDialog;     // 充值方式
    private RecyclerAdapter<RechargeBalanceBean> recyclerAdapter;
    /**
     * Item adapter for the presets; it reports taps through onAmountSelected and keeps the
     * selected index that onViewClicked reads back.
     */
    private RechargeBalanceAdapter rechargeAdapter;
    /**
     * The field lives in the footer view, not the activity layout, so it is found by hand in
     * initView instead of being bound.
     */
    private AppCompatEditText etContent;
    /**
     * Set on each pay tap and read by both payment callbacks, so it must be set before the dialog
     * is shown.
     */
    private double money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_balance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One dialog is built and reused, and this activity listens to it, so the choice lands in
        // onWechatPay or onAlipayPay.
        rechargePayWayDialog = new RechargePayWayDialog(this);
        rechargePayWayDialog.setListener(this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 2));

        // Each preset becomes one grid cell, two per row, in this order.
        List<RechargeBalanceBean> list = new ArrayList<>();
        list.add(RechargeBalanceBean.create(10));
        list.add(RechargeBalanceBean.create(20));
        list.add(RechargeBalanceBean.create(50));
        list.add(RechargeBalanceBean.create(100));
        list.add(RechargeBalanceBean.create(200));
        list.add(RechargeBalanceBean.create(500));
        rechargeAdapter = new RechargeBalanceAdapter();
        rechargeAdapter.setListener(this);

        // Inflated against the RecyclerView but not attached, so its layout params suit the list
        // while the wrapping adapter places it as the footer.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_recharge_balance, recyclerContent, false);
        etContent = (AppCompatEditText) footerView.findViewById(R.id.et_content);
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<RechargeBalanceBean>()
                .setLoadMoreEnable(false)
                .setFooterView(footerView)
                .setData(list, rechargeAdapter)
                .build();
        // The cursor stays hidden until the field is touched, and onAmountSelected hides it again,
        // so it only shows while typing is the active choice.
        etContent.setCursorVisible(false);
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    etContent.setCursorVisible(true);
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and handles it normally.
                return false;
            }
        });
        recyclerContent.setAdapter(recyclerAdapter);
    }

    @Override
    public void onWechatPay() {
        // The WeChat callback passes channel 0 and the Alipay one passes 1; both send the amount
        // fixed by the last pay tap.
        presenter.recharge(money, 0);
    }

    @Override
    public void onAlipayPay() {
        presenter.recharge(money, 1);
    }

    @OnClick({R.id.btn_pay})
    public void onViewClicked() {
        String strMoney = etContent.getText().toString();
        if (TextUtils.isEmpty(strMoney)) {
            // Reached only when nothing is typed: the selected adapter index is shifted by the
            // header count to get the data position. For example, index 2 with no header picks
            // item 2, the 50 preset.
            money = recyclerAdapter.getItem(rechargeAdapter.getSelectedIndex() - recyclerAdapter.getHeaderCount()).getPrice();
        } else {
            // A typed amount wins over the grid and is read as a whole number, so "30" becomes
            // 30.0.
            money = Integer.parseInt(strMoney);
        }
        // Showing the dialog does not charge anything; payment starts only in the callback the
        // user picks.
        rechargePayWayDialog.show();
    }


    @Override
    public void onPaySuccess(double price) {
        // The success dialog finishes the activity on dismissal, so closing it by any means leaves
        // the screen.
        RechargeSuccessDialog successDialog = new RechargeSuccessDialog(this);
        successDialog.setPrice(price);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only the balance tag is handled here, so results posted for the gold screen pass through
        // untouched.
        switch (event.getTag()) {
            case "wechat_paybalance":
                WeChatPayBean data = (WeChatPayBean) event.getData();
                if (data.isSuccess()) {
                    // 刷新用户虚拟货币数量
                    EventBus.post("refresh_mine_asset");
                    // The displayed price comes from the payment result's own data, not from
                    // money.
                    onPaySuccess(data.getJsonData(WeChatPayBean.PayData.class).getTotalPrice());
                }
                break;
        }
    }

    @Override
    public void onAmountSelected(int index) {
        // Picking a preset clears any typed text, so the next pay tap falls back to the grid
        // selection.
        etContent.setCursorVisible(false);
        etContent.setText(null);
    }
}
