/*
 * Handles paying for a single paid consultation with a mentor, whose length is stored in a time
 * value that the view divides by 60 to show minutes. An instance is built either from a
 * client-assembled bean or from an existing order id. getPayObservable pays the existing order
 * when getOrderId is not -1 and otherwise creates a new CONSULT order with times fixed at 1.
 * inflatePreparePay renders the teacher, optional title, method, per-minute price, duration and
 * optional session count, and wires the same protocol toggle tags as the appointment flow.
 */
package com.quanevan.qingshuo.module.order.module;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.OnDoubleClickListener;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 老师 付费咨询
 */
public class MentorServiceConsultPayImpl extends AbsMentorServicePay {

    /**
     * time is the session length. The summary divides it by 60 to show minutes, and new orders
     * send it unchanged as timeLength.
     */
    public MentorServiceConsultPayImpl(long id, String teacherUserId, String teacher, int methodId, String method, double totalPrice, long time) {
        super(WaitPayMentorServiceOrderBean.createConsultOrderBean(id, teacherUserId, teacher, methodId, method, totalPrice, time));
    }

    public MentorServiceConsultPayImpl(long orderId) {
        super(orderId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View inflatePreparePay(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_mentor_service_consult, parent, false);

        //头像
        ImageView avatarView = view.findViewById(R.id.mentor_avatar);
        // Loads the avatar through the application context. The placeholder drawable also covers
        // load failure.
        GlideApp.with(Utils.getApp())
                .load(getPreparePayData().getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(avatarView);

        //老师信息
        TextView textView = view.findViewById(R.id.mentor_name);
        textView.setText(getPreparePayData().getTeacher());
        TextView id_literal = view.findViewById(R.id.id_literal);
        id_literal.setText("情说号：" + getPreparePayData().getTeacherUserId());

        //服务订单详情
        if (getPreparePayData().getTitle() == null || getPreparePayData().getTitle().equals("")) {
            OrderDetailItemLayout2 name = view.findViewById(R.id.consult_name);
            name.setVisibility(View.GONE);
        } else {
            OrderDetailItemLayout2 name = view.findViewById(R.id.consult_name);
            name.setContentText(getPreparePayData().getTitle());
        }
        OrderDetailItemLayout2 method = view.findViewById(R.id.consult_service_style_layout);
        method.setContentText(getPreparePayData().getMethod());

        //单价=总价/咨询时长（分钟）
        OrderDetailItemLayout2 unitPrice = view.findViewById(R.id.consult_unit_price);
        // The per-minute price is the price divided by whole minutes, where time is
        // integer-divided by 60 first. For example, a price of 120 with a time of 3600 gives 60
        // minutes and 2 per minute, while a time of 90 counts as 1 minute.
        unitPrice.setContentText("¥" + PriceUtils.showMoneyBlack(getPreparePayData().getPrice() / (getPreparePayData().getTime() / 60L)) + "/分钟");
        OrderDetailItemLayout2 during = view.findViewById(R.id.consult_during);
        during.setContentText((getPreparePayData().getTime() / 60L) + "分钟");
        //0次 不展示该字段
        if (getPreparePayData().getTimes() == 0) {
            OrderDetailItemLayout2 consult_count = view.findViewById(R.id.consult_count);
            consult_count.setVisibility(View.GONE);
        } else {
            OrderDetailItemLayout2 consult_count = view.findViewById(R.id.consult_count);
            consult_count.setContentText(getPreparePayData().getTimes() + "次");
        }

        final ImageView imgProtocol = view.findViewById(R.id.iv_protocol);
        // The protocol starts checked. Each tap flips it and posts the close or open tag for
        // subscribers to follow.
        imgProtocol.setSelected(true);
        imgProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgProtocol.isSelected()) {
                    imgProtocol.setSelected(false);
                    EventHelper.postByTag("order_pay_consult_protocol_close");
                } else {
                    imgProtocol.setSelected(true);
                    EventHelper.postByTag("order_pay_consult_protocol_open");
                }
            }
        });
        AppCompatTextView protocolView = view.findViewById(R.id.btn_protocol);
        protocolView.setText("同意<咨询协议>");
        // Uses OnDoubleClickListener, whose OnDoubleClickListener callback opens the protocol
        // page. When that callback fires is decided by that listener class.
        view.findViewById(R.id.btn_protocol).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void OnDoubleClickListener(View v) {
                WebActivity.startSelf(
                        ViewUtils.getActivity(view),
                        "咨询协议",
                        view.getResources().getString(R.string.web_consult_protocol)
                );
            }
        });

        //价格变动 回调
        if (onOrderPriceChangeListener != null) {
            onOrderPriceChangeListener.onOrderPriceChange();
        }
        return view;
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> getPayObservable(int payWay, double num, boolean useBalance) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", App.token);
        maps.put("payWay", payWay);

        maps.put("balance", num);
        maps.put("useBalance", useBalance);

        // Pays an existing order. payWay maps to a channel name (0 gives WECHAT, 1 gives ALIPAY,
        // others give BALANCE), times is fixed at 1, and count comes from the bean's times field.
        if (getOrderId() != -1) {
            maps.put("payChannelEnum", (payWay == 0 ? "WECHAT" : (payWay == 1 ? "ALIPAY" : "BALANCE")));
            maps.put("clientType", "ANDROID");
            maps.put("consultationId", getOrderId());
            maps.put("times", 1);
            maps.put("count", getPreparePayData().getTimes());
            return HttpUtils.compat().payForMentorServiceOrder(maps, App.token, App.headToken);
        }
        // Creates a new order, sending the raw time value as timeLength together with the method,
        // mentor, user id and CONSULT service type.
        maps.put("methodId", getPreparePayData().getMethodId());
        maps.put("timeLength", getPreparePayData().getTime());
        maps.put("times", 1);
        maps.put("mentorId", getPreparePayData().getMentorId());
        maps.put("userId", App.user.getId());
        maps.put("type", OrderConstants.ServiceType.CONSULT.getId());//付费
        return HttpUtils.compat().createMentorServiceOrder(maps, App.token, App.headToken);

    }

    /**
     * The original and mentor-modified prices both read the plain price field.
     */
    @Override
    public double getOrderOriginalPrice() {
        return getPreparePayData().getPrice();
    }

    @Override
    public double getMentorModifyPrice() {
        return getPreparePayData().getPrice();
    }

    @Override
    public double getOrderCurrentPrice() {
        // An actual price of exactly 0 is treated as unset and the total price is returned
        // instead. For example, an actual price of 0 with a total of 150 gives 150.
        if (getPreparePayData().getActualPrice() != 0) {
            return getPreparePayData().getActualPrice();
        } else {
            return getPreparePayData().getTotalPrice();
        }
    }
}
