/*
 * Backs the grid of images picked for a new dynamic, capped at MAX files. mList holds the files
 * and mListPath holds a parallel list of paths. getItemCount and getItemViewType add one trailing
 * insert cell while fewer than MAX images are present. Tapping the insert cell calls
 * OnInsertListener, and tapping an item's delete button removes that file and, when it exists, its
 * path.
 */
package com.quanevan.qingshuo.module.dynamic.strategy;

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
 * 图片上传适配器
 * <p>
 * 用于动态上传图片
 */
public class DynamicImageUploadAdapter extends RecyclerView.Adapter<FasterHolder> {

    /**
     * 最大数量
     */
    public static final int MAX = 9;

    /**
     * 插入按钮 全局单张布局
     */
    private static final int TYPE_INSERT = 1;
    /**
     * 条目 全局单张布局
     */
    private static final int TYPE_ITEM = 2;

    /**
     * 条目数据
     */
    private List<File> mList = new ArrayList<>();

    /**
     * 条目数据 路径缓存
     */
    private List<String> mListPath = new ArrayList<>();

    /**
     * 图片插入监听器
     */
    private OnInsertListener onInsertListener;

    public List<File> getList() {
        // Returns the live list; changes made through it do not notify the adapter.
        return mList;
    }

    public List<String> getListPath(){
        return mListPath;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the insert cell and clips the count at MAX: 3 files give 4 items,
        // while 9 files give 9 items and no insert cell.
        return Math.min(MAX, mList.size() + 1);
    }

    @NonNull
    @Override
    public FasterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(bindLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FasterHolder holder, int position) {
        switch (holder.getItemViewType()) {

            case DynamicImageUploadAdapter.TYPE_INSERT:
                // The click listener is attached only if a listener exists at bind time, so
                // setOnInsertListener has to be called before the insert cell is bound.
                if (onInsertListener != null)
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInsertListener.onInsert();
                        }
                    });
                break;

            case DynamicImageUploadAdapter.TYPE_ITEM:
                holder
                        .setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read at click time rather than taken from the
                                // bound position, because earlier deletions shift items without
                                // rebinding this holder.
                                int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // MAX images leave no insert button; one removed brings it back
                                // as the last item.
                                boolean wasFull = mList.size() == MAX;
                                mList.remove(position);
                                // 路径可能未随图片一起添加
                                if(mListPath != null && position < mListPath.size()){
                                    mListPath.remove(position);
                                }
                                notifyItemRemoved(position);
                                if (wasFull) {
                                    notifyItemInserted(MAX - 1);
                                }
                            }
                        })
                        .setImage(R.id.image, mList.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns an item unless the list is empty or this is the last slot while below MAX. With
        // 3 files, positions 0 to 2 are items and position 3 is the insert cell; with 9 files,
        // every position is an item.
        if (mList.size() != 0 && (position != getItemCount() - 1 || mList.size() >= MAX)) {
            return DynamicImageUploadAdapter.TYPE_ITEM;

        }
        return DynamicImageUploadAdapter.TYPE_INSERT;
    }

    /**
     * 增加数据
     */
    public void add(@NonNull List<File> list) {
        // The whole batch is dropped, with no partial add, when it would go past MAX: 7 held plus
        // 3 new makes 10, so nothing is added.
        if (mList.size() + list.size() > MAX) return;

        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void add(@NonNull List<File> list,List<String> listPath) {
        if (mList.size() + list.size() > MAX) return;

        mList.addAll(list);
        // Paths are appended separately from files, so the two lists stay aligned only when each
        // batch passes lists of equal length.
        mListPath.addAll(listPath);
        notifyDataSetChanged();
    }

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        this.onInsertListener = onInsertListener;
    }

    public interface OnInsertListener {
        void onInsert();
    }

    public int bindLayout(int type) {
        if (DynamicImageUploadAdapter.TYPE_INSERT == type) {
            return R.layout.item_dynamic_upload_image_insert;

        } else if (DynamicImageUploadAdapter.TYPE_ITEM == type) {
            return R.layout.item_dynamic_upload_image;
        }

        // getItemViewType only produces the two declared types; any other value maps to 0.
        return 0;
    }

}
