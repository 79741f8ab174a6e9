// Stand-in for Tencent IM's V2TIMDownloadCallback: result of fetching a message's file.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
