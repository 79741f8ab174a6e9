/*
 * Mutable description of one media entry and its parent: ids, type, titles, image URLs, author
 * details, and playback progress against a total length. fromExtraJson builds an item from an
 * extra-JSON bean and derives the record id from the parent and media ids. The full constructor
 * instead takes every value, including the record id, as given.
 */
package app.config;

import com.quanevan.qingshuo.module.media.bean.MediaExtraJsonBean;

public class MediaItem {
    /**
     * Derived key when the item is built by fromExtraJson; see the packing there.
     */
    public Long recordId;
    public int mediaType;
    public long mediaId;
    public long parentId;
    public String title;
    public String parentTitle;
    public String imageUrl;
    public String parentImageUrl;
    public String author;
    public long authorUserId;
    public int authorUserType;
    public long progress;
    public long totalLength;

    public MediaItem(Long recordId, int mediaType, long mediaId, long parentId, String title, String parentTitle, String imageUrl, String parentImageUrl, String author, long authorUserId, int authorUserType, long progress, long totalLength) {
        this.recordId = recordId;
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.parentId = parentId;
        this.title = title;
        this.parentTitle = parentTitle;
        this.imageUrl = imageUrl;
        this.parentImageUrl = parentImageUrl;
        this.author = author;
        this.authorUserId = authorUserId;
        this.authorUserType = authorUserType;
        this.progress = progress;
        this.totalLength = totalLength;
    }

    /**
     * Leaves numeric fields at 0 and references null; fromExtraJson starts from this state.
     */
    public MediaItem() {
    }

    /**
     * Copies the identity, title, image and author fields from the bean; the bean must be
     * non-null, as its getters are called unconditionally.
     */
    public static MediaItem fromExtraJson(MediaExtraJsonBean obj) {
        MediaItem mi = new MediaItem();
        // Packs parentId into the upper bits and the media id into the lower bits. When
        // getParentId yields a long, parentId 3 and id 7 give 3 * 2^32 + 7 = 12884901895, and
        // distinct pairs map to distinct keys as long as the media id stays within 0 to 2^32 - 1.
        mi.setRecordId((obj.getParentId() << 32) + obj.getId());
        mi.setMediaType(obj.getMediaType());
        mi.setMediaId(obj.getId());
        mi.setParentId(obj.getParentId());
        mi.setTitle(obj.getTitle());
        mi.setParentTitle(obj.getParentTitle());
        mi.setImageUrl(obj.getImageUrl());
        mi.setParentImageUrl(obj.getParentImageUrl());
        mi.setAuthor(obj.getAuthor());
        mi.setAuthorUserId(obj.getAuthorUserId());
        mi.setAuthorUserType(obj.getAuthorUserType());
        // progress and totalLength are not copied, so they stay 0 until setProgress and
        // setTotalLength run.
        return mi;

    }
    public String getAuthor() {
        return author;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public int getAuthorUserType() {
        return authorUserType;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentImageUrl() {
        return parentImageUrl;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAuthorUserType(int authorUserType) {
        this.authorUserType = authorUserType;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentImageUrl(String parentImageUrl) {
        this.parentImageUrl = parentImageUrl;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }
}
