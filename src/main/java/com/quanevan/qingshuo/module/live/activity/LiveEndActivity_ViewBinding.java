/*
 * Looks up LiveEndActivity's views inside a given root, stores them in the activity's fields, and
 * routes clicks on the connect layout, follow button and finish button to the activity's single
 * onViewClicked handler. The constructor must run after the activity's layout is set, because
 * every lookup is required and throws when its view is missing. unbind reverses the work: it
 * clears the fields and detaches the three listeners, and it can run only once.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveEndActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a second unbind call detects that
     * null.
     */
    private LiveEndActivity target;

    /**
     * Kept only so unbind can detach the connect layout's click listener.
     */
    private View view2131296597;

    /**
     * Kept only so unbind can detach the follow button's listener.
     */
    private View view2131296424;

    /**
     * Kept only so unbind can detach the finish button's listener, since the activity has no field
     * for that button.
     */
    private View view2131296423;

    @UiThread
    public LiveEndActivity_ViewBinding(LiveEndActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveEndActivity_ViewBinding(final LiveEndActivity target, View source) {
        this.target = target;

        View view;
        target.masterAvatar = Utils.findRequiredViewAsType(source, R.id.master_avatar, "field 'masterAvatar'", CircleImageView.class);
        target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", AppCompatTextView.class);
        target.liveLength = Utils.findRequiredViewAsType(source, R.id.live_length, "field 'liveLength'", AppCompatTextView.class);
        target.memberSize = Utils.findRequiredViewAsType(source, R.id.member_size, "field 'memberSize'", AppCompatTextView.class);
        target.fansSize = Utils.findRequiredViewAsType(source, R.id.fans_size, "field 'fansSize'", AppCompatTextView.class);
        target.tipConnect = Utils.findRequiredViewAsType(source, R.id.tip_connect, "field 'tipConnect'", AppCompatTextView.class);
        // Fetched once as a plain View so it can be cast into the field and also given a listener.
        // If the view is absent, the quoted text appears in the exception message.
        view = Utils.findRequiredView(source, R.id.connect_layout, "field 'connectLayout' and method 'onViewClicked'");
        target.connectLayout = Utils.castView(view, R.id.connect_layout, "field 'connectLayout'", RelativeLayout.class);
        view2131296597 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
        // That method tells the three buttons apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerConnect = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerConnect'", DisableRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TUITextView.class);
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The finish button is bound for clicks only, so nothing on the activity holds it.
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        view2131296423 = view;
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
        LiveEndActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.masterAvatar = null;
        target.masterName = null;
        target.liveLength = null;
        target.memberSize = null;
        target.fansSize = null;
        target.tipConnect = null;
        target.connectLayout = null;
        target.recyclerConnect = null;
        target.btnFollow = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners, which capture target.
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
    }
}
