package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.RadioButton;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import r2.g_2;

public class SettingLogoffWebActivity_ViewBinding implements Unbinder {
    public SettingLogoffWebActivity target;

    @a1_2
    public SettingLogoffWebActivity_ViewBinding(SettingLogoffWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1_2
    public SettingLogoffWebActivity_ViewBinding(SettingLogoffWebActivity target, View source) {
        this.target = target;

        target.toolbar = g_2.f(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
        target.h5Layout = g_2.f(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
        target.tvLogoff = g_2.f(source, R.id.tv_logoff, "field 'tvLogoff'", PFMTextView.class);
        target.checkBox = g_2.f(source, R.id.checkbox, "field 'checkBox'", RadioButton.class);
    }

    @i_2
    @Override
    public void unbind() {
        SettingLogoffWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.h5Layout = null;
        target.tvLogoff = null;
        target.checkBox = null;
    }
}
