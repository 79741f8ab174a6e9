/*
 * Shows up to three picked image files for feedback, followed by an add tile. The row count is the
 * file count plus one, capped at MAX, and getItemViewType makes the last row the add tile until
 * MAX files are held. The add method and the delete button keep RecyclerView notifications in step
 * with that rule, so changes to the list should go through them and not through getList. Tapping
 * the add tile calls onInsert, and the caller then picks a file and passes it to add. Deleting
 * removes the file and reports its old position through onDelPath.
 */
package com.quanevan.qingshuo.module.mine.adapter;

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

public class FeedbackImageAdapter extends RecyclerView.Adapter<FasterHolder> {

    /**
     * Upper bound on both the file count and the row count.
     */
    public static final int MAX = 3;

    private List<File> mList = new ArrayList<>();
    private OnInsertListener onInsertListener;

    private static final int TYPE_INSERT = 1;
    private static final int TYPE_ITEM = 2;

    public List<File> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Example: 0 files give 1 row (the add tile), 2 files give 3 rows, and 3 files give 3 rows
        // with no add tile.
        return Math.min(MAX, mList.size() + 1);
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
                if (onInsertListener != null) {
                    holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInsertListener.onInsert();
                        }
                    });
                }
                break;
            case TYPE_ITEM:
                // Item rows come before the add tile, so the adapter position is also the file's
                // index.
                holder.setImage(R.id.img_show, mList.get(position).getAbsolutePath());
                holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because earlier deletions may have
                        // shifted this row. NO_POSITION means the row is mid-removal, and the
                        // click is ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // With MAX files there is no add tile, and after one removal the count is
                        // still MAX. So the removal is paired with inserting the add tile in the
                        // last slot. Example: 3 files, delete index 0, row 0 is removed and row 2
                        // is inserted, and the count stays 3.
                        boolean wasFull = mList.size() == MAX;
                        mList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        if (wasFull) {
                            notifyItemInserted(MAX - 1);
                        }
                        onInsertListener.onDelPath(adapterPosition);
                    }
                });
                break;
            default:
                break;
        }
    }

    // The last slot is the insert button until the list is full.
    @Override
    public int getItemViewType(int position) {
        // An empty list shows just the add tile at position 0.
        if (mList.size() == 0 || (position == (getItemCount() - 1) && mList.size() < MAX)) {
            return TYPE_INSERT;
        } else {
            return TYPE_ITEM;
        }
    }

    public void add(@NonNull File file) {
        // Files beyond MAX are dropped without notice.
        if (mList.size() == MAX) {
            return;
        }
        mList.add(file);
        if (MAX == mList.size()) {
            // On reaching MAX the row count stays at 3, so the add tile at index 2 turns into this
            // file and is changed rather than inserted. Below MAX the new file takes the tile's
            // old index and the tile moves down one row.
            notifyItemChanged(2);
        } else {
            notifyItemInserted(mList.size() - 1);
        }
    }

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        this.onInsertListener = onInsertListener;
    }

    public int bindLayout(int type) {
        if (TYPE_INSERT == type) {
            return R.layout.item_feedback_insert;
        } else if (TYPE_ITEM == type) {
            return R.layout.item_feedback_item;
        }
        // getItemViewType only produces the two types above, so this fallback is not reached from
        // the adapter itself.
        return 0;
    }

    public interface OnInsertListener {

        void onInsert();

        void onDelPath(int position);

    }
}
