/*
 * Shows one page of a mentor-service dialog for the pour-out service. bindData picks an icon, a
 * description and the price rows from a MentorServiceBean's online state and switches. The VIP row
 * shows either the full per-minute price or 0.8 times that price, depending on the current user.
 * The icon's click handler re-checks the same branches to turn a tap into an action code for the
 * registered listener. bindData and setMentorServiceClickListener must both run before the icon
 * can be tapped, because the handler reads service and clickListener without null checks.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import image.glide.GlideHelper;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.consult.dialog.ServicePriceListener;
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.config.UserProfile;

import app.util.SpanBuilder;
import app.util.FormatUtils;
import app.util.ThrottledClickListener;
import app.util.PriceFormatter;

import mentor.pay.MentorServicePayOrder;

@SuppressLint("NonConstantResourceId,SetTextI18n")
public class MentorServicePourView extends LinearLayout implements MentorServiceDialog.ServicePage {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_desc)
    TUITextView tvDesc;
    @BindView(R.id.img_vip)
    ImageView vioIcon;
    @BindView(R.id.tv_unit_price)
    TUITextView tvUnitPrice;
    @BindView(R.id.tv_open_vip)
    PFMTextView tvOpenVip;
    @BindView(R.id.ll_vip_container)
    LinearLayout llVipContainer;

    /**
     * Last bean passed to bindData and null until then; the icon click handler reads it on every
     * tap.
     */
    public MentorServiceBean service;
    /**
     * Assigned at most once by setMentorServiceClickListener and called by the icon handler
     * without a null check.
     */
    public MentorServiceClickListener clickListener;

    public MentorServicePourView(Context context) {
        this(context, null);
    }

    public MentorServicePourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServicePourView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because ButterKnife.bind looks the ids up among this
        // view's children; until then the @BindView fields stay null.
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_pour, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        findViewById(R.id.img_icon).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Follows the branches of bindData. When online is 2 and pour-out is on, the
                // action is 3 if phoneStatus is 1 and 1 otherwise. When online is 2 and pour-out
                // is off, the action is 4. For any other online value the action is 2 if either
                // switch is on, and no action is sent if both are off.
                if (service.getOnline() == 2) {
                    if (service.getPouroutSwitch() == 1) {
                        if (service.getPhoneStatus() == 1) {
                            clickListener.onServiceAction(3);
                        } else {
                            clickListener.onServiceAction(1);
                        }
                    } else {
                        clickListener.onServiceAction(4);
                    }
                } else {
                    if (service.getConsultationSwitch() == 1 || service.getPouroutSwitch() == 1) {
                        clickListener.onServiceAction(2);
                    }
                }
            }
        });
        findViewById(R.id.ll_vip_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of the VIP page; both activities
                // start from the constructor's context.
                if (!App.isLoggedIn()) {
                    Intent it = new Intent(context, LoginActivity.class);
                    context.startActivity(it);
                } else {
                    Intent it = new Intent(context, VIPWebViewActivity.class);
                    context.startActivity(it);
                }
            }
        });
    }


    @Override
    public void bindData(MentorServiceBean bean, ServicePriceListener listener) {
        service = bean;
        UserProfile userProfile = App.user;
        // Approved users see the full per-minute price. Everyone else sees 0.8 times it in the VIP
        // row: a price string of "50" gives buildPlainText(40.0) plus 元. Double.parseDouble throws
        // on a null or non-numeric price.
        if (userProfile != null && userProfile.isApproved()) {
            vioIcon.setVisibility(VISIBLE);
            tvUnitPrice.setVisibility(VISIBLE);
            llVipContainer.setVisibility(GONE);
            tvUnitPrice.setText(SpanBuilder.of("原价：").append(PriceFormatter.buildPlainText(Double.parseDouble(bean.getPouroutPrice())))
                    .append("元/分钟").build());
        } else {
            vioIcon.setVisibility(GONE);
            tvUnitPrice.setVisibility(GONE);
            llVipContainer.setVisibility(VISIBLE);
            tvOpenVip.setText(PriceFormatter.buildPlainText(Double.parseDouble(bean.getPouroutPrice()) * 0.8) + "元");
        }
        // The visibilities set above last only when online is 2 and pour-out is on. Every other
        // branch hides the VIP icon and unit price and makes the VIP row INVISIBLE, which, unlike
        // GONE, keeps its space in the layout.
        if (bean.getOnline() == 2) {
            if (bean.getPouroutSwitch() == 1) {
                // The icon chosen here matches the handler's action 3 when phoneStatus is 1 and
                // action 1 otherwise.
                GlideHelper.with(this).
                        load(bean.getPhoneStatus() == 1 ? R.drawable.icon_pop_pour_in_call1 :
                                R.drawable.icon_pop_pour_call)
                        .into(imgIcon);
                tvDesc.setText(PriceFormatter.formatCallFee(Double.parseDouble(bean.getPouroutPrice()),
                        String.valueOf(bean.getPouroutMinTime())).build());
                // Only this branch marks the description selected; the other branches clear it, so
                // binding a different bean later doesn't leave it set.
                tvDesc.setSelected(true);
            } else {
                vioIcon.setVisibility(GONE);
                tvUnitPrice.setVisibility(GONE);
                GlideHelper.with(this).
                        load(R.drawable.icon_pop_pour_wanna_call1).into(imgIcon);
                tvDesc.setText("咨询师当前在线，喊TA倾诉");
                tvDesc.setSelected(false);
                llVipContainer.setVisibility(INVISIBLE);
            }

        } else {
            // With both switches off, the leave-message icon shows, and the click handler sends no
            // action for this case.
            if (bean.getConsultationSwitch() != 1 && bean.getPouroutSwitch() != 1) {
                GlideHelper.with(this).
                        load(R.drawable.icon_pop_pour_leave_message1).into(imgIcon);
                tvDesc.setText("TA当前不在线,如有需要请给TA留言");
                tvDesc.setSelected(false);
                llVipContainer.setVisibility(INVISIBLE);
                vioIcon.setVisibility(GONE);
                tvUnitPrice.setVisibility(GONE);
            } else {
                vioIcon.setVisibility(GONE);
                tvUnitPrice.setVisibility(GONE);
                GlideHelper.with(this).load(R.drawable.icon_pop_pour_offline1).into(imgIcon);
                tvDesc.setText("TA当前不在线，喊TA上线");
                tvDesc.setSelected(false);
                llVipContainer.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public MentorServicePayOrder getMentorServiceForPay() {
        return null;
    }

    @Override
    public double[] getPagerPriceData() {
        return null;
    }

    /**
     * Keeps only the first non-null listener and ignores later calls while one is set; passing
     * null leaves the field empty for the next call.
     */
    public void setMentorServiceClickListener(MentorServiceClickListener listener) {
        if (clickListener == null) {
            clickListener = listener;
        }
    }

    // Receives an action code derived from the mentor's online and pour-out state.
    public interface MentorServiceClickListener {
        void onServiceAction(int action);
    }
}
