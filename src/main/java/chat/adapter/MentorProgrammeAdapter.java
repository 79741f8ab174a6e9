/*
 * Binds one consultation package row: the title, a discount badge when the unit price differs from
 * the market price, a styled price line, and an appointment button that reports the row position
 * to itemListener.
 */
package chat.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.FormatUtils;
import app.util.SpanBuilder;

public class MentorProgrammeAdapter extends ItemProvider<MentorServiceBean.TaocanBean> {

    public ItemClickListener itemListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorServiceBean.TaocanBean item) {

        holder.setText2(R.id.tv_title, item.getTitle());

        String consultCount = (String.valueOf(item.getUnitPrice()));
        // Divided by 60 and shown before 分钟; a time of 1800 makes the label read 30.
        String time = String.valueOf(item.getTime() / 60L);
        String marketPrice = String.valueOf(item.getMinTime());
        String consultMethod = "";
        if (item.getMethod() != null) {
            consultMethod = item.getMethod();
        }



        // A ratio of exactly 1.0 means both prices match, so the badge is hidden. Otherwise it
        // shows the unit price in tenths of the market price: unit 80 and market 100 give
        // 80*10.0/100 = 8.0, formatted by FormatUtils.formatInteger and followed by 折.
        if (item.getUnitPrice() / item.getMarketPrice() == 1.0) {
            holder.setViewVisibility(R.id.rl_discount,View.GONE);
        } else {
            holder.setViewVisibility(R.id.rl_discount,View.VISIBLE);
            holder.setText2(R.id.tv_discount2, FormatUtils.formatInteger(item.getUnitPrice()*10.0 / item.getMarketPrice() )+"折");
        }


        // Only the unit price is enlarged and colored. The rest reads " /次 (time分钟) N次起 " with N
        // from getMinTime, then the consult method, or nothing when the method is null.
        holder.setText2(R.id.tv_price, SpanBuilder.getBuilder(consultCount).setFontSize(20, true).setForegroundColor(R.color.color_v2_FD7A60)
                .append(" /次 (" + time + "分钟) " + marketPrice + "次起 ")
                .append(consultMethod).create());

        holder.setOnClickListener2(R.id.img_appointment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read at tap time through getDataCount.
                    itemListener.onItemClick(holder.getDataCount());
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }

    public void setItemListener(ItemClickListener itemListener) {
        // Keeps the first listener that was set; later calls are ignored while one is present.
        if (this.itemListener == null) {
            this.itemListener = itemListener;
        }
    }
}
