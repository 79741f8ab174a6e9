/*
 * Shows the mentor header of an order detail page. The constructor inflates the layout and binds
 * the four child views through ButterKnife. setPageData then fills them from a
 * MentorServiceOrderDetailBean, and a tap on the private-chat view opens a chat using the stored
 * bean and activity. Both setActivity and setPageData should run before the user can tap, since
 * onClick reads both fields.
 */
package com.quanevan.qingshuo.module.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.glide.GlideHelper;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;

import app.message.MessageUtils;

import service.ServiceTypeUtil;

/**
 * 订单详情顶部授课者信息
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class OrderDetailMentorInfoView extends LinearLayout {

    // ButterKnife.bind in the constructor assigns these fields, so they are null until binding
    // runs and again after the binding's unbind.
    @BindView(R.id.header_image)
    RoundedImageView mentorAvatar;
    @BindView(R.id.header_title)
    PFMTextView tvMentorName;
    @BindView(R.id.header_sub_title)
    AppCompatTextView tvMentorNumber;
    @BindView(R.id.menu_name_layout)
    PFMTextView menuNameLayout;

    // This holds the last bean passed to setPageData, and onClick reads the mentor id from it.
    public MentorServiceOrderDetailBean pageData;
    public FragmentActivity activity;

    public OrderDetailMentorInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailMentorInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailMentorInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because bind looks the ids up among the
        // children that were just inflated.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_mentor_info, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_private_chat)
    public void onClick() {
        // A click does nothing if no bean has been set yet or if the mentor id equals -1.
        if (pageData != null && pageData.getMentorUserId() != -1) {
            // The numeric mentor id goes through MessageUtils.encodeId before it is handed to the
            // chat screen.
            FaceMentorChatActivity.startChat(activity, MessageUtils.encodeId(pageData.getMentorUserId()));
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPageData(MentorServiceOrderDetailBean pageData) {
        this.pageData = pageData;
        // pageData must be non-null, because a null bean throws NullPointerException at the first
        // getter. The same placeholder drawable is shown while the avatar loads and when it fails.
        GlideHelper.with(getContext())
                .load(pageData.getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(mentorAvatar);
        tvMentorName.setText(pageData.getMentorNickname());
        tvMentorNumber.setText("情说号：" + pageData.getMentorUserId());
        // The menu label depends on the consult type mapped from the bean's type. Only MENU shows
        // the bean's own menu title. The other four named types show fixed labels, and any
        // unmatched type falls back to the single-consult label.
        switch (ServiceTypeUtil.getConsultType(pageData.getType())) {
            case MENU:
                menuNameLayout.setText(pageData.getMenuTitle());
                break;
            case TASTE:
                menuNameLayout.setText("体验咨询");
                break;
            case APPOINT:
                menuNameLayout.setText("预约咨询");
                break;
            case POUROUT:
                menuNameLayout.setText("即时倾诉");
                break;
            case HEART:
                menuNameLayout.setText("心窝倾诉");
                break;
            default:
                menuNameLayout.setText("单次咨询");
                break;
        }
    }
}
