/*
 * Implements MediaApi over ApiManager's services, turning server replies into MediaDetailEntry
 * objects or MediaExtraJsonBean lists. Radio lists and radio details go through MediaCache. A hit
 * comes back at once as a one-item Observable. A miss calls the server, converts the reply and
 * stores the result. Course calls and the like call go to the server every time. When a response
 * reports failure, the converters throw ApiException2 with the server message, so subscribers get
 * it through onError.
 */
package app.media;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.bean.ResponseCompat;
import com.quanevan.qingshuo.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuo.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;
import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordDetailBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiManager;

import app.model.MediaDetailEntry;

import io.reactivex.Observable;

import app.error.ApiException2;
import app.util.EmptyUtils;

public class MediaRepository implements MediaApi {

    @Override
    public Observable<List<MediaExtraJsonBean>> fetchRadioMedia(int id) {
        MediaCache cache=MediaCache.getInstance();

        List<MediaExtraJsonBean> list=cache.getRadioMedia(id);
        // An empty cached list counts as a miss; getRadioMedia already returns null in that case.
        if(!EmptyUtils.isEmpty(list)){ return Observable.just(list); }

        Map<String, Object> params=new HashMap<>();
        // The token is added only when it is non-empty, so a request made without a token omits
        // the field.
        if(!EmptyUtils.isEmpty(App.token)) params.put("token", App.token);
        params.put("programId", id);
        // Only the first page is requested, and the cache stores it under the program id alone.
        params.put("pageNumber", 1);

        return ApiManager.getMainService()
                .listRadioPage(params)
                .map(new Function<Response<List<RadioAlbumRecordBean>>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(Response<List<RadioAlbumRecordBean>> response) throws Exception {
                        // The success check runs before getData, so a failed response never
                        // reaches the conversion step.
                        if (!response.isSuccess())
                            throw new ApiException2(response.getMsg());

                        List<RadioAlbumRecordBean> recordList = response.getData();
                        // Capacity is preset to the record count, and records keep the server's
                        // order.
                        List<MediaExtraJsonBean> medias = new ArrayList<>(recordList.size());

                        for (RadioAlbumRecordBean data : recordList)
                            medias.add(MediaExtraJsonBean.transform(data));

                        // The cache is written inside map, so it fills only when a subscriber
                        // receives a successful reply.
                        cache.putRadioMedia(id, medias);
                        return medias;
                    }
                });
    }

    @Override
    public Observable<MediaDetailEntry> fetchRadioDetail(int id) {
        MediaCache cache=MediaCache.getInstance();

        MediaDetailEntry detail=cache.getRadioDetail(id);
        // A cache hit skips the network; a miss makes MediaCache return null.
        if(detail!=null){ return Observable.just(detail); }

        Map<String, Object> params=new HashMap<>();
        if(!EmptyUtils.isEmpty(App.token)) params.put("token",App.token);
        params.put("radioId", id);

        return ApiManager.getMainService().getRadioInformation(params)
                .map(new Function<Response<RadioAlbumRecordDetailBean>, MediaDetailEntry>() {
                    @Override
                    public MediaDetailEntry apply(Response<RadioAlbumRecordDetailBean> response)throws Exception{
                        if(!response.isSuccess())
                            throw new ApiException2(response.getMsg());

                        MediaDetailEntry entry=MediaDetailEntry.fromRadioDetail(response.getData());
                        // Later calls with the same id get this same object until
                        // removeRadioDetail or clearAll drops it.
                        cache.putRadioDetail(id,entry);
                        return entry;
                    }
                });
    }

    @Override
    public Observable<MediaDetailEntry> fetchCourseDetail(long subjectId, long packageId) {
        Map<String, Object> params=new HashMap<>();
        params.put("subjectId", subjectId);
        params.put("packageId", packageId);
        // The token comes from App.user and is read as soon as this method is called, so App.user
        // must be non-null even if nothing ever subscribes.
        return ApiManager.getTopicService().getSubjectDetail(params, App.user.getToken())
                .map(new Function<ResponseCompat<CourseDetailsBean>, MediaDetailEntry>() {
                    @Override
                    public MediaDetailEntry apply(ResponseCompat<CourseDetailsBean> response) {
                        if(response.isSuccess()) {
                            MediaDetailEntry entry = MediaDetailEntry.fromCourseDetails(response.getData());
                            // After conversion, the package id is copied from the response data
                            // onto the entry.
                            entry.setPackageId(response.getData().getPackageId());
                            return entry;
                        } else
                            throw new ApiException2(response.getMsg());
                    }
                });
    }

    @Override
    public Observable<Response<Object>> updateRadioState(int id, boolean like) {
        Map<String, Object> params=new HashMap<>();
        // Here the token is added even when empty, and the raw response is returned with no
        // success check, so the caller must inspect it.
        params.put("token", App.token);
        params.put("radioId", id);

        return ApiManager.getMainService().likeRadio(params);
    }

    @Override
    public Observable<List<MediaExtraJsonBean>> fetchCourseMedia(long packageId, boolean isAudio) {
        Map<String, Object> params=new HashMap<>();
        params.put("packageId", packageId);
        // The media kind is sent as a number: isAudio true sends type 0, false sends type 2.
        params.put("type", isAudio ? 0 : 2);
        return ApiManager.getTopicService().listPackageSubject(params, App.user.getToken())
                .map(new Function<ResponseCompat<List<CourseInfoBean>>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(ResponseCompat<List<CourseInfoBean>> response) {
                        if(response.isSuccess()){
                            List<CourseInfoBean> courseList = response.getData();
                            List<MediaExtraJsonBean> medias = new ArrayList<>();

                            for (CourseInfoBean data : courseList)
                                medias.add(MediaExtraJsonBean.transform(data));

                            // The converted list is not cached, so each call goes to the server.
                            return medias;
                        }else{
                            throw new ApiException2(response.getMsg());
                        }
                    }
                });
    }
}
