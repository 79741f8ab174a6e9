/*
 * Fills PanelEmojiLayout's viewpager and indicatorView fields from the inflated layout and nulls
 * them on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails binding. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.PagerIndicatorView;

public class PanelEmojiLayout_ViewBinding implements Unbinder {
    private PanelEmojiLayout target;

    public PanelEmojiLayout_ViewBinding(PanelEmojiLayout target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PagerIndicatorView.class);
    }

    @Override
    public void unbind() {
        PanelEmojiLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.indicatorView = null;
    }
}
