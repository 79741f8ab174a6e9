/*
 * Connects StartLiveActivity to the views of an inflated layout. The constructor looks up each
 * required view under source, stores the typed ones in the activity's fields, and routes clicks on
 * seven buttons to the single onViewClicked(View) method, which tells them apart by id. The four
 * share buttons are looked up a second time to fill the activity's btnShareIcons array. unbind()
 * undoes all of this once, and a second call throws.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class StartLiveActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as cleared.
   */
  private StartLiveActivity target;

  /**
   * This and the six View fields after it keep each clicked button, so unbind() can detach its
   * listener without looking it up again.
   */
  private View btnModifyView;

  private View btnWechatView;

  private View btnWechatcircleView;

  private View btnQqView;

  private View btnWeiboView;

  private View btnRuleView;

  private View btnConfirmView;

  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException when the id is missing from source,
    // and its message names the field or method. The AsType variants also throw when the view has
    // another class, so a layout mismatch surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClicked'");
    btnModifyView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click's re-enable
    // post has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechatcircle, "method 'onViewClicked'");
    btnWechatcircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onViewClicked'");
    btnWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
    btnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the same four views that got click listeners above. Every required lookup either
    // returns a view or throws, so arrayFilteringNull drops nothing, and the array holds wechat,
    // wechatcircle, qq and weibo in that order.
    target.btnShareIcons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btnShareIcons'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_wechatcircle, "field 'btnShareIcons'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnShareIcons'", AppCompatImageView.class),
        Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnShareIcons'", AppCompatImageView.class));
  }

  @Override
  public void unbind() {
    StartLiveActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind() throw
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds these views after
    // unbinding.
    target.toolbar = null;
    target.image = null;
    target.etTitle = null;
    target.btnShareIcons = null;

    // Removing each listener also drops the anonymous class's captured reference to the activity.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnWechatcircleView.setOnClickListener(null);
    btnWechatcircleView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnWeiboView.setOnClickListener(null);
    btnWeiboView = null;
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
