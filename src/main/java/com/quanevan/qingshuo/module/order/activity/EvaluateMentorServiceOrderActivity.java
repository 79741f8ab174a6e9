/*
 * Lets the user rate a finished mentor service order with stars, pick labels and write a comment.
 * start passes the order id and the mentor's display data. initData fills in the mentor header,
 * connects the star rating to its caption, sets up a flexbox label list and asks the presenter to
 * loadLabels, whose result comes back through onLabelsLoaded. The confirm click joins the selected
 * labels, checks the comment and rating, and calls submitEvaluation. The presenter then calls
 * showSuccessDialog, whose dismissal closes the screen.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import image.glide.ImageLoader;
import order.ui.LabelSelectionHelper;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.ui.dialog.CommonDialog;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.view.tui.TUIEditText;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.order.EvaluatePresenter;
import com.quanevan.qingshuo.module.order.contract.EvaluateMentorServiceOrderContract;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class EvaluateMentorServiceOrderActivity extends MVPActivity<EvaluatePresenter> implements EvaluateMentorServiceOrderContract.EvaluateMentorServiceOrderView {


    /**
     * Static helper used by the dialog's dismiss listener to close the page through finishPage.
     */
    public static void finishFromDialog(EvaluateMentorServiceOrderActivity activity) {
        activity.finishPage();
    }

    /**
     * Intent extra keys written by start and read in initData.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_HEADER = "header";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TITLE = "title";


    public static void start(Activity activity, long id, String header, String name, String title) {
        activity.startActivity(new Intent(activity, EvaluateMentorServiceOrderActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_HEADER, header).putExtra(EXTRA_NAME, name).putExtra(EXTRA_TITLE, title));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    /**
     * Set to -1 when the id extra is missing.
     */
    public long orderId;
    @BindView(R.id.evaluate_star)
    TRatingbar evaluateStar;
    @BindView(R.id.evaluate_star_text)
    TextView evaluateStarText;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.et_content)
    TUIEditText etContent;

    @BindView(R.id.tv_mentor_name)
    PFMTextView mentorName;
    @BindView(R.id.tv_mentor_title)
    TextView mentorTitle;
    @BindView(R.id.img_mentor_header)
    RoundedImageView mentorHeader;


    public RecyclerAdapter<EvaluateLabelBean> labelAdapter;
    public LabelSelectionHelper labelSelector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_mentor_service_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.orderId = getIntent().getLongExtra(EXTRA_ID, -1);
        mentorName.setText(getIntent().getStringExtra(EXTRA_NAME));
        mentorTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        ImageLoader.load(this, mentorHeader, getIntent().getStringExtra(EXTRA_HEADER));
        // Maps rating counts 1 to 5 to caption texts. Any other count leaves the previous caption.
        evaluateStar.setOnRatingListener(new TRatingbar.OnRatingListener() {
            @Override
            public void onRatingChanged(int RatingCount) {
                if (RatingCount == 1) evaluateStarText.setText("不满意");
                else if (RatingCount == 2)
                    evaluateStarText.setText("不太满意");
                else if (RatingCount == 3)
                    evaluateStarText.setText("一般");
                else if (RatingCount == 4) evaluateStarText.setText("满意");
                else if (RatingCount == 5)
                    evaluateStarText.setText("超赞，非常满意");
            }
        });
        this.recyclerLabel.setHasFixedSize(true);
        // A flexbox layout lets the labels wrap across rows like tags.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        recyclerLabel.setLayoutManager(layoutManager);

        // The same helper is given to setData in onLabelsLoaded and queried for selections on
        // confirm, so both must use this one instance.
        labelSelector = new LabelSelectionHelper();
        // Load-more is off because the whole label list is set at once in onLabelsLoaded.
        labelAdapter = new RecyclerAdapter.Builder<EvaluateLabelBean>().setLoadMoreEnable(false).build();
        recyclerLabel.setAdapter(labelAdapter);
        // Runs after the adapter is attached, so onLabelsLoaded always has an adapter to fill.
        presenter.loadLabels();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        StringBuilder selectLabelsContent = new StringBuilder();
        // Joins the selected labels with "|" and no trailing separator. For example, A, B and C
        // become "A|B|C", and no selection gives "". getSelectedLabels is called again on every
        // use.
        for (int i = 0; i < labelSelector.getSelectedLabels(labelAdapter).length; i++) {
            if (i == labelSelector.getSelectedLabels(labelAdapter).length - 1)
                selectLabelsContent.append(labelSelector.getSelectedLabels(labelAdapter)[i]);
            else {
                selectLabelsContent.append(labelSelector.getSelectedLabels(labelAdapter)[i]);
                selectLabelsContent.append("|");
            }

        }
        // Trimmed, so a comment of only whitespace counts as empty.
        String content = etContent.getText().toString().trim();
        if (content.equals("")) {
            showToast("请输入评论内容！");
            return;
        }
        // The comment is checked before the rating, so if both are missing only the comment toast
        // appears.
        if (evaluateStar.getRating() == 0) {
            showToast("请为咨询师评分！");
            return;
        }
        // The rating is truncated to an int before submission.
        presenter.submitEvaluation(orderId, (int) evaluateStar.getRating(), selectLabelsContent.toString(), content);
    }

    @Override
    public void onLabelsLoaded(List<EvaluateLabelBean> data) {
        labelAdapter.setData(data, labelSelector);
    }

    @Override
    public void showSuccessDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setIconRes(R.drawable.icon_dialog_image_hook)
                .setTitle("评价成功")
                .setSubTitle("感谢您的评价，我们会做的更好")
                .build();
        // Dismissal closes the page and replaces the exit animation with a slide to the bottom.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishFromDialog(EvaluateMentorServiceOrderActivity.this);
                EvaluateMentorServiceOrderActivity.this.overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
            }
        });
        dialog.show();
    }
}
