package dd;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 拍照或选择图片完成之后回调结果
 */
public interface FileCallback {

    /**
     * 回调相应的拍照或者选择图片完成后的文件
     */
    void onFileReady(@NonNull File file);

}
