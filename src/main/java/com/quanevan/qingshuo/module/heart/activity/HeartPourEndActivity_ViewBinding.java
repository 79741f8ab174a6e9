package com.quanevan.qingshuo.module.heart.activity;

import android.view.View;

import b.a1_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import r2.c_2;
import r2.g_2;

/**
 * Routes clicks on the chat and close views to onClick, and undoes this in a().
 */
public final class HeartPourEndActivity_ViewBinding implements Unbinder {
  public HeartPourEndActivity target;

  public View viewChat;

  public View viewClose;

  @a1_2
  public HeartPourEndActivity_ViewBinding(HeartPourEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public HeartPourEndActivity_ViewBinding(final HeartPourEndActivity target, View source) {
    this.target = target;

    View view;
    view = g_2.e(source, R.id.img_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    view = g_2.e(source, R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    // Works only once: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewChat.setOnClickListener(null);
    viewChat = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
