/*
 * Renders a downloaded audio column as a swipeable row with cover, title, episode count, total
 * size and author. Taps on the row body and on its remove button go to an optional
 * ItemActionListener. A rebind carrying payloads refreshes only count and size, leaving image,
 * swipe state and listeners untouched.
 */
package app.audio.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import java.util.List;

import app.bean.AudioColumn;
import app.util.EmptyUtils;
import app.util.FileUtils;

public class DownloadedAudioColumnAdapter extends ItemProvider<AudioColumn> {

    public ItemActionListener<AudioColumn> listener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AudioColumn item) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        // Runs on every full bind so a recycled holder that was swiped open does not show the next
        // item already open.
        swipeLayout.closeOrSnap(false);
        // Size is turned into readable text by FileUtils.formatSize; count gets a fixed episode
        // suffix.
        holder.setImageUrl(R.id.image, item.getImageUrl())
                .setText2(R.id.B, item.getTitle())
                .setText2(R.id.count, item.getIssue() + "期")
                .setText2(R.id.size, FileUtils.formatSize(item.getSize()))
                .setText2(R.id.author, item.getAuthor())
                .setOnClickListener2(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is checked on each click, so rows bound before setListener
                        // still deliver clicks once it is set; null means taps are ignored.
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                }).setOnClickListener2(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRemove(item);
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AudioColumn item, List<Object> payloads) {
        // No payloads means a full bind; any payload at all, whatever its content, selects the
        // partial update of count and size only.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, item);
        } else {
            // The partial path skips closeOrSnap, so a row the user has swiped open stays open
            // while its numbers change.
            holder.setText2(R.id.count, item.getIssue() + "期")
                    .setText2(R.id.size, FileUtils.formatSize(item.getSize()));
        }
    }

    public void setListener(ItemActionListener<AudioColumn> listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.item_downloaded_audio_column;
    }

}
