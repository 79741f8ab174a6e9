/*
 * Backs a selection screen for batch media downloads. select and deselect fetch the first page of
 * items from the API, by album id or by program id, convert them to MediaExtraJsonBean, and show
 * the list with its item count. saveSelection takes the checked positions of that list and builds
 * one DownloadBean per item, storing the bean's JSON as extra2. It then starts all of them through
 * the media download service together with a joined id string. The view is told about loading,
 * success or failure.
 */
package app.media.presenter;

import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;

import contract.SelectionContract;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import app.network.ApiManager;
import app.network.HttpCallback;
import com.quanevan.qingshuo.widget.download.DownloadManager;
import app.network.transform.IoMainSchedulerTransformer;
import app.network.transform.IoMainTransformer;
import app.util.EmptyUtils;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import zlc.season.rxdownload2.entity.DownloadBean;

public class MediaDownloadPresenter extends SelectionContract.Presenter {

    @Override
    public void saveSelection(final SparseBooleanArray selection, final List<MediaExtraJsonBean> list) {
        // A null or empty list returns at once, and no loading indicator is shown.
        if (EmptyUtils.isEmpty(list)) return;
        view.showLoading(null);
        // Walks positions 0 to size minus 1. The filter keeps only the positions checked in
        // selection, and a position missing from selection counts as unchecked.
        Observable.range(0, list.size())
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        return selection.get(integer, false);
                    }
                })
                .map(new Function<Integer, DownloadBean>() {
                    @Override
                    public DownloadBean apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        Gson gson = new Gson();
                        MediaExtraJsonBean bean = list.get(integer);
                        // The bean's JSON is stored as extra2. That is the field
                        // LocalMediaPresenter and DownloadAlbumPresenter read back when extra1
                        // yields no entry. The save path and save name are passed as null.
                        return new DownloadBean.Builder(bean.getMediaUrl()).setSavePath(null).setSaveName(null).setExtra2(gson.toJson(bean)).build();
                    }
                })
                .toList()
                .flatMap(new Function<List<DownloadBean>, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(@io.reactivex.annotations.NonNull List<DownloadBean> downloadRequests) throws Exception {
                        // "id-parentId" pairs joined by ':'
                        StringBuilder ids = new StringBuilder();
                        // Keeps a ':' from being placed before the first pair.
                        boolean isFirst = true;
                        // Walks the same checked positions as the filter, so the id pairs line up
                        // with downloadRequests. For example, checked positions 0 and 2 with ids 5
                        // and 7, both with parent 3, give "5-3:7-3".
                        for (int i = 0; i < list.size(); i++) {
                            if (!selection.get(i, false)) continue;
                            MediaExtraJsonBean bean = list.get(i);
                            if (!isFirst) ids.append(":");
                            else isFirst = false;
                            ids.append(bean.getId());
                            ids.append("-");
                            ids.append(bean.getParentId());
                        }
                        // toList gathers the multi-download results into one Single, so the
                        // success consumer runs once.
                        return DownloadManager.getMediaInstance().serviceMultiDownload(ids.toString(), downloadRequests.toArray(new DownloadBean[0])).toList();
                    }
                })
                .compose(new IoMainSchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // On success the loading indicator is dismissed and a toast says the
                        // download has started in the background.
                        view.dismissLoading();
                        view.showToast("已在后台开始下载~");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.dismissLoading();
                        // Failures are logged with the throwable, and the user sees a generic
                        // check-the-network tip.
                        LogUtil.error("批量下载", throwable);
                        view.showTip("下载失败，请检查网络~");
                    }
                });
    }


    @Override
    public void select(int albumId) {
        // Only page 1 is requested, so only the items the API puts on its first page can be
        // selected.
        view.setRefreshing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("id", albumId);
        params.put("pageNumber", 1);
        ApiManager.getMainService().listCourse(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<AudioColumnRecordBean>>() {
                    @Override
                    public void onSuccess(List<AudioColumnRecordBean> beans, String msg) {
                        // The count is 0 for a null or empty result; otherwise it is the number of
                        // items returned.
                        view.showSelected(EmptyUtils.isEmpty(beans) ? 0 : beans.size());
                        if (EmptyUtils.isEmpty(beans)) {
                            view.showList(null);
                        } else {
                            List<MediaExtraJsonBean> selectedList = new ArrayList<>(beans.size());
                            for (AudioColumnRecordBean bean : beans) {
                                // Each API record is converted into the bean form that
                                // saveSelection serializes.
                                selectedList.add(MediaExtraJsonBean.transform(bean));
                            }
                            view.showList(selectedList);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure the count is reset and the list is cleared, along with the
                        // message.
                        view.showTip(msg);
                        view.showSelected(0);
                        view.showList(null);
                    }

                    @Override
                    public void onFinish() {
                        // Clears the spinner set at the start of the request.
                        view.setRefreshing(false);
                    }
                });
    }

    @Override
    public void deselect(int programId) {
        view.setRefreshing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("programId", programId);
        params.put("pageNumber", 1);
        // The same flow as select, but it queries radio pages by program id.
        ApiManager.getMainService().listRadioPage(params)
                .compose(new IoMainTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new HttpCallback<List<RadioAlbumRecordBean>>() {
                    @Override
                    public void onSuccess(List<RadioAlbumRecordBean> beans, String msg) {
                        view.showSelected(EmptyUtils.isEmpty(beans) ? 0 : beans.size());
                        if (EmptyUtils.isEmpty(beans)) {
                            view.showSelected(0);
                            view.showList(null);
                        } else {
                            List<MediaExtraJsonBean> selectedList = new ArrayList<>(beans.size());
                            for (RadioAlbumRecordBean bean : beans) {
                                selectedList.add(MediaExtraJsonBean.transform(bean));
                            }
                            view.showSelected(selectedList.size());
                            view.showList(selectedList);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        view.showTip(msg);
                        view.showSelected(0);
                        view.showList(null);
                    }

                    @Override
                    public void onFinish() {
                        view.setRefreshing(false);
                    }
                });
    }

}
