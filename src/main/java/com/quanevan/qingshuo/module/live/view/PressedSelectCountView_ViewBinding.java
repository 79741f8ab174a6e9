/*
 * Looks up the three child views of a PressedSelectCountView by id and assigns them to its fields,
 * then clears them again on unbind. The one-argument constructor searches the widget itself, since
 * it holds its own inflated children.
 */
package com.quanevan.qingshuo.module.live.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class PressedSelectCountView_ViewBinding implements Unbinder {
    private PressedSelectCountView target;

    @UiThread
    public PressedSelectCountView_ViewBinding(PressedSelectCountView target) {
        this(target, target);
    }

    @UiThread
    public PressedSelectCountView_ViewBinding(PressedSelectCountView target, View source) {
        this.target = target;

        // Throws, naming the field, if an id is missing under source or belongs to a view of
        // another type.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", AppCompatImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PressedSelectCountView target = this.target;
        // A second call to unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvCount = null;
        target.btnRight = null;
    }
}
