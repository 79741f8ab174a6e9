/*
 * Callback that receives the single image file from the camera, album or crop.
 */
package com.quanevan.qingshuo.widget.image.selector;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 单张图片选择回调接口
 */
public interface SingleCallback {

    void onSelect(@NonNull File file);

}
