/*
 * Declares the Retrofit endpoints for the assessment feature: listing and classifying assessments,
 * fetching and retaking questions, recording and paying for an assessment, analysing answers, and
 * posting, liking and listing evaluations. Each method returns an RxJava Observable of
 * ResponseCompat, so callers subscribe with an HttpCallbackCompat. That callback unwraps the
 * envelope, treats code 602 as an expired login and calls onFinish after every outcome. GET
 * methods send their map as URL query parameters, while the @FormUrlEncoded POST methods send it
 * as form fields. The request is made only when the returned Observable is subscribed.
 */
package app.network;

import com.quanevan.qingshuo.module.assessment.bean.AssessDetailBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessQueBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentAllBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentEvaBaseBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentIndexListBean;
import com.quanevan.qingshuo.module.assessment.bean.AssessmentTypeBean;
import com.quanevan.qingshuo.module.assessment.bean.ExaminationResult;
import com.quanevan.qingshuo.module.assessment.bean.MineAssessBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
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
 * Most methods take a token and a headToken header, and Retrofit leaves a header out of the
 * request when the value passed is null. listClassify and listAllAppraisal declare no headers at
 * all. Map entries become query parameters or form fields by key, and Retrofit throws an
 * IllegalArgumentException if the map holds a null key or value. getTopic and retakeAppraisal both
 * yield an AssessQueBean, and analyzeAppraisal and generateAppraisalOrder both yield an
 * ExaminationResult, so one response type serves each pair of paths.
 */
public interface AssessmentApi {
    /**
     * 测评论列表
     */
    @GET("appraisal/appraisalIndex")
    Observable<ResponseCompat<List<AssessmentIndexListBean>>> listAppraisalIndex(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取推荐测评列表
     */
    @GET("appraisal/recommend")
    Observable<ResponseCompat<AssessDetailBean>> getRecommend(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取分类数据
     */
    @GET(" appraisal/getClassify")
    Observable<ResponseCompat<List<AssessmentTypeBean>>> listClassify(@QueryMap Map<String, Object> map);

    /**
     * 测评列表信息
     */
    @GET("appraisal/userAppraisal")
    Observable<ResponseCompat<MineAssessBean>> getUserAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取题目
     */
    @GET("appraisal/getTopic")
    Observable<ResponseCompat<AssessQueBean>> getTopic(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 再测一次
     */
    @GET("appraisal/again")
    Observable<ResponseCompat<AssessQueBean>> retakeAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取测评收费项目详情
     */
    @GET("appraisal/getOne")
    Observable<ResponseCompat<AssessDetailBean>> getAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 记录未支付测评
     */
    @FormUrlEncoded
    @POST("appraisal/record")
    Observable<ResponseCompat<Object>> recordAppraisal(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 测评点赞
     */
    @GET("appraisalEvaluate/likeEvaluate")
    Observable<ResponseCompat<Object>> likeEvaluate(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取支付订单
     */
    @FormUrlEncoded
    @POST("appraisalOrder/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> payAppraisalOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("appraisalEvaluate/save")
    Observable<ResponseCompat<Object>> saveEvaluate(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取评论列表
     */
    @GET("/appraisalEvaluate/list")
    Observable<ResponseCompat<AssessmentEvaBaseBean>> listEvaluate(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获全部测评列表
     */
    @GET("appraisal/apprasialList")
    Observable<ResponseCompat<AssessmentAllBean>> listAllAppraisal(@QueryMap Map<String, Object> map);

    /**
     * 测评分析
     */
    @FormUrlEncoded
    @POST("appraisal/appraisalAnalysis")
    Observable<ResponseCompat<ExaminationResult>> analyzeAppraisal(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 分析免费
     */
    @GET("appraisal/generateOrder")
    Observable<ResponseCompat<ExaminationResult>> generateAppraisalOrder(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

}
