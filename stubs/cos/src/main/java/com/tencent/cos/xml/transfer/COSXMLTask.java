// Stand-in for Tencent COS's COSXMLTask: the listeners of one transfer.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

/**
 * Lacks the SDK task's pause, cancel and resume, so tasks cannot be stopped.
 */
public abstract class COSXMLTask {
    CosXmlProgressListener progressListener;
    CosXmlResultListener resultListener;
    TransferStateListener stateListener;
    TransferState state = TransferState.UNKNOWN;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }
}
