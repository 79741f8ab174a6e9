/*
 * Binds MentorServiceOrderPaySuccessActivity's three view fields to the inflated layout and sends
 * clicks on the detail and talk buttons to its onViewClicked. The activity has no field for either
 * button, so their views are held only here, where unbind can detach their listeners.
 */
package com.quanevan.qingshuo.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class MentorServiceOrderPaySuccessActivity_ViewBinding implements Unbinder {

    private MentorServiceOrderPaySuccessActivity activity;
    /**
     * Button views kept only so unbind can remove their listeners; the activity never sees them.
     */
    private View                                 detailButtonView;
    private View                                 talkButtonView;

    public MentorServiceOrderPaySuccessActivity_ViewBinding(final MentorServiceOrderPaySuccessActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // The description names only the method because no field is bound; a missing id still
        // throws here.
        detailButtonView = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onViewClicked'");
        detailButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        talkButtonView = Utils.findRequiredView(source, R.id.btn_talk, "method 'onViewClicked'");
        // The talk button shares the same onViewClicked, which chooses the action by view id.
        talkButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because activity is already null. After the activity's fields are
     * cleared, both listeners are removed so the buttons no longer hold the activity.
     */
    @Override
    public void unbind() {
        MentorServiceOrderPaySuccessActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;

            target.toolbar = null;
            target.tvOrderSum = null;
            target.content = null;

            this.detailButtonView.setOnClickListener(null);
            this.detailButtonView = null;
            this.talkButtonView.setOnClickListener(null);
            this.talkButtonView = null;
        }
    }
}
