/*
 * Connects NetCheckAct to its layout with Butter Knife. It assigns the input field to the activity
 * and sends clicks on the check view and the three demo views to onClick through debouncing
 * listeners. The one-argument constructor looks the views up in the activity window's decor view.
 * unbind runs only once: it nulls the field and detaches and drops every listener view.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetCheckAct_ViewBinding implements Unbinder {
  public NetCheckAct target;

  public View checkView;

  public View demo1View;

  public View demo2View;

  public View demo3View;

  @UiThread
  public NetCheckAct_ViewBinding(NetCheckAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetCheckAct_ViewBinding(final NetCheckAct target, View source) {
    this.target = target;

    View view;
    // Only the input field is assigned to the activity; the four clickable views are kept here so
    // unbind can detach them.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    checkView = view;
    // Debouncing ignores rapid repeat taps, so one burst of taps on check calls ApiManager.init
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demo1, "method 'onClick'");
    demo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demo2, "method 'onClick'");
    demo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demo3, "method 'onClick'");
    demo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetCheckAct target = this.target;
    // Because target is cleared before the views, calling unbind twice throws instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Every listener set in the constructor is removed, so none of these views keeps a reference
    // to the activity.
    checkView.setOnClickListener(null);
    checkView = null;
    demo1View.setOnClickListener(null);
    demo1View = null;
    demo2View.setOnClickListener(null);
    demo2View = null;
    demo3View.setOnClickListener(null);
    demo3View = null;
  }
}
