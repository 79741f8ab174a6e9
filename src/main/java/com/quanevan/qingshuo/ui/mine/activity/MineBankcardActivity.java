/*
 * Shows the user's bound bank card, or an empty state, and leads either to binding a card or to a
 * service dialog. initView saves the bind button's layout text and asks the presenter to load the
 * card. showBankcard switches layouts by whether the bean is null, and a refresh_mine_bankcard
 * event loads it again. The hasBankcard flag it sets decides what both buttons do: with a card,
 * each opens the shared BankcardServiceDialog; without one, bind opens BindBankcardActivity and
 * unbind does nothing. The dialog sends messages back through call, which shows them as a toast.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import mine.contract.BankcardInfo;
import app.mine.presenter.BankcardPresenter2;
import com.quanevan.qingshuo.ui.mine.dialog.BankcardServiceDialog;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MineBankcardActivity extends MVPActivity<BankcardPresenter2> implements Callback, BankcardInfo.BankcardInfoView {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.bankcard_null_layout)
    LinearLayout bankcardNullLayout;

    @BindView(R.id.bankcard_image)
    AppCompatImageView bankcardImage;

    @BindView(R.id.bankcard_name)
    AppCompatTextView bankcardName;

    @BindView(R.id.bankcard_code_end)
    AppCompatTextView bankcardCodeEnd;

    @BindView(R.id.bankcard_layout)
    LinearLayout bankcardLayout;

    @BindView(R.id.btn_bind_function)
    CompatTextView btnBindFunction;

    @BindView(R.id.bankcard_tip)
    AppCompatTextView bankcardTip;

    /**
     * False until the first showBankcard, so taps before the card has loaded act as if no card is
     * bound.
     */
    private boolean hasBankcard;
    private BankcardServiceDialog serviceDialog;
    /**
     * The layout's original label, kept so the empty state can restore it after a bound card has
     * replaced it with the change-card text.
     */
    private CharSequence bindFunctionText;

    /**
     * The dialog's callback value must be a String, because it is cast before being shown as a
     * toast.
     */
    @Override
    public void call(Object o) {
        showToast((String) o);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_bankcard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be read before any showBankcard call, which overwrites the button text when a card
        // exists.
        bindFunctionText = btnBindFunction.getText();
        presenter.loadBankcard();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.getTag()) {
            case "refresh_mine_bankcard":
                presenter.loadBankcard();
                break;
        }
    }

    @OnClick({R.id.btn_bind_function, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_function:
                // With a card bound, this button opens the service dialog, the same as the unbind
                // button.
                if (hasBankcard) {
                    showServiceDialog();
                } else {
                    ActivityNavigator.openActivityFromRight(this, BindBankcardActivity.class, true);
                }
                break;

            case R.id.btn_unbind:
                if (hasBankcard) {
                    showServiceDialog();
                }
                break;

        }
    }

    private void showServiceDialog() {
        // Created on first use and kept, so the callback is set once and each later tap only shows
        // the same dialog.
        if (serviceDialog == null) {
            serviceDialog = new BankcardServiceDialog(this);
            serviceDialog.setCallback(this);
        }
        serviceDialog.show();
    }

    @Override
    public void showBankcard(MineBankcardBean bean) {
        // A null bean is the no-card case: the empty layout is shown, the card layout and tip are
        // hidden, and the saved label comes back.
        hasBankcard = bean != null;
        if (hasBankcard) {
            bankcardNullLayout.setVisibility(View.GONE);
            bankcardLayout.setVisibility(View.VISIBLE);
            bankcardTip.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(bean.getIcon()).into(bankcardImage);
            bankcardName.setText(bean.getBankName());
            bankcardCodeEnd.setText(bean.getCardNo());
            btnBindFunction.setText("更换银行卡");
        } else {
            bankcardNullLayout.setVisibility(View.VISIBLE);
            bankcardLayout.setVisibility(View.GONE);
            bankcardTip.setVisibility(View.GONE);
            btnBindFunction.setText(bindFunctionText);
        }
    }

    public void showToast(String msg) {
        super.showToast(msg);
    }
}
