/*
 * Fills the order summary: number, creation date, price, discount label, agreement text and, for
 * appointment orders, the first and next consultation dates. The constructor inflates the layout
 * and binds the child views, and setPageData then writes one order into them. The consult type,
 * found through ServiceTypeUtil, decides whether the date rows stay and whether the discount label
 * is hidden.
 */
package com.quanevan.qingshuo.module.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import service.ServiceTypeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import app.constants.ConsultConstants;

import app.util.FormatUtils;
import app.util.PriceFormatter;

@SuppressLint("NonConstantResourceId")
public class OrderDetailBaseInfoView extends LinearLayout {

    public Context context;
    /**
     * The order last passed to setPageData.
     */
    public MentorServiceOrderDetailBean pageData;
    public FragmentActivity activity;

    @BindView(R.id.order_number_layout)
    PFMTextView orderNumberLayout;
    @BindView(R.id.order_create_date_layout)
    OrderDetailItemLayout2 orderCreateDateLayout;
    @BindView(R.id.order_first_consultation_date_layout)
    OrderDetailItemLayout2 orderFirstConsultationDateLayout;
    @BindView(R.id.order_next_consultation_date_layout)
    OrderDetailItemLayout2 orderNextConsultationDateLayout;
    @BindView(R.id.order_price_layout)
    PFMTextView orderPriceLayout;
    @BindView(R.id.menu_discount_layout)
    TUITextView menuDiscountLayout;
    @BindView(R.id.order_agreement_layout)
    OrderDetailItemLayout2 orderAgreementLayout;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public OrderDetailBaseInfoView(Context context) {
        this(context, null);
    }

    public OrderDetailBaseInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailBaseInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout is inflated into this view before bind, so bind can find the child views by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_base_info, this);
        ButterKnife.bind(this);
    }

    public void setPageData(MentorServiceOrderDetailBean orderDetail) {
        this.pageData = orderDetail;
        orderNumberLayout.setText(pageData.getNumber());
        orderCreateDateLayout.setContentText(pageData.getCreatedAt());
        // The actual price passes through FormatUtils.formatTwoDecimals and gets a ¥ prefix.
        orderPriceLayout.setText("¥" + FormatUtils.formatTwoDecimals(pageData.getActualPrice()));


        // The label is hidden when the prices match or when actual/total×10 is below 0.1 or at
        // least 10; e.g. actual 80 and total 100 give 8, and 8 goes to PriceFormatter with 折
        // appended.
        if (pageData.getActualPrice() == pageData.getTotalPrice()){
            menuDiscountLayout.setVisibility(View.GONE);
        }else if ((pageData.getActualPrice() / pageData.getTotalPrice() * 10) < 0.1) {
            menuDiscountLayout.setVisibility(View.GONE);
        }else if ((pageData.getActualPrice() / pageData.getTotalPrice() * 10) >= 10) {
            menuDiscountLayout.setVisibility(View.GONE);
        }else {
            double discount = (pageData.getActualPrice() / pageData.getTotalPrice() * 10);
            String discountText = PriceFormatter.buildPriceText(discount)+"折";
            menuDiscountLayout.setText(discountText);
        }

        orderAgreementLayout.setContentText("<咨询协议>");

        ConsultConstants.ConsultType consultType = ServiceTypeUtil.fromType(orderDetail.getType());
        // The source is reported as a string before the type switch runs.
        ServiceTypeUtil.reportSource(String.valueOf(orderDetail.getSource()));
        switch (consultType) {
            case APPOINT:
                // With no appointments, both date rows are hidden.
                if (orderDetail.getAppointmentList() == null || orderDetail.getAppointmentList().size() == 0) {
                    orderFirstConsultationDateLayout.setVisibility(View.GONE);
                    orderNextConsultationDateLayout.setVisibility(View.GONE);
                } else {
                    // The first date always comes from the first list entry, whatever its status.
                    orderFirstConsultationDateLayout.setContentText(orderDetail.getAppointmentList().get(0).getTime());
                    // first appointment with status 0 is the next one
                    String time = "";
                    for (int i = 0,size = orderDetail.getAppointmentList().size();i < size;i++) {
                        if (orderDetail.getAppointmentList().get(i).getStatus() == 0) {
                            time = orderDetail.getAppointmentList().get(i).getTime();
                            break;
                        }
                    }
                    // When no status-0 entry exists, or its time is null or empty, the fixed
                    // placeholder text is shown.
                    if (time != null && !time.equals("")) {
                    orderNextConsultationDateLayout.setContentText(time);
                    } else {
                    orderNextConsultationDateLayout.setContentText("无数据");
                    }
                }
                break;
            case POUROUT:
            case HEART:
                // These types hide the discount label even if the price check above filled it.
                menuDiscountLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
