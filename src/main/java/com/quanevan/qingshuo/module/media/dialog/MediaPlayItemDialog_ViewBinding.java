/*
 * Wires MediaPlayItemDialog's three views and two buttons from a root view, then releases them in
 * unbind. The one-argument constructor uses the dialog window's decor view as that root, so the
 * layout must already be on the window. Both buttons go to the dialog's single onViewClicked,
 * which switches on the view id.
 */
package com.quanevan.qingshuo.module.media.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaPlayItemDialog_ViewBinding implements Unbinder {
    public MediaPlayItemDialog target;

    public View btnPlayMode;
    public View btnCancel;

    @UiThread
    public MediaPlayItemDialog_ViewBinding(MediaPlayItemDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayItemDialog_ViewBinding(final MediaPlayItemDialog target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // type, rather than leaving the field null.
        target.playModeImage = Utils.findRequiredViewAsType(view, com.quanevan.qingshuo.R.id.play_mode_image, "field 'playModeImage'", AppCompatImageView.class);
        target.playModeText = Utils.findRequiredViewAsType(view, com.quanevan.qingshuo.R.id.play_mode_text, "field 'playModeText'", AppCompatTextView.class);
        target.recyclerRecord = Utils.findRequiredViewAsType(view, com.quanevan.qingshuo.R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);

        btnPlayMode = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_play_mode, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them.
        btnPlayMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        btnCancel = Utils.findRequiredView(view, com.quanevan.qingshuo.R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayItemDialog target = this.target;
        // A second unbind throws. Afterwards the dialog's view fields are null, so updatePlayMode
        // would fail, while setRecords skips its resize.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playModeImage = null;
        target.playModeText = null;
        target.recyclerRecord = null;

        btnPlayMode.setOnClickListener(null);
        btnPlayMode = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
