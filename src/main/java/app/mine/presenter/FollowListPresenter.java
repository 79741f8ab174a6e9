/*
 * Drives the list of users the current user follows, with server-side paging and an unfollow
 * action. releaseData restarts at page 1, shows the follow total and passes the records to
 * onLoadMoreSuccess. initData then requests the page held in currentPage and passes it to
 * onRefreshSuccess. Each advances the shared currentPage only on success, so it names the next
 * page to fetch. loadFollows unfollows one user and removes that user from the view.
 */
package app.mine.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.mine.bean.MineFollowListBean;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallbackCompat;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import mine.contract.FollowList;

public class FollowListPresenter extends FollowList.FollowListPresenter {
    @Override
    public void initData() {

        // A failed request leaves currentPage as it was, so the same page is asked for on the next
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("token", App.token);

        ApiManager.getVideoService().getMyFollowList(params, App.token, App.headToken)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>(view) {
                    @Override
                    public void onSuccess(MineFollowListBean data, String msg) {
                        // For example, loading page 2 leaves currentPage at 3 for the next call.
                        currentPage++;
                        view.onRefreshSuccess(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Start over from the first page
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("thisPage", currentPage);
        params.put("token", App.token);

        ApiManager.getVideoService().getMyFollowList(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<MineFollowListBean>(view) {
                    @Override
                    public void onSuccess(MineFollowListBean data, String msg) {
                        // Page 1 is loaded, so the next initData fetches page 2.
                        currentPage++;
                        // Only this restart from page 1 refreshes the follow total shown.
                        view.showFollowCount(data.getTotal());
                        view.onLoadMoreSuccess(data.getRecords());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadFollows(long no) {
        // Unfollows the user numbered no behind a loading indicator. The user leaves the list only
        // when the call succeeds, so a failure keeps the row in place.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("qingshuoNos", no);
        view.showLoading(null);
        ApiManager.getVideoService().cancelFollow(params, App.token, App.headToken)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallbackCompat<Object>(view) {
                    @Override
                    public void onFinish() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.removeFollow(no);
                    }
                });
    }

}
