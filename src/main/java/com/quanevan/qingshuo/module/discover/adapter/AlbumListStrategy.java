/*
 * Loads each album entry's image into the row's avatar view with Glide, cropped to a square of the
 * configured size, using the same placeholder while loading and on error.
 */
package com.quanevan.qingshuo.module.discover.adapter;

import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class AlbumListStrategy extends Strategy<MentorsAlbumV2Bean> {

    /**
     * Edge length passed as both width and height to the crop URL, so every image is requested
     * square.
     */
    private final int size;

    public AlbumListStrategy(int size) {
        this.size = size;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_list;
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, MentorsAlbumV2Bean bean) {
        GlideApp.with(holder.getContext()).load(GlideUtils.getCropUrl(bean.getUrl(), size, size)).placeholder(R.drawable.image_rect_placeholder).error(R.drawable.image_rect_placeholder).into((ImageView) holder.findViewById(R.id.avatar));
    }
}
