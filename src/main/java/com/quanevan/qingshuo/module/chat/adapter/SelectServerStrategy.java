/*
 * Binds a mentor's consultation package row: a title, an optional discount label, a styled price
 * line, and an appointment button that reports the row position to a single registered listener.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.utils.SpannableFactory;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class SelectServerStrategy extends Strategy<MentorServiceBean.TaocanBean> {

    public interface MentorsProgrammeOnClickListener {
        void onClickAppointment(int position);
    }

    private MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener; // 预约监听

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorServiceBean.TaocanBean data) {
        holder.setText(R.id.tv_name, data.getTitle());

        String price = String.valueOf(data.getUnitPrice());
        String time = String.valueOf(data.getTime() / 60L);
        String descount =  String.valueOf(data.getMinTime());
        // A null method becomes an empty tag, so the price line ends without a method label.
        String tag = data.getMethod() == null ? "" : data.getMethod();

        // The ratio of unit price to market price decides the discount label, and exactly 1.0
        // hides it. Otherwise the label shows unit times 10 over market. For example, unit 80 and
        // market 100 give 8.0, which is passed to FormatUtils.formatKeepNull and followed by 折.
        if (data.getUnitPrice()/data.getMarketPrice() == 1.0){
            holder.setVisibility(R.id.tv_discount, View.GONE);
        }else{
            holder.setVisibility(R.id.tv_discount, View.VISIBLE);
            holder.setText(R.id.tv_discount,FormatUtils.formatKeepNull(data.getUnitPrice()*10.0/data.getMarketPrice()) + "折");
        }

        holder.setText(R.id.tv_price, SpannableFactory.create(price).fontSize(20, true)
                .foregroundResColor(R.color.color_v2_FD7A60)
                .append(" /次 (" + time + "分钟) " + descount + "次起 ")
                .append(tag).build());


        holder.setOnClickListener(R.id.img_appointment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mentorsProgrammeOnClickListener != null) {
                    // The position is read at tap time, so a row that moved since binding reports
                    // where it is now.
                    mentorsProgrammeOnClickListener.onClickAppointment(holder.getListPosition());
                }
            }
        });

    }

    /**
     * The first non-null listener is kept, and later calls are ignored.
     */
    public void setMentorsProgrammeOnClickListener(MentorsProgrammeOnClickListener mentorsProgrammeOnClickListener) {
        if (this.mentorsProgrammeOnClickListener == null){
            this.mentorsProgrammeOnClickListener = mentorsProgrammeOnClickListener;
        }
    }
}
