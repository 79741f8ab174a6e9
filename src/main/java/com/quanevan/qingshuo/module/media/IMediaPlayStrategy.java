/*
 * Declares the data sources a play screen draws on, each returned as an RxJava Observable: one
 * record's detail, the records under a parent id, a like toggle, and a course's detail and its
 * course list within a package.
 */
package com.quanevan.qingshuo.module.media;

import com.quanevan.qingshuo.module.bean.Response;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>描述：播放界面数据获取接口</p>
 */
public interface IMediaPlayStrategy {

    Observable<MediaPlayRecordDetailEntry> generateRecordDetail(int recordId);

    /**
     * 根据子分类查询记录的列表
     */
    Observable<List<MediaExtraJsonBean>> generateRecordList(int parentId);

    /**
     * 是否收藏
     */
    Observable<Response<Object>> generateSwitchLike(int programId, boolean isLike);

    Observable<MediaPlayRecordDetailEntry> generateCourseDetail(long subjectId, long packageId);

    Observable<List<MediaExtraJsonBean>> generateCourseList(long packageId, boolean isFirstType);
}
