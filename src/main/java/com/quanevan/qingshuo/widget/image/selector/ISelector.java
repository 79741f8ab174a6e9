package com.quanevan.qingshuo.widget.image.selector;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Starts a camera, single-album or multi-album pick. The requestCode identifies the request, and
 * the result is delivered to the callback registered under it.
 */
public interface ISelector {

    /**
     * 显示相机
     *
     * @param crop     是否裁切
     * @param callback 回调
     */
    void startCamera(int requestCode, boolean crop, @NonNull SingleCallback callback);

    /**
     * 选择相册中的照片
     *
     * @param crop     是否裁切
     * @param callback 单个接口的回调
     */
    void startSingleAlbum(int requestCode, boolean crop, @NonNull SingleCallback callback);

    /**
     * 选择相册中的图片从
     *
     * @param maxCount 选择图片的最大数
     * @param callback 多个接口的回调
     */
    void startMultiAlbum(int requestCode, @IntRange(from = 1) int maxCount, @NonNull MultiCallback callback);

}
