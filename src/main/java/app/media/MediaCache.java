/*
 * In-memory cache, shared across the process through one instance, for media details and media
 * lists, held in two separate maps. Keys are a prefix plus the numeric id: "1_" for radio entries
 * and "0_" for column records, so the same id under the two kinds never collides. Getters check
 * the stored type and return null on a mismatch. Callers treat null as a miss and fetch again.
 */
package app.media;

import android.util.ArrayMap;

import com.quanevan.qingshuo.module.media.bean.AudioColumnRecordDetailBean;
import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

import java.util.List;
import java.util.Map;

import app.model.MediaDetailEntry;

import app.util.EmptyUtils;

public class MediaCache {

    /**
     * volatile lets the double-checked locking in getInstance pass a fully built instance to other
     * threads.
     */
    public volatile static MediaCache instance=null;
    /**
     * Values are typed Object so one map can hold both MediaDetailEntry and
     * AudioColumnRecordDetailBean; the key prefix tells them apart.
     */
    public Map<String,Object> detailCache;
    public Map<String,List<?>> listCache;

    public static MediaCache getInstance(){
        if(instance==null){
            synchronized (MediaCache.class){
                if(instance==null){
                    instance=new MediaCache();
                }
            }
        }
        return instance;
    }

    public MediaCache(){
        detailCache=new ArrayMap<>();
        listCache=new ArrayMap<>();
    }

    public void clearAll() {
        detailCache.clear();
        listCache.clear();
    }

    public void removeRadioDetail(int id) {
        detailCache.remove(("1_" + id));
    }

    public void removeRadioMedia(int id) {
        listCache.remove(("1_" + id));
    }

    public void removeColumnRecord(int id) {
        detailCache.remove("0_" + id);
    }

    public void removeColumnRecordList(int id) {
        listCache.remove("0_" + id);
    }

    public MediaDetailEntry getRadioDetail(int id) {
        Object cache=detailCache.get("1_"+id);
        // instanceof already fails on null, so a missing key or a value of another type both
        // return null.
        if(null!=cache && (cache instanceof MediaDetailEntry)){
            return (MediaDetailEntry)cache;
        }
        return null;
    }

    public List<MediaExtraJsonBean> getRadioMedia(int id) {
        List<?> cacheList=listCache.get("1_"+id);
        // Only the first element's type is checked. An empty list counts as a miss:
        // putRadioMedia(7, empty list) followed by getRadioMedia(7) returns null.
        if(!EmptyUtils.isEmpty(cacheList) && (cacheList.get(0) instanceof MediaExtraJsonBean)){
            return (List<MediaExtraJsonBean>) cacheList;
        }
        return null;
    }

    public AudioColumnRecordDetailBean getColumnRecord(int id) {
        Object cache=detailCache.get("0_"+id);
        if(null!=cache && (cache instanceof AudioColumnRecordDetailBean)){
            return (AudioColumnRecordDetailBean)cache;
        }
        return null;
    }

    public List<AudioColumnRecordDetailBean> getColumnRecordList(int id) {
        List<?> cacheList=listCache.get("0_"+id);
        // Same rule as getRadioMedia: an empty list, or a list whose first element has another
        // type, returns null.
        if(!EmptyUtils.isEmpty(cacheList) && (cacheList.get(0) instanceof AudioColumnRecordDetailBean)){
            return (List<AudioColumnRecordDetailBean>) cacheList;
        }
        return null;
    }

    public void putRadioDetail(int id, MediaDetailEntry value) {
        detailCache.put("1_"+id, value);
    }

    public void putRadioMedia(int id,List<MediaExtraJsonBean> value) {
        listCache.put("1_"+id,value);
    }

    public void putColumnRecord(int id,AudioColumnRecordDetailBean value) {
        detailCache.put("0_"+id,value);
    }

    public void putColumnRecordList(int id,List<AudioColumnRecordDetailBean> value) {
        listCache.put("0_"+id,value);
    }
}
