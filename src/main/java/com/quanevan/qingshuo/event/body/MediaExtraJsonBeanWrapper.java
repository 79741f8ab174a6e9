/*
 * Extends the media bean with a long size field and offers a copy factory that builds a new
 * wrapper from an existing bean plus a size.
 */
package com.quanevan.qingshuo.event.body;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

public class MediaExtraJsonBeanWrapper extends MediaExtraJsonBean {

    /**
     * Size is supplied by the caller of wrapper rather than read from the source bean.
     */
    private long size;

    /**
     * Copies twelve properties from the given bean through its getters into a fresh wrapper, then
     * sets size; the source bean must not be null.
     */
    public static MediaExtraJsonBeanWrapper wrapper(MediaExtraJsonBean mediaExtraJsonBean, long size) {
        MediaExtraJsonBeanWrapper wrapper = new MediaExtraJsonBeanWrapper();
        wrapper.setMediaType(mediaExtraJsonBean.getMediaType());
        wrapper.setId(mediaExtraJsonBean.getId());
        wrapper.setParentId(mediaExtraJsonBean.getParentId());
        wrapper.setTitle(mediaExtraJsonBean.getTitle());
        wrapper.setParentTitle(mediaExtraJsonBean.getParentTitle());
        wrapper.setMediaUrl(mediaExtraJsonBean.getMediaUrl());
        wrapper.setImageUrl(mediaExtraJsonBean.getImageUrl());
        wrapper.setParentImageUrl(mediaExtraJsonBean.getParentImageUrl());
        wrapper.setAuthor(mediaExtraJsonBean.getAuthor());
        wrapper.setAuthorUserId(mediaExtraJsonBean.getAuthorUserId());
        wrapper.setAuthorUserType(mediaExtraJsonBean.getAuthorUserType());
        wrapper.setLength(mediaExtraJsonBean.getLength());
        wrapper.setSize(size);
        return wrapper;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
