/*
 * Binds a subscribed album row: cover, title, author nickname and radio count, with two tap
 * targets whose handlers are set from outside and may be left unset. A row tap is passed on as a
 * child click, with the position counted within the data rows. The remove button passes only the
 * album id to the unsubscribe listener.
 */
package com.quanevan.qingshuo.ui.mine.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.bean.MineSubscriptionBean;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

/**
 * Row of a subscribed album: a tap on the row goes to the child-click listener, the remove button
 * asks the album listener to unsubscribe.
 */
public class SubscriptionAlbumAdapter extends ItemProvider<MineSubscriptionBean.AlbumInfo> {

    /**
     * Receives only the album id; removing the row afterwards is up to the implementation.
     */
    public interface SubscriptionAlbumListener {
        void unsubscribeAlbum(int albumId);
    }

    private SubscriptionAlbumListener albumListener;
    private RecyclerAdapter.OnItemChildClickListener onItemChildClickListener;

    public void setAlbumListener(SubscriptionAlbumListener albumListener) {
        this.albumListener = albumListener;
    }

    public void setOnItemChildClickListener(RecyclerAdapter.OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_radio_album_subscription;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final MineSubscriptionBean.AlbumInfo data) {
        ((SwipeLayout) holder.getView(R.id.swipe_layout)).close(false);
        holder.setImageUrl(R.id.image, data.getPhotoUrl())
                .setText(R.id.title, data.getTitle())
                .setText(R.id.author, data.getNickName())
                .setText(R.id.count, data.getRadioCount() + "期")
                .setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens and counts header rows, so the
                        // header count is subtracted. With one header, the row at adapter position
                        // 3 reports position 2.
                        if (onItemChildClickListener != null)
                            onItemChildClickListener.onItemChildClick(holder.getAdapter(), v,
                                    holder.getAdapterPosition() - holder.getAdapter().getHeaderCount());
                    }
                })
                .setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from the entry captured at bind time.
                        if (albumListener != null) albumListener.unsubscribeAlbum(data.getId());
                    }
                });
    }
}
