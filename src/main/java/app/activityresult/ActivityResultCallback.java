package app.activityresult;

import com.quanevan.qingshuo.result.ResultInfo;

/**
 * Called once per request code from ActivityResultFragment.onActivityResult, before any stream
 * registered for the same code.
 */
public interface ActivityResultCallback {

    /**
     * startActivityForResult() 返回结果的回调
     *
     * @param resultInfo result information
     */
    void onResult(ResultInfo resultInfo);
}
