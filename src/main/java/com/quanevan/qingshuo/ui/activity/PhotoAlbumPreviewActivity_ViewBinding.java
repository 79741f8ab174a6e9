/*
 * Binds the preview screen's pager and two text views into the activity's fields, and routes
 * clicks on the save text to onClicked. unbind reverses this and may run only once.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CatchViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoAlbumPreviewActivity_ViewBinding implements Unbinder {
    public PhotoAlbumPreviewActivity target;
    public View saveView;

    @UiThread
    public PhotoAlbumPreviewActivity_ViewBinding(PhotoAlbumPreviewActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoAlbumPreviewActivity_ViewBinding(final PhotoAlbumPreviewActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CatchViewPager.class);
        saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClicked'");
        target.tvSave = Utils.castView(saveView, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The debouncing listener passes the click to onClicked.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked();
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAlbumPreviewActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the activity's view fields and the click listener so the views are no longer
            // referenced.
            this.target = null;
            target.viewpager = null;
            target.tvSave = null;
            target.tvNumber = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
        }
    }
}
