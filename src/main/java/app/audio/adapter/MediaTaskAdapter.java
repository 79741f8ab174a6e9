/*
 * Renders listening reward tasks as a single-choice list where each row shows the task text and a
 * ring that is checked only for the task whose id equals selectedTaskId. A tap on an unselected
 * row checks its ring at once, reports the task to the listener and refreshes the previously
 * selected row. selectTask changes the choice from code and refreshes both affected rows, and
 * onBindViewHolder redraws their rings.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.RingView;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.DataItem;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

import app.media3.ListenRewardTask;

public class MediaTaskAdapter extends ItemProvider<ListenRewardTask> {

    public ItemProvider.ItemProviderCallback<ListenRewardTask> listener;
    /**
     * Shared by all rows and starts at 0, so a task with id 0 shows as selected before any choice
     * is made.
     */
    public int selectedTaskId = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ListenRewardTask item) {
        RingView selectView = holder.setText2(R.id.item, item.taskFormat)
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedTaskId != item.taskId) {
                            RingView view = holder.getView(R.id.select_view);
                            view.setChecked(true);
                            // The listener runs before selectedTaskId is updated, so it still sees
                            // the old id.
                            if (listener != null) listener.accept(item);

                            int oldTaskId = selectedTaskId;
                            selectedTaskId = item.taskId;
                            RecyclerAdapter adapter = holder.getAdapter();
                            // Casts every item to ListenRewardTask and stops at the first match;
                            // adding the header count turns the data index into an adapter
                            // position.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                ListenRewardTask task = (ListenRewardTask) adapter.getItem(i);
                                if (task.taskId == oldTaskId) {
                                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                                    break;
                                }
                            }
                        }
                    }
                }).getView(R.id.select_view);

        selectView.setChecked(selectedTaskId == item.taskId);
    }

    public void setListener(ItemProvider.ItemProviderCallback<ListenRewardTask> listener) {
        this.listener = listener;
    }

    /**
     * In the scan, later matches win, and an id with no row leaves its index at 0. For ids [5, 7,
     * 9] with 5 selected, selectTask(9) refreshes indexes 0 and 2, which are passed without a
     * header offset.
     */
    public void selectTask(int taskId, RecyclerAdapter<ListenRewardTask> adapter) {
        if (selectedTaskId != taskId) {
            List<DataItem<ListenRewardTask>> data = adapter.getDataList();
            int srcPosition = 0;
            int dstPosition = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getData().taskId == selectedTaskId) {
                    srcPosition = i;
                }
                if (data.get(i).getData().taskId == taskId) {
                    dstPosition = i;
                }
            }
            selectedTaskId = taskId;
            adapter.notifyItemChanged(srcPosition);
            adapter.notifyItemChanged(dstPosition);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.item_media_play_task;
    }
}
