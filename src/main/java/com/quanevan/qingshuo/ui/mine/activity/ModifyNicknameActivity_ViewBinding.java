/*
 * Connects ModifyNicknameActivity to its layout. It finds the required no-emoji input and assigns
 * it to the activity's field. It attaches a debouncing click listener to the back, complete and
 * clear buttons, and each listener forwards the click to onViewClicked. Only the button views are
 * kept here, so unbind can detach their listeners after clearing the field.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  private View viewBtnBack;

  private View viewBtnComplete;

  private View viewBtnClear;

  public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here at bind time, and the quoted description names the
    // field in the error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNicknameActivity target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listeners stops later clicks from reaching the activity once the bindings are
    // cleared.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
