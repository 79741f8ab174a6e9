/*
 * Shows the user's bound bank card, or an empty state, and lets the user bind a card or contact
 * customer service to change it. initView asks the presenter for the card, and the presenter
 * answers through showBankcard. That call sets hasBankcard, which later decides what the click
 * handler does. A tagged event named refresh_mine_bankcard reloads the card through the same
 * presenter call.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.tui.TUITextView;

import mine.contract.BankcardInfo;
import app.analytics.TaggedEvent;
import image.glide.GlideHelper;
import image.glide.ImageLoader;
import app.mine.presenter.BankcardPresenter2;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.ui.mine.activity.BindBankcardActivity;

@SuppressLint("NonConstantResourceId")
public class MineBankcardActivity extends MVPActivity<BankcardPresenter2> implements BankcardInfo.BankcardInfoView {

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
    TUITextView btnBindFunction;
    @BindView(R.id.bankcard_tip)
    AppCompatTextView bankcardTip;
    @BindView(R.id.img_bind)
    ImageView imgBind;
    /**
     * Created on first use and reused afterwards, so the phone number is read only once.
     */
    public CommonDialog callServiceDialog;
    /**
     * False until showBankcard receives a non-null bean; it decides whether the two buttons bind a
     * card or show the service dialog.
     */
    public boolean hasBankcard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_bankcard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        presenter.loadBankcard();
    }

    @Override
    public void showBankcard(MineBankcardBean bean) {
        // A null bean means no card: the empty layout and the bind image show, and the function
        // button and tip are hidden.
        hasBankcard = (bean != null);
        if (hasBankcard) {
            bankcardNullLayout.setVisibility(View.GONE);
            bankcardLayout.setVisibility(View.VISIBLE);
            bankcardTip.setVisibility(View.VISIBLE);
            GlideHelper.with(this).load(ImageLoader.load(bean.getIcon(), bankcardImage)).into(bankcardImage);
            bankcardName.setText(bean.getBankName());
            // getCardNo is shown unchanged in the card-ending field.
            bankcardCodeEnd.setText(bean.getCardNo());
            // With a card bound, the function button reads as changing the card and leads to the
            // service dialog instead of binding.
            btnBindFunction.setText("更换银行卡");
            btnBindFunction.setVisibility(View.VISIBLE);
            imgBind.setVisibility(View.GONE);
        } else {
            imgBind.setVisibility(View.VISIBLE);
            btnBindFunction.setVisibility(View.GONE);
            bankcardNullLayout.setVisibility(View.VISIBLE);
            bankcardLayout.setVisibility(View.GONE);
            bankcardTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_bind_function, R.id.img_bind, R.id.btn_unbind})
    public void onViewClicked(View v) {
        int id = v.getId();
        // With a card this opens the service dialog and without one the bind screen; img_bind
        // always opens the bind screen, and btn_unbind does nothing while no card is bound.
        if (id == R.id.btn_bind_function) {
            if (hasBankcard) {
                showCallServiceDialog();
            } else {
                ActivityNavigator.openActivityFromRight(this, BindBankcardActivity.class, true);
            }
        } else if (id == R.id.img_bind) {
            ActivityNavigator.openActivityFromRight(this, BindBankcardActivity.class, true);
        } else if (id == R.id.btn_unbind) {
            if (hasBankcard) {
                showCallServiceDialog();
            }
        }
    }

    public final void showCallServiceDialog() {
        if (callServiceDialog == null) {
            // Read when the dialog is first built; the captured phoneStr is both shown in the
            // subtitle and dialled on confirm.
            String phoneStr = getString(R.string.call_service);
            callServiceDialog = CommonDialog.builder(this)
                    .setIconRes(R.drawable.icon_dialog_image_bankcard)
                    .setTitle("更换银行卡需要联系客服")
                    .setSubTitle("客服热线：" + phoneStr)
                    .setConfirmText("联系客服")
                    .setListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onConfirm() {
                            ActivityNavigator.dialPhone(MineBankcardActivity.this, phoneStr);
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .build();
        }
        callServiceDialog.show();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Only this tag reloads the card and other events are ignored; a null tag would throw
        // here.
        if (event.tag.equals("refresh_mine_bankcard")) {
            presenter.loadBankcard();
        }
    }
}
