/*
 * Declares the login endpoints: SMS code, jpush-login and password login, plus sending an SMS
 * code. Each call carries only the headToken header and is answered in ResponseCompat.
 */
package app.network;

import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * The three login calls return a BaseUserBean, while sendMessageCode and loginLegacy leave the
 * data untyped.
 */
public interface LoginApi {
    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("login/check-code-login")
    Observable<ResponseCompat<BaseUserBean>> loginByCode(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

    /**
     * 极光登录
     */
    @GET("login/jpush-login")
    Observable<ResponseCompat<BaseUserBean>> loginByJpush(@QueryMap Map<String, Object> map, @Header("headToken") String headToken);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("login/do-login")
    Observable<ResponseCompat<BaseUserBean>> login(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> sendMessageCode(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

    /**
     * Posts to the same do-login path as login, but types the data as Object, so the user fields
     * are not mapped into a BaseUserBean.
     */
    @FormUrlEncoded
    @POST("login/do-login")
    Observable<ResponseCompat<Object>> loginLegacy(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

}
