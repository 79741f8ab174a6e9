/*
 * Declares the app's POST endpoints for user profile, wallet, radio albums, audio columns,
 * courses, dynamics, growth orders, anchors and live rooms. Every method but uploadImage sends its
 * map as the request body through the converter Retrofit was built with. Every method returns an
 * RxJava Observable of Response wrapping the payload type in its signature. With Retrofit's RxJava
 * adapter nothing is sent until a caller subscribes, and each subscription sends the request
 * again, so callers choose threading and lifecycle binding. Paths are relative and resolve against
 * the base URL the service was created with.
 */
package com.quanevan.qingshuo.http;

import com.quanevan.qingshuo.module.bean.ApplyAnchorStatusBean;
import com.quanevan.qingshuo.module.bean.RadioSearchHotwordsBean;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.chat.bean.WeikeChatRoomBean;
import com.quanevan.qingshuo.module.discover.bean.DiscoverGuideDataBean;
import com.quanevan.qingshuo.module.discover.bean.DiscoverPageBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuo.module.index.bean.IndexDataBean;
import com.quanevan.qingshuo.module.live.bean.CreateLiveBean;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.bean.LiveImageRepositoryBean;
import com.quanevan.qingshuo.module.live.bean.LiveLabelBean;
import com.quanevan.qingshuo.module.live.bean.LiveMinePredictBean;
import com.quanevan.qingshuo.module.live.bean.LivePredictBean;
import com.quanevan.qingshuo.module.live.bean.ReleaseLivePredictBean;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentListBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentListBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumDetailBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.SubscriptionAudioColumnBean;
import com.quanevan.qingshuo.module.media.bean.SubscriptionRadioAlbumBean;
import com.quanevan.qingshuo.module.mine.bean.RewardListBean;
import com.quanevan.qingshuo.module.mine.bean.RewardedBean;
import com.quanevan.qingshuo.module.order.bean.GrowthOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.WaitPayGrowthOrderBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service of the main API host, made by HttpUtils.create(). Its calls come with the
 * screens that make them.
 */
public interface API {
    /**
     * The profile update and the audio introduction upload both take their fields as a plain map,
     * so key names must match what the server expects; nothing here checks them.
     */
    @POST("v1/user/update-user-info")
    Observable<Response<com.quanevan.qingshuo.module.mine.bean.ModifyUserDataBean>> modifyUserData(@Body Map<String, Object> map);

    @POST("v1/user/upload-audio-intro")
    Observable<Response<com.quanevan.qingshuo.module.mine.bean.SoundUploadBean>> uploadSound(@Body Map<String, Object> map);

    /**
     * Object as the payload type gives the result no declared fields, so a caller of this or any
     * other Response<Object> call can read nothing typed from it.
     */
    @POST("v1/diamond/exchange")
    Observable<Response<Object>> exchangeDiamond(@Body Map<String, Object> map);

    @POST("v1/radio/radio-information")
    Observable<Response<RadioAlbumRecordDetailBean>> getAlbumRecordDetail(@Body Map<String, Object> map);

    @POST("v1/topic/comment-list")
    Observable<Response<AudioColumnCommentListBean>> getAudioColumnComment(@Body Map<String, Object> map);

    @POST("v1/course/comment-list")
    Observable<Response<AudioColumnRecordCommentListBean>> getAudioColumnRecordComment(@Body Map<String, Object> map);

    /**
     * The audio column records come back as a bare list, while the comment lists of columns and of
     * their records above are each wrapped in one bean.
     */
    @POST("v1/course/courseList")
    Observable<Response<List<AudioColumnRecordBean>>> getAudioColumnRecords(@Body Map<String, Object> map);

    @POST("v1/home/topicSubscribeList")
    Observable<Response<List<SubscriptionAudioColumnBean>>> getAudioColumnSubscriptionList(@Body Map<String, Object> map);

    @POST("v1/dynamic/my-comment-list")
    Observable<Response<List<DynamicItemBean>>> getMineCommentDynamicList(@Body Map<String, Object> map);

    @POST("v1/recommand/radio-list")
    Observable<Response<RadioAlbumDetailBean>> getRadioAlbumDetail(@Body Map<String, Object> map);

    /**
     * Radio record comments, unlike the audio column ones, arrive as a bare list of
     * AlbumRecordCommentBean.
     */
    @POST("v1/radio/comment-list")
    Observable<Response<List<AlbumRecordCommentBean>>> getRadioAlbumRecordComment(@Body Map<String, Object> map);

    @POST("v1/radio/radio-pagination")
    Observable<Response<List<RadioAlbumRecordBean>>> getRadioAlbumRecords(@Body Map<String, Object> map);

    /**
     * Album subscriptions come as one SubscriptionRadioAlbumBean, while audio column subscriptions
     * above come as a list.
     */
    @POST("v1/home/mySubscribeList")
    Observable<Response<SubscriptionRadioAlbumBean>> getRadioAlbumSubscriptionList(@Body Map<String, Object> map);

    @POST("v1/anchor/frequent-record")
    Observable<Response<List<RadioSearchHotwordsBean>>> getRadioHotWords(@Body Map<String, Object> map);

    /**
     * Sent and received rewards use two paths and two payload types, RewardListBean here and
     * RewardedBean below.
     */
    @POST("v1/reward/send-reward")
    Observable<Response<RewardListBean>> getRewardList(@Body Map<String, Object> map);

    @POST("v1/reward/receive-reward")
    Observable<Response<RewardedBean>> getRewardedData(@Body Map<String, Object> map);

    @POST("v1/topic/toPay")
    Observable<Response<WaitPayGrowthOrderBean>> getGrowthWaitPayOrderData(@Body Map<String, Object> map);

    @POST("v1/user/like-radio")
    Observable<Response<Object>> likeAlbumRecord(@Body Map<String, Object> map);

    @POST("v1/topic/comment")
    Observable<Response<Object>> sendAudioColumnComment(@Body Map<String, Object> map);

    @POST("v1/course/make-comment")
    Observable<Response<Object>> sendAudioColumnRecordComment(@Body Map<String, Object> map);

    /**
     * The radio album record comment is posted under the user path, not under the radio path that
     * lists those comments.
     */
    @POST("v1/user/make-comment")
    Observable<Response<Object>> sendRadioAlbumRecordComment(@Body Map<String, Object> map);

    /**
     * Both subscription calls go under the user path with untyped payloads; the map is the only
     * input, so it alone says which column or album is meant.
     */
    @POST("v1/user/topic-subscribe")
    Observable<Response<Object>> switchAudioColumnSubscription(@Body Map<String, Object> map);

    @POST("v1/user/subscribe")
    Observable<Response<Object>> switchRadioAlbumSubscription(@Body Map<String, Object> map);

    @POST("v1/anchor/apply")
    Observable<Response<Object>> applyAnchor(@Body Map<String, Object> map);

    @POST("v1/order/cancel-growth-order")
    Observable<Response<Object>> cancelGrowthOrder(@Body Map<String, Object> map);

    /**
     * Audio column and weike orders share GrowthOrderDetailBean but have separate paths, so the
     * caller must pick the call that matches the order kind.
     */
    @POST("v1/order/topic-order-detail")
    Observable<Response<GrowthOrderDetailBean>> getGrowthAudioColumnOrderDetail(@Body Map<String, Object> map);

    @POST("v1/order/course-order-detail")
    Observable<Response<GrowthOrderDetailBean>> getGrowthWeikeOrderDetail(@Body Map<String, Object> map);

    /**
     * Warming a dynamic and cancelling it are two separate paths, not one call with a flag.
     */
    @POST("v1/dynamic/warm")
    Observable<Response<Object>> warmDynamic(@Body Map<String, Object> map);

    @POST("v1/dynamic/cancel-warm")
    Observable<Response<Object>> cancelWarmDynamic(@Body Map<String, Object> map);

    @POST("v1/dynamic/delete-comment")
    Observable<Response<Object>> deleteDynamicComment(@Body Map<String, Object> map);

    @POST("v1/live/delete-predict")
    Observable<Response<Object>> deleteLivePredict(@Body Map<String, Object> map);

    @POST("v1/user/follow")
    Observable<Response<Object>> followUsers(@Body Map<String, Object> map);

    @POST("v1/dynamic/detail")
    Observable<Response<DynamicDetailBean>> getDynamicDetail(@Body Map<String, Object> map);

    @POST("v1/dynamic/comment-list")
    Observable<Response<DynamicDetailCommentPackageBean>> getDynamicDetailComments(@Body Map<String, Object> map);

    @POST("v1/home/index")
    Observable<Response<IndexDataBean>> getIndexData(@Body Map<String, Object> map);

    /**
     * Recharge returns a typed RechargeBean, unlike exchangeDiamond, the other wallet call.
     */
    @POST("v1/user/recharge")
    Observable<Response<RechargeBean>> rechargeBalance(@Body Map<String, Object> map);

    @POST("v1/dynamic/release")
    Observable<Response<Object>> releaseDynamic(@Body Map<String, Object> map);

    @POST("v1/dynamic/remove")
    Observable<Response<Object>> removeDynamic(@Body Map<String, Object> map);

    @POST("v1/dynamic/comment")
    Observable<Response<Object>> sendDynamicComment(@Body Map<String, Object> map);

    @POST("v1/course/chat-room")
    Observable<Response<WeikeChatRoomBean>> getWeikeChatRoomData(@Body Map<String, Object> map);

    @POST("v1/anchor/apply-status")
    Observable<Response<ApplyAnchorStatusBean>> getApplyAnchorStatus(@Body Map<String, Object> map);

    /**
     * The user's own predicts and the public predict list use different payload types,
     * LiveMinePredictBean and LivePredictBean.
     */
    @POST("v1/live/my-predict")
    Observable<Response<List<LiveMinePredictBean>>> getMineLivePredict(@Body Map<String, Object> map);

    @POST("v1/live/predict-list")
    Observable<Response<List<LivePredictBean>>> getLivePredictList(@Body Map<String, Object> map);

    @POST("v1/live/label-list")
    Observable<Response<List<LiveLabelBean>>> getLiveLabelList(@Body Map<String, Object> map);

    @POST("v1/live/image-repository")
    Observable<Response<List<LiveImageRepositoryBean>>> getLiveImageRepository(@Body Map<String, Object> map);

    @POST("v1/live/gift-list")
    Observable<Response<List<LiveGiftBean>>> getGiftData(@Body Map<String, Object> map);

    @POST("v1/live/release-predict")
    Observable<Response<ReleaseLivePredictBean>> releaseLivePredict(@Body Map<String, Object> map);

    @POST("v1/live/create")
    Observable<Response<CreateLiveBean>> createLive(@Body Map<String, Object> map);

    /**
     * The only multipart call: it sends one file part instead of a map body, and its payload comes
     * back as a String.
     */
    @Multipart
    @POST("v1/upload/image")
    Observable<Response<String>> uploadImage(@Part MultipartBody.Part file);

    @POST("v1/mentor/list")
    Observable<Response<DiscoverPageBean>> getMentorList(@Body Map<String, Object> map);

    @POST("v1/discover/guide-data")
    Observable<Response<DiscoverGuideDataBean>> getDiscoverGuideData(@Body Map<String, Object> map);

    /**
     * The calls from here on name their payload types by full package, since those beans are not
     * imported.
     */
    @POST("v1/dynamic/warm-list")
    Observable<Response<com.quanevan.qingshuo.module.dynamic.bean.WarmListBean>> getDynamicWarmList(@Body Map<String, Object> map);

    /**
     * Result and apply connect lists are fetched separately and each has its own bean type.
     */
    @POST("v1/live/result-connect-list")
    Observable<Response<List<com.quanevan.qingshuo.module.bean.LiveResultConnectBean>>> getLiveResultConnectList(@Body Map<String, Object> map);

    @POST("v1/live/apply-connect-list")
    Observable<Response<List<com.quanevan.qingshuo.module.bean.LiveApplyConnectBean>>> getLiveApplyConnectList(@Body Map<String, Object> map);

    @POST("v1/live/manager-list")
    Observable<Response<List<com.quanevan.qingshuo.module.bean.MineLiveManager>>> getLiveManagerList(@Body Map<String, Object> map);

    @POST("v1/live/manager-search")
    Observable<Response<List<com.quanevan.qingshuo.module.bean.LiveManagerSearch>>> searchLiveManager(@Body Map<String, Object> map);
}
