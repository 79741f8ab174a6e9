/*
 * Binds ReportUserActivity's views and click handlers. The constructor looks up each required view
 * under the source view and assigns the edit text and the two view arrays on the target. It also
 * wires the four reason buttons and the report button to target.onViewClicked. It keeps the five
 * clickable views so that unbind can detach their listeners and clear the target's fields, and
 * unbind may run only once.
 */
package com.quanevan.qingshuo.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.RingView;

public class ReportUserActivity_ViewBinding implements Unbinder {
    private ReportUserActivity target;

    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View reportView;

    @UiThread
    public ReportUserActivity_ViewBinding(ReportUserActivity target) {
        // With only the Activity given, lookup starts from the window's decor view, so the layout
        // must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportUserActivity_ViewBinding(final ReportUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btn1View = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
        btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The order ring_1 to ring_4 makes rings[i] line up with reasons[i] and with btn_(i+1),
        // which the activity's index-based selection relies on.
        target.rings = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", RingView.class), Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", RingView.class)
                , Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", RingView.class), Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", RingView.class));
        target.reasons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", AppCompatTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", AppCompatTextView.class)
                , Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", AppCompatTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", AppCompatTextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportUserActivity target = this.target;
        // Clearing target right after this check makes a second unbind fail with
        // IllegalStateException instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.rings = null;
        target.reasons = null;

        // Removing the listeners lets these views drop the references to target held by the click
        // listeners.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
