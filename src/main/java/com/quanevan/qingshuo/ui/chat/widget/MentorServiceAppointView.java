/*
 * Booking page of the mentor service dialog, where the user picks one price option from a
 * horizontal list and any number of dates from tabbed pages. bindData must run first. It loads the
 * price options into the PriceSelector and adapter, then builds a DateTabAdapter from the
 * service's schedule and attaches it to the ViewPager and tab strip. Each date or price change
 * recomputes the total through getPagerPriceData and pushes it to the PagerPriceListener.
 * getMentorServiceForPay turns the current selection into a payable order, or returns null when no
 * date is chosen.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean.PriceArrayBean;
import com.quanevan.qingshuo.ui.chat.adapter.DateSelection;
import com.quanevan.qingshuo.ui.chat.adapter.DateTabAdapter;
import com.quanevan.qingshuo.ui.chat.adapter.PriceSelector;
import com.quanevan.qingshuo.ui.chat.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.ui.chat.dialog.PagerPriceListener;
import com.quanevan.qingshuo.ui.order.bean.MentorOrderPayable;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.SpanBuilder;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import toast.ToastUtils;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import java.util.List;

public class MentorServiceAppointView extends LinearLayout implements DateSelection.DateSelectListener, PriceSelector.PriceSelectListener, MentorServiceDialog.ServiceView {

    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.appoint_tip)
    AppCompatTextView appointTip;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * mentorService, dateAdapter and pagerPriceListener stay null until bindData, so the price and
     * order methods must not be called before it.
     */
    private MentorServiceBean mentorService;
    private DateTabAdapter dateAdapter = null;
    private RecyclerAdapter<PriceArrayBean> priceAdapter;
    private PriceSelector priceSelector;
    private PagerPriceListener pagerPriceListener;


    public MentorServiceAppointView(Context context) {
        this(context, null);
    }

    public MentorServiceAppointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServiceAppointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_appoint, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The price options scroll sideways in a single row.
        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        priceSelector = new PriceSelector();
        priceSelector.setOnPriceSelectListener(this);
        priceAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<PriceArrayBean>().setLoadMoreEnabled(false).build();
        recyclerviewMode.setAdapter(priceAdapter);
        appointTip.setText(SpanBuilder.of("选择预约日期")
                .append("（可多选）")
                .setTextSize(DensityUtils.dp2px(13))
                .setTextColorRes(R.color.dark_999999)
                .build());
    }

    @Override
    public void bindData(MentorServiceBean mentorService, PagerPriceListener pagerPriceListener) {
        this.pagerPriceListener = pagerPriceListener;
        this.mentorService = mentorService;
        // setPrices runs before createItems so the selector knows the options before the adapter items
        // are built.
        priceSelector.setPrices(this.mentorService.getPriceArray());
        // This view is passed in as the date listener, so date taps come back to
        // onDateSelectChanged.
        dateAdapter = new DateTabAdapter(this, -1);
        priceAdapter.setItems(RecyclerAdapter.createItems(this.mentorService.getPriceArray(), priceSelector));
        for (MentorAppointScheduleBean scheduleBean : this.mentorService.getOrderTime()) {
            // The second argument is true only when the schedule entry's clickable flag equals 1.
            dateAdapter.addDate(scheduleBean.getDate(), scheduleBean.getClickable() == 1);
        }
        viewpager.setAdapter(dateAdapter);
        // Keeps up to three pages on each side of the current one alive while the user swipes
        // between dates.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewpager);
        // No date is selected yet, so the listener starts from a zero total.
        pagerPriceListener.showPrice(new double[]{0, 0});
    }

    @Override
    public MentorServiceOrder getMentorServiceForPay() {
        // The selected position indexes the price array, so it must lie within the list given to
        // bindData.
        PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
        List<Long> selectedDate = dateAdapter.getSelectedDates();
        MentorOrderPayable order;
        if (selectedDate.isEmpty()) {
            // After the toast the method returns null, which tells the caller there is nothing to
            // pay for; callers must check for it.
            ToastUtils.getInstance().showToast("请选择预约日期");
            order = null;
        } else {
            // each selected date is charged as 60 minutes
            int size = dateAdapter.getSelectedDates().size();
            // Both amount arguments get the same value: the price times 60 times the number of
            // selected dates.
            order = new MentorOrderPayable(
                    priceArray.getMethodId(),
                    priceArray.getMethod(),
                    mentorService.getTeacherName(),
                    mentorService.getMentorUserId(),
                    priceArray.getPrice() * size * 60.0,
                    size * priceArray.getPrice() * 60.0,
                    false,
                    selectedDate);
        }
        return order;
    }

    @Override
    public double[] getPagerPriceData() {
        int size = dateAdapter.getSelectedDates().size();
        PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
        // Both entries are equal. With a price of 2.0 and three dates selected, each is 2.0 × 3 ×
        // 60 = 360.0; with no dates, both are 0.
        return new double[]{priceArray.getPrice() * size * 60.0, size * priceArray.getPrice() * 60.0};
    }

    @Override
    public void onDateSelectChanged(boolean checked) {
        // The checked flag is not used, because the total is recomputed from the adapter's full
        // selection.
        pagerPriceListener.showPrice(getPagerPriceData());
    }

    @Override
    public void onPriceSelected(int position) {
        // The position argument is not used; getPagerPriceData reads the selector's current
        // position instead.
        pagerPriceListener.showPrice(getPagerPriceData());
    }

}
