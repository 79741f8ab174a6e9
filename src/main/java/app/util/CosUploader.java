/*
 * Uploads the log file at AgoraCallManager.agoraLogPath to a COS bucket with temporary credentials
 * fetched from the server, and reports the outcome to one shared static UploadCallback. uploadLog
 * is the entry point: it checks that errors were counted and that the file exists, fetches
 * credentials, then calls uploadFile on the activity's UI thread. uploadFile builds a new COS
 * service and TransferManager for each upload. It logs progress, passes success to the callback,
 * and sends cancel, failure or unknown states as error messages. reportUploadedLog sends a
 * finished upload's URL and pour id back to the server.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import app.rtccall.AgoraCallManager;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CosUploader {

    /**
     * getInstance creates this lazily, checking twice with the class lock held. The callback it
     * serves is static, so every caller shares it.
     */
    public static CosUploader INSTANCE;
    public final static String BUCKET = "log-YOUR_APP_ID";
    public final static String REGION = "ap-shanghai";

    public static UploadCallback getCallback() {
        return callback;
    }

    public static UploadCallback callback;

    public static void init() {
        getInstance();
    }

    /**
     * @return 获取对象
     */
    public static CosUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (CosUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CosUploader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Credentials reach the service through CloudCredentialProvider built from the given bean. The
     * object name is built from App.user's user id, so App.user must be set before this runs.
     */
    public static void uploadFile(Context context , String filePath, String key, QCloudCredentialBean credentialBean ) {

        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(REGION)
                //https 请求
                .isHttps(true)
                .setDebuggable(true)
                .builder();
        //初始化 COSXmlService
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context,
                cosXmlServiceConfig, new CloudCredentialProvider(credentialBean));
        //配置高级对象储存（TransferManager）
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化高级对象储存（TransferManager）
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        //用高级接口上传文件
        final COSXMLTask cosxmlUploadTask = transferManager.upload(
                BUCKET, "agora_user_" + App.user.getUserId() + ".log", filePath, null);

        //设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            //SDK查询任务进度查询。精确到整数范围为 0～100。complete/target
            @Override
            public void onProgress(long complete, long target) {
                // Float division followed by scaling gives a whole percent; for example, 512 of
                // 2048 bytes yields 25.
                int progress = (int) (complete * 1.0F / target * 100.0F);
                LogUtil.error("cosxmlUploadTask-->进度展示:"+ String.format("progress = %d%%", progress));
            }
        });

//设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.error("cosxmlUploadTask-->Success: " + result.accessUrl);
                // The callback is optional: when one is set it gets the access URL. The
                // upload_pour_log preference is set to false after every success, whether or not a
                // callback is set.
                if (getCallback() != null){
                    getCallback().onSuccess2(result.accessUrl);
                }
                SpUtils.putBoolean("upload_pour_log",false);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // Prefers the client exception's text and falls back to the service exception's
                // message. This only logs; callers hear about failures through the state listener
                // below.
                String errorMsg = exception == null ? serviceException.getMessage():exception.toString();
                LogUtil.error("cosxmlUploadTask-->Failed: " + errorMsg);
            }
        });
//设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // Compares the state's name with the constant's string form. CANCELED, FAILED and
                // UNKNOWN each send a fixed message to onError, and any other state, such as in
                // progress or completed, is ignored here.
                if (state.name().equals(TransferState.CANCELED.toString())){
                    if (getCallback() != null){
                        getCallback().onError("已取消上传！");
                    } 
                } else if (state.name().equals(TransferState.FAILED.toString())){
                    if (getCallback() != null){
                        getCallback().onError("上传失败！");
                    }
                } else if (state.name().equals(TransferState.UNKNOWN.toString())){
                    if (getCallback() != null){
                        getCallback().onError("未知错误！");
                    }
                }
            }

        });
    }


    public static void uploadLog(Activity activity) {
        // Nothing is uploaded and no credential request is made while App.errorCount is 0 or the
        // log file is absent.
        if (App.errorCount == 0) {
            return;
        }

        File file = new File(AgoraCallManager.agoraLogPath);
        if (!FileUtils.fileExists(file)) {
            return;
        }
        String path = AgoraCallManager.agoraLogPath;

        ApiManager.getVideoService().getQCloudSign("3")
                .compose(new IoMainTransformer<>())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {
                    @Override
                    public void onSuccess(QCloudCredentialBean bean, String message) {
                        // The path and the credential's tmpSecretId are checked only after the
                        // response arrives. Either one missing ends the flow silently, as does a
                        // request failure, whose handler is empty.
                        if (path.equals("")) {
                            return;
                        }
                        if (bean == null || bean.getTmpSecretId() == null){
                            return;
                        }
                        // The upload starts on the activity's UI thread, so the activity must
                        // still be usable when the response arrives.
                        activity.runOnUiThread(() -> uploadWithPath(activity, path, bean));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(Throwable error, String message) {

                    }

                    public void uploadWithPath(Activity activity, String path, QCloudCredentialBean qCloudCredentialBean) {
                        CosUploader.uploadFile(activity, path, "", qCloudCredentialBean);
                    }
                });
    }

    /**
     * The first caller wins: while a callback is set, later calls are ignored, and nothing here
     * clears it.
     */
    public void setCallback(UploadCallback callback) {
        if (getCallback() == null){
            CosUploader.callback = callback;
        }
    }

    /**
     * 上传成功、失败回调
     */
    public interface UploadCallback{
        void onSuccess2(String url);
        void onError(String message);
    }
    /**
     * 上报上传后的日志地址
     */
    public final void reportUploadedLog(String url, String pourId) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", url);
        map.put("pourId", pourId);
        // createVoid discards the response, so the caller learns nothing about whether the report
        // was stored.
        ApiManager.getVideoService().uploadPourLog(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }
}
