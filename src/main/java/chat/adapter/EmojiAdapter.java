/*
 * Shows each emoji panel Drawable in an item_panel_emoji2 row by setting it on the item image
 * view, with no click handling or sizing of its own.
 */
package chat.adapter;

import android.graphics.drawable.Drawable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class EmojiAdapter extends ItemProvider<Drawable> {

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, Drawable bean) {
        holder.setImageDrawable2(R.id.item, bean);
    }
}
