/*
 * Shows the recommended radio web page in a CommonH5Layout, loaded lazily and reloaded at the
 * layout's request. Four bridge handlers, registered once the view exists, map page calls to
 * native actions. A banner opens a web screen with the title and URL it sends, programDetail opens
 * an album, and programList opens a channel detail. The channel handler posts an app event instead
 * of opening a screen.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.activity.RadioAlbumDetailActivity;
import com.quanevan.qingshuo.module.media.activity.RadioChannelDetailH5Activity;
import com.quanevan.qingshuo.module.media.bean.BannerH5ClickBean;
import com.quanevan.qingshuo.module.media.bean.RadioChannelAlbumH5Bean;
import com.quanevan.qingshuo.ui.activity.WebActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import app.analytics.EventPoster;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.util.JsonUtils;
import app.util.LogUtil;

public class RadioRecommendH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

  public static final String pageName = "推荐";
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
    // Does nothing once unbind has set h5Layout to null.
    if (h5Layout != null) {
      h5Layout.getWebview().loadUrl("https://api.appserver.example/program/index");
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    h5Layout.setOnReloadListener(this);
    h5Layout.getWebview().registerHandler("bannerJump", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "bannerJump", data);
        // The banner JSON is parsed into BannerH5ClickBean, and its title and url are passed
        // straight to WebActivity.
        BannerH5ClickBean bean = new Gson().fromJson(data, BannerH5ClickBean.class);
        WebActivity.start(getActivity(), bean.getTitle(), bean.getUrl());
      }
    });
    h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "programDetail", data);
        // This uses the same lookup as the hot page: the integer programId in the JSON picks the
        // album to open.
        RadioAlbumDetailActivity.start(getActivity(), JsonUtils.getInt(data, "programId"));
      }
    });
    h5Layout.getWebview().registerHandler("programList", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "programList", data);
        // Parses the same RadioChannelAlbumH5Bean shape as the channel list page, so both pages
        // must send title and classify id in the same form.
        RadioChannelAlbumH5Bean bean = new Gson().fromJson(data, RadioChannelAlbumH5Bean.class);
        RadioChannelDetailH5Activity.start(getActivity(), bean.getTitle(), bean.getClassifyId());
      }
    });
    h5Layout.getWebview().registerHandler("channel", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "channel", data);
        // The page's data is only logged; the posted radio_pager event always carries 2 as its
        // body, whatever the page sends.
        EventPoster.post("radio_pager", 2);
      }
    });
  }

  @Override
  public void onLazyLoad() {
    onReload();
  }

  @Override
  protected void onVisibleChanged(boolean visible) {
  }
}
