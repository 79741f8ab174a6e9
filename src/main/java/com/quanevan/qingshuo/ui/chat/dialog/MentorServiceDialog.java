/*
 * Shows a bottom dialog in which a user picks one of a mentor's services and sees its price before
 * confirming. The serviceData given to setServiceData decides which pages exist: consult, appoint
 * and menu, each added only when valid, with one tab per page. Each page gets the service data
 * once, when it is first instantiated. A page reports prices through showPrice, and the price line
 * also updates whenever the current page changes. Confirm asks the current page for an order and
 * passes it to the confirm listener; setServiceData has to be called before the dialog is shown,
 * or initView throws.
 */
package com.quanevan.qingshuo.ui.chat.dialog;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.ui.chat.widget.MentorServiceAppointView;
import com.quanevan.qingshuo.ui.chat.widget.MentorServiceConsultView;
import com.quanevan.qingshuo.ui.chat.widget.MentorServiceMenuView;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import com.quanevan.qingshuo.utils.DensityUtils;
import app.util.FormatUtils;
import app.util.ScreenUtils2;
import app.util.SpanBuilder;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MentorServiceDialog extends BaseDialog implements PagerPriceListener {

  @BindView(R.id.mentor_avatar)
  CircleImageView mentorAvatar;
  @BindView(R.id.mentor_name)
  AppCompatTextView mentorName;
  @BindView(R.id.tab_layout)
  SmartTabLayout tabLayout;
  @BindView(R.id.viewpager)
  FitItemViewPager viewpager;
  @BindView(R.id.tv_price)
  AppCompatTextView tvPrice;

  /**
   * Must be set before initView runs; initView and createPagerAdapter read it without further
   * checks.
   */
  private MentorServiceBean serviceData;
  private ServicePagerAdapter pagerAdapter;
  private OnConfirmListener confirmListener;

  public void setServiceData(MentorServiceBean serviceData) {
    this.serviceData = serviceData;
    // Before the views are bound, viewpager is null and only the data is kept; initView builds the
    // pages later. After binding, the pages are rebuilt at once with the new data.
    if (viewpager != null) {
      pagerAdapter = createPagerAdapter();
      viewpager.setAdapter(pagerAdapter);
      tabLayout.setViewPager(viewpager);
    }
  }

  public MentorServiceDialog(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_mentor_service;
  }

  @Override
  protected void initView() {
    if (serviceData == null) {
      throw new NullPointerException("serviceData is null");
    }

    getWindow().setGravity(Gravity.BOTTOM);
    getWindow().setWindowAnimations(R.style.BottomDialog);
    // Makes the dialog span the full screen width and slide in at the bottom.
    getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();

    pagerAdapter = createPagerAdapter();
    viewpager.setOffscreenPageLimit(1);
    // Refreshes the price line each time the user moves to a page, by asking that page for its
    // current price data.
    viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        showPrice(pagerAdapter.getPages().get(position).getPagerPriceData());
      }
    });
    viewpager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewpager);
    // A tab tap jumps to its page without the swipe animation and asks for a new layout pass.
    // Returning true marks the click as handled.
    tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
      @Override
      public boolean onTabClicked(int position) {
        viewpager.setCurrentItem(position, false);
        viewpager.requestLayout();
        return true;
      }
    });

    GlideApp.with(getContext())
        .load(serviceData.getPhotoUrl())
        .placeholder(R.drawable.icon_user)
        .error(R.drawable.icon_user)
        .into(mentorAvatar);
    mentorName.setText(serviceData.getTeacherName());
  }

  /**
   * Titles and pages are added in pairs, so index i of one always matches index i of the other. At
   * most three pages exist, in the order consult, appoint, menu. If no service is valid, the
   * adapter is empty and confirm does nothing.
   */
  private ServicePagerAdapter createPagerAdapter() {
    List<String> titles = new ArrayList<>(4);
    List<ServiceView> pages = new ArrayList<>(4);
    if (serviceData.isConsultValid()) {
      titles.add(OrderConstants.ServiceType.CONSULT.getTitle());
      pages.add(new MentorServiceConsultView(getContext()));
    }
    if (serviceData.isAppointValid()) {
      titles.add(OrderConstants.ServiceType.APPOINT.getTitle());
      pages.add(new MentorServiceAppointView(getContext()));
    }
    if (serviceData.isMenuValid()) {
      titles.add(OrderConstants.ServiceType.MENU.getTitle());
      pages.add(new MentorServiceMenuView(getContext()));
    }
    return new ServicePagerAdapter(titles, pages);
  }

  /**
   * priceData must hold at least two entries: index 0 is the total and index 1 is the spot price.
   * With a total of 80 and a spot price of 100, the total is shown large in the base colour,
   * followed by the spot price smaller, in grey and struck through. When the total is not below
   * the spot price, only the total is shown.
   */
  @Override
  public void showPrice(double[] priceData) {
    double totalPrice = priceData[0];
    double spotPrice = priceData[1];
    SpanBuilder.Builder builder = SpanBuilder.create("总价 ")
        .append("¥" + FormatUtils.formatTwoDecimals(totalPrice))
        .setTextColorRes(R.color.baseColor)
        .setTextSize(DensityUtils.dp2px(18.0F));

    if (totalPrice < spotPrice) {
      builder.append(" ")
          .append("¥" + FormatUtils.formatTwoDecimals(spotPrice))
          .setTextColorRes(R.color.dark_999999)
          .setTextSize(DensityUtils.dp2px(12.0F))
          .strikethrough();
    }

    tvPrice.setText(builder.build());
  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.btn_confirm:
        // With no pages there is no current page to ask, so the tap is ignored and the dialog
        // stays open.
        if (pagerAdapter.getCount() == 0) {
          break;
        }
        MentorServiceOrder orderInfo = pagerAdapter.getPages()
            .get(viewpager.getCurrentItem())
            .getMentorServiceForPay();
        // A null order leaves the dialog open, so the user can finish the current page. With an
        // order, the dialog closes even if no listener is set.
        if (orderInfo != null) {
          if (confirmListener != null) {
            confirmListener.onConfirm(orderInfo);
          }
          dismiss();
        }
        break;
    }
  }

  public void setConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  /**
   * Serves a fixed list of page views that are built up front and reused, rather than created on
   * demand.
   */
  private class ServicePagerAdapter extends PagerAdapter {
    private List<String> titles;
    private List<ServiceView> pages;
    /**
     * One flag per page, set once that page has received its data.
     */
    private boolean[] pageCreated;

    public List<ServiceView> getPages() {
      return pages;
    }

    public ServicePagerAdapter(List<String> titles, List<ServiceView> pages) {
      this.titles = titles;
      this.pages = pages;
      pageCreated = new boolean[pages.size()];
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public int getCount() {
      // The smaller of the two sizes is used, so a title without a page, or a page without a
      // title, is never served.
      return Math.min(titles.size(), pages.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Each page view is its own key, so a view matches only the object returned for it.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // bindData runs once per page for the life of this adapter. A page removed in destroyItem
      // and shown again keeps its earlier state rather than being bound again.
      if (!pageCreated[position]) {
        pageCreated[position] = true;
        // 每个页面的数据只在首次创建时初始化
        pages.get(position).bindData(serviceData, MentorServiceDialog.this);
      }
      View page = (View) pages.get(position);
      // The same view object is reused, so it may still be a child of the container. Adding it a
      // second time would throw, because a view can have only one parent.
      boolean added = false;
      int childCount = container.getChildCount();
      for (int i = 0; i < childCount; i++) {
        if (container.getChildAt(i) == page) {
          added = true;
          break;
        }
      }
      // Updates the price line when the page on screen is built, not only after a page change.
      if (position == viewpager.getCurrentItem()) {
        showPrice(pages.get(position).getPagerPriceData());
      }
      if (!added) {
        container.addView(page);
      }
      return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Only the view is detached; its data and its pageCreated flag stay, so it can be re-added
      // later as it was.
      container.removeView((View) object);
    }
  }

  /**
   * Each implementation is also cast to View in instantiateItem, so it must be a View subclass.
   */
  public interface ServiceView {

    MentorServiceOrder getMentorServiceForPay();

    double[] getPagerPriceData();

    /**
     * Pages receive this dialog as their price listener, which lets them push new price data to
     * showPrice.
     */
    void bindData(MentorServiceBean mentor, PagerPriceListener listener);
  }

  public interface OnConfirmListener {
    void onConfirm(MentorServiceOrder orderInfo);
  }
}
