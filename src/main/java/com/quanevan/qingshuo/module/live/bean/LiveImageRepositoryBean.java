/*
 * One stored image reference holding only a read-only url string.
 */
package com.quanevan.qingshuo.module.live.bean;

public class LiveImageRepositoryBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
