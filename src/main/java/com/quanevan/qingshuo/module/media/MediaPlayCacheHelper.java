/*
 * Keeps process-wide, in-memory caches of play-screen data in a lazily created singleton, keyed by
 * a type prefix plus an id: "1_" for album records and "0_" for column records. One map holds
 * single detail objects and the other holds lists, so a detail and a list with the same id never
 * overwrite each other. Getters check the stored type and return null on a miss or a mismatch. The
 * radio strategy reads here before its network calls and writes back after a successful response.
 */
package com.quanevan.qingshuo.module.media;

import androidx.collection.ArrayMap;

import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;
import com.quanevan.qingshuo.module.media.entry.MediaPlayRecordDetailEntry;
import app.util.EmptyUtils;

import java.util.List;
import java.util.Map;

/**
 * <p>描述：音频播放界面数据缓存管理类</p>
 */
public class MediaPlayCacheHelper {

    private static volatile MediaPlayCacheHelper mMediaPlayCacheHelper;

    //type_id:详情数据
    private Map<String, Object> mediaChildDataMap = new ArrayMap<>();

    //type_id:List
    private Map<String, List<?>> mediaParentChildrenMap = new ArrayMap<>();

    private MediaPlayCacheHelper() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner test stops two racing threads from each creating one, and the volatile field makes the
     * finished reference visible to other threads.
     */
    public static MediaPlayCacheHelper getInstance() {
        if (mMediaPlayCacheHelper == null) {
            synchronized (MediaPlayCacheHelper.class) {
                if (mMediaPlayCacheHelper == null) {
                    mMediaPlayCacheHelper = new MediaPlayCacheHelper();
                }
            }
        }
        return mMediaPlayCacheHelper;
    }

    public void putMediaAlbumRecordData(int recordId, MediaPlayRecordDetailEntry entry) {
        // Album details use the "1_" prefix, so recordId 42 is stored as "1_42" and cannot clash
        // with a column detail stored as "0_42".
        mediaChildDataMap.put("1_" + recordId, entry);
    }

    public MediaPlayRecordDetailEntry getMediaAlbumRecordData(int recordId) {
        Object data = mediaChildDataMap.get("1_" + recordId);
        // instanceof is also false for null, so a missing key and a value of another type both
        // return null.
        if (data != null && data instanceof MediaPlayRecordDetailEntry) {
            return (MediaPlayRecordDetailEntry) data;
        }
        return null;
    }

    public void clearMediaAlbumRecordData(int recordId) {
        mediaChildDataMap.remove("1_" + recordId);
    }

    public void putMediaColumnRecordData(int programId, AudioColumnRecordDetailBean bean) {
        mediaChildDataMap.put("0_" + programId, bean);
    }

    public AudioColumnRecordDetailBean getMediaColumnRecordData(int programId) {
        Object data = mediaChildDataMap.get("0_" + programId);
        if (data != null && data instanceof AudioColumnRecordDetailBean) {
            return (AudioColumnRecordDetailBean) data;
        }
        return null;
    }

    public void clearMediaColumnRecordData(int programId) {
        mediaChildDataMap.remove("0_" + programId);
    }

    public void putMediaAlbumRecordList(int albumId, List<MediaExtraJsonBean> mediaExtraJsonBean) {
        mediaParentChildrenMap.put("1_" + albumId, mediaExtraJsonBean);
    }

    public List<MediaExtraJsonBean> getMediaAlbumRecordList(int albumId) {
        List<?> list = mediaParentChildrenMap.get("1_" + albumId);
        // Only the first element is type-checked before the unchecked cast, and an absent or empty
        // list returns null, so a cached empty list counts as a miss.
        if (!EmptyUtils.isEmpty(list)) {
            if (list.get(0) instanceof MediaExtraJsonBean) {
                return (List<MediaExtraJsonBean>) list;
            }
        }
        return null;
    }

    public void clearMediaAlbumRecordList(int albumId) {
        mediaParentChildrenMap.remove("1_" + albumId);
    }

    public void putMediaColumnRecordList(int bookId, List<AudioColumnRecordDetailBean> mediaExtraBean) {
        mediaParentChildrenMap.put("0_" + bookId, mediaExtraBean);
    }

    public List<AudioColumnRecordDetailBean> getMediaColumnRecordList(int bookId) {
        List<?> list = mediaParentChildrenMap.get("0_" + bookId);
        if (!EmptyUtils.isEmpty(list)) {
            // The same first-element check as the album list, here for the "0_" column slot.
            if (list.get(0) instanceof AudioColumnRecordDetailBean) {
                return (List<AudioColumnRecordDetailBean>) list;
            }
        }
        return null;
    }

    public void clearMediaColumnRecordList(int bookId) {
        mediaParentChildrenMap.remove("0_" + bookId);
    }

    /**
     * Empties both maps; the singleton instance itself is kept.
     */
    public void clearAllMediaCache() {
        mediaChildDataMap.clear();
        mediaParentChildrenMap.clear();
    }


}
