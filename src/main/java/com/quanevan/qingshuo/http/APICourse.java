/*
 * Declares the course, study-note and order endpoints that HttpUtils.course() turns into a
 * Retrofit proxy. Each call resolves against the course Retrofit's base URL and goes through the
 * shared OkHttpClient and its interceptors. Every method returns an RxJava Observable of
 * ResponseCompat wrapping the typed payload, which HttpCallbackCompat is written to consume.
 * Methods marked @FormUrlEncoded send their map as a form body through @FieldMap, while the @GET
 * ones append it as query parameters through @QueryMap. Nothing is sent until the Observable is
 * subscribed.
 */
package com.quanevan.qingshuo.http;

import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.course.bean.CourseBaseBean;
import com.quanevan.qingshuo.module.course.bean.CourseBean;
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseIndexBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.course.bean.MineCourseBean;
import com.quanevan.qingshuo.module.course.bean.MineCourseTypeBean;
import com.quanevan.qingshuo.module.course.bean.StudyNoteBean;
import com.quanevan.qingshuo.module.course.bean.StudyNoteItem;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Header use differs by method. Most pass only Authorization, getCourseIndex sends token and
 * headToken, buyVip and courseGiveList send all three, and getIndexCourse sends none, so callers
 * must supply exactly the credentials each signature asks for. Retrofit leaves out a header whose
 * argument is null, and it throws if a map holds a null value. getCourseList and
 * getPackageCourseList target the same path and return the same type, so which list comes back
 * depends only on the query map passed in.
 */
public interface APICourse {

    //获取课程内容一级筛选
    @FormUrlEncoded
    @POST("classify/list")
    Observable<ResponseCompat<List<MineCourseTypeBean>>> classifyList(@FieldMap Map<String, Object> map, @Header("Authorization") String token);

    //获取课程内容二级筛选
    @GET("classify-subject/list")
    Observable<ResponseCompat<List<CourseBean>>> getClassifyList(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //获取课程列表
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> getCourseList(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //获取套餐课程列表
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> getPackageCourseList(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //获取课程首页
    @GET("index")
    Observable<ResponseCompat<CourseIndexBean>> getCourseIndex(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取课程详情
    @FormUrlEncoded
    @POST("subject/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getCourseDetails(@FieldMap Map<String, Object> map, @Header("Authorization") String token);

    //获取套餐详情
    @GET("package/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getPackageDetails(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //获取首页课程
    @GET("app-index")
    Observable<ResponseCompat<List<CourseBaseBean>>> getIndexCourse(@QueryMap Map<String, Object> map);

    //获取我的课程
    @GET("order/subjects")
    Observable<ResponseCompat<MineCourseBean>> mineCourse(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //修改课程播放次数
    @GET("subject/update-play-count")
    Observable<ResponseCompat<Object>> updatePlayCount(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //修改课程播放状态
    @GET("subject/update-subject-status")
    Observable<ResponseCompat<Object>> updatePlayStatus(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //统一下单接口(课程)
    @FormUrlEncoded
    @POST("order/v2/add")
    Observable<ResponseCompat<PayForOrderBean>> buyCourse(@FieldMap Map<String, Object> map, @Header("Authorization") String token);

    //购买VIP
    @FormUrlEncoded
    @POST("member/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> buyVip(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("Authorization") String auth);

    //获取课程笔记列表
    @GET("note/note-list")
    Observable<ResponseCompat<StudyNoteBean>> getStudyRecordList(@QueryMap Map<String, Object> map, @Header("Authorization") String token);

    //课程笔记点赞
    @FormUrlEncoded
    @POST("note/admire-note")
    Observable<ResponseCompat<StudyNoteItem>> admireNote(@FieldMap Map<String, Object> map, @Header("Authorization") String token);

    //新增编辑课程笔记
    @FormUrlEncoded
    @POST("note/add-note")
    Observable<ResponseCompat<Object>> editStudyRecord(@FieldMap Map<String, Object> map, @Header("Authorization") String auth);

    //回复课程笔记
    @FormUrlEncoded
    @POST("note/replay-note")
    Observable<ResponseCompat<Object>> replyCourseNote(@FieldMap Map<String, Object> map, @Header("Authorization") String auth);

    //赠送课程列表
    @GET("cash/list")
    Observable<ResponseCompat<MineCourseBean>> courseGiveList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("Authorization") String auth);
}
