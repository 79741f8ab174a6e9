// Stand-in for Tencent IM's V2TIMImageElem: the image stays a local file; every size points at it.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path, String uuid) {
        this.path = path;
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            imageList.add(new V2TIMImage(type, uuid + "_" + type, path));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final String path;

        V2TIMImage(int type, String uuid, String path) {
            this.type = type;
            this.uuid = uuid;
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        /**
         * Read from the local file's bounds on each call, not from sent metadata.
         */
        public int getWidth() {
            return bounds().outWidth;
        }

        public int getHeight() {
            return bounds().outHeight;
        }

        private BitmapFactory.Options bounds() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (path != null) {
                BitmapFactory.decodeFile(path, options);
            }
            return options;
        }

        /**
         * A file: URI of the local path, not a download address.
         */
        public String getUrl() {
            return path == null ? null : new java.io.File(path).toURI().toString();
        }

        public void downloadImage(String savePath, V2TIMDownloadCallback callback) {
            V2TIMMessageManager.copyFile(path, savePath, callback);
        }
    }
}
