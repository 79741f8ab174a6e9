/*
 * Backs a grid that lets the user pick images for upload. The grid shows the picked files and,
 * while there is room, a trailing cell that asks the OnInsertListener for more. Cell types, item
 * counts and delete handling all derive from mList.size() against MAX. Deleting removes entries
 * from both lists at the same index and animates the change, while adding rebuilds the whole grid.
 */
package com.quanevan.qingshuo.module.dynamic.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images plus one trailing "add" cell, capped at MAX cells. mList and mListPath are
 * removed by the same index; images added without paths leave mListPath shorter.
 */
public class DynamicImageUploadAdapter extends RecyclerView.Adapter<FasterHolder> {

    /**
     * The cap applies to the total cell count, insert cell included, and it also caps how many
     * files may be held.
     */
    public static final int MAX = 9;
    private List<File> mList = new ArrayList<>();
    private List<String> mListPath = new ArrayList<>();

    public List<File> getList() {
        return mList;
    }

    public List<String> getListPath() {
        return mListPath;
    }

    @Override
    public int getItemCount() {
        // For example, 3 files give 4 cells. 8 files give 9 cells, the last being the insert cell.
        // 9 files also give 9 cells, none of them an insert cell.
        int size = mList.size() + 1;
        return Math.min(MAX, size);
    }

    private static final int TYPE_INSERT = 1;
    private static final int TYPE_ITEM = 2;

    @NonNull
    @Override
    public FasterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new FasterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(bindLayout(type), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FasterHolder holder, int position) {
        // Because the insert cell is always last, an item cell's adapter position is also its
        // index in mList.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM: {
                holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than using the bound position,
                        // because earlier removals shift the indexes.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // MAX images leave no insert cell; one removed brings it back as the last cell.
                        boolean wasFull = mList.size() == MAX;
                        mList.remove(adapterPosition);
                        // mListPath may be shorter than mList, so a path is removed only when one
                        // exists at that index.
                        if (mListPath != null && adapterPosition < mListPath.size()) {
                            mListPath.remove(adapterPosition);
                        }
                        notifyItemRemoved(adapterPosition);
                        if (wasFull) {
                            // For example, removing one of 9 files leaves 8 files and 9 cells. The
                            // new last cell at index 8 is the insert cell, so it is announced as
                            // an insertion.
                            notifyItemInserted(MAX - 1);
                        }
                    }
                }).setImage(R.id.image, mList.get(position));
                break;
            }
            case TYPE_INSERT: {
                if (onInsertListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInsertListener.onInsert();
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no files, the count is 1, and that one cell is the insert cell. With 9 files, no
        // position is an insert cell.
        if (mList.size() == 0 || (position == getItemCount() - 1 && mList.size() < MAX)) {
            return TYPE_INSERT;
        } else {
            return TYPE_ITEM;
        }
    }

    public void add(@NonNull List<File> list) {
        // An over-limit batch is dropped whole rather than trimmed. For example, 7 held plus 3 new
        // gives 10, so nothing is added.
        if ((mList.size() + list.size()) > MAX) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(@NonNull List<File> list, List<String> listPath) {
        if ((mList.size() + list.size()) > MAX) {
            return;
        }
        mList.addAll(list);
        // Paths are appended as given. Only the file count is checked against MAX.
        mListPath.addAll(listPath);
        notifyDataSetChanged();
    }

    private OnInsertListener onInsertListener;

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        this.onInsertListener = onInsertListener;
    }

    @LayoutRes
    public int bindLayout(int type) {
        if (TYPE_INSERT == type) {
            return R.layout.item_dynamic_upload_image_insert;
        } else if (TYPE_ITEM == type) {
            return R.layout.item_dynamic_upload_image;
        }
        return 0;
    }

    public interface OnInsertListener {
        void onInsert();
    }
}
