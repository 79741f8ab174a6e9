/*
 * Shows saved search keywords, one per row, with a delete button that reports the row's key to
 * deleteListener.
 */
package mentor.adapter;

import android.view.View;

import app.config.KeyValuePair;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class SearchHistoryAdapter extends ItemProvider<KeyValuePair> {
    public ItemProviderCallback<Long> deleteListener;

    @Override
    public int layoutId() {
        return R.layout.item_common_search_history;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, KeyValuePair item) {
        // The pair's value is the shown text; its key identifies the entry for deletion.
        holder.setText2(R.id.keywords, item.getValue());

        holder.setOnClickListener2(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the delete tap does nothing.
                if (deleteListener != null)
                    deleteListener.accept(item.getKey());
            }
        });

    }

    public void setDeleteListener(ItemProviderCallback<Long> deleteListener) {
        this.deleteListener = deleteListener;
    }
}
