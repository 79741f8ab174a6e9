/*
 * Backs a chat list screen. It fetches the first default service operator and the
 * unread-notification counts over HTTP, and builds the conversation list from the IM SDK.
 * clearNotifications confirms the IM login first, then either calls loadConversations or opens the
 * login screen. loadConversations pulls up to 100 IM conversations, filters them and turns each
 * into a BaseConversation through toConversationItems by looking up user or group info. It then
 * merges in three fixed entries and hands the sorted result to the view, keeping the running
 * subscription in the disposable field so the next load can cancel it.
 */
package app.chat;

import android.annotation.SuppressLint;

import app.contract3.MessageContract;
import app.conversation.BaseConversation;
import app.conversation.CustomerServiceConversation;
import app.conversation.GroupConversation;
import app.conversation.OrderConversation;
import app.conversation.PlatformCustomServiceConversation;
import app.conversation.SystemConversation;
import app.error.ApiException2;
import app.message.MessageUtils;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import app.util.ImMessageSender;

import io.reactivex.disposables.Disposable;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import androidx.core.util.Pair;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

@SuppressLint("CheckResult")
public class ConversationPresenter extends MessageContract.MessagePresenter {

    /**
     * Holds the subscription of the latest sorted conversation list; it is set in onSubscribe and
     * disposed at the start of the next loadConversations so two overlapping loads don't both
     * reach the view.
     */
    public Disposable disposable;

    @Override
    public void loadMessages() {
        // Requests the default service operators with the app's two tokens; the view receives only
        // the first element of the returned list.
        ApiManager.getVideoService()
                .getDefaultServerOperators(App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> customerTabList, String msg) {
                        // A null or empty list leaves the view unchanged and reports nothing,
                        // unlike a failure, which shows a message.
                        if (customerTabList != null && !customerTabList.isEmpty()) {
                            mView.showCustomer(customerTabList.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String msg) {
                        // Failures surface only as a tip with the callback's message; nothing is
                        // retried.
                        mView.showTip(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void markAllRead() {
        // Sends an empty parameter map with the tokens and passes the returned notification counts
        // straight to the view; unlike the operator request, the callback here is constructed with
        // the view and overrides no failure handler.
        ApiManager.getVideoService()
                .getUnreadNotifyNumbers(new HashMap<>(), App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<NotifyInfoBean>(mView) {
                    @Override
                    public void onSuccess(NotifyInfoBean data, String msg) {
                        // The view may already be detached when the response arrives, so it is
                        // null-checked before use.
                        if (mView != null) {
                            mView.showNotifyInfo(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void clearNotifications() {
        // Conversation loading depends on an IM login, so this confirms it first; the emitted
        // Boolean says whether the login is in place.
        App.ensureImLogin()
                .compose(bindLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // True means the IM session is ready and the list can be fetched; false
                        // opens the login screen instead of loading anything.
                        if (aBoolean) {
                            loadConversations();
                        } else {
                            LoginActivity.launchFromBaseView(mView);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error while ensuring login resets the view's status flag and shows
                        // the exception text as a tip.
                        mView.setOnlineStatus(false);
                        mView.showTip(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns SDK conversations into list items with one asynchronous user or group lookup per
     * conversation. flatMap subscribes to all lookups at once, so items arrive in callback order,
     * not input order, and the caller sorts them afterwards. A conversation can yield no item
     * (empty or failed user lookup, filtered group) or, in the group case, one item per qualifying
     * group result.
     */
    public final Observable<BaseConversation> toConversationItems(final List<V2TIMConversation> conversations) {
        return Observable.fromIterable(conversations)
                .filter(new Predicate<V2TIMConversation>() {
                    @Override
                    public boolean test(@NonNull V2TIMConversation conversation) {
                        // Conversations with neither a user ID nor a group ID have nothing to look
                        // up and are dropped.
                        return (conversation.getUserID() != null || conversation.getGroupID() != null);
                    }
                })
                .flatMap(new Function<V2TIMConversation, ObservableSource<BaseConversation>>() {
                    @Override
                    public ObservableSource<BaseConversation> apply(@NonNull V2TIMConversation conversation) {
                        return Observable.create(new ObservableOnSubscribe<BaseConversation>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<BaseConversation> emitter) {
                                // One-to-one chats are resolved through the profile of the peer
                                // user ID.
                                if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                                                    List<String> list = new ArrayList<>();
                                                    list.add(conversation.getUserID());
                                                    V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                                        @Override
                                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                                            // If the downstream was cancelled while the profile
                                                            // request was in flight, the result is discarded.
                                                            if (emitter.isDisposed()) {
                                                                return;
                                                            }
                                                            // An empty profile list completes without emitting,
                                                            // so the conversation simply disappears from the
                                                            // list.
                                                            if (v2TIMUserFullInfos.isEmpty()) {
                                                                emitter.onComplete();
                                                                return;
                                                            }
                                                            V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
                                                            // The item starts with the nickname, the face URL,
                                                            // the peer user ID and the conversation type in the
                                                            // mention-count slot.
                                                            BaseConversation<V2TIMConversation, V2TIMMessage> item
                                                                    = new CustomerServiceConversation(conversation);
                                                            item.setName(info.getNickName());
                                                            item.setDraft(info.getFaceUrl());
                                                            item.setLastMessage(conversation.getUserID());
                                                            item.setMentionCount(conversation.getType());
                                                            // If the self signature parses into a pair, the
                                                            // preview becomes its first value and the mention
                                                            // count is overwritten with its second; for example,
                                                            // a pair (42, 3) gives preview "42" and mention
                                                            // count 3. A null pair keeps the earlier values.
                                                            Pair<Long, Integer> pair = MessageUtils.parseLongPair(info.getSelfSignature());
                                                            if (pair != null) {
                                                                item.setPreview(String.valueOf(pair.first));
                                                                item.setMentionCount(pair.second);
                                                            }
                                                            // A successful lookup emits one item and then
                                                            // completes, so flatMap can finish this branch.
                                                            emitter.onNext(item);
                                                            emitter.onComplete();
                                                        }

                                                        @Override
                                                        public void onError(int i, String s) {
                                                            if (emitter.isDisposed()) {
                                                                return;
                                                            }

                                                            // A failed profile lookup completes instead of
                                                            // erroring, so one bad user drops only that
                                                            // conversation and the rest of the list still loads.
                                                            emitter.onComplete();
                                                        }
                                                    });
                                } else if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) { //群聊


                                    List<String> list = new ArrayList<>(2);
                                    list.add(conversation.getGroupID());
                                    // Group chats are resolved through group info, requested for
                                    // this conversation's single group ID.
                                    V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            // A result becomes an item only if its group type is
                                            // set and is neither AVChatRoom nor Private, its
                                            // result code is not 10010 and its group ID has at
                                            // least 9 characters; for example, ID "123456789"
                                            // passes and "12345678" is skipped. An empty result
                                            // list emits nothing.
                                            if (!EmptyUtils.isEmpty(v2TIMGroupInfoResults)) {
                                                for (V2TIMGroupInfoResult r : v2TIMGroupInfoResults) {
                                                    V2TIMGroupInfo info = r.getGroupInfo();
                                                    if (info.getGroupType() != null
                                                            && !info.getGroupType().equals("AVChatRoom")
                                                            && !info.getGroupType().equals("Private")
                                                            && r.getResultCode() != 10010
                                                            && info.getGroupID().length() >= 9) {
                                                        BaseConversation<V2TIMConversation, V2TIMMessage> item2 = new GroupConversation(conversation);
                                                        // Groups without a face URL get the bundled group
                                                        // icon; otherwise the URL is stored on the item
                                                        // through setDraft.
                                                        if (EmptyUtils.isEmpty(info.getFaceUrl())) {
                                                            item2.setIconResId(R.drawable.icon_chat_group_conversation);
                                                        } else {
                                                            item2.setDraft(info.getFaceUrl());
                                                        }
                                                        item2.setName(info.getGroupName());
                                                        item2.setLastMessage(info.getGroupID());
                                                        emitter.onNext(item2);
                                                    }
                                                }
                                            }
                                            // Completion is sent after the loop whether or not any
                                            // group qualified, so a fully filtered result just
                                            // contributes no items.
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            // Unlike the one-to-one branch, a failed group lookup
                                            // errors the inner stream, which fails the whole
                                            // merged list and ends in the onError of
                                            // loadConversations.
                                            emitter.onError(new ApiException2(i, s));
                                        }
                                    });


                                }

                            }
                        });
                    }
                });
    }

    /**
     * Rebuilds the whole conversation list; it expects the IM login to be in place, which
     * clearNotifications checks before calling it.
     */
    public void loadConversations() {
        // Cancels a list still being built so its result cannot overwrite the newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (mView != null) {
            // Set to true while the load runs; the success and error handlers below set it back to
            // false.
            mView.setOnlineStatus(true);
        }
        // Fetches one page starting at sequence 0 with at most 100 conversations; later
        // conversations are not requested.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversations = v2TIMConversationResult.getConversationList();
                List<V2TIMConversation> arrayList = new ArrayList<>();
                // 跳过群 ID 少于 9 位的会话，只保留对方不是当前用户的单聊会话
                for (V2TIMConversation conversation : conversations) {
                    // Only the length check is guarded by this if, so conversations without a
                    // group ID fall straight through to the user check.
                    if (conversation.getGroupID() != null)
                        if (conversation.getGroupID().length() < 9) {
                            continue;
                        }
                    // The add needs a known current user and a non-null peer user ID, so any
                    // conversation with a null user ID is dropped here even if it passed the group
                    // check; without App.user, nothing is added and only the three fixed entries
                    // are shown.
                    if (App.user != null && App.user.getDisplayId() != null && conversation.getUserID() != null && !conversation.getUserID().equals(App.user.getDisplayId())) {
                        arrayList.add(conversation);
                    }
                }
                // The three fixed entries are emitted alongside the looked-up items, so a
                // successful load never produces an empty list.
                Observable.merge(
                        Observable.just(
                                new PlatformCustomServiceConversation(),
                                new OrderConversation(),
                                new SystemConversation()
                        ),
                        toConversationItems(arrayList)
                )
                        .compose(new IoMainTransformer<BaseConversation>())
                        .compose(bindLifecycle())
                        .toSortedList()
                        .subscribe(new SingleObserver<List<BaseConversation>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Saved so the next loadConversations call can cancel this
                                // subscription.
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(@NonNull List<BaseConversation> baseConversations) {
                                if (mView != null) {
                                    mView.setOnlineStatus(false);
                                    mView.showMessageList(baseConversations);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Reached when a group lookup fails or sorting throws; the view
                                // resets its status and shows a fixed chat-server error tip.
                                e.printStackTrace();
                                mView.setOnlineStatus(false);
                                mView.showTip("聊天服务器异常");
                            }
                        });
            }

            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                //错误码 code 含义请参见错误码表
                mView.setOnlineStatus(false);
                // IM SDK failures are turned into user-facing text from the code and description
                // before being shown as a toast.
                mView.showToast(ImMessageSender.getErrorMessage(code, desc));
            }
        });
    }
}
