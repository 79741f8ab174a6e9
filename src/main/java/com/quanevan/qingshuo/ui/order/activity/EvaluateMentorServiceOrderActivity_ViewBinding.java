/*
 * Binds the evaluation screen's five views to the activity's fields and routes the confirm
 * button's debounced clicks to onViewClicked. unbind clears those fields and the listener, and it
 * throws IllegalStateException if called a second time.
 */
package com.quanevan.qingshuo.ui.order.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class EvaluateMentorServiceOrderActivity_ViewBinding implements Unbinder {
    private EvaluateMentorServiceOrderActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View btnConfirmView;

    public EvaluateMentorServiceOrderActivity_ViewBinding(final EvaluateMentorServiceOrderActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateStarText = Utils.findRequiredViewAsType(source, R.id.evaluate_star_text, "field 'evaluateStarText'", AppCompatTextView.class);
        target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked; the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateMentorServiceOrderActivity target = this.target;
        // A second unbind throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.evaluateStar = null;
        target.evaluateStarText = null;
        target.recyclerLabel = null;
        target.etContent = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
