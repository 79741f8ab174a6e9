/*
 * Declares the course endpoints: home and app index pages, subject and course classifications,
 * notes with replies and likes, play counts, package subscription and details, order creation,
 * member payment and the user's purchased subjects. Responses arrive as ResponseCompat and are
 * meant for HttpCallbackCompat. Unlike the assessment endpoints, most calls here authenticate with
 * a single Authorization header rather than with token and headToken.
 */
package app.network;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * Only payMemberOrder and listCash send all three headers (token, headToken and Authorization),
 * getCourseIndex sends just token and headToken, and getAppIndex sends none. Retrofit omits a
 * header whose argument is null, so passing a null auth produces a call without that header rather
 * than an error. listPackageSubject and listPackageSubjectInfo map the same GET path to the same
 * result type. addOrder and payMemberOrder both return a PayForOrderBean, the type
 * AssessmentApi.payAppraisalOrder also returns.
 */
public interface CourseApi {
    /**
     * 获取首页
     */
    @GET("index")
    Observable<ResponseCompat<CourseIndexBean>> getCourseIndex(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 开通会员
     */
    @FormUrlEncoded
    @POST("member/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> payMemberOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("Authorization") String auth);


    /**
     * 专业分类
     */
    @GET("classify-subject/list")
    Observable<ResponseCompat<List<CourseBean>>> listSubjectClassify(@QueryMap Map<String, Object> map, @Header("Authorization") String auth);

    /**
     * 课程分类
     */
    @FormUrlEncoded
    @POST("classify/list")
    Observable<ResponseCompat<List<MineCourseTypeBean>>> listClassify(@FieldMap Map<String, Object> map, @Header("Authorization") String auth);

    /**添加笔记*/
    @FormUrlEncoded
    @POST("note/add-note")
    Observable<ResponseCompat<Object>> addNote(@FieldMap Map<String,Object> map, @Header("Authorization") String auth);

    /**更新播放量*/
    @GET("subject/update-play-count")
    Observable<ResponseCompat<Object>> updatePlayCount(@QueryMap Map<String,Object> map,@Header("Authorization") String auth);

    /**回复笔记*/
    @FormUrlEncoded
    @POST("note/replay-note")
    Observable<ResponseCompat<Object>> replyNote(@FieldMap Map<String,Object> map,@Header("Authorization") String auth);

    /**更新课程更新*/
    @GET("subject/update-subject-status")
    Observable<ResponseCompat<Object>> updateSubjectStatus(@QueryMap Map<String,Object> map, @Header("Authorization") String auth);

    /**订阅课程包*/
    @FormUrlEncoded
    @POST("package/subscribe")
    Observable<ResponseCompat<Object>> subscribePackage(@FieldMap Map<String,Object> map, @Header("Authorization") String auth);

    /**笔记列表*/
    @GET("note/note-list")
    Observable<ResponseCompat<StudyNoteBean>> listNote(@QueryMap Map<String,Object> map, @Header("Authorization") String auth);

    /**添加订单*/
    @FormUrlEncoded
    @POST("order/v2/add")
    Observable<ResponseCompat<PayForOrderBean>> addOrder(@FieldMap Map<String, Object> map, @Header("Authorization") String auth);
    /**套餐列表*/
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> listPackageSubject(@QueryMap Map<String, Object> map, @Header("Authorization") String auth);

    /**app应用首页*/
    @GET("app-index")
    Observable<ResponseCompat<List<CourseBaseBean>>> getAppIndex(@QueryMap Map<String,Object> map);

    /**套餐列表*/
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> listPackageSubjectInfo(@QueryMap Map<String, Object> map,@Header("Authorization") String auth);

    /**点赞回复评论*/
    @FormUrlEncoded
    @POST("note/admire-note")
    Observable<ResponseCompat<StudyNoteItem>> admireNote(@FieldMap Map<String,Object> map, @Header("Authorization") String auth);

    /**获取课程详情*/
    @FormUrlEncoded
    @POST("subject/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getSubjectDetail(@FieldMap Map<String, Object> map, @Header("Authorization") String auth);

    /**获取套餐详情*/
    @GET("package/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getPackageDetail(@QueryMap Map<String, Object> map, @Header("Authorization") String auth);

    /**
     * Lists the user's ordered subjects as a MineCourseBean, authenticated only by the
     * Authorization header.
     */
    @GET("order/subjects")
    Observable<ResponseCompat<MineCourseBean>> listOrderSubjects(@QueryMap Map<String, Object> map,@Header("Authorization") String auth);

    /**
     * Returns the same MineCourseBean shape as listOrderSubjects, but from the cash list path and
     * with all three auth headers; the map is sent as query parameters.
     */
    @GET("cash/list")
    Observable<ResponseCompat<MineCourseBean>> listCash(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken,@Header("Authorization") String auth);
}
