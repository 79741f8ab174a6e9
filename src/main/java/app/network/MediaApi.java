/*
 * Declares the media endpoints for radio albums and audio, paid topic columns with their
 * commentary courses, rewards, diamond exchange, subscriptions, comments, search history, play and
 * download records, and daily-active logging. Every call is a POST whose map is serialized whole
 * as the request body by the Retrofit instance's converter, not as form fields or query
 * parameters. No method declares a header parameter. Responses use the Response envelope rather
 * than ResponseCompat, so they are consumed with HttpCallback.
 */
package app.network;

import com.quanevan.qingshuo.module.bean.AlbumRecordBean;
import com.quanevan.qingshuo.module.bean.AlbumRecordDetailBean;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentListBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentListBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayGrowthOrderBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Two paths are each bound twice with different result types. radio/radio-pagination yields a list
 * of RadioAlbumRecordBean or of AlbumRecordBean, and radio/radio-information yields a
 * RadioAlbumRecordDetailBean or an AlbumRecordDetailBean. The reply is parsed into whichever type
 * the chosen method declares. Because the converter, not Retrofit's string conversion, encodes the
 * body, map values need not be strings. Many calls return Object, so only the envelope's success
 * state and message matter to their callers.
 */
public interface MediaApi {
    /**
     * Prefixes most paths, so apiPrefix plus reward/send-reward becomes v1/reward/send-reward.
     * listMySubscribe, makeCourseComment and listCourse spell out v1/ themselves, so changing this
     * constant does not move those three.
     */
    String apiPrefix = "v1/";

    /**
     * 发送打赏
     */
    @POST(apiPrefix + "reward/send-reward")
    Observable<Response<RewardListBean>> sendReward(@Body Map<String, Object> map);

    /**
     * 我的订阅电台列表
     */
    @POST("v1/home/mySubscribeList")
    Observable<Response<SubscriptionRadioAlbumBean>> listMySubscribe(@Body Map<String, Object> map);

    /**
     * 分页获取电台列表
     */
    @POST(apiPrefix + "radio/radio-pagination")
    Observable<Response<List<RadioAlbumRecordBean>>> listRadioPage(@Body Map<String, Object> map);

    /**
     * 专辑的音频分页（带专辑id）
     */
    @POST(apiPrefix + "radio/radio-pagination")
    Observable<Response<List<AlbumRecordBean>>> listAlbumRecords(@Body Map<String, Object> map);

    /**
     * 付费查看专栏
     */
    @POST(apiPrefix + "topic/toPay")
    Observable<Response<WaitPayGrowthOrderBean>> payTopic(@Body Map<String, Object> map);

    /**
     * 音频点赞
     */
    @POST(apiPrefix + "user/like-radio")
    Observable<Response<Object>> likeRadio(@Body Map<String, Object> map);

    /**
     * 我的订阅专栏列表
     */
    @POST(apiPrefix + "home/topicSubscribeList")
    Observable<Response<List<SubscriptionAudioColumnBean>>> listTopicSubscribe(@Body Map<String, Object> map);

    /**
     * 兑换钻石
     */
    @POST(apiPrefix + "diamond/exchange")
    Observable<Response<Object>> exchangeDiamond(@Body Map<String, Object> map);

    /**
     * 评论解说
     */
    @POST("v1/course/make-comment")
    Observable<Response<Object>> makeCourseComment(@Body Map<String, Object> map);

    /**
     * 终生学习解说列表
     */
    @POST("v1/course/courseList")
    Observable<Response<List<AudioColumnRecordBean>>> listCourse(@Body Map<String, Object> map);

    /**
     * 专栏评论列表
     */
    @POST(apiPrefix + "topic/comment-list")
    Observable<Response<AudioColumnCommentListBean>> listTopicComment(@Body Map<String, Object> map);

    /**
     * 获取解说评论列表
     */
    @POST(apiPrefix + "course/comment-list")
    Observable<Response<AudioColumnRecordCommentListBean>> listCourseComment(@Body Map<String, Object> map);

    /**
     * 点赞回复热评
     */
    @POST(apiPrefix + "user/make-comment")
    Observable<Response<Object>> makeUserComment(@Body Map<String, Object> map);

    /**
     * 领取打赏
     */
    @POST(apiPrefix + "reward/receive-reward")
    Observable<Response<RewardedBean>> receiveReward(@Body Map<String, Object> map);

    /**
     * 主播订阅
     */
    @POST(apiPrefix + "user/subscribe")
    Observable<Response<Object>> subscribeUser(@Body Map<String, Object> map);

    /**
     * 播放音频
     */
    @POST(apiPrefix + "radio/play")
    Observable<Response<Object>> playRadio(@Body Map<String, Object> map);

    /**
     * 我的电台-我的动态-动态评论
     */
    @POST(apiPrefix + "dynamic/my-comment-list")
    Observable<Response<List<DynamicItemBean>>> listMyDynamicComment(@Body Map<String, Object> map);

    /**
     * 获取搜索历史
     */
    @POST(apiPrefix + "anchor/frequent-record")
    Observable<Response<List<RadioSearchHotwordsBean>>> listFrequentRecord(@Body Map<String, Object> map);


    /**
     * 获取推荐电台
     */
    @POST(apiPrefix + "recommand/radio-list")
    Observable<Response<RadioAlbumDetailBean>> listRecommendRadio(@Body Map<String, Object> map);

    /**
     * 电台详情
     */
    @POST(apiPrefix + "radio/radio-information")
    Observable<Response<RadioAlbumRecordDetailBean>> getRadioInformation(@Body Map<String, Object> map);

    /**
     * 专栏音频详情（含所属专栏）
     */
    @POST(apiPrefix + "course/course-information")
    Observable<Response<AudioColumnRecordDetailBean>> getCourseInformation(@Body Map<String, Object> map);

    /**
     * 音频详情（含专辑、主播、推荐、评论）
     */
    @POST(apiPrefix + "radio/radio-information")
    Observable<Response<AlbumRecordDetailBean>> getRecordDetail(@Body Map<String, Object> map);

    /**
     * 电台评论列表
     */
    @POST(apiPrefix + "radio/comment-list")
    Observable<Response<List<AlbumRecordCommentBean>>> listRadioComment(@Body Map<String, Object> map);

    /**
     * 专栏订阅取消
     */
    @POST(apiPrefix + "user/topic-subscribe")
    Observable<Response<Object>> subscribeTopic(@Body Map<String, Object> map);

    /**
     * 专栏_评论/回复
     */
    @POST(apiPrefix + "topic/comment")
    Observable<Response<Object>> commentTopic(@Body Map<String, Object> map);

    /**
     * 日活
     */
    @POST(apiPrefix + "login/activeUserLog")
    Observable<Response<Object>> logActiveUser(@Body Map<String, Object> map);

    /**
     * 上传电台下载记录
     */
    @POST(apiPrefix + "radio/upload-radio-download")
    Observable<Response<Object>> uploadRadioDownload(@Body Map<String, Object> map);
}
