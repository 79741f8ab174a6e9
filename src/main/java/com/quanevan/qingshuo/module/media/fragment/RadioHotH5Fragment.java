/*
 * Shows the hot programs web page in a CommonH5Layout. It loads the first time onLazyLoad runs and
 * again on each reload request from the layout. Its one bridge handler, programDetail, opens the
 * album detail screen for the programId in the page's JSON.
 */
package com.quanevan.qingshuo.module.media.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.media.activity.RadioAlbumDetailActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.base.BaseLazyFragment;
import app.util.JsonUtils;
import app.util.LogUtil;

public class RadioHotH5Fragment extends BaseLazyFragment implements CommonH5Layout.ReloadListener {

  public static final String pageName = "热门";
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
    // The null check drops reloads that arrive after unbind has cleared h5Layout.
    if (h5Layout != null) {
      h5Layout.getWebview().loadUrl("https://api.appserver.example/program/hot");
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    h5Layout.setOnReloadListener(this);
    h5Layout.getWebview().registerHandler("programDetail", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction jsCallback) {
        LogUtil.debug(pageName, "programDetail", data);
        // JsonUtils.getInt reads the integer programId field from the JSON text, so
        // {"programId":7} opens the detail screen with 7.
        RadioAlbumDetailActivity.start(getActivity(), JsonUtils.getInt(data, "programId"));
      }
    });
  }

  @Override
  public void onLazyLoad() {
    onReload();
  }

  /**
   * No work on visibility changes; loading depends only on onLazyLoad and reload requests.
   */
  @Override
  protected void onVisibleChanged(boolean visible) {
  }
}
