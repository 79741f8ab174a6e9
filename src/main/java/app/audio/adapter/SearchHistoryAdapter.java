/*
 * Lists saved search keywords and, when a listener is set, wires each row's delete button to pass
 * the entry's key to it.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.config.KeyName;

public class SearchHistoryAdapter extends ItemProvider<KeyName> {

    public ItemProviderCallback<Long> listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, KeyName item) {
        holder.setText2(R.id.keywords, item.getName());
        // The listener is checked at bind time, so rows bound while it was null get no delete
        // handler until they are bound again.
        if (listener != null) {
            holder.setOnClickListener2(R.id.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.accept(item.getKey());
                }
            });
        }
    }

    public void setListener(ItemProviderCallback<Long> listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_common_search_history;
    }
}
