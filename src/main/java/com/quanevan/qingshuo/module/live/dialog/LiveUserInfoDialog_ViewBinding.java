/*
 * Binds the views and click handlers of LiveUserInfoDialog and releases them again. The
 * constructor looks up every view by id in a source view. It stores the views into the dialog's
 * fields. It gives nine buttons a listener that forwards each click to the dialog's
 * onViewClicked(View), so that method must tell the buttons apart by view id. unbind() reverses
 * this once: it nulls the dialog's fields, removes the nine listeners, and drops the references it
 * kept, which leaves the binding unusable afterwards.
 */
package com.quanevan.qingshuo.module.live.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserInfoDialog_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind(); a null value is how unbind() detects that it
     * has already run.
     */
    private LiveUserInfoDialog target;

    /**
     * Each click view is kept only so unbind() can detach its listener; the constructor assigns
     * all nine before it returns.
     */
    private View reportClickView;
    private View expelClickView;
    private View shutUpClickView;
    private View micClickView;
    private View managerClickView;
    private View followClickView;
    private View connectClickView;
    private View infoClickView;
    private View chatClickView;

    /**
     * Searches the dialog window's decor view, so the dialog's layout must already be set;
     * otherwise the required lookups below throw.
     */
    @UiThread
    public LiveUserInfoDialog_ViewBinding(LiveUserInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, and ButterKnife's required-view calls throw IllegalStateException on
     * the first missing id, with the quoted description in the message. This means a single absent
     * id stops every binding after it.
     */
    @UiThread
    public LiveUserInfoDialog_ViewBinding(final LiveUserInfoDialog target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TUIImageView.class);
        // The same view serves as the typed field and as the click source, so one id lookup covers
        // both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
        target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", TUITextView.class);
        reportClickView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_expel, "field 'btnExpel' and method 'onViewClicked'");
        target.btnExpel = Utils.castView(view2, R.id.btn_expel, "field 'btnExpel'", TUITextView.class);
        expelClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_shut_up, "field 'btnShutUp' and method 'onViewClicked'");
        target.btnShutUp = Utils.castView(view3, R.id.btn_shut_up, "field 'btnShutUp'", TUITextView.class);
        shutUpClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_mic, "field 'btnMic' and method 'onViewClicked'");
        target.btnMic = Utils.castView(view4, R.id.btn_mic, "field 'btnMic'", TUITextView.class);
        micClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no click handling use the single combined find-and-cast call.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'onViewClicked'");
        target.btnManager = Utils.castView(view5, R.id.btn_manager, "field 'btnManager'", TUITextView.class);
        managerClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", AppCompatTextView.class);
        target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", AppCompatTextView.class);
        View view6 = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view6, R.id.btn_follow, "field 'btnFollow'", TUITextView.class);
        followClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
        target.btnConnect = Utils.castView(view7, R.id.btn_connect, "field 'btnConnect'", TUITextView.class);
        connectClickView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.thanksCount = Utils.findRequiredViewAsType(source, R.id.thanks_count, "field 'thanksCount'", AppCompatTextView.class);
        target.llThanksContainer = Utils.findRequiredViewAsType(source, R.id.ll_thanks_container, "field 'llThanksContainer'", LinearLayout.class);
        // The info and chat buttons get a click listener but no field in the dialog, so they are
        // reachable only through the View passed to onViewClicked.
        View view8 = Utils.findRequiredView(source, R.id.btn_info, "method 'onViewClicked'");
        infoClickView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        chatClickView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveUserInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second call fails at the null check above instead of
        // touching views that were already released.
        this.target = null;

        target.name = null;
        target.gender = null;
        target.btnReport = null;
        target.btnExpel = null;
        target.btnShutUp = null;
        target.btnMic = null;
        target.avatar = null;
        target.btnManager = null;
        target.followCount = null;
        target.fansCount = null;
        target.btnFollow = null;
        target.btnConnect = null;
        target.thanksCount = null;
        target.llThanksContainer = null;

        // Removing each listener stops a later click from calling onViewClicked on a dialog whose
        // fields are now null.
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        expelClickView.setOnClickListener(null);
        expelClickView = null;
        shutUpClickView.setOnClickListener(null);
        shutUpClickView = null;
        micClickView.setOnClickListener(null);
        micClickView = null;
        managerClickView.setOnClickListener(null);
        managerClickView = null;
        followClickView.setOnClickListener(null);
        followClickView = null;
        connectClickView.setOnClickListener(null);
        connectClickView = null;
        infoClickView.setOnClickListener(null);
        infoClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;
    }
}
