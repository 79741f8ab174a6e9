/*
 * Connects MainActivity to its layout. The constructor looks up each view by id in the source
 * view, stores it in the activity's fields, and routes clicks on six views to the activity's
 * onViewClicked through debounced listeners. The clickable views are also kept here so that unbind
 * can detach their listeners. Construct this once the layout is in place, and call unbind exactly
 * once; after that the activity's bound fields are null.
 */
package com.quanevan.qingshuo.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.meditation.view.MeditationFloatView;
import com.quanevan.qingshuo.view.MainPlayFloatView;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings were
   * cleared.
   */
  public MainActivity activity;

  /**
   * Kept only so that unbind can remove the click listener; the other view fields below follow the
   * same pattern.
   */
  public View btnIndex;

  public View btnDiscover;

  public View btnLive;

  public View btnMessage;

  public View btnMine;

  public View imgPourBtn;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.activity = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout, so a missing view stops construction here instead of leaving a null field.
    target.viewMsgIndicator = Utils.findRequiredView(source, R.id.view_msg_indicator, "field 'viewMsgIndicator'");
    target.viewTuiMsgIndicator = Utils.findRequiredViewAsType(source, R.id.view_msg_indicator_number, "field 'viewTuiMsgIndicator'", TUITextView.class);
    target.playFloatView = Utils.findRequiredViewAsType(source, R.id.play_float_view, "field 'playFloatView'", MainPlayFloatView.class);
    target.playFloatViewMeditation = Utils.findRequiredViewAsType(source, R.id.play_float_view_meditation, "field 'playFloatViewMeditation'", MeditationFloatView.class);
    target.llPoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_pour_container, "field 'llPoutContainer'", LinearLayout.class);
    target.tvPourStatus = Utils.findRequiredViewAsType(source, R.id.tv_pour_status, "field 'tvPourStatus'", PFMTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_index, "method 'onViewClicked'");
    btnIndex = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discover, "method 'onViewClicked'");
    btnDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "method 'onViewClicked'");
    btnLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    btnMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "method 'onViewClicked'");
    btnMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view shares the same onViewClicked handler, so the handler has to tell the six views
    // apart using the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_live_ffm_cover, "method 'onViewClicked'");
    imgPourBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the same five ids as the first five click bindings, in the same order.
    // iv_live_ffm_cover is not part of the group.
    target.btnGroup = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_index, "field 'btnGroup'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.btn_discover, "field 'btnGroup'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnGroup'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnGroup'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btnGroup'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.activity;
    // A second call fails here instead of clearing the fields again, because the first call
    // already nulled this field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the activity's fields drops its references to the views of the torn-down layout.
    target.viewMsgIndicator = null;
    target.viewTuiMsgIndicator = null;
    target.playFloatView = null;
    target.playFloatViewMeditation = null;
    target.llPoutContainer = null;
    target.tvPourStatus = null;
    target.btnGroup = null;

    // Listeners are detached before the references are dropped, so the anonymous listeners no
    // longer hold the activity through target.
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
