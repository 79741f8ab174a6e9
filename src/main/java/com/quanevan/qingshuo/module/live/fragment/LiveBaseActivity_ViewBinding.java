/*
 * Binds the views of a LiveBaseActivity layout to its fields and sends clicks on three views to
 * its onViewClicked method. The constructor looks each view up under a source view and assigns the
 * predict button, start-live button, tab layout and pager to the activity. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run only once, and it
 * clears both the activity's fields and those listeners.
 */
package com.quanevan.qingshuo.module.live.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private LiveBaseActivity target;

  private View view2131296489;

  private View view2131296530;

  private View view2131296771;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    // With no source given, lookups run from the window's decor view, so the activity's content
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(final LiveBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent
    // under source; castView then fails the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_predict, "field 'btnPredict' and method 'onViewClicked'");
    target.btnPredict = Utils.castView(view, R.id.btn_predict, "field 'btnPredict'", AppCompatImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btnStartLive' and method 'onViewClicked'");
    target.btnStartLive = Utils.castView(view, R.id.btn_start_live, "field 'btnStartLive'", AppCompatTextView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // This view is looked up by its raw id and has a click binding but no field, so only its
    // reference is kept, for unbind.
    view = Utils.findRequiredView(source, 2131296771, "method 'onViewClicked'");
    view2131296771 = view;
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
    LiveBaseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnPredict = null;
    target.btnStartLive = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listeners drops the anonymous listeners that still hold the old activity as
    // target.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
