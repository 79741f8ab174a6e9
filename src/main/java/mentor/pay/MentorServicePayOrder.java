/*
 * Abstract base for mentor consultation orders awaiting payment (menu, appointment or plain
 * consultation), all of kind 2 with a WaitPayMentorServiceOrderBean. The factories turn a service
 * code or consult type into the matching subclass. fetchDetailView loads the server's order detail
 * and converts it into the wait-pay bean, then calls the subclass's createDetailView.
 * createPaidView posts a chat refresh event and a payment message, then builds the success screen.
 * createProtocolView ties the agreement checkbox to the order's enabled flag and reports each
 * change to an optional callback.
 */
package mentor.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.chat.activity.FaceMentorChatActivity;
import com.quanevan.qingshuo.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuo.module.order.activity.MentorServiceOrderDetailActivity;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.base.MvpContract;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import app.constants.ConsultConstants;
import service.ServiceTypeUtil;
import app.error.ApiException2;
import app.message.SignatureUtils;
import app.network.ApiManager;
import app.network.transform.IoMainTransformer;
import app.analytics.EventPoster;
import app.ui.ResultCallback;
import app.util.EditTextUtils;
import app.util.FormatUtils;
import app.util.SpanBuilder;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 咨询师服务待支付订单
 */
public abstract class MentorServicePayOrder extends PayableOrder<WaitPayMentorServiceOrderBean> {

    /**
     * The service code is first turned into a consult type by ServiceTypeUtil, then dispatched
     * through createFromType.
     */
    public static MentorServicePayOrder createFromCode(long orderId, int code) {
        ConsultConstants.ConsultType type = ServiceTypeUtil.getConsultType(code);
        return createFromType(orderId, type);
    }

    /**
     * MENU gives MenuPayItem and APPOINT gives AppointPayOrder; every other type falls to
     * ConsultPayItem. The type must not be null, because switching on a null enum throws
     * NullPointerException.
     */
    public static MentorServicePayOrder createFromType(long id, ConsultConstants.ConsultType type) {
        switch (type) {
            case MENU://菜单项支付
                return new MenuPayItem(id);
            case APPOINT:
                return new AppointPayOrder(id);
            default:
                return new ConsultPayItem(id);
        }
    }

    /**
     * Both constructors fix the kind to 2.
     */
    public MentorServicePayOrder(long id) {
        super(id, 2);
    }

    public MentorServicePayOrder(WaitPayMentorServiceOrderBean bean) {
        super(bean, 2);
    }

    /**
     * Each call posts the chat refresh and the payment message again, so building the paid view
     * more than once sends them more than once.
     */
    @Override
    public View createPaidView(ViewGroup parent) {
        EventPoster.post("refresh_face_mentor_chat_order_change", getBean().getTeacherUserId());
        // The message carries the paid price to two decimals, the order number, the payer's
        // nickname and the mentor's name. The long mentor and order ids are narrowed with (int)
        // casts, which keep only their low 32 bits.
        TIMOrderPayment order = new TIMOrderPayment();
        order.setCmd(351);
        order.setPaidPrice(FormatUtils.formatTwoDecimals(getPaidPrice()));
        order.setNumber(getNumber());
        order.setName(App.user.getNickname());
        order.setMentorName(getBean().getTeacher());
        order.setMentorId((int) getBean().getTeacherUserId());
        order.setId((int) getOrderId());
        EventPoster.post("pay_for_order_success_send_message", order);


        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_mentor_service_order_success, parent, false);
        ((TextView) root.findViewById(R.id.tv_order_number)).setText(getNumber());
        ((TextView) root.findViewById(R.id.tv_order_price)).setText(SpanBuilder.create("¥").setTextSize(14, true)
                .append(FormatUtils.formatTwoDecimals(getPaidPrice())).build());
        ((TextView) root.findViewById(R.id.content)).setText(SpanBuilder.create("您现在可以直接和咨询师开始沟通，或在咨\n询中/订单详情里进行预约咨询").build());
        // Opens the order detail screen with the order id as a string, and does nothing when no
        // activity is found.
        root.findViewById(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = EditTextUtils.findActivityFromView(root);
                if (activity == null) {
                    return;
                }
                MentorServiceOrderDetailActivity.start(activity, String.valueOf(getOrderId()));
            }
        });
        // Starts a chat with the mentor, using the identifier that SignatureUtils derives from the
        // mentor's user id.
        root.findViewById(R.id.btn_talk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceMentorChatActivity.startChat(v.getContext(), SignatureUtils.toIdentifier(getBean().getTeacherUserId()));
            }
        });
        return root;
    }

    /**
     * The checkbox starts selected, which matches the order's default enabled value of true. Each
     * tap flips the selection, sets enabled to the new state and passes that state to the callback
     * when there is one.
     */
    @Nullable
    @Override
    public View createProtocolView(ViewGroup parent, ResultCallback<Boolean> callback) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_for_mentor_service_protocol, parent, false);
        // Opens the consultation agreement web page in the hosting activity.
        root.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(EditTextUtils.findActivityFromView(root), "咨询协议", root.getResources().getString(R.string.web_consult_protocol));
            }
        });
        View protocol = root.findViewById(R.id.iv_protocol);
        protocol.setSelected(true);
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    setEnabled(false);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } else {
                    v.setSelected(true);
                    setEnabled(true);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }
        });
        return root;
    }

    @Override
    public Observable<View> fetchDetailView(final MvpContract.MvpView mvpView, final ViewGroup parent) {
        // dismissLoading runs once the request ends, whether it completes or fails.
        mvpView.showLoading(null);
        // The detail request is keyed by consultationId, which is this order's id.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("consultationId", getOrderId());
        return ApiManager.getVideoService().getUserOrderInfo(params, App.token, App.headToken)
                .compose(new IoMainTransformer<ResponseCompat<MentorServiceOrderDetailBean>>())
                .compose(mvpView.bindUntilDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mvpView.dismissLoading();
                    }
                })
                .flatMap(new Function<ResponseCompat<MentorServiceOrderDetailBean>, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(ResponseCompat<MentorServiceOrderDetailBean> response) {
                        if (!response.isSuccess()) {
                            return Observable.error(new ApiException2(response.getMsg()));
                        }
                        MentorServiceOrderDetailBean order = response.getData();

                        WaitPayMentorServiceOrderBean orderItem = new WaitPayMentorServiceOrderBean();
                        // The long id is narrowed to int, keeping only its low 32 bits.
                        orderItem.setId((int) order.getId());
                        // The price is set from the actual price, so AppointPayOrder's getPrice2
                        // and getOriginalPrice return the amount actually due after a fetch.
                        orderItem.setPrice(order.getActualPrice());
                        orderItem.setTime(order.getConsultTotalTime());
                        // A non-zero menu id marks a menu order, which also gets the title,
                        // category, unit time and a discount on a scale of 10. For example, actual
                        // 240 over total 300 gives 240 × 10 / 300 = 8.0.
                        if (order.getMenuId() != 0) {
                            orderItem.setTitle(order.getMenuTitle());
                            orderItem.setCategory(order.getMenuCategory());
                            orderItem.setTimes(order.getConsultCount());
                            orderItem.setUnitTime(order.getMenuUnitSecond());
                            orderItem.setTotalPrice(order.getTotalPrice());
                            orderItem.setUnitPrice(order.getMenuUnitPrice());
                            orderItem.setDiscount(order.getActualPrice() * 10d / order.getTotalPrice());
                        } else {
                            orderItem.setTimes(order.getConsultCount());
                            orderItem.setTotalPrice(order.getTotalPrice());
                            orderItem.setUnitPrice(order.getConsultUnitPrice());
                        }
                        orderItem.setActualPrice(order.getActualPrice());
                        // Appointment times are converted only when the list is present and
                        // non-empty. Entries with a null or empty time are skipped, and the rest
                        // are parsed into long values by TimeUtils.
                        if (order.getAppointmentList() != null && !order.getAppointmentList().isEmpty()) {
                            List<Long> orders = new ArrayList<>();
                            for (BespeakTimeBean it : order.getAppointmentList()) {
                                String time = it.getTime();
                                if (time == null || time.isEmpty()) {
                                    continue;
                                }
                                long t = TimeUtils.parseTime(time);
                                orders.add(t);
                            }
                            orderItem.setOrderArray(orders);
                        }
                        orderItem.setType(order.getType());
                        // The display name of the method comes from its id through
                        // ServiceTypeUtil, and the id itself is stored beside it.
                        orderItem.setMethod(ServiceTypeUtil.getMethodName(order.getMethodId()));
                        orderItem.setMethodId(order.getMethodId());
                        orderItem.setTeacher(order.getMentorNickname());
                        orderItem.setTeacherUserId(order.getMentorUserId());
                        // The mentor id is stored as a string, while the mentor's user id stays
                        // numeric.
                        orderItem.setMentorId(String.valueOf(order.getMentorId()));
                        orderItem.setMentorPhotoUrl(order.getMentorPhotoUrl());

                        // The bean is replaced before createDetailView, because the subclass views
                        // read everything from it.
                        setBean(orderItem);

                        return Observable.just(createDetailView(parent))
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }
}
