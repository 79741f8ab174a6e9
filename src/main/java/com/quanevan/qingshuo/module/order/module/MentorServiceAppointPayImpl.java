/*
 * Handles paying for a mentor appointment that covers one or more booked time slots. An instance
 * is built either from a client-assembled bean (teacher, method, total price and the list of slot
 * times) or from an existing order id. getPayObservable branches on getOrderId: it pays an
 * existing order when the id is not -1 and creates a new appointment order otherwise.
 * inflatePreparePay renders the teacher, method, per-session price, session count and slot list.
 * It also wires a protocol toggle that broadcasts its state through EventHelper tags. The current
 * price prefers a non-zero actual price and otherwise falls back to the total.
 */
package com.quanevan.qingshuo.module.order.module;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.quanevan.qingshuo.module.consult.adapter.PayForMentorServiceAppointStrategy;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师预约支付
 */
public class MentorServiceAppointPayImpl extends AbsMentorServicePay {

    /**
     * @param orders   预约时间列表
     */
    public MentorServiceAppointPayImpl(long id, String teacherUserId, String teacher, int methodId, String method, double totalPrice, List<Long> orders) {
        // orders holds the chosen slot times. Their count is the number of sessions used both for
        // the displayed unit price and for the times request parameter.
        super(WaitPayMentorServiceOrderBean.createAppointOrderBean(id, teacherUserId, teacher, methodId, method, totalPrice, orders));
    }

    /**
     * Order-id form. getPayObservable takes the pay-existing-order branch whenever getOrderId() is
     * not -1.
     */
    public MentorServiceAppointPayImpl(long orderId) {
        super(orderId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View inflatePreparePay(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_mentor_service_appoint, parent, false);

        //头像
        ImageView avatarView = view.findViewById(R.id.mentor_avatar);
        // Loads through the application context rather than this view's activity. The placeholder
        // drawable is also shown when loading fails.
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

        //name隐藏
        OrderDetailItemLayout2 name = view.findViewById(R.id.consult_name);
        // For appointments the service-name, duration and discount rows are hidden, leaving the
        // method, unit price and count rows.
        name.setVisibility(View.GONE);
        OrderDetailItemLayout2 method = view.findViewById(R.id.consult_service_style_layout);
        method.setContentText(getPreparePayData().getMethod());

        OrderDetailItemLayout2 unitPrice = view.findViewById(R.id.consult_unit_price);
        // The unit price is the total divided by the number of slots. For example, a total of 300
        // over 3 slots shows 100 per session, formatted by showMoneyBlack.
        unitPrice.setContentText("¥" + PriceUtils.showMoneyBlack(getPreparePayData().getTotalPrice() / getPreparePayData().getOrderArray().size()) + "/次");
        //隐藏
        OrderDetailItemLayout2 during = view.findViewById(R.id.consult_during);
        during.setVisibility(View.GONE);
        OrderDetailItemLayout2 consult_count = view.findViewById(R.id.consult_count);
        consult_count.setContentText(getPreparePayData().getOrderArray().size() + "次");
        //优惠明细 隐藏
        OrderDetailItemLayout2 discount = view.findViewById(R.id.menu_discount);
        discount.setVisibility(View.GONE);

        final ImageView imgProtocol = view.findViewById(R.id.iv_protocol);
        // The protocol starts checked. Each tap flips the selection and posts the close or open
        // tag, so subscribers to those tags can follow whether the protocol is accepted.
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
        // Opens the consult protocol in WebActivity, using the inflated view's activity and the
        // web_consult_protocol string resource.
        view.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startSelf(
                        ViewUtils.getActivity(view),
                        "咨询协议",
                        view.getResources().getString(R.string.web_consult_protocol)
                );
            }
        });

        // The slot list is bound over the slot times with PayForMentorServiceAppointStrategy.
        // Load-more is disabled because the whole list is already in memory.
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        FasterAdapter adapter = new FasterAdapter.Builder<Long>()
                .loadMoreEnabled(false)
                .fillData(getPreparePayData().getOrderArray(), new PayForMentorServiceAppointStrategy())
                .build();
        recyclerView.setAdapter(adapter);

        //价格变动 回调
        if (onOrderPriceChangeListener != null) {
            // Notifies the price listener once the view is bound, so it can read the price getters
            // below.
            onOrderPriceChangeListener.onOrderPriceChange();
        }

        return view;
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> getPayObservable(int payWay, double num, boolean useBalance) {
        // The token, payWay, balance amount and useBalance flag are sent in both the pay request
        // and the create request.
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", App.token);
        maps.put("payWay", payWay);
        maps.put("balance", num);
        maps.put("useBalance", useBalance);

        if (getOrderId() != -1) {
            // Maps payWay to a channel name: 0 gives WECHAT, 1 gives ALIPAY, and any other value
            // gives BALANCE. In this branch, times is the slot count and count comes from the
            // bean's times field.
            maps.put("payChannelEnum", (payWay == 0 ? "WECHAT" : (payWay == 1 ? "ALIPAY" : "BALANCE")));
            maps.put("clientType", "ANDROID");
            maps.put("consultationId", getOrderId());
            maps.put("times", getPreparePayData().getOrderArray().size());
            maps.put("count", getPreparePayData().getTimes());
            return HttpUtils.compat().payForMentorServiceOrder(maps, App.token, App.headToken);
        }
        // No existing order, so a new one is created with the user id, method, APPOINT service
        // type, mentor and slot count.
        maps.put("userId", App.user.getId());
        maps.put("methodId", getPreparePayData().getMethodId());
        maps.put("type", OrderConstants.ServiceType.APPOINT.getId());
        maps.put("mentorId", getPreparePayData().getMentorId());
        maps.put("times", getPreparePayData().getOrderArray().size());//次数
        //时间数组
        for (Long aLong : getPreparePayData().getOrderArray()) {
            // Each slot is sent under an indexed key built with indexOf. For example, slots [t0,
            // t1] become appointmentTimes[0]=t0 and appointmentTimes[1]=t1.
            maps.put("appointmentTimes[" + getPreparePayData().getOrderArray().indexOf(aLong) + "]", aLong);
        }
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
        // instead. For example, an actual price of 80 with a total of 100 gives 80, and an actual
        // price of 0 gives 100.
        if (getPreparePayData().getActualPrice() != 0) {
            return getPreparePayData().getActualPrice();
        } else {
            return getPreparePayData().getTotalPrice();
        }
    }
}
