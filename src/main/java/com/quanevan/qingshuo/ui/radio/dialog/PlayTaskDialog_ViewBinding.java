/*
 * Assigns the task dialog's RecyclerView field and sends cancel-button clicks to
 * PlayTaskDialog.onViewClicked. unbind clears the field and the listener, and throws if called
 * again.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PlayTaskDialog_ViewBinding implements Unbinder {
    private PlayTaskDialog target;
    private View viewBtnCancel;

    public PlayTaskDialog_ViewBinding(PlayTaskDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks recycler_task or if that view is not a RecyclerView.
        target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field 'recyclerTask'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        // Debounced, so a quick double tap on cancel reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlayTaskDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared through the local copy, since this.target is already null.
        target.recyclerTask = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
