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

import b.n_2;
import b.s_2;
import b.w0_2;
import b.y_2;

import com.quanevan.qingshuo.R;

import image.glide.GlideHelper;
import glide.ImageUrlUtils;

import i5.j_2;

import java.io.File;

import q5.z_2;

import app.util.EmptyUtils;

import y4.f_2;
import y4.l_2;

import z5.h_2;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setAdapter; getDataCount and ItemProvider's selection helpers dereference it.
     */
    public RecyclerAdapter<?> adapter = null;
    public SparseArray<View> viewCache = null;
    public SparseArray<Object> extras = null;

    public BaseViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Unchecked cast: asking for the wrong view type throws ClassCastException where the caller
     * assigns it. A missing id stores null, so it is searched again on every call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@y_2 int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T> RecyclerAdapter<T> getAdapter() {
        return (RecyclerAdapter<T>) adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onViewBound(View bindingView) {
    }

    public void onReset() {
    }

    public void onRelease() {
    }

    @SuppressWarnings("unchecked")
    public final <T> T getExtra(int key) {
        if (extras == null) {
            return null;
        }
        return (T) extras.get(key);
    }

    public final int getDataCount() {
        // j() minus the header count, never below 0; e.g. j() of 1 with 2 headers gives 0.
        return Math.max(j() - adapter.getHeaderCount(), 0);
    }

    public BaseViewHolder setViewVisibility(@y_2 int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setTextRes(@y_2 int viewId, @w0_2 int resId) {
        TextView textView = getView(viewId);
        textView.setText(resId);
        return this;
    }

    public BaseViewHolder setText2(@y_2 int viewId, CharSequence value) {
        TextView textView = getView(viewId);
        textView.setText(value);
        return this;
    }

    /**
     * Takes a color value, not a resource id; use setTextColorRes for ids.
     */
    public BaseViewHolder setTextColor2(@y_2 int viewId, @b.l_2 int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);

        return this;
    }

    public BaseViewHolder setTextColorRes(@y_2 int viewId, @n_2 int colorRes) {
        TextView textView = getView(viewId);
        textView.setTextColor(c0.d_2.f(itemView.getContext(), colorRes));
        return this;
    }

    public BaseViewHolder setTextSize2(@y_2 int viewId, float size) {
        TextView textView = getView(viewId);
        // TextView.setTextSize(float) reads the value as sp.
        textView.setTextSize(size);
        return this;
    }

    public BaseViewHolder setImageRes(@y_2 int viewId, @s_2 int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable2(@y_2 int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageFile(@y_2 int viewId, File file) {
        ImageView imageView = getView(viewId);
        GlideHelper.with2(itemView.getContext()).d(file).i1(imageView);
        return this;
    }

    public BaseViewHolder setImageUrl(@y_2 int viewId, String imgUrl) {
        ImageView imageView = getView(viewId);
        if (itemView.getContext() != null) {
            GlideHelper.with2(itemView.getContext()).q(ImageUrlUtils.buildUrl(imgUrl, imageView)).s(j_2.a).i1(imageView);
        }
        return this;
    }

    public BaseViewHolder setImageUrlWithPlaceholder(@y_2 int viewId, String imgUrl, @s_2 int placeHolderResId, @s_2 int errorResId) {
        // An empty URL shows errorResId directly; placeHolderResId only applies to a real URL.
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).p(errorResId).s(j_2.a).i1((ImageView) getView(viewId));
            return this;
        }
        ImageView imageView = getView(viewId);
        GlideHelper.with2(itemView.getContext())
                .q(ImageUrlUtils.buildUrl(imgUrl, imageView))
                .x0(placeHolderResId)
                .y(errorResId)
                .s(j_2.a)
                .i1(imageView);
        return this;
    }

    /**
     * The value passed on is twice radius, e.g. radius 20 gives 40.
     */
    public BaseViewHolder setCircleImageUrl(@y_2 int viewId, String imgUrl, int radius, @s_2 int placeHolderResId, @s_2 int errorResId) {
        ImageView imageView = getView(viewId);
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).p(errorResId).i1((ImageView) getView(viewId));
            return this;
        }
        GlideHelper.with2(itemView.getContext())
                .q(imgUrl)
                .z0(l_2.IMMEDIATE)
                .e(new h_2()
                        .P0(new q5.j_2(),
                                new z_2(radius * 2)))
                .E1(new s5.c_2().j(1000))
                .z(itemView.getContext().getResources().getDrawable(R.drawable.view_circle_defalut_bg_color))
                .y0(itemView.getContext().getResources().getDrawable(R.drawable.view_circle_defalut_bg_color))
                .s(j_2.a)
                .i1(imageView);
        return this;
    }

    public BaseViewHolder setImageUrlWithDefault(@y_2 int viewId, String imgUrl, @s_2 int placeHolderResId, @s_2 int errorResId) {
        ImageView imageView = getView(viewId);
        // An empty URL shows errorResId; otherwise the fixed 16 below is used, not a parameter.
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).p(errorResId).s(j_2.a).i1((ImageView) getView(viewId));
            return this;
        }
        GlideHelper.with2(itemView.getContext())
                .q(imgUrl)
                .z0(l_2.IMMEDIATE)
                .e(new h_2()
                        .P0(new q5.j_2(),
                                new z_2(16)))
                .z(itemView.getContext().getResources().getDrawable(R.drawable.view_defalut_bg_color))
                .y0(itemView.getContext().getResources().getDrawable(R.drawable.view_defalut_bg_color))
                .s(j_2.a)
                .i1(imageView);
        return this;
    }

    public BaseViewHolder setThumbnailImageUrl(@y_2 int viewId, String imgUrl, String thumbnailUrl, @s_2 int placeHolderResId, @s_2 int errorResId) {
        // Only imgUrl is checked for empty; thumbnailUrl is passed on unchanged.
        if (EmptyUtils.isEmpty(imgUrl)) {
            GlideHelper.with2(itemView.getContext()).p(errorResId).s(j_2.a).i1((ImageView) getView(viewId));
            return this;
        }
        ImageView imageView = getView(viewId);
        f_2.D(itemView.getContext()).q(thumbnailUrl)
                .C1(f_2.D(itemView.getContext()).q(imgUrl).v0(50))
                .z(itemView.getContext().getResources().getDrawable(R.drawable.view_defalut_bg_color))
                .y0(itemView.getContext().getResources().getDrawable(R.drawable.view_defalut_bg_color))
                .s(j_2.a)
                .i1(imageView);
        return this;
    }

    /**
     * Android requires key to be an application resource id; other ints make View.setTag throw
     * IllegalArgumentException.
     */
    public final BaseViewHolder setTag2(@y_2 int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public final BaseViewHolder setTagObject(@y_2 int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener2(@y_2 int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener2(@y_2 int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setBackground2(@y_2 int viewId, Drawable background) {
        // The view must be a TextView even though only View.setBackground is called; other types
        // throw ClassCastException.
        TextView view = getView(viewId);
        view.setBackground(background);
        return this;
    }

    public BaseViewHolder setTextOrDefault(@y_2 int viewId, CharSequence value, CharSequence def) {
        TextView textView = getView(viewId);
        // A null or empty value shows def instead.
        textView.setText(TextUtils.isEmpty(value) ? def : value);
        return this;
    }

    public BaseViewHolder setProgress2(@y_2 int viewId, int progress) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setProgress(progress);
        return this;
    }

    public BaseViewHolder setViewEnabled(@y_2 int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setViewSelected(@y_2 int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public BaseViewHolder setViewChecked(@y_2 int viewId, boolean checked) {
        CompoundButton button = getView(viewId);
        button.setChecked(checked);
        return this;
    }

    public final BaseViewHolder setExtra(int key, Object extra) {
        if (extras == null) {
            // Allocated on first use so holders without extras carry no map.
            extras = new SparseArray<>(2);
        }
        extras.put(key, extra);
        return this;
    }

    /**
     * Same effect as setViewVisibility.
     */
    public BaseViewHolder setVisibility2(@y_2 int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
