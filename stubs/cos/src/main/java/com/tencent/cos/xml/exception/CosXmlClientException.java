// Stand-in for Tencent COS's CosXmlClientException (a failure on this side, e.g. a missing file).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
