/*
 * Binds one mentor service programme. It shows a discount badge when the unit price is below the
 * market price. It also shows the price and a per-session line built from the duration, the
 * minimum count and the method. A tap on the appointment button reports to a single registered
 * OnAppointListener.
 */
package mentor.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.PriceFormatter;

public class MentorProgrammeAdapter extends ItemProvider<MentorsProgrammeV2Bean> {
    public OnAppointListener listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorsProgrammeV2Bean data) {
        if ((data.getUnitPrice() < data.getMarketPrice())){
            holder.setViewVisibility(R.id.rl_discount,View.VISIBLE);
            // The ratio is on a tenths scale, so a unit price of 80 against a market price of 100
            // gives 8.0, formatted by PriceFormatter and followed by " 折".
            String discount = PriceFormatter.buildPriceText(data.getUnitPrice()*10.0/data.getMarketPrice())+" 折";
            holder.setText2(R.id.tv_discount2,discount);
            holder.setText2(R.id.tv_title,data.getTitle());
        }else {
            holder.setViewVisibility(R.id.rl_discount,View.GONE);
            holder.setText2(R.id.tv_title,data.getTitle());
        }

        // getTime() is divided by 60 to give the minutes shown, so 3000 shows as 50.
        String time = String.valueOf(data.getTime()/60);
        String minTime = String.valueOf(data.getMinTime());
        String title = "";
        // A null method becomes an empty string so that "null" is never shown.
        if (data.getMethod()!=null){
            title = data.getMethod();
        }
        holder.setText2(R.id.tv_price, PriceFormatter.formatBigPrice(data.getUnitPrice()).build());
        // With time 3000, a minimum of 1 and method M, the text is "/次 (50分钟) 1次起 M".
        holder.setText2(R.id.tv_time,"/次" + " (" + time + "分钟) " + minTime+"次起 "+title);


        holder.setOnClickListener2(R.id.img_appointment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the holder's getDataCount() value as the position argument.
                    listener.onAppointClick(holder.getDataCount());
                }
            }
        });

    }

    /**
     * Keeps only the first non-null listener, the same as the introduction adapter.
     */
    public void setListener(OnAppointListener listener) {
        if (this.listener==null){
            this.listener=listener;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }
    public interface OnAppointListener {
        void onAppointClick(int position);
    }
}
