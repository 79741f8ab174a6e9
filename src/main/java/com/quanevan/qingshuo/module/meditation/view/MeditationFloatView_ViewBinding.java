/*
 * Fills MeditationFloatView's four child-view fields and routes clicks on ll_container and
 * btn_close to the view's onClick(View), which switches on the id. The view is also the search
 * root. unbind clears the fields and removes both listeners, and a second unbind throws.
 */
package com.quanevan.qingshuo.module.meditation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeditationFloatView_ViewBinding implements Unbinder {
    public MeditationFloatView target;

    public View viewLlContainer;
    public View viewBtnClose;

    @UiThread
    public MeditationFloatView_ViewBinding(MeditationFloatView target) {
        // The view is both target and root because it inflates its own layout into itself.
        this(target, target);
    }

    @UiThread
    public MeditationFloatView_ViewBinding(final MeditationFloatView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView then checks the type; the
        // description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onClick'");
        target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        viewLlContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so onClick can tell the two targets apart by id.
                target.onClick(view);
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imgIcon'", RoundedImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so its fields can still be cleared after this.target is nulled.
        MeditationFloatView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llContainer = null;
        target.imgIcon = null;
        target.title = null;
        target.btnClose = null;

        this.viewLlContainer.setOnClickListener(null);
        this.viewLlContainer = null;
        this.viewBtnClose.setOnClickListener(null);
        this.viewBtnClose = null;
    }
}
