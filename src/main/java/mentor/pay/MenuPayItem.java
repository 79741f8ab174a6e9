/*
 * Describes a package (menu) purchase of several consultation sessions, stored in the order bean
 * that MentorServicePayOrder holds. A new package is built from menu fields through the long
 * constructor. An existing order is loaded through fetchDetailView, which fetches the order info,
 * maps it into a fresh WaitPayMentorServiceOrderBean, installs it with setBean and then calls
 * createDetailView. The +/- buttons in the detail view write the session count straight into the
 * bean and notify viewReadyListener. getPaidPrice, getOriginalPrice and createPayRequest then read
 * the updated count. createPayRequest either pays the existing order or creates a new menu-type
 * consultation order.
 */
package mentor.pay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MvpContract;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.view.PFMTextView;

import app.analytics.EventPoster;
import app.constants.ConsultConstants;
import app.error.ApiException2;
import app.network.ApiManager;
import app.network.transform.IoMainTransformer;
import app.util.AppContextHolder;
import app.util.EditTextUtils;
import app.util.FormatUtils;
import app.util.PriceFormatter;
import app.util.TimeUtils;
import service.ServiceTypeUtil;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import image.glide.GlideHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPayItem extends MentorServicePayOrder {
    public double originalPrice;   //订单原价
    /**
     * Price returned by getOriginalPrice when the bean's changePrice flag is 1 and the count
     * equals changeTimes.
     */
    public double changedPrice;    //自定义订单原价
    public double cachedPrice;     //最新订单价格
    /**
     * Session count that changedPrice applies to; any other count falls back to the computed
     * price.
     */
    public int changeTimes;        //自定义次数
    /**
     * Menu id given to the long constructor. When it is 0, createPayRequest sends the bean's own
     * menu id instead.
     */
    public int menuId;  //套餐id
    /**
     * Builds a new, unsaved package bean. The menu id is kept in a field because createPayRequest
     * prefers it over the bean's value.
     */
    public MenuPayItem(int menuId, long teacherUserId, String mentorId, String teacher, int methodId, String method, String title, String category, double unitPrice, long unitTime, int times, double totalPrice, int changePrice) {
        super(WaitPayMentorServiceOrderBean.createMenuOrderBean(teacherUserId, mentorId, teacher, methodId, method, title, category, unitPrice, unitTime, times, totalPrice, changePrice));
        this.menuId = menuId;
    }

    public MenuPayItem(long orderId) {
        super(orderId);
    }

    @Override
    public double getPrice2() {
        return getBean().getPrice();
    }

    @Override
    public double getPaidPrice() {
        // A nonzero actual price wins. Otherwise the unit price is multiplied by the current
        // count, so the total follows the +/- buttons. For example, 80 × 3 gives 240.
        if (getBean().getActualPrice() != 0) {
            return getBean().getActualPrice();
        }else {
            int times = getBean().getTimes();
            return getBean().getUnitPrice() * times;
        }
    }

    @Override
    public double getOriginalPrice() {
        int times = getBean().getTimes();
        // A custom price overrides the calculation only while the count still matches the count it
        // was set for.
        if(getBean().getChangePrice() == 1 && times == changeTimes) {
            return changedPrice;
        }
        // A discount of 0 means no discount, so the plain unit price × count is returned.
        if (getBean().getDiscount() == 0) {
            return getBean().getUnitPrice() * times;
        }
        // Undoes a discount expressed in tenths (折). For example, unit 80, count 3 and discount 8
        // gives 240 × 10 / 8 = 300.
        return getBean().getUnitPrice() * times * 10.0 / getBean().getDiscount();
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> createPayRequest(int payWay, double balance, boolean useBalance) {
        Map<String, Object> query = new HashMap();
        query.put("token", App.token);
        query.put("payWay", payWay);
        query.put("balance", balance);
        query.put("useBalance", useBalance);
        // A set order id (not -1) means paying an existing order, with times and count both taken
        // from the bean. Otherwise a new order of type MENU is created.
        if (getOrderId() != -1L) {
            query.put("payChannelEnum", payWay == 0 ? "WECHAT" : payWay == 1 ? "ALIPAY" : "BALANCE");
            query.put("clientType", "ANDROID");
            query.put("times", getBean().getTimes());
            query.put("consultationId", getOrderId());
            query.put("count", getBean().getTimes());
            return ApiManager.getVideoService().payConsultationOrder(query,App.token, App.headToken);
        }
        query.put("methodId", getBean().getMethodId());
        query.put("userId", App.user.getUserId());
        query.put("type", ConsultConstants.ConsultType.MENU.getId());
        query.put("times", getBean().getTimes());
        FormatUtils.formatTwoDecimals(getBean().getUnitPrice() * getBean().getTimes());
        // Boxing menuId keeps both arms of the conditional as objects for the map.
        query.put("menuId", menuId == 0 ? getBean().getMenuId() : Integer.valueOf(menuId));
        query.put("mentorId", getBean().getMentorId());
        return ApiManager.getVideoService().createConsultationOrder(query,App.token, App.headToken);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View createDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layout =inflater.inflate(R.layout.include_pay_mentor_service_menu, parent, false);
        GlideHelper.with(AppContextHolder.getAppContext())
                .load(getBean().getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into((ImageView) layout.findViewById(R.id.header_image));
        ((TextView) layout.findViewById(R.id.header_title)).setText(getBean().getTeacher());
        ((TextView) layout.findViewById(R.id.header_sub_title))
                .setText("情说号：" + (getBean().getTeacherUserId()));

        View locView = layout.findViewById(R.id.btn_decrease);
        PFMTextView countView = (PFMTextView) layout.findViewById(R.id.menu_count);
        View incView = layout.findViewById(R.id.btn_increase);
        // A nonzero bean id marks an order loaded from the server. Its count is shown read-only
        // and the selector is hidden. A new package hides the read-only row instead.
        if (getBean().getId() != 0) {
            ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_count_disable)).setContentText(getBean().getTimes()+"次");
            ((LinearLayout)layout.findViewById(R.id.select_count_layout)).setVisibility(View.GONE);
        }else {
            ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_count_disable)).setVisibility(View.GONE);
        }
        ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_name)).setContentText(getBean().getTitle());
        ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_service_style_layout)).setContentText(getBean().getMethod());
        ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_unit_price)).setContentText("¥"+PriceFormatter.buildPlainText(getBean().getUnitPrice())+"/次");
        ((OrderDetailItemLayout2) layout.findViewById(R.id.consult_buy_time_layout)).setContentText(getBean().getUnitTime()/60+"分钟/次");
        // Discounts of 10 or more, and 0, mean no reduction, so the row is hidden. For example, a
        // discount of 8 shows as 8折.
        if (getBean().getDiscount() >= 10 || getBean().getDiscount() == 0){
            layout.findViewById(R.id.menu_discount).setVisibility(View.GONE);
        }else {
            layout.findViewById(R.id.menu_discount).setVisibility(View.VISIBLE);
            ((OrderDetailItemLayout2) layout.findViewById(R.id.menu_discount)).setContentText(PriceFormatter.buildPriceText(getBean().getDiscount())+"折");
        }
        countView.setText(Integer.toString(getBean().getTimes()));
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
        layout.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start10(EditTextUtils.findActivityFromView(layout),"咨询协议",layout.getResources().getString(R.string.web_consult_protocol));
            }
        });
        // Loaded orders have a fixed count, so both buttons are disabled. For a new package only
        // decrease is limited: it stays enabled while the count is above the bean's minimum.
        if (getBean().getId() != 0) {
            locView.setEnabled(false);
            incView.setEnabled(false);
        }else {
            locView.setEnabled(getBean().getTimes() > getBean().getMinTime());
        }
        locView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is written into the bean so the price getters and createPayRequest
                // see it. The decrease button is re-checked against the minimum, and the listener
                // is told so it can react to the change.
                int value = getBean().getTimes() - 1;
                getBean().setTimes(value);
                countView.setText(Integer.toString(value));
                locView.setEnabled(value > getBean().getMinTime());
                if (viewReadyListener != null) viewReadyListener.onViewReady();
            }
        });
        incView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increase has no upper bound here. It re-enables decrease once the count rises
                // above the minimum.
                int value = getBean().getTimes() + 1;
                getBean().setTimes(value);
                countView.setText(Integer.toString(value));
                locView.setEnabled(value > getBean().getMinTime());
                if (viewReadyListener != null) viewReadyListener.onViewReady();
            }
        });
        if (viewReadyListener != null) viewReadyListener.onViewReady();
        return layout;
    }

    /**
     * Loads an existing order by its consultation id and turns the response into a detail view.
     * The loading indicator is shown before the request starts, and doFinally dismisses it on
     * success, on error and on disposal.
     */
    @Override
    public Observable<View> fetchDetailView(MvpContract.MvpView mvpView, ViewGroup parent) {

        // The loading indicator shown here is dismissed in doFinally.
        mvpView.showLoading(null);
        Map<String, Object> query = new HashMap();
        query.put("token", App.token);
        query.put("consultationId", getOrderId());
        return ApiManager.getVideoService().getUserOrderInfo(query,App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(mvpView.bindUntilDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mvpView.dismissLoading();
                    }
                }).flatMap(new Function<ResponseCompat<MentorServiceOrderDetailBean>, ObservableSource<View>>() {
                    @Override
                    public ObservableSource<View> apply(ResponseCompat<MentorServiceOrderDetailBean> result) throws Exception {
                        // A response that is not successful becomes an ApiException2 carrying the
                        // server message, so no view is built.
                        if (!result.isSuccess()) {
                            return Observable.error(new ApiException2(result.getMsg()));
                        }
                        MentorServiceOrderDetailBean bean = result.getData();
                        WaitPayMentorServiceOrderBean beanNew = new WaitPayMentorServiceOrderBean();
                        beanNew.setId((int) bean.getId());
                        // A nonzero menu id marks a package order and fills the menu fields.
                        // Otherwise only the count, total and per-consultation unit price are
                        // copied.
                        if (bean.getMenuId() != 0) {
                            // Recovers the discount in tenths from the two prices. For example,
                            // actual 240 and total 300 gives 240 × 10 / 300 = 8.0.
                            beanNew.setDiscount(bean.getActualPrice() * 10.0/bean.getTotalPrice());
                            beanNew.setTitle(bean.getMenuTitle());
                            beanNew.setCategory(bean.getMenuCategory());
                            beanNew.setTimes(bean.getConsultCount());
                            beanNew.setUnitTime(bean.getMenuUnitSecond());
                            beanNew.setTotalPrice(bean.getTotalPrice());
                            beanNew.setUnitPrice(bean.getMenuUnitPrice());
                        }else {
                            beanNew.setTimes(bean.getConsultCount());
                            beanNew.setTotalPrice(bean.getTotalPrice());
                            beanNew.setUnitPrice(bean.getConsultUnitPrice());
                        }
                        beanNew.setActualPrice(bean.getActualPrice());
                        // Appointment times are converted with TimeUtils.formatDateTime into a
                        // list of longs. The order array is left unset when the list is null or
                        // empty.
                        if (bean.getAppointmentList() != null && !bean.getAppointmentList().isEmpty()) {
                            List<Long> times = new ArrayList<>();
                            for (BespeakTimeBean appointment : bean.getAppointmentList()) {
                                times.add(TimeUtils.formatDateTime(appointment.getTime()));
                            }
                            beanNew.setOrderArray(times);
                        }
                        beanNew.setType(bean.getType());
                        // The method name is resolved locally from the method id, not taken from
                        // the response.
                        beanNew.setMethod(ServiceTypeUtil.getMethodName(bean.getMethodId()));
                        beanNew.setMethodId(bean.getMethodId());
                        beanNew.setTeacher(bean.getMentorNickname());
                        beanNew.setTeacherUserId(bean.getMentorUserId());
                        beanNew.setMentorId(String.valueOf(bean.getMentorId()));
                        beanNew.setMentorPhotoUrl(bean.getMentorPhotoUrl());
                        // The new bean must be installed before createDetailView runs, because
                        // every row in that view reads getBean().
                        setBean(beanNew);
                        // The view is built inside just(...) before subscribeOn applies, so
                        // subscribeOn here only sets where the emission is subscribed.
                        return Observable.just(MenuPayItem.this.createDetailView(parent))
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                });
    }
}
