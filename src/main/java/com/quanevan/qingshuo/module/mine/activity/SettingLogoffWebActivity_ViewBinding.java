/*
 * Connects SettingLogoffWebActivity's four view fields to views in its layout and clears them
 * again in unbind.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import butterknife.internal.Utils;

public class SettingLogoffWebActivity_ViewBinding implements Unbinder {
    public SettingLogoffWebActivity target;

    @UiThread
    public SettingLogoffWebActivity_ViewBinding(SettingLogoffWebActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingLogoffWebActivity_ViewBinding(SettingLogoffWebActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type, so the layout must contain all four ids with matching view classes.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
        target.tvLogoff = Utils.findRequiredViewAsType(source, R.id.tv_logoff, "field 'tvLogoff'", PFMTextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", RadioButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingLogoffWebActivity target = this.target;
        // A second unbind throws instead of passing silently; the target reference is dropped
        // before the view fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.h5Layout = null;
        target.tvLogoff = null;
        target.checkBox = null;
    }
}
