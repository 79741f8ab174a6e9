/*
 * Binds an image-and-text album record row: the title, photo, description and view count, plus a
 * publish date shown as yyyy-MM-dd from the record's creation time.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlbumDetailImageTextStrategy extends Strategy<RadioAlbumRecordBean> {
    /**
     * A single static formatter using the default locale and time zone, so the date shown follows
     * the device settings.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public void onBindViewHolder(FasterHolder holder, RadioAlbumRecordBean entry) {
        // getCreatedAt is passed to new Date(long), which reads it as milliseconds since the
        // epoch; the scan count is shown as a plain integer string.
        holder.setText(R.id.title, entry.getTitle())
                .setImage(R.id.image, entry.getPhotoUrl())
                .setText(R.id.content, entry.getDescription())
                .setText(R.id.read_count, Integer.toString(entry.getScanTimes()))
                .setText(R.id.update_date, "发布于：" + sdf.format(new Date(entry.getCreatedAt())));

    }

    @Override
    public int layoutId() {
        return R.layout.item_album_detail_image_text;
    }


}
