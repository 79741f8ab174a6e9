/*
 * Attaches click handling for two option views, tv_1 and tv_2, of SwitchConfirmDialog, sending
 * both to its single onClick(View) method. Binding finds each view by id under a root, keeps it in
 * a field, and sets a debouncing listener. unbind removes both listeners and clears every
 * reference exactly once.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class SwitchConfirmDialog_ViewBinding implements Unbinder {
    public SwitchConfirmDialog target;
    
    public View firstOption;
    public View secondOption;
    
    @UiThread
    public SwitchConfirmDialog_ViewBinding(SwitchConfirmDialog target) {
        // The dialog window's decor view is the root, so the views must already be inflated or
        // findRequiredView will throw.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SwitchConfirmDialog_ViewBinding(final SwitchConfirmDialog target, View source) {
        this.target = target;
        
        View view;
        // The string passed is only the method name used in the error when tv_1 cannot be found.
        view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
        firstOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both options forward to the same onClick, which has to distinguish them by the
                // clicked view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
        secondOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        SwitchConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks the binding as cleared, so a later unbind call fails fast with
        // IllegalStateException.
        this.target = null;
        
        firstOption.setOnClickListener(null);
        firstOption = null;
        secondOption.setOnClickListener(null);
        secondOption = null;
    }
}
