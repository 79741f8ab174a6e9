/*
 * Binds each string of the update notes into the item view of item_update_dialog_log, one string
 * per row.
 */
package item;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

/**
 * One line of the update notes.
 */
public class UpdateItemBinder extends ItemProvider<String> {

    @Override
    public int layoutId() {
        return R.layout.item_update_dialog_log;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, String data) {
        viewHolder.setText2(R.id.item, data);
    }
}
