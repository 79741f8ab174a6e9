/*
 * Wires the activity's view fields and click handlers from a root view, and tears them down again.
 * Construction looks up four required views by id and type and stores them directly in the
 * activity's fields. It then attaches debouncing click listeners to the back and complete buttons,
 * and both forward to onViewClicked. unbind may be called only once; it clears the fields and
 * detaches the listeners so the views no longer reference the activity.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.dynamic.view.DynamicInputContainer;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.FilterEditText;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
    private ReleaseDynamicActivity target;

    private View backView;
    private View completeView;

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, naming
        // the field in the message.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FilterEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", DynamicInputContainer.class);

        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        // A debouncing listener ignores a repeat click until the current one has been handled, so
        // rapid taps on complete do not submit twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        completeView = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        completeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseDynamicActivity target = this.target;
        // A second unbind fails fast instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so the binding stops holding the activity.
        this.target = null;

        target.etTitle = null;
        target.etContent = null;
        target.recyclerContent = null;
        target.inputContainer = null;

        // The listeners capture target, so they are removed in case the views outlive this
        // binding.
        backView.setOnClickListener(null);
        backView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
