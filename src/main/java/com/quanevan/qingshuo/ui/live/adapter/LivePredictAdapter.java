/*
 * Binds a predict row (cover, start time and title) and forwards its share and delete buttons to
 * an optional OnPredictActionListener. Without a listener the buttons do nothing.
 */
package com.quanevan.qingshuo.ui.live.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One of the user's upcoming live predicts, with share and delete buttons.
 */
public class LivePredictAdapter extends ItemProvider<LiveMinePredictBean> {

    /**
     * One formatter per adapter; the pattern prints month-day hour:minute in the device's default
     * locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private OnPredictActionListener listener;

    /**
     * Can be set after rows are bound, because the click handlers read the field when clicked.
     */
    public void setOnPredictActionListener(OnPredictActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_live_mine_predict;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LiveMinePredictBean data) {
        // getPubdate() goes straight to format and is shown after the "直播时间：" prefix.
        holder.setImageUrl(R.id.image, data.getCover())
                .setText(R.id.start_time, "直播时间：" + format.format(data.getPubdate()))
                .setText(R.id.title, data.getName())
                .setOnClickListener(R.id.btn_share, v -> {
                    // A null check at click time lets the adapter run with no listener attached.
                    if (listener != null) {
                        listener.showShareDialog(data);
                    }
                })
                .setOnClickListener(R.id.btn_delete, v -> {
                    if (listener != null) {
                        listener.onPredictAction(data);
                    }
                });
    }

    public interface OnPredictActionListener {

        void showShareDialog(LiveMinePredictBean predict);

        /**
         * Fired by the delete button.
         */
        void onPredictAction(LiveMinePredictBean predict);
    }
}
