/*
 * Shows the payment and evaluation sections of an order detail page. The constructor inflates the
 * layout and binds its views. setPageData then uses the order's status and consult type to decide
 * whether the payment block is visible, and uses the bean's source to pick which timestamp it
 * shows. For status 5 it hands off to fillEvaluate, which renders only the first evaluation entry
 * with its avatar, rating, tags and optional reply. The bean must be non-null, because every step
 * reads its getters.
 */
package com.quanevan.qingshuo.module.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import order.ui.OrderEvaluateLabelAdapter;

import image.glide.GlideHelper;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.EvaluateListBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;

import app.constants.ConsultConstants;

import app.util.EmptyUtils;
import app.util.SpanBuilder;

import service.ServiceTypeUtil;

import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

/**
 * 订单详情支付信息
 */
@SuppressLint({"SetTextI18n", "NonConstantResourceId"})
public class OrderDetailPayInfoView extends LinearLayout {

    // ButterKnife assigns all of these fields in the constructor, and they stay null until then.
    @BindView(R.id.order_pay_layout)
    LinearLayout orderPayLayout;
    @BindView(R.id.order_pay_type)
    OrderDetailItemLayout2 orderPayType;
    @BindView(R.id.order_pay_date)
    OrderDetailItemLayout2 orderPayDate;
    @BindView(R.id.order_evaluate_layout)
    LinearLayout orderEvaluateLayout;
    @BindView(R.id.evaluate_user_avatar)
    AppCompatImageView evaluateUserAvatar;
    @BindView(R.id.evaluate_user_name)
    PFMTextView evaluateUserName;
    @BindView(R.id.evaluate_star)
    TRatingbar evaluateStar;
    @BindView(R.id.evaluate_content)
    TextView evaluateContent;
    @BindView(R.id.recyclerview_evaluate_label)
    DisableRecyclerView recyclerviewEvaluateLabel;
    @BindView(R.id.evaluate_date)
    TextView evaluateDate;
    @BindView(R.id.evaluate_reply_content)
    TextView evaluateReplyContent;

    public FragmentActivity activity;
    public MentorServiceOrderDetailBean pageData;

    public OrderDetailPayInfoView(Context context) {
        this(context, null);
    }

    public Context viewContext;

    public OrderDetailPayInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailPayInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        // Inflation comes before bind, so the bound ids already exist among this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_pay_info, this);
        ButterKnife.bind(this);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPageData(MentorServiceOrderDetailBean pageData) {
        this.pageData = pageData;
        // The bean's type selects the consult type. Its source, turned into a string, selects
        // whether the created time or the due time fills the pay-date row.
        int method = pageData.getType();
        ConsultConstants.ConsultType consultType = ServiceTypeUtil.getConsultType(method);
        String methodId = String.valueOf(pageData.getSource());
        boolean isFilterTime = ServiceTypeUtil.isFilterTime(methodId);

        // The payment block is hidden for status 0 and for every TASTE order, whatever its status.
        // For example, a TASTE order with status 5 still hides payment, but it can still show its
        // evaluation below.
        if (pageData.getStatus() == 0 || consultType == ConsultConstants.ConsultType.TASTE) {
            orderPayLayout.setVisibility(View.GONE);
        } else {
            orderPayLayout.setVisibility(View.VISIBLE);
            orderPayType.setContentText(pageData.getPayWay());
            // When isFilterTime is true the row shows getCreatedAt, and when it is false it shows
            // getDueTime. The label row stays the same either way.
            if (isFilterTime){
                orderPayDate.setContentText(pageData.getCreatedAt());
            }else {
                orderPayDate.setContentText(pageData.getDueTime());
            }

        }
        //订单评价
        if (pageData.getStatus() == 5) {
            // Only status 5 fills the evaluation. For any other status the evaluation layout keeps
            // the visibility given by the inflated layout or by an earlier call.
            fillEvaluate(pageData);
        }

    }

    public final void fillEvaluate(MentorServiceOrderDetailBean data) {
        // A null or empty list returns before the section is made visible, so no evaluation
        // content is drawn.
        if (data.getEvaluateList() == null || data.getEvaluateList().isEmpty()) return;
        orderEvaluateLayout.setVisibility(View.VISIBLE);
        // Only the first evaluation in the list is displayed, and later entries are ignored.
        EvaluateListBean evaluateListBean = data.getEvaluateList().get(0);
        GlideHelper.with(getContext())
                .load(evaluateListBean.getPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(evaluateUserAvatar);
        evaluateUserName.setText(evaluateListBean.getNickname());
        evaluateStar.setRating(evaluateListBean.getScore());
        // The date line joins the time and the method name looked up from the evaluation's method
        // id, with two spaces between them. For example, time T and name N give "T  N".
        evaluateDate.setText(evaluateListBean.getTime() + "  " + ServiceTypeUtil.getMethodName(evaluateListBean.getMethodId()));
        evaluateContent.setText(evaluateListBean.getContent());
        //评价标签
        if (!EmptyUtils.isEmpty(evaluateListBean.getCommentModelContents())) {
            // FlexboxLayoutManager lets the tags wrap onto new lines. Each call builds a fresh
            // adapter over the tag strings, which replaces any earlier adapter.
            recyclerviewEvaluateLabel.setHasFixedSize(true);
            recyclerviewEvaluateLabel.setLayoutManager(new FlexboxLayoutManager(getContext()));
            recyclerviewEvaluateLabel.setAdapter(
                    new RecyclerAdapter.Builder<String>()
                            .setData(evaluateListBean.getCommentModelContents(),
                                    new OrderEvaluateLabelAdapter())
                            .build()
            );
        } else {
            // With no tags, the list is removed from layout so it takes up no space.
            recyclerviewEvaluateLabel.setVisibility(View.GONE);
        }
        //回复
        evaluateReplyContent.setVisibility(View.GONE);
        // An empty reply keeps the reply line hidden. Otherwise the line becomes a span built from
        // the order's mentor nickname, a colon and spaces, then the reply text, styled through
        // SpanBuilder's colour and bold settings.
        if (EmptyUtils.isEmpty(evaluateListBean.getReply())) {
            evaluateReplyContent.setVisibility(View.GONE);
        } else {
            evaluateReplyContent.setVisibility(View.VISIBLE);
            evaluateReplyContent.setText(SpanBuilder.create()
                    .append(data.getMentorNickname() + ":    ")
                    .setForegroundColor(R.color.color_v2_282828)
                    .setBold()
                    .append(evaluateListBean.getReply())
                    .build());
        }
    }
}
