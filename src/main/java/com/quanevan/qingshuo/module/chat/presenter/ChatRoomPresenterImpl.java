/*
 * Drives one side of a one-to-one audio or video call. The caller (master) creates a room on the
 * server, pushes its own stream and announces the call in the IM group. The receiver fetches the
 * stream URLs, plays the caller's stream, and pushes its own stream only after acceptCall. prepare
 * must run first: it waits for IM login, stores the peer's IM account in userId, loads that peer's
 * profile and then branches by role. A COUNT_DOWN_TIME countdown cancels or rejects an unanswered
 * call, and startRoomTimer tracks talk time in mDuring for the end-of-call message.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import android.os.Bundle;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.Callback;
import app.ui.ResultCallback;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.helper.TXHelper;
import com.quanevan.qingshuo.helper.UserBehaviorHelper;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuo.module.chat.bean.ChatRoomPushBean;
import com.quanevan.qingshuo.module.chat.bean.CreateChatRoomBean;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuo.module.chat.bean.TIMChatRoomStartPush;
import com.quanevan.qingshuo.module.chat.contract.ChatRoomContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.TXLivePusher;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatRoomPresenterImpl extends ChatRoomContract.Presenter {

	/**
	 * Seconds an unanswered call waits. startRoomCountDown runs its action on the tick whose value
	 * equals this.
	 */
	private static final int COUNT_DOWN_TIME = 30;

	/**
	 * Elapsed talk time in milliseconds, written by startRoomTimer and sent in end messages. It
	 * stays 0 if the timer never ran.
	 */
	private long mDuring;
	/**
	 * Both URLs come from the create-room response on the caller side or from the push-bean
	 * response on the receiver side. acceptCall refetches when either is empty.
	 */
	private String mPushUrl;
	private String mPlayUrl;
	/**
	 * IM account of the other party. It is null until login succeeds in prepare, and each cancel,
	 * reject or end message is skipped while it is null.
	 */
	private String userId;
	/**
	 * Group that the start-call and start-push messages go to. The caller sets it to the room ID
	 * and the receiver to the configured group ID.
	 */
	private String groupId;
	private String mRoomID;

	private Disposable mCountDownDisposable;
	private Disposable mTimerDisposable;
	/**
	 * Kept so acceptCall can dispose a still-running receiver URL request before it issues its
	 * own.
	 */
	private Disposable prepareReceiverDisposable;

	private ChatRoomConfig mConfig;
	/**
	 * Start-call message sent by the caller. cancelCall revokes it when it is non-null.
	 */
	private V2TIMMessage startCallMessage;
	private TXLivePusher mTXLivePusher;

	public ChatRoomPresenterImpl() {
		mDuring = 0;
	}

	@Override
	public void detach() {
		super.detach();
		EventHelper.post("chat_conversation_read", null);
	}


	/**
	 * Shows a loading dialog, stores config and waits on App.ensureImLogin. A false result closes
	 * the view at once, and an error shows a toast and closes it. On true, the caller's peer is
	 * the receiver account and the receiver's peer is the master account. Profile load errors are
	 * swallowed, so the view then never gets onLoadUserData.
	 */
	@Override
	public void prepare(final ChatRoomConfig config) {
		if (mView != null) {
			mView.showLoadingDialog(null);
		}
		mConfig = config;
		App.ensureImLogin()
			.compose(bindOnDestroy())
			.subscribe(new Observer<Boolean>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(Boolean aBoolean) {
					if (aBoolean) {
						Observable<TIMUserProfile> observable;
						if (config.isMaster()) {
							userId = mConfig.getReceiverImAccount();
							observable = loadElseData(mConfig.getReceiverImAccount());
							// Observable.create is lazy, so role setup starts before the profile
							// request made at the subscribe below.
							prepareMaster();
						} else {
							userId = mConfig.getMasterImAccount();
							groupId = config.getImGroupId();
							observable = loadElseData(mConfig.getMasterImAccount());
							prepareReceiver();
						}
						observable.compose(mView.bindOnDestroy())
							.subscribe(new Observer<TIMUserProfile>() {
								@Override
								public void onSubscribe(Disposable d) {

								}

								@Override
								public void onNext(TIMUserProfile timUserProfile) {
									if (mView != null) {
										mView.onLoadUserData(timUserProfile);
									}
								}

								@Override
								public void onError(Throwable e) {

								}

								@Override
								public void onComplete() {

								}
							});
					} else {
						if (mView != null) {
							mView.closeImmediately();
						}
					}
				}

				@Override
				public void onError(Throwable e) {
					if (mView != null) {
						mView.dismissLoadingDialog();
					}
					if (mView != null) {
						mView.showErrorToast(e.getMessage());
					}
					if (mView != null) {
						mView.closeImmediately();
					}
				}

				@Override
				public void onComplete() {

				}
			});
	}

	/**
	 * Creates a room with video flag 1 or 0 and reuses the returned room ID as the IM group ID in
	 * both mConfig and groupId. It then pushes to the master push URL. Only when the pusher
	 * reports a start does it show the room and send the start-call message to the group, keeping
	 * that message for revoking. A failed push or a failed send goes through onFailure. The
	 * countdown starts at once, whatever the push outcome.
	 */
	private void prepareMaster() {
		HttpUtils.compat().createChatRoom(mConfig.getMasterUserId(),
			mConfig.getReceiverUserId(), mConfig.isVideo() ? 1 : 0, App.token, App.headToken)
			.compose(new AsyncCall<>())
			.compose(bindOnDestroy())
			.subscribe(new HttpCallbackCompat<CreateChatRoomBean>() {
				@Override
				public void onSuccess(CreateChatRoomBean bean, String org) {
					mRoomID = bean.getRoomId();
					mPushUrl = bean.getMasterPushUrl();
					mPlayUrl = bean.getMinorPlayUrl();
					mConfig.setImGroupId(mRoomID);
					groupId = mRoomID;
					startPush(mPushUrl, new Callback<Boolean>() {
						@Override
						public void call(Boolean data) {
							if (mView == null) {
								return;
							}
							mView.dismissLoadingDialog();
							if (data) {
								mView.onPrepareOver();
								TIMChatRoom timChatRoom = TIMChatRoom.createByCall(mRoomID, mConfig.isVideo());
								startCallMessage = timChatRoom.sendToTIM(groupId, new ResultCallback<Throwable>() {
									@Override
									public void onResult(Throwable data) {
										if (data != null) {
											onFailure(new IErrorException("网络异常，通话已断开"), "网络异常，通话已断开");
										}
									}
								});
							} else {
								IErrorException e = new IErrorException("网络异常，通话已断开");
								onFailure(e, "网络异常，通话已断开");
							}
						}
					});
					startRoomCountDown(new Runnable() {
						@Override
						public void run() {
							cancelCall();
						}
					});
				}

				@Override
				public void onFailure(Throwable e, String org) {
					if (mView != null) {
						mView.dismissLoadingDialog();
					}
					if (mView != null) {
						mView.showErrorToast(e.getMessage());
					}
					// Teardown for any failure: stop pushing, leave the room's group and close.
					// When room creation itself failed, mRoomID has not been set yet.
					stopPush();
					V2TIMManager.getInstance().quitGroup(mRoomID, new V2TIMCallback() {
						@Override
						public void onSuccess() {
							Logger.e("TAG：ChatRoom", "quitGroup", "onSuccess");
						}

						@Override
						public void onError(int code, String desc) {
							Logger.e("TAG：ChatRoom", "quitGroup", "onError", code, desc);
						}
					});
					if (mView != null) {
						mView.close();
					}
				}

				@Override
				public void onFinish() {

				}
			});
	}

	/**
	 * Shows the incoming-call screen at once and starts a countdown that rejects on timeout. It
	 * then fetches URLs in the background. On success it plays the caller's stream with true as
	 * the second argument but pushes nothing until acceptCall.
	 */
	private void prepareReceiver() {
		if (mView != null) {
			mView.dismissLoadingDialog();
		}
		if (mView != null) {
			mView.onPrepareOver();
		}
		startRoomCountDown(new Runnable() {
			@Override
			public void run() {
				rejectCall();
			}
		});
		HttpUtils.compat().getChatRoomPushBean(mConfig.getReceiverUserId(), mConfig.getImGroupId(), App.token, App.headToken)
			.compose(new AsyncCall<>())
			.compose(bindOnDestroy())
			.subscribe(new HttpCallbackCompat<ChatRoomPushBean>() {
				@Override
				public void onSubscribe(Disposable d) {
					// Captured because acceptCall may dispose this request and replace it.
					prepareReceiverDisposable = d;
				}

				@Override
				public void onSuccess(ChatRoomPushBean bean, String org) {
					mPushUrl = bean.getMinorPushUrl();
					mPlayUrl = bean.getMasterPlayUrl();
					if (mView != null) {
						mView.onStartPlayOther(mPlayUrl, true);
					}
				}

				@Override
				public void onFailure(Throwable e, String org) {
					if (mView != null) {
						mView.showErrorToast(e.getMessage());
					}
					if (mView != null) {
						mView.close();
					}
				}

				@Override
				public void onFinish() {

				}
			});
	}

	/**
	 * Builds a new pusher on every call. For video it also hands the pusher to the view to bind
	 * the camera preview. mView.getContext is called without a null check, so the view must be
	 * attached.
	 */
	private void initPusher() {
		mTXLivePusher = new TXLivePusher(mView.getContext());
		TXHelper.initChatPusher(mTXLivePusher, mConfig.isVideo());
		if (mConfig.isVideo()) {
			if (mView != null) {
				mView.onBindCameraView(mTXLivePusher);
			}
		}
	}

	/**
	 * Creates the pusher, installs the listener and starts pushing to urlPath. The error and start
	 * flags are independent, so successCallback gets false at most once and true at most once. A
	 * failure after a start therefore produces a second call with false. Network quality changes
	 * are forwarded to the view.
	 */
	private void startPush(String urlPath, Callback<Boolean> successCallback) {
		initPusher();
		mTXLivePusher.setPushListener(new TXHelper.NetWorkPushStatusListener() {
			private boolean error = false;
			private boolean start = false;

			@Override
			public void onPushEvent(int event, Bundle param) {
				// Every event is logged with the SDK's message text and a timestamp before it is
				// dispatched.
				Logger.d("TAG：ChatRoom", "onPushEvent", param.getString("EVT_MSG"), event, System.currentTimeMillis());
				switch (event) {
					// push failure events: report once
					case -1313:
					case -1307:
					case -1302:
					case -1301:
						if (!error) {
							if (successCallback != null) {
								successCallback.call(false);
							}
							error = true;
						}
						break;
					// push started: report once
					case 1002:
						if (!start) {
							start = true;
							if (successCallback != null) {
								successCallback.call(true);
							}
						}
						break;
					default:
						break;
				}
			}

			@Override
			public void onNetRecovery() {
				if (mView != null) {
					mView.onNetRecovery();
				}
			}

			@Override
			public void onNetTerrible() {
				if (mView != null) {
					mView.onNetTerrible();
				}
			}
		});
		mTXLivePusher.startPusher(urlPath);
	}

	/**
	 * Acts only on a pusher that exists and is pushing, so it does nothing before startPush and
	 * nothing on a repeat call. Video calls also unbind the camera view.
	 */
	private void stopPush() {
		if (mTXLivePusher != null && mTXLivePusher.isPushing()) {
			mTXLivePusher.stopPusher();
			if (mConfig.isVideo()) {
				if (mView != null) {
					mView.onUnbindCameraView(mTXLivePusher);
				}
			}
		}
	}

	/**
	 * Wraps the IM profile lookup in a cold Observable, so nothing is requested until
	 * subscription. It emits the first returned profile and completes. An empty list becomes an
	 * IErrorException error, and callbacks that arrive after disposal are dropped.
	 */
	private static Observable<TIMUserProfile> loadElseData(final String imAccount) {
		return Observable.create(new ObservableOnSubscribe<TIMUserProfile>() {
			@Override
			public void subscribe(final ObservableEmitter<TIMUserProfile> e) {
				List<String> list = new ArrayList<>(2);
				list.add(imAccount);
				TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
					@Override
					public void onError(int code, String desc) {
						if (e.isDisposed()) {
							return;
						}
						e.onError(new IErrorException(desc));
					}

					@Override
					public void onSuccess(List<TIMUserProfile> timUserProfiles) {
						if (e.isDisposed()) {
							return;
						}
						if (timUserProfiles.isEmpty()) {
							e.onError(new IErrorException("获取用户资料失败"));
							return;
						}
						e.onNext(timUserProfiles.get(0));
						e.onComplete();
					}
				});
			}
		});
	}

	/**
	 * Caller-side hang-up before answer, also run by the caller's countdown. It clears the global
	 * in-call flag, revokes the start-call message if one was sent, sends a cancel message to the
	 * peer, quits the group, stops pushing and closes. Revoke and quit results are ignored.
	 */
	@Override
	public void cancelCall() {
		UserBehaviorHelper.chatRoomIng = false;
		if (startCallMessage != null) {
			V2TIMManager.getMessageManager().revokeMessage(startCallMessage, new V2TIMCallback() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(int code, String desc) {

				}
			});
		}
		if (userId != null) {
			TIMChatRoom timChatRoom = TIMChatRoom.createByCancel(mRoomID, mConfig.isVideo());
			timChatRoom.sendToTIM(userId, null);
		}
		V2TIMManager.getInstance().quitGroup(mConfig.getImGroupId(), new V2TIMCallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int code, String desc) {

			}
		});
		stopPush();
		if (mView != null) {
			mView.close();
		}
	}

	/**
	 * Stops the countdown first so a timeout cannot reject during accept. If either URL is empty
	 * because the receiver fetch is pending or failed, it disposes that request, refetches, plays
	 * with false, then pushes. Otherwise it pushes directly.
	 */
	@Override
	public void acceptCall() {
		cancelRoomCountDown();
		if (EmptyUtils.isEmpty(mPlayUrl) || EmptyUtils.isEmpty(mPushUrl)) {
			if (prepareReceiverDisposable != null && !prepareReceiverDisposable.isDisposed()) {
				prepareReceiverDisposable.dispose();
			}
			HttpUtils.compat().getChatRoomPushBean(mConfig.getReceiverUserId(), mConfig.getImGroupId(), App.token, App.headToken)
				.compose(new AsyncCall<>())
				.compose(bindOnDestroy())
				.subscribe(new HttpCallbackCompat<ChatRoomPushBean>() {
					@Override
					public void onSuccess(ChatRoomPushBean bean, String org) {
						mPushUrl = bean.getMinorPushUrl();
						mPlayUrl = bean.getMasterPlayUrl();
						if (mView != null) {
							mView.onStartPlayOther(mPlayUrl, false);
						}
						acceptToStartPush();
					}

					@Override
					public void onFailure(Throwable e, String org) {
						if (mView != null) {
							mView.showErrorToast(e.getMessage());
						}
						if (mView != null) {
							mView.close();
						}
					}

					@Override
					public void onFinish() {

					}
				});
		} else {
			acceptToStartPush();
		}
	}

	/**
	 * Pushes the receiver's stream. Once the pusher starts, it unmutes, notifies the view and
	 * posts a start-push message to the group with the user's ID, IM account and group ID. A push
	 * failure or a failed send shows the network toast and closes the view.
	 */
	private void acceptToStartPush() {
		startPush(mPushUrl, new Callback<Boolean>() {
			@Override
			public void call(final Boolean data) {
				// Muting happens on both outcomes, and only a started push is unmuted again.
				mTXLivePusher.setMute(true);
				if (data) {
					mTXLivePusher.setMute(false);
					if (mView != null) {
						mView.onAcceptCall();
					}
					TIMChatRoomStartPush push = new TIMChatRoomStartPush();
					push.setUserId(App.user.getId());
					push.setImAccount(App.user.getImAccount());
					push.setImGroupId(mConfig.getImGroupId());
					push.setDesc("Chat_Room_Start_Push");
					push.sendToTIM(groupId, new ResultCallback<Throwable>() {
						@Override
						public void onResult(Throwable data) {
							if (data != null) {
								if (mView != null) {
									mView.showErrorToast("网络异常，通话已断开");
								}
								if (mView != null) {
									mView.close();
								}
							}
						}
					});
				} else {
					if (mView != null) {
						mView.showErrorToast("网络异常，通话已断开");
					}
					if (mView != null) {
						mView.close();
					}
				}
			}
		});
	}


	/**
	 * Receiver declines, or its countdown expires. The reject message and the group quit both
	 * depend on userId, while the view closes regardless. The pusher is not touched here.
	 */
	@Override
	public void rejectCall() {
		UserBehaviorHelper.chatRoomIng = false;
		if (userId != null) {
			TIMChatRoom timChatRoom = TIMChatRoom.createByReject(mConfig.getImGroupId(), mConfig.isVideo());
			timChatRoom.sendToTIM(userId, null);
			V2TIMManager.getInstance().quitGroup(mConfig.getImGroupId(), new V2TIMCallback() {
				@Override
				public void onSuccess() {
					Logger.e("TAG：ChatRoom", "quitGroup", "onSuccess");
				}

				@Override
				public void onError(int code, String desc) {
					Logger.e("TAG：ChatRoom", "quitGroup", "onError", code, desc);
				}
			});
		}
		if (mView != null) {
			mView.close();
		}
	}

	/**
	 * Hangs up an active call. It sends the end message with mDuring, stops pushing, quits the
	 * group and closes the view.
	 */
	@Override
	public void endCall() {
		UserBehaviorHelper.chatRoomIng = false;
		if (userId != null) {
			TIMChatRoom timChatRoom = TIMChatRoom.createByEnd(mConfig.getImGroupId(), mConfig.isVideo(), mDuring);
			timChatRoom.sendToTIM(userId, null);
		}
		stopPush();
		V2TIMManager.getInstance().quitGroup(mConfig.getImGroupId(), new V2TIMCallback() {
			@Override
			public void onSuccess() {
				Logger.e("TAG：ChatRoom", "quitGroup", "onSuccess");
			}

			@Override
			public void onError(int code, String desc) {
				Logger.e("TAG：ChatRoom", "quitGroup", "onError", code, desc);
			}
		});
		if (mView != null) {
			mView.close();
		}
	}

	/**
	 * Resets mDuring and replaces any running timer. interval(0, 1 s) emits 0 at once and then 1,
	 * 2 and so on. Tick n sets mDuring to n * 1000, so tick 65 gives 65000 ms.
	 */
	@Override
	public void startRoomTimer() {
		mDuring = 0;
		if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
			mTimerDisposable.dispose();
		}
		Observable.interval(0, 1, TimeUnit.SECONDS)
			.compose(new AsyncCall<>())
			.compose(bindOnDestroy())
			.subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(Disposable d) {
					mTimerDisposable = d;
				}

				@Override
				public void onNext(Long aLong) {
					mDuring = aLong * 1000;
					if (mView != null) {
						mView.onRoomTimer(mDuring);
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
	 * Same teardown steps as endCall in a different order. The end message with mDuring is sent
	 * only when sendCallMessage is true and userId is known.
	 */
	@Override
	public void disconnectRoom(boolean sendCallMessage) {
		stopPush();
		V2TIMManager.getInstance().quitGroup(mConfig.getImGroupId(), new V2TIMCallback() {
			@Override
			public void onSuccess() {
				Logger.e("TAG：ChatRoom", "quitGroup", "onSuccess");
			}

			@Override
			public void onError(int code, String desc) {
				Logger.e("TAG：ChatRoom", "quitGroup", "onError", code, desc);
			}
		});
		if (sendCallMessage) {
			if (userId != null) {
				TIMChatRoom timChatRoom = TIMChatRoom.createByEnd(mConfig.getImGroupId(), mConfig.isVideo(), mDuring);
				timChatRoom.sendToTIM(userId, null);
			}
		}
		if (mView != null) {
			mView.close();
		}
	}

	/**
	 * Disposing a countdown that already finished or was disposed has no effect. The field is null
	 * before the first countdown starts.
	 */
	@Override
	public void cancelRoomCountDown() {
		if (mCountDownDisposable != null) {
			mCountDownDisposable.dispose();
		}
	}

	/**
	 * intervalRange(1, COUNT_DOWN_TIME, 1, 1, SECONDS) emits 1 through 30, the first after one
	 * second. The action therefore runs once, at value 30, about 30 seconds after start. Starting
	 * a new countdown disposes the old one.
	 */
	private void startRoomCountDown(final Runnable runnable) {
		if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
			mCountDownDisposable.dispose();
		}
		Observable.intervalRange(1, COUNT_DOWN_TIME, 1, 1, TimeUnit.SECONDS)
			.compose(new AsyncCall<>())
			.compose(mView.bindOnDestroy())
			.subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(Disposable d) {
					mCountDownDisposable = d;
				}

				@Override
				public void onNext(Long aLong) {
					if (aLong == COUNT_DOWN_TIME) {
						runnable.run();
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
	 * Null before the first push. Each startPush replaces it with a new instance.
	 */
	public TXLivePusher getTXLivePusher() {
		return mTXLivePusher;
	}

	/**
	 * Null until a URL response has arrived.
	 */
	public String getPlayUrl() {
		return mPlayUrl;
	}

}
