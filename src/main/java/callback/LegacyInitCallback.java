/*
 * Deprecated callback that receives the context, ImageLoader and LoaderConfig on initialization.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import loader.ImageLoader;
import loader.LoaderConfig;

@Deprecated
public interface LegacyInitCallback {

    /**
     * 初始化
     */
    void onInit(@NonNull Context context, @NonNull ImageLoader imageLoader, @NonNull LoaderConfig config);
}
