/*
 * Callback that receives the files the user picked in a multi-image album selection.
 */
package com.quanevan.qingshuo.widget.image.selector;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * 多张图片选择回调接口
 */
public interface MultiCallback {

    void onSelect(@NonNull List<File> files);

}
