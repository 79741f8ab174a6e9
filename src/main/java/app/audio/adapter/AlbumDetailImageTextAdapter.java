/*
 * Binds one album record into an image-and-text row: title, photo, description, read count and a
 * labelled publish date, on the item_album_detail_image_text layout.
 */
package app.audio.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class AlbumDetailImageTextAdapter extends ItemProvider<RadioAlbumRecordBean> {

    /**
     * Shared by every instance; turns getCreatedAt, treated as epoch milliseconds, into a
     * year-month-day string in the device's default time zone and locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onBindViewHolder(BaseViewHolder holder, RadioAlbumRecordBean item) {
        holder.setText2(R.id.B, item.getTitle())
                .setImageUrl(R.id.image, item.getPhotoUrl())
                .setText2(R.id.content, item.getDescription())
                .setText2(R.id.read_count, Integer.toString(item.getScanTimes()))
                .setText2(R.id.update_date, "发布于：" + DATE_FORMAT.format(new Date(item.getCreatedAt())));
    }

    @Override
    public int layoutId() {
        return R.layout.item_album_detail_image_text;
    }
}
