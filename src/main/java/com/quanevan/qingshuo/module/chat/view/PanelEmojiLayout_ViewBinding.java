/*
 * Fills PanelEmojiLayout's viewpager and indicatorView fields by looking up required views by id
 * in source; the layout's own code uses viewpager only after this has run. unbind nulls both
 * fields once and throws if called again.
 */
package com.quanevan.qingshuo.module.chat.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PagerIndicatorView;

public class PanelEmojiLayout_ViewBinding implements Unbinder {
    public PanelEmojiLayout target;

    @UiThread
    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target) {
        // The layout inflates into itself, so it is its own source.
        this(target, target);
    }

    @UiThread
    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PagerIndicatorView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PanelEmojiLayout target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.indicatorView = null;
    }
}
