/*
 * Binds MineDownloadActivity's toolbar, tab strip and pager fields to their views by id in the
 * constructor, and sets all three back to null on unbind.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.DisableViewPager;
import com.quanevan.qingshuo.widget.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class MineDownloadActivity_ViewBinding implements Unbinder {
    private MineDownloadActivity target;

    public MineDownloadActivity_ViewBinding(MineDownloadActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so after a
        // successful constructor none of these fields is null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    }

    @Override
    public void unbind() {
        MineDownloadActivity target = this.target;
        // Only the first unbind succeeds; target is nulled before the fields are cleared, so a
        // repeat call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
