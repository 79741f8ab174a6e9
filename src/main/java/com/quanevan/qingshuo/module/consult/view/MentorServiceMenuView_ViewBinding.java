/*
 * Binds the package view's list by id from a source view into recyclerviewMenu. unbind clears that
 * field and the target, and throws if the bindings were already cleared.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class MentorServiceMenuView_ViewBinding implements Unbinder {
    public MentorServiceMenuView target;

    @UiThread
    public MentorServiceMenuView_ViewBinding(MentorServiceMenuView target) {
        // The view itself serves as the source, so the lookup searches its own inflated children.
        this(target, target);
    }

    @UiThread
    public MentorServiceMenuView_ViewBinding(MentorServiceMenuView target, View source) {
        this.target = target;

        target.recyclerviewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_menu, "field 'recyclerviewMenu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorServiceMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewMenu = null;
    }
}
