/*
 * Connects ApplyMentorServiceRefundActivity's annotated view fields and click handler to the views
 * of its layout, and undoes that in unbind. The constructor finds each required view by id, casts
 * it to the field's type and assigns it to the activity. Seven clickable views get a debouncing
 * listener that forwards to onViewClicked. The binding keeps its own reference to each of them, so
 * that unbind can detach the listeners. unbind nulls the activity's fields, detaches the listeners
 * and may run only once per binding; a second call throws.
 */
package com.quanevan.qingshuo.module.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUILinearLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class ApplyMentorServiceRefundActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public ApplyMentorServiceRefundActivity target;

    /**
     * References held only so unbind can remove the click listeners. Of these views, only
     * btn_confirm also has a field on the activity.
     */
    public View btnConfirmView;
    public View btnRefundAllView;
    public View btnReason1View;
    public View btnReason2View;
    public View btnReason3View;
    public View btnReason4View;
    public View btnReason5View;

    @UiThread
    public ApplyMentorServiceRefundActivity_ViewBinding(ApplyMentorServiceRefundActivity target) {
        // Searches the whole decor view of the activity's window, so the content layout must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyMentorServiceRefundActivity_ViewBinding(ApplyMentorServiceRefundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted description text is used only in that failure message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AppCompatEditText.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", PFMTextView.class);
        target.llContainerDetail = Utils.findRequiredViewAsType(source, R.id.ll_container_detail, "field 'llContainerDetail'", TUILinearLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TitleToolBar.class);
        View view;
        // btn_confirm is both a field and a click target, so it is found once, cast for the field,
        // and the plain view is kept for the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
        btnConfirmView = view;
        // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        // No activity field exists for these buttons. They carry only the method binding, which
        // the description text reflects.
        btnRefundAllView = Utils.findRequiredView(source, R.id.btn_refund_all, "method 'onViewClicked'");
        btnRefundAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        // Every reason button forwards the clicked view, so onViewClicked can branch on its id.
        btnReason1View = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btnReason1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        btnReason2View = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
        btnReason2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        btnReason3View = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
        btnReason3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        btnReason4View = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
        btnReason4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        btnReason5View = Utils.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
        btnReason5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {target.onViewClicked(view);
            }
        });
        // Both arrays are built in order from ring_1/reason_1 to ring_5/reason_5, which is the
        // index order that selectReason and initData rely on. Because each lookup is required, a
        // missing view fails here rather than being filtered out.
        target.rings = Utils.arrayFilteringNull(new TUIImageView[]{Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", TUIImageView.class), Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", TUIImageView.class), Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", TUIImageView.class), Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", TUIImageView.class), Utils.findRequiredViewAsType(source, R.id.ring_5, "field 'rings'", TUIImageView.class)});
        target.reasons = Utils.arrayFilteringNull(new PFMTextView[]{Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", PFMTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", PFMTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", PFMTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", PFMTextView.class), Utils.findRequiredViewAsType(source, R.id.reason_5, "field 'reasons'", PFMTextView.class)});
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyMentorServiceRefundActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer references the views after unbind.
        target.etContent = null;
        target.etPrice = null;
        target.tvTotalPrice = null;
        target.llContainerDetail = null;
        target.titleToolBar = null;
        target.btnConfirm = null;
        target.rings = null;
        target.reasons = null;

        // Detaches the listeners so the views stop calling into the activity after unbind.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnRefundAllView.setOnClickListener(null);
        btnRefundAllView = null;
        btnReason1View.setOnClickListener(null);
        btnReason1View = null;
        btnReason2View.setOnClickListener(null);
        btnReason2View = null;
        btnReason3View.setOnClickListener(null);
        btnReason3View = null;
        btnReason4View.setOnClickListener(null);
        btnReason4View = null;
        btnReason5View.setOnClickListener(null);
        btnReason5View = null;
    }
}
