/*
 * Acts as the ButterKnife Unbinder for LiveActivity. The constructor finds each required view in
 * the inflated layout and stores it on the activity. It attaches debounced click listeners to
 * btn_follow, btn_live_master_avatar and btn_sponsor, and all three call the same
 * onViewClicked(View), so the activity tells them apart by the view passed in. unbind clears the
 * activity's fields and the three listeners, and it throws if called twice.
 */
package com.quanevan.qingshuo.ui.live.activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.ui.live.view.LiveConnectTabView;
import com.quanevan.qingshuo.widget.view.CompatTextView;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  /**
   * These three views are kept only so that unbind can remove their listeners.
   */
  private View followButtonView;
  private View avatarButtonView;
  private View sponsorButtonView;

  public LiveActivity_ViewBinding(LiveActivity target, View sourceView) {
    this.target = target;

    target.liveLayout = Utils.findRequiredViewAsType(sourceView, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    target.loadImage = Utils.findRequiredViewAsType(sourceView, R.id.load_image, "field 'loadImage'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.liveTopImage = Utils.findRequiredViewAsType(sourceView, R.id.live_top_image, "field 'liveTopImage'", AppCompatImageView.class);
    target.liveDate = Utils.findRequiredViewAsType(sourceView, R.id.live_date, "field 'liveDate'", CompatTextView.class);

    // The follow button is both a field and a click target. It is looked up once as a plain View,
    // cast for btnFollow and reused for the listener, and its error text names both roles.
    View view = Utils.findRequiredView(sourceView, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", CompatTextView.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v on lets the shared onViewClicked tell which of the three buttons was tapped.
        target.onViewClicked(v);
      }
    });

    target.btnLiveConnectFunction = Utils.findRequiredViewAsType(sourceView, R.id.btn_live_connect_function, "field 'btnLiveConnectFunction'", AppCompatTextView.class);
    target.liveMasterAvatar = Utils.findRequiredViewAsType(sourceView, R.id.live_master_avatar, "field 'liveMasterAvatar'", CircleImageView.class);
    target.liveMasterMic = Utils.findRequiredViewAsType(sourceView, R.id.live_master_mic, "field 'liveMasterMic'", AppCompatImageView.class);
    target.liveMasterName = Utils.findRequiredViewAsType(sourceView, R.id.live_master_name, "field 'liveMasterName'", AppCompatTextView.class);
    target.liveMemberData = Utils.findRequiredViewAsType(sourceView, R.id.live_member_data, "field 'liveMemberData'", AppCompatTextView.class);
    target.recyclerSponsor = Utils.findRequiredViewAsType(sourceView, R.id.recycler_sponsor, "field 'recyclerSponsor'", RecyclerView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(sourceView, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    // Both ViewStubs are bound as stubs, not as the views they later inflate into.
    target.viewstubMember = Utils.findRequiredViewAsType(sourceView, R.id.viewstub_member, "field 'viewstubMember'", ViewStub.class);
    target.viewstubMaster = Utils.findRequiredViewAsType(sourceView, R.id.viewstub_master, "field 'viewstubMaster'", ViewStub.class);

    // These two buttons have no field on the activity; only their click listeners use them.
    avatarButtonView = Utils.findRequiredView(sourceView, R.id.btn_live_master_avatar, "method 'onViewClicked'");
    avatarButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    sponsorButtonView = Utils.findRequiredView(sourceView, R.id.btn_sponsor, "method 'onViewClicked'");
    sponsorButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The four tabs go into liveTabViews in the order live_tab_1 to live_tab_4, so index 0 is
    // live_tab_1. arrayFilteringNull would drop null entries, but each required lookup throws
    // rather than returning null, so the array always holds four views.
    target.liveTabViews = Utils.arrayFilteringNull(new LiveConnectTabView[] {
        Utils.findRequiredViewAsType(sourceView, R.id.live_tab_1, "field 'liveTabViews'", LiveConnectTabView.class),
        Utils.findRequiredViewAsType(sourceView, R.id.live_tab_2, "field 'liveTabViews'", LiveConnectTabView.class),
        Utils.findRequiredViewAsType(sourceView, R.id.live_tab_3, "field 'liveTabViews'", LiveConnectTabView.class),
        Utils.findRequiredViewAsType(sourceView, R.id.live_tab_4, "field 'liveTabViews'", LiveConnectTabView.class)});
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.liveLayout = null;
    target.loadImage = null;
    target.toolbar = null;
    target.liveTopImage = null;
    target.liveDate = null;
    target.btnFollow = null;
    target.btnLiveConnectFunction = null;
    target.liveMasterAvatar = null;
    target.liveMasterMic = null;
    target.liveMasterName = null;
    target.liveMemberData = null;
    target.recyclerSponsor = null;
    target.recyclerContent = null;
    target.viewstubMember = null;
    target.viewstubMaster = null;
    target.liveTabViews = null;

    // Removing the listeners stops them from holding the activity after unbind.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    avatarButtonView.setOnClickListener(null);
    avatarButtonView = null;
    sponsorButtonView.setOnClickListener(null);
    sponsorButtonView = null;
  }
}
