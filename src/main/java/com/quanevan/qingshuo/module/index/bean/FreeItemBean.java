/*
 * Extends RadioAlbumRecordBean with one int field, updateToday, which stays 0 unless set.
 */
package com.quanevan.qingshuo.module.index.bean;

import com.quanevan.qingshuo.module.media.bean.RadioAlbumRecordBean;

public class FreeItemBean extends RadioAlbumRecordBean {

    /**
     * 是否更新
     */
    private int updateToday;

    public int getUpdateToday() {
        return updateToday;
    }

    public void setUpdateToday(int updateToday) {
        this.updateToday = updateToday;
    }
}
