/*
 * Loads and posts comments for one course identified by mCourseId, which loadByType sets and which
 * each request sends as "courseId". initData fetches the page held in the inherited currentPage
 * and reports through the view's refresh callbacks. releaseData restarts at page 1, reports
 * through the load-more callbacks and also passes the total count to the view. search posts a
 * comment and, on success, reloads from page 1 and broadcasts an event carrying the course id.
 */
package app.media.presenter;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordCommentListBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventPoster;
import contract.RadioSearchContract;
import app.bean.CommentBean2;
import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;

public class AudioColumnRecordCommentPresenter extends RadioSearchContract.Presenter {
    /**
     * Course id sent as "courseId"; it stays 0 until loadByType is called, so set it before
     * loading or posting.
     */
    public int mCourseId;

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // The token is included only when non-empty, so listing works signed out; currentPage is
        // not reset, so repeated calls walk forward page by page.
        if (!EmptyUtils.isEmpty(App.token))
            params.put("token", App.token);
        params.put("courseId", mCourseId);
        params.put("pageNumber", currentPage);
        ApiManager.getMainService()
                .listCourseComment(
                        params
                )
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<AudioColumnRecordCommentListBean>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onRefreshFailed(throwable);
                    }

                    @Override
                    public void onSuccess(AudioColumnRecordCommentListBean data, String msg) {
                        // The page advances only on success, so a failed call leaves currentPage
                        // where it was and the next call retries it.
                        currentPage++;
                        // An empty or missing list is handed to the view as null instead of an
                        // empty converted list.
                        view.onRefreshSuccess(EmptyUtils.isEmpty(data.getCommentList()) ? null : CommentBean2.fromRecordComments(data.getCommentList()));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Setting page 1 first makes this a full reload; once it succeeds currentPage becomes 2
        // for the next initData.
        currentPage = 1;
        Map<String, Object> params = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token))
            params.put("token", App.token);
        params.put("courseId", mCourseId);
        params.put("pageNumber", currentPage);
        ApiManager.getMainService()
                .listCourseComment(
                        params
                )
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<AudioColumnRecordCommentListBean>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        view.onLoadMoreFailed(throwable);
                    }

                    @Override
                    public void onSuccess(AudioColumnRecordCommentListBean data, String msg) {
                        currentPage++;
                        view.showCount(
                                data.getCount()
                        );

                        view.onLoadMoreSuccess(
                                EmptyUtils.isEmpty(data.getCommentList()) ? null : CommentBean2.fromRecordComments(data.getCommentList())
                        );
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadByType(int type) {
        mCourseId = type;
    }

    @Override
    public void search(String key) {
        // Login is checked first, so a signed-out user is sent to log in even if the comment text
        // is empty.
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
        // No empty check on the token here because the login check above has already passed.
        params.put("token", App.token);
        params.put("courseId", mCourseId);
        params.put("content", key);
        ApiManager.getMainService().makeCourseComment(
                params
        )
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        view.showToast("评论成功");
                        view.showEmpty();
                        // Reloads the first page and the count, resetting paging, after the post
                        // succeeds.
                        releaseData();
                        // Posted after releaseData has only started its request, so listeners get
                        // the course id before the reloaded list arrives.
                        EventPoster.post("audio_column_record_comment_success", mCourseId);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
