/*
 * Shared row binding for downloaded media items in swipeable rows: cover, title and author, plus
 * two taps routed to an optional ItemActionListener, the row body to onItemClick and the remove
 * button to onRemove. Subclasses supply only layoutId, and each layout must contain the
 * swipe_layout, container and btn_remove views looked up here.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.media.DownloadMediaItem;

public abstract class SwipeAlbumAdapter extends ItemProvider<DownloadMediaItem> {

    public ItemActionListener<DownloadMediaItem> listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, DownloadMediaItem item) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        // Closes any swipe left open when a holder is reused for another item.
        swipeLayout.closeOrSnap(false);
        holder.setImageUrl(R.id.image, item.getImageUrl())
                .setText2(R.id.B, item.getTitle())
                .setText2(R.id.author, item.getAuthor())
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens; while it is null, taps are
                        // ignored.
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                }).setOnClickListener2(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is left entirely to the listener; this adapter does not touch
                        // its own list.
                        if (listener != null) {
                            listener.onRemove(item);
                        }
                    }
                });
    }

    public void setListener(ItemActionListener<DownloadMediaItem> listener) {
        this.listener = listener;
    }

}
