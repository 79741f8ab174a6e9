/*
 * Screen for reporting a user. It reads the target id from the launching Intent and fills four
 * reason labels from a string array resource. Four buttons pick one reason and toggle the matching
 * ring views. The report button sends the id, the chosen reason and the trimmed free text to the
 * presenter. onReportSuccess shows a dialog and closes the screen once it is dismissed.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.ui.contract.ReportUserContract;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.ui.presenter.ReportUserPresenterImpl;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.RingView;

/**
 * 描述：举报用户.
 */

@SuppressLint("NonConstantResourceId")
public class ReportUserActivity extends MVPActivity<ReportUserPresenterImpl>
        implements ReportUserContract.View {

    /**
     * Intent extra key carrying the reported user's id; startSelf writes it and onContentViewSet
     * reads it.
     */
    public static final String ID = "id";

    private String userId;

    @BindView(R.id.et_content)
    FilterEditText etContent;
    @BindViews({R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4})
    RingView[]rings;
    @BindViews({R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4})
    AppCompatTextView[] reasons;

    /**
     * Index into reasonArray; it starts at 0, so reporting without tapping a button sends the
     * first reason.
     */
    private int selectIndex = 0;
    private String[] reasonArray;

    public static void startSelf(Activity activity, String id) {
        Intent intent = new Intent(activity, ReportUserActivity.class)
                .putExtra(ID, id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int layoutId(){
        return R.layout.activity_do_report;
    }

    @Override
    protected void onContentViewSet(Bundle bundle) {
        userId = getIntent().getStringExtra(ID);
        reasonArray = getResources().getStringArray(R.array.report_user_reasons);
        // The loop is bounded by reasons.length (4), so the string array must hold at least four
        // entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < reasons.length; ++ i) {
            reasons[i].setText(reasonArray[i]);
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1: selectReason(0); break;
            case R.id.btn_2: selectReason(1); break;
            case R.id.btn_3: selectReason(2); break;
            case R.id.btn_4: selectReason(3); break;
            case R.id.report: {
                mPresenter.report(userId, reasonArray[selectIndex], etContent.getText().toString().trim());
            } break;
        }
    }

    private void selectReason(int selectIndex) {
        this.selectIndex = selectIndex;
        // Checks only the ring at the chosen index and unchecks the rest, keeping a single
        // selection; for example, selectReason(2) checks rings[2] only.
        for (int i = 0; i < rings.length; ++ i) {
            rings[i].setChecked(selectIndex == i);
        }
    }

    @Override
    public void onReportSuccess() {
        final CommonDialog dialog = new CommonDialog.Builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("举报成功")
                .setSubTitle("提交举报后，我们会尽快处理")
                .build();
        // Finishing on dismiss closes the screen however the dialog is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
