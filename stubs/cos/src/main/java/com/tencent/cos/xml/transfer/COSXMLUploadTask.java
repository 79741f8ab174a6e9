// Stand-in for Tencent COS's COSXMLUploadTask: copies the file into the local bucket folder and reports the URL it is served at, as an upload would.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    /** Runs on the main looper, after the caller has set its listeners. */
    void run() {
        setState(TransferState.IN_PROGRESS);
        File src = request.srcPath == null ? null : new File(request.srcPath);
        try {
            // Credentials only gate the copy here; unlike the SDK, nothing is signed with them.
            if (service.getCredentialProvider() != null && service.getCredentialProvider().getCredentials() == null) {
                throw new CosXmlClientException("no credentials");
            }
            if (src == null || !src.isFile()) {
                throw new CosXmlClientException("source file not found: " + request.srcPath);
            }
            File dst = service.objectFile(request.bucket, request.cosPath);
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progressListener != null) {
                        progressListener.onProgress(done, total);
                    }
                }
            }
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = service.objectUrl(request.bucket, request.cosPath);
            setState(TransferState.COMPLETED);
            if (resultListener != null) {
                resultListener.onSuccess(request, result);
            }
        } catch (Exception e) {
            setState(TransferState.FAILED);
            if (resultListener != null) {
                CosXmlClientException failure = e instanceof CosXmlClientException
                        ? (CosXmlClientException) e : new CosXmlClientException(String.valueOf(e));
                // The service exception is always null here, as no server is involved; the SDK
                // passes one for errors the service reports.
                resultListener.onFail(request, failure, null);
            }
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }
}
