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

import we.b0_2;

public interface AssessmentApi {
    /**
     * 测评论列表
     */
    @GET("appraisal/appraisalIndex")
    b0_2<ResponseCompat<List<AssessmentIndexListBean>>> listAppraisalIndex(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取推荐测评列表
     */
    @GET("appraisal/recommend")
    b0_2<ResponseCompat<AssessDetailBean>> getRecommend(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取分类数据
     */
    @GET(" appraisal/getClassify")
    b0_2<ResponseCompat<List<AssessmentTypeBean>>> listClassify(@QueryMap Map<String, Object> map);

    /**
     * 测评列表信息
     */
    @GET("appraisal/userAppraisal")
    b0_2<ResponseCompat<MineAssessBean>> getUserAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取题目
     */
    @GET("appraisal/getTopic")
    b0_2<ResponseCompat<AssessQueBean>> getTopic(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 再测一次
     */
    @GET("appraisal/again")
    b0_2<ResponseCompat<AssessQueBean>> retakeAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取测评收费项目详情
     */
    @GET("appraisal/getOne")
    b0_2<ResponseCompat<AssessDetailBean>> getAppraisal(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 记录未支付测评
     */
    @FormUrlEncoded
    @POST("appraisal/record")
    b0_2<ResponseCompat<Object>> recordAppraisal(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 测评点赞
     */
    @GET("appraisalEvaluate/likeEvaluate")
    b0_2<ResponseCompat<Object>> likeEvaluate(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取支付订单
     */
    @FormUrlEncoded
    @POST("appraisalOrder/pay-order")
    b0_2<ResponseCompat<PayForOrderBean>> payAppraisalOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("appraisalEvaluate/save")
    b0_2<ResponseCompat<Object>> saveEvaluate(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取评论列表
     */
    @GET("/appraisalEvaluate/list")
    b0_2<ResponseCompat<AssessmentEvaBaseBean>> listEvaluate(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获全部测评列表
     */
    @GET("appraisal/apprasialList")
    b0_2<ResponseCompat<AssessmentAllBean>> listAllAppraisal(@QueryMap Map<String, Object> map);

    /**
     * 测评分析
     */
    @FormUrlEncoded
    @POST("appraisal/appraisalAnalysis")
    b0_2<ResponseCompat<ExaminationResult>> analyzeAppraisal(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 分析免费
     */
    @GET("appraisal/generateOrder")
    b0_2<ResponseCompat<ExaminationResult>> generateAppraisalOrder(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

}
