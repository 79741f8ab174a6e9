/*
 * Declares the captcha endpoints: a switch query, fetching and checking a captcha challenge, and
 * sending an SMS code by captcha, all answered in ResponseCompat.
 */
package app.network;

import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.widget.captcha.CaptchaCheckBean;
import com.quanevan.qingshuo.widget.captcha.CaptchaGetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * getCaptcha and checkCaptcha post a caller-built RequestBody as is, so its content type is
 * whatever the caller set.
 */
public interface CaptchaApi {
    /**
     * Interface fields are implicitly static final, so this constant can be concatenated inside
     * annotation values; every path here starts with it.
     */
    String apiPrefix = "";

    /**
     * 获取短信验证码开关
     */
    @GET(apiPrefix + "loginCaptcha/getCaptchaSwitch")
    Observable<ResponseCompat<Integer>> getCaptchaSwitch(@QueryMap Map<String, Object> map);

    /**
     * 获取验证码
     */
    @POST(apiPrefix + "loginCaptcha/getCaptcha")
    Observable<ResponseCompat<CaptchaGetBean>> getCaptcha(@Body RequestBody body);


    /**
     * 人机验证
     */
    @POST(apiPrefix + "loginCaptcha/checkCaptcha")
    Observable<ResponseCompat<CaptchaCheckBean>> checkCaptcha(@Body RequestBody body);

    /**
     * 短信发送
     */
    @FormUrlEncoded
    @POST(apiPrefix + "login/send-message-code-by-captcha")
    Observable<ResponseCompat<Object>> sendMessageCodeByCaptcha(@FieldMap Map<String, Object> map);
}
