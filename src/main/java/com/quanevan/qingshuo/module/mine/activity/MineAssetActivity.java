/*
 * Shows the user's balance, gold and diamond totals and routes to the recharge, withdraw, exchange
 * and history screens. initView shows or hides the diamond section by login state, then asks the
 * presenter for button visibility and for the asset data; the presenter answers through
 * showVisibility and showAsset, or showTip on failure. showAsset counts the three figures up from
 * zero with one animator, which is cancelled on a new result and on destroy. The
 * refresh_mine_asset and wechat_pay_result events re-run presenter.toggleVisibility.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.analytics.TaggedEvent;
import app.mine.presenter.WalletPresenter2;
import app.ui.ResultCallback;
import app.util.ActivityNavigator;
import app.util.FormatUtils;
import app.util.PaymentHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.course.activity.GoldIconAddActivity;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.pour.dialog.AccountRechargeDialog;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import mine.contract.MineAsset.MineAssetView;

@SuppressLint("NonConstantResourceId")
public class MineAssetActivity extends MVPActivity<WalletPresenter2> implements MineAssetView {

    @BindView(R.id.tv_balance)
    PFMTextView tvBalance;
    @BindView(R.id.tv_gold)
    PFMTextView tvGold;
    @BindView(R.id.btn_recharge_balance)
    ImageView btnRechargeBalance;
    @BindView(R.id.btn_withdraw)
    ImageView btnWithdraw;
    @BindView(R.id.tv_diamond)
    PFMTextView tvDiamond;
    @BindView(R.id.btn_bankcard)
    TUITextView btnBankcard;
    @BindView(R.id.btn_withdraw_history)
    TUITextView btnWithdrawHistory;
    @BindView(R.id.diamond_layout)
    FrameLayout diamondLayout;
    @BindView(R.id.view_diamond)
    View diamondView;

    /**
     * Last asset data received; null until showAsset runs, which changes what the gold-recharge
     * button opens.
     */
    public MineAssetBean asset;
    /**
     * Only one count-up runs at a time; a new result cancels the old animator before starting
     * another.
     */
    public ValueAnimator balanceAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_asset;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The diamond section shows only for logged-in users; showAsset and showTip check this
        // visibility before writing tvDiamond.
        if (App.isLoggedIn()) {
            diamondLayout.setVisibility(View.VISIBLE);
            diamondView.setVisibility(View.VISIBLE);
        } else {
            diamondLayout.setVisibility(View.GONE);
            diamondView.setVisibility(View.GONE);
        }

        presenter.toggleVisibility();

        presenter.loadAsset();
    }

    @Override
    public void showVisibility(boolean showRecharge, boolean showWithdraw) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
        btnRechargeBalance.setVisibility(showRecharge ? View.VISIBLE : View.GONE);
        btnWithdraw.setVisibility(showWithdraw ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAsset(final MineAssetBean bean) {
        this.asset = bean;
        // Cancelling first stops an older animator from writing stale figures over the new ones.
        if (balanceAnimator != null) {
            balanceAnimator.cancel();
        }
        balanceAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        balanceAnimator.setDuration(getResources().getInteger(R.integer.asset_anim));
        balanceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        balanceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (float) animation.getAnimatedValue();
                // Each frame shows a share of the target, e.g. a balance of 200 at percent 0.5
                // shows formatTwoDecimals(100), reaching the full value at percent 1.
                tvBalance.setText(FormatUtils.formatTwoDecimals(bean.getBalance() * percent));
                // A zero balance is always shown as plain "0" instead of the two-decimal format.
                if (bean.getBalance() == 0d) {
                    tvBalance.setText("0");
                }
                // The cast truncates, e.g. 7 gold at percent 0.5 gives 3.5, shown as 3; the full
                // value appears only at percent 1.
                tvGold.setText(Integer.toString((int) (bean.getGold() * (double) percent)));
                if (diamondLayout.getVisibility() == View.VISIBLE) {
                    tvDiamond.setText((FormatUtils.formatTwoDecimals(percent * bean.getDiamond())));
                }
            }
        });
        balanceAnimator.start();
    }

    @Override
    public void showTip(String tip) {
        super.showTip(tip);
        // On failure all figures are reset to "0"; diamonds only when their section is visible.
        tvBalance.setText("0");
        tvGold.setText("0");
        if (diamondLayout.getVisibility() == View.VISIBLE) {
            tvDiamond.setText("0");
        }
    }

    @OnClick({R.id.btn_bankcard,
            R.id.btn_withdraw_history,
            R.id.btn_recharge_history,
            R.id.btn_gold_history,
            R.id.btn_asset_history,
            R.id.btn_exchange_gold,
            R.id.btn_recharge_balance,
            R.id.btn_withdraw,
            R.id.btn_recharge_gold,
            R.id.btn_exchange_diamond})
    public void onViewClicked(View view) {
        // One handler serves all ten ids; each case opens a screen, and the history screen gets 2
        // for gold history and 1 for asset history.
        switch (view.getId()) {
            case R.id.btn_recharge_balance:
                ActivityNavigator.openActivityFromRight(this, RechargeMoneyActivity.class, true);
                break;
            case R.id.btn_bankcard:
                ActivityNavigator.openActivityFromRight(this, MineBankcardActivity.class, true);
                break;
            case R.id.btn_withdraw_history:
                ActivityNavigator.openActivityFromRight(this, WithdrawHistoryActivity.class, true);
                break;
            case R.id.btn_recharge_history:
                ActivityNavigator.openActivityFromRight(this, MineRechargeHistoryActivity.class, true);
                break;
            case R.id.btn_gold_history:
                MineAssetHistoryActivity.start(this, 2);
                break;
            case R.id.btn_asset_history:
                MineAssetHistoryActivity.start(this, 1);
                break;
            case R.id.btn_exchange_gold:
                ActivityNavigator.openActivityFromRight(this, ExchangeGoldActivity.class, true);
                break;
            case R.id.btn_withdraw:
                ActivityNavigator.openActivityFromRight(this, WithdrawActivity.class, true);
                break;
            case R.id.btn_recharge_gold:
                // With loaded asset data the gold screen opens with the current gold count; before
                // the first showAsset it falls back to RechargeGoldActivity.
                if (asset != null) {
                    GoldIconAddActivity.start(this, asset.getGold());
                } else {
                    ActivityNavigator.openActivityFromRight(this, RechargeGoldActivity.class, true);
                }
                break;
            case R.id.btn_exchange_diamond:
                ActivityNavigator.openActivityFromRight(this, ExchangeDiamondActivity.class, true);
                break;
        }
    }

    /**
     * After a payment result, whatever its outcome, it shows a loading state and calls
     * toggleVisibility; the dialog is dismissed right after pay is started.
     */
    public final void showRechargeDialog(String balance) {
        AccountRechargeDialog dialog = new AccountRechargeDialog(getContext(), balance, false);
        dialog.setListener(new AccountRechargeDialog.PayConfirmListener() {
            @Override
            public void onConfirm(int index, final String balance) {
                PaymentHelper.pay(getContext(),
                        balance,
                        index,
                        new ResultCallback<Pair<Boolean, String>>() {
                            @Override
                            public void onResult(Pair<Boolean, String> value) {
                                showLoading("");
                                presenter.toggleVisibility();
                            }
                        });
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the count-up so its listener no longer writes to views of a destroyed activity.
        if (balanceAnimator != null) {
            balanceAnimator.cancel();
        }
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Tags not listed fall through the switch and are ignored.
        switch (event.tag) {
            case "refresh_mine_asset":
            case "wechat_pay_result":
                presenter.toggleVisibility();
                break;
        }
    }
}
