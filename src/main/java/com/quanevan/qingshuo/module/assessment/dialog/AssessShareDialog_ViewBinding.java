/*
 * Attaches debouncing click listeners to seven views of the share dialog via ButterKnife. The
 * rl_container view forwards to onClick1(View), and the six share and delete views forward to
 * onClick(View). No view is written into the dialog's fields. The views are held here only so
 * unbind() can remove their listeners and release the dialog. The single-argument constructor
 * searches the dialog window, so the layout must be set first.
 */
package com.quanevan.qingshuo.module.assessment.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AssessShareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); its null state marks that the bindings are
     * cleared.
     */
    public AssessShareDialog target;

    /**
     * Only rlContainerView is wired to onClick1; the other six views feed onClick.
     */
    public View rlContainerView;
    public View tvShareDownView;
    public View tvShareWechatView;
    public View tvShareWeChat1View;
    public View tvShareQqView;
    public View tvShareMentorView;
    public View imgDelView;

    @UiThread
    public AssessShareDialog_ViewBinding(AssessShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessShareDialog_ViewBinding(final AssessShareDialog target, View source) {
        this.target = target;

        View view;
        // Taps on the container reach a separate method from the share and delete views. The
        // quoted text appears in the exception if rl_container is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_container, "method 'onClick1'");
        rlContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick1(v);
            }
        });
        // Each view from here on forwards to onClick(View), which receives the tapped view and
        // must branch on its id.
        view = Utils.findRequiredView(source, R.id.tv_share_down, "method 'onClick'");
        tvShareDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
        tvShareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_share_weChat1 and tv_share_wechat are distinct ids bound to separate views, and both
        // route to onClick.
        view = Utils.findRequiredView(source, R.id.tv_share_weChat1, "method 'onClick'");
        tvShareWeChat1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
        tvShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_mentor, "method 'onClick'");
        tvShareMentorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
        imgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AssessShareDialog target = this.target;
        // Checks and clears target before anything else, so a second unbind() throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Detaching the listeners frees the dialog captured by each one; the order of removal has
        // no effect.
        rlContainerView.setOnClickListener(null);
        rlContainerView = null;
        tvShareDownView.setOnClickListener(null);
        tvShareDownView = null;
        tvShareWechatView.setOnClickListener(null);
        tvShareWechatView = null;
        tvShareWeChat1View.setOnClickListener(null);
        tvShareWeChat1View = null;
        tvShareQqView.setOnClickListener(null);
        tvShareQqView = null;
        tvShareMentorView.setOnClickListener(null);
        tvShareMentorView = null;
        imgDelView.setOnClickListener(null);
        imgDelView = null;
    }
}
