/*
 * Shows a text view and four buttons: one button changes the text, and the other three open other
 * activities.
 */
package com.quanevan.qingshuo.module.index.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;
import com.quanevan.qingshuo.module.mine.activity.SettingActivity;
import com.quanevan.qingshuo.ui.activity.MainActivity;
import com.quanevan.qingshuo.utils.IntentUtils;

public class TestActivity extends MVPActivity {

    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected void onContentViewSet(Bundle savedInstanceState) {
        loadTestEquals();
    }

    private void loadTestEquals() {
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_test;
    }

    /**
     * One handler serves all four buttons and branches on the clicked view's id. btn3 opens this
     * same activity again, and an id outside the four cases does nothing.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                tvText.setText("2");
                break;
            case R.id.btn2:
                IntentUtils.gotoActivity(this, SettingActivity.class, true);
                break;
            case R.id.btn3:
                IntentUtils.gotoActivity(this, TestActivity.class, true);
                break;
            case R.id.btn4:
                IntentUtils.gotoActivity(this, MainActivity.class, true);
                break;
        }
    }

}
