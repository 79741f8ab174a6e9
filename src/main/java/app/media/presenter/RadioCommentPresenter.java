/*
 * Pages through one radio's comments and posts new ones. loadByType stores the radio id that every
 * request sends, so it has to run before any load. initData fetches the page held in currentPage
 * and hands the result to the view's refresh callbacks. releaseData restarts at page 1 and reports
 * through the load-more callbacks. Both advance currentPage after each successful page. search
 * posts the query text as a comment and, on success, reloads from page 1 through releaseData.
 */
package app.media.presenter;

import android.text.TextUtils;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.AlbumRecordCommentBean;
import com.quanevan.qingshuo.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;
import app.network.HttpCallback;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import contract.AudioSearchContract;
import app.bean.CommentBean2;

public class RadioCommentPresenter extends AudioSearchContract.Presenter {

    /**
     * Radio whose comments are listed and commented on; loadByType sets it.
     */
    public int radioId;

    @Override
    public void initData() {
        Map<String, Object> param = new HashMap<>();
        // The token is optional for reading comments.
        if (!TextUtils.isEmpty(App.token)) param.put("token", App.token);
        param.put("radioId", radioId);
        param.put("pageNumber", currentPage);
        ApiManager.getMainService().listRadioComment(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> data, String msg) {
                        // The counter advances even when the page is empty. Example: starting at
                        // 1, two successful calls request pages 1 and 2 and leave currentPage at
                        // 3.
                        currentPage++;
                        // An empty or null list reaches the view as null. A non-empty list is
                        // converted with CommentBean2.fromList first.
                        view.onRefreshSuccess(EmptyUtils.isEmpty(data)
                                ? null : CommentBean2.fromList(data));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.onRefreshFailed(e);
                    }
                });
    }

    @Override
    public void releaseData() {
        view.onLoadComplete();
        // Reset before the params are built, so this request always asks for page 1 and leaves the
        // counter at 2 on success.
        this.currentPage = 1;
        Map<String, Object> param = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token)) param.put("token", App.token);
        param.put("radioId", radioId);
        param.put("pageNumber", currentPage);
        ApiManager.getMainService().listRadioComment(param)
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<AlbumRecordCommentBean>>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(List<AlbumRecordCommentBean> data, String msg) {
                        currentPage++;
                        view.onLoadMoreSuccess(EmptyUtils.isEmpty(data)
                                ? null : CommentBean2.fromList(data));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure leaves currentPage unchanged, so a retry asks for the same
                        // page.
                        view.onLoadMoreFailed(e);
                    }
                });
    }

    @Override
    public void loadByType(int radioId) {
        this.radioId = radioId;
    }

    @Override
    public void search(String query) {
        // Posting needs a session, so guests go to login; past this check the token is always put
        // in the params.
        if (!App.isLoggedIn()) {
            LoginActivity.launchFromBaseView(view);
            return;
        }

        // An empty comment gets a toast and sends no request.
        if (EmptyUtils.isEmpty(query)) {
            view.showToast("评论不能为空");
            return;
        }
        view.onLoadComplete();
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.token);
        param.put("radioId", radioId);
        param.put("content", query);
        ApiManager.getMainService().makeUserComment(param)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<Object>(view) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        view.showToast("评论成功！");
                        view.showEmpty();
                        // 刷新数据
                        releaseData();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Keeps the base failure handling and also asks the view to dismiss
                        // loading, because onFinish here does nothing.
                        super.onFailure(e, msg);
                        view.dismissLoading();
                    }
                });
    }
}
