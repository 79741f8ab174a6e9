/*
 * Shows the radio anchor web page in a CommonH5Layout and links it to native code. Loading is
 * lazy: onLazyLoad sets loaded and calls onReload, and the layout's reload listener calls onReload
 * too. JavaScript handlers registered in onViewCreated turn page calls into a follow change
 * through the presenter or into opening the anchor detail screen. Login events reload the page and
 * follow-switch events push the new state into it, but only after loaded is set.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPFragment;
import com.quanevan.qingshuo.module.bean.ActionFollowClickH5Bean;
import com.quanevan.qingshuo.module.media.activity.AnchorDetailH5Activity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import java.util.Locale;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import contract.FollowContract;
import app.analytics.TaggedEvent;
import event.FollowSwitchEvent;
import app.media.presenter.UserFollowPresenter;
import app.util.JsonUtils;
import app.util.LogUtil;

public class RadioAnchorH5Fragment extends MVPFragment<UserFollowPresenter> implements FollowContract.View2, CommonH5Layout.ReloadListener {

  public static final String pageName = "电台_主播";
  @BindView(R.id.h5_layout) CommonH5Layout h5Layout;
  /**
   * Set only after onLazyLoad has run and reset in onDestroyView, so events that arrive before the first load
   * never start a page load.
   */
  public boolean loaded;

  @Override
  public int getLayoutId() {
    return R.layout.activity_web_notitle;
  }

  @Override
  public boolean isLazyEnabled() {
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    loaded = false;
  }

  @Override
  public void onReload() {
    // h5Layout is null once the view binding has been unbound, so a reload that arrives then does
    // nothing.
    if (h5Layout != null) {
      // With a token t the URL becomes the base address plus ?token=t; without one the bare
      // address is loaded.
      StringBuilder sb = new StringBuilder("https://api.appserver.example/program/anchor");
      // Pass the login token to the page when signed in
      if (!TextUtils.isEmpty(App.token)) {
        sb.append("?").append("token").append("=").append(App.token);
      }
      h5Layout.getWebview().loadUrl(sb.toString());
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    h5Layout.setOnReloadListener(this);
    h5Layout.getWebview().registerHandler("follow", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "follow", data);
        // The page sends JSON with userId and flag; flag 1 asks to follow and any other value asks
        // to unfollow.
        ActionFollowClickH5Bean bean = new Gson().fromJson(data, ActionFollowClickH5Bean.class);
        presenter.setFollowed(bean.getUserId(), bean.getFlag() == 1);
      }
    });
    h5Layout.getWebview().registerHandler("info", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "info", data);
        AnchorDetailH5Activity.start(getActivity(), JsonUtils.getInt(data, "userId"));
      }
    });
  }

  @Override
  public void onEventReceived(TaggedEvent<?> event) {
    // A switch on a null String throws NullPointerException, so every event here needs a tag;
    // unlisted tags are ignored.
    switch (event.tag) {
      case "login_push":
      case "login_out":
      case "login_expire":
      case "login_in":
        if (!loaded) return;
        // Each login change rebuilds the URL, so the token part matches the new session.
        onReload();
        break;
      case "user_follow_switch":
        if (!loaded) return;
        // Sync the follow state into the page
        FollowSwitchEvent e = (FollowSwitchEvent) event.body;
        // Locale.ROOT keeps %d in ASCII digits under any device locale; user 42 being followed
        // gives {"userId":42,"hasFollowed":1}, which is passed to the page's refreshFollow.
        String followJson = String.format(Locale.ROOT, "{\"userId\":%d,\"hasFollowed\":%d}", e.getUserId(), e.isFollowed() ? 1 : 0);
        h5Layout.getWebview().loadUrl("javascript:refreshFollow(" + followJson + ")");
        break;
    }
  }

  @Override
  public void onLazyLoad() {
    loaded = true;
    onReload();
  }
}
