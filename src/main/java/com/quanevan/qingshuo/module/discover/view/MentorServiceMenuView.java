/*
 * Lists a mentor's TaocanBean packages in a two-column grid and turns the selected one into price
 * and payment data for the hosting dialog. The constructor builds the grid and a
 * MentorServiceMenuStrategy that tracks the selection and calls back onMenuSelected. init must run
 * before the other methods, because they read serviceData and iDialog. Each selection change
 * pushes fresh prices to the dialog through getPagerPriceData.
 */
package com.quanevan.qingshuo.module.discover.view;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.discover.adapter.MentorServiceMenuStrategy;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.dialog.IMentorServiceDialog;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.module.order.module.MentorServiceMenuPayImpl;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

public class MentorServiceMenuView extends LinearLayout implements MentorServiceDialog.IPagerView, MentorServiceMenuStrategy.OnMenuSelectedListener {

  @BindView(R.id.recyclerview_menu)
  RecyclerView recyclerviewMenu;

  private IMentorServiceDialog iDialog;
  private MentorServiceBean    serviceData;
  private MentorServiceMenuStrategy strategy;

  private FasterAdapter<MentorServiceBean.TaocanBean> adapter;

  public MentorServiceMenuView(Context context) {
    this(context, null);
  }

  public MentorServiceMenuView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MentorServiceMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_menu, this);
    // Binding must follow inflate, since the RecyclerView is found in the inflated layout.
    ButterKnife.bind(this);
    setOrientation(VERTICAL);
    setBackgroundColor(0xffffffff);

    recyclerviewMenu.setHasFixedSize(true);
    recyclerviewMenu.setLayoutManager(new GridLayoutManager(context, 2));
    strategy = new MentorServiceMenuStrategy();
    strategy.setOnMenuSelectedListener(this);
    adapter = new FasterAdapter.Builder<MentorServiceBean.TaocanBean>().loadMoreEnabled(false).build();
    recyclerviewMenu.setAdapter(adapter);
  }

  @Override
  public void init(MentorServiceBean data, IMentorServiceDialog iMentorServiceDialog) {
    iDialog = iMentorServiceDialog;
    serviceData = data;
    // A null bean leaves the grid empty; the pay and price methods still read serviceData, so they
    // need a non-null bean.
    if (serviceData != null) {
      adapter.setSourceData(serviceData.getTaocan(), strategy);
    }
  }

  @Override
  public AbsMentorServicePay getMentorServiceForPay() {
    // The package at the strategy's selected index is the one paid for; that index must be valid
    // for getTaocan().
    MentorServiceBean.TaocanBean packet = serviceData.getTaocan().get(strategy.getSelectIndex());
    return new MentorServiceMenuPayImpl(
        packet.getId(),
        serviceData.getMentorUserId(),
        serviceData.getMentorId(),
        serviceData.getTeacherName(),
        packet.getMethodId(),
        packet.getMethod(),
        packet.getTitle(),
        packet.getCategory(),
        packet.getUnitPrice(),
        packet.getTime(),
        packet.getMinTime(),
        packet.getUnitPrice() * 10.0 / packet.getMarketPrice(),
        packet.getMinTime()
    );
  }

  @Override
  public double[] getPagerPriceData() {
    MentorServiceBean.TaocanBean packet = serviceData.getTaocan().get(strategy.getSelectIndex());
    // Prices for the minimum time at the unit and market rates. For example, minTime 30, unit 2.0
    // and market 3.0 give {60.0, 90.0}.
    return new double[]{packet.getMinTime() * packet.getUnitPrice(), packet.getMinTime() * packet.getMarketPrice()};
  }

  @Override
  public void onMenuSelected(int index) {
    // The index is not used; the price comes from the strategy's own selection, so the strategy
    // must update it before this callback.
    iDialog.updateShowPrice(getPagerPriceData());
  }
}
