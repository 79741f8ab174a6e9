package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

public final class VIPWebViewActivity_ViewBinding implements Unbinder {
  public VIPWebViewActivity target;

  public View tvOpen;

  public View imgOpenVip;

  public View imgExchange;

  public View serviceVipProtocol;

  @a1_2
  public VIPWebViewActivity_ViewBinding(VIPWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public VIPWebViewActivity_ViewBinding(final VIPWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.tv_open, "method 'onClick'");
    tvOpen = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.img_open_vip, "method 'onClick'");
    imgOpenVip = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.img_exchange, "method 'onClick'");
    imgExchange = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = g_2.e(source, R.id.service_vip_protocol, "method 'onClick'");
    serviceVipProtocol = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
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
