/*
 * Shows the growth-course web page inside the shared H5 layout and opens native course screens
 * when the page calls the "detail" bridge handler. An optional nav index from the launching intent
 * is added to the page address, and the reload listener rebuilds the same address. The handler is
 * registered before the first load so that it is in place when the page starts calling it.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.module.index.bean.GrowthH5Bean;
import com.quanevan.qingshuo.utils.IntentUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.view.TitleToolBar;
import com.quanevan.qingshuo.widget.web.CommonH5Layout;
import com.quanevan.qingshuo.widget.web.jsbridge.BridgeHandler;
import com.quanevan.qingshuo.widget.web.jsbridge.CallBackFunction;

public class GrowthH5Activity extends BaseActivity implements CommonH5Layout.ReloadListener {

    private static final String TAG = "情说成长";
    public final static String INDEX = "index";

    @BindView(R.id.toolbar)
    TitleToolBar toolbar;
    @BindView(R.id.h5_layout)
    CommonH5Layout h5Layout;

    private int index;

    /**
     * No index extra is set here, so the page loads without curNavIndex.
     */
    public static void startSelf(Activity activity) {
        IntentUtils.gotoActivity(activity, GrowthH5Activity.class, true);
    }

    public static void startSelf(Activity activity, int index) {
        Intent intent = new Intent(activity, GrowthH5Activity.class);
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        toolbar.setTitle("情说成长");
        h5Layout.setOnReloadListener(this);
        h5Layout.setBackEnabled(false);
        // -1 stands for no index, and onReload then drops the query.
        index = getIntent().getIntExtra(INDEX, -1);
        register();
        onReload();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    private void register() {
        h5Layout.getWebview().registerHandler("detail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(TAG, "detail", data);
                // The JSON is parsed into GrowthH5Bean. topicType 2 opens the micro-course column
                // with topic and teacher ids, and any other value opens the audio column with only
                // the topic id.
                GrowthH5Bean bean = new Gson().fromJson(data, GrowthH5Bean.class);
                if (bean.getTopicType() == 2) {//微课
                    WeikeColumnH5Activity.startSelf(GrowthH5Activity.this, bean.getTopicId(), bean.getTeacherId());
                } else {//音频
                    AudioColumnH5Activity.launch(GrowthH5Activity.this, bean.getTopicId());
                }
            }
        });
    }

    @Override
    public void onReload() {
        StringBuilder url = new StringBuilder("https://api.growth.example/apiWebCourse/courseLists");
        // For example, index 3 yields the list address followed by ?curNavIndex=3.
        if (index != -1) {
            url.append("?curNavIndex=").append(index);
        }
        h5Layout.getWebview().loadUrl(url.toString());
    }
}
