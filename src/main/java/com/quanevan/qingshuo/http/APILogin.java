/*
 * Declares the login and SMS-code endpoints that HttpUtils.loginCreate() binds to its own Retrofit
 * instance. Every call posts the param map as a form body and returns an Observable of
 * ResponseCompat. login, register and codeLogin yield a BaseUserBean, while getMessageCode carries
 * no typed payload.
 */
package com.quanevan.qingshuo.http;

import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * None of these methods sends an Authorization header, only headToken, which Retrofit leaves out
 * when the argument is null.
 */
public interface APILogin {

    /**
     * 登录
     *
     * @param param 参数
     */
    @FormUrlEncoded
    @POST("login/do-login")
    Observable<ResponseCompat<BaseUserBean>> login(
            @FieldMap Map<String, Object> param,
            @Header("headToken") String headToken);

    /**
     * 短信注册
     *
     * @param param 参数
     */
    @FormUrlEncoded
    @POST("login/check-code-login-or-register")
    Observable<ResponseCompat<BaseUserBean>> register(
            @FieldMap Map<String, Object> param,
            @Header("headToken") String headToken);

    /**
     * 验证码登录
     *
     * @param param 参数
     */
    @FormUrlEncoded
    @POST("login/check-code-login")
    Observable<ResponseCompat<BaseUserBean>> codeLogin(
            @FieldMap Map<String, Object> param,
            @Header("headToken") String headToken);


    /**
     * 短信验证码获取
     *
     * @param param 参数
     */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> getMessageCode(
            @FieldMap Map<String, Object> param,
            @Header("headToken") String headToken);

}
