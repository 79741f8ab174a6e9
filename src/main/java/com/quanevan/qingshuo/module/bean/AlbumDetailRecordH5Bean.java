/*
 * Holds one int, radioId, which stays 0 unless set.
 */
package com.quanevan.qingshuo.module.bean;

public class AlbumDetailRecordH5Bean {

    /**
     * radioId : 0
     */

    private int radioId;

    public int getRadioId() {
        return radioId;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }
}
