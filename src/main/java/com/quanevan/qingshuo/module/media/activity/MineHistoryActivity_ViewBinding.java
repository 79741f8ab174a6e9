/*
 * Connects MineHistoryActivity to its layout: fills the activity's pager, tab strip, remove,
 * cancel, confirm, divider and bottom-bar fields from a root view, and sends clicks on remove,
 * cancel, confirm, back and select-all to the activity's onViewClicked. The five clickable views
 * are kept here so unbind can remove their listeners. unbind clears the activity's fields and
 * these references once and throws on a repeat call.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineHistoryActivity_ViewBinding implements Unbinder {
    public MineHistoryActivity target;
    /**
     * One reference per view that gets a click listener; back and select-all have no activity
     * field and are reachable only here.
     */
    public View removeView;
    public View cancelView;
    public View removeConfirmView;
    public View backView;
    public View selectAllView;

    @UiThread
    public MineHistoryActivity_ViewBinding(MineHistoryActivity target) {
        // Uses the window decor view as the search root, so the activity's layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineHistoryActivity_ViewBinding(final MineHistoryActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source,R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        // The same id backs a field and the click handler, so the view is found once as a View and
        // then cast to the button type.
        removeView = Utils.findRequiredView(source,R.id.btn_remove, "field 'btnRemove' and method 'onViewClicked'");
        target.btnRemove = Utils.castView(removeView,R.id.btn_remove, "field 'btnRemove'", AppCompatImageButton.class);
        // Debounced so a fast repeat tap is dropped; all five listeners call the same handler,
        // which switches on the view id.
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        cancelView = Utils.findRequiredView(source,R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(cancelView,R.id.btn_cancel, "field 'btnCancel'", AppCompatTextView.class);
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        removeConfirmView = Utils.findRequiredView(source,R.id.btn_remove_confirm, "field 'btnRemoveConfirm' and method 'onViewClicked'");
        target.btnRemoveConfirm = Utils.castView(removeConfirmView,R.id.btn_remove_confirm, "field 'btnRemoveConfirm'", TUITextView.class);
        removeConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Kept as a plain View with no cast, matching the type of the activity's field.
        target.dividerBottomFunction = Utils.findRequiredView(source,R.id.divider_bottom_function, "field 'dividerBottomFunction'");
        target.bottomFunctionLayout = Utils.findRequiredViewAsType(source,R.id.bottom_function_layout, "field 'bottomFunctionLayout'", LinearLayout.class);
        // Back and select-all get no activity field; only their clicks are routed.
        backView = Utils.findRequiredView(source,R.id.btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        selectAllView = Utils.findRequiredView(source,R.id.btn_select_all, "method 'onViewClicked'");
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after target is nulled.
        MineHistoryActivity target = this.target;
        if (target == null) {
            // A second unbind throws here, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is cleared, so none of the activity's view fields may
        // be used after unbind.
        target.viewpager = null;
        target.tabLayout = null;
        target.btnRemove = null;
        target.btnCancel = null;
        target.btnRemoveConfirm = null;
        target.dividerBottomFunction = null;
        target.bottomFunctionLayout = null;

        // Listeners are removed before each reference is dropped, so the views no longer hold
        // listeners that capture the activity.
        removeView.setOnClickListener(null);
        removeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        removeConfirmView.setOnClickListener(null);
        removeConfirmView = null;
        backView.setOnClickListener(null);
        backView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
