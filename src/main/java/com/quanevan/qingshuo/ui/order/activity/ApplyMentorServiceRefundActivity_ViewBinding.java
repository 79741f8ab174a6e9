/*
 * Connects the refund screen's layout to its activity. The constructor looks up each required view
 * in the source view and stores it in the activity's fields. It also wires six buttons to
 * onViewClicked through debouncing listeners. The button views are kept here so that unbind can
 * remove their listeners later. unbind clears the activity's view fields and those listeners and
 * works only once; a second call throws IllegalStateException because target is already null.
 */
package com.quanevan.qingshuo.ui.order.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.FilterEditText;
import com.quanevan.qingshuo.widget.view.RingView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyMentorServiceRefundActivity_ViewBinding implements Unbinder {
    private ApplyMentorServiceRefundActivity target;

    /**
     * Held only so that unbind can detach their click listeners.
     */
    private View btnRefundAllView;
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btnConfirmView;

    public ApplyMentorServiceRefundActivity_ViewBinding(final ApplyMentorServiceRefundActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing from the layout or the view is not of the
        // given class, and the quoted field name is used in the error message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AppCompatEditText.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        // All six buttons route to the same onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_refund_all, "method 'onViewClicked'");
        btnRefundAllView = view;
        // The debouncing listener ignores a repeat click until the previous one has been handled,
        // so a fast double tap on confirm is not delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
        btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Builds rings in ring_1 to ring_4 order, which is the order that selectReason's indices
        // rely on.
        target.rings = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", RingView.class),
                Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", RingView.class),
                Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", RingView.class),
                Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", RingView.class));
        // Reason labels are built in the same order, so each one lines up with reasonTexts by
        // position.
        target.reasons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", AppCompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", AppCompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", AppCompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", AppCompatTextView.class));
    }

    @Override
    public void unbind() {
        ApplyMentorServiceRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding keeps no reference to the activity afterwards.
        this.target = null;

        target.etContent = null;
        target.etPrice = null;
        target.tvTotalPrice = null;
        target.toolbar = null;
        target.rings = null;
        target.reasons = null;

        // Removing each listener drops the anonymous class's reference to the old target.
        btnRefundAllView.setOnClickListener(null);
        btnRefundAllView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
