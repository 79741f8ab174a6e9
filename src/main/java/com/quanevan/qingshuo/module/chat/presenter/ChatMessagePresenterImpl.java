/*
 * Builds the chat conversation list for the view and also fetches the customer-service contact and
 * the notification summary. initData first waits on the IM login check. When logged in,
 * initRealData asks the IM SDK for up to 100 conversations and filters them. It then merges three
 * fixed entries with one-to-one and group entries resolved through per-conversation SDK lookups,
 * sorts the result and hands it to the view. The disposable field holds the latest list-building
 * subscription, so a new refresh cancels the one still running. The HTTP and list streams are tied
 * to the presenter's lifetime through bindOnDestroy.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import android.annotation.SuppressLint;
import androidx.core.util.Pair;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.chat.bean.CustomerBean;
import com.quanevan.qingshuo.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuo.module.chat.contract.ChatMessageContract;
import com.quanevan.qingshuo.module.chat.conversation.AbsConversation;
import com.quanevan.qingshuo.module.chat.conversation.C2CConversation;
import com.quanevan.qingshuo.module.chat.conversation.CustomServiceConversation;
import com.quanevan.qingshuo.module.chat.conversation.GroupConversation;
import com.quanevan.qingshuo.module.chat.conversation.OrderConversation;
import com.quanevan.qingshuo.module.chat.conversation.PlatformSystemConversation;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.rx.DelayCall;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import app.util.EmptyUtils;
import com.quanevan.qingshuo.utils.MessageUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatMessagePresenterImpl extends ChatMessageContract.Presenter {
    /**
     * Subscription of the most recent sorted-list build, set in onSubscribe; initRealData disposes
     * it before starting another so an older, slower load cannot overwrite the view after a newer
     * one.
     */
    private Disposable disposable;

    @Override
    public void initData() {
        // Emits whether the IM session is logged in: true starts the conversation load, false
        // opens the login screen instead, and an error stops the refresh indicator and toasts the
        // exception message.
        App.ensureImLogin()
                .compose(bindOnDestroy())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NotNull Boolean login) {
                        if (login) {
                            initRealData();
                        } else {
                            LoginActivity.requireSelf(mView.getContext());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        mView.onRefresh(false);
                        mView.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getCustomInfo() {
        // Requests the customer-service list and opens a chat with its first entry; a null or
        // empty list does nothing at all, and only a failure shows a toast.
        HttpUtils.compat()
                .getCustomService(App.token, App.headToken)
                .compose(new DelayCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<List<CustomerBean>>() {
                    @Override
                    public void onSuccess(List<CustomerBean> data, String msg) {
                        if (data != null && !data.isEmpty()) {
                            mView.startCustomService(data.get(0));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.showErrorToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initRealData() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Turns the refresh indicator on; the SDK error path and both outcomes of the sorted-list
        // stream turn it back off.
        mView.onRefresh(true);
        // Fetches the first page only, starting at offset 0 with at most 100 entries; no further
        // page is requested, so conversations past the first 100 are never listed.
        V2TIMManager.getConversationManager().getConversationList(
                0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int i, String s) {
                        mView.onRefresh(false);
                        mView.showToast(MessageUtils.showTIMErrorMessage(i, s));
                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {

                        List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                        List<V2TIMConversation> realList = new ArrayList<>();
                        for (V2TIMConversation v : conversationList) {
                            // Group IDs shorter than 9 characters are dropped here, for example
                            // "12345678" (8 characters); groupless conversations pass because
                            // their group ID is null.
                            if (v.getGroupID() != null && v.getGroupID().length() < 9) {
                                continue;
                            }
                            // Conversations whose user ID is the signed-in account's IM account
                            // are dropped.
                            if (v.getUserID() != null && v.getUserID().equals(App.user.getImAccount())) {
                                continue;
                            }
                            realList.add(v);
                        }
                        // The three fixed entries are emitted at once and the resolved entries
                        // arrive as their lookups call back; toSortedList collects everything
                        // until the merged stream completes, then sorts by AbsConversation's
                        // natural ordering, so callback order never matters.
                        Observable.merge(Observable.just(
                                new CustomServiceConversation(),
                                new OrderConversation(),
                                new PlatformSystemConversation()),
                                getC2CConversationObservable(realList))
                                .compose(new AsyncCall<>())
                                .compose(bindOnDestroy())
                                .toSortedList()
                                .subscribe(new SingleObserver<List<AbsConversation>>() {
                                    @Override
                                    public void onSubscribe(@NotNull Disposable d) {
                                        // Stored so the next initRealData call can cancel this
                                        // build.
                                        disposable = d;
                                    }

                                    @Override
                                    public void onSuccess(@NotNull List<AbsConversation> absConversations) {
                                        // The view is checked because the lookups finish
                                        // asynchronously and it may already be detached.
                                        if (mView != null) {
                                            mView.onRefresh(false);
                                            mView.showData(absConversations);
                                        }
                                    }

                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        // A failed group lookup lands here and discards the whole
                                        // list, including the three fixed entries, in favour of a
                                        // fixed message rather than the exception's own text.
                                        e.printStackTrace();
                                        mView.onRefresh(false);
                                        mView.showErrorToast("聊天服务器异常");
                                    }
                                });

                    }
                });

    }

    /**
     * Turns each raw conversation into at most one display entry through an asynchronous SDK
     * lookup; flatMap merges the per-conversation streams, so results come out in callback order,
     * not input order.
     */
    private Observable<AbsConversation> getC2CConversationObservable(List<V2TIMConversation> data) {
        return Observable.fromIterable(data)
                .filter(new Predicate<V2TIMConversation>() {
                    @Override
                    public boolean test(@NonNull V2TIMConversation conversation) {
                        // Keeps only conversations that carry a user ID or a group ID, since each
                        // lookup below needs one of them.
                        return conversation.getUserID() != null || conversation.getGroupID() != null;
                    }
                })
                .flatMap(new Function<V2TIMConversation, ObservableSource<AbsConversation>>() {
                    @Override
                    public ObservableSource<AbsConversation> apply(@NonNull V2TIMConversation conversation) {
                        return Observable.create(new ObservableOnSubscribe<AbsConversation>() {
                            @Override
                            public void subscribe(@NotNull ObservableEmitter<AbsConversation> e) {
                                // One-to-one conversation: the peer's profile is fetched to supply
                                // the title and avatar.
                                if (conversation.getType() == TIMConversationType.C2C.value()) {
                                    List<String> strings = new ArrayList<>();
                                    strings.add(conversation.getUserID());
                                    V2TIMManager.getInstance().getUsersInfo(strings, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onError(int i, String s) {
                                            // When the subscriber has been disposed by a newer
                                            // refresh or by destruction, the late callback is
                                            // ignored instead of emitting.
                                            if (e.isDisposed()) {
                                                return;
                                            }
                                            // A profile lookup failure completes without emitting,
                                            // so only this conversation is left out and the rest
                                            // of the list still loads.
                                            e.onComplete();
                                        }

                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                            if (e.isDisposed()) {
                                                return;
                                            }
                                            // Only one user ID was requested, so the first result
                                            // is that user's profile.
                                            V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
                                            C2CConversation c2cConversation = new C2CConversation(conversation);
                                            c2cConversation.setTitle(info.getNickName());
                                            c2cConversation.setAvatar(info.getFaceUrl());
                                            c2cConversation.setImAccount(conversation.getUserID());
                                            // The conversation type is set as the user type by
                                            // default; it is replaced just below when the
                                            // conversation ID parses.
                                            c2cConversation.setUserType(conversation.getType());
                                            // Parses the conversation ID into a long account
                                            // number and an int user type; when it yields null,
                                            // the account stays unset and the user type keeps the
                                            // conversation type.
                                            Pair<Long, Integer> integerIntegerPair = app.message.MessageUtils.parseLongPair(conversation.getConversationID());
                                            if (integerIntegerPair != null) {
                                                c2cConversation.setUserAccount(String.valueOf(integerIntegerPair.first));
                                                c2cConversation.setUserType(integerIntegerPair.second);
                                            }
                                            // Emits then completes, so each one-to-one
                                            // conversation contributes exactly one entry once its
                                            // profile arrives.
                                            e.onNext(c2cConversation);
                                            e.onComplete();

                                        }
                                    });
                                } else if (conversation.getType() == TIMConversationType.Group.value()) {
                                    List<String> groups = new ArrayList<>(2);
                                    groups.add(conversation.getGroupID());

                                    V2TIMManager.getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                        @Override
                                        public void onError(int i, String s) {
                                            if (e.isDisposed()) {
                                                return;
                                            }
                                            // Unlike a failed profile lookup, a failed group
                                            // lookup is raised as an error, which ends the merged
                                            // stream and sends initRealData to its onError path.
                                            e.onError(new IErrorException(i, s));

                                        }

                                        @Override
                                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                                            if (e.isDisposed()) {
                                                return;
                                            }
                                            if (!EmptyUtils.isEmpty(v2TIMGroupInfoResults)) {
                                                for (V2TIMGroupInfoResult a : v2TIMGroupInfoResults) {
                                                    V2TIMGroupInfo groupInfo = a.getGroupInfo();
                                                    // Skip groups without a type, live rooms and private groups
                                                    if (groupInfo.getGroupType() == null
                                                            || groupInfo.getGroupType().equals("AVChatRoom")
                                                            || groupInfo.getGroupType().equals("Private")) {
                                                        continue;
                                                    }
                                                    // Results with code 10010 are skipped, and so are
                                                    // group IDs shorter than 9 characters, the same
                                                    // cut-off applied in initRealData.
                                                    if (a.getResultCode() != 10010 && groupInfo.getGroupID().length() >= 9) {
                                                        GroupConversation groupConversation = new GroupConversation(conversation);
                                                        // Without a face URL the bundled group icon resource
                                                        // is used instead of a remote avatar.
                                                        if (EmptyUtils.isEmpty(groupInfo.getFaceUrl())) {
                                                            groupConversation.setAvatarResId(R.drawable.icon_chat_group_conversation);
                                                        } else {
                                                            groupConversation.setAvatar(groupInfo.getFaceUrl());
                                                        }
                                                        groupConversation.setTitle(groupInfo.getGroupName());
                                                        groupConversation.setImAccount(groupInfo.getGroupID());
                                                        e.onNext(groupConversation);
                                                    }
                                                }
                                            }

                                            // Completes even when every result was skipped, so a
                                            // filtered-out group adds nothing but does not stall
                                            // the sorted list.
                                            e.onComplete();
                                        }
                                    });
                                }
                            }
                        });


                    }
                });
    }

    @Override
    public void getNotifyInfo() {
        // An empty parameter map is sent; only the two tokens identify the request.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.compat()
                .notifyInfo(map, App.token, App.headToken)
                .compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<NotifyInfoBean>(mView) {
                    @Override
                    public void onSuccess(NotifyInfoBean data, String msg) {
                        // The result reaches the view only while it is still attached.
                        if (mView != null) {
                            mView.loadNotifyInfo(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
