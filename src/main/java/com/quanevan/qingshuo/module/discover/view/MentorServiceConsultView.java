/*
 * Builds the per-minute consultation page of the mentor service dialog. It shows a horizontal list
 * of consultation modes, a duration with decrease and increase buttons, and the selected mode's
 * price per minute. thisDuring holds the duration in minutes. It starts at the selected mode's
 * minimum, changes by that mode's unit minutes, and is never allowed below the minimum. A button
 * in the selected state ignores clicks, and refreshPrice sets those states. Every change pushes
 * price × minutes to the dialog, and init must run before any click or price call.
 */
package com.quanevan.qingshuo.module.discover.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.discover.adapter.MentorServiceModeStrategy;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.discover.dialog.IMentorServiceDialog;
import com.quanevan.qingshuo.module.discover.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.order.module.AbsMentorServicePay;
import com.quanevan.qingshuo.module.order.module.MentorServiceConsultPayImpl;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.Locale;

public class MentorServiceConsultView extends LinearLayout
        implements MentorServiceDialog.IPagerView,  MentorServiceModeStrategy.OnModeSelectedListener {

    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.consult_btn_decrease)
    AppCompatImageView consultBtnDecrease;
    @BindView(R.id.consult_during)
    TUITextView consultDuring;
    @BindView(R.id.consult_btn_increase)
    AppCompatImageView consultBtnIncrease;
    @BindView(R.id.consult_unit_price)
    AppCompatTextView consultUnitPrice;

    private IMentorServiceDialog iDialog;

    private MentorServiceBean serviceData;

    /**
     * The chosen consultation length in minutes; refreshPrice keeps it at or above the selected
     * mode's minimum.
     */
    private int thisDuring;

    private MentorServiceModeStrategy strategy;

    private FasterAdapter<MentorServiceBean.PriceArrayBean> adapter;


    public MentorServiceConsultView(Context context) {
        this(context, null);
    }

    public MentorServiceConsultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServiceConsultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_consult, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // The decrease button starts inert, because no duration exists before init sets it to the
        // minimum.
        consultBtnDecrease.setSelected(true);

        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        strategy = new MentorServiceModeStrategy();
        strategy.setOnModeSelectedListener(this);

        adapter = new FasterAdapter.Builder<MentorServiceBean.PriceArrayBean>()
                .loadMoreEnabled(false)
                .build();
        recyclerviewMode.setAdapter(adapter);

    }

    @OnClick({R.id.consult_btn_decrease, R.id.consult_btn_increase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_btn_decrease:
                if (!consultBtnDecrease.isSelected()) {
                    MentorServiceBean.PriceArrayBean bean = serviceData.getPriceArray().get(strategy.getSelectIndex());
                    // Example: with 15 unit minutes, a 30 minute minimum and a duration of 45,
                    // this gives 30, and refreshPrice then marks decrease as selected so it stops
                    // responding.
                    thisDuring -= bean.getUnitMinutes();
                    refreshPrice();
                    iDialog.updateShowPrice(getPagerPriceData());
                }
                break;
            case R.id.consult_btn_increase:
                if (!consultBtnIncrease.isSelected()) {
                    MentorServiceBean.PriceArrayBean bean = serviceData.getPriceArray().get(strategy.getSelectIndex());
                    // The duration has no upper bound here, since refreshPrice always clears the
                    // increase button's selected state.
                    thisDuring += bean.getUnitMinutes();
                    refreshPrice();
                    iDialog.updateShowPrice(getPagerPriceData());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 刷新价格
     */
    private void refreshPrice() {
        MentorServiceBean.PriceArrayBean bean = serviceData.getPriceArray().get(strategy.getSelectIndex());

        // The clamp also covers a mode change. For example, a duration of 20 under a new mode with
        // a 30 minute minimum becomes 30, while a lower new minimum leaves the duration as it was.
        thisDuring = Math.max(thisDuring, bean.getMinMinutes());
        consultBtnIncrease.setSelected(false);
        consultBtnDecrease.setSelected(thisDuring == bean.getMinMinutes());
        consultDuring.setText(Integer.toString(thisDuring));
    }

    @Override
    public void init(MentorServiceBean serviceData, IMentorServiceDialog iDialog) {
        this.iDialog = iDialog;
        this.serviceData = serviceData;

        strategy.initAndProcess(this.serviceData.getPriceArray());

        RecyclerUtils.processRefresh(this.serviceData.getPriceArray(), strategy, adapter);
        // The duration starts at the first selected mode's minimum, and the refreshPrice call
        // below then marks decrease as selected.
        thisDuring = serviceData.getPriceArray().get(strategy.getSelectIndex()).getMinMinutes();
        consultUnitPrice.setText(
                String.format(
                        Locale.getDefault(),
                        "¥%s/分钟",
                        FormatUtils.formatKeepTwo(serviceData.getPriceArray().get(strategy.getSelectIndex()).getPrice())
                ));

        refreshPrice();

    }

    @Override
    public AbsMentorServicePay getMentorServiceForPay() {
        MentorServiceBean.PriceArrayBean priceBean = serviceData.getPriceArray().get(strategy.getSelectIndex());
        // The minutes are multiplied by 60, so the duration goes to the pay object in seconds. For
        // example, 45 minutes is passed as 2700.
        return new MentorServiceConsultPayImpl(serviceData.getMentorUserId(), serviceData.getMentorId(), serviceData.getTeacherName(), priceBean.getMethodId(), priceBean.getMethod(), priceBean.getPrice(), thisDuring * 60);
    }

    @Override
    public double[] getPagerPriceData() {
        //原价、优惠价
        MentorServiceBean.PriceArrayBean bean = serviceData.getPriceArray().get(strategy.getSelectIndex());
        // Both the original and the discounted price are price per minute × minutes. For example,
        // 2.0 × 45 gives 90.0 for each.
        return new double[]{bean.getPrice() * thisDuring, bean.getPrice() * thisDuring};
    }

    @Override
    public void onModeSelected(int position) {
        //选择咨询方式
        consultUnitPrice.setText(
                String.format(
                        Locale.getDefault(),
                        "¥%s/分钟",
                        FormatUtils.formatKeepTwo(serviceData.getPriceArray().get(strategy.getSelectIndex()).getPrice())
                ));
        refreshPrice();
        iDialog.updateShowPrice(getPagerPriceData());
    }


}
