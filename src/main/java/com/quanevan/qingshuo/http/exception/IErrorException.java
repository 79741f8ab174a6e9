package com.quanevan.qingshuo.http.exception;

import app.error.ApiException2;

/**
 * A failed API response: the server's code and message (see ApiException2).
 */
public class IErrorException extends ApiException2 {

    public IErrorException(String msg) {
        super(msg);
    }

    public IErrorException(int errorCode, String msg) {
        super(errorCode, msg);
    }
}
