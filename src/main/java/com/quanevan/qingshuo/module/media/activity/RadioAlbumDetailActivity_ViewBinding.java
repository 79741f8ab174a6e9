/*
 * Connects the album detail activity to its layout. It finds each required view by id and assigns
 * the typed ones to the activity's fields. It routes clicks on the author name, the author picture
 * and the detail, subscription and share buttons to the activity's single onViewClicked handler.
 * It also keeps its own references to those five clickable views, so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.quanevan.qingshuo.module.media.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.view.DisableRecyclerView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tablayout.SmartTabLayout;
import com.quanevan.qingshuo.view.tui.TUITextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadioAlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as released.
   */
  public RadioAlbumDetailActivity target;

  /**
   * authorImageView through shareView hold the views that received click listeners. They are kept
   * only so unbind can remove those listeners.
   */
  public View authorImageView;

  public View authorView;

  public View detailView;

  public View subscriptionView;

  public View shareView;

  @UiThread
  public RadioAlbumDetailActivity_ViewBinding(RadioAlbumDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAlbumDetailActivity_ViewBinding(final RadioAlbumDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast to the field type where a
    // field exists, remembered, and given a listener.
    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", AppCompatImageView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", AppCompatImageView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", AppCompatTextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this id.
    view = Utils.findRequiredView(source, R.id.author_image, "field 'authorImage' and method 'onViewClicked'");
    target.authorImage = Utils.castView(view, R.id.author_image, "field 'authorImage'", CircleImageView.class);
    authorImageView = view;
    // Each listener captures target, the activity, and forwards the clicked view so onViewClicked
    // can switch on its id. The debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnSubscriptionView = Utils.findRequiredViewAsType(source, R.id.btn_subscription, "field 'btnSubscriptionView'", TUITextView.class);
    view = Utils.findRequiredView(source, R.id.author, "field 'author' and method 'onViewClicked'");
    target.author = Utils.castView(view, R.id.author, "field 'author'", TUITextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", DisableRecyclerView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // btn_detail and btn_share have no field; they are bound only as click sources.
    // btn_subscription is also the btnSubscriptionView field above.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_subscription is looked up a second time here for its listener, and both lookups yield
    // the same view.
    view = Utils.findRequiredView(source, R.id.btn_subscription, "method 'onViewClicked'");
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    shareView = view;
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
    RadioAlbumDetailActivity target = this.target;
    // A second call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.albumImage = null;
    target.albumTitle = null;
    target.authorImage = null;
    target.btnSubscriptionView = null;
    target.author = null;
    target.recyclerLabel = null;
    target.appbarLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing each listener drops its captured reference to the activity, so a view that outlives
    // the binding no longer reaches the activity.
    authorImageView.setOnClickListener(null);
    authorImageView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
