/*
 * Connects a DiscoverFragment to its views. It fills the fields for the tab strip, status spacer,
 * divider, consult tip and pager. It gives each of the five buttons a debounced click listener
 * that calls the fragment's onViewClicked. The button views are also kept here so that unbind can
 * remove their listeners. unbind clears the fragment's fields and those listeners, and a second
 * call throws.
 */
package com.quanevan.qingshuo.module.discover.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View btnConsultTipView;

  private View btnSearchView;

  private View btnFindCustomerView;

  private View btnOnlineQuestionsView;

  private View btnJournalView;

  /**
   * A required id that is missing from the source view, or that has the wrong type, throws here.
   * So the fragment's fields are never left half-filled by a successful bind.
   */
  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    View view;
    // The consult tip is both a field and a click target. So it is looked up once under a
    // description naming both uses, then cast to TUITextView, which throws if the view has another
    // type.
    view = Utils.findRequiredView(source, R.id.btn_consult_tip, "field 'btnConsultTip' and method 'onViewClicked'");
    target.btnConsultTip = Utils.castView(view, R.id.btn_consult_tip, "field 'btnConsultTip'", TUITextView.class);
    btnConsultTipView = view;
    // Debounced: a rapid second tap before the first is handled is dropped, so only one screen is
    // opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Search and the three buttons after it are only click targets. They get no field on the
    // fragment, and each is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_customer, "method 'onViewClicked'");
    btnFindCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_online_questions, "method 'onViewClicked'");
    btnOnlineQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_journal, "method 'onViewClicked'");
    btnJournalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Throws on a second unbind. Reading the target into a local first lets the field resets below
    // finish on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.statusFakeView = null;
    target.viewDivider = null;
    target.btnConsultTip = null;
    target.viewpager = null;

    // Removing each listener releases the anonymous listener's reference to the fragment.
    btnConsultTipView.setOnClickListener(null);
    btnConsultTipView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnFindCustomerView.setOnClickListener(null);
    btnFindCustomerView = null;
    btnOnlineQuestionsView.setOnClickListener(null);
    btnOnlineQuestionsView = null;
    btnJournalView.setOnClickListener(null);
    btnJournalView = null;
  }
}
