/*
 * Withdrawal screen: initView asks the presenter for the bound bank card and the user's assets.
 * showData stores that pair and shows either the card or a bind button, along with the available
 * balance. A withdraw click checks, in order, that data has arrived, that a card is bound, that
 * the entered amount is not empty, and that it is at least 1 after cutting it to two decimal
 * places; only then does it call presenter.withdraw. onWithdrawSuccess shows a dialog that closes
 * the screen when dismissed, and a refresh_mine_bankcard event reloads the data after the user
 * binds a card.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.contract.WithdrawContract;
import com.quanevan.qingshuo.module.mine.presenter.WithdrawPresenterImpl;
import com.quanevan.qingshuo.ui.mine.dialog.WithdrawSuccessDialog;
import app.util.ActivityNavigator;
import com.quanevan.qingshuo.widget.image.GlideApp;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.FilterEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

/**
 * 提现
 */
public class WithdrawActivity extends MVPActivity<WithdrawPresenterImpl> implements WithdrawContract.View{

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @BindView(R.id.bankcard_image)
    AppCompatImageView bankcardImage;
    @BindView(R.id.bankcard_name)
    AppCompatTextView bankcardName;
    @BindView(R.id.bankcard_type)
    AppCompatTextView bankcardType;
    @BindView(R.id.bankcard_layout)
    RelativeLayout bankcardLayout;
    @BindView(R.id.btn_bind_bankcard)
    CompatTextView btnBindBankcard;
    @BindView(R.id.price_available)
    AppCompatTextView priceAvailable;

    @BindView(R.id.et_content)
    AppCompatEditText etContent;

    /**
     * 保存已绑定银行卡和用户资产数据
     */
    private Pair<MineBankcardBean,MineAssetBean> bankcardAndAsset;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        //Toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Attaches FilterEditText's decimal watcher to the amount field; the withdraw click still
        // trims decimals itself before parsing.
        etContent.addTextChangedListener(new FilterEditText.DecimalTextWatcher(etContent));

        // The reply arrives through showData; until then bankcardAndAsset stays null, so
        // withdraw-all and withdraw clicks do nothing.
        presenter.initData();
    }

    @Override
    public void showData(Pair<MineBankcardBean,MineAssetBean> bankcardAndAsset){
        this.bankcardAndAsset=bankcardAndAsset;

        // A null first element means no card is bound, so the bind button replaces the card panel.
        if(bankcardAndAsset.first==null){
            btnBindBankcard.setVisibility(View.VISIBLE);
            bankcardLayout.setVisibility(View.GONE);
        }else{
            btnBindBankcard.setVisibility(View.GONE);
            bankcardLayout.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(bankcardAndAsset.first.getIcon()).into(bankcardImage);
            bankcardName.setText(bankcardAndAsset.first.getBankName());
            bankcardType.setText("尾号"+bankcardAndAsset.first.getCardNo());
        }

        priceAvailable.setText("可用余额 "+FormatUtils.formatTwoDecimals(bankcardAndAsset.second.getBalance())+"元");
    }

    @Override
    public void onWithdrawSuccess(String amount){
        // Reads the card stored by showData for the dialog text; finishing on dismiss closes the
        // screen however the dialog is closed.
        WithdrawSuccessDialog successDialog=new WithdrawSuccessDialog(this,bankcardAndAsset.first.getBankName(),bankcardAndAsset.first.getCardNo(),amount);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog.show();
    }

    @OnClick({R.id.btn_bind_bankcard,R.id.btn_withdraw,R.id.btn_withdraw_all})
    public void onViewClicked(View v){
        switch(v.getId()){
            case R.id.btn_withdraw_all:
                if(bankcardAndAsset!=null&&bankcardAndAsset.second!=null){
                    // Fills the field with the formatted balance and moves the cursor to its end,
                    // so the user can edit from there.
                    String amount=FormatUtils.formatTwoDecimals(bankcardAndAsset.second.getBalance());
                    etContent.setText(amount);
                    etContent.setSelection(amount.length());
                }
                break;
            case R.id.btn_bind_bankcard:
                ActivityNavigator.openActivityFromRight(this,BindBankcardActivity.class,true);
                break;
            case R.id.btn_withdraw:
                if(bankcardAndAsset!=null){
                    // With no card bound, the user is sent to bind one instead of submitting; the
                    // later refresh event then reloads the pair.
                    if(bankcardAndAsset.first==null){
                        showToast("请绑定银行卡");
                        ActivityNavigator.openActivityFromRight(this,BindBankcardActivity.class,true);
                        break;
                    }

                    String content=etContent.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        showToast("提现金额必须大于1元");
                        break;
                    }

                    //只保留两位小数
                    int index=content.indexOf(".");
                    // Keeps at most two digits after the point by cutting, not rounding. For
                    // "12.345" the index is 2 and min(5,6)=5, giving "12.34". For "12.3" it is
                    // min(5,4)=4, so the text stays whole.
                    if(index!=-1){
                        content=content.substring(0,Math.min(index+3,content.length()));
                    }

                    double amount=Double.parseDouble(content);
                    // Amounts below 1 are refused, so 0.99 shows the toast while exactly 1 goes
                    // through.
                    if(amount<1){
                        showToast("提现金额必须大于1元");
                        break;
                    }

                    presenter.withdraw(amount);
                }
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event){
        // Only this tag triggers a reload; initData runs again, so showData replaces the stored
        // pair and redraws the card and balance.
        if(event.getTag().equals("refresh_mine_bankcard")){//刷新绑定银行卡
            presenter.initData();
        }
    }
}
