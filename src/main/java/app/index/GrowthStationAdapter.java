/*
 * Binds a station card with photo, title and nickname, and forwards taps on the play button,
 * together with the row's bean, to a single OnStationClickListener.
 */
package app.index;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.GrowthStationV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class GrowthStationAdapter extends ItemProvider<GrowthStationV2Bean> {

    public OnStationClickListener listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final GrowthStationV2Bean model) {
        holder.setImageUrlWithPlaceholder(R.id.image, model.getPhotoUrl(),
                com.quanevan.qingshuo.R.drawable.image_placeholder, com.quanevan.qingshuo.R.drawable.image_placeholder);
        holder.setText2(R.id.B, model.getTitle())
                .setText2(com.quanevan.qingshuo.R.id.author, model.getNickname());
        holder.setOnClickListener2(com.quanevan.qingshuo.R.id.image_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks; with none set, the tap does nothing.
                if (listener != null) {
                    listener.onStationClick(model);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return com.quanevan.qingshuo.R.layout.item_growth_station_v2;
    }

    public void setListener(OnStationClickListener listener) {
        // The listener is stored only while the field is null: passing null changes nothing, and
        // once a listener is set, later calls are ignored, so it can be neither replaced nor
        // cleared.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnStationClickListener {
        void onStationClick(GrowthStationV2Bean bean);
    }
}
