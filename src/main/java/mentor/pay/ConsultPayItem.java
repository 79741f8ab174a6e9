/*
 * Describes one consultation purchase on the pay screen, on top of the order bean that
 * MentorServicePayOrder holds and exposes through getBean() and getOrderId(). The price getters
 * read that bean. createPayRequest either pays an existing consultation or creates a new one,
 * depending on whether an order id is set. createDetailView inflates the summary card and the
 * agreement controls from the same bean, then notifies the inherited viewReadyListener. The bean
 * must already be filled in before createDetailView runs, because every row reads it directly.
 */
package mentor.pay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.ui.activity.WebActivity;

import app.analytics.EventPoster;
import app.constants.ConsultConstants;
import app.network.ApiManager;
import app.util.AppContextHolder;
import app.util.EditTextUtils;
import app.util.PriceFormatter;
import app.util.ThrottledClickListener;
import image.glide.GlideHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay item for a consult order.
 */
public class ConsultPayItem extends MentorServicePayOrder {

    /**
     * Wraps an order that already exists on the server, so createPayRequest will take the payment
     * branch rather than the creation branch.
     */
    public ConsultPayItem(long orderId) {
        super(orderId);
    }

    /**
     * Builds a fresh consultation bean from the mentor and method choice. price is the whole
     * session price and timeLength is in seconds, as the minute rows in createDetailView divide it
     * by 60.
     */
    public ConsultPayItem(long teacherUserId, String mentorId, String teacher, int methodId, String method,
                   double price, long timeLength) {
        super(WaitPayMentorServiceOrderBean.createConsultOrderBean(
                teacherUserId, mentorId, teacher, methodId, method, price, timeLength));
    }

    @Override
    public double getPrice2() {
        return getBean().getPrice();
    }

    @Override
    public double getPaidPrice() {
        // A zero actual price counts as not set, and the total price is used instead. For example,
        // actual 0 and total 200 gives 200.
        if (getBean().getActualPrice() != 0) {
            return getBean().getActualPrice();
        }else {
            return getBean().getTotalPrice();
        }
    }

    @Override
    public double getOriginalPrice() {
        return getBean().getPrice();
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> createPayRequest(int payWay, double balance, boolean useBalance) {
        Map<String, Object> query = new HashMap<>();
        query.put("token", App.token);
        query.put("payWay", payWay);
        query.put("balance", balance);
        query.put("useBalance", useBalance);
        // An order id other than -1 means the order exists and only needs payment; otherwise a new
        // consultation order is created. The token, payWay, balance and useBalance entries are
        // sent on both paths.
        if (getOrderId() != -1L) {
            // Maps payWay to a channel name: 0 gives WECHAT, 1 gives ALIPAY, and any other value
            // gives BALANCE.
            query.put("payChannelEnum", payWay == 0 ? "WECHAT" : payWay == 1 ? "ALIPAY" : "BALANCE");
            query.put("clientType", "ANDROID");
            query.put("consultationId", getOrderId());
            // times is fixed at 1 for a single consultation, while count carries the bean's times
            // value.
            query.put("times",1);
            query.put("count", getBean().getTimes());
            return ApiManager.getVideoService().payConsultationOrder(query,App.token, App.headToken);
        }
        query.put("methodId", getBean().getMethodId());
        query.put("timeLength", getBean().getTime());
        query.put("times", 1);
        query.put("mentorId", getBean().getMentorId());
        query.put("userId", App.user.getUserId());
        query.put("type", ConsultConstants.ConsultType.CONSULT.getId());
        return ApiManager.getVideoService().createConsultationOrder(query,App.token, App.headToken);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout = inflater.inflate(R.layout.include_pay_mentor_service_consult, parent, false);
        GlideHelper.with(AppContextHolder.getAppContext())
                .load(getBean().getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into((ImageView) layout.findViewById(R.id.header_image));
        ((TextView) layout.findViewById(R.id.header_title)).setText(getBean().getTeacher());
        ((TextView) layout.findViewById(R.id.header_sub_title))
                .setText("情说号：" + (getBean().getTeacherUserId()));
        // A null or empty title hides the name row rather than showing a blank one.
        if (getBean().getTitle() == null || getBean().getTitle().equals("")) {
            ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_name)).setVisibility(View.GONE);
        } else {
            ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_name)).setContentText(getBean().getTitle());
        }
        ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_service_style_layout)).setContentText(getBean().getMethod());
        ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_unit_price)).setContentText("¥"+PriceFormatter.buildPlainText(getBean().getPrice()/(getBean().getTime()/60))+"/分钟");
        ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_during)).setContentText(getBean().getTime()/60+"分钟");
        // A times value of 0 hides the count row.
        if (getBean().getTimes() == 0){
            ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_count)).setVisibility(View.GONE);
        }else {
            ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_count)).setContentText(getBean().getTimes()+"次");
        }
        // The protocol icon starts selected. Each tap flips its selected state and posts a
        // matching open or close analytics tag.
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_protocol);
        imageView.setSelected(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageView.isSelected()){
                    imageView.setSelected(false);
                    EventPoster.postTag("order_pay_consult_protocol_close");
                }else {
                    imageView.setSelected(true);
                    EventPoster.postTag("order_pay_consult_protocol_open");
                }
            }
        });
        ((AppCompatTextView)layout.findViewById(R.id.btn_protocol)).setText("同意<咨询协议>");
        // Tapping the agreement label opens the consultation agreement page in WebActivity, using
        // the activity found from this layout.
        layout.findViewById(R.id.btn_protocol).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                WebActivity.start10(EditTextUtils.findActivityFromView(layout),"咨询协议",layout.getResources().getString(R.string.web_consult_protocol));
            }
        });
        // Fires only after every row is bound, so the listener sees a complete view.
        if (viewReadyListener != null) viewReadyListener.onViewReady();
        return layout;
    }
}
