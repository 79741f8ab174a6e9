/*
 * Connects btn_emoji and btn_send in a HeartLiveInputDialog layout to the dialog's
 * onViewClicked(View), which tells the two apart by the view passed in. Binding searches the
 * window's decor view unless a source view is given. unbind() detaches both listeners and can run
 * only once.
 */
package com.quanevan.qingshuo.module.heart.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartLiveInputDialog_ViewBinding implements Unbinder
{
    /**
     * Non-null only between construction and unbind(). unbind() reads it to detect a repeated
     * call.
     */
    public HeartLiveInputDialog target;

    public View viewBtnEmoji;

    public View viewBtnSend;

    @UiThread
    public HeartLiveInputDialog_ViewBinding(HeartLiveInputDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartLiveInputDialog_ViewBinding(final HeartLiveInputDialog dialog, View source)
    {
        this.target = dialog;
        View view;
        // The views are looked up in order, so a missing btn_emoji throws before btn_send is
        // looked up at all.
        view = Utils.findRequiredView(source, R.id.btn_emoji, "method 'onViewClicked'");
        this.viewBtnEmoji = view;
        // Both listeners forward to the same method, so any new button added here must also be
        // handled inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        this.viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                dialog.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        HeartLiveInputDialog dialog = this.target;
        // A second call throws IllegalStateException because target was nulled by the first call.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.viewBtnEmoji.setOnClickListener(null);
        this.viewBtnEmoji = null;
        this.viewBtnSend.setOnClickListener(null);
        this.viewBtnSend = null;
    }
}
