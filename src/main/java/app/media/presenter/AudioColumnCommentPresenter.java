/*
 * Loads and posts comments for one audio column identified by mAudioColumnId, which loadByType
 * sets and which each request sends as "id". initData fetches the page held in the inherited
 * currentPage and reports through the view's refresh callbacks. releaseData restarts at page 1,
 * reports through the load-more callbacks and also passes the total count to the view. search
 * posts a new comment and, on success, calls releaseData so the list is fetched again from the
 * first page.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.AudioColumnCommentListBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import contract.SearchContract;
import app.bean.CommentBean2;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;

/**
 * Description:评论
 */

public class AudioColumnCommentPresenter extends SearchContract.Presenter {
    /**
     * Column id sent as "id" with every request; it stays 0 until loadByType is called, so set it
     * before the first load or post.
     */
    public int mAudioColumnId;

    @Override
    public void initData() {
        // The token is added only when non-empty, so comments can be listed without signing in;
        // currentPage is used as it stands and is not reset here.
        Map<String, Object> params = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token))
            params.put("token", App.token);
        params.put("id", mAudioColumnId);
        params.put("pageNumber", currentPage);
        ApiManager.getMainService()
                .listTopicComment(
                        params
                )
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<AudioColumnCommentListBean>() {

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onRefreshFailed(throwable);
                    }

                    @Override
                    public void onSuccess(AudioColumnCommentListBean data, String msg) {
                        // The page advances only on success, so after a failure the next initData
                        // asks for the same page again.
                        currentPage++;
                        // An empty or missing comment list reaches the view as null rather than as
                        // an empty converted list.
                        view.onRefreshSuccess(EmptyUtils.isEmpty(data.getCommentList()) ? null : CommentBean2.fromColumnComments(data.getCommentList()));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Resetting to 1 before building the parameters makes this a reload from the start; after
        // success currentPage is 2, so a following initData requests page 2.
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token))
            params.put("token", App.token);
        params.put("id", mAudioColumnId);
        params.put("pageNumber", currentPage);
        ApiManager.getMainService()
                .listTopicComment(
                        params
                )
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<AudioColumnCommentListBean>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onLoadMoreFailed(throwable);
                    }

                    @Override
                    public void onSuccess(AudioColumnCommentListBean data, String msg) {
                        currentPage++;
                        view.showCount(
                                data.getCount()
                        );

                        view.onLoadMoreSuccess(
                                EmptyUtils.isEmpty(data.getCommentList()) ? null : CommentBean2.fromColumnComments(data.getCommentList())
                        );
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadByType(int type) {
        // The int passed as type is stored as the column id, not used as a category.
        mAudioColumnId = type;
    }

    @Override
    public void search(String key) {
        // Login is checked before the content, so a signed-out user goes to the login screen even
        // when the text is empty.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(view);
            return;
        }
        if (EmptyUtils.isEmpty(key)) {
            view.showToast("评论不能为空");
            return;
        }
        view.onLoadComplete();
        Map<String, Object> params = new HashMap<>();
        // The token is put without the empty check used above because the login check has already
        // passed.
        params.put("token", App.token);
        params.put("id", mAudioColumnId);
        params.put("content", key);
        ApiManager.getMainService().commentTopic(
                params
        )
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("评论成功");
                        view.showEmpty();
                        // Fetches the first page and the count again after posting, which also
                        // resets paging to page 1.
                        releaseData();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }




}
