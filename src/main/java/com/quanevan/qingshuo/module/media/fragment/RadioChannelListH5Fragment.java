/*
 * Shows the radio channel list web page in a CommonH5Layout. The page loads on the first
 * onLazyLoad and again whenever the layout asks for a reload. The page's programList call opens
 * the channel detail screen with the title and classify id that it sends.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.activity.RadioChannelDetailH5Activity;
import com.quanevan.qingshuo.module.media.bean.RadioChannelAlbumH5Bean;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.util.LogUtil;

public class RadioChannelListH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

  public static final String pageName = "频道";
  @BindView(R.id.h5_layout) CommonH5Layout h5Layout;

  @Override
  public int getLayoutId() {
    return R.layout.activity_web_notitle;
  }

  @Override
  public boolean isLazyEnabled() {
    return true;
  }

  @Override
  public void onReload() {
    // Skips loading once unbind has cleared h5Layout.
    if (h5Layout != null) {
      h5Layout.getWebview().loadUrl("https://api.appserver.example/program/channel");
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    h5Layout.setOnReloadListener(this);
    h5Layout.getWebview().registerHandler("programList", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "programList", data);
        // The page's JSON is parsed into RadioChannelAlbumH5Bean, and its title and classify id
        // become the arguments of the detail screen.
        RadioChannelAlbumH5Bean bean = new Gson().fromJson(data, RadioChannelAlbumH5Bean.class);
        RadioChannelDetailH5Activity.start(getActivity(), bean.getTitle(), bean.getClassifyId());
      }
    });
  }

  @Override
  public void onLazyLoad() {
    onReload();
  }

  /**
   * Left empty, so visibility changes neither reload nor pause the page.
   */
  @Override
  protected void onVisibleChanged(boolean visible) {
  }
}
