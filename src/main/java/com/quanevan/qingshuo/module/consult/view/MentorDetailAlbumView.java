/*
 * Shows a mentor's album as a horizontal strip of photos, opening a full-screen preview when a
 * photo is tapped and the full album list when the more link is tapped. The constructor inflates
 * the layout, binds the views and wires an empty adapter, and setPageData fills it later.
 * setActivity must be called before either click, because both pass the activity field on. The
 * full list is kept in albums, while the strip holds at most five entries.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.consult.activity.AlbumListActivity;
import com.quanevan.qingshuo.module.consult.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;

import decoration.DividerItemDecoration;
import decoration.RecyclerUtils;

import mentor.adapter.AlbumEditAdapter;

import java.util.ArrayList;
import java.util.List;

import preview.PhotoPreviewData;

/**
 * Registers itself as the adapter's item click listener, so onItemClick receives taps on strip
 * photos.
 */
@SuppressLint("NonConstantResourceId")
public class MentorDetailAlbumView extends LinearLayout implements RecyclerAdapter.OnItemClickListener {
    @BindView(R.id.rv_album)
    RecyclerView rlAlbum;
    @BindView(R.id.tv_album_more)
    TextView tvAlbumMore;
    public Context context;
    /**
     * Item binder passed to RecyclerUtils.refreshData together with adapter each time the data
     * changes.
     */
    public AlbumEditAdapter presenter;
    public RecyclerAdapter<MentorsAlbumV2Bean> adapter;
    /**
     * Full list from the last setPageData call, used by the more link; until that call it stays
     * null and the link does nothing.
     */
    public List<MentorsAlbumV2Bean> albums;
    public FragmentActivity activity;

    public MentorDetailAlbumView(Context context) {
        this(context, null);
    }

    public MentorDetailAlbumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailAlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_album, this);
        // Binding has to follow inflation, because the bound ids exist only once the layout has
        // been added to this view.
        ButterKnife.bind(this);
        presenter = new AlbumEditAdapter();
        rlAlbum.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlAlbum.setLayoutManager(linearLayoutManager);
        rlAlbum.addItemDecoration(new DividerItemDecoration.Builder()
                .build());
        // Built without data, so the strip stays empty until setPageData.
        adapter = new RecyclerAdapter.Builder<MentorsAlbumV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rlAlbum.setAdapter(adapter);
    }

    /**
     * Builds preview data with one item per entry, in list order, each carrying only its url, and
     * opens the preview at position; with list [a, b, c] and position 1 the preview starts on b.
     * The list given to setItems is filled afterwards.
     */
    public final void showPreview(List<MentorsAlbumV2Bean> list, int position) {
        PhotoPreviewData photoPreviewData = new PhotoPreviewData();
        List<PhotoPreviewData.PhotoPreviewItem> items = new ArrayList<>(list.size());
        photoPreviewData.setItems(items);
        photoPreviewData.setPosition(position);
        for (MentorsAlbumV2Bean data : list) {
            PhotoPreviewData.PhotoPreviewItem item = new PhotoPreviewData.PhotoPreviewItem();
            item.setUrl(data.getUrl());
            items.add(item);
        }
        PhotoAlbumPreviewActivity.start(activity, photoPreviewData, false);
    }

    @OnClick(R.id.tv_album_more)
    public void onClick() {
        if (albums != null) {
            AlbumListActivity.launch(activity, ((ArrayList<MentorsAlbumV2Bean>) albums));
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPageData(List<MentorsAlbumV2Bean> beans) {
        albums = beans;
        // only the first five photos are shown inline, the rest via "more"
        if (beans.size() > 5) {
            tvAlbumMore.setVisibility(VISIBLE);
            // With eight beans the strip shows entries 0 to 4 and the more link becomes visible,
            // while albums still holds all eight.
            RecyclerUtils.refreshData(beans.subList(0, 5), presenter, adapter);
        } else {
            // Five or fewer entries are all shown, and the more link's visibility is left as it
            // was.
            RecyclerUtils.refreshData(beans, presenter, adapter);
        }
    }

    @Override
    public void onItemClick(RecyclerAdapter parent, View view, int adapterPosition) {
        // Ignores clicks from any other adapter and passes this adapter's own data, so
        // adapterPosition indexes the rows the user saw.
        if (parent == adapter) {
            showPreview(adapter.getData(), adapterPosition);
        }
    }
}
