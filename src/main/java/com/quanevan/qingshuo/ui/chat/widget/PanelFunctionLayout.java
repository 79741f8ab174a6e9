/*
 * A four-column grid of function items whose taps are reported to an OnFunctionItemClickListener
 * as both the position and the item.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import chat.adapter.PanelFunctionAdapter;
import model.FunctionItem;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class PanelFunctionLayout extends RecyclerView {
    /**
     * Created once and reused by every adapter that bindItems builds.
     */
    private PanelFunctionAdapter functionAdapter;

    public PanelFunctionLayout(Context context) {
        this(context, null);
    }

    public PanelFunctionLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelFunctionLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHasFixedSize(true);
        setLayoutManager(new GridLayoutManager(context, 4));

        functionAdapter = new PanelFunctionAdapter();
    }

    public void bindItems(final List<FunctionItem> items, final OnFunctionItemClickListener listener) {
        // Each call replaces the whole adapter, so rebinding drops the previous list and listener.
        setAdapter(new RecyclerAdapter.Builder<FunctionItem>()
                .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                // The item is looked up by position in the list passed to bindItems, the same list
                // used as the adapter's data. A null listener makes taps do nothing.
                if (listener != null) listener.onItemClick(position, items.get(position));
            }
        })
        .setData(items, functionAdapter)
        .build());
    }

    public interface OnFunctionItemClickListener {
        void onItemClick(int position, FunctionItem item);
    }
}
