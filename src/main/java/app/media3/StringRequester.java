package app.media3;

import app.ui.ResultCallback;

/**
 * 字符串请求器
 */
public interface StringRequester {
    /**
     * 请求字符串数据
     *
     * @param url      请求路径
     * @param callback 回调
     */
    void requestData(String url, ResultCallback<String> callback);
}
