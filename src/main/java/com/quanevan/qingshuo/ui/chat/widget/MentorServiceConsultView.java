/*
 * Consultation page of the mentor service dialog, priced per minute. The user picks a price option
 * and steps the duration up or down by that option's unit minutes. bindData loads the options,
 * starts the duration at the selected option's minimum and calls updatePrice. updatePrice clamps
 * the duration, refreshes the buttons and label, and sends the total to the PagerPriceListener.
 * getPagerPriceData and getMentorServiceForPay both compute the per-minute price times the
 * minutes, using the current option and duration.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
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
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean.PriceArrayBean;
import com.quanevan.qingshuo.ui.chat.adapter.PriceSelector;
import com.quanevan.qingshuo.ui.chat.dialog.MentorServiceDialog;
import com.quanevan.qingshuo.ui.chat.dialog.PagerPriceListener;
import com.quanevan.qingshuo.ui.order.bean.ConsultOrderPayable;
import com.quanevan.qingshuo.ui.order.model.MentorServiceOrder;
import app.util.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;

import java.util.Locale;

public class MentorServiceConsultView extends LinearLayout implements PriceSelector.PriceSelectListener, MentorServiceDialog.ServiceView {

    @BindView(R.id.consult_unit_price)
    AppCompatTextView consultUnitPrice;
    @BindView(R.id.recyclerview_mode)
    DisableRecyclerView recyclerviewMode;
    @BindView(R.id.consult_during)
    AppCompatTextView consultDuring;
    @BindView(R.id.consult_btn_increase)
    AppCompatImageView consultBtnIncrease;
    @BindView(R.id.consult_btn_decrease)
    AppCompatImageView consultBtnDecrease;

    private MentorServiceBean mentorService;
    private RecyclerAdapter<PriceArrayBean> priceAdapter;
    private PagerPriceListener pagerPriceListener;
    private PriceSelector priceSelector;
    /**
     * Current consultation length in minutes; updatePrice keeps it no lower than the selected
     * option's minimum.
     */
    private int consultMinutes;

    public MentorServiceConsultView(Context context) {
        this(context, null);
    }

    public MentorServiceConsultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorServiceConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pager_dialog_mentor_service_consult, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A selected decrease button means the duration is at its minimum, and decrease taps are
        // then ignored. It starts selected because bindData begins at the minimum.
        consultBtnDecrease.setSelected(true);
        recyclerviewMode.setHasFixedSize(true);
        recyclerviewMode.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        priceSelector = new PriceSelector();
        priceSelector.setOnPriceSelectListener(this);
        priceAdapter = new RecyclerAdapter.RecyclerAdapterBuilder<PriceArrayBean>()
                .setLoadMoreEnabled(false).build();
        recyclerviewMode.setAdapter(priceAdapter);
    }

    @OnClick({R.id.consult_btn_decrease, R.id.consult_btn_increase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.consult_btn_decrease:
                // Steps down by the option's unit, and updatePrice then clamps back to the
                // minimum. With a minimum of 30 and a unit of 15, going down from 45 gives 30 and
                // disables the button; going down from 40 gives 25, which is raised to 30.
                if (!consultBtnDecrease.isSelected()) {
                    PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
                    consultMinutes -= priceArray.getUnitMinutes();
                    updatePrice();
                }
                break;
            case R.id.consult_btn_increase:
                // Nothing in this class marks the increase button as selected, so each increase
                // tap adds one unit.
                if (!consultBtnIncrease.isSelected()) {
                    PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
                    consultMinutes += priceArray.getUnitMinutes();
                    updatePrice();
                }
                break;
        }
    }

    private void updatePrice() {
        PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
        // The clamp comes before the button and label updates, so both show the corrected value.
        consultMinutes = Math.max(consultMinutes, priceArray.getMinMinutes());
        consultBtnIncrease.setSelected(false);
        consultBtnDecrease.setSelected(consultMinutes == priceArray.getMinMinutes());
        consultDuring.setText(Integer.toString(consultMinutes));
        pagerPriceListener.showPrice(getPagerPriceData());
    }

    @Override
    public void bindData(MentorServiceBean mentorService, PagerPriceListener pagerPriceListener) {
        this.pagerPriceListener = pagerPriceListener;
        this.mentorService = mentorService;
        priceSelector.setPrices(this.mentorService.getPriceArray());
        priceAdapter.setItems(RecyclerAdapter.createItems(this.mentorService.getPriceArray(), priceSelector));
        // The duration starts at the minimum of whichever option the selector marks as selected
        // after setPrices.
        consultMinutes = this.mentorService.getPriceArray().get(priceSelector.getSelectedPosition()).getMinMinutes();
        // The unit price label shows the selected option's per-minute price, formatted to two
        // decimals.
        consultUnitPrice.setText(String.format(Locale.getDefault(), "¥%s/分钟", FormatUtils.formatTwoDecimals(this.mentorService.getPriceArray().get(priceSelector.getSelectedPosition()).getPrice())));
        updatePrice();
    }

    @Override
    public MentorServiceOrder getMentorServiceForPay() {
        PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
        // The total and payable amounts are identical: the per-minute price times the minutes, for
        // example 2.5 × 30 = 75.0. The per-minute price and the minutes are also passed on.
        return new ConsultOrderPayable(
                priceArray.getMethodId(),
                priceArray.getMethod(),
                mentorService.getTeacherName(),
                mentorService.getMentorUserId(),
                priceArray.getPrice() * consultMinutes,
                priceArray.getPrice() * consultMinutes,
                false,
                priceArray.getPrice(),
                consultMinutes);
    }

    @Override
    public double[] getPagerPriceData() {
        PriceArrayBean priceArray = mentorService.getPriceArray().get(priceSelector.getSelectedPosition());
        // The same product as the order total, given twice for the listener's two amounts.
        return new double[]{priceArray.getPrice() * consultMinutes, priceArray.getPrice() * consultMinutes};
    }

    @Override
    public void onPriceSelected(int position) {
        consultUnitPrice.setText(String.format(Locale.getDefault(), "¥%s/分钟", FormatUtils.formatTwoDecimals(mentorService.getPriceArray().get(priceSelector.getSelectedPosition()).getPrice())));
        // Switching options keeps the current minutes unless they fall below the new option's
        // minimum. At 20 minutes, a new minimum of 10 leaves 20, while a new minimum of 30 raises
        // it to 30.
        updatePrice();
        // updatePrice has already sent the total, so the listener receives the same value twice
        // for each option change.
        pagerPriceListener.showPrice(getPagerPriceData());
    }
}
