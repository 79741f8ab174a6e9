/*
 * Shows a bottom-sheet dialog where a user picks one of a mentor's services. It has one pager page
 * per offered service, a tab strip, the mentor's name and avatar, and a total-price label. Every
 * page reads the static serviceData, which must be set, directly or through updateServiceData,
 * before initViews runs; createAdapter fills titles and pages in step, and the adapter binds each
 * page the first time it shows it. Pages report prices back through onPriceChanged. Confirm asks
 * the current page for a pay order and passes it to confirmListener, while the pour-out page
 * routes its actions through handleServiceAction.
 */
package com.quanevan.qingshuo.module.consult.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.analytics.EventPoster;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.view.MentorServiceAppointView;
import com.quanevan.qingshuo.module.consult.view.MentorServiceConsultView;
import com.quanevan.qingshuo.module.consult.view.MentorServiceMenuView;
import com.quanevan.qingshuo.module.consult.view.MentorServicePourView;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.widget.view.FitItemViewPager;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

import app.constants.ConsultConstants;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageUtils;

import androidx.viewpager.widget.PagerAdapter;

import mentor.pay.MentorServicePayOrder;

import app.chat2.ToastUtil;

import app.ui.BaseDialog;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ImMessageSender;
import app.util.PriceFormatter;
import app.util.ScreenUtils2;
import app.util.SpanUtils;

@SuppressLint("NonConstantResourceId")
public class MentorServiceDialog extends BaseDialog implements ServicePriceListener {
    @BindView(R.id.mentor_name)
    PFMTextView mentorName;
    @BindView(R.id.mentor_avatar)
    RoundedImageView mentorAvatar;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    FitItemViewPager viewpager;
    @BindView(R.id.tv_price)
    PFMTextView tvPrice;
    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;

    /**
     * This is static, so every dialog instance reads and overwrites the same data; getServiceData
     * exposes it to the adapter and pages.
     */
    public static MentorServiceBean serviceData;
    public ServicePagerAdapter adapter;
    /**
     * Kept in step with pages: the title at index i labels the tab for the page at index i.
     */
    public List<String> titles = new ArrayList<>(4);
    public List<ServicePage> pages = new ArrayList<>(4);

    /**
     * -1 means no tab was requested. Any other value only asks initViews to open the pour-out page
     * when one exists.
     */
    public int initialTab = -1;

    public ServiceActionCallback actionCallback;
    public ConfirmListener confirmListener;

    public MentorServiceDialog(Context context) {
        super(context);
    }

    public MentorServiceDialog(Context context, int initialTab) {
        super(context);
        this.initialTab = initialTab;
    }

    @Override
    public void onPriceChanged(double[] pair) {
        // pair[0] is the current price and pair[1] the original one, and a null pair leaves the
        // label as it was. For example, current 80 and original 100 gives the labeled 80, then a
        // space and ￥ with the formatted 100 in grey, 12sp and bold. With equal prices only the
        // labeled current price shows.
        if (pair != null) {
            double price = pair[0];
            double mOriginalPrice = pair[1];
            SpanUtils.SpanBuilder priceBuilder = PriceFormatter.formatLabeledPrice("总价\n", price);
            if (price < mOriginalPrice) {
                priceBuilder
                        .append(" ")
                        .append("￥" + FormatUtils.formatTwoDecimals(mOriginalPrice))
                        .foregroundColor(R.color.color_v2_b6b5b4)
                        .absoluteSize(DensityUtil.spToPx(12.0F))
                        .bold()
                        .create();
            }
            tvPrice.setText(priceBuilder.build());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mentor_service;
    }

    @Override
    public void initViews() {
        // Fails fast when no service data was set, since createAdapter and the header below both
        // read it.
        if (serviceData == null) {
            throw new NullPointerException("serviceData is null");
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        getWindow().getAttributes().width = ScreenUtils2.getScreenWidth();
        viewpager.setOffscreenPageLimit(1);
        adapter = createAdapter();
        viewpager.setViewAdapter(adapter);
        // Each tab is inflated from its own layout and labeled from the titles field, which is
        // read when the tab is created. A list swapped in by updateServiceData is therefore seen
        // on the next setViewPager.
        tabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tab = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_mentor_service_child, container, false);
                TextView title = tab.findViewById(R.id.item);
                title.setText(titles.get(position));
                return tab;
            }
        });
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public boolean onTabClicked(int position) {
                viewpager.setCurrentItem(position, false);
                return true;
            }
        });

        // initialTab works only as an on/off switch here. When it is set and the pour-out page
        // exists, the pager moves to the end, where createAdapter always appends that page, and
        // the bottom bar is hidden. Otherwise the first tab gets the selected style.
        if (initialTab != -1 && serviceData.isPourValid() && serviceData.getPouroutService() == 1) {
            viewpager.setCurrentItem(adapter.getCount());
            llBottomContainer.setVisibility(View.GONE);
            TextView title = tabLayout.getTabAt(adapter.getCount() - 1).findViewById(R.id.item);
            title.setTextSize(16);
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        } else {
            TextView title = tabLayout.getTabAt(0).findViewById(R.id.item);
            title.setTextSize(16);
            title.setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every tab on each selection: 16sp with the bundled font for the chosen
                // tab, and 14sp with the default typeface for the rest.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TextView title = tabLayout.getTabAt(i).findViewById(R.id.item);
                    if (i == position) {
                        title.setTextSize(16);
                        title.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
                    } else {
                        title.setTextSize(14);
                        title.setTypeface(null);
                    }
                }
                if (getServiceData().isPourValid() && getServiceData().getPouroutService() == 1) {
                    // The bottom bar is hidden on the last (pour-out) page
                    llBottomContainer.setVisibility(adapter.getCount() - 1 == position ? View.GONE : View.VISIBLE);
                }
                // Refreshes the total from the selected page, so the label matches the visible
                // service.
                onPriceChanged(adapter.pages.get(position).getPagerPriceData());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        GlideHelper.with2(getContext()).load(ImageLoader.getSource(serviceData.getPhotoUrl(), mentorAvatar)).placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(mentorAvatar);
        mentorName.setText(serviceData.getTeacherName());
    }

    public final ServicePagerAdapter createAdapter() {
        // Tabs always come in this order: consult, appoint, menu, then pour-out, each only when
        // the data marks it valid; pour-out also needs getPouroutService() to equal 1. This
        // appends to the titles and pages fields, so callers must supply fresh lists first, as
        // updateServiceData does.
        if (serviceData.isConsultValid()) {
            titles.add(ConsultConstants.ConsultType.CONSULT.getTitle());
            pages.add(new MentorServiceConsultView(getContext()));
        }
        if (serviceData.isAppointValid()) {
            titles.add(ConsultConstants.ConsultType.APPOINT.getTitle());
            pages.add(new MentorServiceAppointView(getContext()));
        }
        if (serviceData.isMenuValid()) {
            titles.add(ConsultConstants.ConsultType.MENU.getTitle());
            pages.add(new MentorServiceMenuView(getContext()));
        }
        if (serviceData.isPourValid() && serviceData.getPouroutService() == 1) {
            titles.add("倾诉");
            MentorServicePourView pourView = new MentorServicePourView(getContext());
            pourView.setMentorServiceClickListener(new MentorServicePourView.MentorServiceClickListener() {
                @Override
                public void onServiceAction(int type) {
                    handleServiceAction(type);
                }
            });
            pages.add(pourView);
        }
        return new ServicePagerAdapter(titles, pages);
    }

    public void setActionCallback(ServiceActionCallback callback) {
        // Keeps the first callback set; later calls, including ones passing null, are ignored.
        if (actionCallback == null) {
            this.actionCallback = callback;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        MentorServicePayOrder order;
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Asks the visible page for an order. A null order keeps the dialog open and notifies
            // nobody, so a page can block confirm by returning null.
            ServicePage currentPage = adapter.getPages().get(viewpager.getCurrentItem());
            order = currentPage.getMentorServiceForPay();
            if (order != null) {
                // The listener is optional; with none set, the dialog still dismisses.
                if (confirmListener != null) {
                    confirmListener.onServiceConfirmed(order);
                }
                dismiss();
            }
        }
    }

    public interface ConfirmListener {
        void onServiceConfirmed(@NonNull MentorServicePayOrder order);
    }

    public void handleServiceAction(int type) {
        // Type 1 requests pour-out with the mentor id and pour-out price, 2 requests a consult,
        // and 3 shows a fixed toast. Any other value closes the dialog, sends a follow-removal
        // message with the encoded mentor user id and posts an analytics tag. Types 1 and 2 do
        // nothing while no actionCallback is set.
        if (type == 1) {
            if (actionCallback != null) {
                actionCallback.onPourOutRequested(serviceData.getMentorId(), serviceData.getPouroutPrice());
            }
        } else if (type == 2) {
            if (actionCallback != null) {
                actionCallback.onConsultRequested(serviceData.getMentorId());
            }
        } else if (type == 3) {
            ToastUtil.getInstance().show("对方还在通话中，请稍后再联系TA吧~");
        } else {
            dismiss();
            ImMessageSender.sendFollowRemoval(MessageUtils.encodeId(serviceData.getMentorUserId()));
            EventPoster.postTag("close_chat_page_service_dialog");
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void updateServiceData(@NonNull MentorServiceBean data) {
        // Stores the data even before the views exist. If the viewpager is not bound yet,
        // initViews builds the pages from it later.
        serviceData = data;
        if (viewpager == null) return;
        // Fresh lists are needed because createAdapter appends; reusing the old ones would
        // duplicate every tab.
        titles = new ArrayList<>(4);
        pages = new ArrayList<>(4);
        adapter = createAdapter();
        viewpager.setViewAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    public static MentorServiceBean getServiceData() {
        return serviceData;
    }

    public class ServicePagerAdapter extends FitItemViewPager.ViewAdapter {
        public final List<String> titles;
        public final List<ServicePage> pages;
        /**
         * One flag per page, sized once from the pages list, marking which pages have already been
         * bound.
         */
        public final boolean[] loaded;

        public ServicePagerAdapter(List<String> titles, List<ServicePage> pages) {
            this.titles = titles;
            this.pages = pages;
            this.loaded = new boolean[pages.size()];
        }

        public List<ServicePage> getPages() {
            return pages;
        }

        @Override
        public int getCount() {
            return Math.min(titles.size(), pages.size());
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // Pages are bound lazily, the first time they are shown
            if (!loaded[position]) {
                loaded[position] = true;
                pages.get(position).bindData(getServiceData(), MentorServiceDialog.this);
                // Only the first page pushes its price at bind time, so the label is filled before
                // any page change; the other pages get theirs from onPageSelected.
                if (position == 0) {
                    onPriceChanged(adapter.pages.get(position).getPagerPriceData());
                }
            }
            // Each ServicePage is itself the page view, so implementations must be View subclasses
            // or this cast fails.
            return (View) pages.get(position);
        }
    }

    /**
     * The contract for each pager page. bindData is called once, on first display, with the shared
     * data and this dialog as the price listener. getMentorServiceForPay returns null to block
     * confirm, and getPagerPriceData returns a current and original price pair, or null.
     */
    public interface ServicePage {
        void bindData(MentorServiceBean data, ServicePriceListener listener);

        MentorServicePayOrder getMentorServiceForPay();

        double[] getPagerPriceData();
    }

    /**
     * Receives the pour-out and consult requests from handleServiceAction, with the price passed
     * as a String.
     */
    public interface ServiceActionCallback {
        void onPourOutRequested(String mentorId, String price);
        void onConsultRequested(String mentorId);
    }
}
