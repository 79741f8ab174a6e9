/*
 * Uploads a local image to a COS bucket and reports the outcome as EventHelper events rather than
 * return values. A single shared instance holds the context and credentials given to init, so init
 * must run before upLoadImage. Each upload builds its own service and transfer manager, stores the
 * file under a generated key, and attaches three listeners: progress is only logged, state changes
 * post progress and finish tags, and the result listener checks the uploaded URL before posting a
 * UpLoadImageBean under an event chosen by type.
 */
package com.quanevan.qingshuo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.UpLoadImageBean;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Describe : 腾讯云 上传文件
 */
public class UpLoadImageUtils {
    private static final String TAG = "UpLoadImageUtilsTAG";
    @SuppressLint("StaticFieldLeak")
    private static UpLoadImageUtils upLoadImage;
    /**
     * Context and credentials are shared by every later upload; init replaces both, and an upload
     * already started keeps the provider built from the credentials it was given.
     */
    private Context context;
    private QCloudCredentialBean tencentBean;
    private static final String region = "ap-shanghai";
    private static final String bucket = "image-1250000000";

    /**
     * The first call creates the instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static UpLoadImageUtils getInstance() {
        if (upLoadImage == null) {
            synchronized (UpLoadImageUtils.class) {
                if (upLoadImage == null) {
                    upLoadImage = new UpLoadImageUtils();
                }
            }
        }
        return upLoadImage;
    }

    /**
     * Must be called before upLoadImage, because the service and credential provider are built
     * from these two fields at upload time.
     */
    public void init(Context context, QCloudCredentialBean tencentBean) {
        this.context = context;
        this.tencentBean = tencentBean;
    }

    //腾讯云 上传图片
    public void upLoadImage(final String srcPath, final int type) {
        // The object key is the current time in milliseconds, a random UUID and ".jpg", so two
        // uploads started in the same millisecond still get different keys.
        String cosPath = System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + ".jpg";
        // A new service, transfer manager and task are built on every call, so nothing is reused
        // between uploads.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 https 请求, 默认 http 请求
                .setDebuggable(true)
                .builder();
        MyCredentialProvider credentialProvider = new MyCredentialProvider(tencentBean);
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgress(long complete, long target) {
                // The percentage is computed in float and truncated, e.g. complete 512 and target
                // 2048 give 0.25 * 100 = 25.
                int progress = (int) (complete * 1.0F / target * 100.0F);
                Logger.e(TAG, "cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", progress));

            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // This tag is posted before the URL is checked, so its listeners hear it even when
                // the check below reports an error.
                EventHelper.postByTag("up_load_img_success");
                Logger.e(TAG, "cosxmlUploadTask-->Success: " + result.accessUrl);
                // Fetches the uploaded URL over HTTP and decodes it; a null result means the
                // download failed or the data did not decode as an image.
                Bitmap bitmap = UpLoadImageUtils.returnBitMap(result.accessUrl);
                //如果为空暂时说明是图片路径有问题
                if (bitmap == null) {
                    isSelectType(type, "图片路径读取失败,请重新上传!");
                    return;
                }
                UpLoadImageBean bean = new UpLoadImageBean(type, result.accessUrl, srcPath);
                // After a successful check, only types 1 and 110 post a bean; any other type posts
                // nothing more.
                switch (type) {
                    case 1://注册头像
                        EventHelper.post("event_register_upload_head", bean);
                        break;
                    case 110://反馈上传
                        EventHelper.post("event_feed_back_img", bean);
                        break;
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A failure posts the same finish tag as success plus a second tag, then sends the
                // error message; the client exception is reported when present, otherwise the
                // service exception's message.
                EventHelper.postByTag("up_load_img_success");
                EventHelper.postByTag("up_load_invalid_access_key_id");
                Logger.e(TAG, "cosxmlUploadTask-->Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                isSelectType(type, "上传图片异常,请截图联系客服后尝试重新上传!" + (clientException == null ? serviceException.getMessage() : clientException.toString()));

            }
        });

        //任务状态回调，可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Logger.e(TAG, "-->Task state:" + state.name());
                // Names are compared as strings: IN_PROGRESS posts the start tag, COMPLETED and
                // FAILED post the finish tag, UNKNOWN sends an error message, and other states are
                // only logged.
                if (state.name().equals(TransferState.IN_PROGRESS.toString())){
                    EventHelper.postByTag("up_load_img");
                }else if (state.name().equals(TransferState.COMPLETED.toString())){
                    EventHelper.postByTag("up_load_img_success");
                }else if (state.name().equals(TransferState.FAILED.toString())){
                    EventHelper.postByTag("up_load_img_success");
                }else if(state.name().equals(TransferState.UNKNOWN.toString())){
                    isSelectType(type,"未知错误！");
                }
            }
        });
    }

    /**
     * Every message goes out under the same event, event_register_upload_error.
     */
    private void isSelectType(int type, String message) {
         EventHelper.post("event_register_upload_error",message);
    }

    //图片读取
    private static Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // The stream is closed by try-with-resources and the connection is closed in finally,
            // whether or not decoding succeeds.
            try (InputStream is = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            // Any IOException from building the URL, connecting or reading is printed and leaves
            // bitmap null, which the caller treats as a failed upload.
            e.printStackTrace();
        }
        return bitmap;
    }
}
