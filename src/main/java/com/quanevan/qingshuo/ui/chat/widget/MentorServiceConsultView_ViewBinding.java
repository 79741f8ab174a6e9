/*
 * Binds the child views of a MentorServiceConsultView to its fields with ButterKnife's lookup
 * helpers, wires both stepper buttons to the view's onViewClicked, and undoes all of this in
 * unbind. The constructor runs once against the inflated source view, and each required lookup
 * fails if its id is missing or the view has the wrong type. The two button views are also kept in
 * fields here, so unbind can still detach their click listeners after it has nulled the target's
 * own references.
 */
package com.quanevan.qingshuo.ui.chat.widget;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.DisableRecyclerView;

public class MentorServiceConsultView_ViewBinding implements Unbinder {
    private MentorServiceConsultView target;
    /**
     * Held apart from target.consultBtnDecrease so that unbind can remove the listener after that
     * target field has been set to null.
     */
    private View consultBtnDecreaseView;
    private View consultBtnIncreaseView;

    public MentorServiceConsultView_ViewBinding(final MentorServiceConsultView target,View source) {
        this.target = target;
        View view;
        target.consultUnitPrice = Utils.findRequiredViewAsType(source, R.id.consult_unit_price, "field 'consultUnitPrice'", AppCompatTextView.class);
        target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.consult_btn_decrease, "field 'consultBtnDecrease' and method 'onViewClicked'");
        target.consultBtnDecrease = Utils.castView(view, R.id.consult_btn_decrease, "field 'consultBtnDecrease'", AppCompatImageView.class);
        consultBtnDecreaseView = view;
        // The debouncing listener drops a rapid repeat click, so one tap acts once. Both buttons
        // pass the clicked view to the same onViewClicked, so a single handler can serve them
        // both.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.consultDuring = Utils.findRequiredViewAsType(source, R.id.consult_during, "field 'consultDuring'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.consult_btn_increase, "field 'consultBtnIncrease' and method 'onViewClicked'");
        target.consultBtnIncrease = Utils.castView(view, R.id.consult_btn_increase, "field 'consultBtnIncrease'", AppCompatImageView.class);
        consultBtnIncreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MentorServiceConsultView target = this.target;
        // The first unbind nulls target, so a second call throws instead of quietly clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consultUnitPrice = null;
        target.recyclerviewMode = null;
        target.consultBtnDecrease = null;
        target.consultDuring = null;
        target.consultBtnIncrease = null;

        consultBtnDecreaseView.setOnClickListener(null);
        consultBtnDecreaseView = null;
        consultBtnIncreaseView.setOnClickListener(null);
        consultBtnIncreaseView = null;
    }
}
