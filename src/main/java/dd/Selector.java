/*
 * Contract shared by the selectors and the fragment: a request code matches each result to its
 * callback, which receives the chosen file or files.
 */
package dd;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * 拍照，选择图片接口
 */
public interface Selector {

    void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback);

    void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback);

    void pickImages(int requestCode, @IntRange(from = 1L) int maxPickableCount, @NonNull MultiFileCallback callback);

}
