/*
 * Looks up the grid's RecyclerView into MentorServiceMenuView.recyclerviewMenu at bind time and
 * nulls it on unbind. A missing id or a view of the wrong type fails the lookup, and a second
 * unbind throws IllegalStateException because target was already cleared.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class MentorServiceMenuView_ViewBinding implements Unbinder {
    private MentorServiceMenuView target;

    public MentorServiceMenuView_ViewBinding(MentorServiceMenuView target, View source) {
        this.target = target;

        target.recyclerviewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_menu, "field 'recyclerviewMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MentorServiceMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewMenu = null;
    }
}
