package com.quanevan.qingshuo.module.mine.entry;

import java.io.File;

/** One album photo being edited: an existing one (id, url) or a newly picked local file. */
public class ModifyPhotoAlbumEntry {
    private int id;
    private String url;
    private File file;

    public int getId() {
        return id;
    }

    public void setId(long id) {
        this.id = (int) id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
