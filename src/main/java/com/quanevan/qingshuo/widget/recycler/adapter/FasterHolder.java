/*
 * Looks up child views of a list row by id once and caches them, so later binds reuse the same
 * references. Chained setters built on that lookup write text, colour, visibility, selection,
 * enabled state, progress and images (resource, drawable, or loaded by Glide from a URL or a
 * file), and attach click listeners. The package-visible adapter field supplies the header offset
 * used for list positions and receives item clicks sent through the one-argument
 * setOnClickListener. A lazily made sparse array holds any per-holder extras.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * View holder of a {@link FasterAdapter}: caches views by id and offers one-line setters for the
 * item views the strategies bind.
 */
public class FasterHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned from within the package, not by this class. While it is null, list positions equal
     * adapter positions and routed item clicks are dropped.
     */
    FasterAdapter<?> adapter;
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Allocated only by the first setExtra, so holders that never store extras allocate nothing;
     * getExtra answers null until then.
     */
    private SparseArray<Object> extras;

    public FasterHolder(@NonNull View itemView) {
        super(itemView);
        // Runs inside the superclass constructor chain, so a subclass override runs before that
        // subclass's own field initializers and sees those fields unassigned.
        onCreate(itemView);
    }

    /** Called once from the constructor. */
    protected void onCreate(View itemView) {
    }

    /** Called when the holder is recycled. */
    protected void onRecycle() {
    }

    @SuppressWarnings("unchecked")
    public <T> FasterAdapter<T> getAdapter() {
        return (FasterAdapter<T>) adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Position of the bound item in the adapter's list (headers not counted). */
    public int getListPosition() {
        // Example: adapter position 5 with a header space of 2 gives list position 3. While the
        // holder is unbound, getAdapterPosition gives NO_POSITION (-1), so the result is negative.
        return getAdapterPosition() - (adapter == null ? 0 : adapter.getHeaderSpace());
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            // A miss stores the lookup result even when it is null. SparseArray.get cannot tell a
            // stored null from an absent key, so an id not in the row is searched again on every
            // call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: the caller's type argument decides the view type, and a mismatch
        // throws ClassCastException where the caller uses the result.
        return (V) view;
    }

    public FasterHolder setText(int id, CharSequence text) {
        // The explicit type witness is needed because the result is used straight away for a
        // TextView method instead of being assigned.
        this.<TextView>findViewById(id).setText(text);
        return this;
    }

    public FasterHolder setTextColorByRes(int id, int colorRes) {
        // The colour resource id is resolved to a colour value through the item view's context
        // before it is applied.
        this.<TextView>findViewById(id).setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public FasterHolder setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    /** VISIBLE when visible is true, else GONE. */
    public FasterHolder setVisibile(int id, boolean visible) {
        return setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public FasterHolder setVisibile(int id, int visibility) {
        return setVisibility(id, visibility);
    }

    public FasterHolder setSelected(int id, boolean selected) {
        findViewById(id).setSelected(selected);
        return this;
    }

    public FasterHolder setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
        return this;
    }

    public FasterHolder setProgress(int id, int progress) {
        this.<ProgressBar>findViewById(id).setProgress(progress);
        return this;
    }

    public FasterHolder setImage(int id, int resId) {
        this.<ImageView>findViewById(id).setImageResource(resId);
        return this;
    }

    public FasterHolder setImage(int id, Drawable drawable) {
        this.<ImageView>findViewById(id).setImageDrawable(drawable);
        return this;
    }

    public FasterHolder setImage(int id, String url) {
        ImageView view = findViewById(id);
        // Glide.with(view) ties the request to the lifecycle of the view's host. into(view)
        // cancels any earlier request on the same view, which matters when a recycled holder is
        // rebound to another URL.
        Glide.with(view).load(url).into(view);
        return this;
    }

    public FasterHolder setImage(int id, java.io.File file) {
        ImageView view = findViewById(id);
        Glide.with(view).load(file).into(view);
        return this;
    }

    public FasterHolder setImage(int id, String url, int placeholder, int error) {
        ImageView view = findViewById(id);
        // The placeholder shows while the load runs, and the error drawable replaces it if the
        // load fails.
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(view);
        return this;
    }

    public FasterHolder setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    public FasterHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        findViewById(id).setOnLongClickListener(listener);
        return this;
    }

    /** Clicks on the view are reported to the adapter's item click listener. */
    public FasterHolder setOnClickListener(int id) {
        // The position is read when the click happens, not when the listener is set, so moves made
        // after binding are reported correctly.
        return setOnClickListener(id, v -> {
            if (adapter != null) {
                adapter.performItemClick(v, getListPosition());
            }
        });
    }

    public FasterHolder setExtra(int key, Object value) {
        if (extras == null) {
            // Starts with capacity 2 because few extras are expected per holder; it grows as
            // needed.
            extras = new SparseArray<>(2);
        }
        extras.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E> E getExtra(int key) {
        // The cast is unchecked, so a value of the wrong type fails where the caller uses it.
        return extras == null ? null : (E) extras.get(key);
    }
}
