/*
 * Wires a MentorListFragment2 to its inflated layout. The constructor looks up each required view
 * in the source tree, stores it on the fragment's fields, and attaches click handlers that all
 * forward to the fragment's single onClicked method. Views that take clicks are also kept in this
 * object's own fields, so unbind can later detach their listeners. unbind may run only once after
 * construction: it nulls the fragment's view fields and removes every listener this constructor
 * set.
 */
package com.quanevan.qingshuo.module.index.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MentorListFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private MentorListFragment2 target;

  /**
   * Each ...Clickable field holds a view that was given a listener, whether or not the fragment
   * also keeps it, so unbind can call setOnClickListener(null) on exactly those views.
   */
  private View etSearchClickable;
  private View tvSortClickable;
  private View tvAgeAndSexClickable;
  private View tvDirectionClickable;
  private View flDialogContainerClickable;
  private View tvDialogResetClickable;
  private View tvDialogConfirmClickable;
  private View imgGrowthArticleClickable;
  private View imgOnlineQuestionClickable;
  private View tvDialogResetSexClickable;
  private View tvDialogConfirmSexClickable;

  @UiThread
  public MentorListFragment2_ViewBinding(final MentorListFragment2 target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the id is absent from the source layout, Utils throws and uses
    // the description string to name the field, so the layout and these fields must stay in step.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    // A view that is both a fragment field and a click target is looked up once. It is then cast
    // to its expected type, remembered for unbind and given a listener; the description names both
    // uses, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TUITextView.class);
    etSearchClickable = view;
    // The debouncing listener drops clicks that arrive in quick succession. doClick passes the
    // clicked view through, so onClicked has to tell the eleven click targets apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TUITextView.class);
    tvSortClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_and_sex, "field 'tvAgeAndSex' and method 'onClicked'");
    target.tvAgeAndSex = Utils.castView(view, R.id.tv_age_and_sex, "field 'tvAgeAndSex'", TUITextView.class);
    tvAgeAndSexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_direction, "field 'tvDirection' and method 'onClicked'");
    target.tvDirection = Utils.castView(view, R.id.tv_direction, "field 'tvDirection'", TUITextView.class);
    tvDirectionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The dialog container frame is itself clickable, so taps on it reach onClicked just like taps
    // on the sort and filter labels.
    view = Utils.findRequiredView(source, R.id.fl_dialog_container, "field 'flDialogContainer' and method 'onClicked'");
    target.flDialogContainer = Utils.castView(view, R.id.fl_dialog_container, "field 'flDialogContainer'", FrameLayout.class);
    flDialogContainerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // These views are assigned to fields only and get no listener, so unbind nulls them but has
    // nothing to detach.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.llSexAndAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_and_age, "field 'llSexAndAge'", LinearLayout.class);
    target.recycleSex = Utils.findRequiredViewAsType(source, R.id.recycle_sex, "field 'recycleSex'", RecyclerView.class);
    target.recycleAge = Utils.findRequiredViewAsType(source, R.id.recycle_age, "field 'recycleAge'", RecyclerView.class);
    target.llDirection = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'llDirection'", LinearLayout.class);
    target.recycleDirection = Utils.findRequiredViewAsType(source, R.id.recycle_direction, "field 'recycleDirection'", RecyclerView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", MarqueeView.class);
    target.llCustomerSay = Utils.findRequiredViewAsType(source, R.id.ll_customer_say, "field 'llCustomerSay'", LinearLayout.class);
    // From here on the views are click targets only. The fragment keeps no field for them, so the
    // reference held in this object is the only handle unbind has to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_reset, "method 'onClicked'");
    tvDialogResetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "method 'onClicked'");
    tvDialogConfirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_growth_article, "method 'onClicked'");
    imgGrowthArticleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_online_question, "method 'onClicked'");
    imgOnlineQuestionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_reset_sex, "method 'onClicked'");
    tvDialogResetSexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm_sex, "method 'onClicked'");
    tvDialogConfirmSexClickable = view;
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
    // The field is copied to a local and cleared before any other work, so a second unbind call
    // finds null and throws instead of touching the views again.
    MentorListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree; any fragment code that
    // reads them after unbind gets null.
    target.statusBar = null;
    target.coordinatorLayout = null;
    target.swipeLayout = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.tvSort = null;
    target.tvAgeAndSex = null;
    target.tvDirection = null;
    target.flDialogContainer = null;
    target.rvSort = null;
    target.llSexAndAge = null;
    target.recycleSex = null;
    target.recycleAge = null;
    target.llDirection = null;
    target.recycleDirection = null;
    target.tvReward = null;
    target.llCustomerSay = null;

    // Each listener is detached before the reference is dropped, so a late click on a view that is
    // still attached can no longer reach the fragment's onClicked.
    etSearchClickable.setOnClickListener(null);
    etSearchClickable = null;
    tvSortClickable.setOnClickListener(null);
    tvSortClickable = null;
    tvAgeAndSexClickable.setOnClickListener(null);
    tvAgeAndSexClickable = null;
    tvDirectionClickable.setOnClickListener(null);
    tvDirectionClickable = null;
    flDialogContainerClickable.setOnClickListener(null);
    flDialogContainerClickable = null;
    tvDialogResetClickable.setOnClickListener(null);
    tvDialogResetClickable = null;
    tvDialogConfirmClickable.setOnClickListener(null);
    tvDialogConfirmClickable = null;
    imgGrowthArticleClickable.setOnClickListener(null);
    imgGrowthArticleClickable = null;
    imgOnlineQuestionClickable.setOnClickListener(null);
    imgOnlineQuestionClickable = null;
    tvDialogResetSexClickable.setOnClickListener(null);
    tvDialogResetSexClickable = null;
    tvDialogConfirmSexClickable.setOnClickListener(null);
    tvDialogConfirmSexClickable = null;
  }
}
