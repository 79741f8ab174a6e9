/*
 * Binds ReleasePredictActivity's four view fields and sends clicks from btn_modify, btn_date and
 * btn_confirm to one onViewClicked(View) method, which switches on the view id. Every lookup is
 * required, so a layout missing any of these ids fails when the constructor runs. The three button
 * views are kept only so that unbind can remove their listeners. unbind works once: it clears the
 * fields and then detaches the buttons.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ReleasePredictActivity_ViewBinding implements Unbinder {
  private ReleasePredictActivity target;

  /**
   * Button views are kept so unbind can detach their listeners, because the activity has no fields
   * for them.
   */
  private View btnModify;

  private View btnDate;

  private View btnConfirm;

  public ReleasePredictActivity_ViewBinding(final ReleasePredictActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", NoEmojiEditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClicked'");
    btnModify = view;
    // Each button gets its own debouncing listener, which drops rapid repeat taps before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity's switch on getId can tell the three
        // buttons apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date, "method 'onViewClicked'");
    btnDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  public void unbind() {
    ReleasePredictActivity target = this.target;
    // A second call finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.etTitle = null;
    target.tvDate = null;

    // Removing the listeners stops the buttons from keeping a reference to the unbound activity.
    btnModify.setOnClickListener(null);
    btnModify = null;
    btnDate.setOnClickListener(null);
    btnDate = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
