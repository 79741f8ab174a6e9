/*
 * Shows repository images in which at most one item is marked selected, with a border and a check
 * icon. The selected adapter position is kept in index, and -1 means none. The click handler made
 * with each holder toggles the selection and asks the adapter to refresh the previously selected
 * item with a payload. The payload bind path then redraws only the selection marks. Callers read
 * the choice with getIndex and reset it with clearIndex.
 */
package com.quanevan.qingshuo.module.live.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.view.BorderView;
import com.quanevan.qingshuo.widget.image.GlideApp;
import com.quanevan.qingshuo.widget.image.GlideUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

import java.util.List;

public class LiveImageRepositoryStrategy extends Strategy<LiveImageRepositoryBean> {

    /**
     * Width and height requested from GlideUtils.getCropUrl for every image.
     */
    private int size;

    public LiveImageRepositoryStrategy(int size) {
        this.size = size;
    }

    private int index = -1;

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        // The listener is attached once per holder rather than per bind, so it reads the row's
        // position at click time through getAdapterPosition.
        return new FasterHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false)) {
            @Override
            protected void onCreate(View rootView) {
                BorderView borderView = (BorderView) findViewById(R.id.border_view);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's border flag decides the toggle. A bordered item is
                        // being deselected, so the selection becomes empty.
                        if (borderView.isDrawBorder()) {
                            borderView.setDrawBorder(false);
                            setVisibile(R.id.iv_select, View.GONE);
                            index = -1;
                        } else {
                            borderView.setDrawBorder(true);
                            setVisibile(R.id.iv_select, View.VISIBLE);

                            // The old item is refreshed with a non-empty payload, so it takes the
                            // light bind path and drops its marks. For example, moving from
                            // position 2 to 5 sets index to 5 and redraws item 2, whose position
                            // no longer matches.
                            int oldIndex = index;
                            index = getAdapterPosition();
                            getAdapter().notifyItemChanged(oldIndex, new Object());
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveImageRepositoryBean data, List<Object> payloads) {
        // An empty payload list means a full bind. Any payload means only the selection marks
        // change, so the image is not reloaded.
        if (EmptyUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, data);
        } else {
            if (index == holder.getAdapterPosition()) {
                ((BorderView) holder.findViewById(R.id.border_view)).setDrawBorder(true);
                holder.setVisibile(R.id.iv_select, View.VISIBLE);
            } else {
                ((BorderView) holder.findViewById(R.id.border_view)).setDrawBorder(false);
                holder.setVisibile(R.id.iv_select, View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, LiveImageRepositoryBean data) {
        // Selection is recomputed from index on every bind, because a recycled holder may still
        // carry another item's border.
        if (index == holder.getAdapterPosition()) {
            ((BorderView) holder.findViewById(R.id.border_view)).setDrawBorder(true);
            holder.setVisibile(R.id.iv_select, View.VISIBLE);
        } else {
            ((BorderView) holder.findViewById(R.id.border_view)).setDrawBorder(false);
            holder.setVisibile(R.id.iv_select, View.GONE);
        }

        GlideApp.with(holder.getContext())
                .load(GlideUtils.getCropUrl(data.getUrl(), size, size))
                .placeholder(new ColorDrawable(0xffdce1e8))
                .error(new ColorDrawable(0xffdce1e8))
                .into((ImageView) holder.findViewById(R.id.image));
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only resets the field. Rows already on screen keep their marks until they are rebound.
     */
    public void clearIndex() {
        this.index = -1;
    }

    @Override
    public int layoutId() {
        return R.layout.item_live_image_repository;
    }
}
