/*
 * Binds LiveRoomActivity's view fields to views looked up by id under a root view. It also sends
 * clicks from four views (follow, connect function, master avatar and share) to
 * target.onViewClicked through debouncing listeners. Every lookup is required, so binding fails if
 * the layout lacks one of these ids or holds a view of another type. unbind reverses both steps:
 * it nulls every field, detaches the four listeners and drops its own views, and a second call
 * throws IllegalStateException.
 */
package com.quanevan.qingshuo.module.live.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
import com.quanevan.qingshuo.module.dynamic.view.OverlappingMultiImageView;
import com.quanevan.qingshuo.module.live.view.GiftGifView;
import com.quanevan.qingshuo.module.live.view.GiftMagicDisplayView;
import com.quanevan.qingshuo.module.live.view.LiveConnectTabView;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.view.tui.TUITextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  /**
   * These four fields keep the clickable views so that unbind can detach their listeners; the
   * master avatar and share buttons have no field on the target, so this is the only reference to
   * them.
   */
  private View view2131296424;

  private View view2131296454;

  private View view2131296464;

  private View view2131296525;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Using the decor view as root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    // This one local is reused for each view that gets a click listener.
    View view;
    target.tabBg = Utils.findRequiredViewAsType(source, R.id.tab_bg, "field 'tabBg'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.masterAvatar = Utils.findRequiredViewAsType(source, R.id.master_avatar, "field 'masterAvatar'", CircleImageView.class);
    target.liveMasterMic = Utils.findRequiredViewAsType(source, R.id.live_master_mic, "field 'liveMasterMic'", AppCompatImageView.class);
    target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TUITextView.class);
    // The same view object fills the btnFollow field and receives the listener, so the field and
    // the click source are one view.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TUITextView.class);
    view2131296424 = view;
    // The debouncing listener ignores further clicks until its re-enable step, posted to the main
    // thread, has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call one handler with the clicked view, so that handler has to tell
        // them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.liveDate = Utils.findRequiredViewAsType(source, R.id.live_date, "field 'liveDate'", TUITextView.class);
    view = Utils.findRequiredView(source, R.id.btn_live_connect_function, "field 'btnLiveConnectFunction' and method 'onViewClicked'");
    target.btnLiveConnectFunction = Utils.castView(view, R.id.btn_live_connect_function, "field 'btnLiveConnectFunction'", TUITextView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveMemberData = Utils.findRequiredViewAsType(source, R.id.live_member_data, "field 'liveMemberData'", AppCompatTextView.class);
    target.overlappingView = Utils.findRequiredViewAsType(source, R.id.overlapping_view, "field 'overlappingView'", OverlappingMultiImageView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", AppCompatImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", AppCompatTextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.gifMagicView = Utils.findRequiredViewAsType(source, R.id.gif_magic_view, "field 'gifMagicView'", GiftMagicDisplayView.class);
    target.liveGiftGifView = Utils.findRequiredViewAsType(source, R.id.live_gift_gif_view, "field 'liveGiftGifView'", GiftGifView.class);
    // The stubs are only bound here, not inflated.
    target.viewstubMember = Utils.findRequiredViewAsType(source, R.id.viewstub_member, "field 'viewstubMember'", ViewStub.class);
    target.viewstubMaster = Utils.findRequiredViewAsType(source, R.id.viewstub_master, "field 'viewstubMaster'", ViewStub.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    target.loadImage = Utils.findRequiredViewAsType(source, R.id.load_image, "field 'loadImage'", AppCompatImageView.class);
    // This button and the share button are bound only for their click method and get no field on
    // the target.
    view = Utils.findRequiredView(source, R.id.btn_master_avatar, "method 'onViewClicked'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tab views are gathered in order, tab 1 to tab 4; since each lookup is required,
    // none can be null and the array holds four entries.
    target.liveTabViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.live_connect_tab_1, "field 'liveTabViews'", LiveConnectTabView.class), Utils.findRequiredViewAsType(source, R.id.live_connect_tab_2, "field 'liveTabViews'", LiveConnectTabView.class), Utils.findRequiredViewAsType(source, R.id.live_connect_tab_3, "field 'liveTabViews'", LiveConnectTabView.class), Utils.findRequiredViewAsType(source, R.id.live_connect_tab_4, "field 'liveTabViews'", LiveConnectTabView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBg = null;
    target.toolbar = null;
    target.masterAvatar = null;
    target.liveMasterMic = null;
    target.masterName = null;
    target.btnFollow = null;
    target.liveDate = null;
    target.btnLiveConnectFunction = null;
    target.liveMemberData = null;
    target.overlappingView = null;
    target.noticeLayout = null;
    target.ivNotice = null;
    target.tvNotice = null;
    target.recyclerContent = null;
    target.gifMagicView = null;
    target.liveGiftGifView = null;
    target.viewstubMember = null;
    target.viewstubMaster = null;
    target.liveLayout = null;
    target.loadImage = null;
    target.liveTabViews = null;

    // Detaching the listeners stops these views from keeping a reference to the target through the
    // click callbacks.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
