/*
 * Process-wide singleton holding block flags: one set keyed by dynamic id for warm actions and one
 * keyed by a media id and parent id pair for play-like actions. block adds an entry, unblock
 * removes it, and the is methods report whether it is present; all are synchronized on the
 * instance.
 */
package com.quanevan.qingshuo.helper;

import androidx.collection.ArrayMap;
import android.util.SparseBooleanArray;

import java.util.Map;

public class HttpCheckPoint {

    private static volatile HttpCheckPoint mHttpCheckPoint;
    private SparseBooleanArray dynamicWarmBlockMap = new SparseBooleanArray();
    private Map<String, Boolean> mediaPlayLikeBlockMap = new ArrayMap<>();

    private HttpCheckPoint() {

    }

    public static HttpCheckPoint getInstance() {
        if (mHttpCheckPoint == null) {
            synchronized (HttpCheckPoint.class) {
                if (mHttpCheckPoint == null) {
                    mHttpCheckPoint = new HttpCheckPoint();
                }
            }
        }

        return mHttpCheckPoint;
    }

    public synchronized void blockDynamicWarm(int dynamicId) {
        dynamicWarmBlockMap.put(dynamicId, true);
    }

    public synchronized void unblockDynamicWarm(int dynamicId) {
        dynamicWarmBlockMap.delete(dynamicId);
    }

    public synchronized boolean isDynamicWarmBlock(int dynamicId) {
        // Missing ids read as false, so unblocking returns an id to the unblocked state.
        return dynamicWarmBlockMap.get(dynamicId, false);
    }

    public synchronized void blockMediaPlayLike(int mediaId, int parentId) {
        // The pair is joined as "mediaId-parentId", so (12, 3) becomes key "12-3" and differs from
        // (3, 12).
        mediaPlayLikeBlockMap.put(mediaId + "-" + parentId, true);
    }

    public synchronized void unblockMediaPlayLike(int mediaId, int parentId) {
        mediaPlayLikeBlockMap.remove(mediaId + "-" + parentId);
    }

    public synchronized boolean isMediaPlayLikeBlock(int mediaId, int parentId) {
        Boolean block = mediaPlayLikeBlockMap.get(mediaId + "-" + parentId);
        // An absent key means not blocked.
        if (block == null) {
            return false;
        }
        return block;
    }
}
