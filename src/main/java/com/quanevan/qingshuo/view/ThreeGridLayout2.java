/*
 * Shows a list of image URLs either as one large rounded image or as a three-column grid, as
 * ThreeGridLayout does, with a tighter layout. showImages chooses the mode by list size. One URL
 * goes through Glide into singleImage, which is resized by the bitmap's shape. Two or more go to a
 * RecyclerAdapter backed by ThreeGridLayout2Adapter, which may label one cell with the total.
 * singleImage starts with wrap-content size and no margins, the grid has no edge spacing, and URLs
 * are loaded exactly as given. Grid taps reach ThreeGridLayout2ClickListener with the stored list,
 * while a single-image tap opens PhotoAlbumPreviewActivity itself.
 */
package com.quanevan.qingshuo.view;

import com.bumptech.glide.request.target.SimpleTarget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.activity.PhotoAlbumPreviewActivity;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.widget.recycler.adapter.RecyclerAdapter;
import com.quanevan.qingshuo.widget.recycler.adapter.BaseViewHolder;
import com.quanevan.qingshuo.widget.recycler.adapter.ItemProvider;

import decoration.GridItemDecoration;
import decoration.RecyclerUtils;

import image.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import preview.PhotoPreviewData;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ThrottledClickListener;
import app.util.EditTextUtils;
import app.util.ScreenUtils2;

import com.bumptech.glide.request.RequestOptions;

public class ThreeGridLayout2 extends LinearLayout{
    private RecyclerView recyclerView;
    private RoundedImageView singleImage;
    /**
     * The latest list given to showImages, including a null or empty one. The grid click handler
     * reads it.
     */
    private List<String> images;
    private ThreeGridLayout2ClickListener clickListener;
    /**
     * Created at field initialisation, before the constructor attaches its click listener and sets
     * it on the RecyclerView.
     */
    private RecyclerAdapter<String> adapter=new RecyclerAdapter.Builder<String>().build();
    private ThreeGridLayout2Adapter gridAdapter;
    /**
     * The Glide target of the last single-image request. It is kept after use and is not reset to
     * null.
     */
    private SimpleTarget<Bitmap> singleTarget;
    public ThreeGridLayout2(Context context) {
        this(context,null);
    }

    public ThreeGridLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ThreeGridLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v= LayoutInflater.from(context).inflate(R.layout.view_three_grid,this);
        singleImage=(RoundedImageView)v.findViewById(R.id.roundedImage);
        // Replaces singleImage's params with wrap-content LinearLayout.LayoutParams and zero
        // margins. Because they are LinearLayout.LayoutParams, the cast in onResourceReady holds.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        singleImage.setLayoutParams(params);
        recyclerView=(RecyclerView)v.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Edge spacing is zero, so thumbnails reach the sides of the grid, while items stay spaced
        // apart.
        recyclerView.addItemDecoration(new GridItemDecoration.Builder()
                .setEdgeSpacing(0,0)  //边缘间距
                .setIncludeBottomEdge(true)  // 包含底部边缘
                .setSpacing(10)  //item 间距
                .build());
        gridAdapter=new ThreeGridLayout2Adapter();
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter recyclerAdapter, View itemView, int position) {
                if (images==null||images.isEmpty()){
                    return;
                }
                if (clickListener!=null){
                    clickListener.onItemClick(images,position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * position is a display mode. When it is 3 and there are more than three URLs, the grid is cut
     * to three cells. It also marks the cell that gets the count label.
     */
    public void showImages(List<String> images,int position){
        this.images=images;
        // A null or empty list is stored and the method returns, leaving the previous display as
        // it was.
        if (images==null||images.isEmpty()){
            return;
        }
        if (images.size()==1){
            recyclerView.setVisibility(GONE);
            singleImage.setVisibility(VISIBLE);
            // The radius is in pixels, since Glide's RoundedCorners does not scale by density.
            RoundedCorners transformation=new RoundedCorners(8);
            RequestOptions options=RequestOptions.bitmapTransform(transformation);
            // The earlier single-image request is cancelled only here, just before another single
            // image loads. Grid mode does not touch singleTarget.
            if (singleTarget!=null){
                Glide.with(singleImage.getContext()).clear(singleTarget);
            }
            GlideHelper.with(singleImage.getContext())
                    .asBitmap()
                    .load(images.get(0))
                    .apply(options)
                    .placeholder(R.drawable.icon_image_null_square)
                    .into(singleTarget=new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            singleImage.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Example: a 1200 × 800 bitmap is wider than tall, so the view gets
                            // 200dp height at full width. An 800 × 800 or 600 × 900 bitmap gets
                            // 240dp height and about half the screen width.
                            singleImage.setImageBitmap(resource);
                            int w=resource.getWidth();
                            int h=resource.getHeight();
                            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)singleImage.getLayoutParams();
                            if (w>h){//宽图，高度200dp
                                layoutParams.height= ScreenUtils2.dpToPx(singleImage.getContext(),200);
                                layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
                            }else {//长图，高度240dp,宽度屏幕一半
                                layoutParams.height= ScreenUtils2.dpToPx(singleImage.getContext(),240);
                                // Half the screen width minus 24dp. For instance, 1080 / 2 − 72 =
                                // 468 if dpToPx returns 72 for 24dp.
                                layoutParams.width=ScreenUtils2.getScreenWidth()/2-ScreenUtils2.dpToPx(singleImage.getContext(),24);
                            }
                            singleImage.setLayoutParams(layoutParams);
                        }
                    });
            // The preview uses this call's images parameter and does not go through clickListener.
            singleImage.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Without an Activity, previewPhotos does nothing.
                    Activity activity=EditTextUtils.findActivityFromView(singleImage);
                    previewPhotos(activity,0,images);
                }
            });
        }else {
            // Must come before refreshData so the rebinding cells read the new total and label
            // position.
            gridAdapter.setCountInfo(images.size(),position);
            // 三张模式下只显示前三张
            if (position==3&&images.size()>3){
                RecyclerUtils.refreshData(images.subList(0,3),gridAdapter,adapter);
            }else {
                RecyclerUtils.refreshData(images,gridAdapter,adapter);
            }
            recyclerView.setVisibility(VISIBLE);
            singleImage.setVisibility(GONE);
        }
    }

    /**
     * Turns each URL into a PhotoPreviewItem, keeping their order, and starts the album preview at
     * the given index.
     */
    private void previewPhotos(Activity activity, int position, List<String> urls) {
        if (activity==null){
            return;
        }
        PhotoPreviewData data = new PhotoPreviewData();
        List<PhotoPreviewData.PhotoPreviewItem> items = new ArrayList<>(urls.size());
        data.setItems(items);
        data.setPosition(position);
        for (String url : urls) {
            PhotoPreviewData.PhotoPreviewItem item = new PhotoPreviewData.PhotoPreviewItem();
            item.setUrl(url);
            items.add(item);
        }
        PhotoAlbumPreviewActivity.start(activity, data, false);
    }

    /**
     * The first non-null listener wins, and later calls are ignored. A null argument leaves the
     * slot empty for a later call.
     */
    public void setThreeGridOnClickListener(ThreeGridLayout2ClickListener clickListener){
        if (this.clickListener==null){
            this.clickListener=clickListener;
        }
    }

    public interface ThreeGridLayout2ClickListener {

        void onItemClick(List<String> images, int position);
    }

    /**
     * Binds one URL per cell. The two counters are shared by every cell and come from showImages.
     */
    public static class ThreeGridLayout2Adapter extends ItemProvider<String>{
        private int totalCount=0;//总数量
        private int countPosition=0;// 显示总数的item位置

        @Override
        public void onBindViewHolder(BaseViewHolder holder, String data) {
            // Loads the URL through the holder, using the same rect placeholder for both drawable
            // arguments.
            holder.setImageUrlWithPlaceholder(R.id.image,data,R.drawable.image_rect_placeholder,R.drawable.image_rect_placeholder);
            // Only the cell where holder.getDataCount() + 1 equals countPosition can show the
            // label, and countPosition 9 hides it there too. Every other cell hides it so recycled
            // views do not keep a stale label.
            if (holder.getDataCount()+1==countPosition){
                holder.setText2(R.id.btn_num,"共 "+totalCount+" 张");
                holder.setViewVisibility(R.id.btn_num,countPosition!=9?View.VISIBLE:View.GONE);
            }else {
                holder.setViewVisibility(R.id.btn_num,View.GONE);
            }
        }

        public void setCountInfo(int total,int position){
            totalCount=total;
            countPosition=position;
        }

        @Override
        public int layoutId() {
            return R.layout.item_three_grid;
        }
    }
}
