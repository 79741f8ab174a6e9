/*
 * Loads a group's member list page by page over HTTP and feeds it to the view. Every page request
 * first needs the group's numeric id, which is fetched once from the group data call and cached in
 * groupRestId until setGroupId resets it. loadMembers must run first: it sets the next page to 2
 * and records the first-section size and member count, after which loadMoreMembers fetches pages
 * in order. follow reports success both to the view and to other screens through an event.
 */
package com.quanevan.qingshuo.ui.chat.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.base.BasePresenter;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.UserFollowSwitch;
import com.quanevan.qingshuo.http.HttpCallbackCompat;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.GroupDataBean;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.rx.AsyncCall;
import com.quanevan.qingshuo.ui.chat.contract.GroupMemberListView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Pages a group's members. The first page starts with the owner and admins (the first section),
 * followed by the other members.
 */
public class GroupMemberListPresenter extends BasePresenter<GroupMemberListView.Listener> {
    private String groupId;
    /**
     * -1 means the numeric group id is not known yet, so the next page load asks for it first.
     */
    private int groupRestId = -1;
    /**
     * Next page for loadMoreMembers. It only moves on after a page arrives, so a failed page is
     * requested again on the next call.
     */
    private int pageNumber = 1;
    private int firstSectionSize;
    private int memberCount;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        // Clearing the cached id keeps a new group from being queried with the previous group's
        // numeric id.
        groupRestId = -1;
    }

    public int getFirstSectionSize() {
        return firstSectionSize;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    private Observable<ResponseCompat<GroupMemberBean>> loadPage(final int page) {
        Observable<Integer> restId;
        // The string groupId is used only to look up the numeric id; the member list request takes
        // the numeric one.
        if (groupRestId == -1) {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            restId = HttpUtils.compat().getGroupData(map, App.token, App.headToken)
                    .flatMap(new Function<ResponseCompat<GroupDataBean>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(ResponseCompat<GroupDataBean> response) {
                            if (!response.isSuccess()) {
                                // An unsuccessful group data response becomes an error carrying
                                // the server message. The member request is then skipped and the
                                // chain ends in that error.
                                return Observable.error(new IErrorException(response.getMsg()));
                            }
                            // Cached as a side effect, so later pages skip the group data call.
                            groupRestId = response.getData().getId();
                            return Observable.just(groupRestId);
                        }
                    });
        } else {
            restId = Observable.just(groupRestId);
        }
        return restId.flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(Integer id) {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNumber", page);
                map.put("groupId", id);
                return HttpUtils.compat().getGroupMemberList(map, App.token, App.headToken);
            }
        });
    }

    public void loadMembers() {
        view.onLoadStart();
        loadPage(1).compose(new AsyncCall<ResponseCompat<GroupMemberBean>>()).compose(this.<ResponseCompat<GroupMemberBean>>bindOnDestroy())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        pageNumber = 2;
                        int size = data.getMemberList() == null ? 0 : data.getMemberList().size();
                        // At least one row (the owner), and never more rows than were returned.
                        // For example, managerAmount 0 with 20 members gives 1, 3 with 20 gives 3,
                        // and 3 with only 2 members gives 2. An empty or null list gives 0.
                        firstSectionSize = Math.min(Math.max(data.getManagerAmount(), 1), size);
                        // The other members' section count comes from the server's normal amount,
                        // not from the list size.
                        memberCount = data.getNormalAmount();
                        view.showMembers(data.getMemberList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showFirstPageError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void loadMoreMembers() {
        loadPage(pageNumber).compose(new AsyncCall<ResponseCompat<GroupMemberBean>>()).compose(this.<ResponseCompat<GroupMemberBean>>bindOnDestroy())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        pageNumber++;
                        view.appendMembers(data.getMemberList());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showMoreError(e);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void follow(final int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("qingshuoNos", userId);
        HttpUtils.compat().followMentor(map, App.token, App.headToken).compose(new AsyncCall<ResponseCompat<Object>>())
                .compose(this.<ResponseCompat<Object>>bindOnDestroy())
                .subscribe(new HttpCallbackCompat<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The view updates its row first. The user_follow_switch event with follow
                        // set to true then lets other screens update the same user.
                        view.updateFollowStatus(userId);
                        UserFollowSwitch ufs = new UserFollowSwitch();
                        ufs.setUserId(userId);
                        ufs.setFollow(true);
                        EventHelper.post("user_follow_switch", ufs);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure only the server message is shown, and no view state changes.
                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
