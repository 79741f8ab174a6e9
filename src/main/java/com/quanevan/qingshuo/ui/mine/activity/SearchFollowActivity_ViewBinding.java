/*
 * Connects a SearchFollowActivity to its inflated layout. The constructor looks up the content
 * field, the clear button and the result list by id and stores them in the activity's fields. It
 * also sends clicks on the clear and cancel buttons to the activity's onViewClicked. The two
 * clickable views are kept here so unbind can detach their listeners. Unbind may run only once,
 * and after it the activity's view fields are null.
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

public class SearchFollowActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private SearchFollowActivity target;

    private View viewBtnClear;
    private View viewBtnCancel;

    public SearchFollowActivity_ViewBinding(final SearchFollowActivity target, View source){
        this.target=target;

        target.etContent=Utils.findRequiredViewAsType(source,R.id.et_content,"field 'etContent'",FilterEditText.class);

        View view;
        // The clear button is both a field and a click source, so it is found once as a plain View
        // and then cast for the field; a missing id or a wrong type throws IllegalStateException
        // quoting the description.
        view=Utils.findRequiredView(source,R.id.btn_clear,"field 'btnClear' and method 'onViewClicked'");
        target.btnClear=Utils.castView(view,R.id.btn_clear,"field 'btnClear'",AppCompatImageView.class);
        viewBtnClear=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.recyclerContent=Utils.findRequiredViewAsType(source,R.id.recycler_content,"field 'recyclerContent'",RecyclerView.class);

        // Cancel has no field on the activity, so only the listener is set; the View is kept so
        // unbind can remove that listener.
        view=Utils.findRequiredView(source,R.id.btn_cancel,"method 'onViewClicked'");
        viewBtnCancel=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(){
        SearchFollowActivity target=this.target;
        // A second unbind finds target null and throws rather than passing silently.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.etContent=null;
        target.btnClear=null;
        target.recyclerContent=null;

        viewBtnClear.setOnClickListener(null);
        viewBtnClear=null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel=null;
    }
}
