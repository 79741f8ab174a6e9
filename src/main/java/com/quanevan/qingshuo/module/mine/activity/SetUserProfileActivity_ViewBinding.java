package com.quanevan.qingshuo.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds the avatar, the nickname field and the clear button by id and stores them in
 * SetUserProfileActivity's fields. It attaches a debouncing click listener to those views and to
 * the close, confirm and random views, and each listener forwards the click to onViewClicked. The
 * listened views are kept in this object's fields so that unbind() can detach their listeners
 * before nulling them and the activity's fields.
 */
public class SetUserProfileActivity_ViewBinding implements Unbinder {
  public SetUserProfileActivity target;

  public View avatarView;
  public View clearPhoneView;
  public View closeView;
  public View confirmView;
  public View randomView;

  @UiThread
  public SetUserProfileActivity_ViewBinding(SetUserProfileActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserProfileActivity_ViewBinding(final SetUserProfileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate because the same view serves both as an activity field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    // A debouncing listener suppresses rapid repeated taps, so a double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
    target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close, confirm and random views only take clicks; they are kept here just for unbind().
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_random, "method 'onViewClicked'");
    randomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserProfileActivity target = this.target;
    // unbind() may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etContent = null;
    target.btnClearPhone = null;

    // Removing each listener drops the view's reference to the activity before the field is
    // cleared.
    avatarView.setOnClickListener(null);
    avatarView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    randomView.setOnClickListener(null);
    randomView = null;
  }
}
