/*
 * Looks up the toolbar and list views of MineLiveLikedActivity in the inflated layout, stores them
 * in its fields, and clears those fields again on unbind.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.TitleToolBar;

public class MineLiveLikedActivity_ViewBinding implements Unbinder {
    private MineLiveLikedActivity target;

    public MineLiveLikedActivity_ViewBinding(MineLiveLikedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and it puts the quoted field name in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineLiveLikedActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerContent = null;
    }
}
