/*
 * Supplies the play-screen data for radio content through the HttpUtils endpoints and maps each
 * response into the shared entry and bean types. Record detail and record list calls check
 * MediaPlayCacheHelper first and return a hit synchronously through Observable.just. On a miss
 * they build a parameter map, call the API and cache the transformed result only when the response
 * succeeds. Course detail and course list go through the course client with the user's
 * authorization and are never cached. A failed response becomes an IErrorException carrying the
 * server message, which reaches subscribers as an error.
 */
package com.quanevan.qingshuo.module.media;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.http.HttpUtils;
import com.quanevan.qingshuo.http.exception.IErrorException;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;
import app.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：广播界面不同数据获取API实现方法</p>
 */
public class MediaPlayRadioStrategyImpl implements IMediaPlayStrategy {

    // 根据记录ID查询记录信息
    @Override
    public Observable<MediaPlayRecordDetailEntry> generateRecordDetail(final int recordId) {
        // A cache hit in the "1_" + recordId detail slot skips the network entirely.
        MediaPlayRecordDetailEntry localAlbumRecordData = MediaPlayCacheHelper.getInstance().getMediaAlbumRecordData(recordId);
        if (localAlbumRecordData != null) {
            return Observable.just(localAlbumRecordData);
        }
        Map<String, Object> params = new HashMap<>();
        // The token parameter is left out completely when App.token is empty, rather than being
        // sent blank.
        if (!EmptyUtils.isEmpty(App.token)) {
            params.put("token", App.token);
        }
        params.put("radioId", recordId);
        Observable<Response<RadioAlbumRecordDetailBean>> singleRadioAlbumRecordDetail = HttpUtils.create().getAlbumRecordDetail(params);
        // Throwing inside map ends the stream with an error instead of emitting an item.
        return singleRadioAlbumRecordDetail.map(new Function<Response<RadioAlbumRecordDetailBean>, MediaPlayRecordDetailEntry>() {
            @Override
            public MediaPlayRecordDetailEntry apply(Response<RadioAlbumRecordDetailBean> audioColumnDetailBeanResponse) throws Exception {
                if (audioColumnDetailBeanResponse.isSuccess()) {
                    MediaPlayRecordDetailEntry transform = MediaPlayRecordDetailEntry.transform(audioColumnDetailBeanResponse.getData());
                    // Only successful results are cached, so after a failure the next call goes
                    // back to the network.
                    MediaPlayCacheHelper.getInstance().putMediaAlbumRecordData(recordId, transform);
                    return transform;
                }
                throw new IErrorException(audioColumnDetailBeanResponse.getMsg());
            }
        });
    }

    // 根据子分类查询记录的列表
    @Override
    public Observable<List<MediaExtraJsonBean>> generateRecordList(final int parentId) {
        List<MediaExtraJsonBean> localAlbumRecordList = MediaPlayCacheHelper.getInstance().getMediaAlbumRecordList(parentId);
        // A missing or empty cached list both count as a miss and are refetched.
        if (!EmptyUtils.isEmpty(localAlbumRecordList)) {
            return Observable.just(localAlbumRecordList);
        }
        Map<String, Object> params = new HashMap<>();
        if (!EmptyUtils.isEmpty(App.token)) {
            params.put("token", App.token);
        }
        params.put("programId", parentId);
        // Only page 1 is requested, so the list cached for this parentId holds just that first
        // page.
        params.put("pageNumber", 1);
        Observable<Response<List<RadioAlbumRecordBean>>> singleRadioAlbumRecords = HttpUtils.create().getRadioAlbumRecords(params);
        return singleRadioAlbumRecords.map(new Function<Response<List<RadioAlbumRecordBean>>, List<MediaExtraJsonBean>>() {
            @Override
            public List<MediaExtraJsonBean> apply(Response<List<RadioAlbumRecordBean>> listResponse) throws Exception {
                if (listResponse.isSuccess()) {
                    List<RadioAlbumRecordBean> data = listResponse.getData();
                    List<MediaExtraJsonBean> result = new ArrayList<>(data.size());
                    // Each record is converted one to one, keeping the server's order.
                    for (RadioAlbumRecordBean bean : data) {
                        result.add(MediaExtraJsonBean.transform(bean));
                    }
                    MediaPlayCacheHelper.getInstance().putMediaAlbumRecordList(parentId, result);
                    return result;
                }
                throw new IErrorException(listResponse.getMsg());
            }
        });
    }

    /**
     * Sends the token and the id as radioId to likeAlbumRecord and returns the raw response, with
     * no mapping or caching.
     */
    @Override
    public Observable<Response<Object>> generateSwitchLike(int id,boolean force) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.token);
        params.put("radioId", id);
        return HttpUtils.create().likeAlbumRecord(params);
    }

    @Override
    public Observable<MediaPlayRecordDetailEntry> generateCourseDetail(long subjectId, long packageId) {
        // Course detail skips the cache and is fetched on every call; the Authorization value is
        // read from App.user at call time.
        Map<String, Object> params = new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("packageId", packageId);
        return HttpUtils.course()
                .getCourseDetails(params, App.user.getAuthorization())
                .map(new Function<ResponseCompat<CourseDetailsBean>, MediaPlayRecordDetailEntry>() {
                    @Override
                    public MediaPlayRecordDetailEntry apply(ResponseCompat<CourseDetailsBean> response) {
                        if (response.isSuccess()) {
                            MediaPlayRecordDetailEntry bean = MediaPlayRecordDetailEntry.transform(response.getData());
                            // The package id is copied from the response onto the entry.
                            bean.setPackageId(response.getData().getPackageId());
                            return bean;
                        } else {
                            throw new IErrorException(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public Observable<List<MediaExtraJsonBean>> generateCourseList(long packageId, boolean isFirstType) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", packageId);
        // true sends type 0 and false sends type 2; for example, generateCourseList(7, false)
        // requests packageId 7 with type 2.
        params.put("type", isFirstType ? 0 : 2);
        return HttpUtils.course()
                .getPackageCourseList(params, App.user.getAuthorization())
                .map(new Function<ResponseCompat<List<CourseInfoBean>>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(ResponseCompat<List<CourseInfoBean>> response) {
                        if (response.isSuccess()) {
                            List<CourseInfoBean> data = response.getData();
                            // Unlike generateRecordList, this result is not written to
                            // MediaPlayCacheHelper, so every call reaches the network.
                            List<MediaExtraJsonBean> beans = new ArrayList<>();
                            for (CourseInfoBean bean : data) {
                                beans.add(MediaExtraJsonBean.transform(bean));
                            }
                            return beans;
                        } else {
                            // The server message travels to the subscriber inside IErrorException.
                            throw new IErrorException(response.getMsg());
                        }
                    }
                });
    }
}
