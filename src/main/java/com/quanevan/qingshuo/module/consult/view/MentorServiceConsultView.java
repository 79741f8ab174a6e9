/*
 * Shows the consultation page of the mentor service dialog, where the user picks a priced mode and
 * adjusts a duration in minutes with decrease and increase buttons. bindData stores the listener
 * and bean, binds the mode list, starts the duration at the selected mode's minimum and draws the
 * labels; it must run before any click or mode callback. Every change runs updateDurationView to
 * clamp and redraw the duration, then reports the new total from getPagerPriceData to the
 * listener. getMentorServiceForPay builds a consult order from the selected mode and duration.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.module.consult.dialog.ServicePriceListener;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.Locale;

import mentor.adapter.ModeAdapter;
import mentor.pay.ConsultPayItem;
import mentor.pay.MentorServicePayOrder;

import app.util.PriceFormatter;

/**
 * 导师服务介绍--咨询
 */
@SuppressLint("NonConstantResourceId")
public class MentorServiceConsultView extends LinearLayout implements MentorServiceDialog.ServicePage, ModeAdapter.OnModeSelectedListener {

    @BindView(R.id.consult_unit_price)
    AppCompatTextView consultUnitPrice;
    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.consult_btn_decrease)
    AppCompatImageView consultBtnDecrease;
    @BindView(R.id.consult_during)
    TUITextView consultDuring;
    @BindView(R.id.consult_btn_increase)
    AppCompatImageView consultBtnIncrease;

    public ModeAdapter presenter;
    public RecyclerAdapter<MentorServiceBean.PriceArrayBean> priceAdapter;
    public ServicePriceListener listener;
    public MentorServiceBean serviceBean;
    /**
     * The chosen consultation length in minutes. updateDurationView keeps it at or above the
     * selected mode's minimum.
     */
    public int durationMinutes;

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
        setBackgroundColor(0xFFFFFFFF);
        // A button's selected state is used to mean "inactive", so starting the decrease button as
        // selected blocks decreasing before any data is bound.
        consultBtnDecrease.setSelected(true);

        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        presenter = new ModeAdapter();
        presenter.setListener(this);
        priceAdapter = new RecyclerAdapter.Builder<MentorServiceBean.PriceArrayBean>()
                .setLoadMoreEnabled(false)
                .build();
        recyclerviewMode.setAdapter(priceAdapter);
    }

    @Override
    public void onModeSelected(int index) {
        // Refreshes the per-minute price label for the newly selected mode, then re-clamps the
        // duration, because the new mode may have a higher minimum.
        consultUnitPrice.setText(String.format(Locale.getDefault(), "¥%s/分钟", PriceFormatter.buildPlainText(serviceBean.getPriceArray().get(presenter.getSelectedIndex()).getPrice())));

        updateDurationView();
        listener.onPriceChanged(getPagerPriceData());
    }

    @OnClick({R.id.consult_btn_decrease, R.id.consult_btn_increase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_btn_decrease:
                // A selected button counts as inactive, so clicks at the lower limit are ignored.
                // Each step subtracts the mode's unit minutes; with minimum 30 and unit 15, a
                // duration of 45 drops to 30 and the button then turns selected.
                if (!consultBtnDecrease.isSelected()) {
                    MentorServiceBean.PriceArrayBean currentPrice = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
                    durationMinutes -= currentPrice.getUnitMinutes();
                    updateDurationView();
                    listener.onPriceChanged(getPagerPriceData());
                }
                break;
            case R.id.consult_btn_increase:
                // Adds one unit step, so 30 minutes with unit 15 becomes 45. It then redraws the
                // duration and reports the new price.
                if (!consultBtnIncrease.isSelected()) {
                    MentorServiceBean.PriceArrayBean currentPrice = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
                    durationMinutes += currentPrice.getUnitMinutes();
                    updateDurationView();
                    listener.onPriceChanged(getPagerPriceData());
                }
                break;
        }
    }

    public final void updateDurationView() {
        MentorServiceBean.PriceArrayBean currentPrice = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
        // Raises the duration to the mode's minimum when it is below it, so 10 with minimum 30
        // becomes 30. Values above the minimum are kept.
        durationMinutes = Math.max(durationMinutes, currentPrice.getMinMinutes());

        // 到达头尾了
        consultBtnIncrease.setSelected(false);
        // Marks the decrease button selected, and therefore ignored by onViewClicked, exactly when
        // the minimum is reached.
        consultBtnDecrease.setSelected(durationMinutes == currentPrice.getMinMinutes());
        consultDuring.setText(Integer.toString(durationMinutes));
    }

    @Override
    public void bindData(MentorServiceBean bean, ServicePriceListener listener) {
        this.listener = listener;
        this.serviceBean = bean;

        presenter.sort(bean.getPriceArray());
        RecyclerUtils.refreshData(serviceBean.getPriceArray(), presenter, priceAdapter);

        // The starting duration is the selected mode's minimum, which replaces any value left from
        // a previous binding.
        durationMinutes = serviceBean.getPriceArray().get(presenter.getSelectedIndex()).getMinMinutes();

        consultUnitPrice.setText(String.format(Locale.getDefault(), "¥%s/分钟", PriceFormatter.buildPlainText(serviceBean.getPriceArray().get(presenter.getSelectedIndex()).getPrice())));
        updateDurationView();
    }

    @Override
    public MentorServicePayOrder getMentorServiceForPay() {
        MentorServiceBean.PriceArrayBean priceArrayBean = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
        // The duration is passed in seconds as minutes × 60, so 30 minutes gives 1800.
        return new ConsultPayItem(serviceBean.getMentorUserId(), serviceBean.getMentorId(), serviceBean.getTeacherName(), priceArrayBean.getMethodId(),
                priceArrayBean.getMethod(), priceArrayBean.getPrice(), durationMinutes * 60);

    }

    @Override
    public double[] getPagerPriceData() {
        MentorServiceBean.PriceArrayBean priceArrayBean = serviceBean.getPriceArray().get(presenter.getSelectedIndex());
        // Both entries hold the per-minute price × minutes, so 2.5 × 30 gives 75.0.
        return new double[]{priceArrayBean.getPrice() * durationMinutes, priceArrayBean.getPrice() * durationMinutes};
    }
}
