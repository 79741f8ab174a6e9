/*
 * Screen for requesting a withdrawal of the account balance to a bound bank card. initViews
 * attaches a decimal input filter and asks the presenter for card and asset data. That data comes
 * back through showBankcardAndAsset and is cached in bankcardAssetPair; both withdraw buttons read
 * this cache, so they do nothing until it has arrived. A refresh_mine_bankcard event runs the same
 * load again. Submitting checks the typed amount, cuts it to two decimals and passes it to
 * presenter.bindBankcard, after which showBindResult shows a dialog whose dismissal closes the
 * screen.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.mine.presenter.WalletPresenter;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.ui.mine.activity.BindBankcardActivity;
import app.util.FormatUtils;
import app.analytics.TaggedEvent;

import butterknife.BindView;
import butterknife.OnClick;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.tui.TUITextView;

import mine.contract.BankcardAdd;

import androidx.core.util.Pair;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WithdrawActivity extends MVPActivity<WalletPresenter> implements BankcardAdd.BankcardAddView {

    @BindView(R.id.bankcard_image)
    AppCompatImageView bankcardImage;
    @BindView(R.id.bankcard_name)
    AppCompatTextView bankcardName;
    @BindView(R.id.bankcard_type)
    AppCompatTextView bankcardType;
    @BindView(R.id.bankcard_layout)
    RelativeLayout bankcardLayout;
    @BindView(R.id.btn_bind_bankcard)
    TUITextView btnBindBankcard;
    @BindView(R.id.price_available)
    AppCompatTextView priceAvailable;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    // Card (first) and asset (second) from the last presenter load; null until the first
    // showBankcardAndAsset call, and first is null when no card is bound.
    public Pair<MineBankcardBean, MineAssetBean> bankcardAssetPair;

    //以下是重写的方法

    @Override
    public void showBindResult(String cardNo) {

        // The cardNo argument is not used here; the dialog only confirms that the request was
        // submitted.
        CommonDialog dialog = CommonDialog.builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("提现申请已提交")
                .setSubTitle("提现处理时间为3个工作日，超时未到账请联系云帆客服协助处理")
                .build();
        // However the dialog is dismissed, the activity finishes, so the user leaves this screen
        // after a submission.
        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViews(Bundle bundle) {
        // Keystrokes in the amount field pass through FilterEditText.DecimalInputWatcher before
        // the click handler ever reads the text.
        etContent.addTextChangedListener(new FilterEditText.DecimalInputWatcher(etContent));

        presenter.loadBankcards();
    }

    @Override
    public void onEventReceived(TaggedEvent<?> event) {
        // Other tags are ignored; this one reloads card and balance through the same presenter
        // call used in initViews.
        if (event.tag.equals("refresh_mine_bankcard")) {
            presenter.loadBankcards();
        }
    }

    //以下是点击事件

    private void onDialogDismissed(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

    // One handler serves three buttons and dispatches on the clicked view id; clicks arrive
    // through the debounced listeners set up in WithdrawActivity_ViewBinding.
    @OnClick({R.id.btn_bind_bankcard, R.id.btn_withdraw_all, R.id.btn_withdraw})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_bind_bankcard:
                ActivityNavigator.openActivityFromRight(this, BindBankcardActivity.class, true);
                break;

            case R.id.btn_withdraw_all:
                // Without loaded asset data there is no balance to copy, so the click is ignored.
                if (bankcardAssetPair == null || bankcardAssetPair.second == null) {
                    return;
                }

                String totalWithdraw = FormatUtils.formatTwoDecimals(bankcardAssetPair.second.getBalance());
                // Fills the field with the whole balance and moves the cursor to its end, so
                // further typing appends to it.
                etContent.setText(totalWithdraw);
                etContent.setSelection(totalWithdraw.length());
                break;

            case R.id.btn_withdraw:
                // Ignored without feedback until the first load has completed.
                if (bankcardAssetPair == null) {
                    return;
                }

                // With no card bound, the user is prompted and sent to the bind screen instead of
                // submitting.
                if (bankcardAssetPair.first == null) {
                    showToast("请绑定银行卡");
                    ActivityNavigator.openActivityFromRight(this, BindBankcardActivity.class, true);
                    return;
                }

                String price = etContent.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    showToast("提现金额必须大于1元");
                    return;
                }

                //小数点后保留两位小数
                int pointIndex = price.indexOf(".");
                if (pointIndex != -1) {
                    // Keeps at most two digits after the point. For "12.3456" the point is at 2,
                    // so index is 5 and the result is "12.34". For "5." index 4 is clamped to
                    // length 2, leaving "5.", which parseDouble reads as 5.0.
                    int index = pointIndex + 2 + 1;
                    price = price.substring(0, Math.min(index, price.length()));
                }

                double totalPrice = Double.parseDouble(price);
                // For example, "0.999" is cut to 0.99 and rejected, while exactly 1 passes.
                if (totalPrice < 1) {
                    showToast("提现金额必须大于1元");
                    return;
                }

                // The cut amount, not the raw text, is what the presenter receives.
                presenter.bindBankcard(totalPrice);
                break;


            default:
        }
    }

    //以下是接口回调方法

    @Override
    public void showBankcardAndAsset(Pair<MineBankcardBean, MineAssetBean> bankcardAssetPair) {

        // Caches the pair for the click handlers before updating the views.
        this.bankcardAssetPair = bankcardAssetPair;

        //更新银行卡
        if (bankcardAssetPair.first == null) {
            // Shows either the bind button or the card details, never both at once.
            btnBindBankcard.setVisibility(View.VISIBLE);
            bankcardLayout.setVisibility(View.GONE);
        } else {
            btnBindBankcard.setVisibility(View.GONE);
            bankcardLayout.setVisibility(View.VISIBLE);

            GlideHelper.with(this)
                    .load(ImageLoader.resolveUrl(bankcardAssetPair.first.getIcon(), bankcardImage))
                    .into(bankcardImage);

            bankcardName.setText(bankcardAssetPair.first.getBankName());
            // Label prefix followed by whatever getCardNo returns.
            bankcardType.setText("尾号" + bankcardAssetPair.first.getCardNo());
        }

        //更新可用余额
        priceAvailable.setText("可用余额 " + FormatUtils.formatTwoDecimals(bankcardAssetPair.second.getBalance()) + "元");
    }

}
