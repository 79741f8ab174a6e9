/*
 * Binds the consult view's widgets onto a MentorServiceConsultView and wires its decrease and
 * increase buttons to that view's onViewClicked. The constructor looks up each view by id in the
 * source and assigns it to the target's fields. It also keeps the two button views so that unbind
 * can detach their listeners. unbind may run only once; it clears every bound field and both
 * listeners.
 */
package com.quanevan.qingshuo.module.discover.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class MentorServiceConsultView_ViewBinding implements Unbinder {
  private MentorServiceConsultView target;

  private View decreaseView;
  private View increaseView;

  @UiThread
  public MentorServiceConsultView_ViewBinding(MentorServiceConsultView target) {
    // The target is also the source, so ids are searched inside the target view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public MentorServiceConsultView_ViewBinding(final MentorServiceConsultView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the string names the
    // field in that error message.
    target.consultUnitPrice = Utils.findRequiredViewAsType(source, R.id.consult_unit_price, "field 'consultUnitPrice'", AppCompatTextView.class);
    target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.consult_btn_decrease, "field 'consultBtnDecrease' and method 'onViewClicked'");
    target.consultBtnDecrease = Utils.castView(view, R.id.consult_btn_decrease, "field 'consultBtnDecrease'", AppCompatImageView.class);
    decreaseView = view;
    // The debouncing listener drops clicks that follow each other too quickly. Both buttons call
    // the same onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.consultDuring = Utils.findRequiredViewAsType(source, R.id.consult_during, "field 'consultDuring'", TUITextView.class);
    view = Utils.findRequiredView(source, R.id.consult_btn_increase, "field 'consultBtnIncrease' and method 'onViewClicked'");
    target.consultBtnIncrease = Utils.castView(view, R.id.consult_btn_increase, "field 'consultBtnIncrease'", AppCompatImageView.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MentorServiceConsultView target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultUnitPrice = null;
    target.recyclerviewMode = null;
    target.consultBtnDecrease = null;
    target.consultDuring = null;
    target.consultBtnIncrease = null;

    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
  }
}
