/*
 * Lets the user rate a mentor service order with stars, pick labels and write text, then submits
 * all of it through the presenter. The order id comes from an event. Labels are requested at the
 * end of initView and arrive through showLabels, which wraps them with a shared LabelSelectAdapter
 * that tracks the selection. On confirm, the rating, the label ids read back from that adapter and
 * the text are sent. showEvaluateSuccess shows a dialog and closes the page with custom animations
 * once it is dismissed.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.ui.order.contract.EvaluateMentorServiceOrderContract;
import com.quanevan.qingshuo.ui.order.adapter.LabelSelectAdapter;
import com.quanevan.qingshuo.ui.order.presenter.EvaluateMentorServiceOrderPresenter;
import com.quanevan.qingshuo.ui.order.dialog.EvaluateSuccessDialog;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import java.util.List;

public class EvaluateMentorServiceOrderActivity extends MVPActivity<EvaluateMentorServiceOrderPresenter> implements EvaluateMentorServiceOrderContract.EvaluateMentorServiceOrderView {

    @BindView(R.id.toolbar) TitleToolBar toolbar;
    @BindView(R.id.evaluate_star) TRatingbar evaluateStar;
    @BindView(R.id.evaluate_star_text) AppCompatTextView evaluateStarText;
    @BindView(R.id.recycler_label) RecyclerView recyclerLabel;
    @BindView(R.id.et_content) AppCompatEditText etContent;

    private RecyclerAdapter<EvaluateLabelBean> labelAdapter;
    private LabelSelectAdapter labelSelectAdapter;
    /**
     * Stays 0 until the event tagged for this screen delivers the id.
     */
    private long orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_mentor_service_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        evaluateStar.setOnRatingListener(new TRatingbar.OnRatingListener() {//评价星级变化时切换对应的星级文本
            @Override
            public void onRatingChanged(int star) {
                evaluateStarText.setText(FormatUtils.getRatingText(star));
            }
        });

        // The flexbox layout manager wraps label chips onto new lines when they run out of width.
        recyclerLabel.setHasFixedSize(true);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        recyclerLabel.setLayoutManager(manager);
        labelSelectAdapter = new LabelSelectAdapter();
        // Load-more is turned off; the full label list is set in one go in showLabels.
        labelAdapter = new RecyclerAdapter.Builder<EvaluateLabelBean>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerLabel.setAdapter(labelAdapter);

        // Called after the adapter is attached, so showLabels always has labelAdapter to fill.
        presenter.loadLabels();//获取标签内容
    }

    @Override
    public void showLabels(List<EvaluateLabelBean> labels) {
        // Each label is bound through labelSelectAdapter, the same instance that is later asked
        // for the selected ids.
        labelAdapter.setData(RecyclerAdapter.wrap(labels, labelSelectAdapter));
    }

    @Override
    public void showEvaluateSuccess() {
        EvaluateSuccessDialog dialog = new EvaluateSuccessDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closePage();
                // Replaces the default exit transition with the two animation resources named
                // here.
                overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The rating is truncated to an int, so 4.5 would be sent as 4; label ids are collected
        // from the adapter's items at the moment of submitting.
        presenter.submitEvaluation(orderId, (int) evaluateStar.getRating(), labelSelectAdapter.getSelectedLabelIds(labelAdapter), etContent.getText().toString());
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("evaluate_mentor_service_order")) {
            // Unboxing cast: the data must be a Long, and a null would throw.
            orderId = (Long) event.getData();
        }
    }
}
