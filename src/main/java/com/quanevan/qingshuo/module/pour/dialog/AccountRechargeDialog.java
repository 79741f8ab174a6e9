/*
 * Shows a full-width recharge sheet at the bottom of the screen with the current balance, a
 * three-column grid of six fixed top-up amounts and a choice of two payment types. The grid
 * adapter reports taps through onAmountSelected, which updates selectedBalance. The pay-type
 * buttons update payType and the selected state of the two images. The confirm button passes both
 * values to the PayConfirmListener and then closes the dialog. initViews reads the bound view
 * fields, so the views must be bound before it runs. complaintMode changes only the heading text.
 */
package com.quanevan.qingshuo.module.pour.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseDialog;

import app.util.DensityUtil;
import app.util.ScreenUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.GridItemDecoration;

import app.chat2.ToastUtil;

import pour.adapters.RechargeBalanceAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AccountRechargeDialog extends BaseDialog implements RechargeBalanceAdapter.OnAmountSelectedListener {

    /**
     * Pay-type codes passed to PayConfirmListener.onConfirm. WeChat is the default, which matches
     * the image that initViews marks as selected.
     */
    public static final int PAY_WECHAT = 0;

    public static final int PAY_ALIPAY = 1;

    @BindView(R.id.tv_show_desc)
    TextView tvShowDesc;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    @BindView(R.id.img_alipay)
    TUIImageView imgAlipay;

    @BindView(R.id.img_weChat)
    TUIImageView imgWeChat;

    /**
     * Balance text as given by the caller. initViews parses it as a double, so it must be a
     * numeric string.
     */
    public String money;

    /**
     * When true, the heading shows a reminder to keep the balance sufficient instead of the plain
     * recharge title.
     */
    public boolean complaintMode;

    /**
     * onClicked keeps this value in step with the selected state of imgWeChat and imgAlipay.
     */
    public int payType = PAY_WECHAT;

    public PayConfirmListener listener;

    public RecyclerAdapter<RechargeBalanceBean> adapter;

    /**
     * The amount that confirm will submit. initViews presets it to the first option and
     * onAmountSelected replaces it.
     */
    public RechargeBalanceBean selectedBalance;

    /**
     * Only stores the arguments; no view is touched until initViews.
     */
    public AccountRechargeDialog(Context context, String money, boolean complaintMode) {
        super(context);

        this.money = money;
        this.complaintMode = complaintMode;
    }

    /**
     * Callback from RechargeBalanceAdapter. position indexes the list wrapped in adapter, so this
     * relies on the adapter having been built in initViews.
     */
    @Override
    public void onAmountSelected(int position) {
        selectedBalance = this.adapter.getItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_recharge;
    }

    @Override
    public void initViews() {
        tvShowDesc.setText(complaintMode ? "最低倾诉时间为10分钟，为了您的最佳倾诉体验，\n请确保余额充足" : "账户充值");

        // Any value that parses to zero, such as "0.00", is shown as "0". Other values are shown
        // unchanged, so "12.50" stays "12.50". A null or non-numeric string makes parseDouble
        // throw.
        if (Double.parseDouble(money) == 0) {
            tvMoney.setText("0");
        } else {
            tvMoney.setText(money);
        }

        // Stretches the window to the screen width and pins it to the bottom with the sheet
        // animation.
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

        recyclerContent.setHasFixedSize(true);
        // Three columns lay out the six amounts below as two rows of three.
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing skips RecyclerAdapter's extra view type and leaves out the top and bottom edges,
        // so only the amount items get gaps and side margins.
        recyclerContent.addItemDecoration(new GridItemDecoration.Builder()
                .setExcludedViewTypes(RecyclerAdapter.EXTRA_VIEW_TYPE)
                .setEdgeSpacing(DensityUtil.ITEM_SPACING, DensityUtil.ITEM_SPACING)
                .setIncludeTopEdge(false)
                .setIncludeBottomEdge(false)
                .setSpacing(DensityUtil.ITEM_SPACING)
                .build());

        List<RechargeBalanceBean> balances = new ArrayList<>();
        balances.add(RechargeBalanceBean.create(50));
        balances.add(RechargeBalanceBean.create(100));
        balances.add(RechargeBalanceBean.create(200));
        balances.add(RechargeBalanceBean.create(300));
        balances.add(RechargeBalanceBean.create(500));
        balances.add(RechargeBalanceBean.create(1000));

        RechargeBalanceAdapter rechargeBalanceAdapter = new RechargeBalanceAdapter();
        rechargeBalanceAdapter.setListener(this);
        // Preselects the first amount, the one created from 50, so confirming works without a tap.
        this.selectedBalance = balances.get(0);

        // Load-more is off because the list is fixed. Item rendering and the selection callback
        // come from rechargeBalanceAdapter, which is wrapped around balances.
        this.adapter = new RecyclerAdapter.Builder<RechargeBalanceBean>()
                .setLoadMoreEnabled(false)
                .setData(RecyclerAdapter.wrap(balances, rechargeBalanceAdapter))
                .build();
        recyclerContent.setAdapter(this.adapter);

        // Visual default that matches payType = PAY_WECHAT.
        imgWeChat.setSelected(true);
    }

    /**
     * Stores the listener only while none is set, so the first non-null listener sticks and later
     * calls are ignored.
     */
    public void setListener(PayConfirmListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @OnClick({
            R.id.tv_btn,
            R.id.btn_pay_wechat,
            R.id.btn_pay_alipay,
            R.id.img_dismiss
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // The listener runs before dismiss, and the dialog still closes when no listener
                // is set. A null selection leaves the dialog open and shows a toast asking for an
                // amount.
                if (null != selectedBalance) {
                    if (null != this.listener) this.listener.onConfirm(payType, String.valueOf(selectedBalance.getPrice()));
                    dismiss();
                } else {
                    ToastUtil.getInstance().show("请选择充值金额");
                }
                break;
            // Each pay button sets payType and toggles both images, so exactly one of them shows
            // as selected.
            case R.id.btn_pay_wechat:
                payType = PAY_WECHAT;
                imgWeChat.setSelected(true);
                imgAlipay.setSelected(false);
                break;
            case R.id.btn_pay_alipay:
                payType = PAY_ALIPAY;
                imgWeChat.setSelected(false);
                imgAlipay.setSelected(true);
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the pay-type code and the selected amount's price as a string.
     */
    public interface PayConfirmListener {

        void onConfirm(int payType, String price);

    }
}
