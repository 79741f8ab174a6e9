/*
 * Hosts a web layout that loads the anchor application page. The activity registers itself as the
 * layout's reload listener. The first load in onContentViewSet and any reload the layout requests
 * therefore go through the same method, onReload.
 */
package com.quanevan.qingshuo.module.live.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;

public class ApplyAnchorH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener{

    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(true);
        onReload();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_apply_anchor_h5;
    }

    @Override
    public void onReload() {
        // Each reload loads the same fixed address, so it starts again from that page and not from
        // the last page visited.
        h5Layout.getWebview().loadUrl("https://api.app.example/anchor/apply-anchor");
    }
}
