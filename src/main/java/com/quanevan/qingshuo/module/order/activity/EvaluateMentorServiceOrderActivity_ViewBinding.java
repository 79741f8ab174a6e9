/*
 * Connects EvaluateMentorServiceOrderActivity's seven view fields to views in its layout and its
 * confirm button to onViewClicked, and undoes that in unbind. The constructor finds each required
 * view by id, casts it to the field's type and keeps the button view so its listener can be
 * removed later. unbind nulls the fields, detaches the listener and throws if called a second
 * time.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.widget.view.TRatingbar;
import com.quanevan.qingshuo.view.tui.TUIEditText;

public class EvaluateMentorServiceOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public EvaluateMentorServiceOrderActivity target;

    public View confirmView;

    @UiThread
    public EvaluateMentorServiceOrderActivity_ViewBinding(EvaluateMentorServiceOrderActivity target) {
        // Searches the decor view of the activity's window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateMentorServiceOrderActivity_ViewBinding(EvaluateMentorServiceOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is missing or the type differs.
        target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", TRatingbar.class);
        target.evaluateStarText = Utils.findRequiredViewAsType(source, R.id.evaluate_star_text, "field 'evaluateStarText'", TextView.class);
        target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);
        target.mentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'mentorName'", PFMTextView.class);
        target.mentorTitle = Utils.findRequiredViewAsType(source, R.id.tv_mentor_title, "field 'mentorTitle'", TextView.class);
        target.mentorHeader = Utils.findRequiredViewAsType(source, R.id.img_mentor_header, "field 'mentorHeader'", RoundedImageView.class);
        View view;
        // btn_confirm has no activity field, only a click binding, so its view is held here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // onViewClicked takes no argument, so the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateMentorServiceOrderActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evaluateStar = null;
        target.evaluateStarText = null;
        target.recyclerLabel = null;
        target.etContent = null;
        target.mentorName = null;
        target.mentorTitle = null;
        target.mentorHeader = null;

        // Detaches the listener so the button stops calling into the activity after unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
