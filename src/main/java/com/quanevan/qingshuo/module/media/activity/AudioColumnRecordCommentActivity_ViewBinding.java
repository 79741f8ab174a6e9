/*
 * Connects the comment screen's views to its fields and its send button to onViewClicked, and
 * later undoes that. The one-argument constructor binds against the activity's window decor view.
 * unbind clears every field and the listener, and may run only once per binding.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.TitleToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioColumnRecordCommentActivity_ViewBinding implements Unbinder {
    public AudioColumnRecordCommentActivity target;

    /**
     * Kept so unbind can remove the click listener from the send button, which has no field in the
     * activity.
     */
    public View viewBtnSend;

    @UiThread
    public AudioColumnRecordCommentActivity_ViewBinding(AudioColumnRecordCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioColumnRecordCommentActivity_ViewBinding(final AudioColumnRecordCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType fails with the quoted description if the id is missing from
        // the layout or the view has another type, so layout changes must keep these ids and
        // types.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        viewBtnSend = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioColumnRecordCommentActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
        target.toolbar = null;
        target.etContent = null;

        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
