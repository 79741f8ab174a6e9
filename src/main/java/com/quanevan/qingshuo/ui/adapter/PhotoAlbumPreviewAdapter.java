/*
 * Shows a list of album images as ViewPager pages, each in a zoomable image view with a pie
 * progress indicator. A page loads from its local file when one is set, otherwise from a non-empty
 * URL. Views removed by destroyItem are queued and taken again by instantiateItem, but only for
 * pages that have an image to show. A tap on any page goes to one optional single-click listener.
 */
package com.quanevan.qingshuo.ui.adapter;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.quanevan.qingshuo.event.body.PhotoAlbumPreview;
import com.quanevan.qingshuo.utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class PhotoAlbumPreviewAdapter extends PagerAdapter {

    static {
        // Runs once, when the class is first loaded, so the image viewer library has its Glide
        // loader before any page view is built.
        BigImageViewer.initialize(GlideImageLoader.with(Utils.getApp()));
    }

    /**
     * Holds detached page views waiting for reuse. It grows by one per destroyed page and shrinks
     * by one per reused page.
     */
    private LinkedList<BigImageView> mCacheList = new LinkedList<>();
    private List<PhotoAlbumPreview.Album> mList;
    private OnSingleClickListener onSingleClickListener;

    public PhotoAlbumPreviewAdapter(@NonNull List<PhotoAlbumPreview.Album> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BigImageView imageView;
        // A page with nothing to show gets a new view so no earlier image is carried over.
        if (mCacheList.isEmpty() || !hasImage(position)) {
            imageView = new BigImageView(container.getContext());
            imageView.setProgressIndicator(new ProgressPieIndicator());
        } else {
            imageView = mCacheList.removeFirst();
        }
        // The listener is set on every instantiate, so a reused view drops the listener from its
        // previous page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleClickListener != null) {
                    onSingleClickListener.onSingleClick();
                }
            }
        });
        // A file takes precedence over the URL. When there is no file and the URL is null or
        // empty, the view is added without showing any image.
        if (mList.get(position).getFile() == null) {
            if (mList.get(position) != null && mList.get(position).getUrl() != null && !mList.get(position).getUrl().equals("")) {
                imageView.showImage(Uri.parse(mList.get(position).getUrl()));
            }
        } else {
            imageView.showImage(Uri.fromFile(mList.get(position).getFile()));
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mCacheList.add((BigImageView) object);
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener;
    }

    private boolean hasImage(int position) {
        PhotoAlbumPreview.Album album = mList.get(position);
        if (album == null) {
            return false;
        }
        if (album.getFile() != null) {
            return true;
        }
        return album.getUrl() != null && !album.getUrl().equals("");
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }

}
