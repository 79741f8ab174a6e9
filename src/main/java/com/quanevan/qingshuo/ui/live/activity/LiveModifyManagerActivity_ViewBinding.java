/*
 * Binds the view fields of LiveModifyManagerActivity by id from a source view and routes clicks on
 * the clear button to its onViewClicked method. The findRequired calls throw if a view is missing
 * or of the wrong type, and the description strings name the field in that error. unbind nulls
 * every bound field and detaches the click listener, and it may only be called once.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class LiveModifyManagerActivity_ViewBinding implements Unbinder {
    private LiveModifyManagerActivity target;

    /**
     * Holds the clear button itself, so unbind can still remove its listener after the target's
     * btnClear field has been nulled.
     */
    private View clearButtonView;

    public LiveModifyManagerActivity_ViewBinding(final LiveModifyManagerActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", NoEmojiEditText.class);
        // The same view is both stored in btnClear and given the click listener, which is why the
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
        clearButtonView = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after a handled one,
        // so a quick double tap clears the field once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.managerTip = Utils.findRequiredViewAsType(source, R.id.manager_tip, "field 'managerTip'", AppCompatTextView.class);
        target.recyclerManager = Utils.findRequiredViewAsType(source, R.id.recycler_manager, "field 'recyclerManager'", RecyclerView.class);
        target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveModifyManagerActivity target = this.target;
        // this.target is nulled next, so a second call to unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etKeyword = null;
        target.btnClear = null;
        target.managerTip = null;
        target.recyclerManager = null;
        target.recyclerSearch = null;

        // Removing the listener drops the anonymous class's reference to the activity held through
        // the final target parameter.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
