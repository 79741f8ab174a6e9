/*
 * Shows the package page of the mentor service dialog: a vertical list of service packages, one of
 * which is selected. bindData stores the listener and bean and fills the list, and selecting a
 * package reports its price pair to the listener. Pricing and order building both read the package
 * at the selected index from the bean's package list, so bindData must have run with a non-null
 * bean first.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.consult.dialog.ServicePriceListener;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import mentor.adapter.ServiceMenuAdapter;
import mentor.pay.MentorServicePayOrder;
import mentor.pay.MenuPayItem;

/**
 * 导师服务介绍--套餐
 */
@SuppressLint("NonConstantResourceId")
public class MentorServiceMenuView extends LinearLayout implements MentorServiceDialog.ServicePage, ServiceMenuAdapter.OnServiceSelectedListener {

    @BindView(R.id.recyclerview_menu)
    RecyclerView recyclerviewMenu;

    /**
     * Tracks the selected package. Its index points into serviceBean's package list.
     */
    public ServiceMenuAdapter presenter;
    public RecyclerAdapter<MentorServiceBean.TaocanBean> menuAdapter;
    public ServicePriceListener listener;
    public MentorServiceBean serviceBean;

    public MentorServiceMenuView(Context context) {
        this(context, null);
    }

    public MentorServiceMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MentorServiceMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_menu, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        recyclerviewMenu.setHasFixedSize(true);
        recyclerviewMenu.setLayoutManager(new LinearLayoutManager(context));
        presenter = new ServiceMenuAdapter();
        presenter.setListener(this);
        menuAdapter = new RecyclerAdapter.Builder<MentorServiceBean.TaocanBean>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerviewMenu.setAdapter(menuAdapter);
    }

    @Override
    public void onServiceSelected(int index) {
        listener.onPriceChanged(getPagerPriceData());
    }

    @Override
    public void bindData(MentorServiceBean bean, ServicePriceListener listener) {
        this.listener = listener;
        this.serviceBean = bean;

        // A null bean still sets both fields but leaves the list unfilled.
        if (null != bean) {
            menuAdapter.setData(serviceBean.getTaocan(), presenter);
        }
    }

    @Override
    public MentorServicePayOrder getMentorServiceForPay() {
        MentorServiceBean.TaocanBean taocanBean = serviceBean.getTaocan().get(presenter.getSelectedIndex());
        // Besides prices and times, the order gets the ratio of unit price to market price scaled
        // by ten; 8.0 and 10.0 give 8.0 × 10 / 10.0 = 8.0. Under double division, a market price
        // of 0 makes this value infinite or NaN.
        return new MenuPayItem(taocanBean.getId(), serviceBean.getMentorUserId(), serviceBean.getMentorId(), serviceBean.getTeacherName(), taocanBean.getMethodId(),
                taocanBean.getMethod(), taocanBean.getTitle(), taocanBean.getCategory(), taocanBean.getUnitPrice(), taocanBean.getTime(),
                taocanBean.getMinTime(), (taocanBean.getUnitPrice() * 10.0) / taocanBean.getMarketPrice(), taocanBean.getMinTime());
    }

    @Override
    public double[] getPagerPriceData() {
        MentorServiceBean.TaocanBean taocanBean = serviceBean.getTaocan().get(presenter.getSelectedIndex());
        // The first entry is the paid total, minimum time × unit price. The second is the same
        // time at market price, so 2 × 8.0 gives 16.0 and 2 × 10.0 gives 20.0.
        return new double[]{taocanBean.getMinTime() * taocanBean.getUnitPrice(), taocanBean.getMinTime() * taocanBean.getMarketPrice()};
    }
}
