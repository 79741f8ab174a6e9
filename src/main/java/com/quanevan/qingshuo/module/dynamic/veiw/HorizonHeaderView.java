/*
 * Shows a horizontal strip of header images in a RecyclerView, with at most six pictures plus a
 * counter cell when the total is larger. setHeaderImages trims the list and hands it to
 * RecyclerUtils.refreshData, together with the HeaderAdapter item provider and the
 * RecyclerAdapter. The provider renders each string as an image URL, or as counter text when the
 * string starts with "+".
 */
package com.quanevan.qingshuo.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizonHeaderView extends LinearLayout {

    public RecyclerView recyclerView;

    /**
     * headerAdapter is never set on the RecyclerView; it is passed alongside adapter to
     * RecyclerUtils.refreshData.
     */
    public HeaderAdapter headerAdapter;
    public RecyclerAdapter<String> adapter;

    public HorizonHeaderView(Context context) {
        this(context, null);
    }

    public HorizonHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        adapter = new RecyclerAdapter.Builder<String>().build();

        View view = LayoutInflater.from(context).inflate(R.layout.view_horizon_header, this);
        recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        headerAdapter = new HeaderAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderImages(List<String> data, int total) {
        // Null or empty input returns early, so whatever was shown before stays on screen.
        if (data == null || data.isEmpty()) {
          return;
        }
        // 显示几个
        if (data.size() >= 6) {
            // A copy of the first six, so the appended counter stays out of the caller's list.
            data = new ArrayList<>(data.subList(0, 6));
            if (total > 6) {
                data.add("+" + total);
            }
        }
        RecyclerUtils.refreshData(data, headerAdapter, adapter);
    }

    public static class HeaderAdapter extends ItemProvider<String> {

        @Override
        public int layoutId() {
            return R.layout.item_horizon_header;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, String url) {
            // Any string starting with "+" is treated as the counter and shown as text, including
            // the plus sign. Both views have their visibility set on every bind because holders
            // are reused between cells.
            if (url.startsWith("+")) {
                holder.setText2(R.id.tv_number, url)
                        .setViewVisibility(R.id.tv_number, View.VISIBLE)
                        .setViewVisibility(R.id.img_header, View.GONE);
            } else {
                holder.setImageUrlWithPlaceholder(
                        R.id.img_header,
                        url,
                        R.drawable.image_rect_placeholder,
                        R.drawable.image_rect_placeholder)
                        .setViewVisibility(R.id.tv_number, View.GONE)
                        .setViewVisibility(R.id.img_header, View.VISIBLE);
            }
        }
    }
}
