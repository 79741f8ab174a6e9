/*
 * Shows one album photo per item, loading the URL built by ImageLoader.sizedUrl for an imageSize
 * square and using the same rectangle placeholder while loading and on failure.
 */
package mentor.adapter;

import android.widget.ImageView;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

public class MentorAlbumAdapter extends ItemProvider<MentorsAlbumV2Bean> {
    /**
     * Side length passed as both width and height to sizedUrl.
     */
    public final int imageSize;
    public MentorAlbumAdapter(int imageSize){
        this.imageSize = imageSize;
    }
    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorsAlbumV2Bean data) {
        GlideHelper.with2(holder.getContext())
                .load(ImageLoader.sizedUrl(data.getUrl(), imageSize, imageSize))
                .placeholder(R.drawable.image_rect_placeholder)
                .error(R.drawable.image_rect_placeholder)
                .into((ImageView) holder.getView(R.id.avatar));
    }
}
