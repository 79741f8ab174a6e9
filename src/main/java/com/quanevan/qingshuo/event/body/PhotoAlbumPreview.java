package com.quanevan.qingshuo.event.body;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Photos to preview and the one to open on.
 */
public class PhotoAlbumPreview implements Serializable {

    public List<Album> albumList;
    public int index;

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** One photo: a URL or a local file. */
    public static class Album implements Serializable {

        private String url;
        private File file;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public File getFile() {
            return file;
        }
    }
}
