/*
 * Connects WeikeChatRoomInfoDialog's fields and clicks to its layout. The constructor fills
 * btnComment, btnReward and viewpager by id with type checks. It gives the comment, reward and
 * cancel buttons a DebouncingOnClickListener that passes the clicked view to onViewClicked. The
 * two tab buttons are both field and click target, while cancel is click-only. unbind nulls the
 * dialog's fields, removes every listener and throws if called a second time.
 */
package com.quanevan.qingshuo.module.chat.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class WeikeChatRoomInfoDialog_ViewBinding implements Unbinder {

    private WeikeChatRoomInfoDialog target;

    private View commentButtonView;

    private View rewardButtonView;

    private View cancelView;

    @UiThread
    public WeikeChatRoomInfoDialog_ViewBinding(WeikeChatRoomInfoDialog target) {
        // Binds against the window's decor view, so the dialog's content must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeikeChatRoomInfoDialog_ViewBinding(final WeikeChatRoomInfoDialog target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
        // castView throws if the view under btn_comment is not a TUITextView, naming the field in
        // the message.
        target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", TUITextView.class);
        commentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onViewClicked'");
        target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", TUITextView.class);
        rewardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The pager needs no click listener and is kept only as a field, so it has no entry among
        // the stored views.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the dialog's fields can still be cleared after this.target is
        // nulled, which is what makes a second unbind throw.
        WeikeChatRoomInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnComment = null;
        target.btnReward = null;
        target.viewpager = null;

        commentButtonView.setOnClickListener(null);
        commentButtonView = null;
        rewardButtonView.setOnClickListener(null);
        rewardButtonView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
