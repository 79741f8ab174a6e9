/*
 * Binds one of the user's scheduled live entries: a dimmed cover, the title, the start time, and a
 * countdown computed from pubdate at bind time. Share and delete taps are forwarded with the row's
 * bean to the OnItemSelectListener set on the strategy. Without one, taps are ignored.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveMinePredictStrategy extends Strategy<LiveMinePredictBean> {

    /**
     * Formats month, day, hour and minute in the default locale, and is shared by every instance.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private OnItemSelectListener onItemSelectListener;

    @Override
    public int layoutId() {
        return R.layout.item_live_mine_predict;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveMinePredictBean data) {
        ((ImageView) holder.findViewById(R.id.image)).setColorFilter(new PorterDuffColorFilter(0x50000000, PorterDuff.Mode.SRC_ATOP));
        // Before this, a translucent black filter is set on the cover with SRC_ATOP, so the cover
        // is drawn darkened.
        holder.setImage(R.id.image, data.getCover())
                .setText(R.id.start_time, "直播时间：" + sdf.format(data.getPubdate()))
                .setText(R.id.remain_time, "距离直播还有：" + FormatUtils.formatTimeByChinese(data.getPubdate() - new Date().getTime()))
                .setText(R.id.title, data.getName())
                .setOnClickListener(R.id.btn_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onShareClick(data);
                        }
                    }
                })
                .setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onDeleteClick(data);
                        }
                    }
                });
    }


    /**
     * Callbacks for the two action buttons of a row.
     */
    public interface OnItemSelectListener {
        void onShareClick(LiveMinePredictBean data);

        void onDeleteClick(LiveMinePredictBean data);
    }
}
