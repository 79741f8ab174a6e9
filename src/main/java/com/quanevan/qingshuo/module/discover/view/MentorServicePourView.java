/*
 * Shows one mentor service page: an icon, a description line, and either a VIP price line or a
 * prompt to open VIP. init fills these from a MentorServiceBean and the global App.user. It keeps
 * the bean so the icon's click handler can pick a status code for the registered
 * MentorServiceClickListener. Tapping the open-VIP text starts VIPWebViewActivity. This page
 * supplies no pay or price data; both methods return null.
 */
package com.quanevan.qingshuo.module.discover.view;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.dialog.IMentorServiceDialog;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.mine.activity.VIPWebViewActivity;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.image.GlideApp;

public class MentorServicePourView extends LinearLayout implements MentorServiceDialog.IPagerView {

    @BindView(R.id.img_icon)
    ImageView            imgIcon;
    @BindView(R.id.tv_desc)
    TUITextView          tvDesc;
    @BindView(R.id.img_vip)
    ImageView            vioIcon;
    @BindView(R.id.tv_unit_price)
    TUITextView          tvUnitPrice;
    @BindView(R.id.tv_open_vip)
    TUITextView          tvOpenVip;

    private MentorServiceBean mentorServiceBean;

    public MentorServiceClickListener onClick;


    public MentorServicePourView(Context context) {
        this(context, null);
    }

    public MentorServicePourView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServicePourView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_pour, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);

        // Reads mentorServiceBean, so clicks are handled only after init has stored it. Status
        // codes: when getOnline() is 0, the code is 2 if getPouroutSwitch() is 1, and nothing is
        // sent otherwise. When online, the code is 3 if getPhoneStatus() is 1, else 1. With no
        // listener set, nothing is called.
        findViewById(R.id.img_icon).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View v) {

                if (mentorServiceBean.getOnline() == 0) {
                    if (onClick != null && mentorServiceBean.getPouroutSwitch() == 1) {
                        onClick.loadOnClickPour(2);
                    }

                } else {
                    if (mentorServiceBean.getPhoneStatus() == 1) {
                        if (onClick != null) {
                            onClick.loadOnClickPour(3);
                        }
                    } else {
                        if (onClick != null) {
                            onClick.loadOnClickPour(1);
                        }
                    }
                }


            }
        });

        findViewById(R.id.tv_open_vip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VIPWebViewActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void init(MentorServiceBean data, IMentorServiceDialog iMentorServiceDialog) {

        mentorServiceBean = data;
        // VIP users see the VIP badge and their original per-minute price; everyone else,
        // including when no user is set, sees the open-VIP prompt.
        if (App.user != null && App.user.isVip()) {

            vioIcon.setVisibility(VISIBLE);
            tvUnitPrice.setVisibility(VISIBLE);
            tvOpenVip.setVisibility(GONE);
            // Parsing to float and back normalises the text, so "5" shows as "5.0"; a non-numeric
            // price throws NumberFormatException.
            tvUnitPrice.setText(SpannableFactory.create("原价：￥")
                    .append(String.valueOf(Float.parseFloat(data.getPouroutPrice()))).append("/分钟")
                    .build());
        } else {

            vioIcon.setVisibility(GONE);
            tvUnitPrice.setVisibility(GONE);
            tvOpenVip.setVisibility(VISIBLE);
            // The discount part is left out when App.user is null, leaving only the open-member
            // text.
            tvOpenVip.setText(SpannableFactory.create("开通VIP,享受倾述")
                    .append(App.user != null ? FormatUtils.formatKeepNull(App.user.getDiscount()) + "折优惠" : "").append("        开通会员")
                    .bold()
                    .fontSize(16, true)
                    .build());
        }

        // Offline mentors get the offline icon and a plain text line. Online ones get an in-call
        // or call icon, chosen by getPhoneStatus(), and a price line.
        if (data.getOnline() == 0) {
            GlideApp.with(this).load(R.drawable.icon_pop_pour_offline).into(imgIcon);
            tvDesc.setText("TA当前不在线，喊TA上线");
        } else {
            GlideApp.with(this).load(data.getPhoneStatus() == 1 ? R.drawable.icon_pop_pour_in_call : R.drawable.icon_pop_pour_call).into(imgIcon);
            // The VIP price is the list price times the discount over ten, so "5" with discount 8
            // gives 4.0, passed through FormatUtils.formatKeepOne; others see the price string as
            // given.
            tvDesc.setText(SpannableFactory.create("¥ ")
                    .foregroundResColor(R.color.colorAccent)
                    .append(App.user != null && App.user.isVip() ? FormatUtils.formatKeepOne(Double.parseDouble(data.getPouroutPrice()) * App.user.getDiscount() / 10.0) : data.getPouroutPrice())
                    .foregroundResColor(R.color.colorAccent)
                    .fontSize(22, true)
                    .append(" /分钟 " + data.getPouroutMinTime() + "分钟起 ")
                    .build());
        }

        // Runs last so it overrides the icon and text set above, whatever the online state, when
        // getPouroutService() is 1 and getPouroutSwitch() is 0.
        if (data.getPouroutService() == 1 && data.getPouroutSwitch() == 0) {


            GlideApp.with(this).load(R.drawable.icon_pop_pour_leave_message).into(imgIcon);
            tvDesc.setText("TA当前不在线,如有需要请给TA留言");
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setMentorServiceClickListener(MentorServiceClickListener onClick) {
        if (this.onClick == null) {
            this.onClick = onClick;
        }
    }

    /**
     * Receives the status code chosen by the icon's click handler: 1, 2 or 3.
     */
    public interface MentorServiceClickListener {
        void loadOnClickPour(int status);
    }

    @Override
    public AbsMentorServicePay getMentorServiceForPay() {
        return null;
    }

    @Override
    public double[] getPagerPriceData() {
        return null;
    }
}
