/*
 * Binds a platform notification row in a chat list, showing a date header, a title, the content
 * and a navigation label. Clicks on the title, content or navigation label all go to one listener,
 * which is set through the setter and read when the click happens. Binding looks back through the
 * adapter for the nearest earlier notification to decide whether the date header appears. The
 * notification type chooses the navigation text and whether that label and its divider are shown.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import androidx.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.FormatUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

/**
 * 平台消息通知，标题、内容和导航文字均可点击
 */
public class ChatPlatformSystemTipStrategy extends Strategy<PushCustomContentBean> {

    /**
     * Read at click time rather than when the holder is built, so it can be set or replaced after
     * rows exist; while null, clicks do nothing.
     */
    private OnItemEntryClickListener<PushCustomContentBean> onContainerClickListener;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        return new FasterHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(layoutId(), parent, false)) {

            @Override
            protected void onCreate(View root) {

                // The row's item is resolved from the adapter using the holder's current list
                // position when the click fires, so the listener follows rebinding and reordering.
                View.OnClickListener onClickListener = v -> {
                    if (onContainerClickListener != null) {
                        onContainerClickListener.onItemClick((PushCustomContentBean) getAdapter().getListItem(getListPosition()));
                    }
                };

                setOnClickListener(R.id.title, onClickListener)
                        .setOnClickListener(R.id.content, onClickListener)
                        .setOnClickListener(R.id.tv_navigation, onClickListener);
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, PushCustomContentBean item) {

        PushCustomContentBean lastEntry = getLastEntry(holder);
        String timeStr = null;
        // The date shows only for a notification with no earlier notification above it, or when
        // the earlier one's time exceeds this one's by more than a day. For example, a gap of 25
        // hours shows it and 23 hours leaves timeStr null.
        if (lastEntry == null) {
            timeStr = FormatUtils.formatTime3(item.getTime());
        } else if (lastEntry.getTime() - item.getTime() > DateUtils.DAY_IN_MILLIS) {
            timeStr = FormatUtils.formatTime3(item.getTime());
        }

        // A null or empty formatted string hides the header.
        if (EmptyUtils.isEmpty(timeStr)) {
            holder.setVisibile(R.id.date, View.GONE);
        } else {
            holder.setVisibile(R.id.date, View.VISIBLE).setText(R.id.date, timeStr);
        }

        // A missing title falls back to a fixed label.
        holder.setText(R.id.title, EmptyUtils.isEmpty(item.getTitle()) ?
                "通知" : item.getTitle())
                .setText(R.id.content, item.getContent());

        // Type 20 gets a different navigation label from every other type.
        if (item.getType() != 20) {
            holder.setText(R.id.tv_navigation, "立即查看");
        } else {
            holder.setText(R.id.tv_navigation, "查看TA的主页");
        }

        // Type 25 hides the navigation label and its divider, and any other type makes both
        // visible again. This reset matters because holders are reused across rows.
        if (item.getType() == 25){
            holder.setVisibility(R.id.divider,View.GONE);
            holder.setVisibility(R.id.tv_navigation,View.GONE);
        }else {
            holder.setVisibility(R.id.divider,View.VISIBLE);
            holder.setVisibility(R.id.tv_navigation,View.VISIBLE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_tip;
    }

    /**
     * Walks backwards from the row above this holder and returns the nearest
     * PushCustomContentBean, skipping other item types. It returns null at position 0 or when none
     * above match. For example, from position 3, with another type at 2 and a notification at 1,
     * it returns the item at 1.
     */
    @Nullable
    private static PushCustomContentBean getLastEntry(FasterHolder holder) {
        for (int position = holder.getListPosition(); position > 0; ) {
            position--;
            if (holder.getAdapter().getListItem(position) instanceof PushCustomContentBean) {
                return (PushCustomContentBean) holder.getAdapter().getListItem(position);
            }
        }
        return null;
    }

    public void setOnContainerClickListener(OnItemEntryClickListener<PushCustomContentBean> onContainerClickListener) {
        this.onContainerClickListener = onContainerClickListener;
    }
}
