package com.quanevan.qingshuo.module.bean;

/**
 * An uploaded image: the upload type, its remote URL (path) and the local file it came from.
 */
public class UpLoadImageBean {
    private int type;
    private String path;
    private String srcPath;

    public UpLoadImageBean(int type, String path, String srcPath) {
        this.type = type;
        this.path = path;
        this.srcPath = srcPath;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
