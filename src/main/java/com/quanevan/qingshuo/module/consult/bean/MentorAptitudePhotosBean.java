/*
 * Serializable holder of one aptitude photo URL, exposed read-only.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class MentorAptitudePhotosBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
