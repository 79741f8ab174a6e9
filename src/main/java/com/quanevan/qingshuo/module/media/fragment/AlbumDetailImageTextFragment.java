/*
 * Shows an album's image-text records as a plain vertical list and opens a web detail page when a
 * row is tapped. onViewCreated builds the row helper, the spacing decoration and the adapter.
 * showAlbumRecords later pushes data through RecyclerUtils.refreshData using both the helper and
 * the adapter, so it only works once the view has been created.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.adapter.AlbumDetailImageTextAdapter;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.util.DensityUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import java.util.List;

// 专辑-图文专栏
public class AlbumDetailImageTextFragment extends BaseLazyFragment implements RecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;

    /**
     * Paired with adapter in RecyclerUtils.refreshData; it is null until onViewCreated runs.
     */
    public AlbumDetailImageTextAdapter helper;
    public RecyclerAdapter<RadioAlbumRecordBean> adapter;

    public void showAlbumRecords(@Nullable List<RadioAlbumRecordBean> data) {
        // Skips the refresh once the fragment has no activity, because the list view is then not
        // there to update.
        if (getActivity() == null) {
            return;
        }
        RecyclerUtils.refreshData(data, helper, adapter);
    }

    @Override
    public void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        RadioAlbumRecordBean bean = adapter.getItem(position);
        // Opens an in-app web page titled with the record's title, whose address is built from the
        // record's id.
        WebActivity.start(requireActivity(), bean.getTitle(), "https://api.app.example/program/radio-detail?radioId=" + bean.getId());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper = new AlbumDetailImageTextAdapter();

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // An 8dp transparent strip below each row gives spacing between rows without a visible
        // line.
        recyclerContent.addItemDecoration(new DividerItemDecoration.Builder().setBottomSize(DensityUtil.DP_8).setColor(Color.TRANSPARENT).build());
        adapter = new RecyclerAdapter.Builder<RadioAlbumRecordBean>()
                .setOnItemClickListener(this)
                .setLoadMoreEnabled(false)
                .build();
        recyclerContent.setAdapter(adapter);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_album_detail_image_text;
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
    }
}
