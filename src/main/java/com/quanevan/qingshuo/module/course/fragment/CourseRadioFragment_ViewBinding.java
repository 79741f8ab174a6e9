/*
 * Connects CourseRadioFragment to its layout. The constructor looks up five views under source by
 * id and stores them in the fragment's fields. Clicks on the back, play and next views all go to
 * the fragment's one onClick, which tells them apart by the view passed in. Those three views are
 * also kept here so that unbind can take their listeners off, and unbind clears the fragment's
 * fields.
 */
package com.quanevan.qingshuo.module.course.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.course.view.IndicatorSeekBar;
import com.quanevan.qingshuo.view.PFMTextView;
import com.quanevan.qingshuo.view.tui.TUIImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseRadioFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being filled. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  public CourseRadioFragment target;

  public View imgBackView;

  public View btnPlayView;

  public View imgNextView;

  @UiThread
  public CourseRadioFragment_ViewBinding(final CourseRadioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type, so a layout mismatch fails at bind time and not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
    target.playBar = Utils.findRequiredViewAsType(source, R.id.play_bar, "field 'playBar'", IndicatorSeekBar.class);
    View view;
    // The looked-up view is kept in view before the cast, and that same reference is stored for
    // unbind and given the listener.
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'"),  R.id.img_back, "field 'imgBack'", ImageView.class);
    this.imgBackView = view;
    // The debouncing wrapper drops a rapid repeat tap, so onClick does not fire twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The play control is found by id img_play but fills the field btnPlayFunction.
    target.btnPlayFunction = Utils.castView(view = Utils.findRequiredView(source, R.id.img_play, "field 'btnPlayFunction' and method 'onClick'"),  R.id.img_play, "field 'btnPlayFunction'", TUIImageView.class);
    this.btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgNext = Utils.castView(view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'"),  R.id.img_next, "field 'imgNext'", ImageView.class);
    this.imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.playBar = null;
    target.imgBack = null;
    target.btnPlayFunction = null;
    target.imgNext = null;

    // Listeners are removed through the views kept in this class, because the matching fragment
    // fields were already nulled above.
    this.imgBackView.setOnClickListener(null);
    this.imgBackView = null;
    this.btnPlayView.setOnClickListener(null);
    this.btnPlayView = null;
    this.imgNextView.setOnClickListener(null);
    this.imgNextView = null;
  }
}
