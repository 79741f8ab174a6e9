/*
 * Attaches four views of JournalDetailActivity (img_back, btn_share, img_chat and ll_mentor_info)
 * to the activity's one onViewClicked method. Each view is kept in a field so unbind can detach
 * it. The constructor looks the views up in the given source, by default the decor view, and wraps
 * each click in a DebouncingOnClickListener that drops rapid repeats. unbind clears target first,
 * then removes every listener and view reference.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JournalDetailActivity_ViewBinding implements Unbinder {
  public JournalDetailActivity target;

  public View viewImgBack;

  public View viewBtnShare;

  public View viewImgChat;

  public View viewMentorInfo;

  @UiThread
  public JournalDetailActivity_ViewBinding(JournalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalDetailActivity_ViewBinding(JournalDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field set after each lookup is what unbind relies
    // on later.
    View view;
    // Required lookup: throws if the view is missing, and names onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the one handler can tell the four sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat, "method 'onViewClicked'");
    viewImgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mentor_info, "method 'onViewClicked'");
    viewMentorInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalDetailActivity target = this.target;
    // A second unbind finds target null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's reference to a listener that captures the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewImgChat.setOnClickListener(null);
    viewImgChat = null;
    viewMentorInfo.setOnClickListener(null);
    viewMentorInfo = null;
  }
}
