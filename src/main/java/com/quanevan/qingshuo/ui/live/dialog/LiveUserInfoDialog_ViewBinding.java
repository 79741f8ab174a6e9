/*
 * Butter Knife binder for LiveUserInfoDialog. The constructor looks up each annotated view inside
 * source and writes it into the dialog's package-private fields. For every button listed in the
 * dialog's @OnClick, it also attaches a debouncing click listener that forwards to onViewClicked.
 * Each clickable view is kept in its own field so unbind can detach the listener later, including
 * btn_info and btn_chat, which have no field in the dialog. unbind clears the target link, the
 * dialog's view fields and the listeners, and works only once per binding.
 */
package com.quanevan.qingshuo.ui.live.dialog;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.widget.view.CompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserInfoDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target is how a second unbind call is detected.
   */
  private LiveUserInfoDialog target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The dialog's own view fields
   * are nulled separately.
   */
  private View viewReport;

  private View viewMic;

  private View viewExpel;

  private View viewShutUp;

  private View viewManager;

  private View viewFollow;

  private View viewConnect;

  private View viewInfo;

  private View viewChat;

  public LiveUserInfoDialog_ViewBinding(LiveUserInfoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the layout must contain every id bound here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", AppCompatImageView.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field and stored
    // for unbinding. The description string names both uses in the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", LinearLayout.class);
    viewReport = view;
    // DebouncingOnClickListener drops any further click, on any debounced view, until the main
    // thread runs the re-enable step it posts. It then forwards to onViewClicked, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expel, "field 'btnExpel' and method 'onViewClicked'");
    target.btnExpel = Utils.castView(view, R.id.btn_expel, "field 'btnExpel'", LinearLayout.class);
    viewExpel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shut_up, "field 'btnShutUp' and method 'onViewClicked'");
    target.btnShutUp = Utils.castView(view, R.id.btn_shut_up, "field 'btnShutUp'", LinearLayout.class);
    viewShutUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnShutUpText = Utils.findRequiredViewAsType(source, R.id.btn_shut_up_text, "field 'btnShutUpText'", CompatTextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'onViewClicked'");
    target.btnManager = Utils.castView(view, R.id.btn_manager, "field 'btnManager'", CompatTextView.class);
    viewManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'followCount'", AppCompatTextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", AppCompatTextView.class);
    target.likedCount = Utils.findRequiredViewAsType(source, R.id.liked_count, "field 'likedCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", CompatTextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", CompatTextView.class);
    viewConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnMicImage = Utils.findRequiredViewAsType(source, R.id.btn_mic_image, "field 'btnMicImage'", AppCompatImageView.class);
    target.btnMicText = Utils.findRequiredViewAsType(source, R.id.btn_mic_text, "field 'btnMicText'", CompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mic, "field 'btnMic' and method 'onViewClicked'");
    target.btnMic = Utils.castView(view, R.id.btn_mic, "field 'btnMic'", LinearLayout.class);
    viewMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_info and btn_chat have no field in the dialog. They are looked up only to attach the
    // shared click handler and to be detached in unbind.
    view = Utils.findRequiredView(source, R.id.btn_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Otherwise target is nulled first so any later call
   * also fails, and then the view fields and listeners are cleared so the dialog no longer holds
   * the views.
   */
  @Override
  public void unbind() {
    LiveUserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.gender = null;
    target.btnReport = null;
    target.btnExpel = null;
    target.btnShutUp = null;
    target.btnShutUpText = null;
    target.avatar = null;
    target.btnManager = null;
    target.followCount = null;
    target.fansCount = null;
    target.likedCount = null;
    target.btnFollow = null;
    target.btnConnect = null;
    target.btnMicImage = null;
    target.btnMicText = null;
    target.btnMic = null;

    // Listeners are removed through the stored views, because the dialog's fields were just nulled
    // and btn_info and btn_chat never had one.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewExpel.setOnClickListener(null);
    viewExpel = null;
    viewShutUp.setOnClickListener(null);
    viewShutUp = null;
    viewManager.setOnClickListener(null);
    viewManager = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewMic.setOnClickListener(null);
    viewMic = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
