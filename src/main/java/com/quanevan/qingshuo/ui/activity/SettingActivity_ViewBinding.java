/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each view by id in
 * source and assigns the seven annotated fields on the target. It gives each of the eight
 * clickable views a debouncing listener that passes the clicked view to target.onViewClicked,
 * where the id decides the action. References to the clickable views are also kept here, including
 * the three that have no field on the activity, so unbind can detach their listeners. unbind may
 * run once; it clears the activity's fields and this object's references.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.SwitchView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  private View viewSwitchNoWifiPlayTip;

  private View viewSwitchNoWifiDownloadTip;

  private View viewBtnBindPhone;

  private View viewBtnForgetPsd;

  private View viewBtnLoginOut;

  /**
   * The clear-cache, about and feedback views are held only here, not as activity fields.
   */
  private View viewBtnClearCache;

  private View viewBtnAbout;

  private View viewBtnFeedback;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is absent from source, so the layout must contain every id
    // used here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    // For views that are both fields and click targets, the view is found once, cast for the field
    // and reused for the listener. The description names both uses for the lookup's error text.
    view = Utils.findRequiredView(source, R.id.switch_no_wifi_play_tip, "field 'switchNoWifiPlayTip' and method 'onViewClicked'");
    target.switchNoWifiPlayTip = Utils.castView(view, R.id.switch_no_wifi_play_tip, "field 'switchNoWifiPlayTip'", SwitchView.class);
    viewSwitchNoWifiPlayTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is passed on so the activity's switch on getId can tell the eight
        // targets apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_no_wifi_download_tip, "field 'switchNoWifiDownloadTip' and method 'onViewClicked'");
    target.switchNoWifiDownloadTip = Utils.castView(view, R.id.switch_no_wifi_download_tip, "field 'switchNoWifiDownloadTip'", SwitchView.class);
    viewSwitchNoWifiDownloadTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'onViewClicked'");
    target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", CompatTextView.class);
    viewBtnBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_psd, "field 'btnForgetPsd' and method 'onViewClicked'");
    target.btnForgetPsd = Utils.castView(view, R.id.btn_forget_psd, "field 'btnForgetPsd'", CompatTextView.class);
    viewBtnForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cache_size is only a field; it has no click handling.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", CompatTextView.class);
    viewBtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are click targets only, so they are found without a cast and stored solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onViewClicked'");
    viewBtnClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    viewBtnAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    viewBtnFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws here. target is cleared before the fields so a repeat can never reach
    // them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchNoWifiPlayTip = null;
    target.switchNoWifiDownloadTip = null;
    target.btnBindPhone = null;
    target.btnForgetPsd = null;
    target.cacheSize = null;
    target.btnLoginOut = null;

    // Listeners are removed before each reference is dropped, so the views no longer call into the
    // activity after unbinding.
    viewSwitchNoWifiPlayTip.setOnClickListener(null);
    viewSwitchNoWifiPlayTip = null;
    viewSwitchNoWifiDownloadTip.setOnClickListener(null);
    viewSwitchNoWifiDownloadTip = null;
    viewBtnBindPhone.setOnClickListener(null);
    viewBtnBindPhone = null;
    viewBtnForgetPsd.setOnClickListener(null);
    viewBtnForgetPsd = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
    viewBtnClearCache.setOnClickListener(null);
    viewBtnClearCache = null;
    viewBtnAbout.setOnClickListener(null);
    viewBtnAbout = null;
    viewBtnFeedback.setOnClickListener(null);
    viewBtnFeedback = null;
  }
}
