/*
 * A RecyclerView holder that caches child views by id and offers chained setters. Each setter
 * looks up a view through getView, changes it and returns the holder. Image setters load through
 * GlideHelper or Glide, and an empty URL makes them show the error drawable instead. The holder
 * keeps a back-reference to its adapter for getAdapter and getDataCount, plus an extras map that
 * is created on first use.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.IdRes;

import com.quanevan.qingshuo.R;

import image.glide.GlideHelper;
import image.glide.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.EmptyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setAdapter runs; getAdapter, getDataCount and ItemProvider's selection helpers
     * depend on it being set.
     */
    public RecyclerAdapter<?> adapter = null;
    public SparseArray<View> viewCache = null;
    /**
     * Stays null until the first setExtra, so getExtra must handle the missing map.
     */
    public SparseArray<Object> extras = null;

    public BaseViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Checks the cache first and falls back to findViewById once per id. A miss is cached as null
     * as well, so later calls for that id also return null. The cast is unchecked, so a wrong
     * target type fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The type argument is not checked; it only saves callers a cast.
     */
    @SuppressWarnings("unchecked")
    public <T> RecyclerAdapter<T> getAdapter() {
        return (RecyclerAdapter<T>) adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * These hooks are empty here, and no method of this class calls them; subclasses override
     * them.
     */
    public void onViewBound(View bindingView) {
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    /**
     * Returns null both when no extra was ever set and when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getExtra(int key) {
        if (extras == null) {
            return null;
        }
        return (T) extras.get(key);
    }

    /**
     * The adapter must be set first. NO_POSITION (-1) also yields 0, for example -1 - 2 clamped to
     * 0.
     */
    public final int getDataCount() {
        // getAdapterPosition() minus the header count, never below 0; e.g. getAdapterPosition() of 1 with 2 headers gives 0.
        return Math.max(getAdapterPosition() - adapter.getHeaderCount(), 0);
    }

    public BaseViewHolder setViewVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setTextRes(@IdRes int viewId, @StringRes int resId) {
        TextView textView = getView(viewId);
        textView.setText(resId);
        return this;
    }

    public BaseViewHolder setText2(@IdRes int viewId, CharSequence value) {
        TextView textView = getView(viewId);
        textView.setText(value);
        return this;
    }

    /**
     * Delegates to setText2, so the two behave the same.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        return setText2(viewId, value);
    }

    public BaseViewHolder setTextColor2(@IdRes int viewId, @ColorInt int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);

        return this;
    }

    public BaseViewHolder setTextColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        TextView textView = getView(viewId);
        // Resolves the color resource against the item's context before applying it.
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public BaseViewHolder setTextSize2(@IdRes int viewId, float size) {
        TextView textView = getView(viewId);
        // TextView.setTextSize(float) interprets the value as sp.
        textView.setTextSize(size);
        return this;
    }

    public BaseViewHolder setImageRes(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable2(@IdRes int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageFile(@IdRes int viewId, File file) {
        ImageView imageView = getView(viewId);
        GlideHelper.with2(itemView.getContext()).load(file).into(imageView);
        return this;
    }

    public BaseViewHolder setImageUrl(@IdRes int viewId, String imgUrl) {
        ImageView imageView = getView(viewId);
        if (itemView.getContext() != null) {
            // The model comes from ImageLoader.buildUrl using the URL and the target view, so it
            // reaches the loader that GlideModuleImpl prepends.
            GlideHelper.with2(itemView.getContext()).load(ImageLoader.buildUrl(imgUrl, imageView)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        return this;
    }

    public BaseViewHolder setImageUrlWithPlaceholder(@IdRes int viewId, String imgUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId) {
        // With an empty or null URL the error drawable is loaded in place of the image, with no
        // placeholder.
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).load(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) getView(viewId));
            return this;
        }
        ImageView imageView = getView(viewId);
        GlideHelper.with2(itemView.getContext())
                .load(ImageLoader.buildUrl(imgUrl, imageView))
                .placeholder(placeHolderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Loads the raw URL with center crop and corners of twice the given radius, so radius 8 gives
     * 16 px corners. It loads at IMMEDIATE priority with a 1000 ms cross-fade. An empty URL loads
     * the error drawable without the disk-cache option.
     */
    public BaseViewHolder setCircleImageUrl(@IdRes int viewId, String imgUrl, int radius, @DrawableRes int placeHolderResId, @DrawableRes int errorResId) {
        ImageView imageView = getView(viewId);
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).load(errorResId).into((ImageView) getView(viewId));
            return this;
        }
        GlideHelper.with2(itemView.getContext())
                .load(imgUrl)
                .priority(Priority.IMMEDIATE)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(radius * 2)))
                .transition(new DrawableTransitionOptions().crossFade(1000))
                .error(errorResId)
                .placeholder(placeHolderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Same pipeline as setCircleImageUrl but with fixed 16 px corners and no cross-fade.
     */
    public BaseViewHolder setImageUrlWithDefault(@IdRes int viewId, String imgUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId) {
        ImageView imageView = getView(viewId);
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).load(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) getView(viewId));
            return this;
        }
        GlideHelper.with2(itemView.getContext())
                .load(imgUrl)
                .priority(Priority.IMMEDIATE)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(16)))
                .error(errorResId)
                .placeholder(placeHolderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * The main request loads thumbnailUrl, while imgUrl is loaded at 50 px as the thumbnail
     * request shown until the main one finishes. Only imgUrl is checked for emptiness.
     */
    public BaseViewHolder setThumbnailImageUrl(@IdRes int viewId, String imgUrl, String thumbnailUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId) {
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).load(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) getView(viewId));
            return this;
        }
        ImageView imageView = getView(viewId);
        Glide.with(itemView.getContext()).load(thumbnailUrl)
                .thumbnail(Glide.with(itemView.getContext()).load(imgUrl).override(50))
                .error(errorResId)
                .placeholder(placeHolderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Android rejects keys that are not application resource ids with IllegalArgumentException.
     */
    public final BaseViewHolder setTag2(@IdRes int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public final BaseViewHolder setTagObject(@IdRes int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Delegates to setOnClickListener2.
     */
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        return setOnClickListener2(viewId, listener);
    }

    public BaseViewHolder setOnLongClickListener2(@IdRes int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setBackground2(@IdRes int viewId, Drawable background) {
        // The view must be a TextView or a subclass, or the cast throws.
        TextView view = getView(viewId);
        view.setBackground(background);
        return this;
    }

    public BaseViewHolder setTextOrDefault(@IdRes int viewId, CharSequence value, CharSequence def) {
        TextView textView = getView(viewId);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows def.
        textView.setText(TextUtils.isEmpty(value) ? def : value);
        return this;
    }

    public BaseViewHolder setProgress2(@IdRes int viewId, int progress) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setProgress(progress);
        return this;
    }

    public BaseViewHolder setViewEnabled(@IdRes int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setViewSelected(@IdRes int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public BaseViewHolder setViewChecked(@IdRes int viewId, boolean checked) {
        // The view must be a CompoundButton, for example a CheckBox or Switch.
        CompoundButton button = getView(viewId);
        button.setChecked(checked);
        return this;
    }

    public final BaseViewHolder setExtra(int key, Object extra) {
        if (extras == null) {
            // Created on the first put with a small initial capacity of 2.
            extras = new SparseArray<>(2);
        }
        extras.put(key, extra);
        return this;
    }

    /**
     * Behaves like setViewVisibility.
     */
    public BaseViewHolder setVisibility2(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
