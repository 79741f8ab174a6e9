/*
 * Turns an IM account into a pair parsed from its user ID, caching the result per account so that
 * repeat lookups answer at once. On a cache miss it cancels any lookup still running, fetches that
 * one profile from the IM SDK, parses the user ID with "-4" appended through
 * MessageUtils.parseStringPair, and falls back to ("-1", 1) when parsing gives null. The pair is
 * cached and passed to the callback, and failures show a tip.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import androidx.core.util.Pair;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.error.ApiException2;
import app.message.MessageUtils;
import app.contract3.KeyValueContract;
import app.ui.ResultCallback;
import app.util.LogUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChatUserInfoPresenter extends KeyValueContract.KeyValuePresenter {
    /**
     * Used only as the log tag.
     */
    public static final String FaceCustomChatFragment = "FaceCustomChatFragment";
    public Disposable loadingDisposable;
    /**
     * Keyed by IM account. Nothing in this class removes entries, so each account is fetched at
     * most once per cache entry.
     */
    public ArrayMap<String, Pair<String, Integer>> userInfoCache = new ArrayMap<>();

    @SuppressLint("CheckResult")
    @Override
    public void loadKeyValues(String key, ResultCallback<Pair<String, Integer>> callback) {
        Pair<String, Integer> entry = userInfoCache.get(key);
        // A cached entry with a null callback still falls through to the fetch, which refreshes
        // the cache without delivering the result.
        if (entry != null && callback != null) {
            callback.onResult(entry);
        } else {
            // Only one lookup runs at a time: a new miss disposes the previous one, whose callback
            // then never runs.
            if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
                loadingDisposable.dispose();
            }
            Observable.create(new ObservableOnSubscribe<Pair<String, Integer>>() {
                @Override
                public void subscribe(ObservableEmitter<Pair<String, Integer>> emitter) {
                    List<String> list = new ArrayList<>(2);
                    list.add(key);
                    V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> t) {
                            if (emitter.isDisposed()) {
                                return;
                            }

                            Pair<String, Integer> result = MessageUtils.parseStringPair(t.get(0).getUserID() + "-4");
                            // Unparseable IDs are cached as ("-1", 1), so they are not fetched
                            // again.
                            if (result == null) {
                                result = new Pair<>("-1", 1);
                            }
                            LogUtil.error(FaceCustomChatFragment, "getUsersProfile_onSuccess", "UserImAccount: " + key, "UserId: " + result.first);
                            userInfoCache.put(key, result);
                            emitter.onNext(result);
                            emitter.onComplete();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            LogUtil.error(FaceCustomChatFragment, "getUsersProfile_onError", code, desc);
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // The caller sees a fixed message, while the SDK's code and
                            // description only go to the log.
                            emitter.onError(new ApiException2("聊天服务器异常"));
                        }
                    });
                }
            }).compose(bindLifecycle())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // Captured so that the next cache miss can cancel this lookup.
                            loadingDisposable = disposable;
                        }
                    }).subscribe((result) -> {
                if (callback != null) {
                    callback.onResult(result);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    view.showTip(throwable.getMessage());
                }
            });
        }
    }
}
