/*
 * Base for paying mentor service orders. A factory picks the menu, appointment or consult subclass
 * by service type. loadPreparePayDataAndInflate shows a loading dialog, requests the order detail
 * with the token, and maps a successful response into a WaitPayMentorServiceOrderBean. It stores
 * that bean with setPreparePayData and then inflates the subclass's pre-payment view.
 * inflatePaySuccess and its buttons read the stored bean, so it must be set first, either by that
 * load or by the bean constructor. Both constructors pass order type 2 to AbsPayForOrder.
 */
package com.quanevan.qingshuo.module.order.module;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.event.EventHelper;
import app.message.MessageUtils;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.order.OrderUtils;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsMentorServicePay extends AbsPayForOrder<WaitPayMentorServiceOrderBean> {

    public static AbsMentorServicePay create(long orderId, int type) {
        // Maps the integer type to a ServiceType with OrderUtils.findServiceType and delegates to
        // the overload below.
        return create(orderId, OrderUtils.findServiceType(type));
    }

    /**
     * 根据类型创建对象
     */
    public static AbsMentorServicePay create(long orderId, OrderConstants.ServiceType orderServiceType) {
        // MENU and APPOINT get their own implementations, and every other ServiceType value falls
        // through to the consult implementation; a null type throws NullPointerException at the
        // switch.
        switch (orderServiceType) {
            case MENU:
                return new MentorServiceMenuPayImpl(orderId);
            case APPOINT:
                return new MentorServiceAppointPayImpl(orderId);
        }
        return new MentorServiceConsultPayImpl(orderId);
    }

    public AbsMentorServicePay(WaitPayMentorServiceOrderBean bean) {
        // Each mentor service order passes the fixed order type 2 upward, whichever constructor is
        // used.
        super(bean, 2);
    }

    public AbsMentorServicePay(long orderId) {
        super(orderId, 2);
    }

    /**
     * 加载待支付预览数据
     */
    @Override
    public Observable<View> loadPreparePayDataAndInflate(Contract.IView view, ViewGroup container) {
        // The loading dialog appears as soon as this method is called, not on subscription;
        // doFinally below hides it once the subscribed stream completes, errors or is disposed.
        view.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        // The token is sent both in the parameter map and as a separate argument, next to
        // headToken.
        map.put("token", App.token);
        map.put("consultationId", getOrderId());
        return HttpUtils.compat().getMentorServiceOrderDetail(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(view.bindOnDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissLoadingDialog();
                    }
                })
                .flatMap(new Function<ResponseCompat<MentorServiceOrderDetailBean>, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(ResponseCompat<MentorServiceOrderDetailBean> compat) throws Exception {
                        // An unsuccessful response becomes an IErrorException carrying the server
                        // message, so subscribers get it in onError and no bean is stored.
                        if (!compat.isSuccess()) {
                            return Observable.error(new IErrorException(compat.getMsg()));
                        }
                        MentorServiceOrderDetailBean serviceOrderDetailBean = compat.getData();
                        WaitPayMentorServiceOrderBean orderBean = new WaitPayMentorServiceOrderBean();
                        // The id is cast to int, so a long id beyond the int range wraps around.
                        orderBean.setId((int) serviceOrderDetailBean.getId());
                        orderBean.setPrice(serviceOrderDetailBean.getActualPrice());
                        orderBean.setTime(serviceOrderDetailBean.getConsultTotalTime());
                        // A non-zero menu id marks a package order, which also takes its title,
                        // category, unit duration and unit price from the menu fields; otherwise
                        // the consult unit price is used.
                        if (serviceOrderDetailBean.getMenuId() != 0) {
                            //如果是套餐需要的数据
                            orderBean.setTitle(serviceOrderDetailBean.getMenuTitle());
                            orderBean.setCategory(serviceOrderDetailBean.getMenuCategory());
                            orderBean.setTimes(serviceOrderDetailBean.getConsultCount());
                            orderBean.setUnitTime(serviceOrderDetailBean.getMenuUnitSecond());
                            orderBean.setTotalPrice(serviceOrderDetailBean.getTotalPrice());
                            orderBean.setUnitPrice(serviceOrderDetailBean.getMenuUnitPrice());
                            // Discount on a ten-point scale, actual price times 10 over total
                            // price: actual 240 and total 300 give 8.
                            orderBean.setDiscount(serviceOrderDetailBean.getActualPrice() * 10 / serviceOrderDetailBean.getTotalPrice());
                        } else {
                            orderBean.setTimes(serviceOrderDetailBean.getConsultCount());
                            orderBean.setTotalPrice(serviceOrderDetailBean.getTotalPrice());
                            orderBean.setUnitPrice(serviceOrderDetailBean.getConsultUnitPrice());
                        }
                        orderBean.setActualPrice(serviceOrderDetailBean.getActualPrice());
                        // Appointment times are converted only when the list is present and
                        // non-empty; otherwise orderArray keeps the bean's default.
                        if (serviceOrderDetailBean.getAppointmentList() != null && !serviceOrderDetailBean.getAppointmentList().isEmpty()) {
                            List<Long> orderArray = new ArrayList<>();
                            // The parsed millisecond values keep the order in which the server
                            // listed the appointments.
                            for (BespeakTimeBean bespeakTimeBean : serviceOrderDetailBean.getAppointmentList()) {
                                //服务端的数据是格式化后的时间，需要进行一次解析
                                orderArray.add(TimeUtils.formatMs(bespeakTimeBean.getTime()));
                            }
                            orderBean.setOrderArray(orderArray);
                        }
                        orderBean.setType(serviceOrderDetailBean.getType());
                        // method holds the form derived by OrderUtils.method, while methodId keeps
                        // the raw id.
                        orderBean.setMethod(OrderUtils.method(serviceOrderDetailBean.getMethodId()));
                        orderBean.setMethodId(serviceOrderDetailBean.getMethodId());
                        orderBean.setTeacher(serviceOrderDetailBean.getMentorNickname());
                        orderBean.setTeacherUserId(serviceOrderDetailBean.getMentorUserId());
                        // The mentor id is stored as a String, while teacherUserId keeps the
                        // numeric user id that inflatePaySuccess uses for the event and the chat.
                        orderBean.setMentorId(String.valueOf(serviceOrderDetailBean.getMentorId()));
                        orderBean.setMentorPhotoUrl(serviceOrderDetailBean.getMentorPhotoUrl());
                        // Stored before inflating, so inflatePreparePay and later
                        // inflatePaySuccess read this bean.
                        setPreparePayData(orderBean);
                        // inflatePreparePay runs right here, on the thread that delivers the
                        // mapped response, before the just source is built and subscribed on the
                        // main thread.
                        return Observable.just(inflatePreparePay(container)).subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    @Override
    public View inflatePaySuccess(ViewGroup container) {
        // Posts the refresh_face_mentor_chat_order_change event with the mentor's user id before
        // anything is inflated.
        EventHelper.post("refresh_face_mentor_chat_order_change", getPreparePayData().getTeacherUserId());
        //尝试发送消息
        TIMOrderPayment payment = new TIMOrderPayment();
        // The command code is fixed at 351, and the paid price is the current price formatted to
        // two decimals.
        payment.setCmd(351);
        payment.setPaidPrice(FormatUtils.formatKeepTwo(getOrderCurrentPrice()));
        payment.setNumber(getOrderNumber());
        payment.setName(App.user.getNickname());
        payment.setMentorName(getPreparePayData().getTeacher());
        // The mentor user id and the order id are cast to int for the message, so values outside
        // the int range wrap around.
        payment.setMentorId((int) getPreparePayData().getTeacherUserId());
        payment.setId((int) getOrderId());
        // The payment message is not sent here; it is posted as the
        // pay_for_order_success_send_message event for a listener to handle.
        EventHelper.post("pay_for_order_success_send_message", payment);
        // Inflated without attaching, so the caller adds the returned view to the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.include_pay_for_mentor_service_order_success, container, false);
        ((TextView) view.findViewById(R.id.tv_order_number)).setText(getOrderNumber());
        ((TextView) view.findViewById(R.id.tv_order_price)).setText(SpannableFactory.create("¥")
                .fontSize(14, true).append(FormatUtils.formatKeepTwo(getOrderCurrentPrice())).build());
        ((TextView) view.findViewById(R.id.tv_order_tip)).setText(SpannableFactory
                .create("您现在可以直接和咨询师开始沟通，或在咨\n询中/订单详情里进行预约咨询")
                .build());
        view.findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is resolved from the view at click time; if none is found, the
                // click does nothing.
                Activity activity = ViewUtils.getActivity(view);
                if (activity == null) {
                    return;
                }
                MentorServiceOrderDetailActivity.start(activity, String.valueOf(getOrderId()));
            }
        });
        view.findViewById(R.id.btn_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat is opened with the mentor user id encoded by MessageUtils.encodeId.
                FaceMentorChatActivity.startChat(view.getContext(), MessageUtils.encodeId(getPreparePayData().getTeacherUserId()));
            }
        });
        return view;
    }

    @Override
    @Nullable
    public View inflateProtocolView(ViewGroup container, Callback<Boolean> protocolEnabledCallback) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.include_pay_for_mentor_service_protocol, container, false);
        view.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the consult protocol page whose address comes from the
                // web_consult_protocol string resource.
                WebActivity.startSelf(ViewUtils.getActivity(view), "咨询协议", view.getResources().getString(R.string.web_consult_protocol));
            }
        });
        View imageView = view.findViewById(R.id.iv_protocol);
        // Starts selected, matching the initial enabledProtocol value of true in AbsPayForOrder.
        imageView.setSelected(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the selection, keeps enabledProtocol in step with it and reports
                // the new state to the callback when one was given; the first tap therefore
                // reports false.
                if (view.isSelected()) {
                    view.setSelected(false);
                    setEnabledProtocol(false);
                    if (protocolEnabledCallback != null) {
                        protocolEnabledCallback.call(false);
                    }
                } else {
                    view.setSelected(true);
                    setEnabledProtocol(true);
                    if (protocolEnabledCallback != null) {
                        protocolEnabledCallback.call(true);
                    }
                }
            }
        });
        return view;
    }
}
