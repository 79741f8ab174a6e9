/*
 * Connects SettingActivity's view fields and click handler to the inflated layout and disconnects
 * them again. The constructor looks up each view by id and checks its type before storing it in
 * the activity's field. Fourteen clickable views each get a debouncing listener that forwards to
 * onViewClicked, and this binding keeps a reference to each one. unbind clears the activity's ten
 * view fields and removes the fourteen listeners, and it can run only once per binding.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.view.tui.TUIImageView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    public SettingActivity target;

    /**
     * Kept only so unbind can remove the click listeners; these are not the activity's fields.
     */
    public View playTipView;
    public View downloadTipView;
    public View bindPhoneView;
    public View forgetPsdView;
    public View loginOutView;
    public View switchView;
    public View netCheckView;
    public View clearCacheView;
    public View aboutView;
    public View feedbackView;
    public View logUserView;
    public View privateView;
    public View receivePhoneView;
    public View permissionView;

    /**
     * Binds against the activity's window decor view, so the content view has to be set before
     * this runs.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with an error that names the field and method from the description
     * string if the id is missing. castView checks that the found view has the expected class.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.switch_no_wifi_play_tip, "field 'switchNoWifiPlayTip' and method 'onViewClicked'");
        target.switchNoWifiPlayTip = Utils.castView(view1, R.id.switch_no_wifi_play_tip, "field 'switchNoWifiPlayTip'", SwitchView.class);
        playTipView = view1;
        // The debouncing listener drops repeated clicks that come in quick succession, so a double
        // tap calls onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.switch_no_wifi_download_tip, "field 'switchNoWifiDownloadTip' and method 'onViewClicked'");
        target.switchNoWifiDownloadTip = Utils.castView(view2, R.id.switch_no_wifi_download_tip, "field 'switchNoWifiDownloadTip'", SwitchView.class);
        downloadTipView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
        target.rlBindPhone = Utils.castView(view3, R.id.rl_bind_phone, "field 'rlBindPhone'", LinearLayout.class);
        bindPhoneView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.btnBindPhone = Utils.findRequiredViewAsType(view, R.id.btn_bind_phone, "field 'btnBindPhone'", TUITextView.class);
        View view4 = Utils.findRequiredView(view, R.id.btn_forget_psd, "field 'btnForgetPsd' and method 'onViewClicked'");
        target.btnForgetPsd = Utils.castView(view4, R.id.btn_forget_psd, "field 'btnForgetPsd'", TUITextView.class);
        forgetPsdView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cacheSize = Utils.findRequiredViewAsType(view, R.id.cache_size, "field 'cacheSize'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
        target.btnLoginOut = Utils.castView(view5, R.id.btn_login_out, "field 'btnLoginOut'", TUITextView.class);
        loginOutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReceiverPhone = Utils.findRequiredViewAsType(view, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", AppCompatTextView.class);
        View view6 = Utils.findRequiredView(view, R.id.tv_switch, "field 'mSwitch' and method 'onViewClicked'");
        target.mSwitch = Utils.castView(view6, R.id.tv_switch, "field 'mSwitch'", TUIImageView.class);
        switchView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.tv_net_check, "field 'tvNetCheck' and method 'onViewClicked'");
        target.tvNetCheck = Utils.castView(view7, R.id.tv_net_check, "field 'tvNetCheck'", TUITextView.class);
        netCheckView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views are click targets only: they fill no activity field and are kept
        // here just for unbind.
        View view8 = Utils.findRequiredView(view, R.id.btn_clear_cache, "method 'onViewClicked'");
        clearCacheView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(view, R.id.btn_about, "method 'onViewClicked'");
        aboutView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(view, R.id.btn_feedback, "method 'onViewClicked'");
        feedbackView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view11 = Utils.findRequiredView(view, R.id.btn_log_user, "method 'onViewClicked'");
        logUserView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view12 = Utils.findRequiredView(view, R.id.btn_private, "method 'onViewClicked'");
        privateView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view13 = Utils.findRequiredView(view, R.id.btn_receive_phone_number, "method 'onViewClicked'");
        receivePhoneView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view14 = Utils.findRequiredView(view, R.id.btn_permission, "method 'onViewClicked'");
        permissionView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Callers overriding this method must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so the binding counts as released even if a later step
        // fails.
        this.target = null;

        // Releases the activity's references to the views so the layout can be freed after
        // unbinding.
        target.switchNoWifiPlayTip = null;
        target.switchNoWifiDownloadTip = null;
        target.rlBindPhone = null;
        target.btnBindPhone = null;
        target.btnForgetPsd = null;
        target.cacheSize = null;
        target.btnLoginOut = null;
        target.tvReceiverPhone = null;
        target.mSwitch = null;
        target.tvNetCheck = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        this.playTipView.setOnClickListener(null);
        this.playTipView = null;
        this.downloadTipView.setOnClickListener(null);
        this.downloadTipView = null;
        this.bindPhoneView.setOnClickListener(null);
        this.bindPhoneView = null;
        this.forgetPsdView.setOnClickListener(null);
        this.forgetPsdView = null;
        this.loginOutView.setOnClickListener(null);
        this.loginOutView = null;
        this.switchView.setOnClickListener(null);
        this.switchView = null;
        this.netCheckView.setOnClickListener(null);
        this.netCheckView = null;
        this.clearCacheView.setOnClickListener(null);
        this.clearCacheView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.logUserView.setOnClickListener(null);
        this.logUserView = null;
        this.privateView.setOnClickListener(null);
        this.privateView = null;
        this.receivePhoneView.setOnClickListener(null);
        this.receivePhoneView = null;
        this.permissionView.setOnClickListener(null);
        this.permissionView = null;
    }
}
