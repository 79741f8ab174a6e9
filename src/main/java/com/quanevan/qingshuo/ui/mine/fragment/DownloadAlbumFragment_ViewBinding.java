/*
 * Connects the album fragment's space text and list fields to the inflated layout for Butter
 * Knife, and clears them again on unbind.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class DownloadAlbumFragment_ViewBinding implements Unbinder {
    private DownloadAlbumFragment target;

    public DownloadAlbumFragment_ViewBinding(DownloadAlbumFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
        // field name goes into that error message.
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadAlbumFragment target = this.target;
        // The first unbind nulls target, so a second unbind throws here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space = null;
        target.recyclerContent = null;
    }
}
