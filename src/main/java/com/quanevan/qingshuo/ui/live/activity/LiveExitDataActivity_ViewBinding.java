/*
 * Wires LiveExitDataActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each id, casts it to the field's type and assigns it onto the
 * target. Four clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and
 * each view is kept in a field so that unbind can detach it again. unbind clears the target's
 * fields and those listeners, and it may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveExitDataActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so it also records whether the bindings are
     * still live.
     */
    private LiveExitDataActivity target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View btnSaveView;
    private View connectLayoutView;
    private View btnFollowView;
    private View btnFinishView;

    public LiveExitDataActivity_ViewBinding(LiveExitDataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or has another type; the quoted
        // description is used in that error message.
        target.background = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
        target.masterAvatar = Utils.findRequiredViewAsType(source, R.id.master_avatar, "field 'masterAvatar'", CircleImageView.class);
        target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", AppCompatTextView.class);
        View view;
        // The lookup and the cast are split because this one view needs both a field and a click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", CompatTextView.class);
        btnSaveView = view;
        // The debouncing wrapper guards against rapid repeated taps, so a double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveLength = Utils.findRequiredViewAsType(source, R.id.live_length, "field 'liveLength'", AppCompatTextView.class);
        target.likedSize = Utils.findRequiredViewAsType(source, R.id.liked_size, "field 'likedSize'", AppCompatTextView.class);
        target.memberSize = Utils.findRequiredViewAsType(source, R.id.member_size, "field 'memberSize'", AppCompatTextView.class);
        target.fansSize = Utils.findRequiredViewAsType(source, R.id.fans_size, "field 'fansSize'", AppCompatTextView.class);
        target.tipConnect = Utils.findRequiredViewAsType(source, R.id.tip_connect, "field 'tipConnect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.connect_layout, "field 'connectLayout' and method 'onViewClicked'");
        target.connectLayout = Utils.castView(view, R.id.connect_layout, "field 'connectLayout'", RelativeLayout.class);
        connectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerConnect = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerConnect'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", CompatTextView.class);
        btnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_finish has no field in the activity, only the click method, so the view is held in
        // btnFinishView alone.
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and the field is nulled first, so a repeated call sees null and throws
        // instead of clearing twice.
        LiveExitDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are dropped from the activity so they are not held after unbinding.
        target.background = null;
        target.masterAvatar = null;
        target.masterName = null;
        target.btnSave = null;
        target.liveLength = null;
        target.likedSize = null;
        target.memberSize = null;
        target.fansSize = null;
        target.tipConnect = null;
        target.connectLayout = null;
        target.recyclerConnect = null;
        target.btnFollow = null;

        // Removing the listeners breaks the link from each view to the anonymous listener, which
        // holds the activity.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        connectLayoutView.setOnClickListener(null);
        connectLayoutView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
