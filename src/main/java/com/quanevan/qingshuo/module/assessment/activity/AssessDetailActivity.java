package com.quanevan.qingshuo.module.assessment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentBean;
import com.quanevan.qingshuo.module.assessment.dialog.AssessBuyDialog;
import com.quanevan.qingshuo.module.chat.activity.FaceCustomChatActivity;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;

import app.assessment.presenter.AssessDetailPresenter;
import assessment.AssessDetailContract;

/**
 * 测评详情: loads one assessment by id, buys it, starts the exam, opens customer service.
 */
public class AssessDetailActivity extends MVPActivity<AssessDetailPresenter> implements AssessDetailContract.AssessDetailView {

    public static final String EXTRA_ID = "extra_course_target_id";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final Launcher launcher = new Launcher();

    private String assessId;
    private String orderId;
    private AssessDetailBean detail;

    public static class Launcher {
        public void launch(Activity activity, long id) {
            start(activity, id);
        }
    }

    public static void start(Activity activity, long id) {
        activity.startActivity(new Intent(activity, AssessDetailActivity.class).putExtra(EXTRA_ID, id));
    }

    public static void startById(Activity activity, long id) {
        start(activity, id);
    }

    public static void startWithBean(Activity activity, AssessmentBean bean) {
        activity.startActivity(new Intent(activity, AssessDetailActivity.class)
                .putExtra(EXTRA_ID, bean.getId())
                .putExtra(EXTRA_ORDER_ID, bean.getOrderId()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        assessId = String.valueOf(getIntent().getLongExtra(EXTRA_ID, 0));
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        presenter.loadEvaluationPage(0, assessId);
        showFullLoading();
        presenter.loadAssessDetail();
    }

    @Override
    public void showDetail(AssessDetailBean assessDetailBean) {
        detail = assessDetailBean;
        ((TextView) findViewById(R.id.tv_top_tag)).setText(assessDetailBean.getAppraisalName());
        ((TextView) findViewById(R.id.tv_details)).setText(assessDetailBean.getIntroduce());
    }

    @Override
    public void showCustomer(CustomerBean customerBean) {
        FaceCustomChatActivity.startChat(this, customerBean.getImAccount(), customerBean.getNickname(), 1);
    }

    @Override
    public void showError() {
        showTip("购买失败");
    }

    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_start_exam || id == R.id.tv_free_all || id == R.id.tv_free_listen_course) {
            AssessPageActivity.Launcher.start2(this, assessId, orderId == null ? "" : orderId, 0);
        } else if (id == R.id.img_buy || id == R.id.tv_buy_course || id == R.id.tv_buy_vip || id == R.id.tv_buy_vip1) {
            if (detail == null) {
                return;
            }
            presenter.loadScore(balance -> {
                AssessBuyDialog dialog = new AssessBuyDialog(this, detail, balance);
                dialog.setListener((bean, payType, balancePay) ->
                        presenter.submitEvaluation(String.valueOf(bean.getAppraisalPrice()), payType, assessId, balancePay));
                dialog.show();
            });
        } else if (id == R.id.img_contact_service) {
            presenter.refreshDetail();
        }
    }
}
