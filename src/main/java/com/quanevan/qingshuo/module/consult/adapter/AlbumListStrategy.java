/*
 * Binds one album image per row: the image URL is turned into a cropped URL of the square size
 * given at construction and loaded with Glide into the row's avatar view.
 */
package com.quanevan.qingshuo.module.consult.adapter;

import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideRequests;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class AlbumListStrategy extends Strategy<MentorsAlbumV2Bean> {

    /**
     * Passed as both width and height to GlideUtils.getCropUrl, so every requested crop is square.
     */
    private final int size;
    public AlbumListStrategy(int size){
        this.size = size;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsAlbumV2Bean data) {
        GlideRequests requests = GlideApp.with(holder.getContext());
        // The same placeholder drawable shows while loading and when the load fails.
        requests.load(GlideUtils.getCropUrl(data.getUrl(),size,size))
                .placeholder(R.drawable.image_rect_placeholder)
                .error(R.drawable.image_rect_placeholder)
                .into((ImageView) holder.findViewById(R.id.avatar));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_list;
    }
}
