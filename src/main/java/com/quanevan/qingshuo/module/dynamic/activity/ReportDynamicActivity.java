/*
 * Screen where the user reports a dynamic item using one of four reason rows, a free-text box and
 * a submit button. startSelf passes the item id and user id as extras, and onContentViewSet reads
 * them back and fills the reason labels from a string array. Tapping a reason button stores its
 * index and updates the ring indicators. Submitting hands the ids, the chosen reason text and the
 * trimmed text to the presenter. When the presenter calls onReportSuccess, a dialog is shown, and
 * closing it ends the screen.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.dynamic.contract.ReportDynamicContract;
import com.quanevan.qingshuo.module.dynamic.presenter.ReportDynamicPresenterImpl;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.RingView;

@SuppressLint("NonConstantResourceId")
public class ReportDynamicActivity extends MVPActivity<ReportDynamicPresenterImpl> implements ReportDynamicContract.View {


    public  static final String DYNAMIC_ID = "dynamic_id";
    public static final String USER_ID = "user_id";

    @BindViews({R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4})
    AppCompatTextView [] reasons;

    @BindViews({R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4})
    RingView[] rings;
    @BindView(R.id.et_content)
    FilterEditText etContent;

    /**
     * Both ids fall back to -1 when the matching extra is missing.
     */
    private int dynamicId;
    private long userID;
    /**
     * Starts at 0, so submitting before any reason button is tapped sends the first reason, even
     * though no ring is shown as checked yet.
     */
    private int selectIndex = 0;
    private String [] reasonArray;


    /**
     * dynamicId goes in as an int extra and userID as a long, matching the getIntExtra and
     * getLongExtra reads in onContentViewSet.
     */
    public static void startSelf(Activity activity,int dynamicId,long userID){
        activity.startActivity(new Intent(activity,ReportDynamicActivity.class)
        .putExtra(DYNAMIC_ID,dynamicId).putExtra(USER_ID,userID));
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_do_report;
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        dynamicId = getIntent().getIntExtra(DYNAMIC_ID,-1);
        userID = getIntent().getLongExtra(USER_ID,-1);
        // The resource array needs at least as many entries as there are reason rows (four), or
        // indexing reasonArray below throws.
        reasonArray = getResources().getStringArray(R.array.report_user_reasons);
        for (int i = 0; i < reasons.length; i++) {
            reasons[i].setText(reasonArray[i]);
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.report:
                // The reason is sent as its text, not its index.
                mPresenter.report(dynamicId,userID,reasonArray[selectIndex],etContent.getText().toString().trim());
                break;
            default:break;
        }
    }

    /**
     * Leaves exactly one ring checked: for index 2, rings[2] is checked and rings 0, 1 and 3 are
     * unchecked.
     */
    private void selectReason(int index) {
        this.selectIndex = index;
        for (int i = 0; i < rings.length; i++) {
            rings[i].setChecked(index == i);
        }
    }

    @Override
    public void onReportSuccess() {
       CommonDialog dialog = new CommonDialog.Builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("举报成功")
                .setSubTitle("提交举报后，我们会尽快处理")
                .build();
       // Finishing on dismiss closes the screen however the dialog is closed.
       dialog.setOnDismissListener(di -> ReportDynamicActivity.this.finish());
       dialog.show();
    }
}
