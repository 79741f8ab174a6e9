/*
 * Wires ReportDynamicActivity's views to the activity. It fills etContent and the rings and
 * reasons arrays, and sends clicks on the four reason buttons and the report button to
 * onViewClicked. The clickable views are kept in fields only so unbind can remove their listeners.
 * unbind then nulls both the activity's fields and this class's own, and a second call throws.
 */
package com.quanevan.qingshuo.module.dynamic.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.FilterEditText;
import com.quanevan.qingshuo.view.RingView;

public class ReportDynamicActivity_ViewBinding implements Unbinder {
  private ReportDynamicActivity target;

  /**
   * Kept so unbind can remove the listener from btn_1; the other four view fields below serve the
   * same purpose for their buttons.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  private View reportView;

  @UiThread
  public ReportDynamicActivity_ViewBinding(ReportDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDynamicActivity_ViewBinding(final ReportDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
    // The description string names the bound method in the error raised when btn_1 is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn1View = view;
    // DebouncingOnClickListener forwards to doClick but filters out rapid repeated clicks, so a
    // quick double tap on a button does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every lookup here is required, so arrayFilteringNull drops no entry and rings always has
    // four elements in ring_1 to ring_4 order, which are the indexes selectReason uses.
    target.rings = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", RingView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", RingView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", RingView.class), 
        Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", RingView.class));
    // Ordered reason_1 to reason_4, the order onContentViewSet pairs with reasonArray entries.
    target.reasons = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", AppCompatTextView.class));
  }

  /**
   * Subclasses that override unbind must call this version, because it is where the click
   * listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rings = null;
    target.reasons = null;

    // Removing each listener drops that anonymous listener's reference to target, so these views
    // no longer keep the activity reachable through it.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
