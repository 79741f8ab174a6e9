package com.quanevan.qingshuo.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import r2.g_2;

/**
 * Binds the five header views of BaseChatActivity. With no root given, the window's decor view is
 * searched.
 */
public class BaseChatActivity_ViewBinding implements Unbinder {
  public BaseChatActivity target;

  @a1_2
  public BaseChatActivity_ViewBinding(BaseChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1_2
  public BaseChatActivity_ViewBinding(BaseChatActivity target, View source) {
    this.target = target;

    target.title = g_2.f(source, R.id.title, "field 'title'", PFMTextView.class);
    target.imStatus = g_2.f(source, R.id.im_status, "field 'imStatus'", TUITextView.class);
    target.imgStatus = g_2.f(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.btnMore = g_2.f(source, R.id.btn_more, "field 'btnMore'", ImageView.class);
    target.tvMore = g_2.f(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    BaseChatActivity target = this.target;
    // Unbinding works once. A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imStatus = null;
    target.imgStatus = null;
    target.btnMore = null;
    target.tvMore = null;
  }
}
