/*
 * Provides a form for applying as an anchor. It checks that the name, phone and ID fields are
 * filled, hands them to ApplyAnchorPresenter and, on success, shows a dialog whose dismissal
 * closes the screen. A previous rejection reason arrives through EventDispatcher rather than
 * intent extras: start posts an "apply_anchor" event before opening the activity, and
 * onEventReceived reveals the reason panel when that event comes in.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.EventDispatcher;
import com.quanevan.qingshuo.ui.live.contract.ApplyAnchorContract;
import com.quanevan.qingshuo.ui.live.presenter.ApplyAnchorPresenter;
import com.quanevan.qingshuo.ui.live.dialog.ApplyAnchorSuccessDialog;
import app.util.ActivityNavigator;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.widget.view.FilterEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyAnchorActivity extends MVPActivity<ApplyAnchorPresenter> implements ApplyAnchorContract.ApplyAnchorView {

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.last_check_layout)
    LinearLayout lastChecklayout;
    @BindView(R.id.tv_reason)
    AppCompatTextView tvReason;
    @BindView(R.id.et_name)
    FilterEditText etName;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    FilterEditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_anchor;
    }

    /**
     * A null or empty reason posts nothing, so the reason panel keeps the visibility set in its
     * layout.
     */
    public static void start(Activity activity, String reason) {
        if (!EmptyUtils.isEmpty(reason)) {
            EventDispatcher.post(new Event<>("apply_anchor", reason));
        }

        ActivityNavigator.openActivityFromRight(activity, ApplyAnchorActivity.class, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Events with other tags are ignored. A non-empty reason both shows the panel and fills in
        // its text.
        if (event.getTag().equals("apply_anchor")) {
            String reason = (String) event.getData();
            if (!EmptyUtils.isEmpty(reason)) {
                lastChecklayout.setVisibility(View.VISIBLE);
                tvReason.setText(reason);
            }
        }
    }

    @Override
    public void showApplySuccess() {
        ApplyAnchorSuccessDialog dialog = new ApplyAnchorSuccessDialog(this);
        // Closing the success dialog by any route finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {

        // Fields are trimmed and checked in the order name, phone, ID, and the first empty one
        // shows its toast and returns. For example, a blank name and a blank phone report only the
        // name. The presenter is called only when all three are non-empty.
        String name = etName.getText().toString().trim();
        if (EmptyUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (EmptyUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }

        String code = etCode.getText().toString().trim();
        if (EmptyUtils.isEmpty(code)) {
            showToast("身份证不能为空");
            return;
        }

        presenter.applyAnchor(name, phone, code);
    }
}
