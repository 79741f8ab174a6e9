/*
 * Shows each label string as the text of a single view in its row; the string itself is the whole
 * item, with no other fields.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class AlbumLabelAdapter extends ItemProvider<String> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String item) {
        holder.setText2(R.id.item, item);
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_detail_label;
    }
}
