/*
 * Attaches one click listener to each of four views in VIPWebViewActivity's layout, all forwarding
 * to the activity's onClick, and removes them in unbind. The views are kept in fields only so
 * unbind can reach them again.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class VIPWebViewActivity_ViewBinding implements Unbinder {
  public VIPWebViewActivity target;

  public View tvOpen;

  public View imgOpenVip;

  public View imgExchange;

  public View serviceVipProtocol;

  @UiThread
  public VIPWebViewActivity_ViewBinding(VIPWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPWebViewActivity_ViewBinding(final VIPWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so all four ids (tv_open, img_open_vip,
    // img_exchange, service_vip_protocol) must be in the layout.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
    tvOpen = view;
    // Each listener drops repeat clicks that arrive before the first one has been handled and
    // passes the tapped view on, so one onClick serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open_vip, "method 'onClick'");
    imgOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exchange, "method 'onClick'");
    imgExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_vip_protocol, "method 'onClick'");
    serviceVipProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise each listener is removed so the views stop referencing the
    // activity, and each field is nulled.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvOpen.setOnClickListener(null);
    tvOpen = null;
    imgOpenVip.setOnClickListener(null);
    imgOpenVip = null;
    imgExchange.setOnClickListener(null);
    imgExchange = null;
    serviceVipProtocol.setOnClickListener(null);
    serviceVipProtocol = null;
  }
}
