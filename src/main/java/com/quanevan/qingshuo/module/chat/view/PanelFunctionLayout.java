/*
 * Four-column grid of function items: bindFunctions sets a fresh adapter over the given list, and
 * a tap reports the item's index and FunctionItem to the listener.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.adapter.PanelFunctionAdapter;

import model.FunctionItem;

import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import java.util.List;

public class PanelFunctionLayout extends RecyclerView {

    /**
     * Item adapter created once and reused by every bindFunctions call.
     */
    public PanelFunctionAdapter functionAdapter;

    public PanelFunctionLayout(Context context) {
        this(context, null);
    }

    public PanelFunctionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelFunctionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed size, so changes to the items do not make the grid measure itself again.
        setHasFixedSize(true);
        setLayoutManager(new GridLayoutManager(context, 4));
        functionAdapter = new PanelFunctionAdapter();
    }

    public void bindFunctions(List<FunctionItem> functions, OnFunctionClickListener listener) {
        // Each call replaces the adapter; the click handler reads from the functions list passed
        // here, so that list must match what the adapter shows.
        setAdapter(new RecyclerAdapter.Builder<FunctionItem>()
                .setEnableSelect(false)
                .setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapter adapter, View v, int position) {
                        if (listener != null) {
                            // position indexes functions directly, so index 0 is the first item of
                            // the list.
                            listener.onFunctionClick(position, functions.get(position));
                        }
                    }
                })
                .setData(functions, functionAdapter).build());
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(int index, FunctionItem function);
    }
}
