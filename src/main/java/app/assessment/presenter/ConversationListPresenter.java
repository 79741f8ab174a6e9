/*
 * Loads the signed-in user's IM conversation list and turns it into sorted items for the view.
 * checkLogin first waits for the IM login result, then either calls loadConversations or opens the
 * login screen. loadConversations fetches one page of conversations, drops unwanted ones, and
 * passes the rest to toConversationObservable, which looks up each peer's profile asynchronously
 * and builds one item per successful lookup. The items go through IoMainTransformer and
 * bindToLifecycle, are sorted, and are handed to the view. The public disposable field holds the
 * running load, so a newer call can cancel it.
 */
package app.assessment.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.ui.activity.LoginActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.util.ImMessageSender;
import app.message.MessageUtils;
import app.network.transform.IoMainTransformer;
import app.conversation.BaseConversation;
import app.conversation.CustomerServiceConversation;
import assessment.MentorSelectContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import androidx.core.util.Pair;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

public class ConversationListPresenter extends MentorSelectContract.Presenter {
    /**
     * Subscription of the latest sorted-list load; set in onSubscribe and disposed at the start of
     * the next loadConversations call so a newer call cancels an earlier load that is still
     * running.
     */
    public Disposable disposable;

    @Override
    public void checkLogin() {
        // Emits a Boolean: true leads to loading conversations, false to the login screen, and an
        // error is shown as a toast with its message.
        App.ensureImLogin().compose(bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean b) {
                        if (b) {
                            loadConversations();
                        } else {
                            LoginActivity.launchFromBaseView(view);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps raw conversations to items without blocking: each one becomes its own Observable that
     * emits once the profile lookup callback arrives. flatMap merges them as they finish, so
     * output order follows callback order rather than input order, and the caller sorts the
     * result.
     */
    public final Observable<BaseConversation> toConversationObservable(List<V2TIMConversation> imConversationArray) {
        return Observable.fromIterable(imConversationArray)
                .filter(new Predicate<V2TIMConversation>() {
                    @Override
                    public boolean test(@NonNull V2TIMConversation imConversation) {
                        // Keeps a conversation that has either a user ID or a group ID; one with
                        // neither is dropped before any lookup.
                        return imConversation.getUserID() != null || imConversation.getGroupID() != null;
                    }
                })
                .flatMap(new Function<V2TIMConversation, ObservableSource<BaseConversation>>() {
                    @Override
                    public ObservableSource<BaseConversation> apply(@NonNull V2TIMConversation imConversation) {
                        return Observable.create(new ObservableOnSubscribe<BaseConversation>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<BaseConversation> emitter) {
                                // Only type 1 conversations get a profile lookup; the lookup takes
                                // a list, so the single user ID is wrapped in one.
                                if (imConversation.getType() == 1) {
                                    List<String> ids = new ArrayList<>();
                                    ids.add(imConversation.getUserID());
                                    V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                        @Override
                                        public void onSuccess(List<V2TIMUserFullInfo> data) {
                                            // The subscriber may have been disposed while the
                                            // lookup was in flight, for example by a newer load;
                                            // then nothing is emitted.
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            // Takes the first profile, which relies on the lookup
                                            // returning at least one entry for the one requested
                                            // ID.
                                            V2TIMUserFullInfo mentor = data.get(0);
                                            BaseConversation<V2TIMConversation, V2TIMMessage> item = new CustomerServiceConversation(imConversation);
                                            // Copies the nickname into the name, the face URL into
                                            // the draft, the user ID into the last message and the
                                            // conversation type into the mention count.
                                            item.setName(mentor.getNickName());
                                            item.setDraft(mentor.getFaceUrl());
                                            item.setLastMessage(imConversation.getUserID());
                                            item.setMentionCount(imConversation.getType());
                                            // If the self-signature parses into a pair, its first
                                            // value, as a string, becomes the preview and its
                                            // second, cast to Integer, overrides the mention count
                                            // set above; a null result leaves those values as they
                                            // are.
                                            Pair record = MessageUtils.parseLongPair(mentor.getSelfSignature());
                                            if (record != null) {
                                                item.setPreview(String.valueOf(record.first));
                                                item.setMentionCount((Integer) record.second);
                                            }
                                            // Emits exactly one item, then completes, which lets
                                            // flatMap finish this conversation.
                                            emitter.onNext(item);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            if (emitter.isDisposed()) {
                                                return;
                                            }
                                            // A failed lookup completes without emitting, so that
                                            // conversation is left out while the others still
                                            // load.
                                            emitter.onComplete();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    public final void loadConversations() {
        // Cancels any load still running before starting a fresh one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        V2TIMManager.getConversationManager()
                .getConversationList(0L, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        List<V2TIMConversation> imConversationArray = v2TIMConversationResult.getConversationList();
                        List<V2TIMConversation> conversations = new ArrayList<>();
                        for (V2TIMConversation conversation : imConversationArray) {
                            // Skips group conversations whose group ID is shorter than 9
                            // characters.
                            if (conversation.getGroupID() != null && conversation.getGroupID().length() < 9) {
                                continue;
                            }
                            // Skips conversations with no user ID, with the signed-in user's own
                            // ID, or with an ID MessageUtils marks invalid; since a missing user
                            // ID is skipped here, only conversations carrying a user ID reach the
                            // mapping.
                            if (conversation.getUserID() == null
                                    || conversation.getUserID().equals(App.user.getUserId()) || MessageUtils.isInvalidId(conversation.getUserID())) {
                                continue;
                            }
                            conversations.add(conversation);
                        }
                        toConversationObservable(conversations).compose(new IoMainTransformer<BaseConversation>())
                                .compose(bindToLifecycle()).toSortedList().subscribe(new SingleObserver<List<BaseConversation>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Stored so the next loadConversations call can cancel this load.
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(@NonNull List<BaseConversation> result) {
                                // The view may have been detached by the time sorting finishes, so
                                // the result is delivered only if it is still set.
                                if (view != null) {
                                    view.onMentorsLoaded(result);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                                view.showToast("聊天服务器异常");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The conversation list request failed; ImMessageSender turns the code and
                        // description into the message shown.
                        view.showError(ImMessageSender.getErrorMessage(code, desc));
                    }
                });
    }

}
