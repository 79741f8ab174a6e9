/*
 * Shows the appointment page of the mentor service dialog: a horizontal list of priced service
 * modes and a pager of days whose time slots the user can pick. bindData must run before any
 * selection callback or pricing call, because it stores the listener and service bean and builds
 * the day pager. A change of mode or of slot recomputes the price through getPagerPriceData and
 * pushes it to the listener. getMentorServiceForPay turns the selected mode and times into an
 * appointment order.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.consult.dialog.ServicePriceListener;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import app.chat2.ToastUtil;

import java.util.List;

import mentor.adapter.AppointPagerAdapter;
import mentor.adapter.ModeAdapter;
import mentor.adapter.TimeSlotAdapter;
import mentor.pay.AppointPayOrder;
import mentor.pay.MentorServicePayOrder;

import app.util.DensityUtil;
import app.util.SpanBuilder;

/**
 * 导师服务介绍--预约
 */
@SuppressLint("NonConstantResourceId")
public class MentorServiceAppointView extends LinearLayout implements MentorServiceDialog.ServicePage, TimeSlotAdapter.SelectionListener, ModeAdapter.OnModeSelectedListener {

    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.appoint_tip)
    AppCompatTextView appointTip;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds the selected mode. Its getSelectedIndex is used as an index into serviceBean's price
     * array, so it must refer to the list handed to it in bindData.
     */
    public ModeAdapter presenter;
    public RecyclerAdapter<MentorServiceBean.PriceArrayBean> priceAdapter;
    /**
     * Null until bindData runs. Pricing and order building both read its selected times.
     */
    public AppointPagerAdapter dayPagerAdapter = null;
    public ServicePriceListener listener;
    public MentorServiceBean serviceBean;

    public MentorServiceAppointView(Context context) {
        this(context, null);
    }

    public MentorServiceAppointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MentorServiceAppointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_appoint, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        presenter = new ModeAdapter();
        presenter.setListener(this);
        priceAdapter = new RecyclerAdapter.Builder<MentorServiceBean.PriceArrayBean>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerviewMode.setAdapter(priceAdapter);
        appointTip.setText(SpanBuilder.create("预约日期（可多选，预约时间一小时）").setTextSize(DensityUtil.spToPx(15.0F)).setTextColorRes(R.color.color_v2_A8ACBE).build());
    }

    @Override
    public void onModeSelected(int index) {
        listener.onPriceChanged(getPagerPriceData());
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        listener.onPriceChanged(getPagerPriceData());
    }

    @Override
    public void bindData(MentorServiceBean bean, ServicePriceListener listener) {
        this.listener = listener;
        this.serviceBean = bean;
        presenter.sort(bean.getPriceArray());
        // A new day pager is built on each bindData call, so slot selections from an earlier
        // binding are dropped.
        dayPagerAdapter = new AppointPagerAdapter(this, -1);

        priceAdapter.setData(serviceBean.getPriceArray(), presenter);

        List<MentorAppointScheduleBean> orderTime = serviceBean.getOrderTime();
        // Each scheduled day becomes one pager page. A day is selectable only when its clickable
        // flag equals 1; any other value disables it.
        for (MentorAppointScheduleBean mentorAppointScheduleBean : orderTime) {
            boolean clickable = mentorAppointScheduleBean.getClickable() == 1;
            dayPagerAdapter.addSlot(mentorAppointScheduleBean.getDate(), clickable);
        }

        viewpager.setAdapter(dayPagerAdapter);
        // Keeps up to three pages alive on each side of the current one, so slot views of nearby
        // days are not rebuilt while paging.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public MentorServicePayOrder getMentorServiceForPay() {
        MentorServiceBean.PriceArrayBean priceArrayBean = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
        List<Long> selectedTimes = dayPagerAdapter.getSelectedTimes();
        // With no times chosen, the user gets a toast and the method returns null, so callers must
        // handle a null order.
        if (selectedTimes.isEmpty()) {
            ToastUtil.getInstance().show("请选择预约日期");
        } else {
            return new AppointPayOrder(serviceBean.getMentorUserId(), serviceBean.getMentorId(), serviceBean.getTeacherName(), priceArrayBean.getMethodId(),
                    priceArrayBean.getMethod(), priceArrayBean.getPrice(), selectedTimes);
        }
        return null;
    }

    @Override
    public double[] getPagerPriceData() {
        int selectedSize = dayPagerAdapter.getSelectedTimes().size();
        MentorServiceBean.PriceArrayBean entity = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
        // Both array entries hold the same total: unit price × number of selected times × 60. For
        // example, price 2.0 with 3 slots gives 2.0 × 3 × 60 = 360.0 in each entry.
        return new double[]{entity.getPrice() * (double) selectedSize * 60.0, entity.getPrice() * (double) selectedSize * 60.0};
    }
}
