package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.g_2;

/**
 * Binds tv_1 and tv_2 to the same target.onClick, which must tell the two apart by view id.
 */
public final class SwitchConfirmDialog_ViewBinding implements Unbinder {
    public SwitchConfirmDialog target;
    
    public View firstOption;
    public View secondOption;
    
    @a1_2
    public SwitchConfirmDialog_ViewBinding(SwitchConfirmDialog target) {
        // Needs the dialog's window to exist, since its decor view is the binding root.
        this(target, target.getWindow().getDecorView());
    }
    
    @a1_2
    public SwitchConfirmDialog_ViewBinding(final SwitchConfirmDialog target, View source) {
        this.target = target;
        
        View view;
        view = g_2.e(source, R.id.tv_1, "method 'onClick'");
        firstOption = view;
        view.setOnClickListener(new r2.c_2() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
        view = g_2.e(source, R.id.tv_2, "method 'onClick'");
        secondOption = view;
        view.setOnClickListener(new r2.c_2() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        SwitchConfirmDialog target = this.target;
        // A repeated unbind throws rather than touching the nulled option fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        firstOption.setOnClickListener(null);
        firstOption = null;
        secondOption.setOnClickListener(null);
        secondOption = null;
    }
}
