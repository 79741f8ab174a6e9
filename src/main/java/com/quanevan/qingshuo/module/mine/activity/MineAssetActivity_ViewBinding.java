/*
 * Binds the asset screen's views into a MineAssetActivity. The constructor looks up each view by
 * id in the given root and stores the typed ones in the activity's fields. It routes every
 * button's click to the activity's single onViewClicked(View), which must tell the buttons apart
 * by id. The binding keeps its own reference to each clickable view so unbind can detach the
 * listeners later, and it keeps the target so a second unbind can be detected. Bind only after the
 * layout is in place, and unbind only once.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MineAssetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the binding as already released.
     */
    public MineAssetActivity target;
    public View rechargeBalanceView;
    public View withdrawView;
    public View withdrawHistoryView;
    public View rechargeHistoryView;
    /**
     * rechargeGoldView, goldHistoryView, exchangeGoldView, exchangeDiamondView,
     * rechargeHistoryView and assetHistoryView have no matching activity field, so these
     * references are the binding's only handle on those buttons when it clears their listeners.
     */
    public View rechargeGoldView;
    public View goldHistoryView;
    public View exchangeGoldView;
    public View exchangeDiamondView;
    public View bankcardView;
    public View assetHistoryView;

    @UiThread
    public MineAssetActivity_ViewBinding(MineAssetActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAssetActivity_ViewBinding(final MineAssetActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent from source; the text names both the field and the method so the message points
        // at whatever needed the view.
        View _btnRechargeBalance = Utils.findRequiredView(source, R.id.btn_recharge_balance,
                "field 'btnRechargeBalance' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout declares another type.
        target.btnRechargeBalance = Utils.castView(_btnRechargeBalance, R.id.btn_recharge_balance,
                "field 'btnRechargeBalance'", ImageView.class);
        // Kept only so unbind can remove the click listener from this view.
        rechargeBalanceView = _btnRechargeBalance;
        // The debouncing listener ignores further clicks until a re-enable runnable it posts to
        // the view has run, so a fast double tap reaches onViewClicked once.
        _btnRechargeBalance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every button shares this handler and passes the clicked view, so onViewClicked
                // must branch on v's id.
                target.onViewClicked(v);
            }
        });

        View _btnWithdraw = Utils.findRequiredView(source, R.id.btn_withdraw,
                "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(_btnWithdraw, R.id.btn_withdraw,
                "field 'btnWithdraw'", ImageView.class);
        withdrawView = _btnWithdraw;
        _btnWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get no listener and no separate reference; unbind just nulls them on
        // the activity.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance,
                "field 'tvBalance'", PFMTextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold,
                "field 'tvGold'", PFMTextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond,
                "field 'tvDiamond'", PFMTextView.class);
        target.diamondLayout = Utils.findRequiredViewAsType(source, R.id.diamond_layout,
                "field 'diamondLayout'", FrameLayout.class);
        // diamondView is bound as a plain View, so no type check happens for it.
        target.diamondView = Utils.findRequiredView(source, R.id.view_diamond,
                "field 'diamondView'");

        View _btnWithdrawHistory = Utils.findRequiredView(source, R.id.btn_withdraw_history,
                "field 'btnWithdrawHistory' and method 'onViewClicked'");
        // This button and btnBankcard are bound as TUITextView, unlike the two ImageView buttons
        // above; a mismatch in the layout fails here at bind time.
        target.btnWithdrawHistory = Utils.castView(_btnWithdrawHistory, R.id.btn_withdraw_history,
                "field 'btnWithdrawHistory'", TUITextView.class);
        withdrawHistoryView = _btnWithdrawHistory;
        _btnWithdrawHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnBankcard = Utils.findRequiredView(source, R.id.btn_bankcard,
                "field 'btnBankcard' and method 'onViewClicked'");
        target.btnBankcard = Utils.castView(_btnBankcard, R.id.btn_bankcard,
                "field 'btnBankcard'", TUITextView.class);
        bankcardView = _btnBankcard;
        _btnBankcard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This button and the five after it are bound for clicks only: the description names just
        // the method, and no activity field is assigned.
        View _btnGoldHistory = Utils.findRequiredView(source, R.id.btn_gold_history,
                "method 'onViewClicked'");
        goldHistoryView = _btnGoldHistory;
        _btnGoldHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnRechargeGold = Utils.findRequiredView(source, R.id.btn_recharge_gold,
                "method 'onViewClicked'");
        rechargeGoldView = _btnRechargeGold;
        _btnRechargeGold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnExchangeGold = Utils.findRequiredView(source, R.id.btn_exchange_gold,
                "method 'onViewClicked'");
        exchangeGoldView = _btnExchangeGold;
        _btnExchangeGold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnExchangeDiamond = Utils.findRequiredView(source, R.id.btn_exchange_diamond,
                "method 'onViewClicked'");
        exchangeDiamondView = _btnExchangeDiamond;
        _btnExchangeDiamond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnRechargeHistory = Utils.findRequiredView(source, R.id.btn_recharge_history,
                "method 'onViewClicked'");
        rechargeHistoryView = _btnRechargeHistory;
        _btnRechargeHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View _btnAssetHistory = Utils.findRequiredView(source, R.id.btn_asset_history,
                "method 'onViewClicked'");
        assetHistoryView = _btnAssetHistory;
        _btnAssetHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the activity's fields can still be cleared through it after
        // this.target is nulled.
        MineAssetActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because a null target means
        // everything was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before any other step, so the binding stops holding the activity
        // even if a later line throws.
        this.target = null;

        // Nulling the activity's view fields lets the views be collected while the activity object
        // lives on; code that reads them after unbind gets null.
        target.btnRechargeBalance = null;
        target.btnWithdraw = null;
        target.tvBalance = null;
        target.tvGold = null;

        target.tvDiamond = null;
        target.diamondLayout = null;
        target.diamondView = null;
        target.btnWithdrawHistory = null;

        target.btnBankcard = null;

        // Removing the listener drops the anonymous class that captured target, so the view no
        // longer references the activity.
        rechargeBalanceView.setOnClickListener(null);
        rechargeBalanceView = null;

        withdrawView.setOnClickListener(null);
        withdrawView = null;

        withdrawHistoryView.setOnClickListener(null);
        withdrawHistoryView = null;

        bankcardView.setOnClickListener(null);
        bankcardView = null;

        // The click-only buttons are detached the same way; their binding references are the only
        // ones cleared because the activity has no fields for them.
        goldHistoryView.setOnClickListener(null);
        goldHistoryView = null;

        rechargeGoldView.setOnClickListener(null);
        rechargeGoldView = null;

        exchangeGoldView.setOnClickListener(null);
        exchangeGoldView = null;

        exchangeDiamondView.setOnClickListener(null);
        exchangeDiamondView = null;

        rechargeHistoryView.setOnClickListener(null);
        rechargeHistoryView = null;

        assetHistoryView.setOnClickListener(null);
        assetHistoryView = null;
    }
}
