/*
 * Uploads any local file to a COS bucket and reports the result to one OnLoadStatusListener
 * instead of posting events. Each instance stores a single listener, which should be set before
 * upLoadFile is called. A call builds a new service from the given credentials and stores the file
 * under a key made from the current user's id and a random UUID. Success reaches the listener from
 * the result callback, while failure reaches it from the state callback.
 */
package com.quanevan.qingshuo.utils;

import android.annotation.SuppressLint;
import android.content.Context;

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
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.util.UUID;

/**
 * 描述：上传任意文件
 */
public class UploadFileUtils {

    private final static String region = "ap-shanghai";
    private final static String bucket = "image-1250000000";

    private OnLoadStatusListener onClick;

    public interface OnLoadStatusListener{
        void onLoadSuccess(String urlPath);

        void onLoadFail(String reason);
    }

    /**
     * Only the first non-null listener is kept; later calls are ignored while one is set, but a
     * call that passed null leaves the slot open for the next one.
     */
    public void setOnLoadStatusListener(OnLoadStatusListener onClick){
        if(this.onClick==null){
            this.onClick = onClick;
        }
    }

    public void upLoadFile(Context context,String srcPath,QCloudCredentialBean tencentBean){
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 https 请求
                .setDebuggable(true)
                .builder();
        MyCredentialProvider credentialProvider = new MyCredentialProvider(tencentBean);
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // A UUID string has 36 characters; removing its four hyphens leaves 32 hex digits, giving
        // keys such as agora_42_ followed by those digits and ".log" for user id 42.
        String uid = UUID.randomUUID().toString().replaceAll("-","");
        // App.user must be set before this call, since its id is read here.
        String cosPath = "agora_" + App.user.getId() + "_" + uid +".log";
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgress(long complete, long target) {
                // Logged only, e.g. complete 300 of target 1200 gives 25.
                int progress = (int) (complete * 1.0F / target * 100.0F);
                Logger.e("cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", progress));
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Logger.e("cosxmlUploadTask-->Success: " + result.accessUrl);
                if(onClick!=null){
                    onClick.onLoadSuccess(result.accessUrl);
                }
            }
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // This callback only logs; the listener learns of a failure through the FAILED
                // state below.
                Logger.e("cosxmlUploadTask-->Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
            }
        });
        //任务状态回调
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                // CANCELED, FAILED and UNKNOWN each produce a fixed failure message; other states
                // are ignored.
                if(state.name().equals(TransferState.CANCELED.toString())){
                    if(onClick!=null){
                        onClick.onLoadFail("已取消上传！");
                    }
                }else if(state.name().equals(TransferState.FAILED.toString())){
                    if(onClick!=null){
                        onClick.onLoadFail("上传失败！");
                    }
                }else if(state.name().equals(TransferState.UNKNOWN.toString())){
                    if(onClick!=null){
                        onClick.onLoadFail("未知错误！");
                    }
                }
            }
        });

    }


}
