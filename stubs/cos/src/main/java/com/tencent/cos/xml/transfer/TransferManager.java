// Stand-in for Tencent COS's TransferManager: an upload is stored on this machine; its callbacks run on the main looper.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        final COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
        return task;
    }
}
