/*
 * Binds push-notification tip rows in a chat list: title, content, a navigation label and an
 * optional date header. Whether the date header shows depends on the nearest earlier push item,
 * which findPreviousContent finds. Clicks on the title, content or navigation label pass the row's
 * item to the listener, if one is set.
 */
package chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.EmptyUtils;
import app.util.FormatUtils;

public class PushTipAdapter extends ItemProvider<PushCustomContentBean> {
    public ItemProvider.ItemProviderCallback<PushCustomContentBean> listener;

    @Override
    public int layoutId() {
        return R.layout.item_chat_tip;
    }

    /**
     * Scans backwards from the item before this holder's data position and returns the nearest
     * PushCustomContentBean, skipping other item types; at position 0, or with none earlier, it
     * returns null.
     */
    @Nullable
    public static PushCustomContentBean findPreviousContent(BaseViewHolder holder) {
        for (int i = holder.getDataCount(); i > 0; i--) {
            if (holder.getAdapter().getItem(i - 1) instanceof PushCustomContentBean) {
                return (PushCustomContentBean) holder.getAdapter().getItem(i - 1);
            }
        }
        return null;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            public void onViewBound(View itemView) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reads the item at click time from the holder's current data position
                            // instead of capturing it at bind time.
                            listener.accept((PushCustomContentBean) getAdapter().getItem(getDataCount()));
                        }
                    }
                };
                setOnClickListener2(R.id.B, onClickListener)
                        .setOnClickListener2(R.id.content, onClickListener)
                        .setOnClickListener2(R.id.tv_navigation, onClickListener);
            }
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, PushCustomContentBean data) {
        PushCustomContentBean previousMessage = findPreviousContent(holder);
        // The date shows when there is no earlier push item, or when the earlier item's time
        // exceeds this one's by more than 86,400,000 ms; for example, 100,000,000 against
        // 10,000,000 gives 90,000,000, so the date shows.
        String date = previousMessage == null || previousMessage.getTime() - data.getTime() > 24 * 60 * 60 * 1000
                ? FormatUtils.formatRelativeDate(data.getTime()) : null;
        if (EmptyUtils.isEmpty(date)) {
            holder.setVisibility2(R.id.date, View.GONE);
        } else {
            holder.setVisibility2(R.id.date, View.VISIBLE)
                    .setText2(R.id.date, date);
        }
        // An empty title falls back to the fixed label.
        holder.setText2(R.id.B, EmptyUtils.isEmpty(data.getTitle()) ? "通知" : data.getTitle())
                .setText2(R.id.content, data.getContent());
        if (data.getType() != 20) {
            holder.setText2(R.id.tv_navigation, "立即查看");
        } else {
            holder.setText2(R.id.tv_navigation, "查看TA的主页");
        }
        // Type 25 hides the divider and the navigation label; every other type sets them visible
        // again, so a reused holder does not keep them hidden.
        if (data.getType() == 25) {
            holder.setViewVisibility(R.id.divider, View.GONE);
            holder.setViewVisibility(R.id.tv_navigation, View.GONE);
        } else {
            holder.setViewVisibility(R.id.divider, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_navigation, View.VISIBLE);
        }
    }

    public void setListener(ItemProvider.ItemProviderCallback<PushCustomContentBean> listener) {
        this.listener = listener;
    }
}
