/*
 * Binds a downloaded-item row: the image, title and author come from the wrapper, a tap on the
 * container goes to onItemClick, and the remove button goes to onDeleteClick on the registered
 * listener. The class is abstract, so concrete subclasses complete it, and their layout must
 * contain the swipe layout and the ids bound here.
 */
package com.quanevan.qingshuo.module.media.adapter;

import android.view.View;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.event.body.MediaExtraJsonBeanWrapper;
import com.quanevan.qingshuo.view.SwipeLayout;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public abstract class AbsDownloadedItemStrategy extends Strategy<MediaExtraJsonBeanWrapper> {
    private OnMediaClickFunctionListener<MediaExtraJsonBeanWrapper> onItemFunctionListener;


    @Override
    public void onBindViewHolder(FasterHolder holder, final MediaExtraJsonBeanWrapper entry) {

        // Rows are recycled, so close(false) resets any swipe left open by the row's previous item
        // before it shows this one.
        SwipeLayout swipeLayout = (SwipeLayout) holder.findViewById(R.id.swipe_layout);
        swipeLayout.close(false);

        holder.setImage(R.id.image, entry.getImageUrl())
                .setText(R.id.title, entry.getTitle())
                .setText(R.id.author, entry.getAuthor())

                .setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, so one set after binding
                        // still takes effect, and with none set clicks are ignored.
                        if (onItemFunctionListener != null) {
                            onItemFunctionListener.onItemClick(entry);
                        }
                    }
                })
                .setOnClickListener(R.id.btn_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemFunctionListener != null) {
                            onItemFunctionListener.onDeleteClick(entry);
                        }
                    }
                });
    }

    public void setOnItemFunctionListener(OnMediaClickFunctionListener<MediaExtraJsonBeanWrapper> onItemFunctionListener) {
        this.onItemFunctionListener = onItemFunctionListener;
    }
}
