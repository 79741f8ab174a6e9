/*
 * Binds the consultation view's price label, mode list, duration text and the two step buttons by
 * id from a source view. Debounced clicks on both buttons go to the target's onViewClicked, which
 * tells them apart by view id. The button views are kept in fields so that unbind can detach their
 * listeners after clearing the target's five fields; a second unbind throws.
 */
package com.quanevan.qingshuo.module.consult.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MentorServiceConsultView_ViewBinding implements Unbinder {
    public MentorServiceConsultView target;
    public View consultBtnDecreaseView;
    public View consultBtnIncreaseView;

    @UiThread
    public MentorServiceConsultView_ViewBinding(MentorServiceConsultView target) {
        this(target, target);
    }

    @UiThread
    public MentorServiceConsultView_ViewBinding(final MentorServiceConsultView target, View source) {
        this.target = target;

        target.consultUnitPrice = Utils.findRequiredViewAsType(source, R.id.consult_unit_price, "field 'consultUnitPrice'", AppCompatTextView.class);
        target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
        // One lookup fills both the field and the click wiring. The error message names both uses
        // in case the id is missing.
        View view = Utils.findRequiredView(source, R.id.consult_btn_decrease, "field 'consultBtnDecrease' and method 'onViewClicked'");
        target.consultBtnDecrease = Utils.castView(view, R.id.consult_btn_decrease, "field 'consultBtnDecrease'", AppCompatImageView.class);
        consultBtnDecreaseView = view;
        // ButterKnife's debouncing listener drops clicks that follow another one too closely,
        // which keeps a quick double tap from stepping the duration twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.consultDuring = Utils.findRequiredViewAsType(source, R.id.consult_during, "field 'consultDuring'", TUITextView.class);
        // Uses the same pattern for the increase button. Its view goes into a separate field so
        // that both listeners can be removed later.
        View view2 = Utils.findRequiredView(source, R.id.consult_btn_increase, "field 'consultBtnIncrease' and method 'onViewClicked'");
        target.consultBtnIncrease = Utils.castView(view2, R.id.consult_btn_increase, "field 'consultBtnIncrease'", AppCompatImageView.class);
        consultBtnIncreaseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MentorServiceConsultView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consultUnitPrice = null;
        target.recyclerviewMode = null;
        target.consultBtnDecrease = null;
        target.consultDuring = null;
        target.consultBtnIncrease = null;

        // The stored button views still hold their listeners after the target fields are cleared.
        // Detaching them stops later clicks from reaching the old target.
        consultBtnDecreaseView.setOnClickListener(null);
        consultBtnDecreaseView = null;
        consultBtnIncreaseView.setOnClickListener(null);
        consultBtnIncreaseView = null;
    }
}
