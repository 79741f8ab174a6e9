/*
 * Sells gold through six fixed packages shown as a single-column list. Tapping a row records that
 * package and shows a payment-way dialog, which is created on the first tap. The dialog's callback
 * sends the recorded package's price and a channel code to the presenter. A successful payment
 * event posts an asset refresh and shows a success dialog, and dismissing it closes the activity.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventBus;
import com.quanevan.qingshuo.module.bean.RechargeGoldBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import app.exchange.RechargeGoldAdapter;
import com.quanevan.qingshuo.module.mine.contract.RechargeGoldContract;
import com.quanevan.qingshuo.module.mine.presenter.RechargeGoldPresenterImpl;
import com.quanevan.qingshuo.ui.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuo.ui.mine.dialog.RechargeSuccessDialog;
import com.quanevan.qingshuo.utils.DensityUtils;
import com.quanevan.qingshuo.widget.recycler.LinearDecoration;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.view.TitleToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金币
 */

public class RechargeGoldActivity extends MVPActivity<RechargeGoldPresenterImpl> implements RechargeGoldContract.View,
        RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    private RechargePayWayDialog rechargePayWayDialog;     // 充值方式
    private RechargeGoldAdapter rechargeAdapter;
    private RecyclerAdapter<RechargeGoldBean> recyclerAdapter;
    // 最近点击的充值项，支付方式弹窗只创建一次
    private RechargeGoldBean selectedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_gold;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        LinearDecoration.Builder builder = new LinearDecoration.Builder();
        // Each divider is 1dp high, white, and inset 12dp from the left; dp2px converts these
        // sizes to pixels for the current screen.
        recyclerContent.addItemDecoration(builder.bottomDivider(DensityUtils.dp2px(1)).dividerColor(Color.WHITE).bottomDividerPaddingLeft(DensityUtils.dp2px(12)).build());

        List<RechargeGoldBean> list = new ArrayList<>();
        // One row per package, in this order; of each bean, only getPrice is read later, as the
        // amount passed to recharge.
        list.add(RechargeGoldBean.create(9, 90));
        list.add(RechargeGoldBean.create(30, 300));
        list.add(RechargeGoldBean.create(50, 500));
        list.add(RechargeGoldBean.create(100, 1000));
        list.add(RechargeGoldBean.create(300, 3000));
        list.add(RechargeGoldBean.create(800, 8000));

        rechargeAdapter = new RechargeGoldAdapter();
        // This adapter has no footer and no header, and this activity is its click listener, so
        // every row tap goes straight to onItemClick.
        recyclerAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<RechargeGoldBean>()
                .setLoadMoreEnable(false)
                .setData(list, rechargeAdapter)
                .setOnItemClickListener(this)
                .build();

        recyclerContent.setAdapter(recyclerAdapter);
    }

    /**
     * The contract requires this method, but it has no effect on this screen.
     */
    @Override
    public void buyCourseSuccess() {
    }

    @Override
    public void onPaySuccess(double price) {
        RechargeSuccessDialog successDialog = new RechargeSuccessDialog(this);
        successDialog.setPrice(price);
        // Dismissing the success dialog also finishes the activity, so acknowledging the success
        // leaves the screen.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only the gold tag is handled, which keeps this screen apart from results posted for the
        // balance screen.
        switch (event.getTag()) {
            case "wechat_paygold":
                WeChatPayBean data = (WeChatPayBean) event.getData();
                if (data.isSuccess()) {
                    // 刷新用户虚拟货币数量
                    EventBus.post("refresh_mine_asset");
                    // The shown price comes from the result data, not from selectedBean.
                    onPaySuccess(data.getJsonData(WeChatPayBean.PayData.class).getTotalPrice());
                }
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View itemView, int position) {
        // Without a header, the position maps straight to the data item, so position 0 is the
        // first package.
        selectedBean = recyclerAdapter.getItem(position);
        // The dialog is built on the first tap and reused afterwards. Its listener reads
        // selectedBean when the callback runs, so it charges for the row tapped last.
        if (rechargePayWayDialog == null) {
            rechargePayWayDialog = new RechargePayWayDialog(this);
            rechargePayWayDialog.setListener(new RechargePayWayDialog.PayWayListener() {
                @Override
                public void onWechatPay() {
                    // Channel 0 is sent here for WeChat and 1 below for Alipay.
                    presenter.recharge(selectedBean.getPrice(), 0);
                }

                @Override
                public void onAlipayPay() {
                    presenter.recharge(selectedBean.getPrice(), 1);
                }
            });
        }
        rechargePayWayDialog.show();
    }
}
