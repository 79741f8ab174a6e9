/*
 * Runs one live room session for the current user as anchor, member or manager, turning the view's
 * requests into server calls, instant-messaging group commands and push or play streams. Entry
 * goes through prepare, which picks one of three chains; each chain first leaves any room still
 * recorded as active, then loads room data, gifts and either the anchor push or the group join,
 * all under a 30-second timeout. Role, room id, room details, gold balance, the pusher and the
 * player are held in fields that later calls read, so prepare must succeed before most other
 * methods are useful. The shared UserBehaviorHelper flags record which room is active and whether
 * this user hosts it.
 */
package com.quanevan.qingshuo.module.live.presenter;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.TXHelper;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.live.LiveGiftManager;
import com.quanevan.qingshuo.module.live.activity.LiveEndActivity;
import com.quanevan.qingshuo.module.live.bean.LiveDetailBean;
import com.quanevan.qingshuo.module.live.bean.LiveEndBean;
import com.quanevan.qingshuo.module.live.bean.LiveGiftBean;
import com.quanevan.qingshuo.module.live.bean.LiveUserInfoBean;
import com.quanevan.qingshuo.module.live.bean.TIMLiveCMD;
import com.quanevan.qingshuo.module.live.bean.UserMicStatusBean;
import com.quanevan.qingshuo.module.live.contract.LiveRoomContract;
import com.quanevan.qingshuo.module.live.message.AbsLiveMessage;
import com.quanevan.qingshuo.module.live.message.AbsTagLiveMessage;
import com.quanevan.qingshuo.module.live.message.LiveGiftMessage;
import com.quanevan.qingshuo.module.live.message.LiveManagerMessage;
import com.quanevan.qingshuo.module.live.message.LiveShutupMessage;
import com.quanevan.qingshuo.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.NetworkUtils;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LiveRoomPresenterImpl extends LiveRoomContract.Presenter {

    /**
     * Room id, which is also the instant-messaging group id; set at the start of every prepare
     * chain and used by every later server call and group message.
     */
    private String mLiveRoomId;
    /**
     * Role code: 1 means anchor (isMaster), 2 means manager (isManager), 3 means ordinary member;
     * it stays 0 until a prepare chain assigns it, so isMaster and isManager are both false before
     * then.
     */
    public int mRole;
    /**
     * Room details from the server; cleared whenever generateLiveRoomData is built and filled when
     * both of its requests succeed, so it is null during loading and after a failed load.
     */
    private LiveDetailBean mDetailBean;
    private Gson mGson = new Gson();
    /**
     * Cached gold balance, written by generateLiveRoomData and getCurrentGold and reduced locally
     * by resumeGold.
     */
    private double mGold;
    /**
     * Subscription of the entry timeout timer, so stopEnterTimeCount can cancel it once
     * preparation ends.
     */
    private Disposable enterDisposable;
    /**
     * Seconds the entry timer runs before giving up on preparing the room.
     */
    private static final int COUNT_DOWN_TIME = 30;
    private TXLivePusher mTXLivePusher; //腾讯云推流
    private TXLivePlayer mTXLivePlayer; //腾讯云拉流
    /**
     * Group conversation for the room; set to null when preparation starts and filled only on
     * success, so callers get null while entry is in progress or has failed.
     */
    private TIMConversation mGroupConversation;
    /**
     * In-flight mic status requests keyed by user id, so a new request for a user can cancel the
     * older one.
     */
    private Map<Long, Disposable> connectUserMicDisposableMap = new ArrayMap<>();

    /**
     * Releases the streaming resources and the entry timer when the view goes away, so the camera,
     * microphone and player don't keep running.
     */
    @Override
    public void detach() {
        super.detach();
        stopLivePush();
        stopPlayMaster();
        stopEnterTimeCount();
    }

    /**
     * Makes sure the IM login is done before entering; mode 0 creates a room, 1 returns to the
     * user's own room, 2 enters someone else's room.
     */
    @Override
    public void prepare(String liveRoomId, int enterMode) {
        App.ensureImLogin().compose(bindOnDestroy()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.e("TAG_LiveRoom", aBoolean ? "Has Login" : "Not Login");
                // Each known mode starts the timeout and returns; a failed login or an unknown
                // mode falls through to the close-and-login lines below.
                if (aBoolean) {
                    startEnterTimeCount();
                    switch (enterMode) {
                        case 0:
                            prepareCreateRoom(liveRoomId);
                            return;
                        case 1:
                            prepareReturnRoom(liveRoomId);
                            return;
                        case 2:
                            prepareEnterRoom(liveRoomId);
                            return;
                        default:
                            startEnterTimeCount();
                            break;
                    }
                }
                // Reached when not logged in to IM, or for an unknown mode, so the room screen
                // closes and the login screen opens.
                mView.close();
                LoginActivity.requireSelf(mView.getContext());
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorToast(e.getMessage());
                mView.close();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Anchor path for a new room: quit any previous room, load room data and gold, then start
     * pushing and load gifts in parallel.
     */
    private void prepareCreateRoom(String liveRoomId) {
        Logger.d("TAG_LiveRoom", "prepareBuilder", liveRoomId);
        mLiveRoomId = liveRoomId;
        mRole = 1;
        UserBehaviorHelper.isLiveRoomMaster = true;
        mGroupConversation = null;
        // The steps run in order: quitting first, so the old session is gone before the new room's
        // data and stream are set up.
        generateCheckQuitRoom(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return generateLiveRoomData(liveRoomId);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // Reads mDetailBean, which the previous step filled; this is why the
                        // room-data step must finish before the push starts.
                        String masterPushUrl = mDetailBean.getRoomData().getLiveMasterPushUrl();
                        // Zip waits for both the push to report it has started and the gift list
                        // to load; a failure in either fails the whole chain.
                        return Observable.zip(generateMasterPush(true, masterPushUrl), generateLiveGiftData(), new BiFunction<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                return true;
                            }
                        });
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Runs only once every step has succeeded: the conversation is made available, the
                // room is recorded as active and the timeout is cancelled before the view is told.
                mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, liveRoomId);
                UserBehaviorHelper.liveRoomId = mLiveRoomId;
                stopEnterTimeCount();
                mView.onPrepareSuccess(mDetailBean, mRole);
            }

            @Override
            public void onError(Throwable e) {
                // Server errors carry their own message; any other error shows the generic "failed
                // to create room" text.
                if (e instanceof IErrorException) {
                    mView.showErrorToast(e.getMessage());
                } else {
                    mView.showErrorToast("创建直播间失败");
                }
                stopEnterTimeCount();
                stopLivePush();
                // Closes the half-created room on the server so it isn't left open after a failed
                // start; the result is ignored.
                if (App.isLoggedIn()) { //退出直播间
                    HttpUtils.compat().closeLiveRoom(liveRoomId, App.user.getId(), App.token, App.headToken)
                            .compose(new AsyncCall<>())
                            .compose(bindOnDestroy())
                            .subscribe(HttpCallbackCompat.createVoid());
                }
                mView.close();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same steps and error handling as prepareCreateRoom, for an anchor returning to a
     * room they already host.
     */
    private void prepareReturnRoom(String liveRoomId) {
        Logger.d("TAG_LiveRoom", "prepareReturnRoom", liveRoomId);
        mLiveRoomId = liveRoomId;
        mRole = 1;
        UserBehaviorHelper.isLiveRoomMaster = true;
        mGroupConversation = null;
        // Same order as room creation: quit the previous session, load data, then push and gifts
        // together.
        generateCheckQuitRoom(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return generateLiveRoomData(liveRoomId);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        String masterPushUrl = mDetailBean.getRoomData().getLiveMasterPushUrl();
                        return Observable.zip(generateMasterPush(true, masterPushUrl), generateLiveGiftData(), new BiFunction<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                return true;
                            }
                        });
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, liveRoomId);
                        UserBehaviorHelper.liveRoomId = mLiveRoomId;
                        stopEnterTimeCount();
                        mView.onPrepareSuccess(mDetailBean, mRole);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof IErrorException) {
                            mView.showErrorToast(e.getMessage());
                        } else {
                            mView.showErrorToast("创建直播间失败");
                        }
                        stopEnterTimeCount();
                        stopLivePush();
                        if (App.isLoggedIn()) { //退出直播间
                            HttpUtils.compat().closeLiveRoom(liveRoomId, App.user.getId(), App.token, App.headToken)
                                    .compose(new AsyncCall<>())
                                    .compose(bindOnDestroy())
                                    .subscribe(HttpCallbackCompat.createVoid());
                        }
                        mView.close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Viewer path: quit any previous room, join the IM group, then load room data and gifts in
     * parallel, and only then start playing the anchor's stream.
     */
    private void prepareEnterRoom(String liveRoomId) {
        Logger.d("TAG_LiveRoom", "prepareEnterRoom", liveRoomId);
        mLiveRoomId = liveRoomId;
        UserBehaviorHelper.isLiveRoomMaster = false;
        mGroupConversation = null;
        // Joining the group comes before the data load, so a join failure stops the chain before
        // any HTTP requests are made.
        generateCheckQuitRoom(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return generateEnterGroup(true, liveRoomId);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // The room data and the gift list load at the same time; the result is
                        // true once both have succeeded.
                        return Observable.zip(generateLiveRoomData(liveRoomId), generateLiveGiftData(), new BiFunction<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                return true;
                            }
                        });
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, liveRoomId);
                        // Role comes from the server: "Admin" becomes 2 (manager) and anything
                        // else becomes 3 (member); it must be set before startPlayMaster, which
                        // does nothing for role 1.
                        mRole = mDetailBean.getRole().equals("Admin") ? 2 : 3;
                        UserBehaviorHelper.liveRoomId = mLiveRoomId;
                        stopEnterTimeCount();
                        mView.onPrepareSuccess(mDetailBean, mRole);
                        // Normal playback, not the accelerated mode used during co-hosting.
                        startPlayMaster(false, mDetailBean.getRoomData().getLiveMasterPlayUrl()); //不处于Pushing状态
                    }

                    // Unlike the anchor paths, no room is closed on the server here; the timer
                    // stops and the screen closes.
                    @Override
                    public void onError(Throwable e) {
                        stopEnterTimeCount();
                        if (e instanceof IErrorException) {
                            mView.showErrorToast(e.getMessage());
                        } else {
                            mView.showErrorToast("进入直播间失败");
                        }
                        mView.close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The stop calls run at once when this method is called, not when the chain is subscribed; any
     * earlier push or playback is stopped even if the chain is never used.
     */
    private <T> Observable<T> generateCheckQuitRoom(final T result) {
        stopLivePush();
        mView.stopLivePlay();
        stopPlayMaster();
        // With no active room, or no recorded room id, it emits the result right away so the chain
        // goes on.
        if (!UserBehaviorHelper.isLiveRoomIng || EmptyUtils.isEmpty(UserBehaviorHelper.liveRoomId)) {
            return Observable.just(result);
        } else {
            // Clears the active flag before quitting, so the next entry attempt doesn't try to
            // leave the same room again.
            UserBehaviorHelper.isLiveRoomIng = false;
            return generateQuitRoom(result, UserBehaviorHelper.liveRoomId, UserBehaviorHelper.isLiveRoomMaster);
        }
    }

    private <T> Observable<T> generateMasterPush(final T result, final String masterPushUrl) {
        // Emits the given result once the anchor push has really started, or an error for
        // disconnect, camera or microphone failures; it is built on the main thread and cut off
        // when the view is destroyed.
        return Observable.<T>create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                // A new pusher replaces mTXLivePusher each time; stopLivePush elsewhere stops it
                // and clears the field.
                mTXLivePusher = new TXLivePusher(mView.getContext());
                TXHelper.initLivePusher(mTXLivePusher);
                mTXLivePusher.setPushListener(new ITXLivePushListener() {
                    // Guards against several start events: onNext and onComplete are emitted only
                    // for the first one.
                    private boolean start = false;

                    @Override
                    public void onPushEvent(int event, Bundle bundle) {
                        // Push events can arrive after the chain was cancelled; emitting then
                        // would be invalid, so those events are dropped.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        Logger.d("TAG_LiveRoom", "MasterPush", bundle.getString("EVT_MSG"), mLiveRoomId, masterPushUrl);
                        switch (event) {
                            case -1313:
                            case -1307:
                                emitter.onError(new IErrorException("网络链接已断开"));
                                break;
                            case -1301:
                                emitter.onError(new IErrorException("打开摄像头失败"));
                                break;
                            case -1302:
                                emitter.onError(new IErrorException("打开麦克风失败"));
                                break;
                            case 1002: //推流开始
                                if (!start) { //特殊保护
                                    start = true;
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle bundle) {
                    }
                });
                // Starting the push comes after the listener is set, so no early event is missed.
                mTXLivePusher.startPusher(masterPushUrl);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).compose(bindOnDestroy());
    }

    /**
     * Switches a member into co-hosting: playback moves to the accelerated anchor stream, then the
     * member's own stream is pushed; it emits the result on the first start event, as
     * generateMasterPush does.
     */
    private <T> Observable<T> generateUserPush(final T result, final String userPushUrl) {
        return Observable.<T>create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                //成员断开原本正在进行的主播拉流
                startPlayMaster(true, mDetailBean.getRoomData().getLiveMasterPlayAcc());
                // Tells the view to switch to the accelerated play URL to match the player's new
                // mode.
                mView.onSwitchPlayUrl(true);
                // Reuses an existing pusher after stopping it, or creates one on first use; either
                // way it is set up again below.
                if (mTXLivePusher == null) {
                    mTXLivePusher = new TXLivePusher(mView.getContext());
                } else {
                    mTXLivePusher.stopPusher();
                }
                TXHelper.initLivePusher(mTXLivePusher);
                mTXLivePusher.setPushListener(new ITXLivePushListener() {
                    private boolean start = false;

                    @Override
                    public void onPushEvent(int event, Bundle bundle) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        Logger.d("TAG_LiveRoom", "UserPush", bundle.getString("EVT_MSG"), mLiveRoomId, userPushUrl);
                        switch (event) {
                            case -1313:
                            case -1307:
                                emitter.onError(new IErrorException("网络链接已断开"));
                                break;
                            case -1301:
                                emitter.onError(new IErrorException("打开摄像头失败"));
                                break;
                            case -1302:
                                emitter.onError(new IErrorException("打开麦克风失败"));
                                break;
                            case 1002: //推流开始
                                if (!start) { //特殊保护
                                    start = true;
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle bundle) {
                    }
                });
                mTXLivePusher.startPusher(userPushUrl);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).compose(bindOnDestroy());
    }

    /**
     * Joins the IM group for the room; success emits the result, and any join error becomes the
     * generic "failed to enter room" error.
     */
    private <T> Observable<T> generateEnterGroup(final T result, final String groupId) {
        return Observable.<T>create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                // Events arriving after disposal are ignored on both paths, the same guard the
                // push listeners use.
                TIMGroupManager.getInstance().applyJoinGroup(groupId, null, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.e("TAG_LiveRoom", "applyJoinGroup", code, desc);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new IErrorException("进入直播间失败"));
                    }

                    @Override
                    public void onSuccess() {
                        Logger.d("TAG_LiveRoom", "applyJoinGroup", groupId);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        }).compose(bindOnDestroy());
    }

    /**
     * Loads the room details and the user's assets in parallel and stores both; emits true only
     * when both responses succeed.
     */
    private Observable<Boolean> generateLiveRoomData(final String liveRoomId) {
        // Cleared when the observable is built, so any code reading mDetailBean during the load
        // sees null, not the previous room.
        mDetailBean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("headToken", App.headToken);
        return Observable.zip(HttpUtils.compat().getLiveData(liveRoomId, App.user.getId(), App.token, App.headToken),
                HttpUtils.compat().getMineAsset(map, App.token, App.headToken),
                new BiFunction<ResponseCompat<LiveDetailBean>, ResponseCompat<MineAssetBean>, Boolean>() {
                    @Override
                    public Boolean apply(ResponseCompat<LiveDetailBean> liveDetailBeanResponse, ResponseCompat<MineAssetBean> mineAssetBeanResponse) throws Exception {
                        // Either unsuccessful response fails the chain with the server message;
                        // the other response is discarded.
                        if (!liveDetailBeanResponse.isSuccess()) {
                            throw new IErrorException(liveDetailBeanResponse.getMsg());
                        }
                        if (!mineAssetBeanResponse.isSuccess()) {
                            throw new IErrorException(mineAssetBeanResponse.getMsg());
                        }
                        mDetailBean = liveDetailBeanResponse.getData();
                        mGold = mineAssetBeanResponse.getData().getGold();
                        return true;
                    }
                }).compose(new AsyncCall<>()).compose(bindOnDestroy());
    }

    private Observable<Boolean> generateLiveGiftData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        // retry(3) resubscribes the gift request up to three more times on error before the
        // failure reaches the chain.
        return HttpUtils.create().getGiftData(map).retry(3).compose(new AsyncCall<>()).compose(bindOnDestroy()).flatMap(new Function<Response<List<LiveGiftBean>>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Response<List<LiveGiftBean>> response) throws Exception {
                if (!response.isSuccess()) {
                    return Observable.error(new IErrorException(response.getMsg()));
                }
                // The gift manager's own observable decides when the gift data counts as ready,
                // and the chain finishes through it.
                return LiveGiftManager.getInstance().prepare(response.getData());
            }
        });
    }

    /**
     * Does nothing for the anchor, who pushes and never plays; otherwise it reuses the player,
     * stopping any playback first.
     */
    @Override
    public void startPlayMaster(boolean waitForTxConnectServer, String playUrl) { //waitForTxConnectServer 是否连麦
        if (isMaster()) {
            return;
        }
        if (mTXLivePlayer == null) {
            mTXLivePlayer = new TXLivePlayer(mView.getContext());
        } else {
            stopPlayMaster();
        }
        // true sets up the player for co-hosting and plays with the accelerated RTMP type; false
        // uses the normal setup and plain RTMP.
        if (waitForTxConnectServer) {
            TXHelper.initLiveConnectPlayer(mTXLivePlayer);
        } else {
            TXHelper.initLiveNormalPlayer(mTXLivePlayer);
        }
        mTXLivePlayer.setPlayListener(new TXHelper.NetWorkPlayStatusListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                Logger.d("TAG_LiveRoom", "PlayMaster", param.getString("EVT_MSG"));
            }

            @Override
            public void onNetTerrible() {
            }

            @Override
            public void onNetRecovery() {
            }
        });
        mTXLivePlayer.startPlay(playUrl, waitForTxConnectServer ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC : TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    /**
     * Stops playback but keeps the player object, which startPlayMaster reuses.
     */
    public void stopPlayMaster() {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true);
        }
    }

    /**
     * Unlike stopPlayMaster, the pusher is dropped, so isPushing returns false and the next push
     * makes a new one.
     */
    private void stopLivePush() {
        if (mTXLivePusher == null) {
            return;
        }
        mTXLivePusher.stopPusher();
        mTXLivePusher = null;
        Logger.d("TAG_LiveRoom", "stopPush");
    }

    /**
     * Member asks the server to co-host; the view is told only when the request succeeds, and the
     * loading dialog closes either way.
     */
    @Override
    public void memberApplyConnect() {
        mView.showLoadingDialog(null);
        HttpUtils.compat().applyLiveConnect(mLiveRoomId, App.user.getId(), App.user.getNickname(), App.user.getAvatar(), App.user.getType(),
                App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                mView.onMemberApplyConnect();
            }
        });
    }

    /**
     * Withdraws this member's co-host application; the view hears of it only after the server
     * accepts.
     */
    @Override
    public void memberCancelConnectApply() {
        mView.showLoadingDialog(null);
        HttpUtils.compat().cancelApplyLiveConnect(mLiveRoomId, App.user.getId(), 1, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                mView.onMemberCancelApplyConnect();
            }
        });
    }

    /**
     * Turns down the anchor's co-host invite by sending a reply command to the room group.
     */
    @Override
    public void memberRejectConnectInvite() {
        mView.showLoadingDialog(null);
        // The command is also put as JSON bytes in the offline push extension, so it can still
        // arrive through offline push.
        final TIMMessage message = new TIMMessage();
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr("Live_Room");
        TIMLiveCMD.ConnectInviteReplyMessage replyCMD = new TIMLiveCMD.ConnectInviteReplyMessage();
        replyCMD.setUserId(App.user.getId());
        replyCMD.setIsMentorAnchor(App.user.getType());
        replyCMD.setRole(App.user.getType());
        // 0 marks the reply as a refusal; memberAgreeConnectInvite sends 1.
        replyCMD.setIsAgree(0);
        settings.setExt(mGson.toJson(replyCMD).getBytes());
        message.setOfflinePushSettings(settings);
        // The callback dismisses the dialog and shows "invite refused" whatever the send outcome.
        replyCMD.sendToGroupOfflinePush(mLiveRoomId, message, new Callback<TIMMessage>() {
            @Override
            public void call(TIMMessage m) {
                mView.dismissLoadingDialog();
                mView.showToast("已拒绝连线邀请");
            }
        });
    }

    /**
     * Accepts an invite in two steps: register the co-host request over HTTP, and only if that
     * succeeds, send the agree reply to the group.
     */
    @Override
    public void memberAgreeConnectInvite() {
        mView.showLoadingDialog(null);
        HttpUtils.compat().applyLiveConnect(mLiveRoomId, App.user.getId(), App.user.getNickname(), App.user.getAvatar(), App.user.getType(),
                App.token, App.headToken)
                .compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>() {
            // The loading dialog stays open here and is closed in the IM send callback, because
            // onFinish below is empty.
            @Override
            public void onSuccess(Object o, String message) {
                final TIMMessage timMessage = new TIMMessage();
                TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                settings.setDescr("Live_Room");
                TIMLiveCMD.ConnectInviteReplyMessage replyCMD = new TIMLiveCMD.ConnectInviteReplyMessage();
                replyCMD.setUserId(App.user.getId());
                replyCMD.setIsMentorAnchor(App.user.getType());
                replyCMD.setRole(App.user.getType());
                replyCMD.setIsAgree(1);
                settings.setExt(mGson.toJson(replyCMD).getBytes());
                timMessage.setOfflinePushSettings(settings);
                replyCMD.sendToGroupOfflinePush(mLiveRoomId, timMessage, new Callback<TIMMessage>() {
                    @Override
                    public void call(TIMMessage m) {
                        mView.dismissLoadingDialog();
                        mView.showToast("开始连线，请稍后~");
                    }
                });
            }

            // On HTTP failure no reply is sent, so the anchor gets no agree message.
            @Override
            public void onFailure(Throwable e, String message) {
                mView.showErrorToast(message);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Starts this member's co-host push; the callback receives the text "onComplete" after the
     * view has been told, since the push emits onNext and then completes.
     */
    @Override
    public void memberStartConnect(String userPushUrl, final Callback<String> callback) {
        mView.showLoadingDialog(null);
        // mDetailBean is passed only as the item to emit; the UI steps run in onNext.
        generateUserPush(mDetailBean, userPushUrl).subscribe(new Observer<LiveDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveDetailBean liveDetailBean) {
                mView.dismissLoadingDialog();
                mView.onMemberStartConnect();
            }

            @Override
            public void onError(Throwable e) {
                mView.showErrorToast(e.getMessage());
                mView.dismissLoadingDialog();
            }

            // Runs only on success, after onNext; an error ends the stream without calling the
            // callback.
            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.call("onComplete");
                }
            }
        });
    }

    /**
     * Ends co-hosting for this member: stops the push, tells the server if asked, and goes back to
     * normal playback.
     */
    @Override
    public void memberFinishConnect(boolean needRequest) {
        stopLivePush();
        // needRequest is false when the end was already decided elsewhere, so no second end
        // request is sent.
        if (needRequest) {
            HttpUtils.compat().endLiveConnect(mLiveRoomId, App.user.getId(), 0L, App.token, App.headToken).
                    compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(HttpCallbackCompat.createVoid());
        }
        // Goes back to the normal play URL, undoing the accelerated playback that generateUserPush
        // set up.
        startPlayMaster(false, mDetailBean.getRoomData().getLiveMasterPlayUrl());
        mView.onSwitchPlayUrl(false);
        mView.onMemberFinishConnect(needRequest);
    }

    /**
     * Unlike memberFinishConnect, no server request is made and the play URL comes from the
     * caller.
     */
    public void playMixStream(String url) { //收到CMD37：停止推流并切回普通拉流
        stopLivePush();
        startPlayMaster(false, url);
        mView.onSwitchPlayUrl(false);
    }

    /**
     * Manager or anchor approves a member's co-host application; the success handler does nothing,
     * and errors go to HttpCallbackCompat's handling with the view.
     */
    @Override
    public void managerAgreeConnectApply(final long userId, final String nickname, final String avatar, final int type) {
        mView.showLoadingDialog(null);
        HttpUtils.compat().agreeLiveConnect(mLiveRoomId, userId, nickname, avatar, type, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                    }
                });
    }

    /**
     * Sends a co-host invite command for the given user to the room group, with the same
     * offline-push extension as the other commands.
     */
    @Override
    public void managerInviteConnect(long userId) {
        mView.showLoadingDialog(null);
        final TIMMessage timMessage = new TIMMessage();
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr("Live_Room");
        TIMLiveCMD.ConnectInviteMessage inviteCMD = new TIMLiveCMD.ConnectInviteMessage();
        inviteCMD.setUserId(userId);
        settings.setExt(mGson.toJson(inviteCMD).getBytes());
        timMessage.setOfflinePushSettings(settings);
        inviteCMD.sendToGroupOfflinePush(mLiveRoomId, timMessage, new Callback<TIMMessage>() {
            @Override
            public void call(TIMMessage msg) {
                mView.dismissLoadingDialog();
                // A null message in the callback is treated as a failed send.
                if (msg == null) {
                    mView.showToast("发送失败");
                } else {
                    mView.showToast("已发送连线邀请");
                }
            }
        });
    }

    /**
     * Ends a given user's co-host session on the server and, on success, tells the view which user
     * was removed.
     */
    @Override
    public void managerFinishConnect(final long userId) {
        mView.showLoadingDialog(null);
        HttpUtils.compat().endLiveConnect(mLiveRoomId, userId, 0L, App.token, App.headToken).
                compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                mView.onManagerFinishConnect(userId);
            }
        });
    }

    /**
     * Loads a room member's profile as seen by the current user and hands it to the callback only
     * on success; on failure the callback is never called.
     */
    @Override
    public void getUserData(final long userId, final Callback<LiveUserInfoBean> callback) {
        mView.showLoadingDialog(null);
        HttpUtils.compat().getLiveUserInfo(mLiveRoomId, userId, App.user.getId(), App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<LiveUserInfoBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LiveUserInfoBean liveUserInfoBean, String message) {
                        callback.call(liveUserInfoBean);
                    }
                });
    }

    //主播关闭直播间，成员退出群组
    private <T> Observable<T> generateQuitRoom(final T result, final String groupId, boolean isMaster) {
        // An empty room id means there is nothing to leave, so the result is emitted at once.
        if (EmptyUtils.isEmpty(groupId)) {
            return Observable.just(result);
        }
        // The anchor closes the room over HTTP; the response is mapped to the given result without
        // checking whether it succeeded.
        if (isMaster) {
            return HttpUtils.compat().closeLiveRoom(groupId, App.user.getId(), App.token, App.headToken).map(new Function<ResponseCompat<Object>, T>() {
                @Override
                public T apply(ResponseCompat<Object> compat) throws Exception {
                    return result;
                }
            }).compose(new AsyncCall<>()).compose(bindOnDestroy());
        } else {
            // A member leaves the IM group; a quit error becomes "failed to leave room", and
            // success emits the result.
            return Observable.<T>create(new ObservableOnSubscribe<T>() {
                @Override
                public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Logger.e("TAG_LiveRoom", "quitGroup", "onError", code, desc);
                            if (emitter.isDisposed()) {
                                return;
                            }
                            emitter.onError(new IErrorException("退出直播间失败"));
                        }

                        @Override
                        public void onSuccess() {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                }
            }).compose(bindOnDestroy());
        }
    }

    /**
     * Mutes or unmutes a user; on success the callback gets a mute message to show, on failure it
     * gets null after the error toast.
     */
    @Override
    public void managerSwitchShutup(final boolean shutup, final long userId, final String nickname, @NonNull final Callback<AbsLiveMessage> callback) {
        mView.showLoadingDialog(null);
        // The server flag is inverted from the argument: shutup true sends 0, false sends 1.
        HttpUtils.compat().liveShutup(mLiveRoomId, App.user.getId(), userId, shutup ? 0 : 1, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o, String message) {
                        callback.call(new LiveShutupMessage(userId, nickname, shutup));
                    }

                    @Override
                    public void onFailure(Throwable e, String message) {
                        mView.showErrorToast(message);
                        callback.call(null);
                    }
                });
    }

    @Override
    @Deprecated
    public void managerExpelUser(long userId) {
    }

    /**
     * Makes a user a manager or removes the role using one of two endpoints; the callback gets a
     * manager message on success or null on failure.
     */
    @Override
    public void masterSwitchManager(boolean switchSetOrCancel, final long userId, final String nickname, @NonNull final Callback<AbsLiveMessage> callback) {
        mView.showLoadingDialog(null);
        ((switchSetOrCancel ? HttpUtils.compat().setLiveManagerEnabled(mLiveRoomId, App.user.getId(), userId, App.token, App.headToken)
                : HttpUtils.compat().setLiveManagerDisabled(mLiveRoomId, App.user.getId(), userId, App.token, App.headToken))).
                compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                callback.call(new LiveManagerMessage(userId, nickname, switchSetOrCancel));
            }

            @Override
            public void onFailure(Throwable e, String message) {
                mView.showErrorToast(message);
                callback.call(null);
            }
        });
    }

    /**
     * Follows or unfollows a user from inside the room; the callback gets true or false, and on
     * failure the error toast is shown after it.
     */
    public void switchFollowLive(boolean favorOrCancel, String targetId, String liveRoomId, String accountId, @NonNull final Callback<Boolean> callback) {
        mView.showLoadingDialog(null);
        (favorOrCancel ? HttpUtils.compat().liveFollowUser(targetId, liveRoomId, accountId, App.token, App.headToken)
                : HttpUtils.compat().liveUnFollowUser(targetId, liveRoomId, accountId, App.token, App.headToken)).
                compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                callback.call(true);
            }

            @Override
            public void onFailure(Throwable e, String message) {
                callback.call(false);
                mView.showErrorToast(message);
            }
        });
    }

    /**
     * Sends a gift only after a fresh balance check; the callback gets the gift message to show
     * locally, or null when the balance is too low.
     */
    @Override
    public void sendGift(final LiveGiftBean bean, final int count, final Callback<LiveGiftMessage> callback) {
        // With no network it returns at once, and the callback is never called.
        if (!NetworkUtils.isConnected()) {
            mView.showErrorToast(mView.getContext().getString(com.quanevan.qingshuo.R.string.http_failure));
            return;
        }
        // Total price, e.g. price 10 and count 3 gives 30; a balance of 29.5 then calls back with
        // null.
        final long cost = bean.getPrice() * count;
        getCurrentGold(new Callback<Double>() {
            @Override
            public void call(Double value) {
                // The gift request runs only when the newly fetched balance is at least the cost.
                if (value >= cost) {
                    HttpUtils.compat().sendGiftInLive(mLiveRoomId, String.valueOf(bean.getId()), String.valueOf(count), App.token, App.headToken).
                            compose(new AsyncCall<>())
                            .subscribe(new HttpCallbackCompat<Object>() {
                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onSuccess(Object o, String message) {
                                    final TIMMessage timMessage = new TIMMessage();
                                    TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
                                    settings.setDescr("Live_Room");
                                    TIMLiveCMD.UserGiftMessage giftCMD = new TIMLiveCMD.UserGiftMessage();
                                    giftCMD.setUserId(App.user.getId());
                                    giftCMD.setIsManager(isManager() ? 1 : 0);
                                    giftCMD.setIsMentorAnchor(App.user.getType());
                                    giftCMD.setRole(App.user.getType());
                                    giftCMD.setCount(count);
                                    giftCMD.setGiftId(bean.getId());
                                    giftCMD.setGiftName(bean.getName());
                                    giftCMD.setUnitGold(bean.getPrice());
                                    settings.setExt(mGson.toJson(giftCMD).getBytes());
                                    timMessage.setOfflinePushSettings(settings);
                                    // Sent with a null callback, so the send result is not waited
                                    // for or checked.
                                    giftCMD.sendToGroupOfflinePush(mLiveRoomId, timMessage, null);
                                    // The local message is built right after sending, so the
                                    // sender sees the gift without waiting for the group message
                                    // to come back.
                                    callback.call(new LiveGiftMessage(App.user.getId(), AbsTagLiveMessage.formatTagTypeBySelf(isMaster(), isManager()), App.user.getNickname(), giftCMD));
                                }
                            });
                } else {
                    callback.call(null);
                }
            }
        });
    }

    /**
     * Works out the new mic status for a co-hosting user from the current one and sends it; the
     * callback gets true on success and false on failure.
     */
    @Override
    public void managerUpdateConnectMic(boolean closeOrOpen, final int currentMic, final long connectUserId, final Callback<Boolean> callback) {
        mView.showLoadingDialog(null);
        // Opening turns 0 into 1 and 3 into 2; closing turns 1 into 0 and 2 into 3; any other
        // value is sent unchanged.
        int status = currentMic;
        if (closeOrOpen) {
            if (status == 0) {
                status = 1;
            } else if (status == 3) {
                status = 2;
            }
        } else {
            if (status == 1) {
                status = 0;
            } else if (status == 2) {
                status = 3;
            }
        }
        HttpUtils.compat().masterUpdateMicStatus(mLiveRoomId, App.user.getId(), status, connectUserId, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
                if (callback != null) {
                    callback.call(true);
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                mView.showErrorToast(message);
                if (callback != null) {
                    callback.call(false);
                }
            }
        });
    }

    /**
     * The anchor's own mic: only acts while a pusher exists, and mutes locally before telling the
     * server.
     */
    @Override
    public void masterUpdateSelfMic(boolean openOrClose) {
        if (mTXLivePusher == null) {
            return;
        }
        // The local mute happens first, so the audio changes even if the request below fails.
        setPushMute(openOrClose);
        mView.showLoadingDialog(null);
        // true, which mutes the pusher, sends status 0; false sends 1; the user's id is passed
        // both as operator and as target.
        HttpUtils.compat().masterUpdateSelfMic(mLiveRoomId, App.user.getId(), openOrClose ? 0 : 1, App.user.getId(), App.token, App.headToken).
                compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
            }
        });
    }

    //设置推流静音
    public void setPushMute(boolean openOrClose) {
        // No pusher means nothing is streaming, so the call is ignored.
        if (mTXLivePusher == null) {
            return;
        }
        mTXLivePusher.setMute(openOrClose);
    }

    //成员本人更新上下麦状态
    @Override
    public void memberUpdateSelfMic(int status) {
        // Sends the member's own mic status as given; nothing changes locally and the success
        // handler is empty.
        mView.showLoadingDialog(null);
        HttpUtils.compat().updateMicStatus(mLiveRoomId, status, App.user.getId(), App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<Object>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o, String message) {
            }
        });
    }

    //获取连麦用户的麦克风状态，同一用户的上一次请求会被取消
    @Override
    public void getLiveMicStatus(final long userId, final Callback<Integer> callback, boolean showLoading) {
        // Disposing the older request first means only the latest answer for this user reaches its
        // callback.
        Disposable disposable = connectUserMicDisposableMap.get(userId);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (showLoading) {
            mView.showLoadingDialog(null);
        }
        HttpUtils.compat().getMicStatus(mLiveRoomId, userId, App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<UserMicStatusBean>(mView) {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the new subscription so the next call for the same user can cancel it.
                connectUserMicDisposableMap.put(userId, d);
            }

            @Override
            public void onFinish() {
                // Removing the entry when the request ends keeps the map from holding finished
                // requests.
                connectUserMicDisposableMap.remove(userId);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(UserMicStatusBean userMicStatusBean, String message) {
                callback.call(userMicStatusBean.getStatus());
            }
        });
    }

    /**
     * Requests the co-host user data for a room and user; the result is not used, and only a
     * failure shows a toast.
     */
    public void getConnectMicUser(String liveRoomId, String userId) {
        mView.showLoadingDialog(null);
        HttpUtils.compat().getLiveConnectMicUser(liveRoomId, userId, App.token, App.headToken).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<LiveDetailBean.LinePushDataBean>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LiveDetailBean.LinePushDataBean linePushDataBean, String message) {
            }

            @Override
            public void onFailure(Throwable e, String message) {
                mView.showErrorToast(message);
            }
        });
    }

    @Override
    public void exitLiveActive() {
        // The anchor closes the room on the server, resets local state and shows the end-of-live
        // summary; a member simply leaves.
        if (isMaster()) {
            mView.showLoadingDialog(null);
            // Closing the room comes first; the exit statistics are requested only after the close
            // request has returned.
            generateQuitRoom(true, mLiveRoomId, true).flatMap(new Function<Boolean, ObservableSource<ResponseCompat<LiveEndBean>>>() {
                @Override
                public ObservableSource<ResponseCompat<LiveEndBean>> apply(Boolean aBoolean) throws Exception {
                    // Resets the shared live flags and stops the streams before the summary
                    // request, so nothing stays live while it runs.
                    UserBehaviorHelper.resetLiveStatus();
                    stopLivePush();
                    mView.stopLivePlay();
                    EventHelper.postByTag("refresh_live_list");
                    return HttpUtils.compat().getLiveExitData(mLiveRoomId, App.user.getId(), App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy());
                }
            }).subscribe(new HttpCallbackCompat<LiveEndBean>(mView) {
                // The screen closes whether or not the summary loaded; the summary screen opens
                // only on success.
                @Override
                public void onFinish() {
                    mView.dismissLoadingDialog();
                    mView.close();
                }

                @Override
                public void onSuccess(LiveEndBean liveEndBean, String msg) {
                    LiveEndActivity.startSelf(ViewUtils.getActivity(mView.getContext()), liveEndBean);
                }
            });
        } else {
            exitLive();
        }
    }

    // 成员退出
    @Override
    public void exitLive() {
        // Member exit: clears the shared live state, ends any co-hosting, then leaves the IM group
        // and tears down.
        mView.showLoadingDialog(null);
        UserBehaviorHelper.resetLiveStatus();
        // A member who is pushing is co-hosting, so the server is told before leaving the group.
        if (isPushing()) { //正在连麦
            memberFinishConnect(true);
        }
        generateQuitRoom(true, mLiveRoomId, false)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Success goes through the same teardown as failure, so the screen closes
                    // either way.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onError(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLivePush();
                        mView.stopLivePlay();
                        stopPlayMaster();
                        mView.dismissLoadingDialog();
                        mView.close();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles the room ending for viewers only; the anchor ends the room through exitLiveActive.
     */
    @Override
    public void processLiveWhenEnd() {
        if (isMaster()) {
            return;
        }
        UserBehaviorHelper.resetLiveStatus();
        // Tells other screens to refresh the floating cover and the live list, since this room is
        // no longer live.
        EventHelper.post("live_refresh_cover_float", null);
        EventHelper.postByTag("refresh_live_list");

        // The screen closes whether or not the statistics loaded; only success opens the
        // end-of-live summary.
        HttpUtils.compat().getLiveExitData(mLiveRoomId, App.user.getId(), App.token, App.headToken).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallbackCompat<LiveEndBean>(mView) {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                mView.close();
            }

            @Override
            public void onSuccess(LiveEndBean liveEndBean, String msg) {
                LiveEndActivity.startSelf(ViewUtils.getActivity(mView.getContext()), liveEndBean);
            }
        });
    }

    /**
     * Starts a 30-second watchdog for room entry; any earlier timer is cancelled first so only one
     * runs.
     */
    private void startEnterTimeCount() {
        stopEnterTimeCount();
        // Emits 1 to 30 once a second, starting one second after subscription, so the last value
        // comes about 30 seconds in.
        Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                enterDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Only the final tick acts: reaching 30 without stopEnterTimeCount having been
                // called tears down the streams and closes the screen.
                if (aLong == COUNT_DOWN_TIME) {
                    stopLivePush();
                    stopPlayMaster();
                    mView.stopLivePlay();
                    mView.showErrorToast("初始化直播间失败");
                    mView.close();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposing an already disposed timer does nothing, so this can be called more than once.
     */
    private void stopEnterTimeCount() {
        if (enterDisposable != null) {
            enterDisposable.dispose();
        }
    }

    public String getLiveRoomId() {
        return mLiveRoomId;
    }

    public boolean isMaster() {
        return mRole == 1;
    }

    /**
     * true only when details are loaded and the room's user type is 1.
     */
    public boolean isMasterMentor() {
        return mDetailBean != null && mDetailBean.getRoomData().getLiveUserType() == 1;
    }

    public boolean isManager() {
        return mRole == 2;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public LiveDetailBean getLiveData() {
        return mDetailBean;
    }

    /**
     * Returns -1 before room details are loaded; otherwise the creator id string must parse as a
     * long or parseLong throws.
     */
    public long getMasterUserId() {
        return mDetailBean == null ? -1 : Long.parseLong(mDetailBean.getRoomData().getCreateId());
    }

    /**
     * Fetches the current balance, updates mGold and passes the value to the callback; with a null
     * callback the result is dropped and mGold is not updated.
     */
    public void getCurrentGold(final Callback<Double> callback) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        HttpUtils.compat().getMineAsset(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<MineAssetBean>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MineAssetBean o, String msg) {
                        if (callback != null) {
                            mGold = o.getGold();
                            callback.call(o.getGold());
                        }
                    }
                });
    }

    /**
     * Deducts locally only when the balance is strictly greater: gold 10 and num 4 leaves 6 and
     * returns true, while gold 10 and num 10 returns false and leaves it unchanged.
     */
    public boolean resumeGold(double num) {
        if (mGold > num) {
            mGold -= num;
            return true;
        }
        return false;
    }

    public double getGold() {
        return mGold;
    }

    public TXLivePusher getLivePusher() {
        return mTXLivePusher;
    }

    /**
     * Checks the pusher's own state, not just whether one exists, so a created but stopped pusher
     * counts as not pushing.
     */
    public boolean isPushing() {
        return mTXLivePusher != null && mTXLivePusher.isPushing();
    }

    /**
     * null until a prepare chain succeeds.
     */
    public TIMConversation getGroupConversation() {
        return mGroupConversation;
    }
}
