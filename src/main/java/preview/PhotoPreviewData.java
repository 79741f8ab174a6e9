/*
 * A holder for the list of photos to preview and the index to open at. Several setter and getter
 * names are aliases for the same list and position fields. Each item carries a url, or an
 * arbitrary source object for when the url is null, plus a message id.
 */
package preview;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos a preview screen pages through and the one it opens at.
 */
public class PhotoPreviewData {
    /**
     * Starts empty so getImages is non-null until a setter stores null.
     */
    private List<PhotoPreviewItem> images = new ArrayList<>();
    /**
     * Not range-checked against the list; the caller keeps it valid.
     */
    private int position;

    public List<PhotoPreviewItem> getImages() {
        return images;
    }

    /**
     * Stores the given list itself, so later changes to it show through every getter.
     */
    public void setItems(List<PhotoPreviewItem> items) {
        this.images = items;
    }

    public void setPhotos(List<PhotoPreviewItem> photos) {
        setItems(photos);
    }

    public List<PhotoPreviewItem> getList() {
        return images;
    }

    public void setList(List<PhotoPreviewItem> list) {
        setItems(list);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCurrentPosition(int position) {
        setPosition(position);
    }

    public static class PhotoPreviewItem {
        private String url;
        private Object source;
        private String msgId;

        /**
         * PhotoPagerAdapter loads this when it is non-null and falls back to getSource otherwise.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** What Glide loads when there is no url (a file, uri or resource). */
        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    }
}
