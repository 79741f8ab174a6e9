/*
 * Connects TestActivity to its layout. The constructor finds tvText and the four buttons in the
 * source tree and keeps each button so unbind can later remove the debounced listener that
 * forwards its clicks to onClicked. unbind may run only once.
 */
package com.quanevan.qingshuo.module.index.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131296346;

  private View view2131296347;

  private View view2131296348;

  private View view2131296349;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The button has no field on the activity, so only the private view field here keeps it. An
    // absent id throws, with the quoted method name in the message.
    View view = Utils.findRequiredView(source, R.id.btn1, "method 'onClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'onClicked'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'onClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Nulling target before the cleanup makes any repeated unbind fail fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    // Detaching the listeners releases the activity captured by each anonymous listener.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
