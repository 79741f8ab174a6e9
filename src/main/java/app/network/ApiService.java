/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation in which each
 * method sends one request to a path resolved against the configured base URL. POST methods carry
 * form-encoded bodies built from @Field arguments or from a caller-filled @FieldMap. GET methods
 * put the caller's @QueryMap entries into the query string. Most methods also take token and
 * headToken header arguments, so the interface holds no session state and callers must pass these
 * values on every call. Replies are parsed into ResponseCompat wrappers and delivered as RxJava
 * Observables, except for the three methods that return a Retrofit Call.
 */
package app.network;

import com.quanevan.qingshuo.module.bean.BaseUserBean;
import com.quanevan.qingshuo.module.bean.CommonSetBean;
import com.quanevan.qingshuo.module.bean.GroupDataBean;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.bean.MentorAppointScheduleBean;
import com.quanevan.qingshuo.module.bean.PushCustomContentBean;
import com.quanevan.qingshuo.module.bean.QCloudCredentialBean;
import com.quanevan.qingshuo.module.bean.RandomUserInfoBean;
import com.quanevan.qingshuo.module.bean.RechargeBean;
import com.quanevan.qingshuo.module.bean.RecommendMentorBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.bean.SplashBean;
import com.quanevan.qingshuo.module.bean.SystemVersionBean;
import com.quanevan.qingshuo.module.bean.UserTalkToMentorConfig;
import com.quanevan.qingshuo.module.chat.bean.AgoraBean;
import com.quanevan.qingshuo.module.chat.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.module.chat.bean.OperatorListBean;
import com.quanevan.qingshuo.module.chat.bean.PhoneRecord;
import com.quanevan.qingshuo.module.consult.bean.EvaluateBean;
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
import com.quanevan.qingshuo.module.heart.bean.HeartLiveHouse;
import com.quanevan.qingshuo.module.heart.bean.HeartLiveRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartOpenStatus;
import com.quanevan.qingshuo.module.heart.bean.HeartPourRecordBean;
import com.quanevan.qingshuo.module.heart.bean.HeartRandomUerInfoBean;
import com.quanevan.qingshuo.module.heart.bean.LiveHouseInfoBean;
import com.quanevan.qingshuo.module.index.bean.AreasExpertise;
import com.quanevan.qingshuo.module.index.bean.CustomerSayBase;
import com.quanevan.qingshuo.module.index.bean.IndexV2DataBean;
import com.quanevan.qingshuo.module.index.bean.JournalBaseBean;
import com.quanevan.qingshuo.module.index.bean.JournalBean;
import com.quanevan.qingshuo.module.index.bean.JournalCategoryBean;
import com.quanevan.qingshuo.module.index.bean.JournalDetailsBean;
import com.quanevan.qingshuo.module.meditation.bean.MeditationIndex;
import com.quanevan.qingshuo.module.mine.bean.ExchangeResultBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.module.mine.bean.MineAssetHistoryBaseBean;
import com.quanevan.qingshuo.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuo.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuo.module.mine.bean.MoneyPermissionBean;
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
import com.quanevan.qingshuo.module.pour.bean.CouponInfo;
import com.quanevan.qingshuo.module.pour.bean.CouponItem;
import com.quanevan.qingshuo.module.pour.bean.PourMentorBannerBean;
import com.quanevan.qingshuo.module.pour.bean.PourSelectMentorBean;
import com.quanevan.qingshuo.module.pour.bean.PourTimeBean;
import com.quanevan.qingshuo.module.pour.bean.PourtPrice;
import com.quanevan.qingshuo.module.pour.bean.PublishPourDetailsBean;
import com.quanevan.qingshuo.module.pour.bean.ValidPourBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

public interface ApiService {

    //获取腾讯云签名
    @FormUrlEncoded
    @POST("tencent/get-sign")
    Observable<ResponseCompat<QCloudCredentialBean>> getQCloudSign(@Field("type") String type);

    //友盟登录
    @FormUrlEncoded
    @POST("login/do-umeng-login")
    Observable<ResponseCompat<BaseUserBean>> doUmengLogin(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

    //完善用户信息
    @FormUrlEncoded
    @POST("upload-basic-info")
    Observable<ResponseCompat<Object>> uploadBasicInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //发表咨询评论
    @FormUrlEncoded
    @POST("consultation/add-comment")
    Observable<ResponseCompat<Object>> addConsultationComment(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //推荐话题列表
    @GET("dynamic/recommend-topic")
    Observable<ResponseCompat<List<TopicBean>>> getRecommendTopics(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //绑定手机号
    @FormUrlEncoded
    @POST("user/bind-mobile")
    Observable<ResponseCompat<Object>> bindMobile(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //开通心话提醒
    @FormUrlEncoded
    @POST("heart/open-heart-remind")
    Observable<ResponseCompat<Object>> openHeartRemind(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //兑换码兑换
    @FormUrlEncoded
    @POST("exchange/cash-code")
    Observable<ResponseCompat<ExchangeResultBean>> exchangeCashCode(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //创建咨询订单
    @FormUrlEncoded
    @POST("consultation/create-order")
    Observable<ResponseCompat<PayForOrderBean>> createConsultationOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取约咨邀约信息
    @GET("pourout/sign-info")
    Observable<ResponseCompat<PourOutBean>> getPourOutSignInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取优惠券数量
    @GET("coupon/count")
    Observable<ResponseCompat<Object>> getCouponCount(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取群信息
    @GET("group/info")
    Observable<ResponseCompat<GroupDataBean>> getGroupInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //修改用户头像
    @FormUrlEncoded
    @POST("user/update-user-photo")
    Observable<ResponseCompat<Object>> updateUserPhoto(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //约咨上报用户状态
    @FormUrlEncoded
    @POST("pourout/report-user-status")
    Observable<ResponseCompat<Object>> reportPourOutUserStatus(@Field("channelName") String channelName, @Field("status") String status, @Header("token") String token, @Header("headToken") String headToken);

    //获取用户文章
    @GET("user/article")
    Observable<ResponseCompat<JournalBaseBean>> getUserArticle(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //上报分享记录
    @FormUrlEncoded
    @POST("report-share")
    Observable<ResponseCompat<Object>> reportShare(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //金币充值
    @FormUrlEncoded
    @POST("gold/recharge")
    Observable<ResponseCompat<RechargeBean>> goldRecharge(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //重置密码
    @FormUrlEncoded
    @POST("login/rest-password")
    Observable<ResponseCompat<Object>> resetPassword(@FieldMap Map<String, Object> map);

    //用户约咨,导师列表
    @FormUrlEncoded
    @POST("pourout/order-mentor-list")
    Observable<ResponseCompat<PourSelectMentorBean>> getPourOutOrderMentorList(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //离开音视频通道
    @FormUrlEncoded
    @POST("agora/leave-channel")
    Observable<ResponseCompat<Object>> leaveAgoraChannel(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取日志开关
    @GET("public/logSwitch")
    Observable<ResponseCompat<CommonSetBean>> getLogSwitch(@QueryMap Map<String, Object> map);

    //获取用户个人信息
    @GET("user/user-info")
    Observable<ResponseCompat<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取未读消息数量
    @GET("notice/unread-numbers")
    Observable<ResponseCompat<NotifyInfoBean>> getUnreadNotifyNumbers(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //提现
    @FormUrlEncoded
    @POST("money/apply-withdraw")
    Observable<ResponseCompat<Object>> applyWithdraw(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取电子协议
    @GET("consultation/consult-contract")
    Observable<ResponseCompat<AgreementBean>> getConsultContract(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //用户心话记录列表
    @GET("heart/room-list")
    Observable<ResponseCompat<HeartLiveRecordBean>> getHeartLiveRecordList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //取消咨询
    @FormUrlEncoded
    @POST("consultation/cancel-order")
    Observable<ResponseCompat<Object>> cancelConsultationOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //给心话点赞
    @FormUrlEncoded
    @POST("heart/give-like")
    Observable<ResponseCompat<String>> giveHeartLike(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    @GET("follow/my-follow")
    Observable<ResponseCompat<MineFollowListBean>> getMyFollowList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //加入音视频通道
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Observable<ResponseCompat<Object>> addToAgoraChannel(@Field("channelName") String channelName, @Header("token") String token, @Header("headToken") String headToken);

    //获取金币列表
    @GET("money/user-gold-list")
    Observable<ResponseCompat<MineAssetHistoryBaseBean>> getUserGoldList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //提交退款申请
    @FormUrlEncoded
    @POST("consultation/update-refund")
    Observable<ResponseCompat<Object>> updateConsultationRefund(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取推荐导师列表
    @GET("/follow/recommend-mentor")
    Observable<ResponseCompat<List<RecommendMentorBean>>> getRecommendMentorList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取心话随机用户信息
    @GET("heart/pourout-code")
    Observable<ResponseCompat<HeartRandomUerInfoBean>> getHeartPourOutCode(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取咨询记录列表
    @GET("consultation/record/v2/call-record-list")
    Observable<ResponseCompat<PhoneRecord>> getCallRecordList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //新建立音视频通道
    @FormUrlEncoded
    @POST("agora/create-channel")
    Observable<ResponseCompat<AgoraBean>> createAgoraChannel(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //约咨上报导师状态
    @FormUrlEncoded
    @POST("pourout/report-mentor-status")
    Observable<ResponseCompat<Object>> reportPourOutMentorStatus(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //加入音视频通道
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Call<ResponseCompat<AgoraBean>> addToAgoraChannelCall(@Field("channelName") String channelName, @Header("token") String token, @Header("headToken") String headToken);

    //取消约咨订单
    @FormUrlEncoded
    @POST("pourout/cancel-pourout-order")
    Observable<ResponseCompat<Object>> cancelPourOutOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取用户与导师沟通配置
    @FormUrlEncoded
    @POST("consultation/talk-to-mentor")
    Observable<ResponseCompat<UserTalkToMentorConfig>> talkToMentor(@FieldMap Map<String, Object> map);

    //用户优惠券列表
    @GET("coupon/user-coupon-list")
    Observable<ResponseCompat<CouponBean>> getUserCouponList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //约咨，判断是否可征约
    @FormUrlEncoded
    @POST("pourout/check-before-order")
    Observable<ResponseCompat<ValidPourBean>> checkPourOutBeforeOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取语音通道
    @FormUrlEncoded
    @POST("get-voice-channel")
    Observable<ResponseCompat<AgoraBean>> getVoiceChannel(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取app最新版本号
    @GET("get-latest-version")
    Observable<ResponseCompat<SystemVersionBean>> getLatestVersion(@QueryMap Map<String, Object> map);

    //注销
    @FormUrlEncoded
    @POST("user/logoffUser")
    Observable<ResponseCompat<Object>> logoffUser(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //上报订单
    @FormUrlEncoded
    @POST("mentor/OrderPush")
    Observable<ResponseCompat<Object>> pushMentorOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //推荐导师列表
    @GET("pourout/recommended-mentor")
    Observable<ResponseCompat<List<PourMentorBannerBean>>> getRecommendedPourOutMentors(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取退款状态
    @GET("consultation/refund-info")
    Observable<ResponseCompat<RefundDetailBean>> getRefundInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //查询用户绑定的操作者
    @GET("operator/get-default-server")
    Observable<ResponseCompat<List<CustomerBean>>> getDefaultServerOperators(@Header("token") String token, @Header("headToken") String headToken);

    //历史提现
    @GET("money/withdraw-list")
    Observable<ResponseCompat<WithdrawHistoryBean>> getWithdrawList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取匿名账号
    @FormUrlEncoded
    @POST("user/user-info-tpls")
    Observable<ResponseCompat<RandomUserInfoBean>> getRandomUserInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //退款协商历史
    @GET("consultation/refund-negotiation-history")
    Observable<ResponseCompat<RefundHistoryItemBase>> getRefundNegotiationHistory(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取文章详情
    @GET("article/detail")
    Observable<ResponseCompat<JournalDetailsBean>> getArticleDetail(@QueryMap Map<String, Object> map);

    //确认咨询
    @FormUrlEncoded
    @POST("consultation/consult-confirm")
    Observable<ResponseCompat<Object>> confirmConsultation(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //验证当前是否有约咨
    @GET("pourout/has-pourout")
    Observable<ResponseCompat<PourOutBean>> hasPourOut(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取文章列表
    @GET("article/get-article")
    Observable<ResponseCompat<JournalBean>> getArticle(@QueryMap Map<String, Object> map);

    //获取通知列表
    @GET("notice/list")
    Observable<ResponseCompat<List<PushCustomContentBean>>> getNoticeList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取心话房间详情
    @GET("heart/get-room-detail")
    Call<ResponseCompat<LiveHouseInfoBean>> getHeartRoomDetail(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取导师分类
    @GET("categorys")
    Observable<ResponseCompat<List<MentorCategoryBean>>> getMentorCategories(@QueryMap Map<String, Object> map);

    //添加贴子
    @FormUrlEncoded
    @POST("dynamic/add")
    Observable<ResponseCompat<Object>> addDynamic(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取心话房间信息
    @FormUrlEncoded
    @POST("agora/create-heart-channel-token")
    Observable<ResponseCompat<HeartLiveHouse>> createHeartChannelToken(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //心话 banner
    @GET("banner/list")
    Observable<ResponseCompat<List<HeartIndexBanner>>> getHeartBannerList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //点赞导师
    @FormUrlEncoded
    @POST("pourout/ding")
    Observable<ResponseCompat<Object>> pourOutDing(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //初始化 im
    @GET("operator/initialize-chat")
    Observable<ResponseCompat<Object>> initializeChat(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //用户提现先校验
    @GET("money/getMoneyPremission")
    Observable<ResponseCompat<MoneyPermissionBean>> getMoneyPermission(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //咨询详情
    @GET("consultation/user-order-info")
    Observable<ResponseCompat<MentorServiceOrderDetailBean>> getUserOrderInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Counterpart to getMyFollowList: it reads follow/my-fans into MineFansListBean with the same
     * map and header pair. The two share no state, and each subscription sends its own GET, so
     * refreshing both lists means subscribing to both. If token or headToken is passed as null,
     * Retrofit leaves that header off the request rather than sending an empty value.
     */
    @GET("follow/my-fans")
    Observable<ResponseCompat<MineFansListBean>> getMyFansList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //约咨 上报状态
    @FormUrlEncoded
    @POST("pourout/report-call")
    Observable<ResponseCompat<PourTimeBean>> reportPourOutCall(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //动态点赞
    @FormUrlEncoded
    @POST("dynamic/like")
    Observable<ResponseCompat<Object>> likeDynamic(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //用户文章列表
    @GET("article/list-by-user")
    Observable<ResponseCompat<JournalBean>> getArticleListByUser(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取擅长领域
    @FormUrlEncoded
    @POST("methods-categorys")
    Observable<ResponseCompat<AreasExpertise>> getMethodCategories(@Field("userId") String userId);

    //获取会员信息
    @GET("member/get-member-info")
    Observable<ResponseCompat<VIPInfoBean>> getMemberInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取心话房间信息
    @GET("heart/get-room-pourout")
    Observable<ResponseCompat<LiveHouseInfoBean>> getHeartRoomPourOut(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取导师咨询服务
    @GET("mentor/consult-menu")
    Observable<ResponseCompat<MentorServiceBean>> getMentorConsultMenu(@QueryMap Map<String, Object> map);

    /**
     * Posts push-related data for the user as a form body built from the map's entries. The
     * payload type is Object, so nothing here maps the reply into a bean, and any use of its
     * content falls to the caller. Because the Observable is cold, building it and never
     * subscribing sends nothing. A caller that wants this report sent must subscribe, even if it
     * ignores the result.
     */
    @FormUrlEncoded
    @POST("user/report-user-push")
    Observable<ResponseCompat<Object>> reportUserPush(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //绑定银行卡
    @FormUrlEncoded
    @POST("money/bind-bank-card")
    Observable<ResponseCompat<Object>> bindBankCard(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //开通会员
    @FormUrlEncoded
    @POST("member/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> payMemberOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("Authorization") String authorization);

    //导师列表
    @FormUrlEncoded
    @POST("mentor/mentor-list")
    Observable<ResponseCompat<MentorPageBean>> getMentorList(@FieldMap Map<String, Object> map);

    //充值
    @FormUrlEncoded
    @POST("money/recharge")
    Observable<ResponseCompat<RechargeBean>> rechargeMoney(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //举报
    @FormUrlEncoded
    @POST("report")
    Observable<ResponseCompat<Object>> report(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师关注
    @FormUrlEncoded
    @POST("mentor/subscribe")
    Observable<ResponseCompat<Object>> subscribeMentor(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //进入心话
    @GET("heart/enter-room")
    Observable<ResponseCompat<Object>> enterHeartRoom(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师排班
    @GET("mentor/times")
    Observable<ResponseCompat<List<MentorAppointScheduleBean>>> getMentorTimes(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //金币兑换
    @FormUrlEncoded
    @POST("gold/exchange")
    Observable<ResponseCompat<Object>> exchangeGold(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //加入服务通道
    @FormUrlEncoded
    @POST("service/add-to-channel")
    Observable<ResponseCompat<Object>> addToServiceChannel(@Field("channelName") String channelName, @Header("token") String token, @Header("headToken") String headToken);

    //我的银行卡
    @GET("money/my-bankcard")
    Observable<ResponseCompat<MineBankcardBean>> getMyBankcard(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //充值记录
    @GET("money/recharge-list")
    Observable<ResponseCompat<List<RechargeHistoryBean>>> getRechargeList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Posts to heart/exit-heart-pourout and, unlike leaveAgoraChannel and leaveServiceChannel,
     * which return Object, yields a typed HeartLiveEndBean. Those two post to agora/ and service/
     * paths instead. Choosing the wrong method changes both the server path hit and what the
     * caller can read back, even though all three take the same map-plus-headers arguments.
     */
    @FormUrlEncoded
    @POST("heart/exit-heart-pourout")
    Observable<ResponseCompat<HeartLiveEndBean>> exitHeartPourOut(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //用户心话记录列表
    @GET("heart/room-list")
    Observable<ResponseCompat<HeartPourRecordBean>> getHeartPourRecordList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Posts to user/logoffCheck with an Object payload. It sits beside logoffUser
     * (user/logoffUser), which takes the same map and header pair. The two are independent
     * requests, and nothing in this interface ties one to the other, so any order between them is
     * set by the caller that subscribes to them.
     */
    @FormUrlEncoded
    @POST("user/logoffCheck")
    Observable<ResponseCompat<Object>> checkLogoff(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //我的客服，财务 列表
    @GET("operator/my-operator-list")
    Observable<ResponseCompat<CustomerAndFinanceBean>> getMyOperatorList(@QueryMap Map<String, Object> map);

    /**
     * Posts to user/update-user-info. The separate updateInfo (user/update-info) and
     * updateUserPhoto (user/update-user-photo) take the same map-plus-headers arguments but reach
     * different paths, so the method chosen, not the arguments, decides which endpoint receives
     * the edit. The form body is exactly the map's entries. A null value in the map makes Retrofit
     * throw before any request is sent.
     */
    @FormUrlEncoded
    @POST("user/update-user-info")
    Observable<ResponseCompat<Object>> updateUserInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师评价列表
    @GET("mentor/evaluate")
    Observable<ResponseCompat<EvaluateBean>> getMentorEvaluate(@QueryMap Map<String, Object> map);

    @GET("group/user-list")
    Observable<ResponseCompat<GroupMemberBean>> getGroupUserList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //申请退款
    @FormUrlEncoded
    @POST("consultation/apply-refund")
    Observable<ResponseCompat<Object>> applyRefund(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取绑定的银行卡
    @GET("money/get-bank")
    Observable<ResponseCompat<MineBankcardBean>> getBankInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //添加动态评论
    @FormUrlEncoded
    @POST("dynamic/comment/add")
    Observable<ResponseCompat<Object>> addDynamicComment(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //动态评论列表
    @GET("dynamic/comment/list")
    Observable<ResponseCompat<DynamicDetailCommentPackageBean>> getDynamicCommentList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //删除帖子
    @GET("dynamic/delete")
    Observable<ResponseCompat<Object>> deleteDynamic(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //取消动态评论点赞
    @FormUrlEncoded
    @POST("dynamic/comment/unlike")
    Observable<ResponseCompat<Object>> unlikeDynamicComment(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师所属项目列表
    @GET("mentor/menu")
    Observable<ResponseCompat<List<MentorsProgrammeV2Bean>>> getMentorMenu(@QueryMap Map<String, Object> map);

    //退出登录
    @FormUrlEncoded
    @POST("login/logout")
    Observable<ResponseCompat<Object>> logout(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //删除咨询
    @FormUrlEncoded
    @POST("consultation/hide-consultation")
    Observable<ResponseCompat<Object>> hideConsultation(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //领取优惠券
    @FormUrlEncoded
    @POST("coupon/receive-coupon/v2")
    Observable<ResponseCompat<Object>> receiveCoupon(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("deviceId") String deviceId);

    //获取启动图
    @GET("get-app-cover")
    Observable<ResponseCompat<SplashBean.CoverBean>> getAppCover(@QueryMap Map<String, Object> map);

    //获取余额
    @GET("money/get-balance")
    Observable<ResponseCompat<MineAssetBean>> getBalance(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取科目token
    @GET("user/subject-token")
    Observable<ResponseCompat<Object>> getSubjectToken(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //取消退款
    @FormUrlEncoded
    @POST("consultation/cancel-refund")
    Observable<ResponseCompat<Object>> cancelRefund(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //更新在线状态
    @FormUrlEncoded
    @POST("user/update-online-status")
    Observable<ResponseCompat<Object>> updateOnlineStatus(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //创建约咨订单
    @FormUrlEncoded
    @POST("pourout/create-pourout-order")
    Observable<ResponseCompat<PublishPourDetailsBean>> createPourOutOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Takes a map, whereas addToServiceChannel posts a single fixed channelName field to
     * service/add-to-channel. So the form fields this leave request sends are whatever the caller
     * put into the map; no field name is fixed in this declaration. The reply payload is Object,
     * so the caller gets back only the ResponseCompat wrapper.
     */
    @FormUrlEncoded
    @POST("service/leave-channel")
    Observable<ResponseCompat<Object>> leaveServiceChannel(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Shares its path with addToServiceChannel, but takes a map instead of one channelName field
     * and returns a Retrofit Call typed to AgoraBean. A Call runs once, either blocking the
     * current thread through execute() or on a background thread through enqueue() with a
     * callback. A second execute or enqueue on the same Call throws, so sending again needs
     * clone(). Unlike the Observable variant, whose payload is Object, this one hands the caller a
     * typed AgoraBean.
     */
    @FormUrlEncoded
    @POST("service/add-to-channel")
    Call<ResponseCompat<AgoraBean>> addToServiceChannelCall(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师在线状态
    @GET("mentor/online-status")
    Observable<ResponseCompat<MentorDetailsInfoBean>> getMentorOnlineStatus(@QueryMap Map<String, Object> map);

    //优惠券列表
    @GET("coupon/coupon-info/v2")
    Observable<ResponseCompat<List<CouponItem>>> getCouponInfoList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("deviceId") String deviceId);

    //取消关注
    @FormUrlEncoded
    @POST("follow/cancel")
    Observable<ResponseCompat<Object>> cancelFollow(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Declares the same GET coupon/coupon-info/v2 as getCouponInfoList, with the same four
     * parameters and the same List<CouponItem> result, so both send identical requests. A change
     * to this endpoint's path, headers or result bean has to be made in both declarations. The
     * deviceId header joins token and headToken here and in receiveCoupon. Retrofit leaves it off
     * when the argument is null.
     */
    @GET("coupon/coupon-info/v2")
    Observable<ResponseCompat<List<CouponItem>>> getCouponInfoItems(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken, @Header("deviceId") String deviceId);

    //支付咨询订单
    @FormUrlEncoded
    @POST("consultation/pay-order")
    Observable<ResponseCompat<PayForOrderBean>> payConsultationOrder(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //增加音频播放量
    @GET("dynamic/comment/update-voice-count")
    Observable<ResponseCompat<Object>> updateCommentVoiceCount(@QueryMap Map<String, Object> map);

    //订单列表
    @GET("consultation/user-order-list")
    Observable<ResponseCompat<OrderListBean>> getUserOrderList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取帖子总数
    @GET("dynamic/count")
    Observable<ResponseCompat<Object>> getDynamicCount(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取现金列表
    @GET("money/cash-list")
    Observable<ResponseCompat<MineAssetHistoryBaseBean>> getCashList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //点赞动态评论
    @FormUrlEncoded
    @POST("dynamic/comment/like")
    Observable<ResponseCompat<Object>> likeDynamicComment(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师评价列表
    @GET("mentor/v2/evaluates")
    Observable<ResponseCompat<com.quanevan.qingshuo.module.consult.bean.EvaluateBean>> getMentorEvaluates(@QueryMap Map<String, Object> map);

    //动态列表
    @GET("/dynamic/v2/list")
    Observable<ResponseCompat<DynamicBaseBean>> getDynamicList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取用户信息
    @FormUrlEncoded
    @POST("user/get-base-info")
    Observable<ResponseCompat<UserInfoBean>> getBaseUserInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取约咨优惠券信息
    @FormUrlEncoded
    @POST("coupon/getPourCouponInfo")
    Observable<ResponseCompat<CouponInfo>> getPourCouponInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //V2首页接口
    @GET("user/index/v2")
    Observable<ResponseCompat<IndexV2DataBean>> getIndexV2Data(@QueryMap Map<String, Object> map);

    //定价列表
    @GET("pourout/getPourPrice")
    Observable<ResponseCompat<List<PourtPrice>>> getPourPrices(@Header("token") String token, @Header("headToken") String headToken);

    //获取文章分类
    @GET("article/index")
    Observable<ResponseCompat<List<JournalCategoryBean>>> getArticleCategories(@QueryMap Map<String, Object> map);

    // 添加关注
    @FormUrlEncoded
    @POST("follow/add")
    Observable<ResponseCompat<Object>> addFollow(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    // im心跳
    @FormUrlEncoded
    @POST("roomservice/im/getHeartbeat")
    Observable<ResponseCompat<Integer>> getImHeartbeat(@FieldMap Map<String, Object> map);

    /**
     * Carries no token or headToken header, so it needs no session values from the caller, like
     * resetPassword and submitFeedback. Every form field comes from the map, and at least one
     * entry is needed in practice, since an empty map yields an empty form body. The reply is an
     * untyped Object inside ResponseCompat.
     */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> sendMessageCode(@FieldMap Map<String, Object> map);

    /**
     * Targets user/update-backup-phone with the same parameters and result type as bindBackupPhone
     * just below. The two methods therefore send identical requests and differ only in name. An
     * edit to this endpoint's path, headers or reply type has to touch both to keep them in step.
     */
    @FormUrlEncoded
    @POST("user/update-backup-phone")
    Observable<ResponseCompat<Object>> updateBackupPhone(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    // 更新备用手机号
    @FormUrlEncoded
    @POST("user/update-backup-phone")
    Observable<ResponseCompat<Object>> bindBackupPhone(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Reads dynamic/detail into DynamicDetailBean. The comments for the same item come from
     * getDynamicCommentList (dynamic/comment/list), a separate request. So detail and comments
     * arrive as two independent responses, with no set order between them; a caller that needs
     * both must combine the two Observables itself.
     */
    @GET("dynamic/detail")
    Observable<ResponseCompat<DynamicDetailBean>> getDynamicDetail(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Posts to pourout/cancel-reason. This is separate from cancelPourOutOrder, which posts to
     * pourout/cancel-pourout-order. Both take a map and the header pair, and nothing in the
     * interface links the two. The caller decides whether to send one or both, and in what order,
     * by when it subscribes.
     */
    @FormUrlEncoded
    @POST("pourout/cancel-reason")
    Observable<ResponseCompat<Object>> submitPourOutCancelReason(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //查询心话开通状态
    @GET("heart/status")
    Observable<ResponseCompat<HeartOpenStatus>> getHeartStatus(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //导师详情
    @GET("mentor/detail")
    Observable<ResponseCompat<MentorDetailsInfoBean>> getMentorDetail(@QueryMap Map<String, Object> map);

    /**
     * Posts to user/update-info. This is distinct from updateUserInfo's user/update-user-info and
     * from uploadBasicInfo's upload-basic-info. All three take an untyped map, so the keys a
     * caller puts in must match what the chosen path expects. A key meant for one endpoint and
     * sent to another is not checked on the client.
     */
    @FormUrlEncoded
    @POST("user/update-info")
    Observable<ResponseCompat<Object>> updateInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Reads mx/index into MeditationIndex, sending the header pair. The map supplies any query
     * keys. An empty map is allowed: Retrofit then adds no query string and requests the bare
     * path.
     */
    @GET("mx/index")
    Observable<ResponseCompat<MeditationIndex>> getMeditationIndex(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //搜索话题
    @GET("dynamic/find-topic")
    Observable<ResponseCompat<TopicBaseBean>> findTopic(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    // 举报心话室用户
    @FormUrlEncoded
    @POST("heart/report-room-user")
    Observable<ResponseCompat<Object>> reportHeartRoomUser(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Posts to agora/create-heart-channel and returns AgoraBean. createHeartChannelToken posts to
     * agora/create-heart-channel-token and returns HeartLiveHouse, and createAgoraChannel posts to
     * agora/create-channel and also returns AgoraBean. The heart paths differ only by the -token
     * suffix, so editing one declaration must leave the other alone, or callers will parse a reply
     * into the wrong bean.
     */
    @FormUrlEncoded
    @POST("agora/create-heart-channel")
    Observable<ResponseCompat<AgoraBean>> createHeartChannel(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * Sends feedback as a form body with no header arguments at all, so no token or headToken
     * travels with it. If the server needs a user identity for the feedback, it has to come inside
     * the map. Like the other form posts, the map must hold no null key or value.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<ResponseCompat<Object>> submitFeedback(@FieldMap Map<String, Object> map);

    /**
     * Reads dynamic/user-forbid into ForbidBean with the header pair. Like the other Observable
     * methods, it emits at most one ResponseCompat and then completes. With the RxJava2 call
     * adapter in its usual body mode, a non-2xx HTTP status comes through as an HttpException
     * error rather than as a value, and network failures come through as IOException errors.
     */
    @GET("dynamic/user-forbid")
    Observable<ResponseCompat<ForbidBean>> getUserForbidInfo(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    // 注册
    @FormUrlEncoded
    @POST("login/register")
    Observable<ResponseCompat<BaseUserBean>> register(@FieldMap Map<String, Object> map, @Header("headToken") String headToken);

    //获取我的信息
    @GET("user/user-info/v2")
    Observable<ResponseCompat<UserInfoBean>> getUserInfoV2(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //话题列表
    @GET("dynamic/topic-list")
    Observable<ResponseCompat<TopicBaseBean>> getTopicList(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //取消动态点赞
    @FormUrlEncoded
    @POST("dynamic/unlike")
    Observable<ResponseCompat<Object>> unlikeDynamic(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取操作者分组信息
    @FormUrlEncoded
    @POST("operator/organization-info")
    Observable<ResponseCompat<OperatorListBean>> getOperatorOrganizationInfo(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //获取redis导师列表
    @FormUrlEncoded
    @POST("mentor/redis-mentor-list")
    Observable<ResponseCompat<MentorPageBean>> getRedisMentorList(@FieldMap Map<String, Object> map);

    /**
     * Reads mentor/evaluates into CustomerSayBase. Two nearby paths look alike but differ:
     * getMentorEvaluate reads mentor/evaluate, and getMentorEvaluates reads mentor/v2/evaluates,
     * both into EvaluateBean. None of the three sends header arguments. The parameter here is
     * named params rather than map, which has no effect on the request.
     */
    @GET("mentor/evaluates")
    Observable<ResponseCompat<CustomerSayBase>> getCustomerSay(@QueryMap Map<String, Object> params);

    /**
     * Reads article/list-by-mentor into JournalBean, the same bean that getArticle
     * (article/get-article) and getArticleListByUser (article/list-by-user) return, so code that
     * handles JournalBean can read all three. This method and getArticleListByUser send the header
     * pair, while getArticle sends none. The mentor to list has to be named inside the params map.
     */
    @GET("article/list-by-mentor")
    Observable<ResponseCompat<JournalBean>> getMentorJournalList(@QueryMap Map<String, Object> params, @Header("token") String token, @Header("headToken") String headToken);

    //添加客服访问记录
    @FormUrlEncoded
    @POST("operator/add-visit")
    Observable<ResponseCompat<Object>> addOperatorVisit(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    //上传倾诉日志
    @FormUrlEncoded
    @POST("pourout/upload-log")
    Observable<ResponseCompat<Object>> uploadPourLog(@FieldMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);
}
