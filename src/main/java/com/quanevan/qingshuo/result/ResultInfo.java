package com.quanevan.qingshuo.result;

import android.app.Activity;
import android.content.Intent;

/**
 * One activity result; success is true when the result code is RESULT_OK.
 */
public class ResultInfo {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final boolean success;

    public ResultInfo(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.success = resultCode == Activity.RESULT_OK;
    }
}
