/*
 * Binds the task fragment's list field to the layout for Butter Knife, and clears it again on
 * unbind.
 */
package com.quanevan.qingshuo.ui.mine.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class DownloadTaskFragment_ViewBinding implements Unbinder {
    private DownloadTaskFragment target;

    public DownloadTaskFragment_ViewBinding(DownloadTaskFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks recycler_content or that view is not a
        // RecyclerView.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.recyclerContent = null;
    }
}
