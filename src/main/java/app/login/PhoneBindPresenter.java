/*
 * Binds a phone number to the logged-in account in two steps. shareImage requests an SMS code of
 * type 4 for the number, and shareLink then submits the number with that code to bindMobile. Both
 * requests put App.token in the body, and bindMobile also receives App.token and App.headToken as
 * separate arguments. The view hears onShareStart once the code is sent and onShareEnd once
 * binding succeeds, after which login_in is posted.
 */
package app.login;

import com.quanevan.qingshuo.App;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import app.contract2.ShareContract;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;

public class PhoneBindPresenter extends ShareContract.SharePresenter {
    @Override
    public void shareLink(int nationCode, String phone, String captcha) {
        mView.showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("mobile", phone);
        map.put("code", captcha);
        map.put("nationCode", nationCode);
        ApiManager.getVideoService().bindMobile(map, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String finalMessage) {
                        // Loading is dismissed here as well as in onFinish, before the view is
                        // told binding finished.
                        mView.dismissLoading();
                        mView.onShareEnd();
                        EventPoster.postTag("login_in");
                    }
                });
    }

    @Override
    public void shareImage(int nationCode, String phone) {
        mView.showLoading(null);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("token", App.token);
        codeMap.put("mobile", phone);
        codeMap.put("nationCode", nationCode);
        // Type 4 marks the code request made here; bindMobile later receives the entered code
        // under the key code.
        codeMap.put("type", 4);
        ApiManager.getVideoService().sendMessageCode(codeMap)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String finalMessage) {
                        mView.showToast("发送成功，请注意查收");
                        mView.onShareStart();
                    }
                });
    }
}
