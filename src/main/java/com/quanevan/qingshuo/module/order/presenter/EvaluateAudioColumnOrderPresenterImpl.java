/*
 * Posts a text comment for an audio column item. prepare stores the item id; send validates the
 * text, uploads it with the global token and closes the view on success.
 */
package com.quanevan.qingshuo.module.order.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.module.order.contract.EvaluateAudioColumnOrderContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

public class EvaluateAudioColumnOrderPresenterImpl extends EvaluateAudioColumnOrderContract.Presenter{

    /**
     * Id from prepare, sent with every comment; it is 0 until prepare is called.
     */
    private int id;

    @Override
    public void prepare(int id) {
        this.id = id;
    }

    @Override
    public void send(String content) {
        // Empty content only shows a toast and returns, so no loading dialog opens and no request
        // is made.
        if (EmptyUtils.isEmpty(content)) {
            mView.showToast("评论不能为空");
            return;
        }
        mView.showLoadingDialog(null);
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("id", id);
        param.put("content", content);
        // Unlike the compat calls, the token travels only inside the form parameters here.
        HttpUtils.create()
            .sendAudioColumnComment(param)
            .compose(new AsyncCall<>())
            .compose(bindOnDestroy())
            .subscribe(new HttpCallback<Object>(mView) {
                @Override
                public void onFinish() {
                    mView.dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Object data, String message) {
                    mView.showToast("评论成功");
                    mView.close();
                }
            });
    }
}
