/*
 * Serves audio-column lessons by overriding three MediaRepository calls: a column's lesson list, a
 * lesson's detail and the like action. Server responses are unwrapped inside map, so a failure
 * reaches the subscriber's onError as ApiException2 with the server message. Details go through
 * MediaCache, so a lesson loaded once is served again without a request.
 */
package app.media;

import com.quanevan.qingshuo.App;
import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordBean;
import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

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

/**
 * The media of type 0, audio-column lessons: a lesson's detail (cached under "0_" + id) and its
 * column's lessons. Course media come from MediaRepository.
 */
public class ColumnRepository extends MediaRepository {

    @Override
    public Observable<List<MediaExtraJsonBean>> fetchRadioMedia(int id) {
        Map<String, Object> params=new HashMap<>();
        params.put("token", App.token);
        params.put("id", id);
        // Only the first page is requested, so lessons past it are not returned.
        params.put("pageNumber", 1);

        return ApiManager.getMainService()
                .listCourse(params)
                .map(new Function<Response<List<AudioColumnRecordBean>>, List<MediaExtraJsonBean>>() {
                    @Override
                    public List<MediaExtraJsonBean> apply(Response<List<AudioColumnRecordBean>> response) throws Exception {
                        if (!response.isSuccess())
                            throw new ApiException2(response.getMsg());

                        List<MediaExtraJsonBean> medias = new ArrayList<>();
                        // Keeps the server's order, converting each record with
                        // MediaExtraJsonBean.transform.
                        for (AudioColumnRecordBean data : response.getData())
                            medias.add(MediaExtraJsonBean.transform(data));
                        return medias;
                    }
                });
    }

    @Override
    public Observable<MediaDetailEntry> fetchRadioDetail(int id) {
        MediaCache cache=MediaCache.getInstance();

        AudioColumnRecordDetailBean record=cache.getColumnRecord(id);
        // A cached detail is returned at once, with no request and no token.
        if(record!=null){ return Observable.just(MediaDetailEntry.fromColumnRecord(record)); }

        Map<String, Object> params=new HashMap<>();
        // The token is added only when non-empty, so logged-out requests go without it.
        if(!EmptyUtils.isEmpty(App.token)) params.put("token",App.token);
        params.put("courseId", id);

        return ApiManager.getMainService().getCourseInformation(params)
                .map(new Function<Response<AudioColumnRecordDetailBean>, MediaDetailEntry>() {
                    @Override
                    public MediaDetailEntry apply(Response<AudioColumnRecordDetailBean> response)throws Exception{
                        if(!response.isSuccess())
                            throw new ApiException2(response.getMsg());

                        // Cached inside map, and only after a successful response, so failures are
                        // never cached and the next call retries.
                        cache.putColumnRecord(id,response.getData());
                        return MediaDetailEntry.fromColumnRecord(response.getData());
                    }
                });
    }

    /**
     * The column APIs have no like for a lesson: nothing is sent and the caller is told so.
     */
    @Override
    public Observable<Response<Object>> updateRadioState(int id, boolean like) {
        // Fails at once with ApiException2, so subscribers get onError with this message and no
        // request is made.
        return Observable.error(new ApiException2("专栏音频不支持点赞"));
    }
}
