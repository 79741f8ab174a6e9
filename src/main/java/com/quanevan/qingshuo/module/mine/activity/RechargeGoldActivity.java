/*
 * Lets the user buy gold with money from a fixed list of six packages. initView fills a recycler
 * with the packages. Tapping one stores it in selectedBean and shows a pay-way dialog, and the
 * WeChat or Alipay choice in that dialog asks the presenter to send a reward for the package's
 * price. A successful WeChat result, which arrives as a tagged event, shows a success dialog with
 * the gold amount and asks other screens to refresh the user's assets. The screen closes once that
 * dialog is dismissed.
 */
package com.quanevan.qingshuo.module.mine.activity;

import app.mine.presenter.PayPresenter;
import app.analytics.EventPoster;
import app.analytics.TaggedEvent;
import app.exchange.RechargeGoldAdapter;
import app.util.DensityUtil;
import app.util.SpanBuilder;
import decoration.DividerItemDecoration;
import mine.contract.Reward;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.RechargeGoldBean;
import com.quanevan.qingshuo.module.bean.WeChatPayBean;
import com.quanevan.qingshuo.module.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RechargeGoldActivity extends MVPActivity<PayPresenter> implements Reward.RewardView, RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    public RechargeGoldAdapter goldHelper;
    public RecyclerAdapter<RechargeGoldBean> adapter;

    /**
     * Created lazily on the first item click and reused afterwards, so its listener is registered
     * only once.
     */
    public RechargePayWayDialog payWayDialog;

    // Item picked last; the pay-way dialog is reused across clicks
    private RechargeGoldBean selectedBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_gold;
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

        List<RechargeGoldBean> beanList = new ArrayList<>();
        // In this list the second value is ten times the first, for example 6 and 60, or 328 and
        // 3280.
        beanList.add(RechargeGoldBean.create(6, 60));
        beanList.add(RechargeGoldBean.create(30, 300));
        beanList.add(RechargeGoldBean.create(68, 680));
        beanList.add(RechargeGoldBean.create(98, 980));
        beanList.add(RechargeGoldBean.create(198, 1980));
        beanList.add(RechargeGoldBean.create(328, 3280));

        goldHelper = new RechargeGoldAdapter();
        // Load-more is off because the whole list is built locally.
        adapter = new RecyclerAdapter.Builder<RechargeGoldBean>()
                .setLoadMoreEnabled(false)
                .setData(beanList, goldHelper)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public void onRewardSent() {

    }

    @Override
    public void showRewardTotal(double total) {
        // The subtitle shows total times ten as a double. For example, a total of 6.0 reads 60.0
        // followed by the gold label, which matches the ten-to-one ratio of the package list.
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("充值成功!")
                .setSubTitle(SpanBuilder
                        .create("本次充值 ")
                        .append(total * 10 + "金币")
                        .setForegroundColorRes(R.color.baseColor)
                        .build())
                .build();
        // Dismissing the dialog by any means finishes the activity after a successful recharge.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                RechargeGoldActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        // Kept in a field rather than captured, because the dialog's listener is built only once
        // and must read the latest pick.
        selectedBean = adapter.getItem(position);

        if (payWayDialog == null) {
            payWayDialog = new RechargePayWayDialog(this);
            payWayDialog.setListener(new RechargePayWayDialog.PayWayListener() {
                @Override
                public void onWechatPay() {
                    // The second argument selects the channel: 0 here for WeChat, and 1 below for
                    // Alipay.
                    presenter.sendReward(selectedBean.getPrice(), 0);
                }

                @Override
                public void onAlipayPay() {
                    presenter.sendReward(selectedBean.getPrice(), 1);
                }
            });
        }
        payWayDialog.show();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only the WeChat result tag is handled, and any other event is left alone.
        switch (event.tag) {
            case "wechat_pay_result":
                WeChatPayBean payBean = (WeChatPayBean) event.body;
                // The event needs both a successful result and the gold-recharge tag, so WeChat
                // results for other purchases are ignored here.
                if (payBean.isSuccess() && payBean.getTag().equals("wechat_pay_tag_gold")) {
                    WeChatPayBean.PayData data = payBean.getJsonData(WeChatPayBean.PayData.class);
                    showRewardTotal(data.getTotalPrice());
                    // Tells subscribers to this tag to reload the asset figures shown elsewhere.
                    EventPoster.postTag("refresh_mine_asset");
                }
                break;
        }
    }

}
