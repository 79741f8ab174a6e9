/*
 * Binds SearchFansActivity's text field, clear button and list to views in the given root. Both
 * the clear and cancel buttons are routed to the activity's single onViewClicked, which tells them
 * apart by view id. unbind clears the fields and removes both listeners.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.FilterEditText;

public class SearchFansActivity_ViewBinding implements Unbinder {

    private SearchFansActivity activity;
    /**
     * Both button views are kept so that unbind can remove their listeners; only the clear button
     * is also stored on the activity.
     */
    private View clearButton;
    private View cancelButton;

    public SearchFansActivity_ViewBinding(SearchFansActivity activity, View view) {
        this.activity = activity;
        activity.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", FilterEditText.class);
        // Looked up once as a plain View for the click listener, then cast to AppCompatImageView
        // for the activity's field, so a single lookup serves both uses.
        clearButton = Utils.findRequiredView(view, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        activity.btnClear = Utils.castView(clearButton, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
        clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so that the activity's switch on its id picks the
                // action; the cancel button below does the same.
                activity.onViewClicked(view);
            }
        });
        activity.recyclerContent = Utils.findRequiredViewAsType(view, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        cancelButton = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFansActivity activity = this.activity;
        // A second unbind throws, since the first call nulls the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.etContent = null;
        activity.btnClear = null;
        activity.recyclerContent = null;

        // Listeners are detached before the references are dropped, so a click after unbind cannot
        // reach the cleared activity.
        clearButton.setOnClickListener(null);
        clearButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
