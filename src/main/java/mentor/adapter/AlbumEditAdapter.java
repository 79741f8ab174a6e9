/*
 * Binds album photos for editing: each item gets margins that depend on its position, a thumbnail
 * with a larger preview URL, and a delete button shown only while editable is true. Taps on that
 * button are throttled and reported to an OnItemRemovedListener with the item's index.
 */
package mentor.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.view.crop.CropRelativeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import app.util.ThrottledClickListener;

public class AlbumEditAdapter extends ItemProvider<MentorsAlbumV2Bean> {
    public OnItemRemovedListener listener;
    public boolean editable;

    /**
     * Only the first non-null listener is kept; later calls are ignored until the field is null
     * again.
     */
    public void setListener(OnItemRemovedListener listener) {
        if (this.listener == null)
            this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_v2;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MentorsAlbumV2Bean data) {
        CropRelativeLayout view = (CropRelativeLayout) holder.getView(R.id.rl_avatar);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Margins are in pixels: index 0 gets left 32, the last index gets left 20 and right 32,
        // the rest left 20; with a single item, index 0 matches first and gets no right margin.
        if (holder.getDataCount() == 0) {
            mLayoutParams.setMargins(32, 0, 0, 0);
        } else if (holder.getDataCount() == holder.getAdapter().getDataSize() - 1) {
            mLayoutParams.setMargins(20, 0, 32, 0);
        } else {
            mLayoutParams.setMargins(20, 0, 0, 0);
        }
        view.setLayoutParams(mLayoutParams);
        holder.setViewVisibility(R.id.img_del, editable ? View.VISIBLE : View.GONE);
        // The same URL gets a resize query for a 100 by 150 thumbnail and a 400 by 600 larger
        // image.
        holder.setThumbnailImageUrl(R.id.avatar, data.getUrl() + "?imageView2/1/w/100/h/150",
                data.getUrl() + "?imageView2/1/w/400/h/600", R.drawable.image_rect_placeholder,
                R.drawable.image_rect_placeholder);

        holder.setOnClickListener2(R.id.img_del, new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The index is read when the tap happens, not at bind time, so it matches the
                // holder's position then.
                if (listener != null)
                    listener.onItemRemoved(holder.getDataCount());
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnItemRemovedListener {
        void onItemRemoved(int index);
    }
}
