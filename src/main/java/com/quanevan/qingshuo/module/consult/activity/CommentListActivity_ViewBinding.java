/*
 * Binds the comment list activity's four @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, so it must run
 * after setContentView. No listeners are attached, so unbind only nulls the fields, and a second
 * call throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.consult.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.view.CommonFooter;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class CommentListActivity_ViewBinding implements Unbinder {
    public CommentListActivity target;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // The decor view is the window's top view, so IDs anywhere in the content layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the given class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleToolBar.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
        target.commonFooter = Utils.findRequiredViewAsType(source, R.id.common_footer, "field 'commonFooter'", CommonFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.swipeLayout = null;
        target.recyclerView = null;
        target.commonFooter = null;
    }
}
