/*
 * Edits a nickname that another screen passes in through the event bus. The "modify_nickname"
 * event carries a ValueEvent holding the current name and a callback. The name fills the input
 * with the cursor at its end. Complete trims the text and rejects an empty result with a toast;
 * otherwise it hands the name to the callback and closes.
 */
package com.quanevan.qingshuo.ui.mine.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.base.BaseActivity;
import com.quanevan.qingshuo.event.bus.Event;
import com.quanevan.qingshuo.event.bus.ValueEvent;
import toast.ToastUtils;
import com.quanevan.qingshuo.widget.view.NoEmojiEditText;

public class ModifyNicknameActivity extends BaseActivity {

    @BindView(R.id.et_content)
    NoEmojiEditText etContent;

    /**
     * Stays null until the event arrives; until then, Complete just closes without reporting a
     * name.
     */
    private ValueEvent<String, String> pendingEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.getTag().equals("modify_nickname")) {
            // Unchecked cast: the event's data must be a ValueEvent of strings.
            pendingEvent = (ValueEvent<String, String>) event.getData();
            etContent.setText(pendingEvent.getValue());
            Selection.setSelection(etContent.getText(), etContent.length());
        }
    }

    @OnClick({R.id.btn_clear, R.id.btn_back, R.id.btn_complete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                etContent.setText(null);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_complete:
                // Trimming first means input of only spaces counts as empty; for example "  abc "
                // becomes "abc".
                String nickname = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.getInstance().showToast("昵称不能为空");
                } else {
                    if (pendingEvent != null) {
                        pendingEvent.getCallback().call(nickname);
                    }
                    finish();
                }
                break;
        }
    }
}
