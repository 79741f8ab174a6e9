/*
 * Declares the HTTP contract the app uses to reach its backend. Each abstract method maps one call
 * to a path relative to the base URL given when Retrofit builds the service, and Retrofit
 * generates the implementation. Each method's annotations decide whether its arguments travel as
 * form-encoded POST fields, GET query parameters or request headers. Most methods return an RxJava
 * Observable, so nothing is sent until something subscribes; a few return a Call, which the caller
 * runs itself. The interface keeps no session state, so authenticated methods take the token and
 * headToken header values as arguments on every call.
 */
package com.quanevan.qingshuo.http;

import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuo.module.bean.GroupDataBean;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.bean.SplashBean;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomPushBean;
import com.quanevan.qingshuo.module.chat.bean.CreateChatRoomBean;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.module.chat.bean.OperatorListBean;
import com.quanevan.qingshuo.module.chat.bean.PhoneRecord;
import com.quanevan.qingshuo.module.consult.bean.EvaluateBean;
import com.quanevan.qingshuo.module.live.bean.LiveConnectApplyBean;
import com.quanevan.qingshuo.module.live.bean.LiveDetailBean;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.module.live.bean.LiveIndexBean;
import com.quanevan.qingshuo.module.live.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.module.live.bean.SurvivalLiveRoomBean;
import com.quanevan.qingshuo.module.live.bean.UserMicStatusBean;
import com.quanevan.qingshuo.module.consult.bean.MentorCategoryBean;
import com.quanevan.qingshuo.module.consult.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuo.module.consult.bean.MentorPageBean;
import com.quanevan.qingshuo.module.consult.bean.MentorServiceBean;
import com.quanevan.qingshuo.module.consult.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuo.module.consult.bean.PourOutBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean;
import com.quanevan.qingshuo.module.dynamic.bean.ForbidBean;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBaseBean;
import com.quanevan.qingshuo.module.dynamic.bean.TopicBean;
import com.quanevan.qingshuo.module.heart.bean.HeartIndexBanner;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveEndBean;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean;
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.bean.JournalShareBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBaseBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuo.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuo.module.mine.bean.VIPInfoBean;
import com.quanevan.qingshuo.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuo.module.order.bean.AgreementBean;
import com.quanevan.qingshuo.module.order.bean.MentorServiceOrderDetailBean;
import com.quanevan.qingshuo.module.order.bean.OrderListBean;
import com.quanevan.qingshuo.module.order.bean.PayForOrderBean;
import com.quanevan.qingshuo.module.order.bean.RefundDetailBean;
import com.quanevan.qingshuo.module.order.bean.RefundHistoryItemBase;
import com.quanevan.qingshuo.module.pour.bean.CouponBean;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this interface into a proxy. The Observable return types work only if an
 * RxJava call adapter factory is registered on that Retrofit instance; otherwise Retrofit raises
 * an error when such a method is first used. The proxy holds no per-user data, so one instance can
 * serve every request, and each subscription to a returned Observable issues a fresh HTTP request.
 */
public interface APICompat {

    /**
     * Sends the login credentials in params as a form body. Retrofit rejects a field map that
     * holds a null key or value with an IllegalArgumentException before anything goes out, so
     * callers must leave absent entries out rather than put null. Only headToken is attached here;
     * there is no token parameter.
     */
    @FormUrlEncoded
    @POST("login/do-login")
    Observable<ResponseCompat<BaseUserBean>> login(
            @FieldMap Map<String, Object> params,
            @Header("headToken") String headToken);

    /**
     * Has the same body and header shape as login but posts to a different path. The result wraps
     * the same BaseUserBean type, so callers can unwrap both sign-in results with the same code.
     */
    @FormUrlEncoded
    @POST("login/do-umeng-login")
    Observable<ResponseCompat<BaseUserBean>> openLogin(@FieldMap Map<String, Object> params, @Header("headToken") String headToken);

    /**
     * Takes no header arguments, so this request carries only the form fields the caller puts in
     * params. The payload is typed as Object, so no typed mapping exists for the reply beyond the
     * ResponseCompat wrapper.
     */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> getMessageCode(
            @FieldMap Map<String, Object> params);

    /**
     * This is the only method in the interface whose result uses the Response wrapper instead of
     * ResponseCompat, so code that unwraps results generically must handle this type separately.
     * Unlike the other login-path calls around it, it sends both the token and the headToken
     * headers.
     */
    @FormUrlEncoded
    @POST("user/bind-mobile")
    Observable<Response<BaseUserBean>> bindPhone(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Registration has the same shape as login: a form params map plus headToken only, with the
     * reply decoded into BaseUserBean.
     */
    @FormUrlEncoded
    @POST("login/register")
    Observable<ResponseCompat<BaseUserBean>> register(
            @FieldMap Map<String, Object> params,
            @Header("headToken") String headToken);

    /**
     * Posts to login/rest-password with the params form body only. Like getMessageCode, it passes
     * no header values through this interface.
     */
    @FormUrlEncoded
    @POST("login/rest-password")
    Observable<ResponseCompat<Object>> forgetLoginPsd(
            @FieldMap Map<String, Object> params);

    /**
     * Needs the current token and headToken. Retrofit skips a null header value instead of sending
     * it, so calling this after the stored token has been cleared posts without that header.
     */
    @FormUrlEncoded
    @POST("login/logout")
    Observable<ResponseCompat<Object>> loginOut(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * In a GET with a QueryMap, each map entry becomes one query parameter whose value is turned
     * into text. A null value in the map makes Retrofit throw before the request is sent. No
     * headers are passed, so no signed-in user's credentials are needed here.
     */
    @GET("get-latest-version")
    Observable<ResponseCompat<SystemVersionBean>> getSystemVersion(@QueryMap Map<String, Object> params);

    /**
     * Sends a single id form field. A null id is left out by Retrofit instead of failing, so the
     * server then receives no id field at all.
     */
    @FormUrlEncoded // 证书地址
    @POST("tencent/get-sign")
    Observable<ResponseCompat<QCloudCredentialBean>> getTencentSign(@Field("id") String id);

    /**
     * Posts the caller's info map with both headers. The reply is untyped, so callers can read
     * only the wrapper's status from it.
     */
    @FormUrlEncoded
    @POST("upload-basic-info")
    Observable<ResponseCompat<Object>> uploadBasicInfo(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Fetches categories with a query map and no credentials. The payload is a List of
     * MentorCategoryBean inside the wrapper.
     */
    @GET("categorys")
    Observable<ResponseCompat<List<MentorCategoryBean>>> getMentorCategoryList(
            @QueryMap Map<String, Object> params);

    //导师相关
    @FormUrlEncoded
    @POST("mentor/mentor-list")
    Observable<ResponseCompat<MentorPageBean>> getMentorList(
            @FieldMap Map<String, Object> params);

    /**
     * This method and the mentor GETs after it, up to mentor/evaluate, take only a query map and
     * no headers. They can be called with nothing but the identifying query values.
     */
    @GET("mentor/detail")
    Observable<ResponseCompat<MentorDetailsInfoBean>> getMentorDetailsInfo(
            @QueryMap Map<String, Object> params);

    @GET("mentor/consult-menu")
    Observable<ResponseCompat<MentorServiceBean>> getMentorServiceData(
            @QueryMap Map<String, Object> params);

    /**
     * Decodes a list of MentorsProgrammeV2Bean. This list comes from mentor/menu, while
     * mentor/consult-menu above yields a single MentorServiceBean.
     */
    @GET("mentor/menu")
    Observable<ResponseCompat<List<MentorsProgrammeV2Bean>>> getMentorMenu(
            @QueryMap Map<String, Object> params);

    /**
     * Reuses MentorDetailsInfoBean as its result type, so code that reads the online status works
     * with the same class that getMentorDetailsInfo fills.
     */
    @GET("mentor/online-status")
    Observable<ResponseCompat<MentorDetailsInfoBean>> getMentorOnLineStatus(
            @QueryMap Map<String, Object> params);

    /**
     * Comments for a mentor come back as one EvaluateBean, not a list. Any paging values go in
     * through the query map.
     */
    @GET("mentor/evaluate")
    Observable<ResponseCompat<EvaluateBean>> getMentorCommentList(
            @QueryMap Map<String, Object> params);

    /**
     * Unlike the mentor calls just above, the appointment schedule needs token and headToken. It
     * returns a list of MentorAppointScheduleBean.
     */
    @GET("mentor/times")
    Observable<ResponseCompat<List<MentorAppointScheduleBean>>> getMentorAppointScheduleList(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * A banner GET that sends both headers. The payload is a List of HeartIndexBanner.
     */
    @GET("banner/list")
    Observable<ResponseCompat<List<HeartIndexBanner>>> getBanner(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to user/get-base-info and decodes a UserInfoBean. Trace what it fetches by its path,
     * not by its method name.
     */
    @FormUrlEncoded
    @POST("user/get-base-info")
    Observable<ResponseCompat<UserInfoBean>> getBindPhone(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //随机资料
    @FormUrlEncoded
    @POST("user/user-info-tpls")
    Observable<ResponseCompat<RandomUserInfoBean>> randomInfo(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Uses the first of two user-info paths; getUserInfo below calls the v2 path. Both decode into
     * UserInfoBean and take the same arguments, so moving a caller between them needs no change in
     * how the result is handled.
     */
    @GET("user/user-info")
    Observable<ResponseCompat<UserInfoBean>> getUserInfoBase(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Calls the v2 user-info path with the same query map and headers as getUserInfoBase.
     */
    @GET("user/user-info/v2")
    Observable<ResponseCompat<UserInfoBean>> getUserInfo(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //编辑用户信息
    @FormUrlEncoded
    @POST("user/update-info")
    Observable<ResponseCompat<Object>> editUserData(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //修改个人信息
    @FormUrlEncoded
    @POST("user/update-user-info")
    Observable<ResponseCompat<Object>> modifyUserData(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts the photo fields in params with both headers. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("user/update-user-photo")
    Observable<ResponseCompat<Object>> updateUserPhoto(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //更新备用号码
    @FormUrlEncoded
    @POST("user/update-backup-phone")
    Observable<ResponseCompat<Object>> setBackPhone(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to user/update-online-status. The setting to apply goes in whatever fields the caller
     * puts in params.
     */
    @FormUrlEncoded
    @POST("user/update-online-status")
    Observable<ResponseCompat<Object>> setSelfPrivacy(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Membership details come back as a VIPInfoBean from a GET that sends both headers.
     */
    @GET("member/get-member-info")
    Observable<ResponseCompat<VIPInfoBean>> getVIPInfo(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * This is the only method that sends an Authorization header in addition to token and
     * headToken. Passing null for auth leaves that header off the request. The result is the same
     * PayForOrderBean that the consultation order calls return.
     */
    @FormUrlEncoded
    @POST("member/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> buyVip(@FieldMap Map<String, Object> params,
                                                       @Header("token") String token,
                                                       @Header("headToken") String headToken,
                                                       @Header("Authorization") String auth);

    /**
     * Posts to exchange/cash-code with the caller's params. Only the wrapper's status reports the
     * outcome, because the payload is untyped.
     */
    @FormUrlEncoded
    @POST("exchange/cash-code")
    Observable<ResponseCompat<Object>> exchangeVip(@FieldMap Map<String, Object> params,
                                                   @Header("token") String token,
                                                   @Header("headToken") String headToken);

    /**
     * Creates a channel and returns its AgoraBean. The add and check calls below identify a
     * channel by a channelName form field, while the leave calls take a params map.
     */
    @FormUrlEncoded
    @POST("agora/create-channel")
    Observable<ResponseCompat<AgoraBean>> createChannel(@FieldMap Map<String, Object> params,
                                                        @Header("token") String token,
                                                        @Header("headToken") String headToken);

    /**
     * Shares its path with checkChannelExist below. This one returns an Observable with an untyped
     * payload, while that one returns a Call that decodes an AgoraBean. Both send channelName as
     * their only form field.
     */
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Observable<ResponseCompat<Object>> addToChannel(@Field("channelName") String channelName,
                                                    @Header("token") String token,
                                                    @Header("headToken") String headToken);

    /**
     * Returns a Call, not an Observable. The caller must run it with execute, which blocks the
     * calling thread, or with enqueue. A Call runs only once, so a retry needs clone.
     */
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Call<ResponseCompat<AgoraBean>> checkChannelExist(@Field("channelName") String channelName,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);


    /**
     * Shares service/add-to-channel with addToChannelService. It takes a whole params map instead
     * of a single channelName field, decodes an AgoraBean, and returns a Call that the caller must
     * run itself.
     */
    @FormUrlEncoded
    @POST("service/add-to-channel")
    Call<ResponseCompat<AgoraBean>> checkChannelExistService(@FieldMap Map<String, Object> params,
                                                             @Header("token") String token,
                                                             @Header("headToken") String headToken);

    /**
     * Leaving a channel sends a params map, while joining it through addToChannel sends only
     * channelName. The two calls therefore build their request bodies differently.
     */
    @FormUrlEncoded
    @POST("agora/leave-channel")
    Observable<ResponseCompat<Object>> leaveChannel(@FieldMap Map<String, Object> params,
                                                    @Header("token") String token,
                                                    @Header("headToken") String headToken);

    /**
     * Sends the same single channelName field as addToChannel, but to the service path, and
     * returns an Observable with an untyped payload.
     */
    @FormUrlEncoded
    @POST("service/add-to-channel")
    Observable<ResponseCompat<Object>> addToChannelService(@Field("channelName") String channelName,
                                                           @Header("token") String token,
                                                           @Header("headToken") String headToken);

    /**
     * Mirrors leaveChannel on the service path: a params map with both headers and no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("service/leave-channel")
    Observable<ResponseCompat<Object>> leaveChannelService(@FieldMap Map<String, Object> params,
                                                           @Header("token") String token,
                                                           @Header("headToken") String headToken);

    //随机请求倾诉头像
    @GET("heart/pourout-code")
    Observable<ResponseCompat<HeartRandomUerInfoBean>> randomUserInfo(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken
    );

    /**
     * Exiting returns a HeartLiveEndBean, so the caller gets data back from the exit call instead
     * of a bare status.
     */
    @FormUrlEncoded
    @POST("heart/exit-heart-pourout")
    Observable<ResponseCompat<HeartLiveEndBean>> exitHeartPourOut(@FieldMap Map<String, Object> params,
                                                                  @Header("token") String token,
                                                                  @Header("headToken") String headToken);

    /**
     * The payload is declared as a String rather than Object or a bean, so the reply's data is
     * expected as text.
     */
    @FormUrlEncoded
    @POST("heart/give-like")
    Observable<ResponseCompat<String>> heaetLivePraiseClick(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //进出倾诉房间
    @GET("heart/enter-room")
    Observable<ResponseCompat<Object>> enterOrderLeaveRoom(@QueryMap Map<String, Object> params,
                                                           @Header("token") String token,
                                                           @Header("headToken") String headToken);

    @GET("dynamic/v2/list")
    Observable<ResponseCompat<Object>> joinHeartLiveHouse(@QueryMap Map<String, Object> params,
                                                          @Header("token") String token,
                                                          @Header("headToken") String headToken);

    /**
     * Reads the open status as a HeartOpenStatus through a GET with both headers.
     */
    @GET("heart/status")
    Observable<ResponseCompat<HeartOpenStatus>> getHeartOpenStatus(@QueryMap Map<String, Object> params,
                                                                   @Header("token") String token,
                                                                   @Header("headToken") String headToken);

    /**
     * Both gold calls post form fields with both headers. Only rechargeGold returns a typed
     * payload.
     */
    @FormUrlEncoded
    @POST("gold/exchange")
    Observable<ResponseCompat<Object>> exchangeGold(@FieldMap Map<String, Object> params,
                                                    @Header("token") String token,
                                                    @Header("headToken") String headToken);

    /**
     * Returns a RechargeBean, the same type that rechargeBalance gets from money/recharge. Code
     * that handles one recharge result can handle the other.
     */
    @FormUrlEncoded
    @POST("gold/recharge")
    Observable<ResponseCompat<RechargeBean>> rechargeGold(@FieldMap Map<String, Object> params,
                                                          @Header("token") String token,
                                                          @Header("headToken") String headToken);

    /**
     * Calls money/get-bank and decodes into the same MineBankcardBean as getMineBankcardData. A
     * MineBankcardBean may therefore come from either of the two paths.
     */
    @GET("money/get-bank")
    Observable<ResponseCompat<MineBankcardBean>> searchBankcard(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * The balance comes back as a MineAssetBean from a GET with both headers.
     */
    @GET("money/get-balance")
    Observable<ResponseCompat<MineAssetBean>> getMineAsset(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Cash history and gold history, further down, both decode into MineAssetHistoryBaseBean. They
     * differ only in path, so one list renderer can serve both.
     */
    @GET("money/cash-list")
    Observable<ResponseCompat<MineAssetHistoryBaseBean>> getMineAssetHistory(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Recharge history is a plain List of RechargeHistoryBean. Withdraw history below instead
     * arrives as a single WithdrawHistoryBean.
     */
    @GET("money/recharge-list")
    Observable<ResponseCompat<List<RechargeHistoryBean>>> getRechargeHistory(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);


    /**
     * Returns one WithdrawHistoryBean rather than a list. Whatever paging or item data it holds
     * sits inside that bean.
     */
    @GET("money/withdraw-list")
    Observable<ResponseCompat<WithdrawHistoryBean>> getWithdrawHistory(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Calls money/my-bankcard and returns the same bean type as searchBankcard.
     */
    @GET("money/my-bankcard")
    Observable<ResponseCompat<MineBankcardBean>> getMineBankcardData(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Calls money/user-gold-list and returns the same history type as getMineAssetHistory.
     */
    @GET("money/user-gold-list")
    Observable<ResponseCompat<MineAssetHistoryBaseBean>> getMineGoldHistory(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //系统通知
    @GET("notice/list")
    Observable<ResponseCompat<List<PushCustomContentBean>>> notifyList(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Unread counts come back as a NotifyInfoBean from a GET with both headers.
     */
    @GET("notice/unread-numbers")
    Observable<ResponseCompat<NotifyInfoBean>> notifyInfo(
            @QueryMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //聊天室相关接口
    @FormUrlEncoded
    @POST("roomservice/doubleroom/createRoom")
    Observable<ResponseCompat<CreateChatRoomBean>> createChatRoom(@Field("userId") String userId,
                                                                  @Field("minorId") String minorId,
                                                                  @Field("type") int type,
                                                                  @Header("token") String token,
                                                                  @Header("headToken") String headToken);

    /**
     * Takes userId and roomId as separate form fields. A null value is left out of the body rather
     * than sent. The int type argument of createChatRoom, by contrast, is always sent, because a
     * primitive cannot be null.
     */
    @FormUrlEncoded
    @POST("roomservice/doubleroom/getPushUrl")
    Observable<ResponseCompat<ChatRoomPushBean>> getChatRoomPushBean(@Field("userId") String userId,
                                                                     @Field("roomId") String roomId,
                                                                     @Header("token") String token,
                                                                     @Header("headToken") String headToken);

    /**
     * Posts the report fields from params with both headers. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<ResponseCompat<Object>> doReport(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Feedback takes no header arguments, so this interface attaches no user credentials to it.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<ResponseCompat<Object>> feedback(@FieldMap Map<String, Object> params);

    /**
     * Posts to pourout/ding with both headers and no typed reply.
     */
    @FormUrlEncoded
    @POST("pourout/ding")
    Observable<ResponseCompat<Object>> callMentorOnLine(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to pourout/report-call and decodes a PourTimeBean from the reply.
     */
    @FormUrlEncoded
    @POST("pourout/report-call")
    Observable<ResponseCompat<PourTimeBean>> updateTimeToSystem(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    //个人中心
    @GET("dynamic/count")
    Observable<ResponseCompat<Object>> getDynamicInfo(@QueryMap Map<String, Object> params,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);

    /**
     * Sends a GET to coupon/count with both headers and an untyped payload.
     */
    @GET("coupon/count")
    Observable<ResponseCompat<Object>> getFansInfo(@QueryMap Map<String, Object> params,
                                                   @Header("token") String token,
                                                   @Header("headToken") String headToken);

    /**
     * Posts to create-pourout-order and returns a PublishPourDetailsBean. Nothing in this
     * interface forces sendPourOutOrderValid to run first; any such ordering is left to callers.
     */
    @FormUrlEncoded
    @POST("pourout/create-pourout-order")
    Observable<ResponseCompat<PublishPourDetailsBean>> sendPourOutOrder(@FieldMap Map<String, Object> params,
                                                                        @Header("token") String token,
                                                                        @Header("headToken") String headToken);

    /**
     * Posts to check-before-order and returns a ValidPourBean. Callers decide what to do with it
     * before creating an order.
     */
    @FormUrlEncoded
    @POST("pourout/check-before-order")
    Observable<ResponseCompat<ValidPourBean>> sendPourOutOrderValid(@FieldMap Map<String, Object> params,
                                                                    @Header("token") String token,
                                                                    @Header("headToken") String headToken);

    /**
     * Posts the selection criteria as form fields and gets back a PourSelectMentorBean.
     */
    @FormUrlEncoded
    @POST("pourout/order-mentor-list")
    Observable<ResponseCompat<PourSelectMentorBean>> getPourSelectMentor(@FieldMap Map<String, Object> params,
                                                                         @Header("token") String token,
                                                                         @Header("headToken") String headToken);

    /**
     * Returns the same PourOutBean type as getNotifyMentorNumber, even though the two calls use
     * different paths.
     */
    @GET("pourout/has-pourout")
    Observable<ResponseCompat<PourOutBean>> getIndexPourInfo(@QueryMap Map<String, Object> params,
                                                             @Header("token") String token,
                                                             @Header("headToken") String headToken);

    /**
     * This is one of only two methods that also send a deviceId header, and both use v2 coupon
     * paths. A null idDevice leaves that header off.
     */
    @GET("coupon/coupon-info/v2")
    Observable<ResponseCompat<List<CouponItem>>> getIndexCouponInfo(@QueryMap Map<String, Object> params,
                                                                    @Header("token") String token,
                                                                    @Header("headToken") String headToken,
                                                                    @Header("deviceId") String idDevice);

    /**
     * Sends the same three headers as getIndexCouponInfo, including deviceId, with a form body in
     * place of the query map.
     */
    @FormUrlEncoded
    @POST("coupon/receive-coupon/v2")
    Observable<ResponseCompat<Object>> receiveCoupon(@FieldMap Map<String, Object> params,
                                                     @Header("token") String token,
                                                     @Header("headToken") String headToken,
                                                     @Header("deviceId") String idDevice);

    /**
     * The user's coupons come back as one CouponBean, not a bare list.
     */
    @GET("coupon/user-coupon-list")
    Observable<ResponseCompat<CouponBean>> getCouponList(@QueryMap Map<String, Object> params,
                                                         @Header("token") String token,
                                                         @Header("headToken") String headToken);

    /**
     * Cancelling and giving the cancel reason are separate posts to different paths. Each carries
     * its own params map.
     */
    @FormUrlEncoded
    @POST("pourout/cancel-pourout-order")
    Observable<ResponseCompat<Object>> cancelPour(@FieldMap Map<String, Object> params,
                                                  @Header("token") String token,
                                                  @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("pourout/cancel-reason")
    Observable<ResponseCompat<Object>> cancelPourReason(@FieldMap Map<String, Object> params,
                                                        @Header("token") String token,
                                                        @Header("headToken") String headToken);

    /**
     * Posts to pourout/report-mentor-status with both headers and no typed reply.
     */
    @FormUrlEncoded
    @POST("pourout/report-mentor-status")
    Observable<ResponseCompat<Object>> refundPourService(@FieldMap Map<String, Object> params,
                                                         @Header("token") String token,
                                                         @Header("headToken") String headToken);

    /**
     * Posts the card fields from params. Only the wrapper's status tells the caller whether the
     * binding succeeded.
     */
    @FormUrlEncoded
    @POST("money/bind-bank-card")
    Observable<ResponseCompat<Object>> bindBankcard(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Returns a RechargeBean, the same type that gold recharge returns.
     */
    @FormUrlEncoded
    @POST("money/recharge")
    Observable<ResponseCompat<RechargeBean>> rechargeBalance(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts the withdrawal request fields. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("money/apply-withdraw")
    Observable<ResponseCompat<Object>> requestWithdraw(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Creating and paying for a consultation order both return PayForOrderBean, the type buyVip
     * also returns, so all three results can be handled by the same code.
     */
    @FormUrlEncoded
    @POST("consultation/create-order")
    Observable<ResponseCompat<PayForOrderBean>> createMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to consultation/pay-order with the caller's params and both headers.
     */
    @FormUrlEncoded
    @POST("consultation/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> payForMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * The consultation order and refund calls from here on each post a params map with both
     * headers and return only the wrapper status.
     */
    @FormUrlEncoded
    @POST("consultation/cancel-order")
    Observable<ResponseCompat<Object>> cancelMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * The refund can be changed through three paths: update-refund here, and update-refund-reason
     * and update-refund-money below. Each is a separate request with its own params.
     */
    @FormUrlEncoded
    @POST("consultation/update-refund")
    Observable<ResponseCompat<Object>> modifyMentorServiceRefund(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("consultation/update-refund-reason")
    Observable<ResponseCompat<Object>> modifyRefundReason(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("consultation/update-refund-money")
    Observable<ResponseCompat<Object>> modifyRefundPrice(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to consultation/record/update-appointment-time. The new time goes in params.
     */
    @FormUrlEncoded
    @POST("consultation/record/update-appointment-time")
    Observable<ResponseCompat<Object>> reselectMentorAppointDate(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Applying for and cancelling a refund use separate paths, each with its own params map.
     */
    @FormUrlEncoded
    @POST("consultation/apply-refund")
    Observable<ResponseCompat<Object>> applyMentorServiceRefund(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("consultation/cancel-refund")
    Observable<ResponseCompat<Object>> cancelMentorServiceRefund(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to consultation/add-comment. The rating and text go in params.
     */
    @FormUrlEncoded
    @POST("consultation/add-comment")
    Observable<ResponseCompat<Object>> evaluateMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("consultation/consult-confirm")
    Observable<ResponseCompat<Object>> confirmMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Posts to consultation/hide-consultation, not to a delete path.
     */
    @FormUrlEncoded
    @POST("consultation/hide-consultation")
    Observable<ResponseCompat<Object>> deleteMentorServiceOrder(
            @FieldMap Map<String, Object> params,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Calls pourout/sign-info and decodes the same PourOutBean as getIndexPourInfo.
     */
    @GET("pourout/sign-info")
    Observable<ResponseCompat<PourOutBean>> getNotifyMentorNumber
            (@QueryMap Map<String, Object> params,
             @Header("token") String token,
             @Header("headToken") String headToken);

    //动态相关
    @FormUrlEncoded
    @POST("follow/add")
    Observable<ResponseCompat<Object>> followMentor(@FieldMap Map<String, Object> params,
                                                    @Header("token") String token,
                                                    @Header("headToken") String headToken);

    /**
     * Unfollowing has the same request shape as followMentor and differs only in path.
     */
    @FormUrlEncoded
    @POST("follow/cancel")
    Observable<ResponseCompat<Object>> unFollowMentor(@FieldMap Map<String, Object> params,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);

    /**
     * Posts to dynamic/like. unWarningDynamic below posts to dynamic/unlike with the same shape.
     */
    @FormUrlEncoded
    @POST("dynamic/like")
    Observable<ResponseCompat<Object>> warningDynamic(@FieldMap Map<String, Object> params,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("dynamic/unlike")
    Observable<ResponseCompat<Object>> unWarningDynamic(@FieldMap Map<String, Object> params,
                                                        @Header("token") String token,
                                                        @Header("headToken") String headToken);

    /**
     * The comment like, add and unlike calls each post a params map with both headers and return
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("dynamic/comment/like")
    Observable<ResponseCompat<Object>> lickCommend(@FieldMap Map<String, Object> params,
                                                   @Header("token") String token,
                                                   @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("dynamic/comment/add")
    Observable<ResponseCompat<Object>> addCommend(@FieldMap Map<String, Object> params,
                                                  @Header("token") String token,
                                                  @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("dynamic/comment/unlike")
    Observable<ResponseCompat<Object>> unLickCommend(@FieldMap Map<String, Object> params,
                                                     @Header("token") String token,
                                                     @Header("headToken") String headToken);

    //分享回调
    @FormUrlEncoded
    @POST("report-share")
    Observable<ResponseCompat<Object>> shareCallBack(@FieldMap Map<String, Object> params,
                                                     @Header("token") String token,
                                                     @Header("headToken") String headToken);

    //群相关
    @GET("group/info")
    Observable<ResponseCompat<GroupDataBean>> getGroupData(@QueryMap Map<String, Object> params,
                                                           @Header("token") String token,
                                                           @Header("headToken") String headToken);

    /**
     * Group members come back as one GroupMemberBean, not a bare list.
     */
    @GET("group/user-list")
    Observable<ResponseCompat<GroupMemberBean>> getGroupMemberList(@QueryMap Map<String, Object> params,
                                                                   @Header("token") String token,
                                                                   @Header("headToken") String headToken);


    //导师动态相关
    @GET("dynamic/find-topic")
    Observable<ResponseCompat<TopicBaseBean>> findTopic(@QueryMap Map<String, Object> params,
                                                        @Header("token") String token,
                                                        @Header("headToken") String headToken);

    //话题推荐
    @GET("dynamic/recommend-topic")
    Observable<ResponseCompat<List<TopicBean>>> recommendTopic(@QueryMap Map<String, Object> params,
                                                               @Header("token") String token,
                                                               @Header("headToken") String headToken);


    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * segments in the base URL. With a base URL ending in /api/, this resolves to /dynamic/v2/list
     * on the same host instead of /api/dynamic/v2/list.
     */
    @GET("/dynamic/v2/list")
    Observable<ResponseCompat<DynamicBaseBean>> dynamicQAList(@QueryMap Map<String, Object> params,
                                                              @Header("token") String token,
                                                              @Header("headToken") String headToken);

    /**
     * Posts the new item's fields from params. Any ids of uploaded media must already be in that
     * map.
     */
    @FormUrlEncoded
    @POST("dynamic/add")
    Observable<ResponseCompat<Object>> dynamicAdd(@FieldMap Map<String, Object> params,
                                                  @Header("token") String token,
                                                  @Header("headToken") String headToken);

    /**
     * Also has a leading slash, so it resolves from the host root like dynamicQAList rather than
     * beneath the base URL's path.
     */
    @GET("/follow/recommend-mentor")
    Observable<ResponseCompat<List<RecommendMentorBean>>> dynamicFollowList(@QueryMap Map<String, Object> params,
                                                                            @Header("token") String token,
                                                                            @Header("headToken") String headToken);

    /**
     * The detail comes back as a DynamicDetailBean, and its comments come separately from
     * dynamicComment.
     */
    @GET("dynamic/detail")
    Observable<ResponseCompat<DynamicDetailBean>> dynamicDetails(@QueryMap Map<String, Object> params,
                                                                 @Header("token") String token,
                                                                 @Header("headToken") String headToken);

    /**
     * The comment list is wrapped in a DynamicDetailCommentPackageBean, which callers unwrap to
     * get the items.
     */
    @GET("dynamic/comment/list")
    Observable<ResponseCompat<DynamicDetailCommentPackageBean>> dynamicComment(@QueryMap Map<String, Object> params,
                                                                               @Header("token") String token,
                                                                               @Header("headToken") String headToken);

    /**
     * Deletion is sent as a GET with query parameters, not as a POST form.
     */
    @GET("dynamic/delete")
    Observable<ResponseCompat<Object>> dynamicDel(@QueryMap Map<String, Object> params,
                                                  @Header("token") String token,
                                                  @Header("headToken") String headToken);

    /**
     * Returns a ForbidBean describing the user's restriction state for this feature.
     */
    @GET("dynamic/user-forbid")
    Observable<ResponseCompat<ForbidBean>> dynamicForbid(@QueryMap Map<String, Object> params,
                                                         @Header("token") String token,
                                                         @Header("headToken") String headToken);


    /**
     * Takes no headers, so the count update carries only the query map values.
     */
    @GET("dynamic/comment/update-voice-count")
    Observable<ResponseCompat<Object>> updateVoiceCount(@QueryMap Map<String, Object> params);

    //消息页面信息
    @GET("operator/initialize-chat")
    Observable<ResponseCompat<Object>> initializeChat(@QueryMap Map<String, Object> params,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);

    /**
     * Call records come back as one PhoneRecord bean from the v2 call-record-list path.
     */
    @GET("consultation/record/v2/call-record-list")
    Observable<ResponseCompat<PhoneRecord>> getPhoneRecord(@QueryMap Map<String, Object> params,
                                                           @Header("token") String token,
                                                           @Header("headToken") String headToken);

    /**
     * This is the only method that takes headers but no params map or fields, so the request
     * carries only the token and headToken headers.
     */
    @GET("operator/get-default-server")
    Observable<ResponseCompat<List<CustomerBean>>> getCustomService(@Header("token") String token,
                                                                    @Header("headToken") String headToken);

    /**
     * Posts to operator/organization-info and decodes an OperatorListBean.
     */
    @FormUrlEncoded
    @POST("operator/organization-info")
    Observable<ResponseCompat<OperatorListBean>> getCustomerList(@FieldMap Map<String, Object> params,
                                                                 @Header("token") String token,
                                                                 @Header("headToken") String headToken);

    //直播间通用
    @GET("heart/get-room-detail")
    Call<ResponseCompat<LiveHouseInfoBean>> getRoomInfo(@QueryMap Map<String, Object> params,
                                                        @Header("token") String token,
                                                        @Header("headToken") String headToken);

    /**
     * Shares heart/room-list with heartPourList below but decodes into HeartLiveRecordBean. The
     * query map is what tells the two requests apart on the wire.
     */
    @GET("heart/room-list")
    Observable<ResponseCompat<HeartLiveRecordBean>> heartLiveList(@QueryMap Map<String, Object> params,
                                                                  @Header("token") String token,
                                                                  @Header("headToken") String headToken);

    /**
     * Same path and arguments as heartLiveList, decoded into HeartPourRecordBean. The shape of the
     * reply must match whichever bean the caller picked.
     */
    @GET("heart/room-list")
    Observable<ResponseCompat<HeartPourRecordBean>> heartPourList(@QueryMap Map<String, Object> params,
                                                                  @Header("token") String token,
                                                                  @Header("headToken") String headToken);

    /**
     * Posts to heart/report-room-user with both headers and no typed reply.
     */
    @FormUrlEncoded
    @POST("heart/report-room-user")
    Observable<ResponseCompat<Object>> heartReport(@FieldMap Map<String, Object> params,
                                                   @Header("token") String token,
                                                   @Header("headToken") String headToken);

    /**
     * Returns the same LiveHouseInfoBean as getRoomInfo, but as an Observable and from
     * heart/get-room-pourout rather than heart/get-room-detail.
     */
    @GET("heart/get-room-pourout")
    Observable<ResponseCompat<LiveHouseInfoBean>> getLiveHouseInfo(@QueryMap Map<String, Object> params,
                                                                   @Header("token") String token,
                                                                   @Header("headToken") String headToken);

    /**
     * Takes no headers, so this config request carries only the form fields.
     */
    @FormUrlEncoded
    @POST("consultation/talk-to-mentor")
    Observable<ResponseCompat<UserTalkToMentorConfig>> userTalkToMentor(@FieldMap Map<String, Object> params);

    /**
     * Recommended mentors come back as a List of PourMentorBannerBean.
     */
    @GET("pourout/recommended-mentor")
    Observable<ResponseCompat<List<PourMentorBannerBean>>> getPourMentorList(@QueryMap Map<String, Object> params,
                                                                             @Header("token") String token,
                                                                             @Header("headToken") String headToken);

    /**
     * Fans and follows are separate GETs whose results decode into MineFansListBean and
     * MineFollowListBean.
     */
    @GET("follow/my-fans")
    Observable<ResponseCompat<MineFansListBean>> getMineFansList(@QueryMap Map<String, Object> params,
                                                                 @Header("token") String token,
                                                                 @Header("headToken") String headToken);

    @GET("follow/my-follow")
    Observable<ResponseCompat<MineFollowListBean>> getMineFollowList(@QueryMap Map<String, Object> params,
                                                                     @Header("token") String token,
                                                                     @Header("headToken") String headToken);

    /**
     * Posts to mentor/subscribe with both headers.
     */
    @FormUrlEncoded
    @POST("mentor/subscribe")
    Observable<ResponseCompat<Object>> mentorOnLineNotifySelf(@FieldMap Map<String, Object> params,
                                                              @Header("token") String token,
                                                              @Header("headToken") String headToken);

    /**
     * Posts to heart/open-heart-remind with both headers.
     */
    @FormUrlEncoded
    @POST("heart/open-heart-remind")
    Observable<ResponseCompat<Object>> heartOpenNotify(@FieldMap Map<String, Object> params,
                                                       @Header("token") String token,
                                                       @Header("headToken") String headToken);

    /**
     * The calls from here through article/share take no headers, so they can run without
     * credentials.
     */
    @GET("user/index")
    Observable<ResponseCompat<IndexV2DataBean>> getIndexData(@QueryMap Map<String, Object> params);

    @GET("mentor/evaluates")
    Observable<ResponseCompat<CustomerSayBase>> getCustomerSay(@QueryMap Map<String, Object> params);

    /**
     * Posts a single userId form field. A null userId leaves the body with no fields.
     */
    @FormUrlEncoded
    @POST("methods-categorys")
    Observable<ResponseCompat<AreasExpertise>> getAreasOfExpertise(@Field("userId") String userId);

    @GET("article/get-article")
    Observable<ResponseCompat<JournalBean>> getJournalList(@QueryMap Map<String, Object> params);

    /**
     * The journal index is a List of JournalCategoryBean, while getJournalList returns a single
     * JournalBean.
     */
    @GET("article/index")
    Observable<ResponseCompat<List<JournalCategoryBean>>> getJournalIndex(@QueryMap Map<String, Object> params);

    @GET("article/detail")
    Observable<ResponseCompat<JournalDetailsBean>> getJournalDetail(@QueryMap Map<String, Object> params);

    /**
     * Share data for an article comes back as a JournalShareBean. No credentials are sent.
     */
    @GET("article/share")
    Observable<ResponseCompat<JournalShareBean>> getJournalShare(@QueryMap Map<String, Object> params);

    /**
     * The consultation contract comes back as an AgreementBean from a GET with both headers.
     */
    @GET("consultation/consult-contract")
    Observable<ResponseCompat<AgreementBean>> getOrderAgreement(@QueryMap Map<String, Object> params,
                                                                @Header("token") String token,
                                                                @Header("headToken") String headToken);

    @GET("consultation/refund-info")
    Observable<ResponseCompat<RefundDetailBean>> getRefundDetail(@QueryMap Map<String, Object> params,
                                                                 @Header("token") String token,
                                                                 @Header("headToken") String headToken);

    /**
     * Posts nothing: the negotiation history is fetched by GET and comes back wrapped in one
     * RefundHistoryItemBase.
     */
    @GET("consultation/refund-negotiation-history")
    Observable<ResponseCompat<RefundHistoryItemBase>> refundNegotiationHistory(@QueryMap Map<String, Object> params,
                                                                               @Header("token") String token,
                                                                               @Header("headToken") String headToken);

    /**
     * Order detail and the order list below are separate GETs returning
     * MentorServiceOrderDetailBean and OrderListBean.
     */
    @GET("consultation/user-order-info")
    Observable<ResponseCompat<MentorServiceOrderDetailBean>> getMentorServiceOrderDetail(@QueryMap Map<String, Object> params,
                                                                                         @Header("token") String token,
                                                                                         @Header("headToken") String headToken);

    @GET("consultation/user-order-list")
    Observable<ResponseCompat<OrderListBean>> getMineOrderList(@QueryMap Map<String, Object> params,
                                                               @Header("token") String token,
                                                               @Header("headToken") String headToken);


    /**
     * Decodes the same JournalBean as getJournalList, but from the per-mentor path and with both
     * headers.
     */
    @GET("article/list-by-mentor")
    Observable<ResponseCompat<JournalBean>> getMentorJournalList(@QueryMap Map<String, Object> params,
                                                                 @Header("token") String token,
                                                                 @Header("headToken") String headToken);

    /**
     * Label choices come back as a List of EvaluateLabelBean from a GET without headers.
     */
    @GET("comment/modal/list")
    Observable<ResponseCompat<List<EvaluateLabelBean>>> getEvaluateLabels(@QueryMap Map<String, Object> params);

    /**
     * The payload type is the nested SplashBean.CoverBean, not SplashBean itself.
     */
    @GET("get-app-cover")
    Observable<ResponseCompat<SplashBean.CoverBean>> getSplash(@QueryMap Map<String, Object> params);

    /**
     * Posts to get-voice-channel and returns the same AgoraBean type as createChannel.
     */
    @FormUrlEncoded
    @POST("get-voice-channel")
    Observable<ResponseCompat<AgoraBean>> getVoiceChannel(@FieldMap Map<String, Object> params,
                                                          @Header("token") String token,
                                                          @Header("headToken") String headToken);

    /**
     * Calls user/subject-token with both headers. The token arrives as an untyped payload that
     * callers must read themselves.
     */
    @GET("user/subject-token")
    Observable<ResponseCompat<Object>> getCourseToken(@QueryMap Map<String, Object> params,
                                                      @Header("token") String token,
                                                      @Header("headToken") String headToken);

    //直播相关
    @FormUrlEncoded
    @POST("live/close")
    Observable<ResponseCompat<Object>> closeLiveRoom(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * A null Long userId is left out of the query string instead of being sent as a value.
     */
    @GET("live/survival-room")
    Observable<ResponseCompat<SurvivalLiveRoomBean>> getSurvivalLiveRoom(
            @Query("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Every argument is a primitive int, so all three query values are always present. For
     * example, type 1, pageNo 2 and pageSize 20 produce live/list?type=1&pageNo=2&pageSize=20.
     */
    @GET("live/list")
    Observable<ResponseCompat<LiveIndexBean>> getLiveList(
            @Query("type") int type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * toUserId is a primitive long, so it is always sent. userId is a boxed Long, so a null value
     * drops it from the query.
     */
    @GET("live/user-info")
    Observable<ResponseCompat<LiveUserInfoBean>> getLiveUserInfo(
            @Query("roomId") String roomId,
            @Query("toUserId") long toUserId,
            @Query("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Detail and exit data both take roomId and a nullable userId as query values, plus both
     * headers.
     */
    @GET("live/detail")
    Observable<ResponseCompat<LiveDetailBean>> getLiveData(
            @Query("roomId") String roomId,
            @Query("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Returns a LiveEndBean from the same query shape as getLiveData.
     */
    @GET("live/exit-data")
    Observable<ResponseCompat<LiveEndBean>> getLiveExitData(
            @Query("roomId") String roomId,
            @Query("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Apply requests come back as a List of LiveConnectApplyBean for the given roomId.
     */
    @GET("live/connect/apply-list")
    Observable<ResponseCompat<List<LiveConnectApplyBean>>> getLiveConnectApplyList(
            @Query("roomId") String roomId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Here userId is a String, where the other live calls use Long. The reply is decoded into the
     * nested LiveDetailBean.LinePushDataBean.
     */
    @GET("live/connect/mic-user")
    Observable<ResponseCompat<LiveDetailBean.LinePushDataBean>> getLiveConnectMicUser(
            @Query("roomId") String roomId,
            @Query("userId") String userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Form fields are written in parameter order. A null userId, nickname or avatar is omitted,
     * while userType, being an int, is always sent.
     */
    @FormUrlEncoded
    @POST("live/connect/apply")
    Observable<ResponseCompat<Object>> applyLiveConnect(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("userType") int userType,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * The int type field is always sent. A null roomId or userId is left out of the body.
     */
    @FormUrlEncoded
    @POST("live/connect/cancel-apply")
    Observable<ResponseCompat<Object>> cancelApplyLiveConnect(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("type") int type,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Same fields as applyLiveConnect, except that userId is a primitive long here, so it is
     * always present even when other fields are null.
     */
    @FormUrlEncoded
    @POST("live/connect/agree")
    Observable<ResponseCompat<Object>> agreeLiveConnect(
            @Field("roomId") String roomId,
            @Field("userId") long userId,
            @Field("nickname") String nickname,
            @Field("avatar") String avatar,
            @Field("userType") int userType,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * userId and operatorId are both primitive longs, so both always appear in the form body.
     */
    @FormUrlEncoded
    @POST("live/connect/end")
    Observable<ResponseCompat<Object>> endLiveConnect(
            @Field("roomId") String roomId,
            @Field("userId") long userId,
            @Field("operatorId") long operatorId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * userId is a primitive long here, so the query always carries it.
     */
    @GET("live/mic/status")
    Observable<ResponseCompat<UserMicStatusBean>> getMicStatus(
            @Query("roomId") String roomId,
            @Query("userId") long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * The body lists fields in parameter order. For example, room r1, status 1 and userId 5 post
     * roomId=r1&status=1&userId=5.
     */
    @FormUrlEncoded
    @POST("live/mic/update")
    Observable<ResponseCompat<Object>> updateMicStatus(
            @Field("roomId") String roomId,
            @Field("status") int status,
            @Field("userId") Long userId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * connectUserId is a primitive long here and always sent. masterUpdateSelfMic below takes it
     * as a nullable Long.
     */
    @FormUrlEncoded
    @POST("live/mic/master-update")
    Observable<ResponseCompat<Object>> masterUpdateMicStatus(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("status") int status,
            @Field("connectUserId") long connectUserId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * connectUserId is a boxed Long, so passing null leaves it out of the form entirely rather
     * than sending zero.
     */
    @FormUrlEncoded
    @POST("live/mic/master-self")
    Observable<ResponseCompat<Object>> masterUpdateSelfMic(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("status") int status,
            @Field("connectUserId") Long connectUserId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * toUserId and status are primitives and always sent. Only roomId and userId can be dropped by
     * passing null.
     */
    @FormUrlEncoded
    @POST("live/shutup")
    Observable<ResponseCompat<Object>> liveShutup(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("toUserId") long toUserId,
            @Field("status") int status,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Setting and cancelling a manager use identical fields and differ only in path, so the caller
     * picks the action by the method alone.
     */
    @FormUrlEncoded
    @POST("live/manager/set")
    Observable<ResponseCompat<Object>> setLiveManagerEnabled(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("toUserId") long toUserId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("live/manager/cancel")
    Observable<ResponseCompat<Object>> setLiveManagerDisabled(
            @Field("roomId") String roomId,
            @Field("userId") Long userId,
            @Field("toUserId") long toUserId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * All three identifying fields are Strings. A null one is omitted from the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("live/follow")
    Observable<ResponseCompat<Object>> liveFollowUser(
            @Field("targetId") String targetId,
            @Field("roomId") String roomId,
            @Field("accountId") String accountId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Same fields and types as liveFollowUser, posted to live/unfollow.
     */
    @FormUrlEncoded
    @POST("live/unfollow")
    Observable<ResponseCompat<Object>> liveUnFollowUser(
            @Field("targetId") String targetId,
            @Field("roomId") String roomId,
            @Field("accountId") String accountId,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * count is sent as a String field, so the caller formats the number. Only roomId and giftId
     * identify the gift.
     */
    @FormUrlEncoded
    @POST("live/send-gift")
    Observable<ResponseCompat<Object>> sendGiftInLive(
            @Field("roomId") String roomId,
            @Field("giftId") String giftId,
            @Field("count") String count,
            @Header("token") String token,
            @Header("headToken") String headToken);

    /**
     * Pages with pageNumber, where getLiveList uses pageNo, so the two paging schemes are not
     * interchangeable. The result type is written with its full package name because it is not
     * among the imports.
     */
    @GET("dynamic/list")
    Observable<ResponseCompat<com.quanevan.qingshuo.module.dynamic.bean.DynamicPackageBean>> getDynamicList(@Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("label") int label,
            @Query("isTeacher") int isTeacher,
            @Header("token") String token,
            @Header("headToken") String headToken);
}
