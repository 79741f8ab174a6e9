/*
 * Connects an OrderDetailMentorInfoView to its inflated children for ButterKnife. The constructor
 * looks up each annotated id in the source view, stores it in the matching field of the target,
 * and wires the private-chat view to target.onClick through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener, so the view no longer stays reachable through
 * them.
 */
package com.quanevan.qingshuo.module.order.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.utils.RoundedImageView;
import com.quanevan.qingshuo.view.PFMTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailMentorInfoView_ViewBinding implements Unbinder {
    public OrderDetailMentorInfoView target;

    public View privateChatView;

    @UiThread
    public OrderDetailMentorInfoView_ViewBinding(OrderDetailMentorInfoView target) {
        // The view itself is the source, so every lookup searches its own inflated hierarchy.
        this(target, target);
    }

    @UiThread
    public OrderDetailMentorInfoView_ViewBinding(OrderDetailMentorInfoView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the quoted field if the id is
        // missing or the view has another type.
        target.menuNameLayout = Utils.findRequiredViewAsType(source, R.id.menu_name_layout, "field 'menuNameLayout'", PFMTextView.class);
        target.mentorAvatar = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mentorAvatar'", RoundedImageView.class);
        target.tvMentorName = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvMentorName'", PFMTextView.class);
        target.tvMentorNumber = Utils.findRequiredViewAsType(source, R.id.header_sub_title, "field 'tvMentorNumber'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'onClick'");
        privateChatView = view;
        // DebouncingOnClickListener drops repeated clicks fired in quick succession, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailMentorInfoView target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.menuNameLayout = null;
        target.mentorAvatar = null;
        target.tvMentorName = null;
        target.tvMentorNumber = null;

        // The listener captures target, so removing it stops the click view from keeping the whole
        // view alive.
        privateChatView.setOnClickListener(null);
        privateChatView = null;
    }
}
