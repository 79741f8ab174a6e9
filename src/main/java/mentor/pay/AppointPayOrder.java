/*
 * Represents an appointment-type mentor consultation that is waiting for payment, built either
 * from the chosen appointment times or from an existing order id. Prices and details come from the
 * WaitPayMentorServiceOrderBean held by the base class. createPayRequest either pays an existing
 * consultation or creates a new one that carries every appointment timestamp. createDetailView
 * shows the mentor header, the service method and the per-session price: total price divided by
 * the number of appointment times, so 300 over 3 times shows ¥100/次. It also shows the session
 * count, an agreement toggle and the list of times, then notifies the view-ready listener.
 */
package mentor.pay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import mentor.adapter.AppointTimeAdapter;
import app.constants.ConsultConstants;
import app.network.ApiManager;
import app.util.AppContextHolder;
import app.util.EditTextUtils;
import app.util.PriceFormatter;
import app.analytics.EventPoster;

import image.glide.GlideHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 预约项支付
 */
public class AppointPayOrder extends MentorServicePayOrder {

    /**
     * The bean comes from createAppointOrderBean and the order id keeps its default of -1, so
     * createPayRequest takes the create-order branch for orders built this way.
     */
    public AppointPayOrder(
            long id, String teacher, String teacherUserId, int methodId, String method, double price, List<Long> orderArray) {
        super(WaitPayMentorServiceOrderBean.createAppointOrderBean(id, teacher, teacherUserId, methodId, method, price, orderArray));
    }

    /**
     * Only the id is known here and the bean stays null, so the price and view methods depend on
     * fetchDetailView in MentorServicePayOrder loading the bean first.
     */
    public AppointPayOrder(long id) {
        super(id);
    }

    @Override
    public double getPrice2() {
        //和价格有关，用于价格计算展示
        return getBean().getPrice();
    }

    /**
     * A non-zero actual price wins; zero counts as unset and falls back to the total price. For
     * example, actual 0 and total 300 gives 300, while actual 240 and total 300 gives 240.
     */
    @Override
    public double getPaidPrice() {
        return getBean().getActualPrice() != 0 ? getBean().getActualPrice() : getBean().getTotalPrice();
    }

    /**
     * After fetchDetailView this is the server's actual price, because the fetched bean's price is
     * filled from getActualPrice.
     */
    @Override
    public double getOriginalPrice() {
        return getBean().getPrice();
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> createPayRequest(int payWay, double balance, boolean useBalance) {
        // The token, pay way, balance and useBalance flag are sent in both branches. The remaining
        // keys depend on whether the order already exists on the server.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("payWay", payWay);
        params.put("balance", balance);
        params.put("useBalance", useBalance);
        // An id other than -1 means the consultation already exists, so only the payment is
        // requested for it.
        if (getOrderId() != -1) {
            // Pay way 0 maps to WECHAT and 1 to ALIPAY; every other value is sent as BALANCE.
            params.put("payChannelEnum", payWay == 0 ? "WECHAT" : payWay == 1 ? "ALIPAY" : "BALANCE");
            params.put("clientType", "ANDROID");
            params.put("consultationId", getOrderId());
            // times is the number of chosen appointment timestamps, while count is taken from the
            // bean's separate times value.
            params.put("times", getBean().getOrderArray().size());
            params.put("count", getBean().getTimes());
            return ApiManager.getVideoService().payConsultationOrder(params, App.token, App.headToken);
        } else {
            // No order exists yet, so the request describes a new appointment consultation: user,
            // method, consult type and mentor.
            params.put("userId", App.user.getUserId());
            params.put("methodId", getBean().getMethodId());
            params.put("type", ConsultConstants.ConsultType.APPOINT.getId());
            params.put("mentorId", getBean().getMentorId());
            params.put("times", getBean().getOrderArray().size());
            // Each timestamp goes into an indexed key. For the times [t1, t2] the keys are
            // appointmentTimes[0] = t1 and appointmentTimes[1] = t2.
            for (Long i : getBean().getOrderArray()) {
                params.put("appointmentTimes[" + getBean().getOrderArray().indexOf(i) + "]", i);
            }
            return ApiManager.getVideoService().createConsultationOrder(params, App.token, App.headToken);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createDetailView(ViewGroup parent) {
        // The view is inflated without being attached, so the caller decides where it is added.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_pay_mentor_service_appoint, parent, false);
        GlideHelper.with2(AppContextHolder.getAppContext())
                .load(getBean().getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into((ImageView) root.findViewById(R.id.header_image));

//        头部
        ((TextView) root.findViewById(R.id.header_title)).setText(getBean().getTeacher());
        ((TextView) root.findViewById(R.id.header_sub_title)).setText("悦聊号：" + getBean().getTeacherUserId());
//        详情
        ((OrderDetailItemLayout2) root.findViewById(R.id.consult_name)).setVisibility(View.GONE);
        ((OrderDetailItemLayout2) root.findViewById(R.id.consult_service_style_layout)).setContentText(getBean().getMethod());
        ((OrderDetailItemLayout2) root.findViewById(R.id.consult_unit_price))
                .setContentText("¥" + PriceFormatter.buildPlainText(
                        getBean().getTotalPrice() / getBean().getOrderArray().size()) + "/次"
                );
        ((OrderDetailItemLayout2) root.findViewById(R.id.consult_during)).setVisibility(View.GONE);
        ((OrderDetailItemLayout2) root.findViewById(R.id.consult_count))
                .setContentText(getBean().getOrderArray().size() + "次");
        ((OrderDetailItemLayout2) root.findViewById(R.id.menu_discount)).setVisibility(View.GONE);
        // The agreement icon starts selected. Each tap flips it and posts an analytics tag for
        // closing or opening, but unlike createProtocolView it does not change the order's enabled
        // flag.
        final ImageView protocolIcon = root.findViewById(R.id.iv_protocol);
        protocolIcon.setSelected(true);
        protocolIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (protocolIcon.isSelected()) {
                    protocolIcon.setSelected(false);
                    EventPoster.postTag("order_pay_consult_protocol_close");
                } else {
                    protocolIcon.setSelected(true);
                    EventPoster.postTag("order_pay_consult_protocol_open");
                }
            }
        });

        ((AppCompatTextView) root.findViewById(R.id.btn_protocol)).setText("同意<咨询协议>");
        // Opens the consultation agreement page in the activity that hosts this view.
        root.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(EditTextUtils.findActivityFromView(root), "咨询协议", root.getResources().getString(R.string.web_consult_protocol));
            }
        });

        // The appointment timestamps are shown as a fixed-size list rendered by
        // AppointTimeAdapter, with load-more turned off.
        RecyclerView recyclerView = root.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        recyclerView.setAdapter(new RecyclerAdapter.Builder<Long>()
                .setLoadMoreEnabled(false)
                .setData(getBean().getOrderArray(), new AppointTimeAdapter())
                .build());
        // The listener is told only after every part of the view has been filled in.
        if (viewReadyListener != null) {
            viewReadyListener.onViewReady();
        }
        return root;
    }
}
