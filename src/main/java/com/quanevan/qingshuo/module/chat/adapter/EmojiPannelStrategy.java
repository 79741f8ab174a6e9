/*
 * Builds emoji cells whose height is a third of a given container's measured height, so three rows
 * fill it. Each drawable is then shown in the cell's image view.
 */
package com.quanevan.qingshuo.module.chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.Strategy;

public class EmojiPannelStrategy extends Strategy<Drawable> {

    /**
     * The container must already be measured when holders are created, or the cells get zero
     * height.
     */
    private View container;

    public EmojiPannelStrategy(View container) {
        this.container = container;
    }

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji;
    }

    @Override
    public FasterHolder onCreateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId(), parent, false);
        // For example, a 600 px container gives 200 px cells, and integer division drops any
        // remainder.
        view.getLayoutParams().height = container.getMeasuredHeight() / 3;
        return new FasterHolder(view);
    }

    @Override
    public void onBindViewHolder(FasterHolder holder, Drawable item) {
        holder.setImage(R.id.item, item);
    }
}
