/*
 * A centered dialog confirming a withdrawal. initView formats the account name, card number and
 * amount given to the constructor into one line in tip. It sizes the window to the screen width
 * minus a 32 dp margin on each side. The cancel button only dismisses.
 */
package com.quanevan.qingshuo.ui.mine.dialog;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.ScreenUtils2;
import com.quanevan.qingshuo.utils.WindowUtils;

import java.util.Locale;

public class WithdrawSuccessDialog extends BaseDialog {

    private String accountName;
    private String cardNumber;
    private String amount;
    @BindView(R.id.tip)
    AppCompatTextView tip;

    public WithdrawSuccessDialog(Context context, String accountName, String cardNumber, String amount) {
        super(context);
        this.accountName = accountName;
        this.cardNumber = cardNumber;
        this.amount = amount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    protected void initView() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(32.0F) * 2;
        // The strings are inserted as given. For example, account "Card", number "1234" and amount
        // "50.00" yield "Card（1234） 提现 50.00元". A null argument prints as "null".
        tip.setText(String.format(Locale.getDefault(), "%s（%s） 提现 %s元", accountName, cardNumber, amount));
    }

    @OnClick({R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowUtils.adjustWindow(getWindow());
    }
}
