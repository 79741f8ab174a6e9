/*
 * Binds a share target pair to one TextView: second becomes the text, and first, a drawable
 * resource id, is drawn above it.
 */
package item;

import android.widget.TextView;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One share target: its icon (first) above its name (second).
 */
public class ShareItemBinder extends ItemProvider<Pair<Integer, String>> {

    @Override
    public int layoutId() {
        return R.layout.item_share_dialog;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, Pair<Integer, String> data) {
        TextView item = viewHolder.getView(R.id.item);
        item.setText(data.second);
        // The arguments are left, top, right, bottom, and 0 means no drawable; a null first would
        // fail when unboxed to int.
        item.setCompoundDrawablesWithIntrinsicBounds(0, data.first, 0, 0);
    }
}
