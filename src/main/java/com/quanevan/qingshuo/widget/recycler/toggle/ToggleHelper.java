/*
 * Keeps one shared open or closed state for a list of toggle holders and passes each open or close
 * call on to all of them. Each holder is built with this helper's duration and interpolator when
 * it is added. bind brings a view holder into the current state without animation, so a rebound
 * holder matches the others.
 */
package com.quanevan.qingshuo.widget.recycler.toggle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.LinkedList;
import java.util.List;

public class ToggleHelper implements IToggle {

    private final List<IToggleHolder> mHolders = new LinkedList<>();
    /**
     * Starts closed, so close has no effect until open has been called.
     */
    private boolean isOpen = false;

    private final int during;
    private final Interpolator interpolator;

    private ToggleHelper(int during, Interpolator interpolator) {
        this.during = during;
        this.interpolator = interpolator;
    }

    public static ToggleHelper create() {
        // Default settings: 250 milliseconds with a linear interpolator.
        return new ToggleHelper(250, new LinearInterpolator());
    }

    public static ToggleHelper create(int during, Interpolator interpolator) {
        return new ToggleHelper(during, interpolator);
    }

    public void add(@NonNull IToggleHolder holder) {
        // Built before it is stored, so the holder has its animator before any open or close can
        // reach it.
        holder.build(during, interpolator);
        mHolders.add(holder);
    }

    public void remove(@NonNull IToggleHolder holder) {
        mHolders.remove(holder);
    }

    public void clear() {
        mHolders.clear();
    }

    @Override
    public void open(boolean immediately) {
        // Repeated opens are ignored, and the state flips only after every listed holder has been
        // told.
        if (isOpen) return;
        for (IToggleHolder holder : mHolders) {
            if (holder != null) holder.open(immediately);
        }
        isOpen = true;
    }

    @Override
    public void close(boolean immediately) {
        if (!isOpen) return;
        for (IToggleHolder holder : mHolders) {
            if (holder != null) holder.close(immediately);
        }
        isOpen = false;
    }

    public void bind(RecyclerView.ViewHolder holder) {
        if (holder instanceof IToggleHolder) {
            // Applied immediately, so a rebound holder takes the shared state at once instead of
            // animating into it.
            if (isOpen) ((IToggleHolder) holder).open(true);
            else ((IToggleHolder) holder).close(true);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }
}
