/*
 * Wraps a media item's bean data together with the size of its downloaded file. create copies
 * fields one by one from an existing MediaExtraJsonBean into a fresh instance and then sets
 * fileSize, so the result can go wherever a MediaExtraJsonBean is expected while also carrying the
 * size.
 */
package app.media;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

/**
 * A downloaded media item: its MediaExtraJsonBean data and the file size.
 */
public class DownloadMediaItem extends MediaExtraJsonBean {

    private long fileSize;

    /**
     * Only the fields set below are copied; any other field of the bean keeps its default in the
     * new item. The bean must not be null.
     */
    public static DownloadMediaItem create(MediaExtraJsonBean bean, long fileSize) {
        DownloadMediaItem item = new DownloadMediaItem();
        item.setMediaType(bean.getMediaType());
        item.setId(bean.getId());
        item.setParentId(bean.getParentId());
        item.setPackageId(bean.getPackageId());
        item.setTitle(bean.getTitle());
        item.setParentTitle(bean.getParentTitle());
        item.setMediaUrl(bean.getMediaUrl());
        item.setImageUrl(bean.getImageUrl());
        item.setParentImageUrl(bean.getParentImageUrl());
        item.setAuthor(bean.getAuthor());
        item.setAuthorUserId(bean.getAuthorUserId());
        item.setAuthorUserType(bean.getAuthorUserType());
        item.setLength(bean.getLength());
        item.setType(bean.getType());
        item.setBuy(bean.isBuy());
        item.fileSize = fileSize;
        return item;
    }

    public long getFileSize() {
        return fileSize;
    }
}
