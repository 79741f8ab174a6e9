/*
 * Binds PlayRecordsDialog to its inflated view by assigning the image, text and RecyclerView
 * fields and routing clicks from the mode and cancel buttons to onViewClicked. unbind reverses
 * both steps and can run only once. Afterwards, the dialog's bound fields are null.
 */
package com.quanevan.qingshuo.ui.radio.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PlayRecordsDialog_ViewBinding implements Unbinder {
    private PlayRecordsDialog target;
    private View viewBtnPlayMode;
    private View viewBtnCancel;

    public PlayRecordsDialog_ViewBinding(PlayRecordsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // layout mismatch fails here rather than later.
        target.playModeImage = Utils.findRequiredViewAsType(source, R.id.play_mode_image, "field 'playModeImage'", AppCompatImageView.class);
        target.playModeText = Utils.findRequiredViewAsType(source, R.id.play_mode_text, "field 'playModeText'", AppCompatTextView.class);
        target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recyclerRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_play_mode, "method 'onViewClicked'");
        viewBtnPlayMode = view;
        // Debounced, so a rapid double tap on the mode button advances playMode once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the dialog's fields can still be cleared after this.target is
        // nulled.
        PlayRecordsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playModeImage = null;
        target.playModeText = null;
        target.recyclerRecord = null;

        // Detaching the listeners stops a later click from calling into a dialog whose bound
        // fields are now null.
        viewBtnPlayMode.setOnClickListener(null);
        viewBtnPlayMode = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
