/*
 * Shows a bottom-anchored dialog that lets the user pick one of a mentor's services and confirm it
 * for payment. initAdapter builds one tab page per valid service type from the static serviceData.
 * InnerPagerAdapter initialises each page lazily with that data and this dialog, and the pages
 * report prices back through updateShowPrice. Switching tabs restyles the tab titles, toggles the
 * bottom bar and refreshes the price line, and confirming passes the current page's payable
 * service to the selection listener. Clicks inside the pour page are routed through setOnClickPour
 * to a separate pour listener.
 */
package com.quanevan.qingshuo.module.discover.dialog;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseDialog;
import com.quanevan.qingshuo.constant.OrderConstants;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.view.MentorServiceAppointView;
import com.quanevan.qingshuo.module.discover.view.MentorServiceConsultView;
import com.quanevan.qingshuo.module.discover.view.MentorServiceMenuView;
import com.quanevan.qingshuo.module.discover.view.MentorServicePourView;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.utils.ScreenUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class MentorServiceDialog extends BaseDialog implements IMentorServiceDialog {

    /**
     * Static, so it is shared by every instance: the value from the latest setServiceData call is
     * what any dialog builds its pages from, and onContentViewSet throws if it was never set.
     */
    private static MentorServiceBean serviceData;

    @BindView(R.id.viewpager)
    FitItemViewPager viewpager;

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;

    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    /**
     * Rebuilt by setServiceData and onContentViewSet; also read inside the adapter's getView and
     * by updateShowPrice to look up the current page.
     */
    private InnerPagerAdapter pagerAdapter;

    @BindView(R.id.mentor_avatar)
    RoundedImageView mentorAvatar;

    @BindView(R.id.mentor_name)
    PFMTextView mentorName;

    /**
     * Hidden whenever the pour page is the current page, shown on the other pages when a pour page
     * exists.
     */
    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;

    /**
     * Notified only from the confirm button, and only when the current page has a service to pay.
     */
    private OnMentorServiceSelectedListener onMentorServiceSelectedListener;

    /**
     * -1 means the dialog was built without the show flag and opens on the first page; any other
     * value makes it open on the pour page when one exists.
     */
    private int showPour = -1;

    public MentorServiceDialog(Context context) {
        super(context);
    }

    public MentorServiceDialog(Context context,int show) {
        super(context);
        showPour = show;
    }

    /**
     * Stores the data for every instance. Once the pager is bound, it also rebuilds the pages and
     * re-links the tabs; otherwise the pages are built later in onContentViewSet.
     */
    public void setServiceData(@NonNull MentorServiceBean data) {
        MentorServiceDialog.serviceData = data;
        if (viewpager != null) {
            pagerAdapter = initAdapter();
            viewpager.setViewAdapter(pagerAdapter);
            tabLayout.setViewPager(viewpager);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_mentor_service;
    }

    @Override
    protected void onContentViewSet() {
        // setServiceData must be called before the dialog content is created.
        if (serviceData == null)
            throw new NullPointerException("serviceData is null");
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Stretches the window to the full screen width, so with bottom gravity the dialog spans
        // the bottom edge.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        // Keeps one neighbouring page on each side of the current one.
        viewpager.setOffscreenPageLimit(1);
        pagerAdapter = initAdapter();
        viewpager.setViewAdapter(pagerAdapter);
        // Each tab is inflated from item_mentor_service_child with the adapter's page title in its
        // item text view; that text view is what the styling code below looks up by R.id.item.
        tabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mentor_service_child,container,false);
                ((TextView)view.findViewById(R.id.item)).setText(adapter.getPageTitle(position));
                return view;
            }
        });
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public boolean onTabClicked(int position) {
                // Jumps straight to the tapped page without a smooth scroll; returning true marks
                // the click as handled.
                viewpager.setCurrentItem(position,false);
                return true;
            }
        });
        // The pour page exists only when isPourValid is true and getPouroutService() is 1,
        // matching initAdapter. Built with MentorServiceDialog(context), the flag stays -1 and the
        // first tab is emphasised even if a pour page exists. Built with a show value of 0 and a
        // valid pour service, the dialog opens on the pour page instead.
        if(showPour == -1 || !serviceData.isPourValid() || serviceData.getPouroutService() != 1){
            TextView textView = ((TextView)tabLayout.getTabAt(0).findViewById(R.id.item));
            textView.setTextSize(16);
            textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        }else{
            // Moves to the end of the pager, where initAdapter places the pour page, and hides the
            // bottom bar for it.
            viewpager.setCurrentItem(pagerAdapter.getCount());
            llBottomContainer.setVisibility(View.GONE);
            // The pour tab is the last one, at getCount() - 1, so that tab gets the emphasised
            // style.
            TextView textView = ((TextView)tabLayout.getTabAt(pagerAdapter.getCount() - 1).findViewById(R.id.item));
            textView.setTextSize(16);
            textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every tab: the selected title gets 16sp and the asset font, and the
                // others fall back to 14sp and the default typeface.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    TextView textView = ((TextView)tabLayout.getTabAt(i).findViewById(R.id.item));
                    if(i == position){
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
                    }else{
                        textView.setTextSize(14);
                        textView.setTypeface(null);
                    }
                }
                // Only toggles the bottom bar when a pour page exists; otherwise its visibility is
                // left as it was.
                if(serviceData.isPourValid() && serviceData.getPouroutService() == 1){
                    if(pagerAdapter.getCount()-1 == position){
                        llBottomContainer.setVisibility(View.GONE);
                    }else{
                        llBottomContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Refreshes the price line from the newly selected page; a page returning null
                // leaves the previous price text in place.
                updateShowPrice(pagerAdapter.views.get(position).getPagerPriceData());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The user icon is shown both while the avatar loads and if loading fails.
        GlideApp.with(getContext()).load(GlideUtils.getCropUrl(serviceData.getPhotoUrl(), mentorAvatar))
                .error(R.drawable.icon_user)
                .placeholder(R.drawable.icon_user)
                .into(mentorAvatar);
        mentorName.setText(serviceData.getTeacherName());
    }

    /**
     * Pages are appended in a fixed order (consult, appoint, menu, then pour), each only when its
     * service is valid, so indexes shift. For example, if only appoint and pour are valid, appoint
     * is page 0 and pour is page 1. titles and pagerViews grow together so their indexes line up.
     */
    private InnerPagerAdapter initAdapter() {
        List<String> titles = new ArrayList<>(4);
        List<IPagerView> pagerViews = new ArrayList<>(4);
        if (serviceData.isConsultValid()) {
            titles.add(OrderConstants.ServiceType.CONSULT.getTitle());
            pagerViews.add(new MentorServiceConsultView(getContext()));
        }
        if (serviceData.isAppointValid()) {
            titles.add(OrderConstants.ServiceType.APPOINT.getTitle());
            pagerViews.add(new MentorServiceAppointView(getContext()));
        }
        if (serviceData.isMenuValid()) {
            titles.add(OrderConstants.ServiceType.MENU.getTitle());
            pagerViews.add(new MentorServiceMenuView(getContext()));
        }
        if (serviceData.isPourValid() && serviceData.getPouroutService() == 1) {
            titles.add("倾诉");
            MentorServicePourView view = new MentorServicePourView(getContext());
            // The pour page's click type is forwarded to setOnClickPour, which chooses between
            // callMentor, dingMentor and a toast.
            view.setMentorServiceClickListener(new MentorServicePourView.MentorServiceClickListener() {
                @Override
                public void loadOnClickPour(int type) {
                    setOnClickPour(type);
                }
            });
            pagerViews.add(view);
        }
        return new InnerPagerAdapter(titles, pagerViews);
    }

    /**
     * Expects values to hold the current price at index 0 and the original price at index 1; null
     * returns early and keeps the existing text. The layout is chosen by the page that is current
     * when this runs, not by the page that sent the values.
     */
    @Override
    public void updateShowPrice(double[] values) {
        if (values == null)
            return;
        double priceDouble = values[0];
        double originPriceDouble = values[1];
        SpannableFactory.Builder spannableFactory;
        // On the menu page the label sits on its own line above the price; every other page keeps
        // it on the same line.
        if(pagerAdapter.views.get(viewpager.getCurrentItem()) instanceof MentorServiceMenuView){
            spannableFactory = SpannableFactory.create("总价\n")
                    .foregroundResColor(R.color.color_v2_A8ACBE)
                    .append("¥" + FormatUtils.formatKeepTwo(priceDouble)).foregroundResColor(R.color.baseColor).bold()
                    .fontSize(DensityUtil.sp2px(18));
        }else{
            spannableFactory = SpannableFactory.create("总价 ")
                    .append("¥" + FormatUtils.formatKeepTwo(priceDouble)).foregroundResColor(R.color.baseColor).bold()
                    .fontSize(DensityUtil.sp2px(18));
        }
        // The original price is added, struck through, only when it is higher. Values {80, 100}
        // show both prices with 100 crossed out, while {100, 100} show only the current price.
        if (priceDouble < originPriceDouble) {
            spannableFactory.append(" ")
                    .append("¥" + FormatUtils.formatKeepTwo(originPriceDouble))
                    .foregroundResColor(R.color.dark_919191)
                    .fontSize(DensityUtil.sp2px(12))
                    .bold()
                    .strikeThrough();
        }
        tvPrice.setText(spannableFactory.build());
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A page returning null from getMentorServiceForPay keeps the dialog open and notifies
            // nobody. Otherwise the listener, if set, gets the service before the dialog closes.
            case R.id.btn_confirm:
                AbsMentorServicePay abstractService = pagerAdapter.getViews()
                        .get(viewpager.getCurrentItem())
                        .getMentorServiceForPay();
                if (abstractService != null) {
                    if (onMentorServiceSelectedListener != null) {
                        onMentorServiceSelectedListener.onMentorServiceSelectedConfirm(abstractService);
                    }
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnMentorServiceSelectedListener {
        void onMentorServiceSelectedConfirm(@NonNull AbsMentorServicePay mentorServicePay);
    }

    public void setOnMentorServiceSelectedListener(OnMentorServiceSelectedListener onMentorServiceSelectedListener) {
        this.onMentorServiceSelectedListener = onMentorServiceSelectedListener;
    }

    /**
     * Type 1 calls callMentor with the mentor id and pour price, type 2 calls dingMentor, and any
     * other value only shows a toast saying the mentor is still in a call. Without a pour
     * listener, types 1 and 2 do nothing.
     */
    public void setOnClickPour(int type) {
        if(type == 1){
            if (onClickListener != null) {
                onClickListener.callMentor(serviceData.getMentorId(),serviceData.getPouroutPrice());
            }
        }else if(type == 2){
            if (onClickListener != null) {
                onClickListener.dingMentor(serviceData.getMentorId());
            }
        }else{
            ToastManager.getInstance().show("对方还在通话中，请稍后再联系TA吧~");
        }
    }

    /**
     * Only the first non-null listener is kept; once one is set, later calls are ignored.
     */
    public void setMentorServicePourOnClickListener(MentorServicePourOnClickListener onClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener;
        }
    }

    private MentorServicePourOnClickListener onClickListener;

    /**
     * Each service page implements this. init receives the shared service data and this dialog as
     * an IMentorServiceDialog. getPagerPriceData returns the two-element price array or null, and
     * getMentorServiceForPay returns the selection to pay for or null. Every implementation must
     * also be a View, because the adapter casts it to one.
     */
    public interface IPagerView {

        void init(@NonNull MentorServiceBean bean, IMentorServiceDialog dialog);

        double[] getPagerPriceData();

        AbsMentorServicePay getMentorServiceForPay();

    }

    public interface MentorServicePourOnClickListener {
        /**
         * When called from setOnClickPour, value carries serviceData.getPouroutPrice().
         */
        void callMentor(String mentorId,String value);
        void dingMentor(String mentorId);
    }

    /**
     * Holds parallel title and page lists and initialises each page only the first time it is
     * requested.
     */
    private class InnerPagerAdapter extends FitItemViewPager.ViewAdapter {

        private final List<String> titles;
        private final List<IPagerView> views;

        List<IPagerView> getViews() {
            return views;
        }

        /**
         * One flag per page, set once that page's init has run, so init is called at most once per
         * adapter even when a page is requested again.
         */
        private final boolean[] hasInit;

        InnerPagerAdapter(List<String> titles, List<IPagerView> views) {
            this.titles = titles;
            this.views = views;
            hasInit = new boolean[views.size()];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // Uses the shorter of the two lists; initAdapter keeps them the same size.
            return Math.min(titles.size(), views.size());
        }

        @Override
        public View getView(ViewGroup container, int position) {
            if (!hasInit[position]) {
                hasInit[position] = true;
                views.get(position).init(serviceData, MentorServiceDialog.this);
                // The first page can appear without any page-change event reaching onPageSelected,
                // so its price is pushed here when it is first initialised.
                if (position == 0 ) {
                    updateShowPrice(pagerAdapter.views.get(position).getPagerPriceData());
                }
            }
            // Returns the same page instance on every call for this position, so the page keeps
            // whatever state its init set up.
            return (View) views.get(position);
        }
    }
}
