/*
 * Lets the user request a refund for a mentor service order, or edit an existing request, by
 * choosing one of five reasons, entering an amount and, for the last reason, a detail text. The
 * screen opens through start for a new request or through startWithRefundInfo with a prefilled
 * RefundDetailBean. initData reads whichever extras are present, restores the fields and sets the
 * title and button text for the mode. selectReason keeps selectedReason, the ring highlights and
 * the detail container in step. onViewClicked validates the input and calls the presenter's
 * applyRefund, which reports success back through showSubmitResult.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import app.analytics.EventPoster;
import app.order.RefundPresenter;
import app.util.FormatUtils;
import com.quanevan.qingshuo.module.order.contract.ApplyMentorServiceRefundContract;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

@SuppressLint("NonConstantResourceId,SetTextI18n")
public class ApplyMentorServiceRefundActivity extends MVPActivity<RefundPresenter> implements ApplyMentorServiceRefundContract.ApplyMentorServiceRefundView {


    /**
     * Intent extra keys that the two start methods write and initData reads back.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_MENTOR_ID = "mentorId";
    public static final String EXTRA_REFUND_INFO = "refund_info";
    public static final String EXTRA_MODIFY = "modify";


    /**
     * Opens a new request. No refund bean is passed, so initData takes the order id and price from
     * these extras and highlights the first reason.
     */
    public static void start(Activity activity, long id, double price, long mentorId) {
        activity.startActivity(new Intent(activity, ApplyMentorServiceRefundActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_PRICE, price).putExtra(EXTRA_MENTOR_ID, mentorId));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Opens prefilled from an existing refund. The modify flag decides whether unchanged input is
     * rejected on submit, and whether success ends with a toast or a dialog.
     */
    public static void startWithRefundInfo(Activity activity, RefundDetailBean bean, boolean modify) {
        activity.startActivity(new Intent(activity, ApplyMentorServiceRefundActivity.class).putExtra(EXTRA_REFUND_INFO, bean).putExtra(EXTRA_MODIFY, modify));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Shared index into reasonLabels, rings and reasons, kept within 0 to 4 by the callers of
     * selectReason. It starts at 0 to match the first ring, which new requests highlight.
     */
    public int selectedReason = 0;
    public boolean modify;
    public long orderId;
    /**
     * Upper bound for the refund amount, and the value that the refund-all button writes into the
     * price field.
     */
    public double actualPrice;

    /**
     * Position i labels reasons[i] and is the text sent as the reason. The loop in initData
     * indexes it up to reasons.length, so the array needs at least five entries.
     */
    public String[] reasonLabels;

    /**
     * Non-null only when the screen was opened with refund info. The modify branch of
     * onViewClicked reads it, so that path expects the screen to have been opened through
     * startWithRefundInfo.
     */
    public RefundDetailBean refundBean;

    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindView(R.id.et_price)
    AppCompatEditText etPrice;
    @BindView(R.id.tv_total_price)
    PFMTextView tvTotalPrice;
    @BindView(R.id.ll_container_detail)
    TUILinearLayout llContainerDetail;
    @BindView(R.id.titleToolBar)
    TitleToolBar titleToolBar;
    @BindView(R.id.btn_confirm)
    TUITextView btnConfirm;

    /**
     * Parallel arrays in which ring_n, reason_n and btn_n all belong to index n-1.
     */
    @BindViews({R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4, R.id.ring_5})
    TUIImageView[] rings;
    @BindViews({R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4, R.id.reason_5})
    PFMTextView[] reasons;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_mentor_service_refund;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reasonLabels = getResources().getStringArray(R.array.refund_mentor_service_reasons);
        for (int i = 0; i < reasons.length; i++)
            reasons[i].setText(reasonLabels[i]);

        etContent.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        this.etPrice.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));

        this.etPrice.addTextChangedListener(new FilterEditText.DecimalInputWatcher(this.etPrice));

        refundBean = getIntent().getParcelableExtra(EXTRA_REFUND_INFO);
        if (refundBean != null) {
            // Prefills the stored amount with two decimals and moves the cursor to the end, so
            // further typing appends.
            this.etPrice.setText(FormatUtils.formatTwoDecimals(refundBean.getRefundCash()));
            this.etPrice.setSelection(this.etPrice.getText().length());

            orderId = refundBean.getId();
            // The bean holds the price as text. A non-numeric value throws NumberFormatException
            // here.
            actualPrice = Double.parseDouble(refundBean.getActualPrice());

            // Restore the selected reason from the stored reason text
            if (refundBean.getRefundReason().startsWith("咨询对自身")) {
                // Maps the stored reason by its prefix to indexes 0 to 4. If no prefix matches,
                // selectReason is not called and selectedReason stays 0.
                selectReason(0);
            } else if (refundBean.getRefundReason().startsWith("未享受完")) {
                selectReason(1);
            } else if (refundBean.getRefundReason().startsWith("多下")) {
                selectReason(2);
            } else if (refundBean.getRefundReason().startsWith("泄漏个人隐私")) {
                selectReason(3);
            } else if (refundBean.getRefundReason().startsWith("其他")) {
                selectReason(4);
                etContent.setText(refundBean.getRefundExplain());
                llContainerDetail.setVisibility(View.VISIBLE);
            }
        } else {
            // Falls back to -1 for the id and 0 for the price. With a price of 0, every positive
            // amount fails the upper-bound check on submit.
            orderId = getIntent().getLongExtra(EXTRA_ID, -1);
            actualPrice = getIntent().getDoubleExtra(EXTRA_PRICE, 0);

            // Only the ring is set here, because selectedReason is already 0.
            rings[0].setSelected(true);
        }

        // Read on both paths, but only startWithRefundInfo puts this extra, so a screen opened
        // through start always gets false.
        modify = getIntent().getBooleanExtra(EXTRA_MODIFY, false);

        tvTotalPrice.setText("咨询总额 ¥" + FormatUtils.formatTwoDecimals(actualPrice));

        titleToolBar.setTitle(modify ? "修改申请" : "申请退款");
        btnConfirm.setText(modify ? "保存修改" : "提交退款申请");
    }

    /**
     * Index 4 is the free-text reason, so the detail container is shown only for it. The loop
     * highlights exactly one ring.
     */
    public final void selectReason(int index) {
        llContainerDetail.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        selectedReason = index;
        for (int i = 0; i < rings.length; i++) {
            rings[i].setSelected(index == i);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_refund_all})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Empty or unparseable text leaves price at 0, so the next check rejects it with a
            // toast.
            double price = 0;
            try {
                price = Double.parseDouble(this.etPrice.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (price <= 0) {
                showToast("退款金额不能为0");
                return;
            }
            // Only an amount strictly greater than the total is rejected. For example, with
            // actualPrice 99.0, an input of "99" passes.
            if (price > actualPrice) {
                showToast("退款金额不能大于咨询金额");
                return;
            }

            String reason = reasonLabels[selectedReason];
            String details = etContent.getText().toString();
            // Detail text is required only when the chosen label is the "其他" text that the restore
            // step maps to index 4.
            if (reason.equals("其他") && details.equals("")) {
                showToast("请输入具体的退款原因");
                return;
            }

            // In modify mode, an unchanged submission is blocked. If the amount and reason both
            // match the bean, the request is still sent when the reason is "其他" and the
            // explanation changed. Example: bean 50.0/"其他"/"a" with input 50 and "b" submits,
            // while input 50 and "a" shows a toast. The amounts are compared as doubles, so "50"
            // and "50.00" count as equal.
            if (modify) {
                if (refundBean.getRefundCash() == price && refundBean.getRefundReason().equals(reason)) {
                    if (reason.equals("其他") && !refundBean.getRefundExplain().equals(details)) {
                        presenter.applyRefund(orderId, String.valueOf(price), reason, details, modify, refundBean);
                    } else {
                        showToast("退款信息与修改前一致");
                    }
                } else {
                    presenter.applyRefund(orderId, String.valueOf(price), reason, details, modify, refundBean);
                }
            } else {
                presenter.applyRefund(orderId, String.valueOf(price), reason, details, modify, refundBean);
            }
        } else if (view.getId() == R.id.btn_refund_all) {
            // Fills in the full total with two decimals and places the cursor at the end.
            this.etPrice.setText(FormatUtils.formatTwoDecimals(actualPrice));
            this.etPrice.setSelection(this.etPrice.length());
        } else if (view.getId() == R.id.btn_1) {
            selectReason(0);
        } else if (view.getId() == R.id.btn_2) {
            selectReason(1);
        } else if (view.getId() == R.id.btn_3) {
            selectReason(2);
        } else if (view.getId() == R.id.btn_4) {
            selectReason(3);
        } else if (view.getId() == R.id.btn_5) {
            selectReason(4);
        }
    }

    /**
     * Called after a successful applyRefund. An edit posts a refresh tag, shows a toast and closes
     * the screen. A new request shows a confirmation dialog instead.
     */
    @Override
    public void showSubmitResult() {
        if (modify) {
            EventPoster.postTag("order_status_refresh");
            showToast("退款申请已修改");
            this.finish();
        } else {
            CommonDialog dialog = new CommonDialog.Builder(this)
                    .setIconRes(R.drawable.icon_dialog_image_hook)
                    .setTitle("申请退款成功")
                    .setSubTitle("我们会跟进退款进度，请实时关注")
                    .build();
            // Closing is tied to the dialog's dismissal, so the user sees the confirmation first,
            // and any way of dismissing it ends the screen.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ApplyMentorServiceRefundActivity.this.finish();
                }
            });
            dialog.show();
        }
    }

}
