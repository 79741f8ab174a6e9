package app.media;

import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;

import model.MediaDetailEntry;

import we.b0_2;

/**
 * Radio ids are int and course ids are long. Every result arrives through a b0_2 stream.
 */
public interface MediaApi {

    b0_2<List<MediaExtraJsonBean>> fetchRadioMedia(int id);

    b0_2<MediaDetailEntry> fetchRadioDetail(int id);

    b0_2<MediaDetailEntry> fetchCourseDetail(long subjectId, long packageId);

    b0_2<Response<Object>> updateRadioState(int id, boolean like);

    b0_2<List<MediaExtraJsonBean>> fetchCourseMedia(long packageId, boolean isAudio);
}
