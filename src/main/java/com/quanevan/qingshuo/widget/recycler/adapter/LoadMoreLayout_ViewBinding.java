/*
 * Fills LoadMoreLayout's two views from the source view and fails if either id is missing or has
 * the wrong type. unbind nulls the fields and may run only once.
 */
package com.quanevan.qingshuo.widget.recycler.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;

public class LoadMoreLayout_ViewBinding implements Unbinder {
    public LoadMoreLayout target;

    @UiThread
    public LoadMoreLayout_ViewBinding(LoadMoreLayout target) {
        // Uses the layout itself as the view to search.
        this(target, target);
    }

    @UiThread
    public LoadMoreLayout_ViewBinding(LoadMoreLayout target, View source) {
        this.target = target;

        target.pullProgressbar = Utils.findRequiredViewAsType(source, R.id.pull_progressbar, "field 'pullProgressbar'", ProgressBar.class);
        target.pullTip = Utils.findRequiredViewAsType(source, R.id.pull_tip, "field 'pullTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreLayout target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullProgressbar = null;
        target.pullTip = null;
    }
}
