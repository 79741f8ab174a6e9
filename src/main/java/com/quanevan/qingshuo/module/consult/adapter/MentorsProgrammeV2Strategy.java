/*
 * Binds a mentor service package: title, formatted unit price, duration, minimum count and method.
 * A discount badge appears when the unit price is below the market price. Tapping the appointment
 * button reports the row's list position to one listener.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.utils.PriceUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsProgrammeV2Strategy extends Strategy<MentorsProgrammeV2Bean> {

    private MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsProgrammeV2Bean mentorsProgrammeV2Bean) {
        if (mentorsProgrammeV2Bean.getUnitPrice() < mentorsProgrammeV2Bean.getMarketPrice()) {
            holder.setVisibility(R.id.rl_discount, View.VISIBLE);
            // The discount is on a ten-point scale: unit price 80 against market price 100 gives
            // 8.0, which PriceUtils.discountShow formats for the badge.
            double discount = mentorsProgrammeV2Bean.getUnitPrice() * 10.0 / mentorsProgrammeV2Bean.getMarketPrice();
            holder.setText(R.id.tv_discount2, PriceUtils.discountShow(discount) + " 折");
            // In the discount case the title is padded with leading spaces; without a discount it
            // is shown as is.
            holder.setText(R.id.title, "        " + mentorsProgrammeV2Bean.getTitle());
        } else {
            holder.setVisibility(R.id.rl_discount, View.GONE);
            holder.setText(R.id.title, mentorsProgrammeV2Bean.getTitle());
        }
        // getTime is divided by 60 for the minutes figure in the label, so 1800 gives 30.
        String time = String.valueOf(mentorsProgrammeV2Bean.getTime() / 60);
        String minTime = String.valueOf(mentorsProgrammeV2Bean.getMinTime());
        // A null method becomes an empty string so the label never ends with the word null.
        String method = mentorsProgrammeV2Bean.getMethod() != null ? mentorsProgrammeV2Bean.getMethod() : "";
        holder.setText(R.id.tv_market_price, PriceUtils.changePriceSize(mentorsProgrammeV2Bean.getUnitPrice()).build());
        // For time 1800, minimum 2 and an empty method, the label reads "/次 (30分钟) 2次起 ".
        holder.setText(R.id.tv_price, ("/次 (" + time + "分钟) " + minTime + "次起 " + method));
        holder.setOnClickListener(R.id.img_appointment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mentorsProgrammeOnClickListener != null) {
                    mentorsProgrammeOnClickListener.onClickAppointment(holder.getListPosition());
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setMentorsProgrammeOnClickListener(MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener) {
        if (this.mentorsProgrammeOnClickListener == null) {
            this.mentorsProgrammeOnClickListener = mentorsProgrammeOnClickListener;
        }
    }

    public interface MentorsProgrammeOnClickListener {
        void onClickAppointment(int position);
    }
}
