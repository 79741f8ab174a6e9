package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.a1_2;
import b.i_2;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.view.MeditationFloatView;
import com.quanevan.qingshuo.view.MainPlayFloatView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import r2.c_2;
import r2.g_2;

/**
 * Butter Knife unbinder for MainActivity. The constructor fills the activity's view fields and
 * click handlers, unbind() clears them again, and a second unbind() throws.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity activity;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners.
   */
  public View btnIndex;

  public View btnDiscover;

  public View btnLive;

  public View btnMessage;

  public View btnMine;

  public View imgPourBtn;

  @a1_2
  public MainActivity_ViewBinding(MainActivity activity) {
    // Looks the ids up in the whole window view tree, starting from the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @a1_2
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.activity = target;

    target.viewMsgIndicator = g_2.e(source, R.ViewIds.view_msg_indicator, "field 'viewMsgIndicator'");
    target.viewTuiMsgIndicator = g_2.f(source, R.ViewIds.view_msg_indicator_number, "field 'viewTuiMsgIndicator'", TUITextView.class);
    target.playFloatView = g_2.f(source, R.ViewIds.play_float_view, "field 'playFloatView'", MainPlayFloatView.class);
    target.playFloatViewMeditation = g_2.f(source, R.ViewIds.play_float_view_meditation, "field 'playFloatViewMeditation'", MeditationFloatView.class);
    target.llPoutContainer = g_2.f(source, R.ViewIds.ll_pour_container, "field 'llPoutContainer'", LinearLayout.class);
    target.tvPourStatus = g_2.f(source, R.ViewIds.tv_pour_status, "field 'tvPourStatus'", PFMTextView.class);
    View view;
    view = g_2.e(source, R.ViewIds.btn_index, "method 'onViewClicked'");
    btnIndex = view;
    // Each listener captures target, so the view holds the activity until unbind() removes the
    // listener.
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.ViewIds.btn_discover, "method 'onViewClicked'");
    btnDiscover = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.ViewIds.btn_live, "method 'onViewClicked'");
    btnLive = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.ViewIds.btn_message, "method 'onViewClicked'");
    btnMessage = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.ViewIds.btn_mine, "method 'onViewClicked'");
    btnMine = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.ViewIds.img_pour_btn, "method 'onViewClicked'");
    imgPourBtn = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void b(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the same five ids as the first five click bindings, in the same order. The pour
    // button is not part of the group.
    target.btnGroup = g_2.a(
        g_2.f(source, R.ViewIds.btn_index, "field 'btnGroup'", ViewGroup.class),
        g_2.f(source, R.ViewIds.btn_discover, "field 'btnGroup'", ViewGroup.class),
        g_2.f(source, R.ViewIds.btn_live, "field 'btnGroup'", ViewGroup.class),
        g_2.f(source, R.ViewIds.btn_message, "field 'btnGroup'", ViewGroup.class),
        g_2.f(source, R.ViewIds.btn_mine, "field 'btnGroup'", ViewGroup.class));
  }

  @Override
  @i_2
  public void unbind() {
    MainActivity target = this.activity;
    // activity is nulled just below, so a repeated unbind() fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewMsgIndicator = null;
    target.viewTuiMsgIndicator = null;
    target.playFloatView = null;
    target.playFloatViewMeditation = null;
    target.llPoutContainer = null;
    target.tvPourStatus = null;
    target.btnGroup = null;

    // Removing the listeners drops the activity reference that each view would otherwise keep.
    this.btnIndex.setOnClickListener(null);
    this.btnIndex = null;
    this.btnDiscover.setOnClickListener(null);
    this.btnDiscover = null;
    this.btnLive.setOnClickListener(null);
    this.btnLive = null;
    this.btnMessage.setOnClickListener(null);
    this.btnMessage = null;
    this.btnMine.setOnClickListener(null);
    this.btnMine = null;
    this.imgPourBtn.setOnClickListener(null);
    this.imgPourBtn = null;
  }
}
