/*
 * Runs the group-member screen: it pages the member list from the server and follows users. Both
 * list loaders call fetchGroupId, which looks the group up by the string set through removeMember,
 * caches the numeric id, and then requests one page using the shared pageNumber counter.
 * refreshMembers starts again at page 1 and splits the reply into the first member, the managers
 * and the rest, while quitGroup fetches the next page. A successful follow sets userDataChanged,
 * and detach then broadcasts a user-data refresh tag.
 */
package app.chat;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.GroupDataBean;
import com.quanevan.qingshuo.module.bean.GroupMemberBean;
import com.quanevan.qingshuo.module.bean.ResponseCompat;

import io.reactivex.annotations.NonNull;
import app.analytics.EventPoster;
import app.contract3.GroupMemberContract;
import app.error.ApiException2;
import event.FollowSwitchEvent;
import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberPresenter extends GroupMemberContract.GroupMemberPresenter {

    //使用groupId获取真实的groupId
    public String groupId;

    /**
     * Numeric group id returned by the server; -1 means it has not been fetched, so fetchGroupId
     * queries again. It is volatile so a value written inside the network callback is visible to
     * later calls from other threads.
     */
    public volatile int cachedGroupId = -1;

    /**
     * Next page to request. It starts at 1, refreshMembers resets it, and it advances only after a
     * successful page, so a failed load asks for the same page again.
     */
    public int pageNumber = 1;

    /**
     * Set once any follow succeeds; detach reads it to decide whether to announce changed user
     * data.
     */
    public boolean userDataChanged;

    /**
     * Follows the user numbered qingshuoNo through addFollow. On success it marks user data as
     * changed and broadcasts the follow.
     */
    @Override
    public void loadGroupMembers(long qingshuoNo) {
        // Shows a loading indicator, which onFinish dismisses.
        view.showLoading(null);
        Map<String, Object> params = new HashMap<>();
        // The key name is plural, but only the one number is sent.
        params.put("qingshuoNos", qingshuoNo);
        ApiManager.getVideoService()
                .addFollow(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(view.bindUntilEvent(3))
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        userDataChanged = true;
                        //通知用户关注接口完成
                        FollowSwitchEvent event = new FollowSwitchEvent();
                        event.setUserId(qingshuoNo);
                        event.setFollowed(true);
                        // MentorPresenter.setPourFavorite posts the same key and event type, so
                        // listeners of that key receive follows from both presenters.
                        EventPoster.post("user_follow_switch", event);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }
                });
    }

    @Override
    public void removeMember(String groupId) {
        // Only stores the string id that fetchGroupId's lookup sends. cachedGroupId is not
        // touched, so once a numeric id is cached this value is no longer read.
        this.groupId = groupId;
    }

    @Override
    public void detach() {
        super.detach();
        // super.detach() runs first. The tag is posted only if at least one follow succeeded while
        // this presenter was alive.
        if (userDataChanged) {
            //如果有用户更新数据，发送用户数据变更通知
            EventPoster.postTag("request_user_data");
        }
    }

    /**
     * Failures go to onLoadFailed, and this path neither shows nor hides a loading indicator.
     */
    @Override
    public void quitGroup() {
        // Loads the next page and sends the id as "groupId", as refreshMembers does.
        fetchGroupId().flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer integer) {
                Map<String, Object> params = new HashMap<>();
                // pageNumber is read when the id lookup emits, not at the moment quitGroup is
                // called.
                params.put("pageNumber", pageNumber);
                params.put("groupId", integer);
                return ApiManager.getVideoService().getGroupUserList(params, App.token, App.headToken);
            }
        }).compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        // The page advances only after success, so the next call continues from
                        // the following page.
                        pageNumber++;
                        view.showGroupMembers(data.getMemberList());
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onLoadFailed(throwable);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Reloads from page 1 and shows the first member, the managers and the normal members
     * separately; failures go to onRemoveFailed.
     */
    @Override
    public void refreshMembers() {
        // Clears the shown list and rewinds paging before the first page is requested.
        view.onMembersRemoved();
        pageNumber = 1;
        fetchGroupId().flatMap(new Function<Integer, ObservableSource<ResponseCompat<GroupMemberBean>>>() {
            @Override
            public ObservableSource<ResponseCompat<GroupMemberBean>> apply(@NonNull Integer integer) {
                Map<String, Object> params = new HashMap<>();
                params.put("pageNumber", pageNumber);
                params.put("groupId", integer);
                return ApiManager.getVideoService().getGroupUserList(params, App.token, App.headToken);
            }
        }).compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<GroupMemberBean>() {
                    @Override
                    public void onSuccess(GroupMemberBean data, String msg) {
                        // Page 1 has been used, so a later quitGroup call asks for page 2.
                        pageNumber++;
                        List<GroupMemberBean.GroupMember> manager = new ArrayList<>();
                        List<GroupMemberBean.GroupMember> members = new ArrayList<>();
                        // The list is laid out as entry 0, then the other managers, then normal
                        // members, and managerAmount counts entry 0. Example: 5 entries with
                        // managerAmount 3 and normalAmount 2 give first = entry 0, managers =
                        // entries 1 and 2, members = entries 3 and 4.
                        if (!EmptyUtils.isEmpty(data.getMemberList())
                                && data.getMemberList().size() > 1
                                && data.getManagerAmount() > 1) {
                            // With managerAmount 1 this branch is skipped, and managers stays an
                            // empty list rather than null.
                            manager = data.getMemberList().subList(1, data.getManagerAmount());
                        }
                        if (!EmptyUtils.isEmpty(data.getMemberList()) && data.getNormalAmount() > 0) {
                            // subList returns views backed by the response list, not copies.
                            members = data.getMemberList().subList(data.getManagerAmount(), data.getMemberList().size());
                        }
                        // An empty or null list passes null as the first member, together with two
                        // empty lists.
                        view.showMemberChange(EmptyUtils.isEmpty(data.getMemberList()) ? null : data.getMemberList().get(0), manager, members);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onRemoveFailed(throwable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Emits the numeric group id. If it is already cached, that value is emitted directly;
     * otherwise it comes from a getGroupInfo call keyed by the string groupId.
     */
    public final Observable<Integer> fetchGroupId() {
        if (cachedGroupId == -1) {
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            return ApiManager.getVideoService()
                    .getGroupInfo(params, App.token, App.headToken)
                    .flatMap(new Function<ResponseCompat<GroupDataBean>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull ResponseCompat<GroupDataBean> compat) {
                            // A failed response becomes an error carrying the server message, so
                            // the outer subscriber's failure path runs and nothing is cached.
                            if (!compat.isSuccess()) {
                                return Observable.error(new ApiException2(compat.getMsg()));
                            }
                            // Only a successful reply writes the cache, and later calls reuse the
                            // value.
                            cachedGroupId = compat.getData().getId();
                            return Observable.just(cachedGroupId);
                        }
                    });
        }
        return Observable.just(cachedGroupId);
    }
}
