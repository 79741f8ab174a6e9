/*
 * Builds a booking page for a mentor service dialog. It shows a horizontal list of consultation
 * modes and a tabbed pager of schedule dates on which several dates can be picked. The constructor
 * inflates and binds the views, and init must run before any other method because it sets
 * serviceData and creates the pager adapter. Each mode or date change recomputes the price from
 * the selected mode and the number of selected dates, and pushes it to the dialog.
 * getMentorServiceForPay turns the same selection into a pay object.
 */
package com.quanevan.qingshuo.module.discover.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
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
import com.quanevan.qingshuo.module.discover.adapter.MentorServiceAppointPagerAdapter;
import com.quanevan.qingshuo.module.discover.adapter.MentorServiceAppointStrategy;
import com.quanevan.qingshuo.module.discover.adapter.MentorServiceModeStrategy;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.dialog.IMentorServiceDialog;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.module.order.module.MentorServiceAppointPayImpl;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.util.List;

public class MentorServiceAppointView extends LinearLayout
        implements MentorServiceDialog.IPagerView, MentorServiceAppointStrategy.OnSelectScheduleListener, MentorServiceModeStrategy.OnModeSelectedListener {

    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.appoint_tip)
    AppCompatTextView appointTip;
    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private IMentorServiceDialog iDialog;

    private MentorServiceBean serviceData;

    private MentorServiceAppointPagerAdapter pagerAdapter = null;

    public static final int COUNT = 7;

    /**
     * Tracks which consultation mode is selected. getSelectIndex picks that mode's entry from
     * serviceData's price array for pricing and payment.
     */
    private MentorServiceModeStrategy strategy;

    private FasterAdapter<MentorServiceBean.PriceArrayBean> adapter;


    public MentorServiceAppointView(Context context) {
        this(context, null);
    }

    public MentorServiceAppointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServiceAppointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind, because the binding
        // looks up the required child views by id and throws if they are missing.
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_appoint, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        strategy = new MentorServiceModeStrategy();
        strategy.setOnModeSelectedListener(this);

        adapter = new FasterAdapter.Builder<MentorServiceBean.PriceArrayBean>()
                .loadMoreEnabled(false)
                .build();
        recyclerviewMode.setAdapter(adapter);

        appointTip.setText(
                SpannableFactory
                        .create("预约日期（可多选）")
                        .fontSize(DensityUtil.sp2px(15))
                        .foregroundResColor(R.color.color_v2_A8ACBE)
                        .build()
        );
    }

    @Override
    public void init(MentorServiceBean serviceData, IMentorServiceDialog iDialog) {
        this.iDialog = iDialog;
        this.serviceData = serviceData;

        // The strategy processes the price array before the adapter is given the same list and
        // this strategy.
        strategy.initAndProcess(this.serviceData.getPriceArray());

        pagerAdapter = new MentorServiceAppointPagerAdapter(this, Color.WHITE);
        adapter.setSourceData(this.serviceData.getPriceArray(), strategy);

        //设置数据
        for (MentorAppointScheduleBean bean : this.serviceData.getOrderTime()) {
            // Only a clickable flag of exactly 1 makes a date selectable; any other value adds the
            // date as not selectable.
            pagerAdapter.addSchedule(bean.getDate(), bean.getClickable() == 1);
        }


        viewpager.setAdapter(pagerAdapter);
        // Keeps up to three date pages on each side of the current one built.
        viewpager.setOffscreenPageLimit(3);


        // The tab strip is attached after the pager has its adapter, so it can build its tabs from
        // the pager's pages.
        tabLayout.setViewPager(viewpager);

    }

    @Override
    public AbsMentorServicePay getMentorServiceForPay() {
        MentorServiceBean.PriceArrayBean priceBean = serviceData.getPriceArray().get(strategy.getSelectIndex());
        List<Long> dateList = pagerAdapter.getSelectedScheduleList();
        // With no date selected, the user sees a toast and null is returned, so callers must
        // handle null instead of a pay object.
        if (dateList.isEmpty()) {
            ToastManager.getInstance().show("请选择预约日期");
            return null;
        }
        return new MentorServiceAppointPayImpl(serviceData.getMentorUserId(), serviceData.getMentorId(), serviceData.getTeacherName(), priceBean.getMethodId(), priceBean.getMethod(), priceBean.getPrice(), dateList);
    }

    @Override
    public double[] getPagerPriceData() {
        // Only the number of selected dates matters, not which dates they are.
        int dateCount = pagerAdapter.getSelectedScheduleList().size();
        //原价、优惠价
        MentorServiceBean.PriceArrayBean bean = serviceData.getPriceArray().get(strategy.getSelectIndex());
        // Both elements, the original and the discounted price, are the same value: mode price
        // times selected dates times 60. For example, price 2.5 with 3 dates gives 2.5 × 3 × 60 =
        // 450.0 for each; with no dates both are 0.
        return new double[]{bean.getPrice() * dateCount * 60.0, bean.getPrice() * dateCount * 60.0};
    }


    @Override
    public void onSelectScheduleChange(boolean isAnySelect) {
        // The flag is not used; the price is always recomputed from the current selection, so
        // clearing every date pushes a price of 0.
        iDialog.updateShowPrice(getPagerPriceData());
    }

    @Override
    public void onModeSelected(int position) {
        //选择咨询方式
        iDialog.updateShowPrice(getPagerPriceData());
    }
}
