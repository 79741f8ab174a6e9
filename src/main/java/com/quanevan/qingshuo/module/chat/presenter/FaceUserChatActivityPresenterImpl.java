/*
 * Handles actions about another IM user for a view through Tencent IM's friendship manager:
 * opening that user's detail page, and checking, adding or removing them on the block list. Each
 * method shows the view's loading dialog before its SDK call and dismisses it when the SDK
 * answers. The detail-page lookup is wrapped in an Observable run through AsyncCall and bound to
 * the presenter's lifecycle. The block-list methods report back through a Callback<Boolean>.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.base.Callback;
import app.message.MessageUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.chat.contract.FaceUserChatActivityContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.activity.UserDetailH5Activity;
import com.quanevan.qingshuo.utils.Logger;
import com.quanevan.qingshuo.utils.ViewUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FaceUserChatActivityPresenterImpl extends FaceUserChatActivityContract.Presenter {

    private static final String TAG = "FaceUserChatActivity";

    @Override
    public void toUserInfo(String imIdentify) {
        mView.showLoadingDialog(null);

        //查询对方资料
        List<String> identifiers = new ArrayList<>(2);
        identifiers.add(imIdentify);
        // Wraps the SDK profile callback into a single-item Observable, and each emission is
        // skipped once the subscriber has disposed.
        Observable.create(new ObservableOnSubscribe<Pair<Long, Integer>>() {
            //根据imid获取用户在系统内的uid
            @Override
            public void subscribe(ObservableEmitter<Pair<Long, Integer>> e) throws Exception {
                TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        // The SDK error code and text are only logged; the subscriber receives a
                        // fixed failure message instead.
                        Logger.e(TAG, "toUserInfo_onError", i, s);
                        if (!e.isDisposed()) {
                            e.onError(new IErrorException("获取用户资料失败"));
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        if (e.isDisposed()) {
                            return;
                        }
                        //第一个信息为对方信息
                        if (timUserProfiles.isEmpty()) {
                            e.onError(new IErrorException("获取用户资料失败"));
                            return;
                        }
                        // The peer's self-signature is parsed into a long/int pair, and a null
                        // parse result becomes an error. The first value is the system uid used to
                        // open the detail page.
                        Pair<Long, Integer> userPair = MessageUtils.parseLongPair(timUserProfiles.get(0).getSelfSignature());
                        if (userPair == null) {
                            e.onError(new IErrorException("获取用户资料失败"));
                        } else {
                            Logger.d(TAG, userPair.first, userPair.second);
                            e.onNext(userPair);
                            e.onComplete();
                        }
                    }
                });
            }
        }).compose(new AsyncCall<>())
                .compose(bindOnDestroy())
                .subscribe(new Observer<Pair<Long, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Pair<Long, Integer> uid) {
                        mView.dismissLoadingDialog();
                        // Only uid.first is used. The Integer half of the pair is logged above but
                        // not passed on.
                        UserDetailH5Activity.start(ViewUtils.getActivity(mView.getContext()), uid.first);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorToast(e.getMessage());
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchInBlack(String imIdentify, Callback<Boolean> result) {
        mView.showLoadingDialog(null);
        // The whole block list is fetched and scanned linearly; there is no query for a single
        // identifier.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                // When the view has already detached, both callbacks return without calling
                // result.
                if (mView == null) {
                    return;
                }
                mView.dismissLoadingDialog();
                // On error only the dialog and a toast are handled; result is not called.
                mView.showErrorToast(s);
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                if (mView == null) {
                    return;
                }
                mView.dismissLoadingDialog();
                // An empty list and a list without a match both yield false. The first identifier
                // match yields true and ends the scan.
                if (timFriends.isEmpty()) {
                    result.call(false);
                } else {
                    for (TIMFriend friend : timFriends) {
                        if (friend.getIdentifier().equals(imIdentify)) {
                            result.call(true);
                            return;
                        }
                    }
                    result.call(false);
                }
            }
        });
    }

    @Override
    public void searchInOrder(String imIdentify, Callback<Boolean> result) {

    }

    @Override
    public void addInBlack(String imIdentify, Callback<Boolean> result) {
        mView.showLoadingDialog(null);
        List<String> identifiers = new ArrayList<>(2);
        identifiers.add(imIdentify);
        // Blocks a single identifier. Success reports true without inspecting the per-identifier
        // results in the returned list.
        TIMFriendshipManager.getInstance().addBlackList(identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                Logger.e(TAG, "addInBlack_onError", i, s);
                mView.dismissLoadingDialog();
                mView.showErrorToast("屏蔽失败," + s);
                result.call(false);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                mView.dismissLoadingDialog();
                mView.showToast("屏蔽成功");
                result.call(true);
            }
        });
    }

    @Override
    public void removeInBlack(String imIdentify, Callback<Boolean> result) {
        mView.showLoadingDialog(null);
        List<String> identifiers = new ArrayList<>(2);
        identifiers.add(imIdentify);
        // Mirrors addInBlack using deleteBlackList, with the SDK's error text appended to the
        // failure toast.
        TIMFriendshipManager.getInstance().deleteBlackList(identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                Logger.e(TAG, "removeInBlack_onError", i, s);
                mView.dismissLoadingDialog();
                mView.showErrorToast("取消屏蔽失败," + s);
                result.call(false);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                mView.dismissLoadingDialog();
                mView.showToast("取消屏蔽成功");
                result.call(true);
            }
        });
    }
}
