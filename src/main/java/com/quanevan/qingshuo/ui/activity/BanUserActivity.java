/*
 * Shows the ban text passed in the "extra_content" extra. On opening it sends a server logout and
 * clears local login state at once. Back navigation is blocked, so the confirm button is the only
 * way out; it logs out of the IM SDK and restarts MainActivity.
 */
package com.quanevan.qingshuo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

@SuppressLint("NonConstantResourceId")
public class BanUserActivity extends MVPActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ban_user;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String content = getIntent().getStringExtra("extra_content");
        tvContent.setText(content);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        // App.token and App.headToken are read as arguments here, before clearLoginState runs
        // below, so the request still carries them; the response goes to
        // HttpCallbackCompat.createVoid.
        ApiManager.getVideoService().logout(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(HttpCallbackCompat.createVoid());
        App.clearLoginState();
    }

    /**
     * Left empty so a back press does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        ToastUtils.getInstance().show("\u5df2\u5b89\u5168\u9000\u51fa~");
        EventPoster.postTag("login_out");
        // A null callback means the IM logout result is not awaited before the restart.
        V2TIMManager.getInstance().logout(null);
        MainActivity.restartWithReset(this);
        // Called after starting the new activity and before finish, so the custom animation
        // applies to this transition.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
        finish();
    }
}
