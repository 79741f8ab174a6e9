/*
 * Backs a feedback form with image upload: requestCredential fetches QCloud upload credentials for
 * the view, and uploadFiles submits the text, contact details and already uploaded image URLs.
 * Both callbacks are created without the view, and failures are reported through showTip.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mine.contract.UploadImages;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.AppUtil;

public class FeedbackPresenter extends UploadImages.UploadImagesPresenter {

    @Override
    public void requestCredential() {
        ApiManager.getVideoService().getQCloudSign("")
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<QCloudCredentialBean>() {

                    @Override
                    public void onSuccess(QCloudCredentialBean data, String message) {
                        view.onCredential(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    // No loading state is shown for these requests, so onFinish has nothing to
                    // undo.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void uploadFiles(List<String> list, int limit, String content, String contact) {
        Map<String, Object> map = new HashMap<>();
        // Feedback can be sent without logging in; the token is added only when a user is logged
        // in.
        if (App.isLoggedIn()) {
            map.put("token", App.token);
        }
        map.put("content", content);
        map.put("contact", contact);

        // An empty list leaves photoUrl out; otherwise every URL gets a trailing comma, so [a.jpg,
        // b.jpg] becomes "a.jpg,b.jpg,". The list must not be null.
        if (!list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String url : list) {
                builder.append(url).append(",");
            }
            map.put("photoUrl", builder.toString());
        }

        // The limit argument travels as the type field, alongside the app's version name.
        map.put("type", limit);
        map.put("path", 3);
        map.put("appVersion", AppUtil.getVersionName());

        ApiManager.getVideoService().submitFeedback(map)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>() {

                    @Override
                    public void onSuccess(Object data, String message) {
                        view.showToast("上传成功，感谢您的反馈！");
                        view.close();
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        view.showTip(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
