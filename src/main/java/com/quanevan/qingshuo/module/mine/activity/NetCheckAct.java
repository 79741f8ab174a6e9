/*
 * Takes a host string, typed in or copied from one of three preset text views, and applies it. On
 * check, blank input after trimming shows a toast. Otherwise the value goes to
 * App.setRegistrationId, ApiManager.init is called again and a success toast is shown. initView is
 * empty because the views and click routing come from the binding class.
 */
package com.quanevan.qingshuo.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.MVPActivity;

import app.network.ApiManager;

public class NetCheckAct extends MVPActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_check;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_check, R.id.tv_demo1, R.id.tv_demo2, R.id.tv_demo3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                String host = etContent.getText().toString().trim();
                if (host.equals("")) {
                    showToast("请输入地址~");
                    return;
                }
                App.setRegistrationId(host);
                ApiManager.init();
                showToast("设置成功");
                break;
            case R.id.tv_demo1:
                // Each demo view copies its own label into the field; nothing is applied until
                // check is tapped.
                etContent.setText(((TextView) findViewById(R.id.tv_demo1)).getText().toString());
                break;
            case R.id.tv_demo2:
                etContent.setText(((TextView) findViewById(R.id.tv_demo2)).getText().toString());
                break;
            case R.id.tv_demo3:
                etContent.setText(((TextView) findViewById(R.id.tv_demo3)).getText().toString());
                break;
            default:
                break;
        }
    }

}
