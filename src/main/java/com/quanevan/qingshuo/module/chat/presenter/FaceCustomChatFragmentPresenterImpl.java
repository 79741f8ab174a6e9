/*
 * Resolves an IM account to a pair parsed from its profile identifier and caches the result per
 * account. A cached entry is returned at once through the callback. Otherwise any pending lookup
 * is disposed, the profile is fetched, and the parsed pair is cached and then delivered. If
 * parsing yields nothing, the fallback pair ("-1", 1) is used. If the lookup fails, an error toast
 * is shown and the callback is not called.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import android.annotation.SuppressLint;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.quanevan.qingshuo.base.Callback;
import app.message.MessageUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.chat.contract.FaceCustomChatFragmentContract;
import com.quanevan.qingshuo.utils.Logger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FaceCustomChatFragmentPresenterImpl extends FaceCustomChatFragmentContract.Presenter {

    private static final String TAG = "FaceCustomChatFragment";

    /**
     * Maps an IM account to its resolved pair. Only successful lookups are stored, fallback pairs
     * included, so an account that produced the fallback is not fetched again.
     */
    private ArrayMap<String, Pair<String, Integer>> userAccountMap = new ArrayMap<>();
    private Disposable userAccountDisposable;

    @Override
    @SuppressLint("CheckResult")
    public void getUserData(final String userImAccount, final Callback<Pair<String, Integer>> callback) {
        Pair<String, Integer> userData = userAccountMap.get(userImAccount);
        // A cached entry with a null callback does not return here. It falls through and fetches
        // the profile again.
        if (userData != null && callback != null) {
            callback.call(userData);
            return;
        }
        // Disposing the earlier lookup drops its reply. Its onSuccess sees the disposed emitter
        // and returns before caching, so when two accounts are requested back to back, only the
        // second callback runs.
        if (userAccountDisposable != null && !userAccountDisposable.isDisposed()) {
            userAccountDisposable.dispose();
        }
        Observable.create(new ObservableOnSubscribe<Pair<String, Integer>>() {
            @Override
            public void subscribe(final ObservableEmitter<Pair<String, Integer>> emitter) {
                List<String> list = new ArrayList<>(2);
                list.add(userImAccount);
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e(TAG, "getUsersProfile_onError", i, s);
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new IErrorException("聊天服务器异常"));
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> list) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // The first profile's identifier, with "-4" appended, is passed to
                        // MessageUtils.parseStringPair. The first element of the resulting pair is
                        // what the log labels the user id.
                        Pair<String, Integer> pair = MessageUtils.parseStringPair(list.get(0).getIdentifier() + "-4");
                        if (pair == null) {
                            pair = new Pair<>("-1", 1);
                        }

                        Logger.e(TAG, "getUsersProfile_onSuccess", "UserImAccount: " + userImAccount, "UserId: " + pair.first);
                        userAccountMap.put(userImAccount, pair);

                        emitter.onNext(pair);
                        emitter.onComplete();
                    }
                });
            }
        }).compose(bindOnDestroy())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        userAccountDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Pair<String, Integer>>() {
                    @Override
                    public void accept(Pair<String, Integer> data) {
                        if (callback != null) {
                            callback.call(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The toast shows the error's message, and the callback is not called on
                        // failure.
                        mView.showErrorToast(throwable.getMessage());
                    }
                });
    }

}
