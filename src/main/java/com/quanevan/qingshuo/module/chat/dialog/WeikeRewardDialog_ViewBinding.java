/*
 * Binds WeikeRewardDialog's avatar, name and recyclerContent fields by id with type checks. Clicks
 * on the cancel button are routed through a DebouncingOnClickListener to the dialog's no-argument
 * onViewClicked. Only the cancel view is kept, since it carries the one listener unbind has to
 * remove. unbind also nulls the three fields and throws on a second call.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WeikeRewardDialog_ViewBinding implements Unbinder {

    private WeikeRewardDialog target;

    private View cancelView;

    @UiThread
    public WeikeRewardDialog_ViewBinding(WeikeRewardDialog target) {
        // Looks up the views under the window's decor view, so the dialog layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeikeRewardDialog_ViewBinding(final WeikeRewardDialog target, View source) {
        this.target = target;

        View view;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", DisableRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        // Kept in a local so the fields can be cleared after this.target is nulled.
        WeikeRewardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.recyclerContent = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
