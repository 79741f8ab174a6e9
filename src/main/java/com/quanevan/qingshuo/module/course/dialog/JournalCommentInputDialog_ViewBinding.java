/*
 * Connects the emoji and send buttons of a JournalCommentInputDialog to its onViewClicked(View);
 * no view is stored on the dialog. Both views are held here until unbind(), which detaches their
 * listeners and may run only once.
 */
package com.quanevan.qingshuo.module.course.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JournalCommentInputDialog_ViewBinding implements Unbinder {
  public JournalCommentInputDialog target;

  public View viewBtnEmoji;

  public View viewBtnSend;

  @UiThread
  public JournalCommentInputDialog_ViewBinding(JournalCommentInputDialog target) {
    // Uses the window's decor view as root, so the dialog's content must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalCommentInputDialog_ViewBinding(final JournalCommentInputDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_emoji, "method 'onViewClicked'");
    viewBtnEmoji = view;
    // Both buttons share one handler, which has to distinguish them by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalCommentInputDialog target = this.target;
    // Throws on a repeat call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnEmoji.setOnClickListener(null);
    viewBtnEmoji = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
