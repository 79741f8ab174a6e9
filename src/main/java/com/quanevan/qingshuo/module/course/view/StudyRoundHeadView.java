/*
 * Shows a horizontal, scrolling row of images loaded from URL strings. The constructor inflates
 * its layout into itself, binds the RecyclerView, and then sets up a horizontal layout manager
 * with an adapter. setHeadData hands the list, the item provider and the adapter to
 * RecyclerUtils.refreshData. Each item is drawn by HeadAdapter with a placeholder image.
 */
package com.quanevan.qingshuo.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.RecyclerUtils;

import java.util.List;

public class StudyRoundHeadView extends FrameLayout {
    @BindView(R.id.recycler_content)
    RecyclerView recyclerView;
    public RecyclerAdapter<String> adapter;
    public HeadAdapter headAdapter;

    public StudyRoundHeadView(@NonNull Context context) {
        this(context, null);
    }

    public StudyRoundHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyRoundHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_study_round_head, this);
        // Binding must come after inflation, and initView must come after binding, because
        // initView uses recyclerView, which is null until it is bound.
        ButterKnife.bind(this);
        initView(context);
    }

    public final void initView(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built without HeadAdapter attached. The provider is only passed to
        // refreshData in setHeadData.
        adapter = new RecyclerAdapter.Builder<String>().build();
        headAdapter = new HeadAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setHeadData(List<String> data) {
        RecyclerUtils.refreshData(data, headAdapter, adapter);
    }

    public static class HeadAdapter extends ItemProvider<String> {

        @Override
        public void onBindViewHolder(BaseViewHolder holder, String item) {
            // The same drawable is passed as both placeholders, so one image shows while loading
            // and also when the URL fails or is empty.
            holder.setImageUrlWithPlaceholder(R.id.img_head, item, R.drawable.avatar_rect_placeholder,R.drawable.avatar_rect_placeholder);

        }

        @Override
        public int layoutId() {
            return R.layout.item_header;
        }
    }
}
