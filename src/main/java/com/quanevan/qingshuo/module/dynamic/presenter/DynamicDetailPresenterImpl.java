/*
 * Presenter for one dynamic's detail page, keyed by the id set through setId. pullToRefresh
 * fetches the detail and the first comment page together, and pullToLoad fetches later comment
 * pages, with pageNumber as the shared cursor. sendComment and deleteComment post their change,
 * then reload comment page 1 and move the cursor to page 2. switchWarm broadcasts the new warm
 * state before its request and uses HttpCheckPoint so only one request per id is in flight. Every
 * failure path first goes through processInvalidDynamicThrowable, which handles server code 50002
 * by closing the page.
 */
package com.quanevan.qingshuo.module.dynamic.presenter;

import androidx.core.util.Pair;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.event.EventHelper;
import com.quanevan.qingshuo.event.body.DynamicWarmSwitch;
import com.quanevan.qingshuo.helper.HttpCheckPoint;
import com.quanevan.qingshuo.http.HttpCallback;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuo.module.dynamic.bean.DynamicDetailCommentPackageBean;
import com.quanevan.qingshuo.module.dynamic.contract.DynamicDetailContract;
import com.quanevan.qingshuo.rx.AsyncCall;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailPresenterImpl extends DynamicDetailContract.Presenter {
    /**
     * Dynamic id placed in every request map; it stays 0 until setId is called, so setId must come
     * before any request.
     */
    private int id;
    /**
     * Next comment page to request: set to 1 by pullToRefresh, advanced after each successful
     * page, and set to 2 after a send or delete reloads page 1.
     */
    private int pageNumber;
    /**
     * Detail from the last successful pullToRefresh; null until the first one succeeds.
     */
    private DynamicDetailBean dataBean;
    /**
     * Comments from the latest page-1 load (refresh, send or delete); pages added by pullToLoad
     * are not appended here.
     */
    private List<DynamicDetailCommentBean> commentList;

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void pullToRefresh(int commentId) {
        pageNumber = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("id", id);
        Map<String, Object> commentMap = new HashMap<>();
        commentMap.put("token", App.token);
        commentMap.put("dynamicId", id);
        commentMap.put("pageNumber", pageNumber);
        // -1 means no target comment; any other value, including 0, is sent as commentId.
        if (commentId != -1)
            commentMap.put("commentId", commentId);
        // zip waits for both responses and emits a single Pair; if either request fails, onError
        // runs and no partial data reaches the view.
        Observable.zip(HttpUtils.create().getDynamicDetail(map), HttpUtils.create().getDynamicDetailComments(commentMap),
                new BiFunction<Response<DynamicDetailBean>, Response<DynamicDetailCommentPackageBean>, Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>>() {
                    @Override
                    public Pair<DynamicDetailBean, DynamicDetailCommentPackageBean> apply(Response<DynamicDetailBean> response1, Response<DynamicDetailCommentPackageBean> response2) {
                        // A non-success response on either side becomes an IErrorException
                        // carrying the server code, so onError can recognise code 50002.
                        if (!response1.isSuccess())
                            throw new IErrorException(response1.getCode(), response1.getMsg());
                        if (!response2.isSuccess())
                            throw new IErrorException(response2.getCode(), response2.getMsg());
                        return new Pair<>(response1.getData(), response2.getData());
                    }
                }).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new Observer<Pair<DynamicDetailBean, DynamicDetailCommentPackageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Pair<DynamicDetailBean, DynamicDetailCommentPackageBean> pair) {
                // Page 1 has now been consumed, so the next pullToLoad requests page 2.
                pageNumber++;
                DynamicDetailPresenterImpl.this.dataBean = pair.first;
                commentList = pair.second.getCommentList();
                mView.onPullToRefreshSuccess(pair.first, pair.second, commentId);
            }

            @Override
            public void onError(Throwable e) {
                // On code 50002 the page is closed instead, and no error toast or dialog dismissal
                // happens here.
                if (!processInvalidDynamicThrowable(e)) {
                    mView.dismissLoadingDialog();
                    mView.showErrorToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                // On a successful refresh, the loading dialog is dismissed only here, after onNext
                // has delivered the data.
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void pullToLoad() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);
        map.put("pageNumber", pageNumber);
        // Requests the page held in pageNumber; the cursor only moves on success, so a failed load
        // retries the same page next time.
        HttpUtils.create().getDynamicDetailComments(map).compose(new AsyncCall<>())
                .compose(bindOnDestroy()).subscribe(new HttpCallback<DynamicDetailCommentPackageBean>() {
            @Override
            public void onSuccess(DynamicDetailCommentPackageBean data, String msg) {
                pageNumber++;
                mView.onPullToLoadSuccess(data.getCommentList());
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                if (!processInvalidDynamicThrowable(throwable)) {
                    mView.onPullToLoadFailure();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void switchWarm(boolean warm) {
        // A second switch for the same id is ignored while the first request is still running;
        // onFinish lifts the block.
        if (HttpCheckPoint.getInstance().isDynamicWarmBlock(id))
            return;
        HttpCheckPoint.getInstance().blockDynamicWarm(id);
        DynamicWarmSwitch dws = new DynamicWarmSwitch();
        dws.setId(id);
        dws.setWarm(warm);
        // The new state is broadcast before the request is made, so listeners update at once; a
        // failure here is only checked for code 50002.
        EventHelper.post("switch_dynamic_warm", dws);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);
        Observable<Response<Object>> observable;
        if (warm) {
            observable = HttpUtils.create().warmDynamic(map);
        } else {
            observable = HttpUtils.create().cancelWarmDynamic(map);
        }
        // This chain is not composed with bindOnDestroy, unlike the page loads.
        observable.compose(new AsyncCall<>()).subscribe(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                processInvalidDynamicThrowable(throwable);
            }

            @Override
            public void onFinish() {
                // Releases the block taken above so the next switch for this id can go through.
                HttpCheckPoint.getInstance().unblockDynamicWarm(id);
            }
        });
    }

    @Override
    public void sendComment(String content, int commentId) {
        // The dialog shown here is dismissed in onFinish.
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("dynamicId", id);
        // isTeacher and type are always sent as 0.
        map.put("isTeacher", 0);
        map.put("content", content);
        map.put("type", 0);
        // Only a commentId of 0 or more is sent; a negative value leaves the key out. This differs
        // from the -1 check in pullToRefresh.
        if (commentId >= 0)
            map.put("commentId", commentId);
        // flatMap chains a reload of comment page 1 after the post. A failed post throws here, so
        // the reload never runs and onFailure receives the server code.
        HttpUtils.create().sendDynamicComment(map).flatMap(new Function<Response<Object>, ObservableSource<Response<DynamicDetailCommentPackageBean>>>() {
            @Override
            public ObservableSource<Response<DynamicDetailCommentPackageBean>> apply(Response<Object> response) throws Exception {
                if (!response.isSuccess())
                    throw new IErrorException(response.getCode(), response.getMsg());
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.token);
                map.put("dynamicId", id);
                map.put("pageNumber", 1);
                return HttpUtils.create().getDynamicDetailComments(map);
            }
        }).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallback<DynamicDetailCommentPackageBean>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(DynamicDetailCommentPackageBean data, String msg) {
                // Page 1 was just reloaded, so paging continues from page 2.
                pageNumber = 2;
                mView.showToast("评论成功");
                commentList = data.getCommentList();
                mView.onLoadCommentData(data);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                if (!processInvalidDynamicThrowable(throwable)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

    @Override
    public void deleteComment(int commentId) {
        mView.showLoadingDialog(null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.token);
        map.put("id", commentId);
        // Same chain as sendComment: a failed delete throws before the page-1 reload starts.
        HttpUtils.create().deleteDynamicComment(map).flatMap(new Function<Response<Object>, ObservableSource<Response<DynamicDetailCommentPackageBean>>>() {
            @Override
            public ObservableSource<Response<DynamicDetailCommentPackageBean>> apply(Response<Object> response) throws Exception {
                if (!response.isSuccess())
                    throw new IErrorException(response.getCode(), response.getMsg());
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.token);
                map.put("dynamicId", id);
                map.put("pageNumber", 1);
                return HttpUtils.create().getDynamicDetailComments(map);
            }
        }).compose(new AsyncCall<>()).compose(bindOnDestroy()).subscribe(new HttpCallback<DynamicDetailCommentPackageBean>() {
            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(DynamicDetailCommentPackageBean data, String msg) {
                // Page 1 was just reloaded, so paging continues from page 2.
                pageNumber = 2;
                mView.showToast("删除成功");
                commentList = data.getCommentList();
                mView.onLoadCommentData(data);
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                if (!processInvalidDynamicThrowable(throwable)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }

    public DynamicDetailBean getDataBean() {
        return dataBean;
    }

    public List<DynamicDetailCommentBean> getCommentList() {
        return commentList;
    }

    // Error code 50002: closes the page and broadcasts removal of this dynamic
    private boolean processInvalidDynamicThrowable(Throwable throwable) {
        // Returns true only for an IErrorException with code 50002, telling callers the error is
        // handled and their own message must be skipped.
        if (throwable instanceof IErrorException && ((IErrorException) throwable).getErrorCode() == 50002) {
            mView.showErrorToast(throwable.getMessage());
            mView.close();
            EventHelper.post("remove_dynamic", id);
            return true;
        }
        return false;
    }

}
