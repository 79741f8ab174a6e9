/*
 * Collects a refund request for a consultation order. The order info arrives through an event. The
 * user enters an amount, picks one of four preset reasons and may add text. Confirming checks the
 * amount before handing everything to the presenter. onEventReceived must run before the
 * refund-all and confirm buttons do anything, since both skip their work while consultInfo is
 * null. The presenter reports success through showRefundSuccess, which shows a dialog and closes
 * the page once that dialog is dismissed.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.ConsultInfoBean;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.ui.order.contract.ApplyMentorServiceRefundContract;
import com.quanevan.qingshuo.ui.order.presenter.ApplyMentorServiceRefundPresenter;
import com.quanevan.qingshuo.ui.order.dialog.ApplyRefundSuccessDialog;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.view.FilterEditText;
import com.quanevan.qingshuo.widget.view.RingView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyMentorServiceRefundActivity extends MVPActivity<ApplyMentorServiceRefundPresenter> implements ApplyMentorServiceRefundContract.ApplyMentorServiceRefundView {

    @BindView(R.id.et_content) FilterEditText etContent;
    @BindView(R.id.et_price) AppCompatEditText etPrice;
    @BindView(R.id.tv_total_price) AppCompatTextView tvTotalPrice;
    @BindView(R.id.toolbar) TitleToolBar toolbar;

    /**
     * The rings, the reason labels and reasonTexts are matched by position: index i in each array
     * refers to the same choice.
     */
    @BindViews({R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4}) RingView[] rings;
    @BindViews({R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4}) AppCompatTextView[] reasons;

    private ConsultInfoBean consultInfo;
    /**
     * Index into reasonTexts that is sent with the request; it starts at the first reason before
     * any reason button is tapped.
     */
    private int selectedReasonIndex = 0;
    private String[] reasonTexts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_mentor_service_refund;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Labels are filled from this string array, so the reason text sent in the request is the
        // same text the user sees.
        reasonTexts = getResources().getStringArray(R.array.refund_mentor_service_reasons);
        for (int i = 0; i < reasons.length; i++) {
            reasons[i].setText(reasonTexts[i]);
        }

        etPrice.addTextChangedListener(new FilterEditText.DecimalTextWatcher(etPrice));
    }

    @Override
    public void showRefundSuccess() {
        // Closing the page is tied to the dialog's dismissal, so the user sees the confirmation
        // before the page goes away.
        ApplyRefundSuccessDialog dialog = new ApplyRefundSuccessDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.btn_refund_all, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund_all:
                if (consultInfo != null) {
                    // Fills in the full consultation price with two decimals and moves the cursor
                    // to the end, so further typing appends.
                    etPrice.setText(FormatUtils.formatTwoDecimals(consultInfo.getPrice()));
                    etPrice.setSelection(etPrice.length());
                }
                break;
            case R.id.btn_1:
                selectReason(0);
                break;
            case R.id.btn_2:
                selectReason(1);
                break;
            case R.id.btn_3:
                selectReason(2);
                break;
            case R.id.btn_4:
                selectReason(3);
                break;
            case R.id.btn_confirm:
                if (consultInfo != null) {

                    // Stays 0 when the field is empty or not a number, because the exception is
                    // swallowed; such input then falls into the zero-amount toast below.
                    double refundPrice = 0;
                    try {
                        refundPrice = Double.parseDouble(etPrice.getText().toString());
                    } catch (Exception e) {
                    }

                    // Accepts amounts in the range (0, price]; for a price of 100, an amount of
                    // 100 passes, while 0 and 100.01 are rejected with a toast.
                    if (refundPrice <= 0) {
                        showToast("退款金额不能为0");
                    } else if (refundPrice > consultInfo.getPrice()) {
                        showToast("退款金额不能大于咨询金额");
                    } else {
                        // The amount is reformatted to two decimals, and the reason's text, not
                        // its index, is sent with the typed note.
                        presenter.applyRefund(consultInfo.getOrderId(), FormatUtils.formatTwoDecimals(refundPrice), reasonTexts[selectedReasonIndex], etContent.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Stores the chosen index and checks only the matching ring while unchecking the others, so
     * one ring appears selected.
     */
    private void selectReason(int index) {
        selectedReasonIndex = index;
        for (int i = 0; i < rings.length; i++) {
            rings[i].setChecked(index == i);
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only events tagged for this screen are handled; the cast requires the data to be a
        // ConsultInfoBean, and its price is shown as the total.
        if (event.getTag().equals("apply_mentor_service_refund")) {
            consultInfo = (ConsultInfoBean) event.getData();
            tvTotalPrice.setText("咨询总额 ¥" + FormatUtils.formatTwoDecimals(consultInfo.getPrice()));
        }
    }
}
