/*
 * Serializable read-only record of a mentor publication: its name and a release time kept as a
 * long.
 */
package com.quanevan.qingshuo.module.consult.bean;

import java.io.Serializable;

public class MentorPublicationsListV2Bean implements Serializable {

    private String publicationName;
    private long releaseTime;

    public String getPublicationName() {
        return publicationName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }
}
