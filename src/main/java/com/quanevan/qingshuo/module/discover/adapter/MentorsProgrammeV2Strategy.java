/*
 * Binds each service plan row with its title, its price and a details line, and forwards taps on
 * the row's appointment button to a listener along with the row's list position.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class MentorsProgrammeV2Strategy extends Strategy<MentorsProgrammeV2Bean> {

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsProgrammeV2Bean info) {
        holder.setText(R.id.tv_title,info.getTitle());
        // The price is printed with String.valueOf and no rounding. With time 3600 and minTime 2,
        // the details read " /次 (60分钟) 2次起 " followed by the method, or by nothing if the method
        // is null.
        String price = String.valueOf(info.getUnitPrice());
        String mTime = String.valueOf(info.getTime() / 60);
        String minNumber = String.valueOf(info.getMinTime());
        String payType = info.getMethod() != null? info.getMethod() : "";
        holder.setText(R.id.tv_price,price);
        holder.setText(R.id.tv_iformation, " /次 (" + mTime + "分钟) " + minNumber + "次起 " + payType);

        holder.setOnClickListener(R.id.img_appointment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mentorsProgrammeOnClickListener != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    mentorsProgrammeOnClickListener.onClickAppointment(holder.getListPosition());
                }
            }
        });
    }

    private MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener;

    public void setMentorsProgrammeOnClickListener(MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener) {
        // Only the first listener registered is kept; later calls are ignored.
        if (this.mentorsProgrammeOnClickListener == null)
            this.mentorsProgrammeOnClickListener = mentorsProgrammeOnClickListener;
    }

    public interface MentorsProgrammeOnClickListener {
        void onClickAppointment(int position);
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }
}
