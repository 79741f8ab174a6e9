/*
 * Binds a growth-station card with its photo, title and nickname, and forwards taps on the play
 * button to a listener. The listener is set on the strategy, so one listener serves every row it
 * binds.
 */
package com.quanevan.qingshuo.module.index.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class GrowthStationV2Strategy extends Strategy<GrowthStationV2Bean> {
    @Override
    public int layoutId() {
        return R.layout.item_growth_station_v2;
    }

    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still
     * receives their taps.
     */
    private GrowthStationOnClickListener onClickListener;

    @Override
    public void onBindViewHolder(FasterHolder holder, GrowthStationV2Bean data) {
        holder.setImage(R.id.image, data.getPhotoUrl(), R.drawable.image_placeholder, R.drawable.image_placeholder);
        holder.setText(R.id.title, data.getTitle());
        holder.setText(R.id.author, data.getNickname());
        // Each bind installs a new click handler that captures this row's data, so a reused holder
        // reports the item it currently shows.
        holder.setOnClickListener(R.id.image_play, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickGrowthStationPlay(data);
                }
            }
        });
    }

    /**
     * Only the first non-null listener is kept; later calls, including ones passing null, leave it
     * unchanged.
     */
    public void setGrowthStationOnClickListener(GrowthStationOnClickListener onClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener;
        }
    }

    public interface GrowthStationOnClickListener {
        void onClickGrowthStationPlay(GrowthStationV2Bean data);
    }
}
