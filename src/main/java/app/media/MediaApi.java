package app.media;

import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

import app.model.MediaDetailEntry;

import io.reactivex.Observable;

/**
 * Radio ids are int and course ids are long. Every result arrives through an Observable stream.
 */
public interface MediaApi {

    Observable<List<MediaExtraJsonBean>> fetchRadioMedia(int id);

    Observable<MediaDetailEntry> fetchRadioDetail(int id);

    Observable<MediaDetailEntry> fetchCourseDetail(long subjectId, long packageId);

    Observable<Response<Object>> updateRadioState(int id, boolean like);

    Observable<List<MediaExtraJsonBean>> fetchCourseMedia(long packageId, boolean isAudio);
}
