/*
 * Full-screen grid of a mentor's album photos, three per row, filled once from the list in the
 * launching intent with no loading or paging. Tapping a photo turns the whole current list into a
 * preview payload and opens the photo preview at that position.
 */
package com.quanevan.qingshuo.module.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview;
import com.quanevan.qingshuo.module.discover.adapter.AlbumListStrategy;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.utils.DensityUtil;
import com.quanevan.qingshuo.utils.ScreenUtils;
import decoration.GridItemDecoration;
import com.quanevan.qingshuo.widget.recycler.RecyclerUtils;
import com.quanevan.qingshuo.widget.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends MVPActivity implements FasterAdapter.OnItemClickListener {
    
    @BindView(R.id.recycler_connect)
    RecyclerView recyclerView;
    
    private AlbumListStrategy mentorsAlbumV2Strategy;
    
    private FasterAdapter<MentorsAlbumV2Bean> mentorsAlbumV2Adapter;
    
    /**
     * Intent extra key shared by startSelf and onContentViewSet for the album list.
     */
    private final static String MENTOR_ALBUM = "mentor_album";
    
    public static void startSelf(Activity fromActivity, ArrayList<MentorsAlbumV2Bean> albumV2List) {
        fromActivity.startActivity(new Intent(fromActivity, AlbumListActivity.class).putParcelableArrayListExtra(MENTOR_ALBUM, albumV2List));
        fromActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        int dp12 = DensityUtil.DP_12;
        // Cell height equals one column's width: the screen width minus four DP_12 gaps (two
        // edges, two between columns) split three ways; e.g. 1080 px with DP_12 = 36 gives
        // round(936 / 3) = 312.
        int height = Math.round((ScreenUtils.getScreenWidth() - 4 * dp12) * 1.0f / 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridItemDecoration.Builder().setSpacing(dp12).setEdgeSpacing(dp12, dp12).setIncludeBottomEdge(true).setExcludedViewTypes(-10001, -10000).build());
        mentorsAlbumV2Strategy = new AlbumListStrategy(height);
        // Paging and the empty view are off because the whole album arrives in the intent.
        mentorsAlbumV2Adapter = new FasterAdapter.Builder<MentorsAlbumV2Bean>().loadMoreEnabled(false).emptyEnabled(false).build();
        mentorsAlbumV2Adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mentorsAlbumV2Adapter);
        // Fills the adapter from the intent's list through the strategy built with the cell
        // height.
        RecyclerUtils.processRefresh(getIntent().getParcelableArrayListExtra(MENTOR_ALBUM), mentorsAlbumV2Strategy, mentorsAlbumV2Adapter);
    }
    
    @Override
    public void onItemClick(FasterAdapter fasterAdapter, View view, int position) {
        // Clicks from any other adapter are ignored.
        if (fasterAdapter == mentorsAlbumV2Adapter) {
            showAlbum(mentorsAlbumV2Adapter.getSnapList(), position);
        }
    }
    
    private void showAlbum(List<MentorsAlbumV2Bean> list, int index) {
        PhotoAlbumPreview photoAlbumPreviewBean = new PhotoAlbumPreview();
        // Every URL is copied in list order, so index still points at the tapped photo inside the
        // preview list.
        List<PhotoAlbumPreview.Album> albums = new ArrayList<>(list.size());
        photoAlbumPreviewBean.setAlbumList(albums);
        photoAlbumPreviewBean.setIndex(index);
        for (MentorsAlbumV2Bean item : list) {
            PhotoAlbumPreview.Album album = new PhotoAlbumPreview.Album();
            album.setUrl(item.getUrl());
            albums.add(album);
        }
        PhotoAlbumPreviewActivity.start(this, photoAlbumPreviewBean, false);
    }
    
    @Override
    protected int layoutId() {
        return R.layout.activity_album_list;
    }
}
