/*
 * Collects a name and ID card number for an anchor application and hands them to the presenter.
 * startSelf only opens the screen once the user has a region code. It passes any earlier rejection
 * reason as a sticky "apply_anchor" event, which onEventReceived picks up to show the reason
 * block. On submit, both fields are trimmed and must be non-empty before the presenter's apply
 * call. The presenter reports back through onApplySuccess, whose confirmation dialog closes the
 * screen when dismissed.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.Event;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.live.contract.ApplyAnchorContract;
import com.quanevan.qingshuo.module.live.presenter.ApplyAnchorPresenterImpl;
import com.quanevan.qingshuo.ui.activity.BindPhoneActivity;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.widget.toast.ToastManager;

public class ApplyAnchorActivity extends MVPActivity<ApplyAnchorPresenterImpl> implements ApplyAnchorContract.View {
    @BindView(R.id.last_check_layout)
    LinearLayout lastCheckLayout;
    @BindView(R.id.tv_reason)
    AppCompatTextView tvReason;
    @BindView(R.id.et_name)
    FilterEditText etName;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.et_code)
    FilterEditText etCode;

    public static void startSelf(Activity activity, String reason) {
        // Without a region code the user is sent to phone binding instead, and this screen is
        // never opened.
        if (EmptyUtils.isEmpty(App.user.getRegionCode())) {
            ToastManager.getInstance().show("请先绑定手机号");
            BindPhoneActivity.start(true);
            return;
        }
        // The reason travels as a sticky event, not an intent extra, so the activity still
        // receives it after it is created; an empty or null reason posts nothing, and the reason
        // block keeps its layout visibility.
        if (!EmptyUtils.isEmpty(reason)) {
            EventHelper.postSticky("apply_anchor", reason);
        }
        IntentUtils.gotoActivity(activity, ApplyAnchorActivity.class, true);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        // The phone shown is the region code, which startSelf required to be non-empty before
        // opening this screen.
        tvPhone.setText(App.user.getRegionCode());
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // The body is cast to String because startSelf only posts strings under this tag.
        if (event.tag.equals("apply_anchor")) {
            String reason = (String) event.body;
            if (!EmptyUtils.isEmpty(reason)) {
                lastCheckLayout.setVisibility(View.VISIBLE);
                tvReason.setText(reason);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_apply_anchor;
    }

    @Override
    public void onApplySuccess() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("提交申请成功")
                .setSubTitle("我们会尽快审核您的信息")
                .build();
        // Finishing on dismiss closes the screen however the dialog goes away, not only through a
        // button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Trimming makes input of only spaces count as empty, so it is rejected.
        String userName = etName.getText().toString().trim();
        if (EmptyUtils.isEmpty(userName)) {
            showToast("姓名不能为空");
            return;
        }
        String idCardNo = etCode.getText().toString().trim();
        if (EmptyUtils.isEmpty(idCardNo)) {
            showToast("身份证不能为空");
            return;
        }
        // Reached only when both trimmed values are non-empty; the result comes back through
        // onApplySuccess.
        mPresenter.apply(userName,idCardNo);
    }
}
