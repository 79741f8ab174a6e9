package com.quanevan.qingshuo.ui.mine.adapter;

import com.quanevan.qingshuo.module.mine.adapter.ModifyPhotoAlbumAdapter;
import com.quanevan.qingshuo.module.mine.entry.ModifyPhotoAlbumEntry;

import java.io.File;
import java.util.List;

/**
 * The album photo strip under the older screen's names.
 */
public class PhotoAlbumAdapter extends ModifyPhotoAlbumAdapter {

    public interface PhotoAlbumListener {
        void onAddPhotoClick();

        void onPhotoClick(int index, ModifyPhotoAlbumEntry entry);
    }

    public PhotoAlbumAdapter(List<ModifyPhotoAlbumEntry> list) {
        super(list);
    }

    public void setListener(final PhotoAlbumListener listener) {
        setOnChangeListener(new OnChangeListener() {
            @Override
            public void onInsertClick() {
                listener.onAddPhotoClick();
            }

            @Override
            public void onModifyClick(int position, ModifyPhotoAlbumEntry entry) {
                listener.onPhotoClick(position, entry);
            }
        });
    }

    public void addPhoto(File file) {
        add(file);
    }

    public void updateItem(int index) {
        notifyItemChanged(index);
    }

    /** Called after the entry left getList(): with a full album the last slot turns back into the insert slot. */
    public void removeItem(int index) {
        if (getList().size() == MAX - 1) notifyDataSetChanged();
        else notifyItemRemoved(index);
    }
}
