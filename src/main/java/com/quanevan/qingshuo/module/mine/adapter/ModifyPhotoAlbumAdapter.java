/*
 * Shows a photo album being edited: up to eight entries, each either a local file just picked or
 * an existing photo by url. An add tile follows the entries until eight are held. The adapter
 * works on the list passed to its constructor, so the caller and getList see the same entries. The
 * add method keeps RecyclerView notifications in step, but other changes made through getList need
 * their own notify calls. Tapping the add tile asks the OnChangeListener to supply a file for add,
 * and tapping a photo hands the listener its position and entry.
 */
package com.quanevan.qingshuo.module.mine.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.mine.entry.ModifyPhotoAlbumEntry;
import com.quanevan.qingshuo.utils.Utils;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

import java.io.File;
import java.util.List;

public class ModifyPhotoAlbumAdapter extends RecyclerView.Adapter<FasterHolder> {

    /**
     * Upper bound on both the entry count and the row count.
     */
    public static final int MAX = 8;

    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<ModifyPhotoAlbumEntry> mList;
    private OnChangeListener onChangeListener;

    private static final int TYPE_INSERT = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Pixel size of the user_photo_album_56 dimension, read once from the app resources. It is
     * used as both the crop width and the crop height for remote photos.
     */
    private int size;

    public ModifyPhotoAlbumAdapter(List<ModifyPhotoAlbumEntry> mList) {
        this.mList = mList;
        size = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.user_photo_album_56);
    }

    public List<ModifyPhotoAlbumEntry> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 rows with the add tile last, 7 photos give 8 rows, and 8 photos
        // give 8 rows with no add tile.
        return Math.min(mList.size() + 1, MAX);
    }

    @NonNull
    @Override
    public FasterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(bindLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FasterHolder holder, int position) {
        switch ((holder.getItemViewType())) {
            case TYPE_INSERT:
                // The listener is checked at tap time, so one set after binding still receives the
                // tap.
                holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onChangeListener) {
                            onChangeListener.onInsertClick();
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                holder.setOnClickListener(R.id.image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onChangeListener) {
                            // The position is read when the photo is tapped, so the entry matches
                            // the row's current place rather than its place when bound.
                            onChangeListener.onModifyClick(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
                        }
                    }
                });
                // Local picks show the file, existing photos load a cropped remote url.
                if (mList.get(position).getFile() == null) {
                    holder.setImage(R.id.image, GlideUtils.getCropUrl(mList.get(position).getUrl(), size, size));
                } else {
                    holder.setImage(R.id.image, mList.get(position).getFile().getAbsolutePath());
                }
                break;
            default:
                break;
        }
    }

    // The last slot is the insert button until the album is full.
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0 || (position == (getItemCount() - 1) && mList.size() < MAX)) {
            return TYPE_INSERT;
        } else {
            return TYPE_ITEM;
        }
    }

    public void add(@NonNull File file) {
        // Files past MAX are dropped without notice. Otherwise the file is wrapped in a new entry
        // that has only the file set.
        if (mList.size() == MAX) {
            return;
        }
        ModifyPhotoAlbumEntry entry = new ModifyPhotoAlbumEntry();
        entry.setFile(file);
        mList.add(entry);
        if (MAX == mList.size()) {
            // On reaching eight the count stays at 8, so the add tile at index 7 becomes this
            // photo and is changed rather than inserted. Below eight the photo takes the tile's
            // old index and the tile moves down one row.
            notifyItemChanged(7);
        } else {
            notifyItemInserted(mList.size() - 1);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    private int bindLayout(int type) {
        if (TYPE_INSERT == type) {
            return R.layout.item_user_photo_album_insert;
        } else if (TYPE_ITEM == type) {
            return R.layout.item_user_photo_album;
        }
        // getItemViewType only returns the two types above, so this fallback is not reached from
        // the adapter itself.
        return 0;
    }

    public interface OnChangeListener {

        void onInsertClick();

        /**
         * The position is the row's current adapter position, which is also the entry's index in
         * the list.
         */
        void onModifyClick(int position, ModifyPhotoAlbumEntry entry);

    }

}
