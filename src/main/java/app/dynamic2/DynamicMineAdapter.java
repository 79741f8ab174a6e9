/*
 * Variant of the feed row for the user's own posts: it swaps in the item_dynamic_mine layout and
 * adds a delete button, reusing all of DynamicFeedAdapter's binding. One OnMineDynamicListener
 * receives both the feed callbacks and delete taps.
 */
package app.dynamic2;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;

import java.util.List;

public class DynamicMineAdapter extends DynamicFeedAdapter{
    private OnMineDynamicListener mineListener;

    @Override
    public int layoutId() {
        return R.layout.item_dynamic_mine;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DynamicItemBean item, List<Object> payloads) {
        // The delete handler is installed after the parent's bind, full or partial, so it captures
        // the item of this bind.
        super.onBindViewHolder(holder, item, payloads);

        holder.setOnClickListener2(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mineListener != null) {
                    mineListener.onDeleteClick(item);
                }
            }
        });
    }

    public void setMineListener(OnMineDynamicListener mineListener) {
        // The same object is registered as the parent's listener, so item, user and warm taps
        // reach it too.
        super.setListener(mineListener);
        this.mineListener = mineListener;
    }

    public interface OnMineDynamicListener extends OnDynamicActionListener {
        void onDeleteClick(DynamicItemBean item);
    }
}
