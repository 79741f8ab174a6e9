/*
 * Binds a subscribed radio album into a swipeable row showing the cover, title, an item count with
 * a fixed suffix, and the author nickname. The row body and the remove button pass the bound item
 * to onItemClick and onRemove of an optional listener; without a listener, taps do nothing.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class RadioAlbumSubscriptionAdapter extends ItemProvider<SubscriptionRadioAlbumBean.Item> {

    /**
     * Checked inside each click handler, so replacing it through setListener takes effect without
     * rebinding rows.
     */
    public ItemActionListener<SubscriptionRadioAlbumBean.Item> listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SubscriptionRadioAlbumBean.Item item) {
        SwipeLayout layout = holder.getView(R.id.swipe_layout);
        // Reset on every bind because holders are reused between albums.
        layout.closeOrSnap(false);

        holder.setImageUrl(R.id.image, item.getPhotoUrl())
                .setText2(R.id.title, item.getTitle())
                .setText2(R.id.count, item.getRadioCount() + "期")
                .setText2(R.id.author, item.getNickName())
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onItemClick(item);
                    }
                })
                .setOnClickListener2(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) listener.onRemove(item);
                    }
                });
    }

    public void setListener(ItemActionListener<SubscriptionRadioAlbumBean.Item> listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_subscription;
    }
}
