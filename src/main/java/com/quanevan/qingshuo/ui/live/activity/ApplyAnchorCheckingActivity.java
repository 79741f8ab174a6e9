/*
 * Shows the activity_apply_anchor_checking layout with a toolbar whose navigation button closes
 * the screen; it holds no other logic.
 */
package com.quanevan.qingshuo.ui.live.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.widget.view.TitleToolBar;

public class ApplyAnchorCheckingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleToolBar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_anchor_checking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Back navigation simply finishes and returns nothing to the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
