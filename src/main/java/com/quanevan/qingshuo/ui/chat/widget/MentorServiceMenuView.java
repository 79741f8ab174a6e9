/*
 * Shows a mentor's service packages in a two-column grid, tracks which package is selected, and
 * turns that selection into prices and a payment order for the surrounding dialog. bindData fills
 * the grid from the bean's package list and pushes the current price to the PagerPriceListener.
 * getPagerPriceData, refreshPrice and getMentorServiceForPay all read mentorService and the
 * selector's index, so they depend on bindData having run with a non-null bean.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.ui.chat.adapter.MentorServiceMenuAdapter;
import com.quanevan.qingshuo.ui.chat.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.ui.chat.dialog.PagerPriceListener;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import com.quanevan.qingshuo.ui.order.model.MentorServicePayInfo;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

public class MentorServiceMenuView extends LinearLayout implements MentorServiceMenuAdapter.OnSelectionListener, MentorServiceDialog.ServiceView {
    @BindView(R.id.recyclerview_menu)
    RecyclerView recyclerviewMenu;

    /**
     * Item adapter that records the selected package index. It is handed to createItems with the
     * package list, and its index is the only input the price and order methods use to pick a
     * package.
     */
    private MentorServiceMenuAdapter selector;
    private RecyclerAdapter<MentorServiceBean.TaocanBean> adapter;
    private MentorServiceBean mentorService;
    private PagerPriceListener priceListener;

    public MentorServiceMenuView(Context context) {
        this(context, null);
    }

    public MentorServiceMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServiceMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_menu, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        recyclerviewMenu.setHasFixedSize(true);
        recyclerviewMenu.setLayoutManager(new GridLayoutManager(context, 2));
        selector = new MentorServiceMenuAdapter();
        selector.setSelectionListener(this);

        adapter = new RecyclerAdapter.Builder<MentorServiceBean.TaocanBean>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerviewMenu.setAdapter(adapter);
    }

    @Override
    public void bindData(MentorServiceBean mentorService, PagerPriceListener priceListener) {
        this.priceListener = priceListener;
        this.mentorService = mentorService;

        // A null bean leaves the grid with its previous rows and pushes no price.
        if (this.mentorService != null) {
            adapter.setData(RecyclerAdapter.createItems(this.mentorService.getTaocan(), selector));
        }

        if (this.mentorService != null) {
            refreshPrice(0);
        }
    }

    @Override
    public MentorServiceOrder getMentorServiceForPay() {
        MentorServiceBean.TaocanBean taocanBean = mentorService.getTaocan().get(selector.getSelectedIndex());
        // Both totals are minTime times a per-unit price. For example, minTime 3, unitPrice 100
        // and marketPrice 200 give serverPrice 300 and actualPrice 600.
        double serverPrice = taocanBean.getMinTime() * taocanBean.getUnitPrice();
        double actualPrice = taocanBean.getMinTime() * taocanBean.getMarketPrice();

        // The ratio argument is unitPrice*10.0/marketPrice, so the example above yields 5.0. A
        // marketPrice of 0 gives Infinity, or NaN when unitPrice is also 0. minTime is passed
        // twice, and the last argument is time divided by 60.
        return new MentorServicePayInfo(
                taocanBean.getMethodId(),
                taocanBean.getMethod(),
                mentorService.getTeacherName(),
                mentorService.getMentorUserId(),
                serverPrice,
                actualPrice,
                false,
                taocanBean.getId(),
                taocanBean.getTitle(),
                taocanBean.getCategory(),
                taocanBean.getUnitPrice(),
                taocanBean.getUnitPrice() * 10.0 / taocanBean.getMarketPrice(),
                taocanBean.getMinTime(),
                taocanBean.getMinTime(),
                taocanBean.getTime() / 60
        );

    }

    @Override
    public double[] getPagerPriceData() {
        MentorServiceBean.TaocanBean taocanBean = mentorService.getTaocan().get(selector.getSelectedIndex());
        double serverPrice = taocanBean.getMinTime() * taocanBean.getUnitPrice();
        double actualPrice = taocanBean.getMinTime() * taocanBean.getMarketPrice();

        return new double[]{serverPrice, actualPrice};
    }

    @Override
    public void refreshPrice(int position) {
        // The position argument is ignored. The price always comes from the selector's current
        // index.
        priceListener.showPrice(getPagerPriceData());
    }
}
