/*
 * Shows the user's balance, gold and diamond totals and opens the withdraw, recharge, exchange,
 * bank card and history screens. initView hides the diamond section for user type 3 and asks the
 * presenter to load the assets. The presenter answers through showAsset or showError, and a
 * refresh_mine_asset event repeats the load. showAsset counts each figure up from zero with one
 * ValueAnimator, which is cancelled before each new run and on destroy. The diamond row's
 * visibility, set once in initView, decides whether either display path writes the diamond text.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.contract.MineAssetContract;
import com.quanevan.qingshuo.module.mine.presenter.MineAssetPresenterImpl;
import app.util.ActivityNavigator;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineAssetActivity extends MVPActivity<MineAssetPresenterImpl> implements MineAssetContract.View {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.tv_balance)
    AppCompatTextView tvBalance;

    @BindView(R.id.btn_withdraw)
    CompatTextView btnWithdraw;

    @BindView(R.id.tv_gold)
    AppCompatTextView tvGold;

    @BindView(R.id.tv_diamond)
    AppCompatTextView tvDiamond;

    @BindView(R.id.diamond_layout)
    FrameLayout diamondLayout;

    @BindView(R.id.btn_withdraw_history)
    CompatTextView btnWithdrawHistory;

    @BindView(R.id.btn_bankcard)
    CompatTextView btnBankcard;

    /**
     * Only animator that writes the three totals; kept in a field so a newer showAsset or
     * onDestroy can stop it before it writes to the views again.
     */
    private ValueAnimator balanceAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_asset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // User type 3 gets no diamond section; showError and showAsset read this visibility later
        // instead of checking the user type again.
        if (App.user.getUserType() == 3) {
            diamondLayout.setVisibility(View.GONE);
        } else {
            diamondLayout.setVisibility(View.VISIBLE);
        }
        presenter.initAsset();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // On failure the totals show zero rather than keeping stale or placeholder text; the
        // diamond text is only touched when its row is shown.
        tvBalance.setText("0.00");
        tvGold.setText("0");
        if (diamondLayout.getVisibility() == View.VISIBLE) {
            tvDiamond.setText("0.00");
        }
    }

    @Override
    public void showAsset(final MineAssetBean bean) {
        // A second result arriving mid-animation would otherwise leave two animators writing the
        // same views with different targets.
        if (balanceAnimator != null) {
            balanceAnimator.cancel();
        }
        //数字动画
        balanceAnimator = ValueAnimator.ofFloat(0, 1);
        // The duration comes from an integer resource, so the count-up length is changed in
        // resources, not here.
        balanceAnimator.setDuration(getResources().getInteger(R.integer.asset_anim));
        balanceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        balanceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // rate runs from 0 to 1 with easing at both ends; each total is scaled by it, e.g.
                // balance 12.5 at rate 0.5 passes 6.25 to formatTwoDecimals, and at rate 1 the
                // full value is shown.
                float rate = (float) animation.getAnimatedValue();
                tvBalance.setText(FormatUtils.formatTwoDecimals(rate * bean.getBalance()));
                // The int cast truncates, so gold 150 at rate 0.49 shows 73; only the final frame
                // at rate 1 is sure to show exactly 150.
                tvGold.setText(Integer.toString((int) (rate * bean.getGold())));
                if (diamondLayout.getVisibility() == View.VISIBLE) {
                    tvDiamond.setText(FormatUtils.formatTwoDecimals(rate * bean.getDiamond()));
                }
            }
        });
        balanceAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops update callbacks that would otherwise keep setting text on the views of
        // a destroyed activity.
        super.onDestroy();
        if (balanceAnimator != null) {
            balanceAnimator.cancel();
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only the refresh_mine_asset tag triggers a reload; all other event tags are ignored.
        switch (event.getTag()) {
            case "refresh_mine_asset":
                presenter.initAsset();
                break;
        }
    }

    @OnClick({R.id.btn_withdraw,
            R.id.btn_bankcard,
            R.id.btn_recharge_balance,
            R.id.btn_recharge_gold,
            R.id.btn_exchange_gold,
            R.id.btn_exchange_diamond,
            R.id.btn_withdraw_history,
            R.id.btn_recharge_history,
            R.id.btn_asset_history})
    public void onViewClicked(View view) {
        // The view's id picks the target screen; every id listed in @OnClick has a case here, and
        // each opens its screen with the same navigator call.
        switch (view.getId()) {
            case R.id.btn_withdraw:
                ActivityNavigator.openActivityFromRight(this, WithdrawActivity.class, true);
                break;

            case R.id.btn_bankcard:
                ActivityNavigator.openActivityFromRight(this, MineBankcardActivity.class, true);
                break;

            case R.id.btn_recharge_balance:
                ActivityNavigator.openActivityFromRight(this, RechargeBalanceActivity.class, true);
                break;

            case R.id.btn_recharge_gold:
                ActivityNavigator.openActivityFromRight(this, RechargeGoldActivity.class, true);
                break;

            case R.id.btn_exchange_gold:
                ActivityNavigator.openActivityFromRight(this, ExchangeGoldActivity.class, true);
                break;

            case R.id.btn_exchange_diamond:
                ActivityNavigator.openActivityFromRight(this, ExchangeDiamondActivity.class, true);
                break;

            case R.id.btn_withdraw_history:
                ActivityNavigator.openActivityFromRight(this, WithdrawHistoryActivity.class, true);
                break;

            case R.id.btn_recharge_history:
                ActivityNavigator.openActivityFromRight(this, MineRechargeHistoryActivity.class, true);
                break;

            case R.id.btn_asset_history:
                ActivityNavigator.openActivityFromRight(this, MineAssetHistoryActivity.class, true);
                break;
        }
    }
}
