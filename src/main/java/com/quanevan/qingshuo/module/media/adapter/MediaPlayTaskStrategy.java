/*
 * Binds media play task rows that show a task's formatted label and a ring marker, with the shared
 * taskId field deciding which row is checked. A row tap checks its ring, reports the task to the
 * listener, stores the new id and refreshes the row that was selected before. setTaskId changes
 * the selection from outside and refreshes both affected rows. Adapter positions are list indices
 * plus the adapter's header space.
 */
package com.quanevan.qingshuo.module.media.adapter;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.play.MediaPlayTask;
import com.quanevan.qingshuo.view.RingView;
import com.quanevan.qingshuo.widget.recycler.adapter.Entry;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class MediaPlayTaskStrategy extends Strategy<MediaPlayTask> {

    private OnItemEntryClickListener<MediaPlayTask> onTaskSelectListener;
    /**
     * Id of the selected task. It starts at 0, so a task whose id is 0 shows as checked before any
     * choice is made.
     */
    private int taskId = 0;

    @Override
    public void onBindViewHolder(FasterHolder holder, MediaPlayTask data) {
        ((RingView) holder.setText(R.id.item, data.taskFormat)
                .setOnClickListener(R.id.container, v -> {
                    // Tapping the row that is already selected does nothing, so the listener is
                    // not told twice.
                    if (taskId != data.taskId) {
                        RingView ringView = (RingView) holder.findViewById(R.id.select_view);
                        ringView.setChecked(true);
                        if (onTaskSelectListener != null) {
                            onTaskSelectListener.onItemClick(data);
                        }
                        FasterAdapter<MediaPlayTask> adapter = holder.getAdapter();
                        int oldTaskId = taskId;
                        taskId = data.taskId;
                        // Only the first row with the old id is refreshed, and its rebind unchecks
                        // it because taskId now differs. The tapped row needs no refresh, since
                        // its ring was checked directly.
                        for (int i = 0; i < adapter.getListSize(); i++) {
                            MediaPlayTask playTask = adapter.getListItem(i);
                            if (playTask.taskId == oldTaskId) {
                                adapter.notifyItemChanged(i + adapter.getHeaderSpace());
                                break;
                            }
                        }
                    }
                })
                .findViewById(R.id.select_view))
                .setChecked(taskId == data.taskId);
    }

    public void setOnTaskSelectListener(OnItemEntryClickListener<MediaPlayTask> onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
    }

    public void setTaskId(int taskId, FasterAdapter<MediaPlayTask> adapter) {
        if (this.taskId != taskId) {
            List<Entry<MediaPlayTask>> entryList = adapter.getEntryList();
            int oldPosition = 0;
            int currentPosition = 0;
            // Keeps the last index matching each id. If no entry matches, the index stays 0, so
            // the first row after the headers is refreshed. For example, ids [3,5,7] with old 3
            // and new 7 refresh positions 0 and 2, each plus the header space.
            for (int i = 0; i < entryList.size(); i++) {
                if (entryList.get(i).getData().taskId == this.taskId) {
                    oldPosition = i;
                }
                if (entryList.get(i).getData().taskId == taskId) {
                    currentPosition = i;
                }
            }
            // The new id is stored before notifying, so the rebinds read the new selection.
            this.taskId = taskId;
            adapter.notifyItemChanged(oldPosition + adapter.getHeaderSpace());
            adapter.notifyItemChanged(currentPosition + adapter.getHeaderSpace());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_task;
    }
}
