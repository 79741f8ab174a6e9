/*
 * Binds the man, women and cancel buttons of SelectGenderDialog so that each click calls its
 * onViewClicked with the clicked view. The constructor looks up every button under a root view,
 * stores it, and attaches a debouncing listener. unbind detaches all three and may run only once.
 */
package com.quanevan.qingshuo.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SelectGenderDialog_ViewBinding implements Unbinder {
    public SelectGenderDialog target;
    
    public View manButton;
    public View womenButton;
    public View cancelButton;
    
    @UiThread
    public SelectGenderDialog_ViewBinding(SelectGenderDialog target) {
        // The decor view of the dialog's window is used as the root, so the dialog content must
        // exist before binding. A missing id makes findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SelectGenderDialog_ViewBinding(final SelectGenderDialog target, View source) {
        this.target = target;
        
        View view;
        // The same lookup, store and listener steps repeat for each button. Every listener
        // forwards to the one onViewClicked, which tells the buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_man, "method 'onViewClicked'");
        manButton = view;
        // Debouncing suppresses a quick second tap that could otherwise fire onGenderSelected
        // twice on an already dismissed dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_women, "method 'onViewClicked'");
        womenButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        SelectGenderDialog target = this.target;
        // A null target marks an earlier unbind, so repeating the call throws
        // IllegalStateException rather than touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Clearing the click listener first and then the field releases both the forwarding
        // closure and the view reference.
        manButton.setOnClickListener(null);
        manButton = null;
        womenButton.setOnClickListener(null);
        womenButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
