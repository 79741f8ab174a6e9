/*
 * Loads a group's members page by page and lets the user follow a member. The external group id
 * given to prepare is resolved once through getGroupData into a numeric id cached in groupRestId,
 * and every member-list request is chained behind that lookup. The page counter mIndex is reset by
 * pullToRefresh and advanced after each successful page. A refresh splits its page into the owner,
 * the managers and the ordinary members, while later pages are passed on whole. A successful
 * follow sets a flag so that detach asks for user data to be reloaded.
 */
package com.quanevan.qingshuo.module.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.GroupDataBean;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.chat.contract.GroupMemberListContract;
import com.quanevan.qingshuo.rx.AsyncCall;
import app.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberListPresenterImpl extends GroupMemberListContract.Presenter {
    /**
     * Set by prepare, which must run before the first refresh or load because the unresolved
     * lookup reads it.
     */
    private String groupId;
    /**
     * -1 means the id is not resolved yet; the field is volatile because it is written inside the
     * Rx chain and read on later calls.
     */
    private volatile int groupRestId = -1;
    /**
     * 1-based number of the next page to request.
     */
    private int mIndex = 1;
    /**
     * True once any follow on this screen succeeds.
     */
    private boolean notify;

    @Override
    public void prepare(String groupId) {
        this.groupId = groupId;
    }

    private Observable<Integer> getGroupIdObservable() {
        // Until the id is known, each call issues a getGroupData request. A response that is not a
        // success becomes an IErrorException carrying the server message, so the subscriber's
        // failure path receives it.
        if (groupRestId == -1) {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            return HttpUtils.compat().getGroupData(map, App.token, App.headToken)
                    .flatMap(new Function<ResponseCompat<GroupDataBean>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull ResponseCompat<GroupDataBean> baseResponseBody) {
                            if (!baseResponseBody.isSuccess()) {
                                return Observable.error(new IErrorException(baseResponseBody.getMsg()));
                            }
                            groupRestId = baseResponseBody.getData().getId();
                            return Observable.just(groupRestId);
                        }
                    });
        }
        // Once cached, calls skip the network and emit the stored id.
        return Observable.just(groupRestId);
    }

    @Override
    public void pullToRefresh() {
        mView.startRefresh();
        // Reset before subscribing because the flatMap reads mIndex only when it runs, so a
        // refresh always asks for page 1.
        mIndex = 1;
        Observable<Integer> GroupRestId = getGroupIdObservable();
        Observable<ResponseCompat<GroupMemberBean>> groupMemberBeanObservable = GroupRestId.flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer id) {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNumber", mIndex);
                map.put("groupId", id);
                return HttpUtils.compat().getGroupMemberList(map, App.token, App.headToken);
            }
        });

        groupMemberBeanObservable.compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        // After page 1 succeeds, the next pullToLoad asks for page 2.
                        mIndex++;
                        List<GroupMemberBean.GroupMember> adminMember = new ArrayList<>();
                        List<GroupMemberBean.GroupMember> member = new ArrayList<>();
                        // the first entry is the owner, followed by the managers, then the normal members
                        if (!EmptyUtils.isEmpty(data.getMemberList()) && data.getMemberList().size() > 1 && data.getManagerAmount() > 1) {
                            // Worked example: with 10 members and managerAmount 3, subList(1, 3)
                            // gives the managers at indices 1 and 2, so managerAmount also counts
                            // the owner at index 0.
                            adminMember = data.getMemberList().subList(1, data.getManagerAmount());
                        }
                        if (!EmptyUtils.isEmpty(data.getMemberList()) && data.getNormalAmount() > 0) {
                            // With the same numbers and a non-zero normalAmount, subList(3, 10)
                            // gives the members at indices 3 to 9; both lists are views over the
                            // response list.
                            member = data.getMemberList().subList(data.getManagerAmount(), data.getMemberList().size());
                        }
                        // An empty member list sends a null owner along with the two empty lists.
                        mView.onRefreshSuccess(EmptyUtils.isEmpty(data.getMemberList()) ? null : data.getMemberList().get(0), adminMember, member);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onRefreshFailure(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void pullToLoad() {
        // Unlike a refresh, this does not reset mIndex, so it requests the page the last success
        // advanced to; a failure leaves mIndex unchanged, so a retry asks for the same page.
        Observable<Integer> GroupRestId = getGroupIdObservable();
        Observable<ResponseCompat<GroupMemberBean>> groupMemberBeanObservable =
                GroupRestId.flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
                    @Override
                    public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer groupId) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("pageNumber", mIndex);
                        map.put("groupId", groupId);
                        return HttpUtils.compat().getGroupMemberList(map, App.token, App.headToken);
                    }
                });

        groupMemberBeanObservable.compose(new AsyncCall<>()).compose(bindOnDestroy())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        mIndex++;
                        // The whole page is passed on, without the owner and manager split.
                        mView.onLoadSuccess(data.getMemberList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.onLoadFailure(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void follow(long userId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("qingshuoNos", userId);
        // Only following is offered here, and the stream is bound with mView.bindLifecycle(3)
        // rather than bindOnDestroy.
        HttpUtils.compat().followMentor(map, App.token, App.headToken).compose(new AsyncCall<>())
                .compose(mView.bindLifecycle(3))
                .subscribe(new HttpCallbackCompat<Object>(mView) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // Remembered for detach, while the event below tells other listeners about
                        // the new follow state right away.
                        notify = true;
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(userId);
                        ufs.setFollow(true);
                        EventHelper.post("user_follow_switch", ufs);
                    }
                });
    }

    @Override
    public void detach() {
        // The view is detached first, and the user-data reload tag is posted only if a follow
        // succeeded while this presenter was attached.
        super.detach();
        if (notify) {
            EventHelper.postByTag("request_user_data");
        }
    }
}
