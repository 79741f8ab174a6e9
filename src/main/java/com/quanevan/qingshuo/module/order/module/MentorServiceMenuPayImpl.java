/*
 * Prepares and pays for a mentor-service package order within the AbsMentorServicePay flow. The
 * package details come either from the first constructor or, when resuming an order by id, from
 * loadPreparePayDataAndInflate, which fetches the order detail, maps it into the prepare-pay bean
 * and inflates the form. inflatePreparePay renders that bean and lets the user change the count,
 * calling the price-change listener so the host can recompute through the price getters.
 * getPayObservable then pays the existing order or creates a new one, depending on whether
 * getOrderId() is -1. The prepare-pay bean is the shared state: the count buttons change its
 * times, and every price method reads it.
 */
package com.quanevan.qingshuo.module.order.module;

import android.annotation.SuppressLint;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.Contract;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.order.OrderUtils;
import com.quanevan.qingshuo.module.order.bean.BespeakTimeBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayMentorServiceOrderBean;
import com.quanevan.qingshuo.module.order.view.OrderDetailItemLayout2;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.utils.TimeUtils;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.image.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorServiceMenuPayImpl extends AbsMentorServicePay {
    /**
     * Package id from the first constructor. It stays 0 with the order-id constructor, and
     * getPayObservable then uses the bean's own menu id instead.
     */
    private int menuId;

    private double bargainOriginalPrice;

    private double bargainPrice;

    private int bargainTimes;

    private double mentorModifyPrice;
    //从套餐购买进来的
    public MentorServiceMenuPayImpl(int menuId, long teacherId, String teacher, String method, int methodId, String category, String menuTitle, String photoUrl, double unitPrice, long timeLength, int times, double discount, int status) {
        // The package fields are packed into a bean through createMenuOrderBean and handed to the
        // base class, which holds it as the prepare-pay data.
        super(WaitPayMentorServiceOrderBean.createMenuOrderBean(teacherId, teacher, method, methodId, category, menuTitle, photoUrl, unitPrice, timeLength, times, discount, status));
        this.menuId = menuId;
    }

    /**
     * Resumes an existing order by id. The prepare-pay data is only filled in later by
     * loadPreparePayDataAndInflate.
     */
    public MentorServiceMenuPayImpl(long orderId) {
        super(orderId);
    }

    @Override
    public Observable<View> loadPreparePayDataAndInflate(Contract.IView iView, ViewGroup viewGroup) {
        iView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("consultationId", getOrderId());
        // The loading dialog is dismissed once the request ends, also when it errors.
        return HttpUtils.compat().getMentorServiceOrderDetail(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(iView.bindOnDestroy())
                .doFinally(iView::dismissLoadingDialog)
                .flatMap((Function<ResponseCompat<MentorServiceOrderDetailBean>, ObservableSource<View>>) response -> {
                    // A failed response becomes an error carrying the server message, so no bean
                    // is built and no view is inflated.
                    if (!response.isSuccess()) {
                        return Observable.error(new IErrorException(response.getMsg()));
                    }
                    MentorServiceOrderDetailBean data = response.getData();
                    WaitPayMentorServiceOrderBean bean = new WaitPayMentorServiceOrderBean();
                    bean.setId((int) data.getId());
                    // A non-zero menu id marks a package order. The discount is derived as actual
                    // over total times ten, so actual 80 and total 100 give 8.0, which
                    // inflatePreparePay shows as a discount.
                    if (data.getMenuId() != 0) {
                        bean.setDiscount(data.getActualPrice() * 10 / data.getTotalPrice());
                        bean.setTitle(data.getMenuTitle());
                        bean.setCategory(data.getMenuCategory());
                        bean.setTimes(data.getConsultCount());
                        bean.setUnitTime(data.getMenuUnitSecond());
                        bean.setTotalPrice(data.getTotalPrice());
                        bean.setUnitPrice(data.getMenuUnitPrice());
                    } else {
                        bean.setTimes(data.getConsultCount());
                        bean.setTotalPrice(data.getTotalPrice());
                        bean.setUnitPrice(data.getConsultUnitPrice());
                    }
                    bean.setActualPrice(data.getActualPrice());
                    // Each appointment time is formatted by TimeUtils.formatMs and parsed as a
                    // long. A parse failure throws inside flatMap and so reaches the subscriber as
                    // an error. A null or empty list leaves orderArray unset.
                    if (data.getAppointmentList() != null && !data.getAppointmentList().isEmpty()) {
                        List<Long> orderArray = new ArrayList<>();
                        for (BespeakTimeBean bespeakTimeBean : data.getAppointmentList()) {
                            orderArray.add(Long.valueOf(TimeUtils.formatMs(bespeakTimeBean.getTime())));
                        }
                        bean.setOrderArray(orderArray);
                    }
                    bean.setType(data.getType());
                    bean.setMethod(OrderUtils.method(data.getMethodId()));
                    bean.setMethodId(data.getMethodId());
                    bean.setTeacher(data.getMentorNickname());
                    bean.setTeacherUserId(data.getMentorUserId());
                    bean.setMentorId(String.valueOf(data.getMentorId()));
                    bean.setMentorPhotoUrl(data.getMentorPhotoUrl());
                    // The bean must be stored before inflating, because inflatePreparePay reads
                    // every value through getPreparePayData.
                    setPreparePayData(bean);
                    return Observable.just(inflatePreparePay(viewGroup))
                            .subscribeOn(AndroidSchedulers.mainThread());
                });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View inflatePreparePay(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.include_pay_mentor_service_menu, viewGroup, false);
        GlideApp.with(Utils.getApp())
                .load(getPreparePayData().getMentorPhotoUrl())
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into((ImageView) rootView.findViewById(R.id.avatar));
        ((TextView) rootView.findViewById(R.id.user_name)).setText(getPreparePayData().getTeacher());
        ((TextView) rootView.findViewById(R.id.mentor_id)).setText("情说号：" + getPreparePayData().getTeacherUserId());
        final View btnDecrease = rootView.findViewById(R.id.btn_decrease);
        final PFMTextView tvMenuCount = rootView.findViewById(R.id.menu_count);
        final View btnIncrease = rootView.findViewById(R.id.btn_increase);
        // A non-zero id means an existing order. Its count is shown as fixed text and the selector
        // is hidden. A new package hides the fixed row and keeps the selector.
        if (getPreparePayData().getId() != 0) {
            ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_count_disable)).setContentText(getPreparePayData().getTimes() + "次");
            ((LinearLayout) rootView.findViewById(R.id.select_count_layout)).setVisibility(View.GONE);
        } else {
            ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_count_disable)).setVisibility(View.GONE);
        }
        ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_name)).setContentText(getPreparePayData().getTitle());
        ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_service_style_layout)).setContentText(getPreparePayData().getMethod());
        ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_unit_price)).setContentText("¥" + PriceUtils.showMoneyBlack(getPreparePayData().getUnitPrice()) + "/次");
        ((OrderDetailItemLayout2) rootView.findViewById(R.id.consult_buy_time_layout)).setContentText(getPreparePayData().getUnitTime() / 60 + "分钟/次");
        // A discount of 10 or more, or 0 for no discount, hides the row. A discount of 8.0 is
        // shown through PriceUtils.discountShow.
        if (getPreparePayData().getDiscount() >= 10 || getPreparePayData().getDiscount() == 0) {
            rootView.findViewById(R.id.menu_discount).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.menu_discount).setVisibility(View.VISIBLE);
            ((OrderDetailItemLayout2) rootView.findViewById(R.id.menu_discount)).setContentText(PriceUtils.discountShow(getPreparePayData().getDiscount()) + "折");
        }
        tvMenuCount.setText(Integer.toString(getPreparePayData().getTimes()));
        ImageView imgProtocol = rootView.findViewById(R.id.iv_protocol);
        // The protocol checkbox starts selected. Each tap flips it and posts the matching open or
        // close tag through EventHelper.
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
        ((AppCompatTextView) rootView.findViewById(R.id.btn_protocol)).setText("同意<咨询协议>");
        rootView.findViewById(R.id.btn_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startSelf(ViewUtils.getActivity(rootView), "咨询协议", rootView.getResources().getString(R.string.web_consult_protocol));
            }
        });
        // For an existing order both buttons are disabled, so the count cannot change. For a new
        // one, decrease is enabled only above the minimum: times 3 with a minimum of 3 leaves it
        // disabled. Nothing here caps the increase.
        if (getPreparePayData().getId() != 0) {
            btnDecrease.setEnabled(false);
            btnIncrease.setEnabled(false);
        } else {
            btnDecrease.setEnabled(getPreparePayData().getTimes() > getPreparePayData().getMinTime());
        }
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is written to the bean before the listener fires, so the price the
                // listener reads already uses it. Re-checking the decrease state stops the buttons
                // from taking the count below the minimum.
                int count = getPreparePayData().getTimes() - 1;
                getPreparePayData().setTimes(count);
                tvMenuCount.setText(Integer.toString(count));
                btnDecrease.setEnabled(count > getPreparePayData().getMinTime());
                if (onOrderPriceChangeListener != null) {
                    onOrderPriceChangeListener.onOrderPriceChange();
                }
            }
        });
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the decrease handler. Only the decrease button's state is re-checked,
                // because increasing never disables anything.
                int count = getPreparePayData().getTimes() + 1;
                getPreparePayData().setTimes(count);
                tvMenuCount.setText(Integer.toString(count));
                btnDecrease.setEnabled(count > getPreparePayData().getMinTime());
                if (onOrderPriceChangeListener != null) {
                    onOrderPriceChangeListener.onOrderPriceChange();
                }
            }
        });
        // Fires once after inflation so the host shows the price for the starting count.
        if (onOrderPriceChangeListener != null) {
            onOrderPriceChangeListener.onOrderPriceChange();
        }
        return rootView;
    }

    @Override
    public Observable<ResponseCompat<PayForOrderBean>> getPayObservable(int payWay, double payAmount, boolean useBalance) {
        // Token, pay way, amount and balance flag are sent on both paths.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("payWay", payWay);
        map.put("balance", payAmount);
        map.put("useBalance", useBalance);
        //补支付流程
        if (getOrderId() != -1) {
            // Pay way 0 maps to WECHAT, 1 to ALIPAY, and any other value to BALANCE. The current
            // count is sent under both times and count.
            map.put("payChannelEnum", payWay == 0 ? "WECHAT" : (payWay == 1 ? "ALIPAY" : "BALANCE"));
            map.put("clientType", "ANDROID");
            map.put("times", getPreparePayData().getTimes());
            map.put("consultationId", getOrderId());
            map.put("count", getPreparePayData().getTimes());
            return HttpUtils.compat().payForMentorServiceOrder(map, App.token, App.headToken);
        } else {
            // With no order id a new order is created from method, user, MENU type, count, package
            // and mentor. The total is not sent in this map.
            map.put("methodId", getPreparePayData().getMethodId());
            map.put("userId", App.user.getId());
            map.put("type", OrderConstants.ServiceType.MENU.getId());
            map.put("times", getPreparePayData().getTimes());
            double orderTotalPrice = getPreparePayData().getUnitPrice() * getPreparePayData().getTimes();
            FormatUtils.formatKeepTwo(orderTotalPrice);
            // A non-zero menu id from the constructor wins; otherwise the bean's menu id is used.
            map.put("menuId", menuId == 0 ? getPreparePayData().getMenuId() : menuId);
            map.put("mentorId", getPreparePayData().getMentorId());
            return HttpUtils.compat().createMentorServiceOrder(map, App.token, App.headToken);
        }
    }

    @Override
    public double getOrderOriginalPrice() {
        int times = getPreparePayData().getTimes();
        // When the mentor changed the price (changePrice 1) and the count still equals
        // bargainTimes, the stored bargain original price is returned. Otherwise the discount is
        // undone: unit 80, times 2 and discount 8 give 80*2*10/8 = 200. A discount of 0 means
        // none, which gives 160.
        if (getPreparePayData().getChangePrice() == 1 && times == bargainTimes) {
            return bargainOriginalPrice;
        } else {
            if (getPreparePayData().getDiscount() == 0) {
                return getPreparePayData().getUnitPrice() * times;
            }
            return getPreparePayData().getUnitPrice() * times * 10 / getPreparePayData().getDiscount();
        }
    }

    @Override
    public double getMentorModifyPrice() {
        // Returns the bean's price field as the mentor-modified price.
        return getPreparePayData().getPrice();
    }

    @Override
    public double getOrderCurrentPrice() {
        // A non-zero actual price from the server wins. Otherwise the price is unit times count,
        // so 80 × 3 = 240, which follows count changes made with the buttons.
        if (getPreparePayData().getActualPrice() != 0) {
            return getPreparePayData().getActualPrice();
        } else {
           return getPreparePayData().getUnitPrice() * getPreparePayData().getTimes();
        }
    }
}
