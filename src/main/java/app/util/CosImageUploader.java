/*
 * Uploads a local image file to a COS bucket and reports the result as EventPoster events. Callers
 * get the shared instance from getInstance and must call init with a context and credentials
 * before uploadImage, because each upload builds a new service, credential provider and transfer
 * manager from those fields. Progress and state changes are logged and posted as tags. On success
 * the returned access URL is wrapped in an UpLoadImageBean and posted to an event chosen by the
 * type code, and failures go through postUploadError.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.analytics.EventPoster;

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
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class CosImageUploader {

    public static final String LOG_TAG = "UpLoadImageUtilsTAG";

    public Context context;
    @SuppressLint("StaticFieldLeak")
    public static CosImageUploader instance = null;
    /**
     * Set by init and read on every upload to build the credential provider.
     */
    public QCloudCredentialBean credentialBean;

    /**
     * Region used by every service config that uploadImage builds.
     */
    public static final String region = "ap-shanghai";
    public static final String bucketName = "image-YOUR_APPID";

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static CosImageUploader getInstance() {
        if (instance == null) {
            synchronized (CosImageUploader.class) {
                if (instance == null) {
                    instance = new CosImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the URL is malformed, the connection or read fails (the IOException is
     * printed, not thrown), or BitmapFactory cannot decode the stream; the stream is closed and
     * the connection disconnected in every outcome.
     */
    public static Bitmap decodeBitmapFromUrl(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public void init(Context context, QCloudCredentialBean credentialBean) {
        this.context = context;
        this.credentialBean = credentialBean;
    }

    public final void postUploadError(int type, String message) {
        EventPoster.post("event_register_upload_error", message);
    }

    /**
     * 上传图片。
     *
     * @param type 1注册头像。 110意见反馈
     */
    public void uploadImage(String selectMedia, int type) {
        // A new HTTPS config with SDK debug output turned on is built for each upload, using the
        // fixed region.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .setDebuggable(true)
                .builder();
        // init must have run first, since both the provider and the service take their inputs from
        // the fields it sets.
        CloudCredentialProvider cloudCredentialProvider = new CloudCredentialProvider(credentialBean);
        CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, cloudCredentialProvider);
        // The object key is the current time in milliseconds, a random UUID and ".jpg", so two
        // uploads started in the same millisecond still get different keys.
        String cosPath = System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + ".jpg"; //拼接上传到云服务器之后的路径 ，包括文件名
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String srcPath = selectMedia; //本地文件的绝对路径

        // A null upload id starts a new upload instead of resuming an earlier one.
        COSXMLTask cosxmlTask = transferManager.upload(bucketName, cosPath, srcPath, null);

        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onProgress(final long complete, final long target) {
                // Multiplying by 1.0f first makes the division floating point, so 512 of 2048
                // bytes gives 25.0, which is logged as 25%.
                float progress = 1.0f * complete / target * 100;
                LogUtil.error(LOG_TAG, "cosxmlUploadTask-->进度展示:" + String.format("progress = %d%%", (int) progress));
            }
        });

        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                EventPoster.postTag("up_load_img_success");
                EventPoster.postTag("up_load_invalid_access_key_id");

                // Either exception may be null; the client exception is used when present,
                // otherwise the service exception's message.
                LogUtil.error(LOG_TAG, "cosxmlUploadTask-->Failed: "
                        + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                postUploadError(type, "上传图片异常,请截图联系客服后尝试重新上传!"
                        + (clientException == null ? serviceException.getMessage() : clientException.toString()));
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosXmlResult) {
                EventPoster.postTag("up_load_img_success");

                LogUtil.error(LOG_TAG, "cosxmlUploadTask-->Success: " + cosXmlResult.accessUrl);

                decodeBitmapFromUrl(cosXmlResult.accessUrl);
                String url = cosXmlResult.accessUrl;
                // A null or empty access URL counts as a failure even though the transfer itself
                // reported success.
                if (url != null && !url.equals("")) {
                    UpLoadImageBean bean = new UpLoadImageBean(type, cosXmlResult.accessUrl, selectMedia);
                    // Type 1 goes to the register head event and 110 to the feedback event; for
                    // any other type no event is posted.
                    if (type == 1) {
                        EventPoster.post("event_register_upload_head", bean);
                    } else if (type == 110) {
                        EventPoster.post("event_feed_back_img", bean);
                    }

                } else {
                    postUploadError(type, "图片上传异常,请尝试重新上传!");
                }
            }
        });

        //设置任务状态回调, 可以查看任务过程
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                LogUtil.error(LOG_TAG, "-->Task state:" + state.name());
                // States are matched by name: IN_PROGRESS, COMPLETED and FAILED only post tags,
                // UNKNOWN reports an error, and any other state is only logged.
                if (state.name().equals(TransferState.IN_PROGRESS.toString())) {
                    EventPoster.postTag("up_load_img");

                } else if (state.name().equals(TransferState.COMPLETED.toString())) {
                    EventPoster.postTag("up_load_img_success");

                } else if (state.name().equals(TransferState.FAILED.toString())) {
                    EventPoster.postTag("up_load_img_success");

                } else if (state.name().equals(TransferState.UNKNOWN.toString())) {
                    postUploadError(type, "未知错误！");
                }
            }
        });
    }
}
